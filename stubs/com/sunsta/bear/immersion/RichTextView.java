// Stand-in for com.sunsta.bear.immersion.RichTextView of the sunsta "bear" library (not served):
// compound drawable helpers for a TextView.
package com.sunsta.bear.immersion;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class RichTextView {

    private RichTextView() {
    }

    /**
     * Shows the drawable at its own size left of the text; the other compound drawables are
     * removed.
     */
    public static void setPictureLeft(TextView textView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}
