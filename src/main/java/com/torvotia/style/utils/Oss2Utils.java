/*
 * Runs each upload batch on a new thread, using OkGo's shared OkHttp client. It fetches one
 * security token, then sends the files one after another, recording each finished file and
 * reporting progress. The first error of any kind stops the batch, so the remaining files are not
 * sent.
 */
package com.torvotia.style.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.OssBean;
import com.torvotia.style.bean.UploadFileBean;
import com.torvotia.style.callback.IOssCallBack;
import com.torvotia.style.constant.ApiService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

/**
 * 上传文件到对象存储：先向服务器取临时令牌 (Oss/getOssTolen)，再把每个文件
 * PUT 到 https://oss-bucket.example/&lt;ossKey&gt; (header x-oss-security-token)。
 * 全部成功时 success 一次 (本地路径 → "/" + ossKey)，否则 failure；回调都在后台线程。
 */
public class Oss2Utils {

    private static final String BUCKET_HOST = "https://oss-bucket.example/";
    private static final Oss2Utils instance = new Oss2Utils();

    private Oss2Utils() {
    }

    public static Oss2Utils getInstance() {
        return instance;
    }

    public void uploadDatas(UploadFileBean file, IOssCallBack callBack) {
        uploadDatas(Collections.singletonList(file), callBack);
    }

    public void uploadDatas(List<UploadFileBean> files, IOssCallBack callBack) {
        new Thread(() -> {
            // Collects the files sent so far. failure also receives this map, so the caller can
            // see which uploads finished before the error.
            Map<String, Object> uploaded = new HashMap<>();
            try {
                OkHttpClient client = OkGo.getInstance().getOkHttpClient();
                // One token is fetched per batch and used for every file in it.
                String securityToken = getToken(client).getSecurityToken();
                for (UploadFileBean file : files) {
                    // 先读出整个文件：请求中途读文件失败时，应答会留在连接池的连接上，被下一个请求取走
                    byte[] data;
                    try (BufferedSource source = Okio.buffer(Okio.source(new File(file.getPicPath())))) {
                        data = source.readByteArray();
                    }
                    Request request = new Request.Builder()
                            .url(BUCKET_HOST + file.getOssKey())
                            .header("x-oss-security-token", securityToken)
                            .put(RequestBody.create(null, data))
                            .build();
                    try (Response response = client.newCall(request).execute()) {
                        if (!response.isSuccessful()) {
                            // A non-2xx status is turned into an exception, so it ends the loop
                            // through the same catch block.
                            throw new IOException("上传失败 " + response.code());
                        }
                    }
                    uploaded.put(file.getPicPath(), "/" + file.getOssKey());
                    // Reports the integer percentage of files done: with 3 files, this gives 33,
                    // 66, then 100. An empty list never calls progress and goes straight to
                    // success with an empty map.
                    callBack.progress(uploaded.size() * 100 / files.size());
                }
            } catch (Exception e) {
                // An exception thrown by progress also ends up here. Both outcomes pass a new,
                // empty list as the second argument.
                callBack.failure(uploaded, new ArrayList<>());
                return;
            }
            // This call sits outside the try, so an exception thrown by success is not turned into
            // a failure call.
            callBack.success(uploaded, new ArrayList<>());
        }).start();
    }

    /**
     * GET Oss/getOssTolen (已登录时带 header token)，code 200 时的 list 即令牌。
     */
    private OssBean getToken(OkHttpClient client) throws IOException {
        Request.Builder builder = new Request.Builder().url(ApiService.URL_GET_OSS_TOKEN);
        // The saved login token is sent only when it is non-empty; otherwise the request is sent
        // without it.
        String token = MMKV.defaultMMKV().decodeString("dayu_user_token");
        if (!StringUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            BaseResponseBean<OssBean> bean = new Gson().fromJson(response.body().string(),
                    new TypeToken<BaseResponseBean<OssBean>>() {
                    }.getType());
            // A code other than 200 becomes an IOException carrying the server's msg. JSON parse
            // errors are thrown as runtime exceptions, and the caller's catch handles both kinds.
            if (bean.code != 200) {
                throw new IOException(bean.msg);
            }
            return bean.list;
        }
    }
}
