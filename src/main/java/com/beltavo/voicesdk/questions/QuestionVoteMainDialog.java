/*
 * Bottom sheet for a room quiz or vote. show creates it with an answer type, and initData fetches
 * the current question for the room and lists its options. Tapping an option sends a vote for that
 * option and closes the sheet on success. The loaded question is kept in vote, which the tap
 * handler needs for the vote id, so taps do nothing until a question has loaded.
 */
package com.beltavo.voicesdk.questions;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.QuestionVoteBean;
import com.beltavo.voicebase.model.QuestionVoteInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 有奖问答投票：answerType 0 为房间投票(类型 2)，1 为系统问答(类型 1)；点选项即投票
 */
public class QuestionVoteMainDialog extends BaseDialogFragment {
    private int answerType;
    private TextView tvTitle;
    private RecyclerView rlvList;
    private BaseQuickAdapter<QuestionVoteBean.Option, BaseViewHolder> adapter;
    private QuestionVoteBean vote;

    public static void show(FragmentManager manager, int answerType) {
        QuestionVoteMainDialog dialog = new QuestionVoteMainDialog();
        // The type is stored both in the field and in the arguments. initData reads the argument
        // back and uses the field as the fallback.
        dialog.answerType = answerType;
        Bundle args = new Bundle();
        args.putInt("answerType", answerType);
        dialog.setArguments(args);
        dialog.show(manager, QuestionVoteMainDialog.class.getName());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_list_vs;
    }

    @Override
    protected void initView(View view) {
        tvTitle = view.findViewById(R.id.dl_tv_title);
        rlvList = view.findViewById(R.id.dl_rlv_list);
        rlvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created with no data; rows appear once the question request returns.
        adapter = new BaseQuickAdapter<QuestionVoteBean.Option, BaseViewHolder>(R.layout.item_user_line_vs, null) {
            @Override
            protected void convert(BaseViewHolder helper, QuestionVoteBean.Option item) {
                helper.setText(R.id.iul_tv_name, item.getContent()).setText(R.id.iul_tv_desc, "投票").setGone(R.id.iul_iv_avatar, false);
            }
        };
        adapter.setOnItemClickListener((baseQuickAdapter, v, position) -> vote(adapter.getItem(position)));
        rlvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) answerType = getArguments().getInt("answerType", answerType);
        tvTitle.setText(answerType == 1 ? "系统有奖问答" : "有奖问答投票");
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", VoiceRoomManage.getInstance().getRoomId());
        // Only answerType 1 maps to server type 1; 0 or any other value asks for type 2.
        map.put("type", answerType == 1 ? 1 : 2);
        HttpRequest.getApiImpl().getQuestionVoteList(map)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<QuestionVoteBean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(QuestionVoteBean bean) {
                        // vote is assigned even when the result is null, so with no question, taps
                        // stay ignored.
                        vote = bean;
                        // A null result means no question is running: the title says so and the
                        // list stays empty.
                        if (bean == null) {
                            tvTitle.setText("暂无进行中的问答");
                            return;
                        }
                        tvTitle.setText(bean.getTitle());
                        // The question's own title replaces the title set in initData, and its
                        // options fill the rows.
                        adapter.setNewData(bean.getOptions());
                    }
                });
    }

    private void vote(QuestionVoteBean.Option option) {
        // Guards against taps before the question has loaded and against a missing row.
        if (vote == null || option == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("voteId", vote.getId());
        map.put("optionId", option.getId());
        HttpRequest.getApiImpl().voteBet(map)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<QuestionVoteInfo>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        // A failed vote shows the server's message and leaves the sheet open, so
                        // the vote can be retried or another option picked.
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(QuestionVoteInfo info) {
                        // Only a successful vote closes the sheet; the returned info is not used
                        // here.
                        ToastUtils.toastS("投票成功");
                        dismiss();
                    }
                });
    }

    @Override
    protected int setGravity() {
        return Gravity.BOTTOM;
    }
}
