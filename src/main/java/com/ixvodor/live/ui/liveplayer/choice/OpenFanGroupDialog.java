/*
 * Shows a modal panel with a title and HTML content from the RoomTextInfoBean argument, plus login
 * and customer-service buttons. In the background it asks AnchorImpl for event details of the
 * leisuId match. Touch and back cannot cancel the dialog; back and the close button both finish
 * the host activity, so leaving the panel leaves the screen. onViewCreated reads the arguments,
 * initView binds views and loads the content, and query_event_info_detail sends the request. The
 * callback object of that request is disposed in onDestroyView.
 */
package com.ixvodor.live.ui.liveplayer.choice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.EventInfoDetail;
import com.ixvodor.live.modle.EventInfoDetailsBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.RoomTextInfo;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.LiveChatHelper;

import java.util.HashMap;
import java.util.Map;

public class OpenFanGroupDialog extends DialogFragment {
    private View view;
    private ImageView closeBtn;
    private WebView webView;
    private TextView loginBtn;
    private TextView customerServiceBtn;
    private TextView qingliuBtn;
    private String leisuId;
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private EventInfoDetailsBean eventInfoDetails;
    /**
     * Kept so onDestroyView can dispose the callback of the latest request.
     */
    private OnSuccess eventInfoOnSuccess;
    private TextView title;
    private RoomTextInfo.RoomTextInfoBean roomTextInfoBean;

    public static OpenFanGroupDialog newInstance(String leisuId, RoomTextInfo.RoomTextInfoBean roomTextInfoBean) {
        OpenFanGroupDialog fragment = new OpenFanGroupDialog();
        Bundle bundle = new Bundle();
        bundle.putString("leisuId", leisuId);
        bundle.putSerializable("roomTextInfoBean", roomTextInfoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back is still handled, but by the key listener set in onViewCreated rather than by
        // dialog cancellation.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        wlp.gravity = Gravity.CENTER;
        // 90% of the width and 70% of the height; on 1080x2340 that is 972 x 1638 px after
        // truncation.
        wlp.width = (int) (dm.widthPixels * 0.9);
        wlp.height = (int) (dm.heightPixels * 0.7);
        window.setAttributes(wlp);
        view = inflater.inflate(R.layout.dialog_open_fan_group, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initView because initView calls getTitle and getContent on
        // roomTextInfoBean, so the bean must be present.
        if (getArguments() != null) {
            leisuId = getArguments().getString("leisuId");
            roomTextInfoBean = (RoomTextInfo.RoomTextInfoBean)getArguments().getSerializable("roomTextInfoBean");
        }
        initView();
        // Returning true consumes the back key so the dialog's own handling doesn't run. The whole
        // host activity is finished instead.
        getDialog().setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK) {
                getActivity().finish();
                return true;
            }
            return false;
        });
        //通过leisuId获取赛事信息
        query_event_info_detail();
    }

    private void initView() {
        mContext = getActivity();
        title = view.findViewById(R.id.title);
        closeBtn = view.findViewById(R.id.closeBtn);
        webView = view.findViewById(R.id.webView);
        loginBtn = view.findViewById(R.id.loginBtn);
        customerServiceBtn = view.findViewById(R.id.customerServiceBtn);
        qingliuBtn = view.findViewById(R.id.qingliuBtn);

        // An empty or null title keeps the layout's default text.
        if(!TextUtils.isEmpty(roomTextInfoBean.getTitle())){
            title.setText(roomTextInfoBean.getTitle());
        }
        // Every img tag gets an inline style that caps its width at the WebView and keeps its
        // aspect ratio, so wide pictures scale down instead of overflowing.
        String replace = roomTextInfoBean.getContent().replace("<img", "<img style='max-width:100%;height:auto;'");
        //加载富文本
        webView.loadDataWithBaseURL(null, replace, "text/html", "utf-8", null);
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //解析js
        settings.setJavaScriptEnabled(true);
        //WebView背景;
        webView.setBackgroundColor(Color.TRANSPARENT);
        // 关闭
        closeBtn.setOnClickListener(view1 -> {
           // Closing leaves the screen, not just the dialog, matching the back key.
           getActivity().finish();
        });
        // 登录
        loginBtn.setOnClickListener(view1 -> {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        });
        // 客服
        customerServiceBtn.setOnClickListener(view1 -> {
            LiveChatHelper.showChat(mContext);
        });
        qingliuBtn.setVisibility(View.GONE);
    }

    /**
     * 竞猜下方数据
     */
    public void query_event_info_detail() {
        // A leisuId of "0" skips the request. A null leisuId is not equal to "0" under
        // TextUtils.equals, so it still sends one.
        if (TextUtils.equals(leisuId, "0")) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sportId", 0);
        map.put("matchId", leisuId);
        // Today's date on the device clock, formatted yyyy-MM-dd.
        map.put("queryDate", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")));
        // First page, up to 20 results.
        map.put("pageNo", 1);
        map.put("pageSize", 20);
        map.put("sportName", 0);
        eventInfoOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                NetJsonBean<EventInfoDetail> mBean = GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<EventInfoDetail>>() {}.getType());
                // Only the first event detail is kept, and only when the response succeeds and the
                // list is non-empty. Its first channel, if there is one, is marked with
                // setPlay(true).
                if (mBean.isSuccess() && !mBean.getData().getEventInfos().getEventInfoDetails().isEmpty()) {
                    eventInfoDetails = mBean.getData().getEventInfos().getEventInfoDetails().get(0);
                    if (!eventInfoDetails.getChannelInfo().isEmpty()) {
                        EventInfoDetailsBean.ChannelInfoBean channelInfo = eventInfoDetails.getChannelInfo().get(0);
                        channelInfo.setPlay(true);
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        });
        mAnchorImpl.query_event_info_detail(map, eventInfoOnSuccess);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler from the latest request is disposed whenever the view goes away, whether or
        // not the request has finished.
        if (eventInfoOnSuccess != null) {
            eventInfoOnSuccess.dispose();
        }
    }
}
