package com.lzy.okgo.callback;

/** Stand-in for OkGo 3.x's StringCallback (not served here): the answer's body as a String. */
public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body() == null ? null : response.body().string();
    }
}
