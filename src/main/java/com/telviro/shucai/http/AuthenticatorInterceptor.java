/*
 * Inspects every response body for a login-required reply, then passes the response on unchanged.
 * The whole body is read into OkHttp's buffer and a clone is decoded, so the caller can still read
 * the body afterwards.
 */
package com.telviro.shucai.http;

import com.google.gson.Gson;
import com.telviro.shucai.http.entity.SendVerifyEntity;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class AuthenticatorInterceptor implements Interceptor {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    private RequestTimeoutListener timeoutListener;

    public AuthenticatorInterceptor(RequestTimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        BufferedSource source = response.body().source();
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = UTF_8;
        MediaType contentType = responseBody.contentType();
        // A charset named in the content type wins; UTF-8 is used when the header names none or is
        // absent.
        if (contentType != null) {
            charset = contentType.charset(UTF_8);
        }
        String bodyString = buffer.clone().readString(charset);
        Gson gson = new Gson();
        SendVerifyEntity entity = gson.fromJson(bodyString, SendVerifyEntity.class);
        // Only a reply that is not successful and whose error message is exactly 请先进行登录！ fires the
        // listener; with a null listener nothing happens.
        if (entity != null && !entity.isSuccess() && "请先进行登录！".equals(entity.getErrorMessage())){
            if (timeoutListener != null)
                timeoutListener.timeOut();
        }
        return response;

    }
}
