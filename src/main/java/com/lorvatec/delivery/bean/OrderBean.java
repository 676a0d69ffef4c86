/*
 * Holds one order: its ids, status, times, contact and delivery fields, plus a list of line items.
 * OrderBean and its static DetailsBean store each value exactly as set and return it unchanged,
 * with lists passed by reference. Both implement Serializable, so Java serialization of an order
 * succeeds only if its details list and whatever object sits in orderlist are serializable as
 * well.
 */
package com.lorvatec.delivery.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

    /**
     * Alllist is an int independent of Details; nothing here keeps it equal to the list's size.
     */
    private int Alllist;
    /**
     * Raw int ids for the order and its related records, stored as given, with 0 when unset.
     */
    private int ID;
    private int ShoAddr_ID;
    private int Sho_ID;
    private int Emp_ID;
    private int EmpNode_ID;
    private int Nod_ID;
    /**
     * Status as a raw int; nothing here maps it to named states or checks transitions between
     * them.
     */
    private int Status;
    /**
     * Total as a double, set directly and not summed from Details, so the two can differ.
     */
    private double Sum;
    /**
     * Times kept as unparsed text; any of them may be null, so parse them before comparing.
     */
    private String OrderTime;
    private String AcceptTime;
    private String OutOfNodeTime;
    private String ReceiptTime;
    private String CancelTime;
    private String OrderNumber;
    private String Emp1Name;
    private String Emp1Phone;
    private String EmpNodeName;
    private String ShopperName;
    private String ShopperPhone;
    private String ExactAddress;
    private String ContactName;
    /**
     * ContactSex is a boolean whose getter uses the get prefix instead of is, unlike the other
     * boolean getters in these beans.
     */
    private boolean ContactSex;
    private String ContacPhone;
    private String CellName;
    /**
     * Stored as text and returned as is; nothing here compares or validates it.
     */
    private String ReceivingCode;
    /**
     * Untyped Object: callers must check and cast what comes back. Writing this bean with
     * ObjectOutputStream throws NotSerializableException if the stored value isn't serializable.
     */
    private Object orderlist;
    /**
     * Null until setDetails is called; the getter returns this list itself, not a copy.
     */
    private List<DetailsBean> Details;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getShoAddr_ID() {
        return ShoAddr_ID;
    }

    /**
     * With a lowercase parameter, the bare capitalised name refers to the field, so this setter
     * and most below need no this.
     */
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

    public String getReceivingCode() {
        return ReceivingCode;
    }

    public void setReceivingCode(String receivingCode) {
        ReceivingCode = receivingCode;
    }

    /**
     * Returns the stored object itself, which may be null or of any type.
     */
    public Object getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(Object orderlist) {
        this.orderlist = orderlist;
    }

    public int getAlllist() {
        return Alllist;
    }

    public void setAlllist(int alllist) {
        Alllist = alllist;
    }

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public void setDetails(List<DetailsBean> details) {
        Details = details;
    }

    /**
     * One line item. Because it is static nested, it holds no reference to an OrderBean.
     */
    public static class DetailsBean implements Serializable {
        private int ID;
        private int Ord_ID;
        private int Com_ID;
        private int Count;
        /**
         * Price and Sum are doubles stored independently; neither is derived from Count.
         */
        private double Price;
        private double Sum;
        private String PerUnit;
        private int Category_ID;
        private String Brand;
        private String MainDiagram;
        private String SupplierName;
        private String CommodityName;

        /**
         * This is the only constructor, so every item starts from these four values and there is
         * no no-argument way to create one. ID, Ord_ID, Com_ID, Sum and the rest stay 0 or null
         * until set. For example, with count 3 and price 1.5, Sum remains 0.0 because it isn't
         * computed.
         */
        public DetailsBean(int count, double price, String mainDiagram, String commodityName) {
            Count = count;
            Price = price;
            MainDiagram = mainDiagram;
            CommodityName = commodityName;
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
    }
}
