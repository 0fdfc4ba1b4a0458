/*
 * Binds each guessing round to a card that shows its state, reward pool, options, an optional task
 * reward strip, the user's bet record and a wager input, and places bets through AnchorImpl. A
 * full bind goes through convert. It fills the card and its nested option and reward lists,
 * restores the wager text kept on the model, attaches listeners and ends by refreshing the
 * countdown. A notify with any payload goes to updateCountdown alone. The typed amount and the
 * chosen option live on each item's guess info, so they survive view recycling and feed both
 * countpreWin and guessWager. A successful wager replaces the item's guess info and rebinds its
 * row if the item is still in the list.
 */
package com.ixvodor.live.ui.guessing.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.ConfirmDialog;
import com.ixvodor.live.modle.GuessListBean;
import com.ixvodor.live.modle.GuessTaskInfo;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.liveplayer.view.DensityUtils;
import com.ixvodor.live.ui.myaccount.ExchangeCenterActivity;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.SimpEditText;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GuessingAdapter extends BaseQuickAdapter<GuessListBean.DataListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * One request client per adapter; guessWager sends every bet through it.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Screen mode read at bind and click time. Mode 1 lets an avatar tap open the starter's live
     * room, and mode 3 adds the bet record section. Other values, including the default 0, do
     * neither.
     */
    private int optionType;
    /**
     * Receives taps on a whole card; while it is null those taps do nothing.
     */
    private ListClickListener mListener;

    /**
     * Rows are inflated from item_guessing, and data is the list later read back through
     * getData().
     */
    public GuessingAdapter(List<GuessListBean.DataListBean> data, Context mContext) {
        super(R.layout.item_guessing, data);
        this.mContext = mContext;
    }

    /**
     * Only stores the mode, without notifying. Rows already on screen keep their old layout until
     * they are bound again.
     */
    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    /**
     * Any non-empty payload list, whatever it holds, refreshes only the countdown text and
     * visibility. An empty list falls back to the library's full bind, which calls convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.size() > 0) {
            updateCountdown(holder, getData().get(position));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Reads the remaining time in milliseconds and shows it only while the round is running
     * (status 1), time is left and isBet is not 2. Example: 90061000 ms gives s = 90061, day 1,
     * hour 1, minute 1, second 1, shown as 1天01时01分01秒. 3661000 ms gives day 0 and shows
     * 01时01分01秒.
     */
    private void updateCountdown(BaseViewHolder holder, GuessListBean.DataListBean item) {
        int guessStatus = item.getGuessInfo().getGuessStatus();
        int isBet = item.getGuessInfo().getIsBet();
        if (guessStatus == 1) {
            holder.setGone(R.id.countTimeLayout, true);
            if (item.getGuessInfo().getCountDownTime() > 0 && isBet != 2) {
                long s = item.getGuessInfo().getCountDownTime() / 1000;
                long day = s / 86400;
                long hour = s % 86400 / 3600;
                long minute = s % 3600 / 60;
                long second = s % 60;
                DecimalFormat format = new DecimalFormat("00");

                if (day > 0) {
                    // 超过了一天的话展示天的字样
                    holder.setText(R.id.countTimeText, String.format("%s天%s时%s分%s秒", day, format.format(hour), format.format(minute), format.format(second)));
                } else {
                    holder.setText(R.id.countTimeText, String.format("%s时%s分%s秒", format.format(hour), format.format(minute), format.format(second)));
                }
            } else {
                holder.setGone(R.id.countTimeLayout, false);
            }
        } else {
            // 不是进行中时隐藏倒计时
            holder.setGone(R.id.countTimeLayout, false);
        }
    }

    /**
     * Holders are recycled, so each view touched here is set on every path; otherwise it would
     * keep the state of the item the holder showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, GuessListBean.DataListBean item) {
        // Marks the item currently bound to the input, so a watcher from an earlier bind ignores it.
        helper.getView(R.id.wagerSize).setTag(R.id.wagerSize, item);
        // Any exception inside this block, such as a null user info or a failed cast, is printed
        // and the rest of the block is skipped. The listeners attached below it are still set.
        try {
            GlideUtil.showNetCircleImg(mContext, item.getUserInfo().getAvatar(), helper.getView(R.id.avatar));
            helper.setText(R.id.userName, item.getUserInfo().getUsername() + "发起竞猜");
            helper.setText(R.id.dateFormat, item.getGuessInfo().getDateFormat());
            helper.setText(R.id.title, item.getGuessInfo().getTitle());
            String rewardPool = item.getGuessInfo().getRewardPool();
            SpannableString string = new SpannableString(String.format("累积奖池%s金钻", rewardPool));
            // 奖金池的颜色单独变一下
            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FF3434"));
            // The span starts at index 4, just after 累积奖池, and ends after the pool number plus the
            // two characters 金钻. Example: pool "100" gives 累积奖池100金钻 with a span from 4 to 9,
            // coloring 100金钻.
            string.setSpan(span1, 4, rewardPool.length() + 4 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            helper.setText(R.id.rewardPool, string);

            // 状态1进行中，2封盘中，3已作废，4已流局，5已结算
            int guessStatus = item.getGuessInfo().getGuessStatus();
            // This cast needs the label's background to be a GradientDrawable; its fill color is
            // then changed for each status.
            GradientDrawable gradientDrawable = (GradientDrawable) helper.<TextView>getView(R.id.guessingState).getBackground();
            // Hidden first so a recycled card does not keep a countdown from an earlier item; only
            // status 1 shows it again.
            helper.setGone(R.id.countTimeLayout, false);
            switch (guessStatus) {
                case 1:
                    helper.setText(R.id.guessingState, "进行中");
                    gradientDrawable.setColor(Color.parseColor("#20B915"));

                    // 进行中的才显示计算时间
                    helper.setGone(R.id.countTimeLayout, true);
                    break;
                case 2:
                    helper.setText(R.id.guessingState, "封盘中");
                    gradientDrawable.setColor(Color.parseColor("#FF3434"));
                    break;
                case 3:
                    helper.setText(R.id.guessingState, "已作废");
                    gradientDrawable.setColor(Color.parseColor("#6E6E6E"));
                    break;
                case 4:
                    helper.setText(R.id.guessingState, "已流局");
                    gradientDrawable.setColor(Color.parseColor("#6E6E6E"));
                    break;
                case 5:
                    helper.setText(R.id.guessingState, "已结算");
                    gradientDrawable.setColor(Color.parseColor("#E0E0E0"));
                    break;
            }

            // 获取竞猜选项
            List<GuessListBean.DataListBean.GuessInfoBean.OptionListBean> optionList = item.getGuessInfo().getOptionList();
            // The nested option list is set up once per holder. On later binds the existing
            // OptionListAdapter is reused and gets the new guess info before its option list, so
            // rows bind against the current guess.
            RecyclerView optionRv = (RecyclerView) helper.getView(R.id.optionRv);
            OptionListAdapter adapter;
            if (optionRv.getAdapter() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                optionRv.setLayoutManager(layoutManager);
                optionRv.setNestedScrollingEnabled(false);
                optionRv.setHasFixedSize(true);
                adapter = new OptionListAdapter(optionList, mContext);
                adapter.setGuessInfo(item.getGuessInfo());
                optionRv.setAdapter(adapter);
            } else {
                adapter = (OptionListAdapter) optionRv.getAdapter();
                adapter.setGuessInfo(item.getGuessInfo());
                adapter.setNewData(optionList);
            }

            // A new listener is attached on every bind, so clicks carry this bind's item, status
            // and adapter rather than those of an item the holder showed before.
            adapter.setOnItemClickListener(new GuessingAdapterItemClickListener(this, optionRv, guessStatus, item, adapter));

            GuessTaskInfo guessTaskInfo = item.getGuessTaskInfo();
            // The task reward strip shows only when task info exists and has at least one template
            // tab; otherwise it is hidden.
            if (guessTaskInfo != null && guessTaskInfo.getTemplateTabList() != null && guessTaskInfo.getTemplateTabList().size() > 0) {

                helper.setGone(R.id.rewardLayout, true);
                String minBetAmount = guessTaskInfo.getMinBetAmount();
                // Only the amount with 金钻 is red. Example: a minimum of 500 gives 本局下注达500金钻可领取奖励
                // with 500金钻 in red.
                SpanUtils.with(helper.getView(R.id.amountText))
                        .append("本局下注达")
                        .append(String.format("%s金钻", minBetAmount))
                        .setForegroundColor(Color.parseColor("#FF3434"))
                        .append("可领取奖励")
                        .create();

                // Condition 1 labels the goal by participant count; any other value labels it by
                // total amount.
                helper.setText(R.id.conditionText, guessTaskInfo.getCondition() == 1 ? "竞猜人数达" : "竞猜总额达");
                List<GuessTaskInfo.TemplateTabListDTO> rewardList = guessTaskInfo.getTemplateTabList();
                RecyclerView rewardRv = (RecyclerView) helper.getView(R.id.rewardRv);
                RewardListAdapter adapter2;
                if (rewardRv.getAdapter() == null) {
                    LinearLayoutManager rewardLayoutManager = new LinearLayoutManager(mContext);
                    rewardLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rewardRv.setLayoutManager(rewardLayoutManager);
                    rewardRv.setNestedScrollingEnabled(false);
                    adapter2 = new RewardListAdapter(rewardList, mContext);
                    // The reward adapter gets its RecyclerView only when first created. A reused
                    // adapter keeps that one and only receives the new item and list.
                    adapter2.setRecyclerView(rewardRv);
                    adapter2.setGuessInfo(item);
                    rewardRv.setAdapter(adapter2);

                } else {
                    adapter2 = (RewardListAdapter) rewardRv.getAdapter();
                    adapter2.setGuessInfo(item);
                    adapter2.setNewData(rewardList);
                }
            } else {
                helper.setGone(R.id.rewardLayout, false);
            }

            // 是否猜对 （0错误 1正确 2开奖中 3没下注）
            int guessResultStatus = item.getGuessInfo().getGuessResultStatus();
            switch (guessResultStatus) {
                case 0:
                    helper.setImageResource(R.id.guessResultStatus, R.mipmap.guessing_error_icon);
                    helper.setGone(R.id.guessResultStatus, true);
                    break;
                case 1:
                    helper.setImageResource(R.id.guessResultStatus, R.mipmap.guessing_correct);
                    helper.setGone(R.id.guessResultStatus, true);
                    break;
                case 2:
                    helper.setImageResource(R.id.guessResultStatus, R.mipmap.guessing_bet_icon);
                    helper.setGone(R.id.guessResultStatus, true);
                    break;
                case 3:
                    helper.setGone(R.id.guessResultStatus, false);
                    break;
            }

            // 是否已下注
            int isBet = item.getGuessInfo().getIsBet();
            // 1进行中 显示下注  封盘中不显示 并判断是否已下注
            helper.setGone(R.id.wagerLayout, guessStatus == 1 && isBet != 2);
            // isBet 0 labels the button 下注; any other value labels it 加码投注.
            helper.setText(R.id.wagerBtn, isBet == 0 ? "下注" : "加码投注");
            // 小标题
            helper.setText(R.id.litteTitle, item.getGuessInfo().getLitteTitle());
            // 参与人数
            helper.setText(R.id.participantCount, String.format("（本局已有%s人参与）", item.getGuessInfo().getParticipantCount()));

            // Mode 3 shows the user's stake and an outcome line that depends on status. The line
            // is hidden while the round is running or sealed, shows a refund note for status 3 or
            // 4, and shows the amount won or lost once settled (5).
            if (optionType == 3) {
                helper.setGone(R.id.resultLayout, true);
                helper.setGone(R.id.resultText, true);
                // 我的 - 竞猜记录 显示展示下注结果
                String betDiamond = item.getGuessInfo().getBetDiamond();
                SpannableString betString = new SpannableString(String.format("投注%s金钻", betDiamond));
                ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FF3434"));
                AbsoluteSizeSpan size = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 16));
                // Color and size cover only the amount, which starts after the two characters 投注
                // and ends before 金钻. Example: "50" gives 投注50金钻 with a span from 2 to 4.
                betString.setSpan(span2, 2, betDiamond.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                betString.setSpan(size, 2, betDiamond.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                helper.setText(R.id.bettingText, betString);
                switch (guessStatus) {
                    case 1:
                    case 2:
                        helper.setGone(R.id.resultText, false);
                        break;
                    case 3:
                        helper.setText(R.id.resultText, "本单作废金钻退回账户");
                        break;
                    case 4:
                        helper.setText(R.id.resultText, "本单流局金钻退回账户");
                        break;
                    case 5:
                        // Result 1 reads 赢取 and any other value reads 消耗. Both are two characters,
                        // so the amount again starts at index 2.
                        String winOrLose = guessResultStatus == 1 ? "赢取" : "消耗";
                        String settleDiamond = item.getGuessInfo().getSettleDiamond();
                        SpannableString recordString = new SpannableString(String.format("%s%s金钻", winOrLose, settleDiamond));
                        ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#FF3434"));
                        AbsoluteSizeSpan size2 = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 16));
                        recordString.setSpan(span3, 2, settleDiamond.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        recordString.setSpan(size2, 2, settleDiamond.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        helper.setText(R.id.resultText, recordString);
                        break;
                }
            } else {
                helper.setGone(R.id.resultLayout, false);
            }

            // 设置竞猜金钻数(数量)
            SimpEditText wagerSize = (SimpEditText) helper.getView(R.id.wagerSize);
            // The typed amount is kept on the guess info rather than in the view, so a recycled
            // input is refilled with this item's text or cleared. The cursor is moved to the end.
            if (!TextUtils.isEmpty(item.getGuessInfo().getEditTextString())) {
                // The tag already points at this item, so a watcher left from an earlier bind sees
                // a different item here and does not copy this text into that item.
                wagerSize.setText(item.getGuessInfo().getEditTextString());
                wagerSize.setSelection(item.getGuessInfo().getEditTextString().length());
            } else {
                wagerSize.setText("");
            }

            // Recomputes the expected win from the restored text and the chosen option.
            countpreWin(helper, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SimpEditText wagerSize = (SimpEditText) helper.getView(R.id.wagerSize);
        // Any focus change, gained or lost, opens the login screen while the user is logged out.
        wagerSize.setOnFocusChangeListener((view, hasFocus) -> {
            if (!SignOutUtil.getIsLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        });

        wagerSize.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables the bet button only when the field has text. This runs before the item
                // check, so it also runs for a watcher from an earlier bind.
                helper.getView(R.id.wagerBtn).setEnabled(editable.length() > 0);
                if (wagerSize.getTag(R.id.wagerSize) != item) {
                    return;
                }
                // Each edit is saved to the model, which is what guessWager later sends, and the
                // expected win is then recomputed.
                item.getGuessInfo().setEditTextString(editable.toString());
                countpreWin(helper, item);
            }
        });

        // A bet needs a chosen option, meaning an id other than 0; the amount field is not checked
        // here.
        helper.getView(R.id.wagerBtn).setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(wagerSize);
            if (item.getGuessInfo().getUserChooseOptionId() != 0) {
                guessWager(item, helper);
            } else {
                ToastUtils.showShort("请选择下注选项");
            }
        });

        helper.getView(R.id.avatar).setOnClickListener(v -> {
            // 点击头像
            if (optionType == 1) {
                // Only mode 1 jumps to the starter's live room; the numeric uid is turned into a
                // string by concatenation.
                IntentStart.jumpLiveRoom(mContext, item.getUserInfo().getLiveInputType(), 1, item.getUserInfo().getTitle(),
                        item.getUserInfo().getPullm3u8(), item.getUserInfo().getUid() + "", item.getUserInfo().getCoverImage());
            }
        });

        helper.itemView.setOnClickListener(v -> {
            // 点击item
            if (mListener != null) {
                // The position is read at tap time, so it reflects inserts or removals made since
                // the bind. It is -1 (NO_POSITION) while the row is being removed.
                mListener.onListClick(helper.getAdapterPosition(), item);
            }
        });

        // Runs last, so the countdown visibility and text set here take precedence over the
        // earlier status switch. It also fills the text that the payload path refreshes later.
        updateCountdown(helper, item);
    }

    /**
     * 计算预赢奖池
     */
    private void countpreWin(BaseViewHolder holder, GuessListBean.DataListBean item) {
        // A parse failure, such as a non-integer pool or non-numeric input, is printed and leaves
        // the previous expected-win text in place.
        try {
            int optionId = item.getGuessInfo().getUserChooseOptionId();
            String preWin = "";
            // Needs both a chosen option and a typed amount; otherwise the expected-win text is
            // cleared.
            if (optionId != 0 && !TextUtils.isEmpty(item.getGuessInfo().getEditTextString())) {
                // 判断是否选择竞猜选项和投注金钻(数量)
                int jackpot = Integer.parseInt(item.getGuessInfo().getRewardPool());
                List<GuessListBean.DataListBean.GuessInfoBean.OptionListBean> optionLists = item.getGuessInfo().getOptionList();
                for (int i = 0; i < optionLists.size(); i++) {
                    if (optionLists.get(i).getOptionId() == optionId) {
                        double wager = Double.parseDouble(item.getGuessInfo().getEditTextString());
                        // 投注份额：自己下注的金钻/(该选项已有金钻+自己下注的金钻)
                        double optionSize = optionLists.get(i).getPortionDiamond();
                        // Example: a pool of 1000, an option already holding 300 and a wager of
                        // 100 give a share of 100 / 400 = 0.25. The expected win is (1000 + 100) ×
                        // 0.25 = 275, shown as 预赢275金钻.
                        double pre = wager / (optionSize + wager);
                        // 预赢金钻 = 投注份额 * （奖池+投注金钻数）
                        if (jackpot == 0) {
                            // With an empty pool the expected win is just the wager, with the
                            // fraction dropped: 99.9 shows as 99.
                            preWin = String.valueOf((int) wager);
                        } else {
                            // The int cast drops the fraction, so 275.9 shows as 275.
                            preWin = String.valueOf((int) ((jackpot + wager) * pre));
                        }
                        break;
                    }
                }
                // If no option matches the chosen id, preWin stays empty and the text reads 预赢金钻.
                SpannableString string = new SpannableString(String.format("预赢%s金钻", preWin));
                // 预赢的金钻的颜色单独变一下
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FF3434"));
                string.setSpan(span1, 2, preWin.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.setText(R.id.expectDiamonds, string);
            } else {
                holder.setText(R.id.expectDiamonds, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 竞猜选项点击（GuessingAdapterItemClickListener 转发）
     */
    void onOptionClick(RecyclerView optionRv, int guessStatus, GuessListBean.DataListBean item, OptionListAdapter adapter, BaseQuickAdapter adapter1, View view, int childPositon) {
        // 点击选择竞猜选项
        KeyboardUtils.hideSoftInput(optionRv);
        // A logged-out tap opens login and changes nothing else.
        if (!SignOutUtil.getIsLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // Choosing works only while the round runs (status 1) and before any bet (isBet 0), so the
        // chosen option cannot change after a bet is placed.
        if (guessStatus == 1 && item.getGuessInfo().getIsBet() == 0) {
            // 必须是进行中的状态
            item.getGuessInfo().setUserChooseOptionId(adapter.getData().get(childPositon).getOptionId());
            adapter.setGuessInfo(item.getGuessInfo());
            // The whole option list is rebound, so every row reflects the updated choice.
            adapter.notifyDataSetChanged();
        }
    }

    public void setListClickListener(ListClickListener listener) {
        this.mListener = listener;
    }


    /**
     * 下注
     */
    public void guessWager(GuessListBean.DataListBean item, BaseViewHolder helper) {
        // The button stays disabled until the server answers, so repeated taps cannot send the
        // same bet twice. Both callbacks enable it again.
        helper.getView(R.id.wagerBtn).setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("guessId", item.getGuessInfo().getGuessId());
        params.put("optionId", item.getGuessInfo().getUserChooseOptionId());
        // The amount is sent as the raw typed string.
        params.put("diamond", item.getGuessInfo().getEditTextString());
        mAnchorImpl.guessWager(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String o) {
                helper.getView(R.id.wagerBtn).setEnabled(true);
                // The response body is parsed as a NetJsonBean that wraps one guessing item.
                NetJsonBean<GuessListBean.DataListBean> bean = (NetJsonBean<GuessListBean.DataListBean>) GsonTool.json2Bean(o, new TypeToken<NetJsonBean<GuessListBean.DataListBean>>() {
                }.getType());
                if (bean.isSuccess()) {
                    try {
                        // The bet item is updated directly and its index is looked up when the
                        // response arrives. A full rebind follows, with no payload.
                        int position = getData().indexOf(item);
                        item.setGuessInfo(bean.getData().getGuessInfo());
                        // indexOf gives -1 when the item has left the list while the request ran;
                        // in that case no row is refreshed.
                        if (position >= 0) {
                            notifyItemChanged(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Event code 104 is posted to EventBus after each successful bet, even when
                    // updating the row threw an exception.
                    EventBus.getDefault().post(new MessageEvent(104));
                } else if ("users_gold_diamond_not_enough".equals(bean.getCode())) {
                    // This server code for too few gold diamonds offers a trip to the exchange
                    // center; any other failure shows the server's message.
                    showRechargeDialog();
                } else {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errMsg) {
                // A request that fails before any response arrives re-enables the button and shows
                // the error text.
                helper.getView(R.id.wagerBtn).setEnabled(true);
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        }));

    }

    /**
     * 展示兑换提示框
     */
    private void showRechargeDialog() {
        // Confirming opens ExchangeCenterActivity; cancelling does nothing more here.
        ConfirmDialog dialog = new ConfirmDialog(mContext, "提示", "您的金钻不足，是否立即去兑换");
        dialog.setBtnConfirm("立即兑换");
        dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                // 去兑换中心
                IntentStart.star(mContext, ExchangeCenterActivity.class);
            }

            @Override
            public void onCancel() {
                // 取消
            }
        });
        dialog.showDialog();
    }

    /**
     * Callback for taps on a whole card, given the position read at tap time and the item.
     */
    public interface ListClickListener {
        void onListClick(int position, GuessListBean.DataListBean listBean);
    }
}
