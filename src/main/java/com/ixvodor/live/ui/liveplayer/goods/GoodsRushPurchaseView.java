/*
 * Shows a live room's rush-purchase booking box. getScareBuyingBanner fetches the banner for a
 * room, fills in the image, booking count, name and remaining stock, and starts the countdown. A
 * tap on the goods area calls appointGoods, which books the item and then opens either a
 * bind-account dialog or a purchase dialog. roomId and scareBuyingBannerBean are filled by the
 * fetch and read by the booking, so a booking needs an earlier successful fetch. The hosting
 * context must be a FragmentActivity, because it is cast to one to show dialogs and to observe its
 * lifecycle.
 */
package com.ixvodor.live.ui.liveplayer.goods;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.AppointGoodsBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.ScareBuyingBannerBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 直播间的秒杀预约购物框View
 */
public class GoodsRushPurchaseView extends RelativeLayout implements LifecycleObserver {

    private Context mContext;

    private LinearLayout goodsLayout;
    private ImageView goodImg;
    private TextView appointmentNum;
    private TextView goodName;
    private TextView surplusNum;
    private CountDownView countDownView;

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private String roomId;
    /**
     * Set only by a successful, non-empty banner response; the click handler books only when it is
     * non-null, and appointGoods reads its goodId, supplierId and recordId.
     */
    private ScareBuyingBannerBean scareBuyingBannerBean;
    /**
     * Starts true so a banner can appear before setLiveStatus is called; while it is false, new
     * banner data keeps the box hidden.
     */
    private boolean isLiveStatus = true;//默认为直播中

    /**
     * Handlers for the banner request and the booking request; each is disposed before it is
     * replaced and again when the view leaves the window.
     */
    private OnSuccess onSuccess;
    private OnSuccess appointGoodsOnSuccess;//预约秒杀商品

    private GoodsRushPurchaseViewListener mListener;

