package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for OkGo 3.x's HttpParams (not served here): form/query params and files, in insertion order. */
public class HttpParams {
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /** Replaces the key's values by this one; like OkGo, a null key or value is left out. */
    public void put(String key, String value) {
        if (key == null || value == null) return;
        List<String> values = new ArrayList<>();
        values.add(value);
        urlParamsMap.put(key, values);
    }

    /** Puts every entry; with isReplace false, values are added to the key's existing ones. */
    public void put(Map<String, String> params, boolean... isReplace) {
        if (params == null) return;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (isReplace.length == 0 || isReplace[0] || !urlParamsMap.containsKey(e.getKey())) put(e.getKey(), e.getValue());
            else urlParamsMap.get(e.getKey()).add(e.getValue());
        }
    }

    public void putFileParams(String key, List<File> files) {
        fileParamsMap.computeIfAbsent(key, k -> new ArrayList<>()).addAll(files);
    }
}
