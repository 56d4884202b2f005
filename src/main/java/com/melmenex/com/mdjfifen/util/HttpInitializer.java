/*
 * Builds an OkHttpClient with a file-backed cookie jar and 10-second connect, read and write
 * timeouts, then passes the client and further settings to the i.f and e_2 classes. The cookie
 * file and a second File named RxHttpCache both sit under the app's external cache directory.
 */
package com.melmenex.com.mdjfifen.util;

import android.app.Application;

import i.e_2;
import i.f.b.b;
import i.f.i.p;
import i.f.l.a;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {

    static {
        new OkHttpClient.Builder().build();
    }

    /**
     * 初始化网络框架
     */
    public static void init(Application app) {
        final String COOKIE_CACHE_DIRECTORY_NAME = "RxHttpCookie";

        // getExternalCacheDir can return null, and a null parent makes the File constructor treat
        // the name as a relative path.
        File cookieSaveFile = new File(app.getExternalCacheDir(), COOKIE_CACHE_DIRECTORY_NAME);
        a.c ssl = a.c(); //ssl证书
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new i.f.e.a(cookieSaveFile)) //缓存cookies文件
                .connectTimeout(10, TimeUnit.SECONDS) //设置超时
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(ssl.a, ssl.b);//添加ssl证书
        p.m(builder.build());
        p.p(true,true);
        //设置缓存
        e_2.h(new File(app.getExternalCacheDir(), "RxHttpCache"),
                100000, b.REQUEST_NETWORK_FAILED_READ_CACHE);

        e_2.j("time");

    }
}
