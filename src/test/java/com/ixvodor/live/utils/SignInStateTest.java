/*
 * Walks one user through signed out, signed in and signed out again, and checks where
 * IntentStart.starLogin sends them each time. While signed out it opens the IntentStart.LOGIN
 * screen. After SignOutUtil.setLogin("42", "tok-42"), the same call opens the target activity with
 * the bundle's url extra. After signOut, the token reads as "" and the saved user row is gone.
 * Each step relies on the login state left by the one before.
 */
package com.ixvodor.live.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.db.UserInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SignInStateTest {

    /**
     * This empty activity serves only as a destination; the test compares its class name against
     * the started intent.
     */
    public static class TargetActivity extends Activity {
    }

    @Test
    public void signedOutOpensLoginAndSignedInOpensTarget() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://h5.example/page");

        assertFalse(SignOutUtil.getIsLogin());
        IntentStart.starLogin(app, TargetActivity.class, bundle);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(IntentStart.LOGIN, started.getComponent().getClassName());

        SignOutUtil.setLogin("42", "tok-42");
        assertTrue(SignOutUtil.getIsLogin());
        assertEquals("42", SignOutUtil.getUserId());
        IntentStart.starLogin(app, TargetActivity.class, bundle);
        started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://h5.example/page", started.getStringExtra("url"));

        // A user row is saved first so that the test can show signOut deleting it.
        UserInfoDao.saveUser("42", "{\"uid\":\"42\",\"avatar\":\"a.png\"}");
        SignOutUtil.signOut();
        assertFalse(SignOutUtil.getIsLogin());
        assertEquals("", SignOutUtil.getToken());
        assertNull(UserInfoDao.queryUserInfo("42"));
        IntentStart.starLogin(app, TargetActivity.class);
        assertEquals(IntentStart.LOGIN, Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
