/*
 * A first-level goods category with its ID and name; GoodsTwoGrade reuses both fields.
 */
package com.lorvatec.delivery.bean;

/**
 * 一级商品分类
 */
public class GoodsOneGrade {
    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
