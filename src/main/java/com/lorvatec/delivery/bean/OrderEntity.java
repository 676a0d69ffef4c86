/*
 * Holds one order as a serializable data object: scalar fields for its ids, status, times, contact
 * and shopper details and money totals, plus a list of DetailsBean lines, each of which carries a
 * list of BatchList entries. Every accessor reads or writes one field with no checks or
 * conversion, so nulls, zeros and out-of-range values pass through unchanged, and no field is
 * derived from another. All four classes implement Serializable, so the whole order graph, nested
 * lists included, can be written as one object, provided the List instances put in are themselves
 * serializable. No call order is required; unset fields keep Java defaults (0, false, null).
 */
package com.lorvatec.delivery.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure;
 * adding, removing or retyping a field changes it, and objects written before such a change can no
 * longer be read back. Field names are also part of that stream format, so renaming one has the
 * same effect.
 */
public class OrderEntity implements Serializable {
    private int OrderType;
    private int Status;
    /**
     * All time fields are kept as plain strings; nothing here parses them, checks their format or
     * checks their order relative to each other.
     */
    private String CancelTime;
    private String ReceiptTime;
    private String OutOfNodeTime;
    private String AcceptTime;
    private String OrderTime;
    private int Nod_ID;
    private int EmpNode_ID;
    private int Emp_ID;
    private int Sho_ID;
    private int ShoAddr_ID;
    private int ID;
    private String OrderNumber;
    private String ShopperName;
    private String ShopperPhone;
    private String Emp1Name;
    private String Emp1Phone;
    private String EmpNodeName;
    private String ExactAddress;
    private String CellName;
    private int ReceivingCode;
    /**
     * Sum is a double while TotalSum is an int, so TotalSum cannot hold a fractional amount;
     * nothing here keeps the two in step.
     */
    private double Sum;
    private int TotalSum;
    private int Alllist;
    private String ContacPhone;
    private String ContactName;
    private boolean ContactSex;
    private String Comment;
    private int GoodsCount;
    private boolean IsStoreDelivery;
    private String SerialNumber;//序列号
    private boolean HasScanCode;//扫码标签

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public String getOrderSign() {
        return OrderSign;
    }

    public void setOrderSign(String orderSign) {
        OrderSign = orderSign;
    }

    private String OrderSign;
    /**
     * Stays null until setDetails is called; getDetails hands back this same list rather than a
     * copy, so changes a caller makes to it show up in the order.
     */
    private List<DetailsBean> Details;


    public boolean isHasScanCode() {
        return HasScanCode;
    }

