package com.lorvatec.delivery.bean;

/**
 * 二级商品分类：与一级分类字段相同（ID、Name）
 */
public class GoodsTwoGrade extends GoodsOneGrade {
}
