/*
 * Launches MainActivity against a local MockWebServer and clicks the bottom-menu children in the
 * order 1, 2, 3, 4, 0. After each click, shownTab checks that exactly one container fragment is
 * visible, that it is the expected class, that it is resumed, and that its view sits inside the
 * container. setUp must point the app's hosts at the server before any launch, and tearDown undoes
 * the same steps in reverse order.
 */
package com.ixvodor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixvodor.live.AppDriver;
import com.ixvodor.live.AppRunner;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.activity.find.FindFragment;
import com.ixvodor.live.ui.activity.live.NewLiveFragment;
import com.ixvodor.live.ui.event.SchedulePwaFragment;
import com.ixvodor.live.ui.fragment.MainUserFragment;
import com.ixvodor.live.ui.homepage.HomePageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * MainActivity's bottom menu: each of the five children shows its tab's fragment in the container
 * and hides the others. The server on this machine answers 404 to everything.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTabsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Every request gets 404, so every call the screens make fails instead of returning data.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Runs after server.start(), so the base URL handed to the app belongs to the running
        // server.
        AppRunner.pointHostsAt(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Activities are destroyed first, then the host is reset with null, then the server stops:
        // the reverse of setUp.
        AppDriver.destroyAll();
        AppRunner.pointHostsAt(null);
        server.shutdown();
    }

    /**
     * Scans every fragment in the container and returns the single one that is added and not
     * hidden, or null if there is none.
     */
    private static Fragment shownTab(MainActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.container) {
                // A second visible container fragment fails the test, and the message names both
                // fragments.
                assertTrue("two tabs shown: " + shown + " and " + f, shown == null);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void theBottomMenuSwitchesTheFiveTabs() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launch(new Intent(app, MainActivity.class));
        driver.run(500);
        ViewGroup menu = main.findViewById(R.id.main_bottom_menu);
        ViewGroup container = main.findViewById(R.id.container);
        // Indexed by menu child position, so tabs[i] is the fragment class expected after clicking
        // child i.
        Class<?>[] tabs = {HomePageFragment.class, SchedulePwaFragment.class, NewLiveFragment.class,
                FindFragment.class, MainUserFragment.class};
        // Ends on 0 so the first tab is also reached by a click, after it has been hidden behind
        // the other four.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            menu.getChildAt(i).performClick();
            driver.run(300);
            Fragment tab = shownTab(main);
            assertNotNull("tab " + i, tab);
            assertEquals("tab " + i, tabs[i], tab.getClass());
            assertTrue("tab " + i, tab.isResumed());
            assertTrue("tab " + i, tab.getView() != null && tab.getView().getParent() == container);
            if (i != 2) {
                assertTrue("tab " + i, menu.getChildAt(i).isSelected());
            }
        }
        // After the five clicks there are exactly five container fragments, one per tab, so
        // switching keeps each tab rather than adding it again.
        assertEquals(5, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.container).count());
    }
}
