/*
 * A vertical layout with a row of equal-width coin cells and a button below it. setCoins rebuilds
 * the cells. Tapping a cell calls select, which recolours every cell and stores the tapped cell's
 * text, which getCoinNum returns. The button's visibility is the only part of the button that is
 * exposed.
 */
package com.ixvodor.live.ui.pushorder.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 付费金额选择：一排钻石数可选一个，getCoinNum 返回选中的数（未选为空串）；
 * 末尾的按钮可由 setButtonVisibility 隐藏。
 */
public class RewardView extends LinearLayout {

    private final LinearLayout coinRow;
    private final Button button;
    /**
     * Stays an empty string until a cell is tapped, and each setCoins call resets it.
     */
    private String coinNum = "";

    public RewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        coinRow = new LinearLayout(context);
        // The row is added before the button, so it sits above the button.
        addView(coinRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        button = new Button(context);
        button.setText("打赏");
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCoins(int[] coins) {
        // Removes the old cells so that repeated calls replace the row instead of appending to it.
        coinRow.removeAllViews();
        // The old selection is cleared because the cell it came from was just removed.
        coinNum = "";
        for (int coin : coins) {
            TextView tv = new TextView(getContext());
            tv.setText(String.valueOf(coin));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 20, 0, 20);
            tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
            // The lambda captures this tv, so select knows which cell was tapped.
            tv.setOnClickListener(v -> select(tv));
            // A width of 0 with weight 1 splits the row evenly; for example, 4 coins get a quarter
            // each.
            coinRow.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void select(TextView selected) {
        // The cast holds because setCoins adds only TextViews to coinRow.
        for (int i = 0; i < coinRow.getChildCount(); i++) {
            TextView tv = (TextView) coinRow.getChildAt(i);
            tv.setSelected(tv == selected);
            tv.setBackgroundColor(Color.parseColor(tv == selected ? "#FB8C00" : "#F5F5F5"));
        }
        // Stores the text the cell shows, which is String.valueOf(coin); for example, a coin of 50
        // gives "50".
        coinNum = selected.getText().toString();
    }

    public String getCoinNum() {
        return coinNum;
    }

    /**
     * Takes the View visibility constants, such as View.GONE.
     */
    public void setButtonVisibility(int visibility) {
        button.setVisibility(visibility);
    }

}