    public void setHasScanCode(boolean hasScanCode) {
        HasScanCode = hasScanCode;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    /**
     * Returns the same field as getContactSex below; two readers exist for this one field, and
     * setContactSex is its only writer.
     */
    public boolean isContactSex() {
        return ContactSex;
    }

    public int getGoodsCount() {
        return GoodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        GoodsCount = goodsCount;
    }
    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getShoAddr_ID() {
        return ShoAddr_ID;
    }

    public void setShoAddr_ID(int shoAddr_ID) {
        ShoAddr_ID = shoAddr_ID;
    }

    public int getSho_ID() {
        return Sho_ID;
    }

    public void setSho_ID(int sho_ID) {
        Sho_ID = sho_ID;
    }

    public int getEmp_ID() {
        return Emp_ID;
    }

    public void setEmp_ID(int emp_ID) {
        Emp_ID = emp_ID;
    }

    public int getEmpNode_ID() {
        return EmpNode_ID;
    }

    public void setEmpNode_ID(int empNode_ID) {
        EmpNode_ID = empNode_ID;
    }

    public int getNod_ID() {
        return Nod_ID;
    }

    public void setNod_ID(int nod_ID) {
        Nod_ID = nod_ID;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        AcceptTime = acceptTime;
    }

    public String getOutOfNodeTime() {
        return OutOfNodeTime;
    }

    public void setOutOfNodeTime(String outOfNodeTime) {
        OutOfNodeTime = outOfNodeTime;
    }

    public String getReceiptTime() {
        return ReceiptTime;
    }

    public void setReceiptTime(String receiptTime) {
        ReceiptTime = receiptTime;
    }

    public String getCancelTime() {
        return CancelTime;
    }

    public void setCancelTime(String cancelTime) {
        CancelTime = cancelTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public double getSum() {
        return Sum;
    }

    public void setSum(double sum) {
        Sum = sum;
    }

    public String getEmp1Name() {
        return Emp1Name;
    }

    public void setEmp1Name(String emp1Name) {
        Emp1Name = emp1Name;
    }

    public String getEmp1Phone() {
        return Emp1Phone;
    }

    public void setEmp1Phone(String emp1Phone) {
        Emp1Phone = emp1Phone;
    }

    public String getEmpNodeName() {
        return EmpNodeName;
    }

    public void setEmpNodeName(String empNodeName) {
        EmpNodeName = empNodeName;
    }

    public String getShopperName() {
        return ShopperName;
    }

    public void setShopperName(String shopperName) {
        ShopperName = shopperName;
    }

    public String getShopperPhone() {
        return ShopperPhone;
    }

    public void setShopperPhone(String shopperPhone) {
        ShopperPhone = shopperPhone;
    }

    public String getExactAddress() {
        return ExactAddress;
    }

    public void setExactAddress(String exactAddress) {
        ExactAddress = exactAddress;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public boolean getContactSex() {
        return ContactSex;
    }

    public void setContactSex(boolean contactSex) {
        ContactSex = contactSex;
    }

    public String getContacPhone() {
        return ContacPhone;
    }

    public void setContacPhone(String contacPhone) {
        ContacPhone = contacPhone;
    }

    public String getCellName() {
        return CellName;
    }

    public void setCellName(String cellName) {
        CellName = cellName;
    }

    public int getReceivingCode() {
        return ReceivingCode;
    }

    public void setReceivingCode(int receivingCode) {
        ReceivingCode = receivingCode;
    }

    public int getAlllist() {
        return Alllist;
    }

    public void setAlllist(int alllist) {
        Alllist = alllist;
    }

    public int getTotalSum() {
        return TotalSum;
    }

    public void setTotalSum(int totalSum) {
        TotalSum = totalSum;
    }

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public void setDetails(List<DetailsBean> details) {
        Details = details;
    }

    /**
     * Accessors are named isStoreDelivery and setStoreDelivery, so under JavaBean naming the
     * property is storeDelivery even though the field is IsStoreDelivery.
     */
    public boolean isStoreDelivery() {
        return IsStoreDelivery;
    }

    public void setStoreDelivery(boolean storeDelivery) {
        IsStoreDelivery = storeDelivery;
    }


    /**
     * One line of an order: item identity, price and counts, display fields, a selection flag and
     * the batches it draws from. Nothing computes Sum from Count and Price; for Count 3 and Price
     * 2.5, Sum stays 0.0 until setSum is called.
     */
    public static class DetailsBean implements Serializable {

        /**
         * Sets nine of the fields; ID, Ord_ID, Com_ID, BarCode, Sum, Category_ID, Brand and
         * SupplierName keep their defaults (0, 0.0 or null) until their setters run. Declaring
         * this constructor removes Java's implicit no-argument one, so code that builds a
         * DetailsBean directly must pass all nine values.
         */
        public DetailsBean(int count, double price, String mainDiagram, String commodityName, int inCount, int outCount, List<BatchList> batchList, String perUnit, String label) {
            Count = count;
            Price = price;
            MainDiagram = mainDiagram;
            CommodityName = commodityName;
            InCount = inCount;
            OutCount = outCount;
            BatchList = batchList;
            PerUnit = perUnit;
            Label = label;
        }

        /**
         * No check ties InCount or OutCount to Count or to the InCount values of the batches in
         * BatchList; each count is stored as given.
         */
        private int InCount;
        private int OutCount;
        /**
         * The field shares its name with the nested BatchList class; Java keeps type names and
         * variable names apart, so BatchList in a type position means the class and in an
         * expression means this field.
         */
        private List<BatchList> BatchList;
        private int ID;
        private int Ord_ID;
        private int Com_ID;
        private int Count;
        private String BarCode;
        private double Price;
        private double Sum;
        private String PerUnit;
        private int Category_ID;
        private String Brand;
        private String MainDiagram;
        private String SupplierName;
        private String CommodityName;
        private String Label;

        public String getLabel() {
            return Label;
        }

        public void setLabel(String label) {
            Label = label;
        }

        /**
         * Set by its initializer rather than by the constructor, so every new line starts
         * unselected; the accessors isSelect and setSelect give it the bean property name select.
         */
        private boolean isSelect=false;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getBarCode() {
            return BarCode;
        }

        public void setBarCode(String barCode) {
            BarCode = barCode;
        }

        public int getInCount() {
            return InCount;
        }

        public void setInCount(int inCount) {
            InCount = inCount;
        }

        public int getOutCount() {
            return OutCount;
        }

        public void setOutCount(int outCount) {
            OutCount = outCount;
        }

        public List<BatchList> getBatchList() {
            return BatchList;
        }

        public void setBatchList(List<BatchList> batchList) {
            BatchList = batchList;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getOrd_ID() {
            return Ord_ID;
        }

        public void setOrd_ID(int Ord_ID) {
            this.Ord_ID = Ord_ID;
        }

        public int getCom_ID() {
            return Com_ID;
        }

        public void setCom_ID(int Com_ID) {
            this.Com_ID = Com_ID;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public double getSum() {
            return Sum;
        }

        public void setSum(double Sum) {
            this.Sum = Sum;
        }

        public String getPerUnit() {
            return PerUnit;
        }

        public void setPerUnit(String PerUnit) {
            this.PerUnit = PerUnit;
        }

        public int getCategory_ID() {
            return Category_ID;
        }

        public void setCategory_ID(int Category_ID) {
            this.Category_ID = Category_ID;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public String getMainDiagram() {
            return MainDiagram;
        }

        public void setMainDiagram(String MainDiagram) {
            this.MainDiagram = MainDiagram;
        }

        public String getSupplierName() {
            return SupplierName;
        }

        public void setSupplierName(String SupplierName) {
            this.SupplierName = SupplierName;
        }

        public String getCommodityName() {
            return CommodityName;
        }

        public void setCommodityName(String CommodityName) {
            this.CommodityName = CommodityName;
        }

        /**
         * One batch within a detail line; its constructor sets all three fields, so none is left
         * at a default unless the caller passes one. ProductionDate is a plain string with no
         * parsing or format check.
         */
        public static class BatchList implements Serializable {
            public BatchList(String productionDate, int currentCount, int inCount) {
                ProductionDate = productionDate;
                CurrentCount = currentCount;
                InCount = inCount;
            }

            private String ProductionDate;
            private int CurrentCount;
            private int InCount;

            public String getProductionDate() {
                return ProductionDate;
            }

            public void setProductionDate(String productionDate) {
                ProductionDate = productionDate;
            }

            public int getCurrentCount() {
                return CurrentCount;
            }

            public void setCurrentCount(int currentCount) {
                CurrentCount = currentCount;
            }

            public int getInCount() {
                return InCount;
            }

            public void setInCount(int inCount) {
                InCount = inCount;
            }
        }
    }

    /**
     * A non-transient field, so Java serialization writes it along with the order, which needs
     * each element and its goods list to be serializable.
     */
    private List<BeanSharedPreferencesList> beanSharedPreferencesLists;

    /**
     * Pairs one order id with a list of goods ids. The list is stored as passed, so it may be
     * null, may hold duplicates and is shared with whoever supplied it; its elements are boxed
     * Integers, so a null element is possible.
     */
    public static class BeanSharedPreferencesList implements Serializable {
        public BeanSharedPreferencesList(int orderId, List<Integer> goodsid) {
            this.orderId = orderId;
            this.goodsid = goodsid;
        }

        private int orderId;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public List<Integer> getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(List<Integer> goodsid) {
            this.goodsid = goodsid;
        }

        private List<Integer> goodsid;

    }
}
