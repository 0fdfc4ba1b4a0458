/*
 * Shows a form for creating a new shipping address or editing an existing one, chosen by whether
 * an AddressBean arrives under the "modify_address" extra. In edit mode showAddress fills the
 * fields and builds the region string, and a delete row is shown; in add mode the region string
 * comes only from the picker callback. Saving runs checkInputText, which caches the trimmed field
 * values, then addAddress or modifyAddress sends them with submitString. A successful save or
 * delete posts MessageEvent 32 so the address list reloads, then closes this screen.
 */
package com.ixvodor.live.ui.activity.luckdraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.jasonutil.util.UtilTool;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.sunsta.bear.callback.OnStatusListener;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.immersion.DoubleUtils;
import com.sunsta.bear.presenter.net.InternetException;
import com.sunsta.bear.presenter.net.InternetObserver;
import com.sunsta.bear.view.AliActivity;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.ConfirmDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.response.AddressBean;
import com.ixvodor.live.modle.response.AddressInfo;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MPickerView;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends AliActivity {


    @InjectView(R.id.backBtn)
    ImageView backBtn;
    @InjectView(R.id.titleText)
    TextView titleText;
    @InjectView(R.id.barRightBtn)
    TextView barRightBtn;
    @InjectView(R.id.consignee)
    EditText consignee;
    @InjectView(R.id.phone)
    EditText phone;
    @InjectView(R.id.regionText)
    TextView regionText;
    @InjectView(R.id.regionLayout)
    LinearLayout regionLayout;
    @InjectView(R.id.street)
    EditText street;
    @InjectView(R.id.defaultAddress)
    Switch defaultAddress;
    @InjectView(R.id.llDelete)
    LinearLayout llDelete;
    /**
     * Kept so toasts inside network callbacks can use this activity rather than the anonymous
     * listener.
     */
    private Context mContext;

    private MPickerView mPickerView;

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * receiveName, receiveMobile, region and receiveAddress are refreshed by checkInputText right
     * before every save; addAddress and modifyAddress read them instead of the views.
     */
    private String receiveName;
    private String receiveMobile;
    private String region;
    private String receiveAddress;
    /**
     * Non-null means edit mode: it selects the title, keeps the delete row visible, and makes save
     * call modifyAddress with its id.
     */
    private AddressBean addressBean;
    /**
     * Region value sent as "addressInfo"; set by the picker callback or by showAddress, and null
     * until one of them runs.
     */
    private String submitString;

    @Override
    public void initView() {
        setContentView(R.layout.activity_add_address);
        ButterKnife.inject(this);
        //true 表示需要适配布局与状态栏,必须要设置状态栏的颜色属性statusBarColor
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        mContext = this;
        mPickerView =  new MPickerView(this);
        // Only addressString and regionName are used: the first is kept for submission, the second
        // is the label the user sees.
        mPickerView.setPickerViewListener((provinceName, cityName, areaName, regionName, addressString) -> {
            this.submitString = addressString;
            regionText.setText(regionName);
        });
        // Extras are absent when the screen is opened plainly from the list's add button or
        // empty-state tap, which leaves addressBean null and selects add mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
             addressBean = (AddressBean) bundle.getSerializable("modify_address");
        }
        if (addressBean != null){
            titleText.setText("编辑收货地址");
            showAddress();
        }else {
            // Nothing exists to delete yet, so the delete row is hidden; this also means the
            // delete dialog can only open when addressBean is set.
            llDelete.setVisibility(View.GONE);
            titleText.setText("收货地址");
        }
        barRightBtn.setText("保存");
        barRightBtn.setTextColor(Color.parseColor("#E9111E"));
        barRightBtn.setVisibility(View.VISIBLE);
        // Any toggle of the default switch hides the soft keyboard so the form stays visible.
        defaultAddress.setOnCheckedChangeListener((compoundButton, isChecked) -> UtilTool.closeKeybord(this));

        llDelete.setOnClickListener(view -> {
            showConfirmDialog("提示", "确认要删除该地址？");
        });
    }

    /**
     * Asks for confirmation and, on confirm, sends the delete request using the address id turned
     * into a string; cancelling does nothing.
     */
    private void showConfirmDialog(String title,String message) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, title, message);
        confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {

                Map<String, Object> map = new HashMap<>();
                map.put("addressId", addressBean.getId());
                LaLog.d(TAG+"--删除地址测试：" + "addressId = " + addressBean.getId());
                addDispose(AnchorImpl.api().mallDelAddress(addressBean.getId() + "")
                        .compose(Convert.io_main())
                        .subscribe(new Consumer<NetJsonBean<String>>() {
                            @Override
                            public void accept(NetJsonBean<String> bean) throws Exception {
                                // The reply code decides the outcome: an empty code shows nothing
                                // and keeps the screen open, "delete_error" reports failure,
                                // "address_list_is_only_one" shows the server's message, and any
                                // other code counts as a successful delete.
                                String s = bean.getCode();
                                if (!TextUtils.isEmpty(s)){
                                    if (s.equals("delete_error")){
                                        showToast(" 地址删除失败");
                                    } else if (s.equals("address_list_is_only_one")){
                                        showToast(bean.getMsg());
                                    } else {
                                        showToast("已删除");
                                        finish();
                                        // Event 32 is what MyAddressActivity listens for to reload
                                        // its list, so the deleted entry disappears there.
                                        EventBus.getDefault().post(new MessageEvent(32));
                                    }
                                }

                            }
                        }, new InternetException() {
                            @Override
                            public void onError(int i, String s) {
                                // Transport or parsing errors get the same failure text as a
                                // "delete_error" reply.
                                showToast(" 地址删除失败");
                            }
                        })
                );
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.showDialog();
    }

    /**
     * Fills the form from addressBean; any exception prints its trace and leaves the fields after
     * the failing one unfilled.
     */
    private void showAddress() {
        try {
            consignee.setText(addressBean.getRealName());
            phone.setText(addressBean.getPhone());
            StringBuffer address = new StringBuffer();
            address.append(addressBean.getProvinceName());
            address.append(addressBean.getCityName());
            address.append(addressBean.getAreaName());
            // Names are joined with no separator, so province "A", city "B" and area "C" show as
            // "ABC".
            regionText.setText(address.toString());
            // Rebuilds the region value from the bean's codes and names so saving an edit without
            // reopening the picker still sends a region.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("provinceCode", addressBean.getProvinceCode());
                jsonObject.put("provinceName", addressBean.getProvinceName());
                jsonObject.put("cityCode", addressBean.getCityCode());
                jsonObject.put("cityName", addressBean.getCityName());
                jsonObject.put("areaCode", addressBean.getAreaCode());
                jsonObject.put("areaName", addressBean.getAreaName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            submitString = jsonObject.toString();
            street.setText(addressBean.getAddress());
            // Only addressType 1 turns the switch on; every other value leaves it off.
            defaultAddress.setChecked(addressBean.getAddressType() == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back closes without saving, the region row hides the keyboard before opening the picker, and
     * the save button submits.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.regionLayout:
                UtilTool.closeKeybord(this);
                mPickerView.showPickerView();
                break;
            case R.id.barRightBtn:
                // Validation runs first, so an empty field always shows its toast; the
                // fast-double-click check is only reached for valid input.
                if (checkInputText() && !DoubleUtils.isFastDoubleClick()){
                    if (addressBean != null){
                        modifyAddress();
                    }else {
                        addAddress();
                    }
                }
                break;
        }
    }

    /**
     * Stores the trimmed texts into the cached fields and returns false with a toast if any of the
     * four is empty.
     */
    private boolean checkInputText() {
        receiveName = consignee.getText().toString().trim();
        receiveMobile = phone.getText().toString().trim();
        region = regionText.getText().toString().trim();
        receiveAddress = street.getText().toString().trim();
        // The region check looks at the label text, not at submitString.
        if (TextUtils.isEmpty(receiveName) || TextUtils.isEmpty(receiveMobile) || TextUtils.isEmpty(region) || TextUtils.isEmpty(receiveAddress)) {
            ToastUtils.show(AddAddressActivity.this, "地址不能为空");
            return false;
        } else {
            return true;
        }
    }


    private void addAddress() {
        // Disabled so a second tap cannot send a duplicate request; both callbacks enable it
        // again.
        barRightBtn.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("receiveName", receiveName);
        map.put("receiveMobile", receiveMobile);
        map.put("addressInfo", submitString);
        map.put("receiveAddress", receiveAddress);
        // The switch state is sent as 1 or 0.
        map.put("defaultFlag", defaultAddress.isChecked() ? 1 : 0);
        mAnchorImpl.addAddress(map, new InternetObserver(new OnStatusListener() {
            @Override
            public void success(String s) {
                barRightBtn.setEnabled(true);
                // Success and failure are read from the parsed body, because a transport-level
                // success can still carry a refusal.
                NetJsonBean<AddressInfo> netJsonBean = GsonTool.json2Bean(s, new TypeToken<NetJsonBean<AddressInfo>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    EventBus.getDefault().post(new MessageEvent(32));
                    // Besides the refresh event, the new address goes out as event 142 and as the
                    // "addressBean" result, so a caller waiting for a result also receives it.
                    EventBus.getDefault().post(new MessageEvent(142, netJsonBean.getData().getAddAddressInfo()));
                    Intent intent = new Intent();
                    intent.putExtra("addressBean", netJsonBean.getData().getAddAddressInfo());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // A refused save keeps the screen open with its entered values so the user can
                    // correct them.
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(String s) {
                barRightBtn.setEnabled(true);
                Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
            }
        }));
    }


    /**
     * Sends the same fields as addAddress plus the existing id so the server updates that record.
     */
    private void modifyAddress() {
        barRightBtn.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("id", addressBean.getId());
        map.put("receiveName", receiveName);
        map.put("receiveMobile", receiveMobile);
        map.put("addressInfo", submitString);
        map.put("receiveAddress", receiveAddress);
        map.put("defaultFlag", defaultAddress.isChecked() ? 1 : 0);
        mAnchorImpl.modifyAddress(map, new InternetObserver(new OnStatusListener() {
            @Override
            public void failure(String s) {
                barRightBtn.setEnabled(true);
                showToast(s);
            }

            @Override
            public void success(String s) {
                barRightBtn.setEnabled(true);
                NetJsonBean netJsonBean = GsonTool.json2Bean(s, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                // A successful edit only triggers the list refresh; unlike adding, it sets no
                // result and posts no 142 event.
                if (netJsonBean.isSuccess()) {
                    EventBus.getDefault().post(new MessageEvent(32));
                    finish();
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));


    }
}
