/*
 * Lets the user claim a prize by choosing a delivery address and submitting an order. initData
 * reads the prize id and source type from the intent. For source type 12 it shows reward info
 * passed in the intent, and for any other type it loads prize details from the server. It also
 * always loads the saved address list. The selected address lives in addressBean, which can be
 * replaced by the list load, by a result from the address screens or by an EventBus message 32.
 * showAddress then redraws the address block and enables the commit button only when an address is
 * set. A successful submit posts message 111, may open another screen and finishes.
 */
package com.ixvodor.live.ui.activity.luckdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.nesp.android.cling.util.ListUtils;
import com.sunsta.bear.callback.OnStatusListener;
import com.sunsta.bear.faster.LoadingDialog;
import com.sunsta.bear.presenter.net.InternetObserver;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AddressBean;
import com.ixvodor.live.modle.response.AddressList;
import com.ixvodor.live.modle.response.LuckyInfoListBean;
import com.ixvodor.live.modle.response.PrizeDetails;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.ListUtil;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrizeOrderActivity extends BaseActivity {

    ImageView backBtn;
    TextView titleText;
    ImageView apoIvAddress;
    TextView apoTvName;
    TextView mobile;
    TextView apoTvAddress;
    ImageView apoIvMore;
    TextView addAddress;
    ConstraintLayout addressLayout;
    ImageView apoIvGoodsCover;
    TextView prizeName;
    TextView prizeNumber;
    TextView prizeSource;
    TextView spendDiamond;
    ConstraintLayout prizeInfoLayout;
    View apoPriceLine;
    TextView apoTvFreightDesc;
    TextView apoTvFreight;
    TextView apoBtCommit;
    ConstraintLayout infoLayout;
    LinearLayout rewardLayout;
    ImageView image;
    TextView taskName;
    TextView rewardName;
    /**
     * Set in initView and used as the context for toasts, image loading and the network callbacks,
     * so initView must run before any of those.
     */
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Prize id from the intent; it stays 0 when the extra is missing and is sent as-is with both
     * the detail request and the order.
     */
    private int luckyId;
    /**
     * The address the order will be sent to; null means none, which disables commit and makes the
     * address area open the add-address screen instead of the list.
     */
    private AddressBean addressBean;
    /**
     * Selects the content shown and the path taken after a successful submit; 12 uses
     * intent-supplied reward info and a toast, and other values load details and open
     * PrizeDetailsActivity. The intent default is 1.
     */
    private int sourceType;
    /**
     * When true, leaving the screen skips the confirmation dialog, both from the back button and
     * from system back.
     */
    private boolean open;
    /**
     * Shared by the add-address and address-list screens, so onActivityResult handles either
     * result the same way.
     */
    private static final int REQUEST_CODE = 78;
    /**
     * When true, a successful submit shows nothing further and opens nothing; it only finishes.
     */
    private boolean isBack = false;
    private String imageStr;
    private String taskNameStr;
    private String rewardNameStr;

    @Override
    protected void init() {
        // initView runs first because it sets mContext, which the loading and display calls in
        // initData rely on.
        initView();
        initData();
    }

    private void initView() {
        mContext = this;
        ImmersionBar.with(PrizeOrderActivity.this).fitsSystemWindows(true)
                .statusBarColor(R.color.white).statusBarDarkFont(true).init();
        titleText.setText("填写订单");
        // The guard keeps a repeated init from registering this activity twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    private void initData() {
        if (getIntent() != null) {
            luckyId = getIntent().getIntExtra("luckyId", 0);
            sourceType = getIntent().getIntExtra("lucky_source_type", 1);
            open = getIntent().getBooleanExtra("use_anapp", false);
            isBack = getIntent().getBooleanExtra("isBack", false);
            // source type 12 carries its reward info in the intent instead of loading prize details
            if (sourceType == 12) {
                imageStr = getIntent().getStringExtra("image");
                taskNameStr = getIntent().getStringExtra("taskName");
                rewardNameStr = getIntent().getStringExtra("rewardName");
                infoLayout.setVisibility(View.GONE);
                rewardLayout.setVisibility(View.VISIBLE);
                showRewardInfo();
            } else {
                infoLayout.setVisibility(View.VISIBLE);
                rewardLayout.setVisibility(View.GONE);
                getPrizeDetails();
            }
        }

        // Runs for both branches, and even with no intent, so the address block is filled
        // independently of the prize content.
        getUserConsigneeAddress();
    }

    private void getPrizeDetails() {
        // Both ids are sent as strings. Failures and unsuccessful replies only show a toast and
        // leave the prize block empty. A successful reply without lucky info is also left empty.
        mAnchorImpl.getPrizeDetails(luckyId + "", sourceType + "",
                new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        NetJsonBean<PrizeDetails> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<PrizeDetails>>() {
                        }.getType());
                        if (netJsonBean.isSuccess()) {
                            if (netJsonBean.getData().getLuckyInfo() != null)
                                showPrizeDetails(netJsonBean.getData().getLuckyInfo());
                        } else {
                            Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * prizeFrom 2 replaces the activity name with a fixed source label. costType 2 shows a fixed
     * ticket label instead of the diamond amount; for example, costType 1 with 50 diamonds prints
     * the diamond label followed by 50.
     */
    private void showPrizeDetails(LuckyInfoListBean luckyInfoListBean) {

        GlideUtil.setImg(mContext, luckyInfoListBean.getPrizeImgUrl(), apoIvGoodsCover, R.mipmap.default_video);

        prizeName.setText("商品：" + luckyInfoListBean.getPrizeName());
        prizeNumber.setText("数量：" + luckyInfoListBean.getPrizeCount() + "件");
        if (luckyInfoListBean.getPrizeFrom() == 2)
            prizeSource.setText("中奖来自：红包雨");
        else
            prizeSource.setText("中奖来自：" + luckyInfoListBean.getActivityName());

        if (luckyInfoListBean.getCostType() == 2) {
            spendDiamond.setText("花费：抽奖券");
        } else {
            spendDiamond.setText("花费钻石：" + luckyInfoListBean.getConsumerDiamond());
        }


    }

    /**
     * Uses the three strings read from the intent in initData; the reward name is placed after a
     * fixed prefix through the %s slot.
     */
    private void showRewardInfo() {
        GlideUtil.setImg(mContext, imageStr, image, R.mipmap.default_video);

        taskName.setText(taskNameStr);
        rewardName.setText(String.format("奖励：%s", rewardNameStr));
    }

    private void getUserConsigneeAddress() {
        // The loading dialog is dismissed in both callbacks, so it never stays open after the
        // request ends.
        showLoadingDialog();
        mAnchorImpl.queryConsigneeList(new InternetObserver(new OnStatusListener() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                NetJsonBean<AddressList> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<AddressList>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        AddressList data = netJsonBean.getData();
                        // An empty list clears the selection. With no prior selection the first
                        // entry is taken. With a prior selection, the list is searched using a
                        // bean built from its id, and if that lookup gives null the first entry is
                        // used. For example, a previous id 5 against a list with ids 3 and 7 ends
                        // on the entry with id 3.
                        if (ListUtils.isEmpty(data.getAddressList())) {
                            addressBean = null;
                        } else {
                            if (addressBean == null) {
                                addressBean = data.getAddressList().get(0);
                            } else {
                                // keep the selected address if it is still in the list, otherwise fall back to the first one
                                addressBean = ListUtil.getObj(data.getAddressList(), new AddressBean(addressBean.getId()));
                                if (addressBean == null) {
                                    addressBean = data.getAddressList().get(0);
                                }
                            }
                        }
                        // showAddress only runs when data is present; a successful reply without
                        // data leaves the screen as it was.
                        showAddress();
                    }
                } else {
                    ToastUtils.show(PrizeOrderActivity.this, netJsonBean.getMsg());
                }
            }

            @Override
            public void failure(String error) {
                ToastUtils.show(PrizeOrderActivity.this, error);
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * The commit button's enabled state follows addressBean here, and this is the only place in
     * this class that changes it.
     */
    private void showAddress() {
        if (addressBean == null) {
            apoTvName.setVisibility(View.GONE);
            mobile.setVisibility(View.GONE);
            apoTvAddress.setVisibility(View.GONE);
            addAddress.setVisibility(View.VISIBLE);
            apoBtCommit.setEnabled(false);
        } else {
            apoTvName.setVisibility(View.VISIBLE);
            mobile.setVisibility(View.VISIBLE);
            apoTvAddress.setVisibility(View.VISIBLE);
            addAddress.setVisibility(View.GONE);
            apoTvName.setText(addressBean.getRealName());
            mobile.setText(addressBean.getPhone());
            // Province, city, area and street are joined with no separator. postPrizeOrderInfo
            // builds the same string for the order, so the two should stay in step.
            StringBuffer buffer = new StringBuffer();
            buffer.append(addressBean.getProvinceName())
                    .append(addressBean.getCityName())
                    .append(addressBean.getAreaName())
                    .append(addressBean.getAddress());
            apoTvAddress.setText(buffer.toString());
            apoBtCommit.setEnabled(true);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                // Without open, finishing waits for the user to confirm the dialog, which warns
                // that the order is not yet submitted. With open, the screen closes at once.
                if (!open) {
                    LoadingDialog.showConfimDialog(PrizeOrderActivity.this,
                            String.format("您还未成功提交订单，退出后可在【我的】-【我的奖品】页面继续填写提交"), v -> {
                                finish();
                            });
                } else {
                    finish();
                }
                break;
            case R.id.addressLayout:
                // With no address the user goes straight to adding one; otherwise to the list to
                // pick another. Both return through onActivityResult with REQUEST_CODE.
                if (addressBean == null) {
                    startActivityForResult(new Intent(mContext, AddAddressActivity.class), REQUEST_CODE);
                } else
                    startActivityForResult(new Intent(mContext, MyAddressActivity.class), REQUEST_CODE);
                break;
            case R.id.apo_bt_commit:
                // Guards postPrizeOrderInfo, which reads addressBean without a null check.
                if (addressBean == null) {
                    com.blankj.utilcode.util.ToastUtils.showShort("请填写收货地址");
                } else {
                    postPrizeOrderInfo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results without data leave the current selection untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE) {
                // A result without the addressBean extra clears the selection, which switches the
                // screen back to the add-address state.
                if (data.getSerializableExtra("addressBean") != null) {
                    addressBean = (AddressBean) data.getSerializableExtra("addressBean");
                } else {
                    addressBean = null;
                }
                showAddress();
            }
        }
    }


    private void postPrizeOrderInfo() {
        // Needs a non-null addressBean; onViewClicked checks that before calling here. The map
        // sends the id, the name, the phone, the joined address and sourceType.
        Map<String, Object> map = new HashMap<>();
        map.put("luckyId", luckyId);
        map.put("consigneeName", addressBean.getRealName());
        map.put("consigneeMobile", addressBean.getPhone());
        StringBuffer buffer = new StringBuffer();
        buffer.append(addressBean.getProvinceName())
                .append(addressBean.getCityName())
                .append(addressBean.getAreaName())
                .append(addressBean.getAddress());
        map.put("consigneeAddress", buffer.toString());
        map.put("sourceType", sourceType);

        mAnchorImpl.postPrizeOrderInfo(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<Object> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                // Message 111 is posted before any navigation so other subscribers learn of the
                // submit. finish runs on every successful reply, while a failure keeps the screen
                // open so the user can retry.
                if (netJsonBean.isSuccess()) {
                    EventBus.getDefault().post(new MessageEvent(111));
                    if (!isBack) {
                        if (sourceType == 12) {
                            Toast.makeText(mContext, "您已经成功提交订单，可在【我的】-【我的奖品】页面查看派发情况。", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("luckyId", luckyId);
                            intent.putExtra("lucky_source_type", sourceType);
                            intent.setClass(mContext, PrizeDetailsActivity.class);
                            PrizeOrderActivity.this.startActivity(intent);
                        }
                    }
                    finish();
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Delivered on the main thread because the handler starts a request that shows the loading
     * dialog and later updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgId()) {
            // an address was added elsewhere, reload the list
            case 32:
                getUserConsigneeAddress();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back button: super.onBackPressed runs inside the dialog callback, so the
        // screen stays open unless the user confirms.
        if (!open) {
            LoadingDialog.showConfimDialog(PrizeOrderActivity.this,
                    String.format("您还未成功提交订单，退出后可在【我的】-【我的奖品】页面继续填写提交"), v -> {
                        super.onBackPressed();
                    });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so a destroyed activity no longer receives
        // message 32.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that PrizeOrderActivity$$ViewInjector requires, or
        // binding fails.
        return R.layout.activity_prize_order;
    }
}
