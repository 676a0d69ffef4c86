/*
 * Holds the login answer: Status and Msg describe the call, and Data holds the employee. All
 * values are read through getters only, with no setters.
 */
package com.lorvatec.delivery.bean;

/**
 * 登录员工信息
 */
public class UserBean {
    private int Status;
    private String Msg;
    private DataBean Data;

    public int getStatus() {
        return Status;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * Employee details returned with the login answer.
     */
    public static class DataBean {
        private String Name;
        private String Phone;
        private String HomeAddress;
        /**
         * Sex is a boolean flag, not text.
         */
        private boolean Sex;
        private String PhotoUrl;
        private String Post;
        private int DeliveryMode;
        private int NodeId;
        private int IdentId;

        public String getName() {
            return Name;
        }

        public String getPhone() {
            return Phone;
        }

        public String getHomeAddress() {
            return HomeAddress;
        }

        public boolean getSex() {
            return Sex;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public String getPost() {
            return Post;
        }

        public int getDeliveryMode() {
            return DeliveryMode;
        }

        public int getNodeId() {
            return NodeId;
        }

        public int getIdentId() {
            return IdentId;
        }
    }
}
