package com.ixvodor.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Runs the app's activities under Robolectric the way the system would: starts the launcher from
 * the manifest, lets the main looper run, starts every activity the app asks for (on top of the
 * one that asked), and pauses, stops and destroys activities as they are covered or finish. An
 * activity that finishes hands its setResult to the one that started it with
 * startActivityForResult. While a driver lives, bindService creates the manifest's service, calls
 * its onBind and hands that binder to the connection (Robolectric alone hands null), startService
 * creates the service once and calls its onStartCommand, and frames come at a device's pace: one
 * every 16 ms of the looper's clock.
 */
public class AppDriver {

    /** Fake time the looper moves on per step, and real time waited per step for the network. */
    private static final long STEP_MS = 100;
    private static final long REAL_STEP_MS = 20;
    /** A device's frame: 60 per second. */
    private static final long FRAME_MS = 16;
    /** Robolectric's switch for bindService to create the service and bind it for real. */
    private static final String REAL_SERVICES = "robolectric.bindRealServices";

    private final Application app = RuntimeEnvironment.getApplication();
    /** Back stack, top last. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Every intent the app started, in the order it started them. */
    public final List<Intent> started = new ArrayList<>();
    /** Activities covered by another one (paused and stopped). */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** For each activity the driver started on the app's asking: the intent, request code and asker. */
    private final Map<ActivityController<? extends Activity>, ShadowActivity.IntentForResult> requests = new HashMap<>();
    private final Map<ActivityController<? extends Activity>, ActivityController<? extends Activity>> askers = new HashMap<>();
    /** Results waiting for their activity to come back to the top. */
    private final Map<ActivityController<? extends Activity>, List<Runnable>> results = new HashMap<>();
    /** Services the app started with startService: one instance each, as on Android. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    /** Every driver made in this test, for destroyAll. */
    private static final List<AppDriver> DRIVERS = new ArrayList<>();

    public AppDriver() {
        DRIVERS.add(this);
        System.setProperty(REAL_SERVICES, "true");
        // a frame when the looper's clock reaches it, not at once on every request for one
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(FRAME_MS));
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
            for (ServiceController<? extends Service> s : driver.services.values()) {
                s.destroy();
            }
            driver.services.clear();
        }
        DRIVERS.clear();
        System.clearProperty(REAL_SERVICES);
        ShadowChoreographer.reset();
        // ButterKnife turns clicks back on with a post to the clicked view; a view that a paced
        // frame never attached keeps that post, so later tests' clicks would all be swallowed
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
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
        // frame by frame, so that each vsync comes at its time
        for (long t = 0; t < STEP_MS; t += FRAME_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(FRAME_MS, STEP_MS - t)));
        }
        follow();
        Thread.sleep(REAL_STEP_MS);
    }

    /** Starts what the app asked for, then tears down the activities that finished. */
    public void follow() {
        ActivityController<? extends Activity> asker = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        List<ShadowActivity.IntentForResult> pending = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            // the same start, with its request code (-1 for a plain startActivity)
            ShadowActivity.IntentForResult r = asker == null ? null
                    : shadowOf(asker.get()).getNextStartedActivityForResult();
            pending.add(r != null && r.intent == i ? r : new ShadowActivity.IntentForResult(i, -1));
        }
        // Robolectric hands the last one out first; Android starts them in the order asked.
        Collections.reverse(pending);
        for (ShadowActivity.IntentForResult r : pending) {
            started.add(r.intent);
            if (start(r.intent) && asker != null) {
                ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
                requests.put(c, r);
                askers.put(c, asker);
            }
        }
        followServices();
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                if (!stopped.remove(c)) {
                    c.pause().stop();
                }
                keepResult(c);
                c.destroy();
            }
        }
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && stopped.remove(top)) {
            // as on Android: onRestart, onStart, onActivityResult, onResume
            top.restart();
            deliverResults(top);
            top.resume();
        } else if (top != null) {
            deliverResults(top);
        }
    }

    /**
     * Creates (once) and starts each service of the app that the app started, and destroys those
     * it stopped. Robolectric lists bound services among the started ones: a service that
     * bindService has bound (Robolectric keeps its record) is left to the binding.
     */
    @SuppressWarnings("unchecked")
    private void followServices() {
        Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
        Map<ComponentName, ?> bound = ReflectionHelpers.getField(
                ReflectionHelpers.getField(instrumentation, "realBoundServices"), "records");
        List<Intent> asked = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            asked.add(i);
        }
        Collections.reverse(asked);
        for (Intent intent : asked) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null || !app.getPackageName().equals(info.serviceInfo.packageName)
                    || bound.containsKey(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name))) {
                continue;
            }
            ServiceController<? extends Service> s = services.get(info.serviceInfo.name);
            if (s == null) {
                try {
                    s = Robolectric.buildService((Class<? extends Service>) Class.forName(info.serviceInfo.name), intent);
                } catch (ClassNotFoundException e) {
                    System.out.println("AppDriver: no class " + info.serviceInfo.name);
                    continue;
                }
                System.out.println("AppDriver: starting service " + info.serviceInfo.name);
                services.put(info.serviceInfo.name, s.create());
            }
            s.withIntent(intent).startCommand(0, ++startId);
        }
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            ResolveInfo info = app.getPackageManager().resolveService(i, 0);
            ServiceController<? extends Service> s = info == null ? null : services.remove(info.serviceInfo.name);
            if (s != null) {
                s.destroy();
            }
        }
    }

    /** A finished activity started for a result: its result goes to the one that asked. */
    private void keepResult(ActivityController<? extends Activity> finished) {
        ShadowActivity.IntentForResult request = requests.remove(finished);
        ActivityController<? extends Activity> asker = askers.remove(finished);
        if (request == null || request.requestCode < 0 || !stack.contains(asker)) {
            return;
        }
        int code = shadowOf(finished.get()).getResultCode();
        Intent data = shadowOf(finished.get()).getResultIntent();
        results.computeIfAbsent(asker, k -> new ArrayList<>())
                .add(() -> shadowOf(asker.get()).receiveResult(request.intent, code, data));
    }

    private void deliverResults(ActivityController<? extends Activity> c) {
        List<Runnable> waiting = results.remove(c);
        if (waiting != null) {
            for (Runnable r : waiting) {
                r.run();
            }
        }
    }

    /** Starts the activity on top of the stack; false when nothing in the app handles the intent. */
    @SuppressWarnings("unchecked")
    private boolean start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("AppDriver: nothing in the app handles " + intent);
                return false;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("AppDriver: no class " + component.getClassName());
            return false;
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
        return true;
    }
}
