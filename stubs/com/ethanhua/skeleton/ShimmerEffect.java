// Stand-in for Skeleton (com.ethanhua.skeleton: the shimmer of its skeleton views).
package com.ethanhua.skeleton;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** A pulse of the skeleton's opacity, one cycle per duration. */
final class ShimmerEffect {

    static void start(View view, int duration) {
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
        pulse.setDuration(duration);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        view.startAnimation(pulse);
    }

    private ShimmerEffect() {
    }
}
