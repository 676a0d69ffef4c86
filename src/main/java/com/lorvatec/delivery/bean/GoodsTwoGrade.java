package com.lorvatec.delivery.bean;

/**
 * 二级商品分类
 */
public class GoodsTwoGrade {
    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
