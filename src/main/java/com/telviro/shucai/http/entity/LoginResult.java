package com.telviro.shucai.http.entity;

/**
 * 账号登录(/sso/appLogin)的返回结果；Api.login 没有调用者，所以不读任何字段
 */
public class LoginResult {
}
