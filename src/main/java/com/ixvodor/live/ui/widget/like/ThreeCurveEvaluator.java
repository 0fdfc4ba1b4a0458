/*
 * Interpolates a point along a cubic Bézier curve from the animator's start value, through the two
 * control points fixed at construction, to its end value. evaluate builds a new PointF for each
 * frame, weighting the four points by (1-t)^3, 3(1-t)^2 t, 3(1-t)t^2 and t^3.
 */
package com.ixvodor.live.ui.widget.like;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class ThreeCurveEvaluator implements TypeEvaluator<PointF> {

    //两个中间控制点
    private final PointF mControlP1;
    private final PointF mControlP2;

    /**
     * @param mControlP1 P1 控制点
     * @param mControlP2 P2 控制点
     */
    public ThreeCurveEvaluator(PointF mControlP1, PointF mControlP2) {
        this.mControlP1 = mControlP1;
        this.mControlP2 = mControlP2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        PointF pointF = new PointF();

        // At t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125, so start x 0, controls 100 and
        // 200 and end 300 give x = 150.
        pointF.x = (float) Math.pow(1 - t, 3) * startValue.x

                + (float) Math.pow(1 - t, 2) * 3 * t * mControlP1.x

                + (float) Math.pow(t, 2) * ((1 - t) * 3) * mControlP2.x

                + (float) Math.pow(t, 3) * endValue.x;

        pointF.y = (float) Math.pow(1 - t, 3) * startValue.y

                + (float) Math.pow(1 - t, 2) * 3 * t * mControlP1.y

                + 3 * (1 - t) * t * t * mControlP2.y

                + (float) Math.pow(t, 3) * endValue.y;
        return pointF;
    }
}
