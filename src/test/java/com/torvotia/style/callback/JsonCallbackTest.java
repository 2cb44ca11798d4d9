/*
 * Tests JsonCallback.convertResponse and two of its dialog subclasses by feeding them hand-built
 * OkHttp responses. answer wraps a JSON string in an HTTP 200 response, and answerOf builds a body
 * with a chosen code and message. Each callback is created as an anonymous subclass, which keeps
 * its type argument readable at runtime.
 */
package com.torvotia.style.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torvotia.style.bean.AreaBean;
import com.torvotia.style.bean.BaseResponseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest {

    /**
     * This holds one area row with the string id 7, which the typed parse must return through the
     * AreaBean getters.
     */
    private static final String AREAS = "{\"code\":200,\"msg\":\"ok\",\"list\":[{\"id\":\"7\",\"name\":\"东城区\"}]}";

    /** A server answer with the given JSON body. */
    private static Response answer(String json) {
        // The HTTP status is always 200, so success or failure is decided only by the code field
        // inside the body.
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/x").build())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), json))
                .build();
    }

    private static String answerOf(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"list\":[]}";
    }

    @Test
    public void codes200And109And112SucceedAndOthersFailWithTheServerMessage() throws Throwable {
        // Codes 200, 109 and 112 all return the parsed body, which keeps its code.
        for (int code : new int[]{200, 109, 112}) {
            BaseResponseBean<Void> body = new JsonCallback<BaseResponseBean<Void>>() {
            }.convertResponse(answer(answerOf(code, "ok")));
            assertEquals(code, body.code);
        }
        // Every other code tried here throws, and the exception's message is the body's msg.
        for (int code : new int[]{101, 102, 103, 400, 404}) {
            try {
                new JsonCallback<BaseResponseBean<Void>>() {
                }.convertResponse(answer(answerOf(code, "手机号已被注册")));
                fail("code " + code + " must fail");
            } catch (Exception e) {
                assertEquals("手机号已被注册", e.getMessage());
            }
        }
    }

    @Test
    public void parsesIntoTheCallersTypesThroughEverySubclass() throws Throwable {
        BaseResponseBean<List<AreaBean>> typed = new JsonCallback<BaseResponseBean<List<AreaBean>>>() {
        }.convertResponse(answer(AREAS));
        assertEquals("7", typed.list.get(0).getId());
        assertEquals("东城区", typed.list.get(0).getName());

        // DialogEncryptCallback built with a null argument still parses the same typed body.
        BaseResponseBean<List<AreaBean>> viaDialog = new DialogEncryptCallback<BaseResponseBean<List<AreaBean>>>(null) {
        }.convertResponse(answer(AREAS));
        assertEquals("东城区", viaDialog.list.get(0).getName());

        // A raw BaseResponseBean has no element type, yet list is still filled as a plain List.
        BaseResponseBean raw = new DialogCallback<BaseResponseBean>(null) {
        }.convertResponse(answer(AREAS));
        assertEquals(200, raw.code);
        assertTrue(raw.list instanceof List);

        // Void: whatever the payload is, only code and msg are kept.
        BaseResponseBean<Void> none = new DialogCallback<BaseResponseBean<Void>>(null) {
        }.convertResponse(answer(AREAS));
        assertEquals("ok", none.msg);
        assertNull(none.list);
    }
}
