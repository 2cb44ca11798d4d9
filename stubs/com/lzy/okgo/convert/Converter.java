package com.lzy.okgo.convert;

/** Stand-in for OkGo 3.x's Converter (not served here): turns the raw answer into the callback's type. */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
