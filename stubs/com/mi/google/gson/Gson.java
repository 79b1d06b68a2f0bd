// Stand-in for a relocated copy of Gson (com.mi.google.gson, not served under that name): hands
// the work on to Gson itself (com.google.code.gson).
package com.mi.google.gson;

import java.io.Reader;

public class Gson {
    private final com.google.gson.Gson mGson = new com.google.gson.Gson();

    public <T> T fromJson(Reader json, Class<T> classOfT) {
        return mGson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return mGson.fromJson(json, classOfT);
    }

    public String toJson(Object src) {
        return mGson.toJson(src);
    }
}
