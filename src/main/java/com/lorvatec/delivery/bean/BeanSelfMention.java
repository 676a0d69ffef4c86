/*
 * Holds a status code, a message and a total count around a list of orders, and each order carries
 * its own list of line items. All three levels are plain holders with no logic. Every value goes
 * in and comes out through its getter and setter exactly as stored, and lists are handed over by
 * reference, not copied. Each level implements Serializable and the nested classes are static, so
 * a whole response serializes as one graph without an enclosing instance, as long as the lists put
 * in are serializable too.
 */
package com.lorvatec.delivery.bean;

import java.io.Serializable;
import java.util.List;

public class BeanSelfMention implements Serializable {

    /**
     * Status code kept as a raw int; nothing here interprets it or ties it to Msg.
     */
    private int Status;
    private String Msg;
    /**
     * Total count stored apart from Data; nothing keeps it equal to Data.size(), so it can report
     * more entries than the list holds.
     */
    private int TotalCount;
    /**
     * Null until setData is called, since no constructor sets it, so code that iterates it must
     * handle null.
     */
    private List<DataBean> Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this bean.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One order. Because the class is static nested, an instance holds no reference to a
     * BeanSelfMention and can be created and serialized on its own.
     */
    public static class DataBean implements Serializable{
        private int OrderType;
        private String OrderSign;
        private boolean HasScanCode;//扫码
        private int OrderId;
        private int AddressId;
        private int ShopperId;
        private String ShopperName;
        private String ShopperPhone;
        /**
         * Order status as a raw int, not mapped to named states here.
         */
        private int OrderStatus;
        private String OrderNumber;
        /**
         * The order, accept, out-of-node, cancel and receipt times are kept as text. Nothing here
         * parses or checks them, so two times must be parsed before they are compared, and any of
         * them may be null.
         */
        private String OrderTime;
        private String AcceptTime;
        private String OutOfNodeTime;
        private String CancelTime;
        private String ReceiptTime;
        private String ContactName;
        private String ContacPhone;
        private String ExactAddress;
        /**
         * Order total as a double, stored as given and not summed from OrderDetails, so the two
         * can disagree. Binary doubles can't hold most decimal amounts exactly; for example, 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double Sum;
        private String Comment;
        private boolean HasStoreDelivery;
        private List<OrderDetailsBean> OrderDetails;

        public int getOrderType() {
            return OrderType;
        }

        /**
         * The parameter is lowercase, so the bare name on the left is the field; this setter and
         * the next two assign without this.
         */
        public void setOrderType(int orderType) {
            OrderType = orderType;
        }

        public String getOrderSign() {
            return OrderSign;
        }

        public void setOrderSign(String orderSign) {
            OrderSign = orderSign;
        }

        /**
         * The boolean getter is named is plus the whole field name, giving isHasScanCode;
         * isHasStoreDelivery and isIsCombo follow the same pattern.
         */
        public boolean isHasScanCode() {
            return HasScanCode;
        }

        public void setHasScanCode(boolean hasScanCode) {
            HasScanCode = hasScanCode;
        }

