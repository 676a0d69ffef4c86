/*
 * Holds a Code string with a Count and a Comment as a plain data object; each accessor reads or
 * writes one field with no checks, unset fields stay null or 0, and unlike the order beans it does
 * not implement Serializable.
 */
package com.lorvatec.delivery.bean;

public class RecommendCodeBean {

    private String Code;
    private int Count;
    private String Comment;//注释

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }
}
