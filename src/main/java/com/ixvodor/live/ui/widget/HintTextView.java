/*
 * Text view that shows a placeholder in a hint color whenever it has no real content. isHint
 * records which one is shown, so getTextContent returns an empty string while the placeholder is
 * displayed.
 */
package com.ixvodor.live.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.jasonutil.util.StringUtils;
import com.ixvodor.live.R;

public class HintTextView extends AppCompatTextView {
    private Context mContext;

    private int hintColor;
    private String hintText;
    /**
     * Starts true, so getTextContent returns an empty string until setMyText stores non-empty
     * text.
     */
    private boolean isHint = true;
    private int textColor;

    public HintTextView(Context context) {
        // Skips init, so the hint text stays null and both colors stay 0.
        super(context);
    }

    public HintTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        this.mContext = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HintText);
            // Attributes are read by index: 0 is the hint color, 1 the hint text and 2 the text
            // color, with gray1 and black1 as color defaults.
            hintColor = typedArray.getColor(0,
                    mContext.getResources().getColor(R.color.gray1));
            hintText = typedArray.getString(1);

            textColor = typedArray.getColor(2,
                    mContext.getResources().getColor(R.color.black1));

            typedArray.recycle();
        }


        if (!StringUtils.isEmpty(hintText))
            setHint();
    }

    public String getTextContent() {
        if (isHint) {
            return "";
        }
        return getText().toString();
    }

    public void setHint(String text) {
        if (StringUtils.isEmpty(text))
            return;

        // Replaces the stored hint, so later setHint() calls and empty setMyText calls show this
        // text.
        this.hintText = text;
        setText(text);
        setTextColor(hintColor);
        isHint = true;
    }

    public void setHint() {
        if (StringUtils.isEmpty(hintText))
            return;

        setText(hintText);
        setTextColor(hintColor);
        isHint = true;
    }

    public void setMyText(String text) {
        if (StringUtils.isEmpty(text)) {
            setHint();
            // Set even when setHint() returned early for lack of a stored hint; the previous text
            // then stays visible, but getTextContent reports it as empty.
            isHint = true;
        } else {
            setText(text);
            setTextColor(textColor);

            isHint = false;
        }
    }
}
