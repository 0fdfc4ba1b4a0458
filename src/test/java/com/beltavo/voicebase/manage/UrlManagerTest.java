/*
 * Checks that UrlManager's base, guess and PWA addresses follow the static network type, including
 * which base address an unlisted type value gets.
 */
package com.beltavo.voicebase.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvodor.live.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlManagerTest {

    @After
    public void reset() {
        // The network type is static, so restoring TEST after the test keeps this test's changes
        // out of the others.
        UrlManager.setNetworkType(UrlManager.TEST);
    }

    @Test
    public void hostFollowsTheEnvironment() {
        Context context = RuntimeEnvironment.getApplication();
        // Confirms the app's own resources are loaded before any address is checked.
        assertEquals("Live", context.getString(R.string.app_name));

        UrlManager.setNetworkType(UrlManager.DEV);
        assertEquals(UrlManager.DEV_URL, UrlManager.getBaseUrl());
        // In DEV the guess page address carries an env=pre parameter between other parameters.
        assertTrue(UrlManager.getGuessUrl("t", 1, "9").contains("&env=pre&"));

        UrlManager.setNetworkType(UrlManager.RELEASE);
        assertEquals(UrlManager.RELEASE_URL, UrlManager.getBaseUrl());
        assertEquals("https://quiz-api.voice.example/", UrlManager.getBaseGuessUrl());
        // In RELEASE the token passed first opens the query string as its token parameter.
        assertTrue(UrlManager.getGuessUrl("t", 1, "9").startsWith("https://quiz-h5.voice.example/?token=t"));

        UrlManager.setNetworkType(7);
        // With type 7 the base address is expected to equal DEV_URL, the same as in DEV.
        assertEquals(UrlManager.DEV_URL, UrlManager.getBaseUrl());
        assertEquals("https://pwa.voice.example/", UrlManager.getPwaUrl());
    }
}
