/*
 * Rewrites every request sent through the shared client, appending maxResults=50 and an api key
 * query parameter whose name comes from Config. The chain then continues with the rewritten
 * request.
 */
package com.obdatia.ubtv.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.obdatia.ubtv.Config;

final class ApiKeyInterceptor implements Interceptor {
    public static final ApiKeyInterceptor INSTANCE = new ApiKeyInterceptor();

    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // For example, playlistItems?playlistId=X&part=snippet gains &maxResults=50 followed by
        // the key parameter.
        HttpUrl.Builder urlBuilder = request.url().newBuilder().addQueryParameter("maxResults", String.valueOf(50));
        urlBuilder.addQueryParameter(Config.INSTANCE.getApiKeyName(), "YOUR_API_KEY");
        HttpUrl url = urlBuilder.build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    ApiKeyInterceptor() {
    }
}
