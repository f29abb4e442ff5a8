/*
 * Builds and holds one Retrofit instance for the app's HTTP calls. Companion.getRetrofit creates
 * it on the first call and returns the held instance on every call after that. The client it
 * builds runs ApiKeyInterceptor and then a logging interceptor, uses one-minute read and connect
 * timeouts, adapts calls to RxJava2 and converts JSON with Gson, against the base URL from Config.
 * setSharedRetrofit can replace the held instance, and later getRetrofit calls then return the
 * replacement.
 */
package com.obdatia.ubtv.api;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.obdatia.ubtv.Config;

public final class ApiClient {
    private static Retrofit retrofit;
    public static final ApiClient.Companion companion = new ApiClient.Companion(null);

    public static final Retrofit getSharedRetrofit() {
        return retrofit;
    }

    public static final void setSharedRetrofit(Retrofit value) {
        retrofit = value;
    }

    public static final class Companion {
        private final HttpLoggingInterceptor createLoggingInterceptor() {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Level NONE logs nothing; raising the level would print requests, including the query
            // string after ApiKeyInterceptor has added the key.
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            return interceptor;
        }

        private final Interceptor getApiKeyInterceptor() {
            return ApiKeyInterceptor.INSTANCE;
        }

        public final Retrofit getRetrofit() {
            // Built only when no instance is held; interceptors run in the order added, so logging
            // sees the url already rewritten by the key interceptor.
            if (getSharedRetrofit() == null) {
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(this.getApiKeyInterceptor())
                        .addInterceptor(this.createLoggingInterceptor())
                        .readTimeout(1L, TimeUnit.MINUTES)
                        .connectTimeout(1L, TimeUnit.MINUTES).build();
                ApiClient.setSharedRetrofit(new Retrofit.Builder()
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient)
                        .baseUrl(Config.INSTANCE.getBaseUrl())
                        .build());
            }

            // Read back through the getter; throwNpe backs the non-null return.
            Retrofit result = ApiClient.getSharedRetrofit();
            if (result == null) {
                Intrinsics.throwNpe();
            }

            return result;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
