/*
 * Shows a floating panel that suggests gifts to send in a live room. loadData fetches a
 * remind-gift list through ChatRoomImpl with flag 0, turns each entry into a Gift shown in a
 * horizontal list, and preselects the first one. If the response carries a positive time, the
 * panel slides in after that many seconds and the same request is sent again with flag 1, whose
 * response is ignored. Tapping send posts a type-54 MessageEvent with the selected gift over
 * EventBus and hides the panel. The view registers with EventBus when built, and on detach it
 * unregisters, clears the handler's pending work and disposes the kept listener.
 */
package com.ixvodor.live.ui.liveplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.gson.Gson;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.RemindGiftInfo;
import com.ixvodor.live.newtwork.ChatRoomImpl;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.chatroom.Gift;
import com.ixvodor.live.utils.ClickUtil;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.ListUtil;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.ScreenUtils;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 浮窗
 */
public class LiveHintSendGiftView extends FrameLayout {
    /**
     * Both inflating constructors call initView; the one-argument constructor reaches here with
     * null attrs.
     */
    public LiveHintSendGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LiveHintSendGiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public LiveHintSendGiftView(@NonNull Context context) {
        this(context, null);
    }

    private TextView btSend;
    private RecyclerView rlv;
    private View btClose;

    //列表
    private List<Gift> giftList = new ArrayList<>();
    //当前选中
    private Gift currentGift;

    private OnSuccess onSuccess;
    ChatRoomImpl mChatRoomImpl = new ChatRoomImpl();
    private RemindGiftInfo remindGiftInfo;

