/*
 * Carries one commodity's catalogue data, its stock counts, and a list of discrepancy records,
 * each naming an employee, a count, a reason and an update time. Both classes are flat
 * serializable holders: values are stored and returned unchanged, lists are passed by reference,
 * and no field is computed from another.
 */
package com.lorvatec.delivery.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDiffBean implements Serializable {

    /**
     * Com_ID and Category_ID are raw int ids, 0 when never set.
     */
    private int Com_ID;
    private int Category_ID;
    private String Name;
    private String Brand;
    private String MainDiagram;
    private int Sales;
    private boolean OnMarket;
    private String Comment;
    private String SupplierName;
    /**
     * Price as a double, stored as given; nothing here multiplies it by BaseValue or any count.
     */
    private double Price;
    private String PerUnit;
    /**
     * Count, OutCount and InflowCount are three independent ints; nothing here derives one from
     * the others or checks that they agree.
     */
    private int Count;
    private int OutCount; //出库数量
    private int InflowCount; //加库/返仓
    /**
     * Flags stored as given; nothing in this class sets them from Diff or the counts.
     */
    private boolean HasTallied;
    private boolean IsMyself;
    /**
     * Null until setDiff is called; the getter returns this same list, so changes made through it
     * reach the bean.
     */
    private List<DiffBean> Diff;
    private String BarCode;
    private int BaseValue;//每个基数

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public int getBaseValue() {
        return BaseValue;
    }

    public void setBaseValue(int baseValue) {
        BaseValue = baseValue;
    }

    public int getCom_ID() {
        return Com_ID;
    }

    public void setCom_ID(int Com_ID) {
        this.Com_ID = Com_ID;
    }

    public int getCategory_ID() {
        return Category_ID;
    }

    public void setCategory_ID(int Category_ID) {
        this.Category_ID = Category_ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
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

    public int getSales() {
        return Sales;
    }

    public void setSales(int Sales) {
        this.Sales = Sales;
    }

    public boolean isOnMarket() {
        return OnMarket;
    }

    public void setOnMarket(boolean OnMarket) {
        this.OnMarket = OnMarket;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String SupplierName) {
        this.SupplierName = SupplierName;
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

    public int getOutCount() {
        return OutCount;
    }

    public void setOutCount(int OutCount) {
        this.OutCount = OutCount;
    }

    public int getInflowCount() {
        return InflowCount;
    }

    public void setInflowCount(int InflowCount) {
        this.InflowCount = InflowCount;
    }

    public boolean isHasTallied() {
        return HasTallied;
    }

    public void setHasTallied(boolean HasTallied) {
        this.HasTallied = HasTallied;
    }

    /**
     * Getter named is plus the full field name IsMyself, pairing with setIsMyself.
     */
    public boolean isIsMyself() {
        return IsMyself;
    }

    public void setIsMyself(boolean IsMyself) {
        this.IsMyself = IsMyself;
    }

    public List<DiffBean> getDiff() {
        return Diff;
    }

    public void setDiff(List<DiffBean> Diff) {
        this.Diff = Diff;
    }

    /**
     * One discrepancy entry. It is static nested and Serializable, so it can exist and serialize
     * without a GoodsDiffBean around it.
     */
    public static class DiffBean implements Serializable {

        private int Diff_ID;
        private int Emp_ID;
        private String Emp_Name;
        /**
         * Plain int stored as given; the entries' Diff_Count values are not added into any count
         * of the outer bean.
         */
        private int Diff_Count;
        private String Reason;
        /**
         * Update time kept as text and not parsed, so entries must be parsed before they can be
         * ordered by it.
         */
        private String UpdateTime;

        public int getDiff_ID() {
            return Diff_ID;
        }

        public void setDiff_ID(int Diff_ID) {
            this.Diff_ID = Diff_ID;
        }

        public int getEmp_ID() {
            return Emp_ID;
        }

        public void setEmp_ID(int Emp_ID) {
            this.Emp_ID = Emp_ID;
        }

        public String getEmp_Name() {
            return Emp_Name;
        }

        public void setEmp_Name(String Emp_Name) {
            this.Emp_Name = Emp_Name;
        }

        public int getDiff_Count() {
            return Diff_Count;
        }

        public void setDiff_Count(int Diff_Count) {
            this.Diff_Count = Diff_Count;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }
    }
}
