/*
 * Builds report requests through TextRequestBuilder and reaches Volley's protected members by
 * reflection, to see what a request would send and how it reads an answer. The retry case drives
 * DefaultRetryPolicy directly with no network. The first failure is retried with a longer timeout,
 * and the next one is thrown back.
 */
package com.cmcm.onews.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cmcm.onews.net.request.TextRequest;
import com.cmcm.onews.net.request.TextRequestBuilder;
import com.cmcm.onews.net.retry.DefaultRetryPolicy;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The report requests as Volley 1.0.19 runs them: their key, parameters, parsing and retries. */
@RunWith(RobolectricTestRunner.class)
public class VolleyRequestTest {

    private static TextRequest post(Map<String, Object> params) {
        TextRequestBuilder builder = new TextRequestBuilder();
        // Method 1 is POST in Volley's Request.Method.
        builder.setUrl("http://host/news/report").setMethod(1).setParams(params);
        return builder.build();
    }

    @Test
    public void postRequestSendsItsNamedParamsAndIsKeyedByThem() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("act", 1);
        // A parameter with an empty name must be dropped from what is sent.
        params.put("", "dropped");
        TextRequest request = post(params);
        Map<String, Object> other = new HashMap<>();
        other.put("act", 2);

        // The cache key depends on the parameters, so act 1 and act 2 give different keys.
        assertNotEquals(request.getCacheKey(), post(other).getCacheKey());
        java.lang.reflect.Method getParams = Request.class.getDeclaredMethod("getParams");
        getParams.setAccessible(true);
        Map<?, ?> sent = (Map<?, ?>) getParams.invoke(request);
        // Values go out as strings, so the integer 1 is sent as "1".
        assertEquals(1, sent.size());
        assertEquals("1", sent.get("act"));
    }

    @Test
    public void answerIsReadAsText() throws Exception {
        TextRequest request = post(new HashMap<String, Object>());
        // parseNetworkResponse is looked up on TextRequest's superclass, where it is declared; the
        // answer's bytes come back as the same text.
        java.lang.reflect.Method parse = TextRequest.class.getSuperclass().getDeclaredMethod(
                "parseNetworkResponse", NetworkResponse.class);
        parse.setAccessible(true);
        Response<?> response = (Response<?>) parse.invoke(request,
                new NetworkResponse("{\"ret\":0}".getBytes("UTF-8")));
        assertEquals("{\"ret\":0}", response.result);
    }

    @Test
    public void retryPolicyGrowsTheTimeoutThenGivesUp() throws Exception {
        DefaultRetryPolicy policy = new DefaultRetryPolicy();
        VolleyError error = new VolleyError("timeout");
        policy.retry(error);
        assertEquals(1, policy.getCurrentRetryCount());
        // After the first retry the timeout stands at 10 000 ms.
        assertEquals(10000, policy.getCurrentTimeout());
        try {
            policy.retry(error);
            fail("a second failure is past the one retry allowed");
        } catch (VolleyError expected) {
            // The count still rises on the failure that is thrown.
            assertEquals(2, policy.getCurrentRetryCount());
        }
    }
}