    /**
     * Created without a Looper argument, so it binds to the thread that builds the view; it only
     * carries the delayed auto-show task.
     */
    private Handler handler = new Handler();
    /**
     * Remembered so the delayed task can send the flag-1 request for the same room.
     */
    private String roomId;
    /**
     * Read when the delayed task fires, not when it is scheduled; false suppresses both the show
     * and the flag-1 request.
     */
    private boolean isLive = true;


    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_live_hint_send_gift, this);
        // Starts hidden and becomes visible only through show().
        setVisibility(View.GONE);
        btSend = findViewById(R.id.vlhsg_bt_send);
        rlv = findViewById(R.id.vlhsg_rlv);
        btClose = findViewById(R.id.vlhsg_bt_close);


        rlv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Field initializers run right after super() and before initView, so adapter and giftList
        // are already non-null here.
        rlv.setAdapter(adapter);


        //送出
        btSend.setOnClickListener(v -> {
            // A false result from the click throttle drops the tap.
            if (!ClickUtil.hasExecute()) return;
            // A guest is sent to the login screen and the panel stays open.
            if (!SignOutUtil.getIsLogin()) {
                IntentStart.star(context, LoginActivity.class);
                return;
            }
            // With an empty list nothing was preselected, so send does nothing and the panel stays
            // visible.
            if (currentGift == null) return;
            sendGift(currentGift);
            hide();
        });
        //关闭
        btClose.setOnClickListener(v -> {
            if (!ClickUtil.hasExecute()) return;
            hide();
        });
        //点击
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // notifyDataSetChanged rebinds every row, so convert moves the highlight to the new
            // selection.
            currentGift = this.adapter.getItem(position);
            this.adapter.notifyDataSetChanged();
        });
        // EventBus throws on register if the class has no @Subscribe method, which is why
        // onMessageEvent exists.
        EventBus.getDefault().register(this);
    }

    public void loadData(String roomId) {
        // Skips the request when the room id equals the viewer's own user id.
        if (roomId.equals(SignOutUtil.getUserId())) return;
        getRemindGiftList(roomId, 0);
    }

    private void getRemindGiftList(String roomId, int isPlaySend) {
        this.roomId = roomId;
        String userId = SignOutUtil.getUserId();
        // With no user id the method returns after storing roomId, so no request is made.
        if (StringUtils.isEmpty(userId)) return;
        // Disposing the previous flag-0 listener first means the view holds at most one such
        // listener.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        OnSuccess success = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String msg) {
                // A flag-1 response leaves the list and the timer untouched.
                if (isPlaySend == 1) return;
                try {
                    Gson gson = new Gson();
                    remindGiftInfo = gson.fromJson(msg, RemindGiftInfo.class);
                    // Missing data or an empty info list keeps the previous gifts and schedules
                    // nothing.
                    if (remindGiftInfo.getData() == null) return;
                    if (ListUtil.isEmpty(remindGiftInfo.getData().getInfo())) return;
                    List<Gift> list = new ArrayList<>();
                    for (RemindGiftInfo.DataDTO.InfoDTO item : remindGiftInfo.getData().getInfo()) {
                        Gift gift = new Gift();
                        gift.setType(item.getType());
                        gift.setGiftName(item.getGiftname());
                        gift.setGiftPrice(item.getNeedcoin() + "");
                        gift.setGiftID(item.getId() + "");
                        gift.setGiftSelect(false);
                        String giftPath = item.getGifticon();
                        // Relative icon paths get the base URL prefix; a null path stays null and
                        // Glide shows the fallback icon.
                        if (giftPath != null && !giftPath.startsWith("http")) {
                            giftPath = Constants.getBaseUrl() + giftPath;
                        }
                        gift.setGiftImg(giftPath);
                        list.add(gift);
                    }
                    giftList.clear();
                    giftList.addAll(list);
                    // The first gift becomes the default selection, so send works without a tap.
                    if (giftList.size() > 0) {
                        currentGift = giftList.get(0);
                    }
                    adapter.notifyDataSetChanged();

                    //设置自动显示
                    int sec = remindGiftInfo.getData().getTime();
                    if (sec > 0) {
                        // The long literal makes the product a long, so a time of 5 gives 5000 ms.
                        long delay = sec * 1000l;
                        startDelay(delay);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String msg) {
            }
        });
        // Only flag-0 listeners are stored, so a flag-1 call never replaces the listener that gets
        // disposed.
        if (isPlaySend != 1)
            onSuccess = success;

        mChatRoomImpl.getRemindGiftListPHP(userId, roomId, isPlaySend, success);
    }


    /**
     * 送出
     *
     * @param mGiftInfo
     */
    private void sendGift(Gift mGiftInfo) {
        MessageEvent messageEvent = new MessageEvent(54);
        // This sets the total on the Gift object held in giftList, not on a copy.
        mGiftInfo.setGiftTotal(1);
        messageEvent.setGift(mGiftInfo);
        EventBus.getDefault().post(messageEvent);
    }

    BaseQuickAdapter<Gift, BaseViewHolder> adapter = new BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.item_live_hint_gift, giftList) {
        @Override
        protected void convert(BaseViewHolder holder, Gift mGiftInfo) {
            ImageView ivIcon = holder.getView(R.id.ilhg_iv_icon);
            holder.setText(R.id.ilhg_tv_amount, mGiftInfo.getGiftPrice() + "钻石");

            // Matching by ID string rather than by reference; IDs are never null because they are
            // built as id + "".
            if (currentGift != null && currentGift.getGiftID().equals(mGiftInfo.getGiftID())) {
                holder.getView(R.id.ilhg_layout_icon).setBackgroundResource(R.drawable.shape_hint_gift_select_bg);
            } else {
                holder.getView(R.id.ilhg_layout_icon).setBackgroundResource(R.drawable.shape_hint_gift_unselect_bg);
            }
            // Corners are rounded by 5 dp and the image is decoded at 300 by 300; the default icon
            // covers loading, error and null.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(5)))
                    .override(300, 300);
            Glide.with(mContext).load(mGiftInfo.getGiftImg()).apply(options)
                    .error(R.mipmap.chat_default_icon)
                    .placeholder(R.mipmap.chat_default_icon)
                    .fallback(R.mipmap.chat_default_icon)
                    .into(ivIcon);
        }
    };

    public void show() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left_show); // 动画效果
        startAnimation(animation);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Visibility is set to GONE right after the slide-out animation is started.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right_hide); // 动画效果
        startAnimation(animation);
        setVisibility(View.GONE);
    }

    /**
     * The empty body only satisfies EventBus's need for a subscriber method on the registered
     * view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Assumes the view already has layout params, which is true once it has been laid out in a
        // parent.
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            params.width = ScreenUtils.getScreenHeight(getContext());
        } else { //竖屏
            // -1 equals MATCH_PARENT, so the panel fills the parent's width in portrait.
            params.width = -1;
        }
        //setLayoutParams：将设置好的布局参数应用到控件中
        this.setLayoutParams(params);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This undoes the register call in initView; EventBus would otherwise keep a reference to
        // this view after it leaves the window.
        EventBus.getDefault().unregister(this);
        cancelDelay();
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }


    private void startDelay(long delay) {
        // Clearing first leaves at most one pending auto-show, even if loadData runs again.
        cancelDelay();
        handler.postDelayed(() -> {
            if (!isLive) return;
            show();
            // Reports the automatic display with flag 1; this listener is not stored, so it is not
            // disposed later.
            getRemindGiftList(roomId, 1);
        }, delay);
    }

    private void cancelDelay() {
        // A null token removes every callback and message queued on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Meant to be set by the host before the auto-show delay runs out, since the flag is read only
     * when the task fires.
     */
    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

}
