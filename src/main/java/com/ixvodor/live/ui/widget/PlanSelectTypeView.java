/*
 * Builds a horizontal row of selectable text tabs from a string array and tracks which one is
 * chosen. setView puts one TextView per entry into the inflated contentView container and styles
 * index 0 as selected. Each tap restyles every tab so that only the tapped one has the red
 * background. It also stores the tapped index in currentPosition and reports it through the
 * optional CallBack, and getCurrentPosition reads that same index.
 */
package com.ixvodor.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.ixvodor.live.R;

import java.util.ArrayList;
import java.util.List;

public class PlanSelectTypeView extends LinearLayout {

    private Context mContext;
    private LinearLayout layout;
    /**
     * Tabs created by setView, in creation order; the click handler walks this list to restyle
     * every tab.
     */
    private List<TextView> views=new ArrayList<TextView>();
    /**
     * Index of the selected tab. It starts at 0, which matches the tab setView highlights first,
     * and only clicks change it.
     */
    private int currentPosition;
    private CallBack callBack;
    public PlanSelectTypeView(Context context) {
        super(context);
        this.initView(context);
    }

    public PlanSelectTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public PlanSelectTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context){
        this.mContext = context;
        // Inflation must finish before findViewById, because contentView is the container that
        // setView fills.
        inflate(context,R.layout.view_plan_select_type,this);
        layout = (LinearLayout) findViewById(R.id.contentView);
    }

    public void setView(final String[] list){
        // One params object is shared by every tab: 53x25 dp with a 10 dp left margin, converted
        // to pixels for the current screen density.
        LayoutParams layoutParams = new LayoutParams(SizeUtils.dp2px(53), SizeUtils.dp2px(25));
        layoutParams.setMargins(SizeUtils.dp2px(10),0,0,0);
        for (int i=0;i<list.length;i++){
            TextView textView = new TextView(mContext);
            textView.setLayoutParams(layoutParams);
            textView.setText(list[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            // The tag carries the index that the click handler reads back, e.g. the third entry
            // gets tag 2.
            textView.setTag(i);
                if(i==0){
                    textView.setBackgroundResource(R.drawable.shape_red_r4);
                    textView.setTextColor(getResources().getColor(R.color.white));
                }else{
                    textView.setBackgroundResource(R.drawable.selector_plan_type_select);
                    textView.setTextColor(getResources().getColor(R.color.c_3C3C3C));
                }
                layout.addView(textView, layoutParams);
                views.add(textView);

                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping the second of three tabs gives tag 1: views[1] turns red with
                        // white text, the others go back to the grey selector style, and the
                        // callback receives 1.
                        currentPosition =(int)v.getTag();
                        if(currentPosition <list.length){
                            for (int i=0;i<views.size();i++){
                                TextView textView = views.get(i);
                                if(currentPosition ==i){
                                    textView.setBackgroundResource(R.drawable.shape_red_r4);
                                    textView.setTextColor(getResources().getColor(R.color.white));
                                }else{
                                    textView.setBackgroundResource(R.drawable.selector_plan_type_select);
                                    textView.setTextColor(getResources().getColor(R.color.c_3C3C3C));
                                }
                            }

                        }
                        // The callback is optional and is read at click time, so setCallBack may
                        // be called before or after setView.
                        if (callBack!=null){
                            callBack.onClickLister(currentPosition);
                        }
                    }
                });
        }
    }
    /**
     * Returns 0 until the user taps a tab.
     */
    public int getCurrentPosition(){
        return  currentPosition;
    }
    public interface CallBack{
        void onClickLister(int postion);
    }
    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }
}
