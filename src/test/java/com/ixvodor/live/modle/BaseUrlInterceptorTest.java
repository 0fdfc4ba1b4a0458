/*
 * Checks that RetrofitHelper sends each request to the host named by its BaseUrl header. Two
 * MockWebServers stand in for the main and lk hosts, and each base URL carries its own path
 * prefix. The assertions then show the routing, the joined path, the removal of the BaseUrl header
 * and the added terminal header.
 */
package com.ixvodor.live.modle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class BaseUrlInterceptorTest {

    /**
     * Both methods use the same relative path; only the BaseUrl header value, javaBase or LkBase,
     * decides which server receives the call.
     */
    interface Api {
        @Headers("BaseUrl:javaBase")
        @GET("live/api/ping")
        Call<ResponseBody> java(@Query("a") String a);

        @Headers("BaseUrl:LkBase")
        @GET("live/api/ping")
        Call<ResponseBody> lk();
    }

    private final MockWebServer main = new MockWebServer();
    private final MockWebServer lk = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        main.start();
        lk.start();
        // The /main/ and /lk/ prefixes make it visible in the recorded path that the relative path
        // is appended to the base path, not to the host root.
        Constants.setBaseUrl(main.url("/main/").toString());
        Constants.setLkBaseUrl(lk.url("/lk/").toString());
        RetrofitHelper.getInstance().init();
    }

    @After
    public void tearDown() throws Exception {
        Constants.setBaseUrl(null);
        Constants.setLkBaseUrl(null);
        main.shutdown();
        lk.shutdown();
    }

    @Test
    public void requestGoesToTheHostNamedByItsHeader() throws Exception {
        lk.enqueue(new MockResponse().setBody("lk"));
        main.enqueue(new MockResponse().setBody("main"));
        Api api = RetrofitHelper.getInstance().getService(Api.class);

        // The lk call runs first, so main having zero requests shows that it was not also sent to
        // the default host.
        assertEquals("lk", api.lk().execute().body().string());
        RecordedRequest r = lk.takeRequest();
        assertEquals("/lk/live/api/ping", r.getPath());
        // The routing header must be stripped before the request leaves the client, and the client
        // must add terminal=android in its place.
        assertNull(r.getHeader("BaseUrl"));
        assertEquals("android", r.getHeader("terminal"));
        assertEquals(0, main.getRequestCount());

        // The query parameter a=1 must keep its place after the rewritten path, as the expected
        // /main/live/api/ping?a=1 shows.
        assertEquals("main", api.java("1").execute().body().string());
        r = main.takeRequest();
        assertEquals("/main/live/api/ping?a=1", r.getPath());
        assertNull(r.getHeader("BaseUrl"));
        // lk still has exactly its one earlier request, so the javaBase call went only to main.
        assertEquals(1, lk.getRequestCount());
    }
}
