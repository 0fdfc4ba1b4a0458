/*
 * Shows a bottom-anchored dialog with a live-room good's details, the user's first consignee
 * address and a rotating list of recent appointments, and lets the user open the good's platform
 * page or go on to account binding. newInstance stores the ids in the argument bundle, and
 * onViewCreated reads them back. onViewCreated then binds the views, sends the address and detail
 * requests, and registers with EventBus. Responses fill addressBean and liveGoodsDetails, which
 * the click handlers read to decide what to open. Address edits made elsewhere come back as
 * EventBus events. onDismiss releases the pending request, the EventBus registration and the
 * countdown.
 */
package com.ixvodor.live.ui.liveplayer.goods;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.nesp.android.cling.util.ListUtils;
import com.sunsta.bear.callback.OnStatusListener;
import com.sunsta.bear.presenter.net.InternetObserver;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.AppointGoodsBean;
import com.ixvodor.live.modle.AppointmentBean;
import com.ixvodor.live.modle.LiveGoodsDetails;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AddressBean;
import com.ixvodor.live.modle.response.AddressList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.activity.luckdraw.AddAddressActivity;
import com.ixvodor.live.ui.activity.luckdraw.MyAddressActivity;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsBuyDialog extends DialogFragment implements View.OnClickListener{
    /**
     * Sends both the consignee-list query and the good-detail query.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private View view;
    private Context mContext;
    /**
     * Both stay 0 when the arguments lack them, and 0 is still sent in the detail request.
     */
    private int goodId, recordId;
    private String roomId;
    /**
     * Only initView reads this, to fill the appointment flipper.
     */
    private AppointGoodsBean appointGoodsBean;
    /**
     * Stays null until the detail request succeeds, so the platform button does nothing before
     * then.
     */
    private LiveGoodsDetails liveGoodsDetails;
    /**
     * Holds the first address from the list query or the address carried by an event; null means
     * none, which blocks binding and makes the address row open the add screen.
     */
    private AddressBean addressBean;
    private ImageView backBtn;
    private ViewFlipper appointmentVf;
    private TextView appointmentNum;
    private LinearLayout addressLayout;
    private TextView addAddressText;
    private RelativeLayout addressTextLayout;
    private TextView address;
    private TextView name;
    private TextView phone;
    private ImageView goodImg;
    private CountDownView countDownView;
    private TextView goodName;
    private TextView surplusNum;
    private TextView exchangeRequire;
    private TextView goodPrice;
    private TextView jumpPlatformBtn;
    private TextView bindingAccountBtn;
    /**
     * Keeps the current detail request so it can be disposed on a new request or on dismiss.
     */
    private OnSuccess onSuccess;
    /**
     * The bundle keys must match the ones read in onViewCreated; the arguments outlive fragment
     * recreation, unlike fields.
     */
    public static GoodsBuyDialog newInstance(int goodId,int recordId,String roomId, AppointGoodsBean appointGoodsBean){
        GoodsBuyDialog detailDialog = new GoodsBuyDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("goodId",goodId);
        bundle.putInt("recordId",recordId);
        bundle.putString("roomId",roomId);
        bundle.putSerializable("appointGoodsBean",appointGoodsBean);
        detailDialog.setArguments(bundle);
        return detailDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog window is configured here, before the content view is returned.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().setCanceledOnTouchOutside(true);
        this.getDialog().setCancelable(true);
        Window window = getDialog().getWindow();
        // A transparent background with zero decor padding lets the layout reach the screen edges.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        // Bottom gravity with full width and content height makes the dialog sit at the bottom,
        // sized to its layout.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        // Kept in a field because initView finds its children through this reference.
        view = inflater.inflate(R.layout.dialog_goods_buy, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, roomId stays null and appointGoodsBean stays null, so the flipper is
        // hidden.
        if (getArguments()!=null){
            goodId = getArguments().getInt("goodId",0);
            recordId = getArguments().getInt("recordId",0);
            roomId = getArguments().getString("roomId");
            appointGoodsBean = (AppointGoodsBean) getArguments().getSerializable("appointGoodsBean");
        }
        // initView must run before the requests, because their callbacks write into the views it
        // binds.
        initView();
        getUserConsigneeAddress();
        getGoodDetail();
        // EventBus throws if an object registers twice, so the check guards against a second
        // onViewCreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        mContext = getActivity();
        backBtn = view.findViewById(R.id.backBtn);
        appointmentVf = view.findViewById(R.id.appointmentVf);
        appointmentNum = view.findViewById(R.id.appointmentNum);
        addressLayout = view.findViewById(R.id.addressLayout);
        addAddressText = view.findViewById(R.id.addAddressText);
        addressTextLayout = view.findViewById(R.id.addressTextLayout);
        address = view.findViewById(R.id.address);
        name = view.findViewById(R.id.name);
        phone = view.findViewById(R.id.phone);
        goodImg = view.findViewById(R.id.goodImg);
        countDownView = view.findViewById(R.id.countDownView);
        goodName = view.findViewById(R.id.goodName);
        surplusNum = view.findViewById(R.id.surplusNum);
        exchangeRequire = view.findViewById(R.id.exchangeRequire);
        goodPrice = view.findViewById(R.id.goodPrice);
        jumpPlatformBtn = view.findViewById(R.id.jumpPlatformBtn);
        bindingAccountBtn = view.findViewById(R.id.bindingAccountBtn);
        backBtn.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        jumpPlatformBtn.setOnClickListener(this);
        bindingAccountBtn.setOnClickListener(this);
        // The flipper shows only with at least one appointment; INVISIBLE keeps its space so the
        // layout does not shift.
        if (appointGoodsBean!=null && appointGoodsBean.getAppointmentList()!=null && appointGoodsBean.getAppointmentList().size()>0){
            appointmentVf.setVisibility(View.VISIBLE);
            startFlipping(appointGoodsBean.getAppointmentList());
        }else {
            appointmentVf.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                dismiss();
                break;
            case R.id.addressLayout:
                // Logged-out users go to login instead. Otherwise the add screen opens when no
                // address is known, or the address list when one is, and the chosen address
                // returns through onMessageEvent.
                if (!SignOutUtil.getIsLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                if (addressBean == null) {
                    startActivity(new Intent(mContext,AddAddressActivity.class));
                } else {
                    startActivity(new Intent(mContext,MyAddressActivity.class));
                }
                break;
            case R.id.jumpPlatformBtn:
                // Nothing happens until details have loaded with a non-empty platform url, which
                // HtmlActivity receives under the key "url".
                if (liveGoodsDetails!=null && !TextUtils.isEmpty(liveGoodsDetails.getPlatformJumpUrl())){
                    Bundle bundle = new Bundle();
                    bundle.putString("url",liveGoodsDetails.getPlatformJumpUrl());
                    IntentStart.star(mContext, HtmlActivity.class, bundle);
                }
                break;
            case R.id.bindingAccountBtn:
                // Binding needs both a login and an address; without an address only a toast
                // asking for one appears.
                if (!SignOutUtil.getIsLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                if (addressBean == null) {
                    ToastUtils.showShort("请添加收货地址");
                    return;
                }
                // The child fragment manager ties the bind dialog to this dialog; it gets the same
                // ids plus the current address.
                BindAccountDialog.newInstance(goodId,recordId,roomId,addressBean).show(getChildFragmentManager(),"bindAccountDialog");
                break;
        }
    }

    private void getUserConsigneeAddress() {
        mAnchorImpl.queryConsigneeList(new InternetObserver(new OnStatusListener() {
            @Override
            public void success(String value) {
                // The query takes no parameters; the reply is parsed into a NetJsonBean of
                // AddressList.
                NetJsonBean<AddressList> baseBean = GsonTool.json2Bean(value,new TypeToken<NetJsonBean<AddressList>>(){}.getType());
                if (baseBean.isSuccess()){
                    // Null data leaves the current address and view untouched, while an empty list
                    // clears the address and shows the add prompt.
                    if (baseBean.getData()==null)return;
                    AddressList data = baseBean.getData();
                    if (ListUtils.isEmpty(data.getAddressList())){
                        addressBean = null;
                    }else {
                        // Only the first address in the list is used.
                        addressBean = data.getAddressList().get(0);
                    }
                    showAddress();
                }
            }

            // Failures are ignored, so the address row keeps whatever it showed before.
            @Override
            public void failure(String errMsg) {
            }
        }));
    }

    private void showAddress(){
        // Switches between the add-address prompt and the name, phone and full address block.
        if (addressBean == null) {
            //未设置
            addAddressText.setVisibility(View.VISIBLE);
            addressTextLayout.setVisibility(View.GONE);
        } else {
            //正常显示收货地址
            addAddressText.setVisibility(View.GONE);
            addressTextLayout.setVisibility(View.VISIBLE);
            name.setText(addressBean.getRealName());
            phone.setText(addressBean.getPhone());
            address.setText(addressBean.getAddressAll());
        }
    }

    private void getGoodDetail() {
        // Disposing the earlier request means only the latest reply can update the view.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("goodId",goodId);
        params.put("roomId",roomId);
        params.put("recordId",recordId);
        onSuccess = new OnSuccess(mContext,new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<LiveGoodsDetails> baseBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<LiveGoodsDetails>>() {}.getType());
                // Only a successful reply with data is stored and shown; other replies are dropped
                // silently.
                if (baseBean.isSuccess() && baseBean.getData()!=null) {
                    liveGoodsDetails = baseBean.getData();
                    showGoodsDetails(baseBean.getData());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Faults show the returned message as a toast.
                Toast.makeText(mContext,errorMsg,Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getGoodDetail(params,onSuccess);
    }

    private void showGoodsDetails(LiveGoodsDetails liveGoodsDetails) {
        // In these SpanUtils chains, setForegroundColor colors only the segment appended just
        // before it. Here that is the label after the count, e.g. 12 appointments gives "12人"
        // followed by the red label.
        SpanUtils.with(appointmentNum)
                .append(String.format("%s人",liveGoodsDetails.getAppointmentNum())).append("预约")
                .setForegroundColor(Color.parseColor("#FF3434"))
                .create();
        //图片
        GlideUtil.setImg(mContext,liveGoodsDetails.getGoodImg(),goodImg,R.mipmap.default_video);
        //倒计时
        if (liveGoodsDetails.getCountDown()>1000){
            //倒计时未结束，显示倒计时
            ((FragmentActivity)mContext).getLifecycle().addObserver(countDownView);
            countDownView.setCountDownText("倒计时").startCountDown(liveGoodsDetails.getCountDown());
            countDownView.setVisibility(View.VISIBLE);
        }else {
            countDownView.setVisibility(View.GONE);
        }
        goodName.setText(liveGoodsDetails.getGoodName());
        // The empty-string concatenation turns the number into text, e.g. a remaining count of 5
        // appears as the label followed by a red 5.
        SpanUtils.with(surplusNum).append("剩余").append(""+liveGoodsDetails.getSurplusNum()).setForegroundColor(Color.parseColor("#FF3434")).create();
        SpanUtils.with(exchangeRequire).append("兑换要求").append(liveGoodsDetails.getExchangeRequire()).setForegroundColor(Color.parseColor("#FF3434")).create();
        // The price is prefixed with a yen sign and colored red, after a plain label.
        SpanUtils.with(goodPrice).append("价值").append("¥"+liveGoodsDetails.getGoodPrice()).setForegroundColor(Color.parseColor("#FF3434")).create();
        // The listener is set after the countdown starts; it hides the view when the countdown
        // ends.
        countDownView.setCountDownViewListener(() -> countDownView.setVisibility(View.GONE));
    }

    /**
     * Builds one single-line, bold, ellipsized TextView per appointment, showing the user name and
     * minutes since booking.
     */
    public void startFlipping(List<AppointmentBean> appointList) {
        appointmentVf.setInAnimation(mContext, R.anim.notice_in);
        appointmentVf.setOutAnimation(mContext, R.anim.notice_out);
        appointmentVf.setFlipInterval(4000);
        // Clearing first keeps repeated calls from stacking duplicate entries.
        appointmentVf.removeAllViews();
        int maxSize = appointList.size();
        for (int i = 0; i < maxSize; i++) {
            TextView textView = new TextView(mContext);
            textView.setText(String.format("%s %s分钟前预约了该商品",appointList.get(i).getAppointUserName(),appointList.get(i).getAppointTimeAgo()));
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(mContext.getResources().getColor(R.color.c_262626));
            textView.setTextSize(14);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            appointmentVf.addView(textView);

        }
        // With a single entry the flipper stays static; with more, it rotates every 4000
        // milliseconds.
        if (maxSize > 1) {
            appointmentVf.startFlipping();//开始滚动
        }
    }

    /**
     * Delivered on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only events with id 142 are handled; their payload is cast to AddressBean.
        if (event.getMsgId() == 142) {
            addressBean = (AddressBean) event.getObjectData();
            // A null address, or one missing the name, phone or full address, triggers a fresh
            // list query; a complete one is shown directly.
            if (addressBean == null || TextUtils.isEmpty(addressBean.getRealName()) || TextUtils.isEmpty(addressBean.getPhone()) || TextUtils.isEmpty(addressBean.getAddressAll())){
                getUserConsigneeAddress();
            }else {
                showAddress();
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Cleanup happens here rather than in onDestroyView, so it runs each time the dialog
        // closes.
        super.onDismiss(dialog);
        if (onSuccess!=null){
            onSuccess.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The countdown is stopped and its lifecycle observer removed. The instanceof check
        // protects the cast when the host is not a FragmentActivity.
        if (countDownView!=null){
            countDownView.cancelCountDown();
            if (mContext instanceof FragmentActivity) {
                ((FragmentActivity)mContext).getLifecycle().removeObserver(countDownView);
            }
        }
    }
}
