/*
 * Prints the status code of each response OkHttp hands it and returns null, so no authenticated
 * retry is made.
 */
package com.telviro.shucai.http;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        System.out.println("======="+response.code());
        return null;

    }
}
