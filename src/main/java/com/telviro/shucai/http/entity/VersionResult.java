/*
 * Wraps the latest-version reply in a single message object whose fields are read-only through
 * getters.
 */
package com.telviro.shucai.http.entity;

/**
 * 最新版本(/gxcj/appVersion/getLatest)的返回结果
 */
public class VersionResult {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    /**
     * 版本信息：versionCode 与本机版本号比较，url 为安装包的相对地址
     */
    public static class MessageBean {
        /**
         * Held as a long, matching the 64-bit version code Android reports through
         * PackageInfo.getLongVersionCode, so the two compare without narrowing.
         */
        private long versionCode;
        private String version;
        private String currentLog;
        private boolean forceUpdate;
        private String url;

        public long getVersionCode() {
            return versionCode;
        }

        public String getVersion() {
            return version;
        }

        public String getCurrentLog() {
            return currentLog;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public String getUrl() {
            return url;
        }
    }
}
