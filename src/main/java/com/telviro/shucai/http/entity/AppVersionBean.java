/*
 * Maps the version-list reply: a success flag plus a message whose rows give each version's
 * publish time and version string as text. Nothing here gives message or rows a default value, so
 * callers should check both for null before iterating.
 */
package com.telviro.shucai.http.entity;

import java.util.List;

/**
 * APP 版本列表(/gxcj/appVersion/list)的返回结果
 */
public class AppVersionBean {

    private boolean success;
    private MessageBean message;

    public boolean isSuccess() {
        return success;
    }

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * 一个版本：发布时间和版本号
         */
        public static class RowsBean {
            private String publishTime;
            private String version;

            public String getPublishTime() {
                return publishTime;
            }

            public String getVersion() {
                return version;
            }
        }
    }
}
