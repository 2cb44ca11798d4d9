package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Stand-in for OkGo 3.x's Request (not served here): collects url, tag, headers and params, then
 * {@link #execute} runs it on OkGo's OkHttp client and delivers the outcome on the main thread.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected String cacheKey;
    /**
     * cacheKey and cacheMode are stored but execute never reads them, so every call goes to the
     * network, whereas OkGo uses them to read and write its response cache.
     */
    protected CacheMode cacheMode;
    protected final HttpParams params = new HttpParams();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.put(params, isReplace);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The request's url and body from the current params. */
    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(Callback<T> callback) {
        callback.onStart(this);
        okhttp3.Request.Builder builder = generateRequest().tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        OkGo okGo = OkGo.getInstance();
        Call call = okGo.getOkHttpClient().newCall(builder.build());
        okGo.add(call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, Response.error(false, call, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    if (response.code() == 404 || response.code() >= 500) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    result = Response.success(false, callback.convertResponse(response), call, response);
                } catch (Throwable t) {
                    result = Response.error(false, call, response, t);
                } finally {
                    response.close();
                }
                deliver(call, callback, result);
            }
        });
    }

    private void deliver(Call call, Callback<T> callback, Response<T> response) {
        OkGo.getInstance().deliver(call, () -> {
            if (response.getException() == null) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}
