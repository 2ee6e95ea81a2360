/*
 * Carries only the numeric status of the profile-update reply, read through getStatus.
 */
package com.telviro.shucai.enterprise.business;

/**
 * 修改用户档案(/gxcj/userAuth/updateUserAuthProperties)的返回结果，status 为 200 表示成功
 */
public class EnterpriseEntity {

    private int status;

    public int getStatus() {
        return status;
    }
}
