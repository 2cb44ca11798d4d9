/*
 * Builds on the loading-dialog callback: once the token header and the dialog are set up, the
 * request's url parameters are replaced by a single encrypted data parameter. Responses still pass
 * through JsonCallback's parsing unchanged.
 */
package com.torvotia.style.callback;

import android.app.Activity;
import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 敏感接口 (登录、注册、改密、下单) 用：请求参数整体加密成一个参数 data =
 * Base64(AES/ECB/PKCS5Padding(参数的 JSON 对象))，应答仍是明文 JSON。
 */
public abstract class DialogEncryptCallback<T> extends DialogCallback<T> {

    /**
     * The UTF-8 bytes of this string are the AES key. AES accepts only 16, 24 or 32 bytes, so any
     * other length makes init throw.
     */
    private static final byte[] KEY = "torvotia-style-k".getBytes(StandardCharsets.UTF_8);

    public DialogEncryptCallback(Activity activity) {
        super(activity);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        HttpParams params = request.getParams();
        // Only the first value of each key is kept, in the map's order. For a=1 and b=2, the
        // plaintext is {"a":"1","b":"2"}.
        Map<String, String> plain = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            plain.put(entry.getKey(), entry.getValue().get(0));
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            byte[] data = cipher.doFinal(new GsonBuilder().disableHtmlEscaping().create().toJson(plain).getBytes(StandardCharsets.UTF_8));
            // Clearing first leaves data as the only url parameter.
            params.urlParamsMap.clear();
            params.put("data", Base64.encodeToString(data, Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            // Any cipher failure, including a bad key length, escapes onStart as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
