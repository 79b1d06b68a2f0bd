// Stand-in for the relocated copy of Gson (com.mi.google.gson): hands on to the served com.google.gson.Gson.
package com.mi.google.gson;

public final class Gson {
    private final com.google.gson.Gson mGson = new com.google.gson.Gson();

    public <T> T fromJson(java.io.Reader json, Class<T> classOfT) {
        return mGson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return mGson.fromJson(json, classOfT);
    }
}
