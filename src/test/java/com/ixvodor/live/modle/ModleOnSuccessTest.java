/*
 * Checks that modle's OnSuccess, given a Retrofit Observable, reports the result through its
 * listener. A successful body is handed over as the raw string, and an HTTP error comes back as a
 * message. call() clears the two result fields, starts the request and idles the main looper until
 * one of the callbacks has fired or 5 seconds have passed.
 */
package com.ixvodor.live.modle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.http.GET;
import retrofit2.http.Headers;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ModleOnSuccessTest {

    interface Api {
        @Headers("BaseUrl:javaBase")
        @GET("live/api/ping")
        Observable<ResponseBody> ping();
    }

    private final MockWebServer server = new MockWebServer();
    /**
     * Written by the listener callbacks; only one of answer and fault is expected to be non-null
     * after each call.
     */
    private String answer;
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

    private void call() throws InterruptedException {
        // Both fields are reset so that the second call's checks cannot see values left over from
        // the first call.
        answer = null;
        fault = null;
        new OnSuccess(RuntimeEnvironment.getApplication(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String successInfo) {
                answer = successInfo;
            }

            @Override
            public void onFault(String errorInfo) {
                fault = errorInfo;
            }
        }).sendHttp(RetrofitHelper.getInstance().getService(Api.class).ping());
        long end = System.currentTimeMillis() + 5000;
        // The loop ends as soon as either callback has run; idling the main looper lets callbacks
        // delivered there run.
        while (answer == null && fault == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void answerAndErrorReachTheListener() throws Exception {
        // The exact body string is expected back unchanged, so onSuccess receives the text, not a
        // parsed object.
        String body = "{\"code\":\"success\",\"msg\":\"\",\"data\":\"ok\"}";
        server.enqueue(new MockResponse().setBody(body));
        call();
        assertEquals(body, answer);
        assertNull(fault);

        // A 404 status must reach onFault as 请求的地址不存在, with onSuccess never called.
        server.enqueue(new MockResponse().setResponseCode(404));
        call();
        assertNull(answer);
        assertEquals("请求的地址不存在", fault);
    }
}
