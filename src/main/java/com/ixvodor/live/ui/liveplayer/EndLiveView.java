/*
 * A full-size overlay shown when a live stream ends. It inflates its own layout, and setEndLiveBg
 * loads the cover into the background image. getRecommendVideoList fetches rooms for a room id and
 * rebuilds the recommend list, one TextView per room other than the current one. Both the back
 * button and any recommendation finish the hosting activity when the context is an Activity.
 * Tapping a recommendation first opens that room.
 */
package com.ixvodor.live.ui.liveplayer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AnchorRoomInfo;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播结束提示：封面做背景，下方列出推荐的直播间，点击进入该直播间
 */
public class EndLiveView extends FrameLayout {

    private final ImageView endLiveBg;
    private final LinearLayout recommendLayout;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * The only constructor takes an AttributeSet, so the view is meant to be declared in XML. The
     * layout is inflated with this view as its root, so its children become this view's children.
     */
    public EndLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_end_live, this);
        endLiveBg = findViewById(R.id.endLiveBg);
        recommendLayout = findViewById(R.id.recommendLayout);
        // The context may be a wrapper rather than an Activity. In that case the back button does
        // nothing.
        findViewById(R.id.endLiveBackBtn).setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        // 盖住下面的播放器，点击不穿透
        setClickable(true);
    }

    /**
     * An empty or null URL leaves whatever background is already shown. Glide loads the image
     * asynchronously.
     */
    public void setEndLiveBg(String coverUrl) {
        if (!TextUtils.isEmpty(coverUrl)) {
            Glide.with(getContext()).load(coverUrl).into(endLiveBg);
        }
    }

    /** 推荐直播间，去掉当前房间 */
    public void getRecommendVideoList(String roomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        mAnchorImpl.getAnchorRecommendList(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                NetJsonBean<List<AnchorRoomInfo>> bean = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<List<AnchorRoomInfo>>>() {
                }.getType());
                // The old items are removed before the response is checked, so an unsuccessful or
                // empty result leaves the list empty rather than stale.
                recommendLayout.removeAllViews();
                if (bean == null || !bean.isSuccess() || bean.getData() == null) {
                    return;
                }
                for (AnchorRoomInfo info : bean.getData()) {
                    // TextUtils.equals treats two nulls as equal, so with a null roomId any entry
                    // whose room id is also null is skipped.
                    if (TextUtils.equals(info.getRoomId(), roomId)) {
                        continue;
                    }
                    TextView item = (TextView) View.inflate(getContext(), R.layout.item_end_live_recommend, null);
                    // The text is the anchor name, two spaces, then the title, for example "name
                    // title". A null title gives "name  ".
                    item.setText(info.getAnchorUserName() + "  " + (info.getTitle() == null ? "" : info.getTitle()));
                    item.setOnClickListener(v -> {
                        // The room opens with vType 1 and the entry's own pull address and cover.
                        // The current activity then finishes so the ended room is not left
                        // underneath.
                        IntentStart.jumpLiveRoom(getContext(), info.getLiveInputType(), 1, info.getTitle(),
                                info.getLiveSourcePullAddress(), info.getRoomId(), info.getLiveCoverImgUrl());
                        if (getContext() instanceof Activity) {
                            ((Activity) getContext()).finish();
                        }
                    });
                    recommendLayout.addView(item);
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }
}
