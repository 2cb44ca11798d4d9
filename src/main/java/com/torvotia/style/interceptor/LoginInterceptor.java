/*
 * Inspects each HTTP response that has a body as it passes through the OkHttp chain. It buffers
 * the body, decodes it as text and logs it. When the body's JSON field code is 101, 102 or 103, it
 * posts an event with id 1002 and a message through EventBusUtils. The response itself is returned
 * unchanged.
 */
package com.torvotia.style.interceptor;

import android.util.Log;

import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.utils.EventBusUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    Charset UTF8 = Charset.forName("UTF-8");
    Response response = chain.proceed(chain.request());
    ResponseBody responseBody = response.body();
    if (responseBody != null){
      BufferedSource source = responseBody.source();
      // Requesting Long.MAX_VALUE bytes loads the whole body into the source's buffer, so it can
      // be read here without consuming what the caller reads later.
      source.request(Long.MAX_VALUE); // Buffer the entire body.
      Buffer buffer = source.buffer();
      MediaType contentType = responseBody.contentType();
      Charset charset = UTF8;
      if (contentType != null) {
        try {
          // charset(UTF8) falls back to UTF-8 when Content-Type has no charset parameter; an
          // unknown charset name throws, which also leaves UTF-8 in place.
          charset = contentType.charset(UTF8);
        } catch (UnsupportedCharsetException e) {
          e.printStackTrace();
        }
      }
      // Reading from a clone leaves the original buffer intact; reading buffer directly would
      // drain it and the caller would receive an empty body.
      String bufferString = buffer.clone().readString(charset);
      Log.i("网络数据", bufferString);
      try {
        JSONObject jsonObject = new JSONObject(bufferString);
        // getString turns a numeric or string code into text; a missing code, a non-JSON body or a
        // non-numeric value throws, is caught below, and posts no event.
        int code = Integer.valueOf(jsonObject.getString("code"));
        if (code == 101) {
          EventBusUtils.post(new EventMessage<String>(1002, "请登录后操作"));
        } else if (code == 102) {
          EventBusUtils.post(new EventMessage<String>(1002, "您的登录信息已过期，请重新登录"));
        } else if (code == 103) {
          EventBusUtils.post(new EventMessage<String>(1002, "您的帐号已在其他设备登录，请重新登录"));
        }
      } catch (JSONException | NumberFormatException e) {
        e.printStackTrace();
      }
    }

    return response;
  }
}
