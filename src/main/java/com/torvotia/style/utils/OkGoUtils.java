/*
 * Builds OkGo GET, POST or multipart upload requests, tags them, attaches a String map as
 * parameters and runs them asynchronously, delivering results to the given callback. The tag links
 * requests to an owner so cancel(tag) can stop every request that shares it, while cancelAll stops
 * all pending requests.
 */
package com.torvotia.style.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.torvotia.style.callback.JsonCallback;

import java.io.File;
import java.util.List;
import java.util.Map;

public class OkGoUtils {

    /**
     * This is the raw-string variant, for responses the caller parses itself.
     */
    public static void getRequets(String url, Object tag, Map<String, String> map, StringCallback callback) {
        OkGo.<String>get(url).tag(tag).params(map).execute(callback);
    }

    public static <T> void getRequets(String url, Object tag, Map<String, String> map, JsonCallback<T> jsonCallback) {
        OkGo.<T>get(url).tag(tag).params(map).execute(jsonCallback);
    }

    public static <T> void postRequest(String url, Object tag, Map<String, String> map, JsonCallback<T> jsonCallback) {
        OkGo.<T>post(url).tag(tag).params(map).execute(jsonCallback);
    }

    /**
     * cacheKey names the stored response and cacheMode decides when OkGo reads it, e.g.
     * FIRST_CACHE_THEN_REQUEST delivers the cached copy first and then the network result.
     */
    public static <T> void getRequets(String url, Object tag, String cacheKey, CacheMode cacheMode,
                                      Map<String, String> map, JsonCallback<T> jsonCallback) {
        OkGo.<T>get(url).tag(tag).cacheKey(cacheKey).cacheMode(cacheMode).params(map).execute(jsonCallback);
    }

    public static <T> void postRequest(String url, Object tag, String cacheKey, CacheMode cacheMode,
                                       Map<String, String> map, JsonCallback<T> jsonCallback) {
        OkGo.<T>post(url).tag(tag).cacheKey(cacheKey).cacheMode(cacheMode).params(map).execute(jsonCallback);
    }

    /**
     * Every file in the list is sent under the same form key in one multipart POST, and no other
     * parameters are added.
     */
    public static <T> void uploadRequest(String url, Object tag, String key, List<File> files, JsonCallback<T> jsonCallback) {
        OkGo.<T>post(url).tag(tag).addFileParams(key, files).execute(jsonCallback);
    }

    /**
     * This stops pending and running requests that were given this tag.
     */
    public static void cancel(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    public static void cancelAll() {
        OkGo.getInstance().cancelAll();
    }


}
