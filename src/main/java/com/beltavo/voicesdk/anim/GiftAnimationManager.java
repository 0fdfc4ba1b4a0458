/*
 * Queues gift banners and shows them in a host container, at most two at a time, each removed
 * after three seconds. All state is static. init stores a weak reference to the activity and
 * clears the queue, addGiftContainer sets the target layout, and addAnimalMessage enqueues and
 * calls showNext. showNext inflates the next banner only when an activity, a container and a free
 * slot exist; each banner's delayed removal calls showNext again, so the queue drains. release
 * cancels pending removals and clears everything.
 */
package com.beltavo.voicesdk.anim;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicesdk.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * 礼物横幅动画：消息排队，容器里同时最多显示 MAX_SHOW 条，每条停留 SHOW_TIME 毫秒
 */
public class GiftAnimationManager {
    private static final int MAX_SHOW = 2;
    private static final long SHOW_TIME = 3000;

    /**
     * Held weakly so the static field does not keep a finished activity alive; once it is cleared,
     * showNext stops.
     */
    private static WeakReference<Activity> activityRef;
    private static LinearLayout giftContainer;
    private static final LinkedList<AnimMessage> queue = new LinkedList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Activity activity) {
        activityRef = new WeakReference<>(activity);
        queue.clear();
    }

    public static void addGiftContainer(LinearLayout container) {
        giftContainer = container;
    }

    /**
     * Call on the main thread, since showNext adds views to the container.
     */
    public static void addAnimalMessage(AnimMessage message) {
        queue.add(message);
        showNext();
    }

    private static void showNext() {
        Activity activity = activityRef == null ? null : activityRef.get();
        // A full container leaves the message queued: three quick messages show two at once, and
        // the third appears when the first is removed 3000 ms later.
        if (activity == null || giftContainer == null || queue.isEmpty()
                || giftContainer.getChildCount() >= MAX_SHOW) {
            return;
        }
        AnimMessage message = queue.poll();
        View view = LayoutInflater.from(activity).inflate(R.layout.item_gift_anim_vs, giftContainer, false);
        ((TextView) view.findViewById(R.id.iga_tv_name)).setText(message.getUserName());
        ((TextView) view.findViewById(R.id.iga_tv_gift)).setText(String.format("送出 %s", message.getGiftName()));
        ((TextView) view.findViewById(R.id.iga_tv_count)).setText(String.format("x%d", message.getGiftNum()));
        ImageLoadEngine engine = VoiceConfig.getInstance().getImageLoadEngine();
        if (engine != null) {
            engine.load(activity, message.getAvatar(), (ImageView) view.findViewById(R.id.iga_iv_avatar), R.mipmap.voice_sdk_def_icon);
            engine.load(activity, message.getGiftIcon(), (ImageView) view.findViewById(R.id.iga_iv_gift));
        }
        // Copied to a local so the delayed removal targets the layout this banner was added to,
        // even if addGiftContainer replaces it meanwhile.
        LinearLayout container = giftContainer;
        container.addView(view);
        handler.postDelayed(() -> {
            container.removeView(view);
            showNext();
        }, SHOW_TIME);
    }

    public static void release() {
        // Pending callbacks are removed first, so no delayed removal can call showNext after the
        // state is cleared.
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        if (giftContainer != null) {
            giftContainer.removeAllViews();
        }
        giftContainer = null;
        activityRef = null;
    }
}
