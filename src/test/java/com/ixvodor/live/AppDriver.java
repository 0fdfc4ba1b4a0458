package com.ixvodor.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Runs the app's activities under Robolectric the way the system would: starts the launcher from
 * the manifest, lets the main looper run, starts every activity the app asks for (on top of the
 * one that asked), and pauses, stops and destroys activities as they are covered or finish.
 */
public class AppDriver {

    /** Fake time the looper moves on per step, and real time waited per step for the network. */
    private static final long STEP_MS = 100;
    private static final long REAL_STEP_MS = 20;

    private final Application app = RuntimeEnvironment.getApplication();
    /** Back stack, top last. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Every intent the app started, in the order it started them. */
    public final List<Intent> started = new ArrayList<>();
    /** Activities covered by another one (paused and stopped). */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** Every driver made in this test, for destroyAll. */
    private static final List<AppDriver> DRIVERS = new ArrayList<>();

    public AppDriver() {
        DRIVERS.add(this);
    }

    /** Destroys the activities that every driver started, so that none outlives its test. */
    public static void destroyAll() {
        for (AppDriver driver : DRIVERS) {
            for (int i = driver.stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = driver.stack.get(i);
                if (!driver.stopped.remove(c)) {
                    c.pause().stop();
                }
                c.destroy();
            }
            driver.stack.clear();
        }
        DRIVERS.clear();
    }

    /** The manifest's MAIN/LAUNCHER activity. */
    public Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        return main.setComponent(new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
    }

    public Activity launch(Intent intent) {
        start(intent);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the looper run (fake and real time) until the top activity matches or time is up. */
    public Activity runUntil(Predicate<Activity> done, long realTimeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + realTimeoutMs;
        while (System.currentTimeMillis() < end) {
            step();
            Activity top = top();
            if (top != null && done.test(top)) {
                return top;
            }
        }
        return top();
    }

    public Activity runUntilTop(String className, long realTimeoutMs) throws InterruptedException {
        return runUntil(a -> a.getClass().getName().equals(className) && !a.isFinishing(), realTimeoutMs);
    }

    /** Lets the looper run for the given fake time, following activities on the way. */
    public void run(long fakeMs) throws InterruptedException {
        for (long t = 0; t < fakeMs; t += STEP_MS) {
            step();
        }
    }

    public void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        follow();
        Thread.sleep(REAL_STEP_MS);
    }

    /** Starts what the app asked for, then tears down the activities that finished. */
    public void follow() {
        List<Intent> pending = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            pending.add(i);
        }
        // Robolectric hands the last one out first; Android starts them in the order asked.
        Collections.reverse(pending);
        for (Intent intent : pending) {
            started.add(intent);
            start(intent);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                if (!stopped.remove(c)) {
                    c.pause().stop();
                }
                c.destroy();
            }
        }
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && stopped.remove(top)) {
            top.restart().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("AppDriver: nothing in the app handles " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("AppDriver: no class " + component.getClassName());
            return;
        }
        System.out.println("AppDriver: starting " + cls.getName());
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        if (below != null && !below.get().isFinishing()) {
            below.stop();
            stopped.add(below);
        }
    }
}
