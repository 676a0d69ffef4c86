/*
 * Mutable holder for one order summary row: an int value, a shop name, a status text, up to three
 * dish name and count pairs, a text for further dishes, and a payment amount, with counts and
 * money all kept as strings. Nothing is checked or derived, and each setter just replaces its
 * field.
 */
package com.lorvatec.delivery.bean;

public class AllOrderBean {
   /**
    * The only numeric field; it is 0 after the no-arg constructor.
    */
   private int imgs;
    private String  businessmen_name;
    private String order_status;
    private String dish_list1;
    private String  dish_number1;
    private String dish_list2;
    private String  dish_number2;
    private String dish_list3;
    private String  dish_number3;
    private String dish_list_more;
    private String pay_money;

    /**
     * Leaves every String field null and imgs at 0, so readers must handle null before display.
     */
    public AllOrderBean() {

    }

    /**
     * Arguments follow the field order exactly; ten of the eleven are Strings, so swapped
     * arguments still compile.
     */
    public AllOrderBean(int imgs, String businessmen_name, String order_status, String dish_list1, String dish_number1, String dish_list2, String dish_number2, String dish_list3, String dish_number3, String dish_list_more, String pay_money) {
        this.imgs = imgs;
        this.businessmen_name = businessmen_name;
        this.order_status = order_status;
        this.dish_list1 = dish_list1;
        this.dish_number1 = dish_number1;
        this.dish_list2 = dish_list2;
        this.dish_number2 = dish_number2;
        this.dish_list3 = dish_list3;
        this.dish_number3 = dish_number3;
        this.dish_list_more = dish_list_more;
        this.pay_money = pay_money;
    }

    public int getImgs() {
        return imgs;
    }

    public void setImgs(int imgs) {
        this.imgs = imgs;
    }

    public String getBusinessmen_name() {
        return businessmen_name;
    }

    public void setBusinessmen_name(String businessmen_name) {
        this.businessmen_name = businessmen_name;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getDish_list1() {
        return dish_list1;
    }

    public void setDish_list1(String dish_list1) {
        this.dish_list1 = dish_list1;
    }

    /**
     * Counts are text, so any arithmetic needs parsing first, e.g. Integer.parseInt on a value
     * such as "2".
     */
    public String getDish_number1() {
        return dish_number1;
    }

    public void setDish_number1(String dish_number1) {
        this.dish_number1 = dish_number1;
    }

    public String getDish_list2() {
        return dish_list2;
    }

    public void setDish_list2(String dish_list2) {
        this.dish_list2 = dish_list2;
    }

    public String getDish_number2() {
        return dish_number2;
    }

    public void setDish_number2(String dish_number2) {
        this.dish_number2 = dish_number2;
    }

    public String getDish_list3() {
        return dish_list3;
    }

    public void setDish_list3(String dish_list3) {
        this.dish_list3 = dish_list3;
    }

    public String getDish_number3() {
        return dish_number3;
    }

    public void setDish_number3(String dish_number3) {
        this.dish_number3 = dish_number3;
    }

    public String getDish_list_more() {
        return dish_list_more;
    }

    public void setDish_list_more(String dish_list_more) {
        this.dish_list_more = dish_list_more;
    }

    /**
     * Amount stored as text; no number format or currency is imposed here.
     */
    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }
}
