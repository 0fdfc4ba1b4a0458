/*
 * Shows the family page for the current voice room. On start it fetches the family detail for the
 * room id held by VoiceRoomManage, stores it in mFamilyDetail and lays out the page by the user's
 * role value. Clicks dispatch by view id to dialogs keyed by the stored family id, or send a join
 * request whose only errors handled apart are a top-up prompt and a toast. The activity registers
 * with VoiceEventBus in init and unregisters in onDestroy. In between, bus events can close the
 * page, refetch the detail, or refresh the two level badges from the room's cached member info.
 */
package com.beltavo.voicesdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.FamilyDetail;
import com.beltavo.voicebase.model.FamilyMemberInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.ClickUtil;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.CircleImageView;
import com.beltavo.voicebase.widget.TitleBar;
import com.beltavo.voicesdk.dialog.FamilyActivityDialog;
import com.beltavo.voicesdk.dialog.FamilyMemberDialog;
import com.beltavo.voicesdk.dialog.FamilyRankingListDialog;
import com.beltavo.voicesdk.dialog.ModificationFamilyNameDialog;
import com.beltavo.voicesdk.view.FamilyLevelView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家族
 */
public class FamilyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound to R.id.fansInfo; hidden at the start of every render and shown again only for user
     * role 2.
     */
    private ConstraintLayout memberUserInfoView;
    private CircleImageView fansHead;
    private LinearLayout userInfoLL;
    private TitleBar fansTitle;
    private TextView fansName;
    private ImageView userLevel;
    private FamilyLevelView fansIcon;
    private TextView intimateNum;
    private ConstraintLayout fansInfoCL;
    private CircleImageView homeHead;
    private FamilyLevelView homeFansView;
    private ImageView updateFansName;
    private LinearLayout fansIntimateLL;
    private ImageView intimateUserOne;
    private ImageView intimateUserTwo;
    private ImageView intimateUserThree;
    private TextView fansNumber;
    private TextView memberName;
    private ConstraintLayout activityCL;
    private ImageView activityIcon;
    private TextView activityTitle;
    private TextView sixPrivilege;
    private LinearLayout familyCrest;
    private TextView joinActivity;
    private ConstraintLayout joinFans;
    private TextView joinFansPrice;
    private TextView joinFansPriceDiscount;
    private LinearLayout familyMemberList;
    private TextView joinFamilyNumber;
    /**
     * Latest detail from getFamilyDetail; null until the first successful response, which is why
     * the click handlers that need a family id check it first.
     */
    private FamilyDetail mFamilyDetail;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_family;
    }

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, true);
        // Pairs with the unregister in onDestroy; without it onMessageEvent never receives the
        // close, refetch or badge events.
        VoiceEventBus.register(this);
    }

    @Override
    protected void initViews(View viewRoot) {
        // Must run before the lines below, since fansTitle and updateFansName are null until
        // initView binds them.
        initView();

        fansTitle.setBg(getResources().getColor(R.color.voice_sdk_fans_title));
        // The rename icon depends only on the house-owner flag at view setup; later detail
        // refreshes do not re-check it.
        if (VoiceRoomManage.getInstance().isHouseOwner()) {
            updateFansName.setVisibility(View.VISIBLE);
        } else {
            updateFansName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Asynchronous; the views stay in their layout defaults until onNext stores and renders
        // the detail.
        getFamilyDetail();
    }

    @Override
    protected void initListener() {
        fansTitle.setOnRightIconButtonClickListener(view -> {
            FamilyLevelHelpActivity.instance(this);
        });
        // All six views share this activity as listener, so onClick must tell them apart by view
        // id.
        updateFansName.setOnClickListener(this);
        fansIntimateLL.setOnClickListener(this);
        familyMemberList.setOnClickListener(this);

        joinActivity.setOnClickListener(this);
        joinFans.setOnClickListener(this);
        activityCL.setOnClickListener(this);

    }

    private void initView() {
        // The field names and ids do not all match (fansName is bound to familyNameTv,
        // memberUserInfoView to fansInfo), so check the ids when editing the layout.
        fansTitle = (TitleBar) findViewById(R.id.fansTitle);
        fansHead = (CircleImageView) findViewById(R.id.fansHead);
        userInfoLL = (LinearLayout) findViewById(R.id.userInfoLL);
        fansName = (TextView) findViewById(R.id.familyNameTv);
        userLevel = (ImageView) findViewById(R.id.userLevel);
        fansIcon = (FamilyLevelView) findViewById(R.id.fansIcon);
        intimateNum = (TextView) findViewById(R.id.intimateNum);
        fansInfoCL = (ConstraintLayout) findViewById(R.id.fansInfoCL);
        homeHead = (CircleImageView) findViewById(R.id.homeHead);
        homeFansView = (FamilyLevelView) findViewById(R.id.homeFansView);
        updateFansName = (ImageView) findViewById(R.id.updateFansName);
        fansIntimateLL = (LinearLayout) findViewById(R.id.fansIntimateLL);
        intimateUserOne = (ImageView) findViewById(R.id.intimateUserOne);
        intimateUserTwo = (ImageView) findViewById(R.id.intimateUserTwo);
        intimateUserThree = (ImageView) findViewById(R.id.intimateUserThree);
        fansNumber = (TextView) findViewById(R.id.fansNumber);
        memberName = (TextView) findViewById(R.id.memberName);
        activityCL = (ConstraintLayout) findViewById(R.id.activityCL);
        activityIcon = (ImageView) findViewById(R.id.activityIcon);
        activityTitle = (TextView) findViewById(R.id.activityTitle);
        sixPrivilege = (TextView) findViewById(R.id.sixPrivilege);
        familyCrest = (LinearLayout) findViewById(R.id.familyCrest);
        joinActivity = (TextView) findViewById(R.id.joinActivity);
        joinFans = (ConstraintLayout) findViewById(R.id.joinFans);
        joinFansPrice = (TextView) findViewById(R.id.joinFansPrice);
        joinFansPriceDiscount = (TextView) findViewById(R.id.joinFansPriceDiscount);
        familyMemberList = (LinearLayout) findViewById(R.id.familyMemberList);
        joinFamilyNumber = (TextView) findViewById(R.id.joinFamilyNumber);
        memberUserInfoView = findViewById(R.id.fansInfo);
    }

    @Override
    public void onClick(View v) {
        // Every branch is gated on ClickUtil.hasExecute(); when it returns false the click is
        // dropped entirely.
        if (ClickUtil.hasExecute()) {
            int id = v.getId();
            if (id == R.id.updateFansName) {
                // Rename and ranking dialogs need the family id, so taps before the detail loads
                // do nothing.
                if (mFamilyDetail != null && mFamilyDetail.getFamilyInfoVo() != null) {
                    ModificationFamilyNameDialog tipDialog = new ModificationFamilyNameDialog(mFamilyDetail.getFamilyInfoVo().getFamilyId());
                    tipDialog.show(getSupportFragmentManager(), getClass().getName());
                }
            } else if (id == R.id.fansIntimateLL) {
                if (mFamilyDetail != null && mFamilyDetail.getFamilyInfoVo() != null) {
                    FamilyRankingListDialog familyRankingListDialog = new FamilyRankingListDialog(mFamilyDetail.getFamilyInfoVo().getFamilyId());
                    familyRankingListDialog.show(getSupportFragmentManager(), getClass().getName());
                }
            } else if (id == R.id.familyMemberList) {
                // Unlike the other dialogs, this one takes no family id, so it opens even before
                // the detail has loaded.
                FamilyMemberDialog familyMemberDialog = new FamilyMemberDialog();
                familyMemberDialog.show(getSupportFragmentManager(), getClass().getName());
            } else if (id == R.id.joinActivity) {
                // The join button and the activity card open the same dialog through joinActivity.
                joinActivity();
            } else if (id == R.id.joinFans) {
                //检查是否有登录
                if (!LoginManager.getInstance().isGuestAndLogin(this))
                    joinFamily();
            } else if (id == R.id.activityCL) {
                joinActivity();
            }
        }
    }

    private void joinActivity() {
        // Silently ignores the tap while the detail or its family info is missing.
        if (mFamilyDetail == null || mFamilyDetail.getFamilyInfoVo() == null) return;
        FamilyActivityDialog tipDialog = new FamilyActivityDialog(mFamilyDetail.getFamilyInfoVo().getFamilyId());
        tipDialog.show(getSupportFragmentManager(), getClass().getName());
    }

    private void joinFamily() {
        // The loading dialog is dismissed in both onError and onNext, so every finished request
        // clears it.
        showLoadingDialog();
        // The join request is keyed by the room id from VoiceRoomManage, not by the family id in
        // mFamilyDetail.
        HttpRequest
                .getApiImpl().joinFamily(VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {

                    @Override
                    protected void onError(ApiHttpException e) {
                        // Dismissed before branching so both the top-up dialog and the toast
                        // appear without the loader.
                        dismissLoadingDialog();
                        // Only error code "10002" leads to the top-up prompt; any other error shows
                        // its message.
                        if (e.getErrorCode().equals("10002"))
                            showExchangeDialog();
                        else
                            ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Success only toasts; the page is not re-rendered here, so the role
                        // layout changes only after a refetch (event 377) or reopening.
                        dismissLoadingDialog();
                        ToastUtils.toastS("加入家族成功!");
                    }
                });
    }

    private void showExchangeDialog() {
        // Two-button hint; the right button hands this activity to
        // CallbackManager.callExchangeCoin, and the left button gets no handler here.
        new DefHintDialog.DefHintBuilder()
                .content("账户余额不足，请立即充值！")
                .leftButtonText("算了")
                .rightButtonText("立即充值")
                .onRightButtonClickListener(view -> {
                    CallbackManager.getInstance().callExchangeCoin(this);
                    return false;
                })
                .build()
                .show(getSupportFragmentManager(), "Exchange");
    }

    /**
     * 获取家族详情
     */
    private void getFamilyDetail() {
        // Same room-id pipeline as joinFamily: scheduler transform first, then handleResult, whose
        // output reaches onNext or onError.
        HttpRequest
                .getApiImpl().getFamilyDetail(VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<FamilyDetail>() {

                    @Override
                    protected void onError(ApiHttpException e) {
                        // Errors are only logged: mFamilyDetail keeps its previous value, null on
                        // a first load, so the id-dependent clicks stay inert.
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onNext(FamilyDetail familyDetail) {
                        // Stored before rendering so click handlers use the same detail the page
                        // shows.
                        mFamilyDetail = familyDetail;
                        initDateUI(familyDetail);
                    }
                });
    }

    /**
     * 刷新数据
     */
    private void initDateUI(FamilyDetail familyDetail) {
        if (familyDetail == null) return;
        // Both views are reset to hidden on each render so a refetch cannot leave stale ones
        // visible. For example, role 2 shows the member card and join button, hides joinFans, and
        // leaves joinFamilyNumber hidden. A role outside 0 to 3 keeps both hidden and leaves the
        // join views unchanged.
        memberUserInfoView.setVisibility(View.GONE);
        joinFamilyNumber.setVisibility(View.GONE);
        // Text is set even while hidden; a member rank of 12 yields "加入家族，成为我家族第12位成员". %d needs
        // an integer type.
        joinFamilyNumber.setText(String.format("加入家族，成为我家族第%d位成员", familyDetail.getMemberRank()));
        switch (familyDetail.getUserRole()) {
            case 0:
            case 3:
                joinFamilyNumber.setVisibility(View.VISIBLE);
                joinFans.setVisibility(View.VISIBLE);
                joinActivity.setVisibility(View.GONE);
                break;
            case 1:
                joinFamilyNumber.setVisibility(View.GONE);
                joinFans.setVisibility(View.GONE);
                joinActivity.setVisibility(View.GONE);
                break;
            case 2:
                memberUserInfoView.setVisibility(View.VISIBLE);
                joinFans.setVisibility(View.GONE);
                joinActivity.setVisibility(View.VISIBLE);
                initMemberInfo(familyDetail.getMemberInfoVo());
                break;
        }
        // Only role 2 gets the highlighted card background; every other role clears it to null.
        if (familyDetail.getUserRole() == 2) {
            fansInfoCL.setBackgroundResource(R.mipmap.fans_item_bg_vs);
        } else {
            fansInfoCL.setBackground(null);
        }
        // Sale price goes to joinFansPrice and face price to joinFansPriceDiscount; a sale price
        // of 100 renders "（100红钻）".
        joinFansPrice.setText(String.format("（%d红钻）", familyDetail.getSalePrice()));
        joinFansPriceDiscount.setText(String.format("（%d红钻）", familyDetail.getFacePrice()));
        FamilyDetail.FamilyInfoVoBean familyInfoVo = familyDetail.getFamilyInfoVo();
        if (familyInfoVo != null) {
            VoiceConfig.getInstance().getImageLoadEngine().load(this, familyInfoVo.getHomeownerAvatar(), homeHead);
            fansName.setText(familyInfoVo.getFamilyName() + "家族");
            // The home badge always gets the literal level "0"; the member badge below passes the
            // real member level.
            homeFansView.updateUI(familyInfoVo.getFamilyTitle(), "0");
            fansNumber.setText(String.format("%d家族成员", familyInfoVo.getFamilyPeople()));
            List<String> rankList = familyInfoVo.getRankList();
            // Up to three ranking avatars: one or two entries hide the unused slots, and three or
            // more load indexes 0 to 2 and ignore the rest.
            if (ListUtils.isEmpty(rankList)) {
                intimateUserOne.setVisibility(View.GONE);
                intimateUserTwo.setVisibility(View.GONE);
                intimateUserThree.setVisibility(View.GONE);
            } else {
                int size = rankList.size();
                if (size == 1) {
                    VoiceConfig.getInstance().getImageLoadEngine().load(this, rankList.get(0), intimateUserOne, R.mipmap.voice_sdk_def_icon);
                    intimateUserTwo.setVisibility(View.GONE);
                    intimateUserThree.setVisibility(View.GONE);
                } else if (size == 2) {
                    VoiceConfig.getInstance().getImageLoadEngine().load(this, rankList.get(0), intimateUserOne, R.mipmap.voice_sdk_def_icon);
                    VoiceConfig.getInstance().getImageLoadEngine().load(this, rankList.get(1), intimateUserTwo, R.mipmap.voice_sdk_def_icon);
                    intimateUserThree.setVisibility(View.GONE);
                } else {
                    VoiceConfig.getInstance().getImageLoadEngine().load(this, rankList.get(0), intimateUserOne, R.mipmap.voice_sdk_def_icon);
                    VoiceConfig.getInstance().getImageLoadEngine().load(this, rankList.get(1), intimateUserTwo, R.mipmap.voice_sdk_def_icon);
                    VoiceConfig.getInstance().getImageLoadEngine().load(this, rankList.get(2), intimateUserThree, R.mipmap.voice_sdk_def_icon);
                }
            }
        }
    }

    /**
     * Called only for role 2; a null member info leaves the card's earlier contents in place.
     */
    private void initMemberInfo(FamilyMemberInfo familyMemberInfo) {
        if (familyMemberInfo != null) {
            VoiceConfig.getInstance().getImageLoadEngine().load(this, familyMemberInfo.getMemberAvatar(), fansHead);
            // The show-level value goes through the image engine, so it is loaded as an image
            // source into userLevel.
            VoiceConfig.getInstance().getImageLoadEngine().load(this, familyMemberInfo.getShowLevel(), userLevel);

            memberName.setText(familyMemberInfo.getMemberName());
            fansIcon.updateUI(familyMemberInfo.getMemberTitle(), String.valueOf(familyMemberInfo.getMemberLevel()));
            // An intimacy of 35 renders "亲密：35".
            intimateNum.setText(String.format("亲密：%d", familyMemberInfo.getCurrentIntimacy()));
        }
    }

    /**
     * Delivered on the main thread, so the handlers below may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getEventType()) {
            // 284 closes the page, 377 refetches and re-renders the detail, and 375 refreshes only
            // the badges from cached room info; other types are ignored.
            case 284:
                finish();
                break;
            case 377:
                getFamilyDetail();
                break;
            case 375:
                VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
                if (roomInfo != null) {
                    FamilyMemberInfo memberInfo = roomInfo.getMemberInfoResp();
                    if (memberInfo != null) {
                        // Here the home badge takes the member's title, whereas initDateUI gives
                        // it the family title; both keep level "0".
                        homeFansView.updateUI(memberInfo.getMemberTitle(), "0");
                        fansIcon.updateUI(memberInfo.getMemberTitle(), String.valueOf(memberInfo.getMemberLevel()));
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in init so the bus stops delivering to this finished
        // activity.
        VoiceEventBus.unregister(this);
    }
}
