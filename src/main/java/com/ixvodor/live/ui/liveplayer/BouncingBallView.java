/*
 * Shows an animated GIF that travels diagonally inside its parent view and bounces off the edges.
 * start() waits for layout, clamps the view inside the parent, then runs a per-frame loop that
 * moves it by dx and dy each frame. stop(), or detaching from the window, ends the loop through
 * the running flag.
 */
package com.ixvodor.live.ui.liveplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.ixvodor.live.R;

public class BouncingBallView extends AppCompatImageView {

    private static final int DEFAULT_SPEED_DP = 1;

    /**
     * Pixels moved per frame on each axis; the sign gives the direction and flips at each wall.
     */
    private float dx;
    private float dy;
    private boolean running;

    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }

            moveOneFrame();
            postOnAnimation(this);
        }
    };

    public BouncingBallView(Context context) {
        super(context);
        init();
    }

    public BouncingBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BouncingBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // One dp per frame, never below one pixel; at density 3 the ball moves 3 px on each axis
        // every frame.
        dx = Math.max(1f, DEFAULT_SPEED_DP * density);
        dy = dx;
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setClickable(true);
        Glide.with(this)
                .asGif()
                .load(R.drawable.caise_football)
                .into(this);
    }

    public void start() {
        if (running) {
            return;
        }

        running = true;
        // Posted so the parent and this view are measured before clamping; removing the runnable
        // first keeps a single frame loop running.
        post(new Runnable() {
            @Override
            public void run() {
                keepInsideParent();
                removeCallbacks(animator);
                postOnAnimation(animator);
            }
        });
    }

    public void stop() {
        running = false;
        removeCallbacks(animator);
    }

    private void moveOneFrame() {
        View parent = getParentView();
        // Before the parent is laid out its size is 0, so this frame is skipped but the loop keeps
        // going.
        if (parent == null || parent.getWidth() <= 0 || parent.getHeight() <= 0) {
            return;
        }

        float nextX = getX() + dx;
        float nextY = getY() + dy;
        // Example: a parent 1000 px wide and a 100 px view give maxX 900. At x 898 with dx 3,
        // nextX 901 is clamped to 900 and dx becomes -3.
        int maxX = Math.max(0, parent.getWidth() - getWidth());
        int maxY = Math.max(0, parent.getHeight() - getHeight());

        if (nextX <= 0) {
            nextX = 0;
            dx = Math.abs(dx);
        } else if (nextX >= maxX) {
            nextX = maxX;
            dx = -Math.abs(dx);
        }

        if (nextY <= 0) {
            nextY = 0;
            dy = Math.abs(dy);
        } else if (nextY >= maxY) {
            nextY = maxY;
            dy = -Math.abs(dy);
        }

        setX(nextX);
        setY(nextY);
    }

    private void keepInsideParent() {
        View parent = getParentView();
        if (parent == null) {
            return;
        }

        int maxX = Math.max(0, parent.getWidth() - getWidth());
        int maxY = Math.max(0, parent.getHeight() - getHeight());
        setX(Math.max(0, Math.min(getX(), maxX)));
        setY(Math.max(0, Math.min(getY(), maxY)));
    }

    private View getParentView() {
        ViewParent parent = getParent();
        return parent instanceof View ? (View) parent : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
