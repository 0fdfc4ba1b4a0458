/*
 * Checks newtwork's OnSuccess, whose listener gets a parsed Object, through
 * PersenterCommon.setAttent. One test runs three requests in turn against a MockWebServer: a
 * success, a business error with code 1001, and an HTTP 500. It checks what reaches onSuccess or
 * onFault each time, and the path of the first request.
 */
package com.ixvodor.live.newtwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.modle.BaseMapInfo;
import com.ixvodor.live.modle.RetrofitHelper;
import com.ixvodor.live.presenter.PersenterCommon;
import com.ixvodor.live.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class OnSuccessTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Object, because this listener receives the parsed response, which the test casts to
     * BaseMapInfo.
     */
    private Object answer;
    private String fault;

    @Before
    public void setUp() throws Exception {
        server.start();
        Constants.setBaseUrl(server.url("/").toString());
        RetrofitHelper.getInstance().init();
    }

    @After
    public void tearDown() throws Exception {
        Constants.setBaseUrl(null);
        server.shutdown();
    }

    private void follow() throws InterruptedException {
        answer = null;
        fault = null;
        // The second argument, "2", must appear as touid=2 in the request path.
        PersenterCommon.getInstance().setAttent("1", "2", new OnSuccess(RuntimeEnvironment.getApplication(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                answer = result;
            }

            @Override
            public void onFault(String errorInfo) {
                fault = errorInfo;
            }
        }));
        long end = System.currentTimeMillis() + 5000;
        while (answer == null && fault == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void answerAndErrorsReachTheListener() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"success\",\"msg\":\"\",\"data\":{\"info\":[{\"isattent\":\"1\"}]}}"));
        follow();
        assertNull(fault);
        // The answer is a BaseMapInfo whose info list holds maps; the first map's isattent value
        // is "1", as in the canned body.
        assertEquals("1", ((Map) BaseMapInfo.getInfo((BaseMapInfo) answer).get(0)).get("isattent"));
        RecordedRequest r = server.takeRequest();
        // The request is a GET: the service name and parameters travel in the path's query string
        // under /appapi/.
        assertTrue(r.getPath(), r.getPath().startsWith("/appapi/?service=User.setAttent"));
        assertTrue(r.getPath(), r.getPath().contains("touid=2"));

        // A code other than "success" is treated as a failure, and its msg text is passed to
        // onFault unchanged.
        server.enqueue(new MockResponse().setBody("{\"code\":\"1001\",\"msg\":\"不能关注自己\"}"));
        follow();
        assertNull(answer);
        assertEquals("不能关注自己", fault);

        // An HTTP 500 carries no message of its own, so onFault gets the fixed text 请求失败.
        server.enqueue(new MockResponse().setResponseCode(500));
        follow();
        assertNull(answer);
        assertEquals("请求失败", fault);
    }
}
