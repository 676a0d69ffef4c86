/*
 * Holds the parsed answer that lists the employee's stores: Status and Msg describe the call, and
 * Data holds the stores. The fields have no setters and are only read here.
 */
package com.lorvatec.delivery.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 员工所属门店列表，HasSelect 为当前门店
 */
public class BeanShopInfo {
    private int Status;
    private String Msg;
    private List<DataBean> Data;

    public int getStatus() {
        return Status;
    }

    public String getMsg() {
        return Msg;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * DataBean is Serializable, so a store can be put into an Intent or Bundle.
     */
    public static class DataBean implements Serializable {
        private int NodeId;
        private String NodeName;
        private boolean HasSelect;

        public int getNodeId() {
            return NodeId;
        }

        public String getNodeName() {
            return NodeName;
        }

        public boolean isHasSelect() {
            return HasSelect;
        }
    }
}
