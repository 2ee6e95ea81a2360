/*
 * Maps the authentication reply: a success flag, error text, and the logged-in user's details in
 * the nested message. Only the nested user details have setters, so they can be changed after
 * parsing and before the object is kept as login info.
 */
package com.telviro.shucai.http.entity;

/**
 * 权限认证(/gxcj/userAuth/authInfo)的返回结果；message 为登录用户信息，登录成功后存为 hy_login_info
 */
public class CheckResult {

    private boolean success;
    private String errorMessage;
    private MessageBean message;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public MessageBean getMessage() {
        return message;
    }

    /**
     * 登录用户信息
     */
    public static class MessageBean {
        private String userId;
        private String authCode;
        private String telPhone;
        private String userName;
        /**
         * Unlike the other user fields, authId has no setter, so it keeps the value it was parsed
         * with.
         */
        private String authId;
        /**
         * orgName, remark and appToken are typed Object, so they take any JSON value, and readers
         * must cast the value or call toString on it.
         */
        private Object orgName;
        private Object remark;
        private Object appToken;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public void setTelPhone(String telPhone) {
            this.telPhone = telPhone;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAuthId() {
            return authId;
        }

        public Object getOrgName() {
            return orgName;
        }

        public void setOrgName(Object orgName) {
            this.orgName = orgName;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getAppToken() {
            return appToken;
        }

        public void setAppToken(Object appToken) {
            this.appToken = appToken;
        }
    }
}
