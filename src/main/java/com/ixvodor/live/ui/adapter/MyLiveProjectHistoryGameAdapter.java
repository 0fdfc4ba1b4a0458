/*
 * Shows a list of Plan records as history rows in a RecyclerView, through a base adapter that gets
 * the context, the list and the row holder from the overridden hooks. bindViewData turns each
 * plan's status string into a result label and colour, and fills in the creation time, the event
 * name and the plan content with spaces removed. A tap on a row reaches the inherited item click
 * listener with that row's position. The list is kept by reference, so the caller's list is the
 * one read on each bind.
 */
package com.ixvodor.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseRcvAdapter;
import com.ixvodor.live.modle.response.Plan;
import com.ixvodor.live.utils.TimeUtil;

import java.util.List;

public class MyLiveProjectHistoryGameAdapter extends BaseRcvAdapter {

    private Context context;

    private List<Plan> mPlanList;

    private boolean isAnchor;

    public MyLiveProjectHistoryGameAdapter(Context context, List<Plan> planList){
        this.context = context;
        this.mPlanList = planList;
    }

    public void setAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        // Sets the inherited itemClickListener field. Each row's click handler reads this field
        // when the row is tapped, so a listener set after binding still receives clicks.
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected List getObjectList() {
        return mPlanList;
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(int viewType) {
        // Inflated with no parent, so the root of item_my_project_history has no parent to resolve
        // its layout attributes against.
        return new ItemViewHolder(View.inflate(context, R.layout.item_my_project_history, null));
    }

    @Override
    protected void bindViewData(RecyclerView.ViewHolder holder, int position){

        if (holder instanceof ItemViewHolder) {

            // When the list is empty, nothing in the holder is changed.
            if (!mPlanList.isEmpty()) {

                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                Plan plan = mPlanList.get(position);
                String planStatus = plan.getPlanStatus();
                // The literal comes first in each comparison, so a null status raises no exception
                // and falls through to the final else.
                if ("win".equals(planStatus)) {
                    itemHolder.tv_project_result.setText("赢 W");
                    itemHolder.tv_project_result.setTextColor(getContext().getResources().getColor(R.color.c_FF3945));
                } else if ("lose".equals(planStatus)) {
                    itemHolder.tv_project_result.setText("输 L");
                    itemHolder.tv_project_result.setTextColor(getContext().getResources().getColor(R.color.c_3D3D3D));
                } else if ("draw".equals(planStatus)) {
                    itemHolder.tv_project_result.setText("平 D");
                    itemHolder.tv_project_result.setTextColor(getContext().getResources().getColor(R.color.c_009933));
                } else if ("processing".equals(planStatus)) {
                    itemHolder.tv_project_result.setText("进行中");
                    itemHolder.tv_project_result.setTextColor(getContext().getResources().getColor(R.color.c_49A3FF));
                } else {
                    // An unknown or null status clears the label and leaves the text colour
                    // unchanged.
                    itemHolder.tv_project_result.setText("");
                }
                itemHolder.tv_project_time.setText(TimeUtil.timestampToStr(plan.getPlanCreateTime()));
                itemHolder.tv_project_team.setText(plan.getEventName());
                // replaceAll treats " " as a regex that matches each plain space, so "A vs B"
                // becomes "AvsB". The content must be non-null here.
                itemHolder.tv_project_recommend.setText(plan.getPlanContent().replaceAll(" ",""));

                // A new listener is attached on every bind and keeps the position from that bind.
                itemHolder.planLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemClickListener!=null){
                            itemClickListener.itemClick(position);
                        }
                    }
                });
                // This list always hides the check row, whatever the anchor flag says.
                itemHolder.planCheckLL.setVisibility(View.GONE);

            }

        }
    }


    /**
     * Looks up each row view once by id when the holder is created, so binding needs no further
     * searches.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_project_time;
        private TextView tv_project_team;
        private TextView tv_project_recommend;
        private TextView tv_project_result;
        private LinearLayout planLayout;
        private LinearLayout planCheckLL;
        private Button planCheck;
        public ItemViewHolder(View view) {
            super(view);
            tv_project_time = view.findViewById(R.id.tv_project_time);
            tv_project_team = view.findViewById(R.id.tv_project_team);
            tv_project_recommend = view.findViewById(R.id.tv_project_recommend);
            tv_project_result = view.findViewById(R.id.tv_project_result);
            planLayout = view.findViewById(R.id.planLayout);
            planCheckLL = view.findViewById(R.id.planCheckLL);
            planCheck = view.findViewById(R.id.planCheck);
        }
    }

}
