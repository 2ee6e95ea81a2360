/*
 * Builds the single Retrofit client used for all server calls and hands out one cached Api proxy.
 * A static block runs init when the class loads. setBaseUrl rebuilds the client for a new address
 * and drops the cached proxy, so the next getApi creates one on it. Cookies live in a shared map
 * keyed by host, and reset empties it.
 */
package com.telviro.shucai.http;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App端需要访问Server端服务的接口
 *
 */

public class ApiService {
    public static String BASEURL = "http://api.example/";

    private static Api api;
    private static Retrofit retrofit;
    private RequestTimeoutListener timeoutListener;

    /**
     * Maps host to cookie list; it is filled only from responses that set a cookie named c, and
     * its entries are sent back on every request to the same host.
     */
    private static final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    static {
        init();
    }

    private static void init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // A connection must open within 8 seconds, while reading and writing are each allowed 200
        // seconds.
        builder.connectTimeout(8, TimeUnit.SECONDS)//设置超时时间
                .readTimeout(200, TimeUnit.SECONDS)
                .writeTimeout(200, TimeUnit.SECONDS);

        CookieJar cookieJar = new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                System.out.println("=============读取cookie");
                boolean flag = false;
                for (Cookie cookie : cookies) {
                    if (cookie.name().equals("c"))
                        flag = true;
                }
                // A response without the c cookie leaves the stored list for that host unchanged;
                // a response with it replaces that host's whole list.
                if (flag)
                    cookieStore.put(url.host(), cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                System.out.println("=============填充cookie");
                List<Cookie> cookies = cookieStore.get(url.host());
                // A host with no stored cookies gets an empty list, so no cookie is attached.
                return cookies != null ? cookies : new ArrayList<>();
            }
        };
        builder.cookieJar(cookieJar);

        OkHttpClient client = builder.build();

        retrofit = new Retrofit.Builder()
                .baseUrl(BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)//回调在主线程
                .build();
    }

    /**
     * 换服务地址(如本机的替身服务器)，之后 getApi 取到的接口都访问新地址
     */
    public static void setBaseUrl(String url) {
        BASEURL = url;
        // The cached proxy must be cleared, because one made from the old Retrofit would keep
        // calling the old address.
        api = null;
        init();
    }

    public static void reset() {
        cookieStore.clear();
    }

    public static Api getApi() {

        // Created lazily, once per Retrofit instance.
        if (api == null) {
            api = retrofit.create(Api.class);
        }
        return api;
    }
}
