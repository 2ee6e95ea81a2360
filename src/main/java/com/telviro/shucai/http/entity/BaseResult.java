/*
 * Carries just the success flag of a reply, read through isSuccess.
 */
package com.telviro.shucai.http.entity;

/**
 * 只看成功标志的返回结果(提交反馈)
 */
public class BaseResult {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
