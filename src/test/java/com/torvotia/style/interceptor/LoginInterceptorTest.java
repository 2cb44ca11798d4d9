/*
 * Checks, through a real OkHttp client, that LoginInterceptor posts one EventMessage with code
 * 1002 and the matching prompt for body codes 101, 102 and 103. For other codes and for non-JSON
 * bodies it must post nothing, and in every case the caller must still read the body unchanged.
 * The test object registers itself on the event bus before each test and unregisters after it, and
 * onEvent gathers whatever is posted into events.
 */
package com.torvotia.style.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    public final List<EventMessage> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message);
    }

    @Before
    public void setUp() {
        EventBusUtils.register(this);
    }

    @After
    public void tearDown() {
        EventBusUtils.unregister(this);
    }

    /** Sends a request through LoginInterceptor to a server that answers with the given body. */
    private String answer(String json) throws Exception {
        // The second interceptor answers every request with status 200 and the given JSON, so no
        // network is used. Because it is added after LoginInterceptor, LoginInterceptor sees its
        // response on the way back.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoginInterceptor())
                .addInterceptor(chain -> new Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .message("OK")
                        .body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), json))
                        .build())
                .build();
        try (Response response = client.newCall(new Request.Builder().url("http://localhost/x").build()).execute()) {
            // The body is read after LoginInterceptor has handled the response, so the equality
            // checks in the tests show it was left readable and unchanged.
            return response.body().string();
        }
    }

    @Test
    public void loginCodesPostTheirPromptAndLeaveTheBodyReadable() throws Exception {
        String[][] cases = {
                {"101", "请登录后操作"},
                {"102", "您的登录信息已过期，请重新登录"},
                {"103", "您的帐号已在其他设备登录，请重新登录"},
        };
        for (String[] c : cases) {
            // Cleared for each case, so a size of 1 counts only the post for this code.
            events.clear();
            String body = "{\"code\":" + c[0] + ",\"msg\":\"m\",\"list\":[]}";
            assertEquals(body, answer(body));
            assertEquals(1, events.size());
            assertEquals(1002, events.get(0).getCode());
            assertEquals(c[1], events.get(0).getData());
        }
    }

    @Test
    public void otherCodesAndNonJsonPostNothing() throws Exception {
        assertEquals("{\"code\":200,\"list\":[1]}", answer("{\"code\":200,\"list\":[1]}"));
        // 104 is a code outside the three login codes, so it must pass through without a post.
        assertEquals("{\"code\":104}", answer("{\"code\":104}"));
        // A body that is not JSON must pass through unchanged, with no event and no exception.
        assertEquals("<html></html>", answer("<html></html>"));
        assertTrue(events.isEmpty());
    }
}
