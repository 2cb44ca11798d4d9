/*
 * Reports an upload's outcome: success and failure each pass a map and a list, and progress passes
 * an int.
 */
package com.torvotia.style.callback;

import java.util.List;
import java.util.Map;

/**
 * Oss2Utils 上传结果，在后台线程回调。success 的 map：本地路径 → 以 "/" 开头的对象路径。
 */
public interface IOssCallBack {

    void success(Map<String, Object> map, List<String> list);

    void failure(Map<String, Object> map, List<String> list);

    void progress(int value);
}
