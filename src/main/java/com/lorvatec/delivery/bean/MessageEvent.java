/*
 * Wraps one string, set only at construction, and returns it unchanged from toString.
 */
package com.lorvatec.delivery.bean;

public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        super();
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }

}
