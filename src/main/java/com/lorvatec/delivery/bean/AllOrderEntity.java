/*
 * Paged list of orders with nested line items and stock batches, laid out after the capitalized
 * keys shown in the sample comments. The top level holds Total, Page, TotalPage and PageSize plus
 * a List of ListBean orders; each order holds a Details list of DetailsBean items, and each item a
 * BatchList list of batch entries. Every level implements Serializable, so a whole page or one
 * order can be written with Java serialization, e.g. into an Intent extra, as long as the list
 * objects used are serializable too. No accessor copies or checks anything.
 */
package com.lorvatec.delivery.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 全部订单
 */
public class AllOrderEntity implements Serializable {

    /**
     * Total : 6
     * Page : 1
     * TotalPage : 2
     * PageSize : 5
     * List
     */

    private int Total;
    /**
     * The sample has Total 6 and PageSize 5 giving TotalPage 2, since six orders need two pages;
     * nothing here recomputes TotalPage from the other two fields.
     */
    private int Page;
    private int TotalPage;
    private int PageSize;
    /**
     * A field named List does not clash with the java.util.List type, because Java keeps field and
     * type names apart; it is null until set.
     */
    private List<ListBean> List;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int Page) {
        this.Page = Page;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int TotalPage) {
        this.TotalPage = TotalPage;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    /**
     * Returns the stored list itself, so changes made through it change this entity.
     */
    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * One order record: names, phones, several IDs, time strings, a Status code, receiving and
     * scan values, and its Details line items. Being a static nested class, it can be created and
     * serialized without an enclosing AllOrderEntity.
     */
    public static class ListBean implements Serializable {
        /**
         * CellName
         * ContactName
         * ContacPhone
         * ID : 21
         * OrderNumber
         * Sum : 1.1600000858306885
         * AcceptTime : -
         * Emp1Name
         * Emp1Phone
         * EmpNodeName
         * EmpNode_ID : 3
         * Emp_ID : 6
         * ExactAddress
         * Nod_ID : 3
         * OrderTime
         * OutOfNodeTime : -
         * ReceiptTime
         * CancelTime
         * ShoAddr_ID : 5
         * ShopperName : -
         * ShopperPhone : -
         * Sho_ID : 4
         * Status : 6
         * ReceivingCode
         * Details
         */

        private String CellName;
        private String ContactName;
        private String ContacPhone;
        private int ID;
        private String OrderNumber;
        /**
         * Held as a double; the sample 1.1600000858306885 shows binary rounding noise, so round it
         * before display.
         */
        private double Sum;
        /**
         * Time fields are plain strings; the sample gives "-" for AcceptTime and OutOfNodeTime, so
         * code that reads them must accept text that is not a date.
         */
        private String AcceptTime;
        private String Emp1Name;
        private String Emp1Phone;
        private String EmpNodeName;
        private int EmpNode_ID;
        private int Emp_ID;
        private String ExactAddress;
        private int Nod_ID;
        private String OrderTime;
        private String OutOfNodeTime;
        private String ReceiptTime;
        private String CancelTime;
        private int ShoAddr_ID;
        private String ShopperName;
        private String ShopperPhone;
        private int Sho_ID;
        /**
         * A bare int; this class defines no names or range checks for its values.
         */
        private int Status;
        /**
         * Held as an int, so it reads 0 when never set.
         */
        private int ReceivingCode;
        private List<DetailsBean> Details;

        /**
         * These four fields are not in the sample key list above; when never set, HasScanCode is
         * false, OrderType is 0, and BarCode and OrderSign are null.
         */
        private boolean HasScanCode;
        private String BarCode;
        private int OrderType;
        private String OrderSign; // 订单标识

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

        public boolean isHasScanCode() {
            return HasScanCode;
        }

        public void setHasScanCode(boolean hasScanCode) {
            HasScanCode = hasScanCode;
        }

        public String getBarCode() {
            return BarCode;
        }

        public void setBarCode(String barCode) {
            BarCode = barCode;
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

        public boolean isContactSex() {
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

        /**
         * Declared after its accessors, which Java allows; it is false when never set.
         */
        private boolean ContactSex;

        /**
         * Returns the stored list reference, which is null until set.
         */
        public List<DetailsBean> getDetails() {
            return Details;
        }

        public void setDetails(List<DetailsBean> details) {
            Details = details;
        }

        /**
         * One line item with count, price, sum, naming fields, and the stock fields InCount,
         * OutCount and BatchList. It declares only the eight-argument constructor, so Java
         * supplies no no-arg constructor for it.
         */
        public static class DetailsBean implements Serializable {
            /**
             * ID :
             * Ord_ID : 19
             * Com_ID : 2
             * CommodityName
             * Count : 1
             * Price : 5.599999904632568
             * Sum : 5.599999904632568
             * PerUnit : 台
             * Category_ID : 6
             * Brand
             * MainDiagram
             * SupplierName
             */

            private int ID;
            private int Ord_ID;
            private int Com_ID;
            private String CommodityName;
            private int Count;
            private double Price;
            /**
             * Sum is never computed from Count and Price here; in the sample, Count 1 and Price
             * 5.599999904632568 come with an equal Sum, but this class does not derive it.
             */
            private double Sum;
            private String PerUnit;
            private int Category_ID;
            private String Brand;
            private String MainDiagram;
            private String SupplierName;
            /**
             * InCount and OutCount are separate ints; nothing here ties them to Count or to the
             * batch counts.
             */
            private int InCount;
            private int OutCount;
            private String Label;
            /**
             * The field BatchList and its element type BatchList share a name; Java reads the type
             * in declarations and the field in expressions.
             */
            private List<BatchList> BatchList;
            private String BarCode;

            public String getBarCode() {
                return BarCode;
            }

            public void setBarCode(String barCode) {
                BarCode = barCode;
            }

            /**
             * Sets eight of the seventeen fields; ID, Ord_ID, Com_ID, Sum, PerUnit, Category_ID,
             * Brand, SupplierName and BarCode stay 0 or null. Example: new DetailsBean(2, 3.0,
             * ...) gives getSum() 0.0, not 6.0. mainDiagram comes before commodityName, and both
             * are Strings, so swapping them still compiles.
             */
            public DetailsBean(int count, double price, String mainDiagram, String commodityName, int InCount, int OutCount, String Label, List<BatchList> BatchList) {
                Count = count;
                Price = price;
                MainDiagram = mainDiagram;
                CommodityName = commodityName;
                this.InCount = InCount;
                this.OutCount = OutCount;
                this.BatchList = BatchList;
                this.Label = Label;
            }

            public String getLabel() {
                return Label;
            }

            public void setLabel(String label) {
                Label = label;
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

            /**
             * Price and Sum are doubles, so the sample values carry the same rounding noise as the
             * order Sum.
             */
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
             * One batch entry with a production date-time string and two counts; its only
             * constructor takes all three, so it has no no-arg constructor either.
             */
            public static class BatchList implements Serializable {
                /**
                 * ProductionDate : 2019-05-23 17:56:06
                 * CurrentCount : 1228
                 * InCount : 1228
                 */

                private String ProductionDate;
                /**
                 * The sample shows CurrentCount equal to InCount; nothing here compares or limits
                 * the two.
                 */
                private int CurrentCount;

                /**
                 * Arguments come as date, current count, in count; the two int parameters can be
                 * swapped without a compile error.
                 */
                public BatchList(String productionDate, int currentCount, int inCount) {
                    ProductionDate = productionDate;
                    CurrentCount = currentCount;
                    InCount = inCount;
                }

                /**
                 * Declared after the constructor, which Java allows; the constructor still assigns
                 * it.
                 */
                private int InCount;

                public String getProductionDate() {
                    return ProductionDate;
                }

                public void setProductionDate(String ProductionDate) {
                    this.ProductionDate = ProductionDate;
                }

                public int getCurrentCount() {
                    return CurrentCount;
                }

                public void setCurrentCount(int CurrentCount) {
                    this.CurrentCount = CurrentCount;
                }

                public int getInCount() {
                    return InCount;
                }

                public void setInCount(int InCount) {
                    this.InCount = InCount;
                }
            }
        }
    }
}