    public GoodsRushPurchaseView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public GoodsRushPurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_goods_rush_purchase, this);

        goodsLayout = (LinearLayout) findViewById(R.id.goodsLayout);
        goodImg = (ImageView) findViewById(R.id.goodImg);
        appointmentNum = (TextView) findViewById(R.id.appointmentNum);
        goodName = (TextView) findViewById(R.id.goodName);
        surplusNum = (TextView) findViewById(R.id.surplusNum);
        countDownView = (CountDownView) findViewById(R.id.countDownView);

        // Hides the whole box once the countdown view reports that it has finished.
        countDownView.setCountDownViewListener(() -> setVisibility(GONE));

        goodsLayout.setOnClickListener(v -> {
            if (scareBuyingBannerBean != null) {
                appointGoods();
            }

        });

        // Stays hidden until a banner response arrives with a long enough countdown while the room
        // is live.
        setVisibility(GONE);

    }

    /**
     * Going offline hides the box at once; going back online shows nothing by itself, and a later
     * getScareBuyingBanner call is needed to show it again.
     */
    public void setLiveStatus(boolean isLive) {
        this.isLiveStatus = isLive;
        if (!isLiveStatus) {
            setVisibility(GONE);
        }
    }

    /**
     * 获取秒杀预约的商品
     */
    public void getScareBuyingBanner(String roomId) {
        this.roomId = roomId;

        // Disposing the earlier handler means at most one banner request callback is held at a
        // time.
        if (onSuccess != null) {
            onSuccess.dispose();
        }

        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<ScareBuyingBannerBean> bannerDataNetJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<ScareBuyingBannerBean>>() {
                }.getType());
                if (bannerDataNetJsonBean.isSuccess() && bannerDataNetJsonBean.getData() != null) {
                    // The listener gets the data on every successful, non-empty response, even
                    // when the box then stays hidden because the countdown is short or the room is
                    // not live.
                    if (mListener != null) {
                        mListener.onScareBuyingBannerData(bannerDataNetJsonBean.getData());
                    }

                    scareBuyingBannerBean = bannerDataNetJsonBean.getData();
                    // Example: a countdown of 1000 or less, or a room marked not live, takes the
                    // else branch and hides the box even though the data was stored.
                    if (bannerDataNetJsonBean.getData().getCountDown() > 1000 && isLiveStatus) {
                        setVisibility(VISIBLE);
                        GlideUtil.setImg(mContext, bannerDataNetJsonBean.getData().getGoodImg(), goodImg, R.mipmap.default_video);
                        appointmentNum.setText(String.format("%s人预约", bannerDataNetJsonBean.getData().getAppointmentNum()));
                        goodName.setText(bannerDataNetJsonBean.getData().getGoodName());
                        // The remaining count is drawn in red between the two plain text parts.
                        SpanUtils.with(surplusNum)
                                .append("剩余")
                                .append("" + bannerDataNetJsonBean.getData().getSurplusNum())
                                .setForegroundColor(Color.parseColor("#FF3434"))
                                .append("个")
                                .create();
                        ((FragmentActivity) mContext).getLifecycle().addObserver(countDownView);
                        countDownView.startCountDown(bannerDataNetJsonBean.getData().getCountDown());
                    } else {
                        setVisibility(GONE);
                    }
                } else {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onFault(String error) {
                setVisibility(GONE);
            }
        });

        mAnchorImpl.getScareBuyingBanner(roomId, onSuccess);
    }

    /**
     * 预约秒杀商品
     */
    public void appointGoods() {
        // Precondition: scareBuyingBannerBean must already be set, because its fields are read
        // below without a null check; the click handler checks this, so direct callers must check
        // it too.
        if (appointGoodsOnSuccess != null) {
            appointGoodsOnSuccess.dispose();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("goodId", scareBuyingBannerBean.getGoodId());
        params.put("roomId", roomId);
        params.put("supplierId", scareBuyingBannerBean.getSupplierId());
        appointGoodsOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<AppointGoodsBean> bannerDataNetJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<AppointGoodsBean>>() {
                }.getType());
                if (bannerDataNetJsonBean.isSuccess() && bannerDataNetJsonBean.getData() != null) {
                    // An isBindAccount value of 1 shows the bind-account completion dialog with
                    // the booking rank; any other value opens the purchase dialog with the goods,
                    // record, room and booking data.
                    if (bannerDataNetJsonBean.getData().getIsBindAccount() == 1) {
                        BindAccountCompleteDialog.newInstance(bannerDataNetJsonBean.getData().getAppointmentRank()).show(((FragmentActivity) mContext).getSupportFragmentManager(), "bindAccountCompleteDialog");
                    } else {
                        GoodsBuyDialog.newInstance(scareBuyingBannerBean.getGoodId(), scareBuyingBannerBean.getRecordId(), roomId, bannerDataNetJsonBean.getData()).show(((FragmentActivity) mContext).getSupportFragmentManager(), "goodsBuyDialog");
                    }
                } else {
                    // A response that fails or has no data shows the server message as a toast;
                    // transport errors in onFault show the error string instead.
                    ToastUtils.showShort(bannerDataNetJsonBean.getMsg());
                }
            }

            @Override
            public void onFault(String error) {
                ToastUtils.showShort(error);
            }
        });
        mAnchorImpl.appointGoods(params, appointGoodsOnSuccess);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Both request handlers are disposed when the view leaves the window, the same way each
        // one is disposed before a new request.
        if (onSuccess != null) {
            onSuccess.dispose();
        }

        if (appointGoodsOnSuccess != null) {
            appointGoodsOnSuccess.dispose();
        }
    }

    public void setGoodsRushPurchaseViewListener(GoodsRushPurchaseViewListener listener) {
        this.mListener = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }

    /**
     * Lets the host receive each successful banner response, whether or not the box ends up shown.
     */
    public interface GoodsRushPurchaseViewListener {

        void onScareBuyingBannerData(ScareBuyingBannerBean bean);

    }

}
