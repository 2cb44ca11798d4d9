/*
 * Base callback for API calls. onStart adds the stored login token as a header, and
 * convertResponse parses the body into the subclass's declared type. It then decides success by
 * the code field. Subclasses such as DialogCallback call this onStart first.
 */
package com.torvotia.style.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.mmkv.MMKV;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.SimpleResponseBean;
import com.torvotia.style.utils.StringUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 把服务器的 JSON 解析成子类声明的类型 (BaseResponseBean、BaseResponseBean&lt;X&gt;)。
 * code 为 200、109、112 时走 onSuccess，其余 code 以服务器的 msg 为异常信息走 onError。
 * 已登录时请求带上 header token。
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private static final Gson GSON = new Gson();

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        String token = MMKV.defaultMMKV().decodeString("dayu_user_token");
        if (!StringUtils.isEmpty(token)) {
            request.headers("token", token);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // T is read from the direct generic superclass, so the callback must be a subclass whose
        // parent carries a concrete argument, e.g. new JsonCallback<BaseResponseBean<X>>(){}.
        // Otherwise the cast or the index fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        String json = response.body().string();
        BaseResponseBean bean;
        // A Void payload, as in BaseResponseBean<Void>, is parsed through SimpleResponseBean and
        // converted.
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getActualTypeArguments()[0] == Void.class) {
            bean = GSON.fromJson(json, SimpleResponseBean.class).toBaseResponse();
        } else {
            bean = GSON.fromJson(json, type);
        }
        // Any other code throws with the server's msg; for example, code 401 never reaches
        // onSuccess.
        if (bean.code == 200 || bean.code == 109 || bean.code == 112) {
            return (T) bean;
        }
        throw new IllegalStateException(bean.msg);
    }

    /**
     * The empty default lets a subclass override only what it needs.
     */
    @Override
    public void onSuccess(Response<T> response) {
    }
}
