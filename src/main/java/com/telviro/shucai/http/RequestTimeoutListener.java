/*
 * Called by AuthenticatorInterceptor when a response reports that login is required.
 */
package com.telviro.shucai.http;

public interface RequestTimeoutListener {
    public void timeOut();
}
