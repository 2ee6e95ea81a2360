/*
 * Fixed at construction and exposed only through getters. It is Serializable so it can be put into
 * an Intent as an extra.
 */
package com.telviro.shucai.huanxin;

import java.io.Serializable;

/**
 * 工程同步请求：请求方用户和工程名称，以 JSON 随"项目信息"消息发送，再放进 TongbuDialogActivity 的 "entity"
 */
public class HxProjectInfoEntity implements Serializable {

    private String projectName;
    private String user;

    public HxProjectInfoEntity(String projectName, String user) {
        this.projectName = projectName;
        this.user = user;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getUser() {
        return user;
    }
}
