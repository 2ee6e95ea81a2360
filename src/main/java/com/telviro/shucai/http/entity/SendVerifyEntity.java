/*
 * Exposes a reply's success flag and error text, both read-only through getters.
 */
package com.telviro.shucai.http.entity;

/**
 * 只带成功标志和错误信息的返回结果(发送验证码、注销、解绑)
 */
public class SendVerifyEntity {

    private boolean success;
    private String errorMessage;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
