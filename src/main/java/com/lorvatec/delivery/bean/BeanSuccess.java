/*
 * Carries the status and message of a server operation; the fields are only read.
 */
package com.lorvatec.delivery.bean;

/**
 * 通用操作结果：Status 200 为成功，Msg 为说明
 */
public class BeanSuccess {
    private int Status;
    private String Msg;

    public int getStatus() {
        return Status;
    }

    public String getMsg() {
        return Msg;
    }
}
