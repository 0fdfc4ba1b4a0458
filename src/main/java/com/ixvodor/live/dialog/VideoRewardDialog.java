/*
 * Shows a bottom-anchored dialog where the user tips the author of a short video one of three
 * fixed diamond amounts, optionally adding a comment. The video arrives through the fragment
 * arguments. onViewCreated binds the views, preselects the first tier and fetches the user's
 * balance. rewardMoney and diamondsTotal are shared by the tier selector, the balance loader and
 * checkDiamonds, which enables the tip button only when the balance covers the chosen amount.
 * commit sends the reward; on success it may post the comment, dismiss the dialog and open a
 * lucky-draw page, and on a balance error it offers the exchange screen.
 */
package com.ixvodor.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.FollowFindVideo;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.SaveUserReward;
import com.ixvodor.live.modle.response.MyPageData;
import com.ixvodor.live.modle.response.UserInfoBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.mall.PayLoadingDialog;
import com.ixvodor.live.ui.myaccount.ExchangeCenterActivity;
import com.ixvodor.live.utils.ConstantsURL;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频打赏弹窗
 */
public class VideoRewardDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Network helper used for all three requests here: the reward, the comment and the user data.
     */
    private AnchorImpl anchorImpl = new AnchorImpl();

    //声明对象
    private ImageView avatar;
    private TextView name;
    private RelativeLayout rewardDiamond1;
    private ImageView rewardSelect1;
    private RelativeLayout rewardDiamond2;
    private ImageView rewardSelect2;
    private RelativeLayout rewardDiamond3;
    private ImageView rewardSelect3;
    private EditText rewardComment;
    private TextView exchangeDiamonds;
    private TextView rewardBtn;
    private TextView diamondBalance;
    /**
     * Created anew by each showLoading call and reused in the reward success callback to show the
     * success toast after it has been dismissed.
     */
    private PayLoadingDialog payLoadingDialog;

    /**
     * Read from the arguments in onViewCreated; the author and video fields read later assume it
     * is present.
     */
    private FollowFindVideo followFindVideo;//打赏对象
    /**
     * Always one of 18, 68 or 128 once changeRewardUi has run, because the view setup preselects
     * tier 1.
     */
    private int rewardMoney = 0;//打赏金额
    /**
     * Starts at 0, so the tip button stays disabled until initUserData succeeds and fills in the
     * real balance.
     */
    private long diamondsTotal = 0;//钻石余额

    /**
     * Puts the video into the argument Bundle instead of a field, so it survives the fragment
     * being recreated by the system.
     */
    public static VideoRewardDialog newInstance(FollowFindVideo data) {
        VideoRewardDialog fragment = new VideoRewardDialog();
        Bundle b = new Bundle();
        b.putSerializable("followFindVideo", data);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置弹窗样式
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        Window win = getDialog().getWindow();
        win.setBackgroundDrawableResource(R.color.transparent);
        win.getDecorView().setPadding(0, 0, 0, 0);
        // Pins the window to the bottom edge at full width and content height, with no decor
        // padding, so the layout spans the screen edge to edge.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        // Passes false so the inflater only uses the container for layout params; DialogFragment
        // attaches the view itself.
        View view = inflater.inflate(R.layout.dialog_video_reward, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments followFindVideo stays null, and the author lookups below would then
        // fail.
        if (getArguments() != null) {
            followFindVideo = (FollowFindVideo) getArguments().getSerializable("followFindVideo");
        }
        avatar = view.findViewById(R.id.avatar);
        name = view.findViewById(R.id.name);
        rewardDiamond1 = view.findViewById(R.id.rewardDiamond1);
        rewardSelect1 = view.findViewById(R.id.rewardSelect1);
        rewardDiamond2 = view.findViewById(R.id.rewardDiamond2);
        rewardSelect2 = view.findViewById(R.id.rewardSelect2);
        rewardDiamond3 = view.findViewById(R.id.rewardDiamond3);
        rewardSelect3 = view.findViewById(R.id.rewardSelect3);
        rewardComment = view.findViewById(R.id.rewardComment);
        exchangeDiamonds = view.findViewById(R.id.exchangeDiamonds);
        rewardBtn = view.findViewById(R.id.rewardBtn);
        diamondBalance = view.findViewById(R.id.diamondBalance);
        rewardDiamond1.setOnClickListener(this);
        rewardDiamond2.setOnClickListener(this);
        rewardDiamond3.setOnClickListener(this);
        exchangeDiamonds.setOnClickListener(this);
        rewardBtn.setOnClickListener(this);

        // Must run after the views are bound, because it toggles them and calls checkDiamonds on
        // rewardBtn.
        changeRewardUi(1);

        // Avatar and name come straight from the passed video, while the balance comes
        // asynchronously from initUserData.
        GlideUtil.setCircleImg(getContext(), followFindVideo.getAuthorInfo().getAvatar(), avatar);
        name.setText(followFindVideo.getAuthorInfo().getUserName());
        initUserData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rewardDiamond1:
                changeRewardUi(1);
                break;
            case R.id.rewardDiamond2:
                changeRewardUi(2);
                break;
            case R.id.rewardDiamond3:
                changeRewardUi(3);
                break;
            case R.id.exchangeDiamonds://兑换钻石
                // Opens the exchange screen through starLogin, while the low-balance dialog below
                // uses star for the same screen.
                IntentStart.starLogin(getActivity(), ExchangeCenterActivity.class);
                break;
            case R.id.rewardBtn://确认打赏
                commit();
                break;
        }
    }

    /**
     * Maps tier m to an amount: 1 gives 18, 2 gives 68, 3 gives 128. It marks that tile selected
     * with its check icon visible and clears the other two. Any other m changes nothing except
     * re-running the balance check.
     */
    private void changeRewardUi(int m) {
        if (m == 1) {
            rewardMoney = 18;
            rewardDiamond1.setSelected(true);
            rewardSelect1.setVisibility(View.VISIBLE);
            rewardDiamond2.setSelected(false);
            rewardSelect2.setVisibility(View.GONE);
            rewardDiamond3.setSelected(false);
            rewardSelect3.setVisibility(View.GONE);
        } else if (m == 2) {
            rewardMoney = 68;
            rewardDiamond1.setSelected(false);
            rewardSelect1.setVisibility(View.GONE);
            rewardDiamond2.setSelected(true);
            rewardSelect2.setVisibility(View.VISIBLE);
            rewardDiamond3.setSelected(false);
            rewardSelect3.setVisibility(View.GONE);
        } else if (m == 3) {
            rewardMoney = 128;
            rewardDiamond1.setSelected(false);
            rewardSelect1.setVisibility(View.GONE);
            rewardDiamond2.setSelected(false);
            rewardSelect2.setVisibility(View.GONE);
            rewardDiamond3.setSelected(true);
            rewardSelect3.setVisibility(View.VISIBLE);
        }
        // Re-checks the balance each time the tier changes, so picking 128 with a balance of 100
        // disables the button while 68 enables it.
        checkDiamonds();
    }

    /**
     * 按钮点击校验
     */
    private void checkDiamonds() {
        // Widens to long to compare with the balance. With diamondsTotal = 68, tiers 18 and 68 are
        // allowed and tier 128 is not.
        rewardBtn.setEnabled(diamondsTotal >= (long) rewardMoney);
    }

    /**
     * 提交打赏
     */
    private void commit() {
        // The loading dialog is shown before the request and hidden in both callbacks, success or
        // fault.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("authorId", followFindVideo.getAuthorInfo().getUid());
        map.put("authorName", followFindVideo.getAuthorInfo().getUserName());
        map.put("rewardTitle", followFindVideo.getVideoInfo().getTitle());
        // Sends a fixed reward type of 3 together with the video id as the content being tipped.
        map.put("rewardType", 3);
        map.put("contentId", followFindVideo.getVideoInfo().getId());
        map.put("diamondNum", rewardMoney);
        anchorImpl.save_user_reward(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                // The response is parsed into a generic wrapper whose data carries the draw count.
                NetJsonBean<SaveUserReward> netJsonBean = (NetJsonBean<SaveUserReward>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<SaveUserReward>>() {}.getType());
                if (netJsonBean.isSuccess()) {
                    payLoadingDialog.setTitleStr("赞赏成功").setIcon(R.mipmap.popovers_successful_normal).showToast();
                    // The comment is trimmed first, so whitespace-only input counts as empty and
                    // the dialog just closes.
                    String content = rewardComment.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        // Closing is deferred to the comment request's callbacks, so the comment
                        // is sent before the dialog goes away.
                        userReleaseComments(content);
                    } else {
                        dismiss();
                    }

                    // Any nonzero draw count opens the in-app web page for the lucky draw, whether
                    // or not a comment is being posted.
                    if (netJsonBean.getData().getDrawCount() != 0) {
                        //有抽奖次数时打开抽奖页面
                        Bundle bundle = new Bundle();
                        bundle.putString("source_page", "抽奖");
                        bundle.putString("title", "抽奖");
                        bundle.putString("url", ConstantsURL.GRADE_LUCK_DRAW_URL);
                        IntentStart.starLogin(getContext(), HtmlActivity.class, bundle);
                    }
                } else {
                    // Only this error code leads to the exchange prompt; any other failure code
                    // shows the server message as a toast.
                    if ("balance_not_enough".equals(netJsonBean.getCode())) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "钻石不足", "您的钻石不足，是否立即去兑换").setBtnConfirm("立即兑换");
                        confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onConfirm() {
                                IntentStart.star(getContext(), ExchangeCenterActivity.class);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        confirmDialog.showDialog();
                    } else {
                        ToastUtils.show(getContext(), netJsonBean.getMsg());
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // On a network fault the dialog stays open, so the user can retry with the same
                // tier and comment.
                hideLoading();
                ToastUtils.show(getContext(), errorMsg);
            }
        }));
    }

    public void showLoading() {
        payLoadingDialog = new PayLoadingDialog(getContext());
        payLoadingDialog.show();
    }

    public void hideLoading() {
        // The null check covers hideLoading running before any showLoading; the isShowing check
        // avoids dismissing twice.
        if (payLoadingDialog != null && payLoadingDialog.isShowing()) {
            payLoadingDialog.dismiss();
        }
    }

    /**
     * 发布短视频评论
     *
     * @param content 评论内容
     */
    private void userReleaseComments(String content) {
        // Posts a top-level comment on the tipped video. Both reply ids are sent as empty strings.
        Map<String, Object> map = new HashMap<>();
        map.put("collectionId", followFindVideo.getVideoInfo().getCollectionId());//短视频合辑id
        map.put("videoId", followFindVideo.getVideoInfo().getId());//视频id
        map.put("commentType", 1);//评论类型
        map.put("content", content);//评论内容
        map.put("replyCommentId", "");
        map.put("primaryCommentId", "");
        anchorImpl.userReleaseComments(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                //通知短视频更新评论数量
                EventBus.getDefault().post(new MessageEvent(122));
                // Success and fault both close the dialog, so a failed comment never blocks the
                // tip flow that already succeeded.
                dismiss();
            }

            @Override
            public void onFault(String errorMsg) {
                dismiss();
            }
        }));
    }

    /**
     * 用户信息
     */
    private void initUserData() {
        // Fetches the profile, which is the only source of diamondsTotal, so until it returns the
        // tip button stays disabled.
        anchorImpl.initUserData(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<MyPageData> response = (NetJsonBean<MyPageData>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<MyPageData>>() {}.getType());
                if (response.isSuccess()) {
                    // A successful response with no data leaves the balance at its current value
                    // and the button state unchanged.
                    if (response.getData() == null) {
                        return;
                    }
                    // Exceptions here are only printed, so a missing user info block leaves the
                    // balance text and button as they were.
                    try {
                        MyPageData myPageData = response.getData();
                        UserInfoBean userInfo = myPageData.getUserInfo();
                        // Stores the balance before calling checkDiamonds, so the button reflects
                        // the tier already selected.
                        diamondsTotal = userInfo.getDiamondsTotal();
                        diamondBalance.setText(String.format("钻石余额：%s", userInfo.getDiamondsTotal()));
                        checkDiamonds();

                        // Caches the balance as a string and the anchor flag in shared preferences
                        // for other screens to read.
                        MySharedPreferences.getInstance().setString("USER_COIN", "" + userInfo.getDiamondsTotal());
                        MySharedPreferences.getInstance().setInteger("IsAnchor", userInfo.getIsAnchor());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // On fault nothing is updated, so the balance stays at 0 and the tip button stays
            // disabled.
            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

}
