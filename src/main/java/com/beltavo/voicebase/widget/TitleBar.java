/*
 * Title bar built in code: a 44 dp back button on the start side, a centred 17 sp black title read
 * from the layout's android:text, and a 44 dp icon button on the end side. The back button
 * finishes the hosting Activity; the end icon stays hidden until a click listener is set. Getters
 * and setters let screens change the title, background and back tint after inflation.
 */
package com.beltavo.voicebase.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.beltavo.voicebase.utils.SizeUtils;
import com.ixvodor.live.R;

/**
 * 标题栏：左侧返回（关闭所在界面），中间标题（布局里的 android:text），右侧图标按钮（设置点击监听后显示）
 */
public class TitleBar extends FrameLayout {

    /**
     * Attributes are read by namespace because this view declares no styleable attributes of its
     * own.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final ImageView back;
    private final TextView title;
    private final ImageView rightIcon;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pixel size shared by the back and right buttons, so both tap areas are square.
        int size = SizeUtils.dp2px(44);
        back = new ImageView(context);
        back.setImageResource(R.drawable.voicebase_title_back);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(v -> {
            // Only finishes when the view's context is itself an Activity; a wrapped context makes
            // the button do nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        addView(back, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));

        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        if (attrs != null) {
            // A resource reference such as @string/x is resolved first; a literal text attribute
            // is used when there is no resource id.
            int textRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            title.setText(textRes != 0 ? context.getString(textRes) : attrs.getAttributeValue(ANDROID_NS, "text"));
        }
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightIcon = new ImageView(context);
        // Placeholder icon; screens replace it through the view returned by findViewById or their
        // own layout.
        rightIcon.setImageResource(R.drawable.placeholder_icon);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER);
        rightIcon.setVisibility(GONE);
        addView(rightIcon, new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public ImageView getBack() {
        return back;
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setBg(int color) {
        setBackgroundColor(color);
    }

    public void setBackIconColor(int color) {
        ImageViewCompat.setImageTintList(back, ColorStateList.valueOf(color));
    }

    public void setOnRightIconButtonClickListener(OnClickListener listener) {
        // Setting any listener, including null, makes the icon visible.
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setOnClickListener(listener);
    }
}
