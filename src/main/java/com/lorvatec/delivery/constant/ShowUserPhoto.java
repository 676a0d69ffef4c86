package com.lorvatec.delivery.constant;

/**
 * EventBus 事件：头像已更换，需要重新加载
 */
public class ShowUserPhoto {
}
