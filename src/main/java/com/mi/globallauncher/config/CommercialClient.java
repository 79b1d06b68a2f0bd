/*
 * create returns a dynamic proxy of the service interface. Each method call returns an Observable
 * that performs a blocking HTTP request only when subscribed, so the subscriber's scheduler
 * decides which thread does the network work. call builds the URL from the method's annotations,
 * sends the request, and parses the body.
 */
package com.mi.globallauncher.config;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.miui.mmetma.mods.http.GET;
import com.miui.mmetma.mods.http.QueryMap;

import io.reactivex.Observable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The commercial server's client: makes the service interfaces, whose methods are GET requests
 * (@GET path, @QueryMap parameters) answering JSON that is read into the type the returned
 * Observable carries. The server is named by the global setting "commercial_server_url"; with
 * none set every request fails.
 */
public class CommercialClient {
    public static final String SERVER_URL_SETTING = "commercial_server_url";
    private final OkHttpClient mHttpClient = new OkHttpClient();
    private final Gson mGson = new Gson();

    public <T> T create(Context context, Class<T> service) {
        // The server setting is read once, when the proxy is made, so changing it later does not
        // affect existing proxies.
        String baseUrl = Settings.Global.getString(context.getContentResolver(), SERVER_URL_SETTING);
        Object proxy = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (p, method, args) -> Observable.fromCallable(() -> call(baseUrl, method, args)));
        return service.cast(proxy);
    }

    private Object call(String baseUrl, Method method, Object[] args) throws IOException {
        // The trailing slash keeps the base path when resolving: with a base ending in /api and a
        // path of config, this gives /api/config, while without the slash it would give /config.
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        if (base == null) {
            throw new IOException("no commercial server set");
        }
        // The @GET value is resolved against the base, so a path starting with "/" would replace
        // the base path.
        HttpUrl.Builder url = base.resolve(method.getAnnotation(GET.class).value()).newBuilder();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation a : annotations[i]) {
                // A null map is skipped. Keys and values go through String.valueOf, so a null
                // value is sent as "null".
                if (a instanceof QueryMap && args[i] != null) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) args[i]).entrySet()) {
                        url.addQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                    }
                }
            }
        }
        // The response is closed by try-with-resources. A non-2xx status becomes an IOException,
        // which reaches the subscriber's error consumer.
        try (Response response = mHttpClient.newCall(new Request.Builder().url(url.build()).get().build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // The method must return a parameterized type such as Observable<T>, and its first
            // type argument is Gson's target type.
            ParameterizedType type = (ParameterizedType) method.getGenericReturnType();
            return mGson.fromJson(response.body().string(), type.getActualTypeArguments()[0]);
        }
    }
}
