/*
 * Renders a row of milestone treasure boxes for one guess and lets a logged-in user claim a box
 * once its progress reaches its target. Each box's look comes from its claim status, its current
 * versus needed count, the login state and the guess status, where guess status 3 or 4 blocks
 * claiming. setGuessInfo and setRecyclerView must be called before binding. A claim disables the
 * box and calls the server through AnchorImpl; on success it marks the milestone claimed, redraws
 * every row, posts an EventBus message and opens GuessAwardDialog.
 */
package com.ixvodor.live.ui.guessing.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.GuessListBean;
import com.ixvodor.live.modle.GuessPrizeInfo;
import com.ixvodor.live.modle.GuessTaskInfo;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.guessing.GuessAwardDialog;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RewardListAdapter extends BaseQuickAdapter<GuessTaskInfo.TemplateTabListDTO, BaseViewHolder> {

    private Context mContext;
    /**
     * Width of the first row, recorded once it has laid out and used to split the remaining width
     * among the other rows.
     */
    private int firstWidth;
    private RecyclerView recyclerView;
    private GuessListBean.DataListBean guessInfo;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    public RewardListAdapter(List<GuessTaskInfo.TemplateTabListDTO> templateTabList, Context mContext) {
        super(R.layout.item_reward_list, templateTabList);
        this.mContext = mContext;

    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setGuessInfo(GuessListBean.DataListBean guessInfo) {
        this.guessInfo = guessInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessTaskInfo.TemplateTabListDTO templateTabListDTO) {

        // The progress bar is gone on the first row and visible on every later one.
        helper.setGone(R.id.progressView,!(helper.getAdapterPosition() == 0));

        // Condition 1 labels the target as a number of people; any other value labels it in gold
        // diamonds.
        if (guessInfo.getGuessTaskInfo().getCondition() == 1) {
            helper.setText(R.id.currentCompleteNum,String.format("%s人", templateTabListDTO.getNeedCompleteNum()));
        } else {
            helper.setText(R.id.currentCompleteNum,String.format("%s金钻", templateTabListDTO.getNeedCompleteNum()));
        }
        // Read once per bind; the click listener below uses this captured value rather than a
        // fresh read.
        int guessStatus = guessInfo.getGuessInfo().getGuessStatus();
        // Receive status 2 takes priority over the progress check and shows the open box with a
        // red bar.
        if (templateTabListDTO.getReceiveStatus() == 2) {
            helper.setImageResource(R.id.treasureBoxImage,R.mipmap.treasure_box_open);
            helper.setBackgroundColor(R.id.progressView, Color.parseColor("#FF3434"));
        } else if (templateTabListDTO.getCurrentCompleteNum() >= templateTabListDTO.getNeedCompleteNum() && SignOutUtil.getIsLogin() && guessStatus != 3 && guessStatus != 4 ) {

            // Reached, logged in and guess status other than 3 or 4: the claimable box image is
            // loaded through GlideUtil, with a red bar.
            GlideUtil.setImg(mContext, R.mipmap.receive_treasure_box_open, ((ImageView) helper.getView(R.id.treasureBoxImage)), R.mipmap.receive_treasure_box_open);
            helper.setBackgroundColor(R.id.progressView, Color.parseColor("#FF3434"));

        } else {
            helper.setImageResource(R.id.treasureBoxImage,R.mipmap.treasure_box);
            // A reached target still turns the bar red when claiming is blocked; a box at 12 of 10
            // while logged out shows red with the closed box.
            if (templateTabListDTO.getCurrentCompleteNum() >= templateTabListDTO.getNeedCompleteNum()) {
                helper.setBackgroundColor(R.id.progressView, Color.parseColor("#FF3434"));
            } else {
                helper.setBackgroundColor(R.id.progressView, Color.parseColor("#EDEDED"));
            }
        }

        helper.getView(R.id.treasureBoxImage).setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(helper.getView(R.id.treasureBoxImage));
            if (!SignOutUtil.getIsLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                // Claims only when the target is reached and the guess status is neither 3 nor 4;
                // otherwise the tap does nothing.
                if (templateTabListDTO.getCurrentCompleteNum() >= templateTabListDTO.getNeedCompleteNum() && guessStatus != 3 && guessStatus != 4 ) {
                    receiveGuessPrize(templateTabListDTO, helper);
                }
            }
        });


        ViewGroup.LayoutParams layoutParams;
        layoutParams = helper.itemView.getLayoutParams();
        // Sizing is posted so it runs after layout, once the first row and the RecyclerView have
        // measured widths.
        helper.itemView.post(() -> {
            if (helper.getLayoutPosition() == 0) {
                firstWidth = helper.itemView.getWidth();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // Later rows share the remaining width equally: a RecyclerView width of 1000,
                // first row 200 and 5 items give (1000 - 200) / 4 = 200 each. This branch runs
                // only for rows past the first, so the item count is at least 2 and the divisor is
                // never zero.
                layoutParams.width = (recyclerView.getMeasuredWidth() - firstWidth) / (getItemCount() - 1);
            }
            helper.itemView.setLayoutParams(layoutParams);
        });

    }

    /**
     * 领取竞猜里程碑奖励
     */
    public void receiveGuessPrize(GuessTaskInfo.TemplateTabListDTO item, BaseViewHolder helper) {
        // Disabled while the request is in flight to block repeat taps; both callbacks enable it
        // again.
        helper.getView(R.id.treasureBoxImage).setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("guessId", guessInfo.getGuessInfo().getGuessId());
        params.put("templateTabId", item.getTemplateTabId());
        params.put("userId", guessInfo.getUserInfo().getUid());

        mAnchorImpl.ReceiveGuessPrize(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                helper.getView(R.id.treasureBoxImage).setEnabled(true);
                NetJsonBean<GuessPrizeInfo> infoBean = (NetJsonBean<GuessPrizeInfo>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<GuessPrizeInfo>>() {
                }.getType());
                if (infoBean.isSuccess() ) {
                    // The local item is updated only when the server does not already report
                    // status 2; the award dialog opens in both cases.
                    if (infoBean.getData().getReceiveStatus() !=2) {
                        item.setReceiveStatus(2);
                        notifyDataSetChanged();
                        // Posts a MessageEvent with code 162 on the default bus so subscribers can
                        // react to the claim.
                        EventBus.getDefault().post(new MessageEvent(162));
                    }
                    // Casts mContext to FragmentActivity, so the adapter must be created with such
                    // an activity as its context.
                    GuessAwardDialog.newInstance(infoBean.getData()).show(((FragmentActivity) mContext).getSupportFragmentManager(), "guessAwardDialog");
                } else {
                    Toast.makeText(mContext, infoBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String json) {
                helper.getView(R.id.treasureBoxImage).setEnabled(true);
                // The raw fault string is used as the toast text.
                Toast.makeText(mContext, json, Toast.LENGTH_SHORT).show();
            }
        }));
    }

}
