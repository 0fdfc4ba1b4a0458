/*
 * Lets the user claim a task reward by choosing a delivery address and submitting it. init
 * registers with EventBus, shows the prize passed in the starting Intent, then loads the user's
 * addresses. The chosen address lives in addressBean, which showAddress renders and which also
 * decides whether commit is enabled. Tapping the address opens either the add or the pick-address
 * screen, and its result replaces addressBean. Committing sends taskId and the address id; on
 * success it posts event 130 so the record list reloads, then closes.
 */
package com.ixvodor.live.ui.moneychanger;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.nesp.android.cling.util.ListUtils;
import com.sunsta.bear.callback.OnStatusListener;
import com.sunsta.bear.presenter.net.InternetObserver;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AddressBean;
import com.ixvodor.live.modle.response.AddressList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.luckdraw.AddAddressActivity;
import com.ixvodor.live.ui.activity.luckdraw.MyAddressActivity;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.ListUtil;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiveRewardActivity extends BaseActivity {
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
    TextView prizeText;
    TextView apoBtCommit;
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess receiveOnSuccess;
    /**
     * One request code for both address screens, so onActivityResult handles either result the
     * same way.
     */
    private static final int REQUEST_CODE = 0x4f;
    /**
     * Currently selected address, null when there is none; showAddress, onViewClicked and
     * exchange_receive all branch on it.
     */
    private AddressBean addressBean;
    private int taskId;
    private String image;
    private String reward;
    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_reward;
    }

    @Override
    protected void init() {
        initView();
        initData();
    }

    private void initView() {
        mContext = this;
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        titleText.setText("填写订单");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initData() {
        if (getIntent() != null) {
            // taskId falls back to 0 when the Intent lacks the extra.
            taskId = getIntent().getIntExtra("taskId", 0);
            image = getIntent().getStringExtra("image");
            reward = getIntent().getStringExtra("reward");
            name = getIntent().getStringExtra("name");
            showPrizeDetails();
        }
        getUserConsigneeAddress();
    }

    private void showPrizeDetails() {
        // Loads the prize image into the cover, passing R.mipmap.default_video as the default
        // image.
        GlideUtil.setImg(mContext, image, apoIvGoodsCover, R.mipmap.default_video);
        prizeName.setText(String.format("任务奖励:%s", reward));
        prizeText.setText(String.format("兑换任务:%s", name));
    }

    private void getUserConsigneeAddress() {
        // Both callbacks dismiss this dialog.
        showLoadingDialog();
        mAnchorImpl.queryConsigneeList(new InternetObserver(new OnStatusListener() {
            @Override
            public void success(String s) {
                dismissLoadingDialog();
                NetJsonBean<AddressList> netJsonBean = (NetJsonBean<AddressList>) GsonTool.json2Bean(s, new TypeToken<NetJsonBean<AddressList>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        AddressList addressList = netJsonBean.getData();
                        // Selection rule: an empty list gives null. With nothing selected yet, the
                        // first address is taken. Otherwise ListUtil.getObj is given a probe
                        // AddressBean carrying the old id, so an edited address is picked up
                        // again; if that yields null, the first address is used.
                        if (ListUtils.isEmpty(addressList.getAddressList())) {
                            addressBean = null;
                        } else {
                            if (addressBean == null) {
                                addressBean = addressList.getAddressList().get(0);
                            } else {
                                //如果修改了存在的地址
                                addressBean = ListUtil.getObj(addressList.getAddressList(), new AddressBean(addressBean.getId()));
                                if (addressBean == null) {
                                    addressBean = addressList.getAddressList().get(0);
                                }
                            }
                        }
                        // showAddress runs only when data is present; a success with null data
                        // leaves the screen unchanged.
                        showAddress();
                    }
                } else {
                    ToastUtils.show(ReceiveRewardActivity.this, netJsonBean.getMsg());
                }
            }

            @Override
            public void failure(String s) {
                ToastUtils.show(ReceiveRewardActivity.this, s);
                dismissLoadingDialog();
            }
        }));
    }

    private void showAddress() {
        // No address hides the name, phone and address lines, shows the add-address prompt and
        // disables commit; otherwise the reverse, so commit is enabled only while an address is
        // selected.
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
            // Province, city, area and street are joined with no separator.
            StringBuffer stringBuffer = new StringBuffer()
                    .append(addressBean.getProvinceName())
                    .append(addressBean.getCityName())
                    .append(addressBean.getAreaName())
                    .append(addressBean.getAddress());
            apoTvAddress.setText(stringBuffer.toString());
            apoBtCommit.setEnabled(true);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.addressLayout:
                // With no address, the add screen opens; otherwise the address-list screen opens,
                // where one is chosen.
                if (addressBean == null) {
                    startActivityForResult(new Intent(mContext, AddAddressActivity.class), REQUEST_CODE);
                } else {
                    startActivityForResult(new Intent(mContext, MyAddressActivity.class), REQUEST_CODE);
                }
                break;
            case R.id.apo_bt_commit:
                // A second guard besides the disabled button, because exchange_receive reads
                // addressBean.getId().
                if (addressBean != null) {
                    exchange_receive();
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort("请填写收货地址");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for this request code counts, so a cancelled screen keeps
        // the current address; an OK result without the addressBean extra clears the selection and
        // disables commit.
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE) {
            if (data.getSerializableExtra("addressBean") != null) {
                addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            } else {
                addressBean = null;
            }
            showAddress();
        }
    }

    private void exchange_receive() {
        // Disposes any earlier receive callback before creating a new one, so at most one is held.
        if (receiveOnSuccess != null) {
            receiveOnSuccess.dispose();
        }
        showLoadingDialog();
        receiveOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                dismissLoadingDialog();
                NetJsonBean<Object> netJsonBean = (NetJsonBean<Object>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                // When the success flag is false, the server message is shown and the screen stays open.
                if (netJsonBean.isSuccess()) {
                    //刷新领取记录列表
                    EventBus.getDefault().post(new MessageEvent(130));
                    finish();
                } else {
                    ToastUtils.show(ReceiveRewardActivity.this, netJsonBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Dismisses the dialog and shows the error while the screen stays open, so the
                // user can submit again.
                dismissLoadingDialog();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        // addressBean is non-null here because the only caller checks it first.
        mAnchorImpl.exchange_receive(taskId, addressBean.getId(), receiveOnSuccess);
    }

    //事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msgEvent) {
        // Id 32 reloads the address list, keeping the current selection by id if it is still
        // present.
        switch (msgEvent.getMsgId()) {
            case 32:
                getUserConsigneeAddress();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the last receive callback, then leaves EventBus so events stop reaching this
        // destroyed activity.
        if (receiveOnSuccess != null) {
            receiveOnSuccess.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
