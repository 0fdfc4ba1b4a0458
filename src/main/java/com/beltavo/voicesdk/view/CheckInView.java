/*
 * Shows a room's check-in panel: today's check-in count with a rise or decline arrow against
 * yesterday, three reward lines, the current user's progress, a check-in button and one featured
 * user. loadData fetches SignDetails for the room creator into mSignDetails, and updateUI redraws
 * every widget from that snapshot. A tap on the button runs sign, which needs a non-guest user
 * with role 2 and then marks the snapshot as signed. Bus events 12 and 285 trigger a reload. The
 * owner must call onDestroy to unregister from the bus and cancel both requests.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.dialog.LoadingDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.FamilyTaskManager;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.SignCompleteInfo;
import com.beltavo.voicebase.model.SignDetails;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.StringUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.CircleImageView;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.dialog.CheckInDetailsDialog;
import com.beltavo.voicesdk.dialog.CheckInSuccessDialog;
import com.beltavo.voicesdk.dialog.JoinFamilyDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class CheckInView extends FrameLayout {

    private CircleImageView mVcivIvUserIcon;
    private UserNameView mVcivUserName;
    private TextView mVcivTvSignTime;
    private LinearLayout mVcivLayoutSignUser;
    private TextView mVcivTvTitle;
    private TextView mVcivTvSignCount;
    private ImageView mVcivIvCountStatus;
    private TextView mVcivTvSignAward;
    private TextView mVcivBtSign;
    private TextView mVcivTvTotalAward;
    private TextView mVcivTvSignFrequency;
    private TextView vcivTvAccumulativeTotalAward;
    private TextView mvcivTvSignAccumulativeFrequency;
    /**
     * Last snapshot from the server, null until the first loadData succeeds; updateUI does nothing
     * while it is null.
     */
    private SignDetails mSignDetails;
    private Context context;
    /**
     * Kept so a new loadData or onDestroy can cancel the pending detail request.
     */
    private Subscription subscribe;
    private Subscription signSubscription;

    public CheckInView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public CheckInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    public CheckInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_check_in_vs, this);

        mVcivTvTitle = findViewById(R.id.vciv_tv_title);
        mVcivTvSignCount = findViewById(R.id.vciv_tv_sign_count);
        mVcivIvCountStatus = findViewById(R.id.vciv_iv_count_status);
        mVcivTvSignAward = findViewById(R.id.vciv_tv_sign_award);
        mVcivBtSign = findViewById(R.id.vciv_bt_sign);
        mVcivTvTotalAward = findViewById(R.id.vciv_tv_total_award);
        mVcivTvSignFrequency = findViewById(R.id.vciv_tv_sign_frequency);
        vcivTvAccumulativeTotalAward = findViewById(R.id.vciv_tv_accumulative_total_award);
        mvcivTvSignAccumulativeFrequency = findViewById(R.id.vciv_tv_sign__accumulative_frequency);
        mVcivIvUserIcon = findViewById(R.id.vciv_iv_user_icon);
        mVcivUserName = findViewById(R.id.vciv_user_name);
        mVcivTvSignTime = findViewById(R.id.vciv_tv_sign_time);
        mVcivLayoutSignUser = findViewById(R.id.vciv_layout_sign_user);

        // Registration is undone only in onDestroy, so the view keeps getting events until that is
        // called.
        VoiceEventBus.register(this);

        mVcivBtSign.setOnClickListener(v->{
            sign();
        });

        mVcivLayoutSignUser.setOnClickListener(v-> {
            CheckInDetailsDialog checkInDetailsDialog = new CheckInDetailsDialog();
            // The host context must be a FragmentActivity, or this cast throws when the row is
            // tapped.
            checkInDetailsDialog.show((FragmentActivity) context,"CheckInDetailsDialog");
        });
    }

    /**
     * Returns early for a guest, as decided by isGuestAndLogin. A user whose role in existing room
     * info is not 2 gets the join dialog instead of a request. With no room info, it goes on with
     * an empty creator id.
     */
    private void sign(){
        if(LoginManager.getInstance().isGuestAndLogin(getContext()))return;

        VoiceRoomResp voiceRoomResp = VoiceRoomManage.getInstance().getRoomInfo();
        if(voiceRoomResp != null && voiceRoomResp.getMemberInfoResp().getUserRole() != 2){
            JoinFamilyDialog joinFamilyDialog = new JoinFamilyDialog();
            joinFamilyDialog.show((FragmentActivity) context, getClass().getName());
            return;
        }

        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show((FragmentActivity) context, "loading");
        String createUserId = "";
        if(voiceRoomResp != null)
            createUserId = voiceRoomResp.getCreateUserId();
        signSubscription = HttpRequest.getApiImpl()
                .sign(createUserId, VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<SignCompleteInfo>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        loadingDialog.dismiss();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(SignCompleteInfo signCompleteInfo) {
                        loadingDialog.dismiss();
                        // Marks the local snapshot as signed so the button turns disabled and gray
                        // at once, before any reload.
                        if (mSignDetails != null)
                            mSignDetails.setIsSign(1);
                        updateUI();
                        // This view also receives event 12 through messageEvent, so posting it
                        // makes the view reload its details from the server.
                        VoiceEventBus.post(new MessageEvent(12));
                        CheckInSuccessDialog signSuccessDialog = new CheckInSuccessDialog(signCompleteInfo);
                        signSuccessDialog.show((FragmentActivity) context, "checkInSuccess");
                        FamilyTaskManager.getInstance().finishTask(FamilyTaskManager.getInstance().getSignTaskId());
                    }
                });
    }



    /**
     * Cancels any earlier detail request first, so a late reply cannot overwrite a newer one.
     * Errors are ignored and the panel keeps its last state.
     */
    public void loadData() {
        if(subscribe != null)
            subscribe.unsubscribe();

        VoiceRoomResp voiceRoomResp = VoiceRoomManage.getInstance().getRoomInfo();
        String createUserId = "";
        if(voiceRoomResp != null)
            createUserId = voiceRoomResp.getCreateUserId();
        subscribe = HttpRequest.getApiImpl().getSignDetail(createUserId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<SignDetails>() {

                    @Override
                    public void onNext(SignDetails signDetails) {
                        mSignDetails = signDetails;
                        updateUI();
                    }

                    @Override
                    protected void onError(ApiHttpException e) {

                    }
                });
    }

    /**
     * Runs on the main thread; types 285 and 12 both lead to the same reload, and other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEvent event) {
        if (event.getEventType() == 285) {
            loadData();
        } else if (event.getEventType() == 12) {
            loadData();
        }
    }

    /**
     * Only the title depends on room info; every other widget is set from mSignDetails.
     */
    private void updateUI() {
        if (mSignDetails == null) return;

        VoiceRoomResp voiceRoomResp = VoiceRoomManage.getInstance().getRoomInfo();

        if (voiceRoomResp != null) {
            mVcivTvTitle.setText(String.format("%s的房间签到区", voiceRoomResp.getHomeOwner().getUserName()));
        }
        mVcivTvSignCount.setText(String.format("今日打卡人数：%s人", mSignDetails.getTodaySignNum()));
        // The decline icon shows when yesterday is greater than today; for example yesterday 5 and
        // today 3 gives decline, and 3 and 5 gives rise. When both are equal the next line hides
        // the icon.
        mVcivIvCountStatus.setImageResource(mSignDetails.getYesterdaySignNum() > mSignDetails.getTodaySignNum() ? R.mipmap.sign_count_decline_vs : R.mipmap.sign_count_rise_vs);
        mVcivIvCountStatus.setVisibility(mSignDetails.getYesterdaySignNum() == mSignDetails.getTodaySignNum() ? GONE : VISIBLE);

        // Looks up the entry matched against a probe SignInfo built with 1; entries 2 and 3 below
        // fill the other two reward lines. A missing entry leaves its text as it was.
        SignDetails.SignInfo singInfo = ListUtils.getObj(mSignDetails.getSignInfos(), new SignDetails.SignInfo(1));
        if (singInfo != null) {
            String nameAlias = singInfo.getNameAlias();
            // Joins typeAlias, nameAlias and rewardCount as "%s%s*%s"; for example "A", "B" and 5
            // give "AB*5".
            mVcivTvSignAward.setText(String.format("%s%s*%s",singInfo.getTypeAlias(), nameAlias, singInfo.getRewardCount()));
        }

        SignDetails.SignInfo totalSignInfo = ListUtils.getObj(mSignDetails.getSignInfos(), new SignDetails.SignInfo(2));
        if (totalSignInfo != null) {
            String nameAlias = totalSignInfo.getNameAlias();
            mVcivTvTotalAward.setText(String.format("%s%s*%s",totalSignInfo.getTypeAlias(), nameAlias, totalSignInfo.getRewardCount()));
        }


        SignDetails.SignInfo accumulativeSignInfo = ListUtils.getObj(mSignDetails.getSignInfos(), new SignDetails.SignInfo(3));
        if (accumulativeSignInfo != null) {
            String nameAlias = accumulativeSignInfo.getNameAlias();
            vcivTvAccumulativeTotalAward.setText(String.format("%s%s*%s",accumulativeSignInfo.getTypeAlias(), nameAlias, accumulativeSignInfo.getRewardCount()));
        }

        // isSign 1 means signed: the button is disabled and gray with the signed label, and any
        // other value keeps it enabled.
        mVcivBtSign.setEnabled(mSignDetails.getIsSign() != 1);
        mVcivBtSign.setText(mSignDetails.getIsSign() == 1 ? "已签到" : "签到");
        mVcivBtSign.setBackgroundResource(mSignDetails.getIsSign() == 1 ? R.drawable.shape_gray_r12_vs : R.drawable.shape_main_r12_vs);
        // The house owner does not see the button or either progress counter.
        mVcivBtSign.setVisibility(VoiceRoomManage.getInstance().isHouseOwner() ? GONE : VISIBLE);
        // Progress is always shown over a fixed 7, for example a cumulative value of 3 shows
        // "3/7".
        mVcivTvSignFrequency.setText(String.format("%s/7", mSignDetails.getCumulativce()));
        mVcivTvSignFrequency.setVisibility(VoiceRoomManage.getInstance().isHouseOwner() ? GONE : VISIBLE);
        if (accumulativeSignInfo != null) {
            // Shows the user's complete count over the target taken from entry 3, for example
            // "2/10". The text is left unchanged when that entry is absent.
            mvcivTvSignAccumulativeFrequency.setText(String.format("%s/%s", mSignDetails.getCompleteCount(), accumulativeSignInfo.getCompleteCount()));
        }
        mvcivTvSignAccumulativeFrequency.setVisibility(VoiceRoomManage.getInstance().isHouseOwner() ? GONE : VISIBLE);

        SignDetails.UserSign userSign = mSignDetails.getUserSign();
        // The featured-user row is hidden when there is no user or the id is empty.
        if(userSign == null || StringUtils.isEmpty(userSign.getId())){
            mVcivLayoutSignUser.setVisibility(GONE);
        }else {
            mVcivLayoutSignUser.setVisibility(VISIBLE);
            VoiceConfig.getInstance().getImageLoadEngine().load(getContext(), userSign.getAvatar(), mVcivIvUserIcon);
            mVcivUserName.updateUI(userSign.getUserName(), userSign.getShowLevel());
            mVcivTvSignTime.setText(userSign.getTimeStr());
        }
    }

    /**
     * Must be called by the owner when the view is discarded; it unregisters from the bus and
     * cancels both requests.
     */
    public void onDestroy(){
        VoiceEventBus.unregister(this);
        if(subscribe != null)
            subscribe.unsubscribe();
        if(signSubscription != null)
            signSubscription.unsubscribe();
    }
}