        public int getOrderId() {
            return OrderId;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public int getAddressId() {
            return AddressId;
        }

        public void setAddressId(int AddressId) {
            this.AddressId = AddressId;
        }

        public int getShopperId() {
            return ShopperId;
        }

        public void setShopperId(int ShopperId) {
            this.ShopperId = ShopperId;
        }

        public String getShopperName() {
            return ShopperName;
        }

        public void setShopperName(String ShopperName) {
            this.ShopperName = ShopperName;
        }

        public String getShopperPhone() {
            return ShopperPhone;
        }

        public void setShopperPhone(String ShopperPhone) {
            this.ShopperPhone = ShopperPhone;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(int OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String OrderTime) {
            this.OrderTime = OrderTime;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String AcceptTime) {
            this.AcceptTime = AcceptTime;
        }

        public String getOutOfNodeTime() {
            return OutOfNodeTime;
        }

        public void setOutOfNodeTime(String OutOfNodeTime) {
            this.OutOfNodeTime = OutOfNodeTime;
        }

        public String getCancelTime() {
            return CancelTime;
        }

        public void setCancelTime(String CancelTime) {
            this.CancelTime = CancelTime;
        }

        public String getReceiptTime() {
            return ReceiptTime;
        }

        public void setReceiptTime(String ReceiptTime) {
            this.ReceiptTime = ReceiptTime;
        }

        public String getContactName() {
            return ContactName;
        }

        public void setContactName(String ContactName) {
            this.ContactName = ContactName;
        }

        public String getContacPhone() {
            return ContacPhone;
        }

        public void setContacPhone(String ContacPhone) {
            this.ContacPhone = ContacPhone;
        }

        public String getExactAddress() {
            return ExactAddress;
        }

        public void setExactAddress(String ExactAddress) {
            this.ExactAddress = ExactAddress;
        }

        public double getSum() {
            return Sum;
        }

        public void setSum(double Sum) {
            this.Sum = Sum;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public boolean isHasStoreDelivery() {
            return HasStoreDelivery;
        }

        public void setHasStoreDelivery(boolean HasStoreDelivery) {
            this.HasStoreDelivery = HasStoreDelivery;
        }

        /**
         * Returns the held list itself, not a copy, and is null until setOrderDetails runs.
         */
        public List<OrderDetailsBean> getOrderDetails() {
            return OrderDetails;
        }

        public void setOrderDetails(List<OrderDetailsBean> OrderDetails) {
            this.OrderDetails = OrderDetails;
        }

        /**
         * One line item of an order, with price, quantity and line total each stored
         * independently.
         */
        public static class OrderDetailsBean implements Serializable{

            private int ComId;
            private String MainDiagram;
            private String CommodityName;
            private String BarCode;
            private double Price;
            /**
             * Line total kept apart from Price and Count: with Price 2.5 and Count 4, Sum stays
             * 0.0 unless 10.0 is passed in or set.
             */
            private double Sum;
            private String PerUnit;
            private int Count;
            private boolean IsCombo;
            private boolean HasBulk;
            private String Label;
            private int FreshWeight;

            /**
             * The parameter order differs from the field order: sum follows count, and hasBulk
             * comes before isCombo. The two adjacent booleans swap silently if passed in field
             * order, so follow this signature, not the declarations.
             */
            public OrderDetailsBean(int comId, String mainDiagram, String commodityName, String barCode,
                                    double price, String perUnit, int count, double sum, boolean hasBulk, boolean isCombo, String label, int
                                            freshWeight) {
                ComId = comId;
                MainDiagram = mainDiagram;
                CommodityName = commodityName;
                BarCode = barCode;
                Price = price;
                PerUnit = perUnit;
                Count = count;
                Sum = sum;
                HasBulk = hasBulk;
                IsCombo = isCombo;
                Label = label;
                FreshWeight = freshWeight;
            }

            /**
             * Declaring the twelve-argument constructor removes Java's implicit one, so this
             * no-argument form is the only way to build an empty item and fill it through setters.
             */
            public OrderDetailsBean() {
            }

            public int getComId() {
                return ComId;
            }

            public void setComId(int ComId) {
                this.ComId = ComId;
            }

            public String getMainDiagram() {
                return MainDiagram;
            }

            public void setMainDiagram(String MainDiagram) {
                this.MainDiagram = MainDiagram;
            }

            public String getCommodityName() {
                return CommodityName;
            }

            public void setCommodityName(String CommodityName) {
                this.CommodityName = CommodityName;
            }

            public String getBarCode() {
                return BarCode;
            }

            public void setBarCode(String BarCode) {
                this.BarCode = BarCode;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public String getPerUnit() {
                return PerUnit;
            }

            public void setPerUnit(String PerUnit) {
                this.PerUnit = PerUnit;
            }

            public int getCount() {
                return Count;
            }

            public void setCount(int Count) {
                this.Count = Count;
            }

            public double getSum() {
                return Sum;
            }

            public void setSum(double Sum) {
                this.Sum = Sum;
            }

            public boolean isHasBulk() {
                return HasBulk;
            }

            public void setHasBulk(boolean HasBulk) {
                this.HasBulk = HasBulk;
            }

            /**
             * Getter named isIsCombo after the field IsCombo; it pairs with setIsCombo.
             */
            public boolean isIsCombo() {
                return IsCombo;
            }

            public void setIsCombo(boolean IsCombo) {
                this.IsCombo = IsCombo;
            }

            public String getLabel() {
                return Label;
            }

            public void setLabel(String Label) {
                this.Label = Label;
            }

            public int getFreshWeight() {
                return FreshWeight;
            }

            public void setFreshWeight(int FreshWeight) {
                this.FreshWeight = FreshWeight;
            }
        }
    }
}
