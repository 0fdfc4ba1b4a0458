/*
 * Wraps a carousel in a frame layout and feeds it slides of either of two banner item types,
 * converted into one common bean type and kept in items. Tapping a slide reads the entry at the
 * same index in items and jumps by its event info. setBannerList starts auto-play. Once the view
 * is registered as an observer of a host lifecycle, pause and resume stop and restart it. While an
 * attached RecyclerView scrolls, auto-play follows the view's visibility.
 */
package com.ixvodor.live.ui.banner;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.modle.BannerImage;
import com.ixvodor.live.modle.EventInfoBean;
import com.ixvodor.live.ui.activity.live.bean.BannerImageList;
import com.ixvodor.live.ui.homepage.BannerImageAdapter;
import com.ixvodor.live.utils.IntentStart;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页各页面共用的轮播图：接受两种接口返回的轮播项（BannerImage 与 BannerImageList），
 * 点击后按 eventInfo 跳转；随宿主生命周期与列表滚动开始/停止轮播。
 */
public class BannerMultipleTypesView extends FrameLayout implements LifecycleObserver {

    private final Banner banner;
    /**
     * Holds the normalized slides in display order. The click handler indexes into this list with
     * the carousel's position, so the two must stay aligned.
     */
    private final List<BannerImage.WheelPlayImagesBean> items = new ArrayList<>();
    private final BannerImageAdapter adapter = new BannerImageAdapter(items);

    public BannerMultipleTypesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        banner = new Banner(context);
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        banner.setAdapter(adapter);
        banner.setIndicator(new CircleIndicator(context));
        // A slide without event info ignores the tap.
        banner.setOnBannerListener((data, position) -> {
            EventInfoBean eventInfo = items.get(position).getEventInfo();
            if (eventInfo != null) {
                IntentStart.jumpEvent(getContext(), eventInfo);
            }
        });
    }

    public Banner getBanner() {
        return banner;
    }

    /**
     * 列表项可以是 BannerImage.WheelPlayImagesBean 或 BannerImageList.Data.WheelPlayImages。
     */
    public void setBannerList(List<?> list) {
        items.clear();
        // Elements of any other type are skipped without notice, so the carousel can end up with
        // fewer slides than list.size().
        for (Object o : list) {
            if (o instanceof BannerImage.WheelPlayImagesBean) {
                items.add((BannerImage.WheelPlayImagesBean) o);
            } else if (o instanceof BannerImageList.Data.WheelPlayImages) {
                BannerImageList.Data.WheelPlayImages w = (BannerImageList.Data.WheelPlayImages) o;
                // Only the image URL and the event info are carried over from the second type.
                BannerImage.WheelPlayImagesBean bean = new BannerImage.WheelPlayImagesBean();
                bean.setImageUrl(w.getImageUrl());
                bean.setEventInfo(w.getEventInfo());
                items.add(bean);
            }
        }
        // The carousel receives a new list with the same entries in the same order, so its
        // positions still line up with items.
        banner.setDatas(new ArrayList<>(items));
        banner.start();
    }

    public void setIndicatorGravity(int gravity) {
        banner.setIndicatorGravity(gravity);
    }

    /**
     * 轮播图作为列表头部时，滚出屏幕就停止轮播，滚回来再开始。
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // getLocalVisibleRect returns false once no part of the view is on screen.
                // Scrolling the header fully out therefore stops auto-play, and any visible part
                // restarts it.
                if (getLocalVisibleRect(new Rect())) {
                    banner.start();
                } else {
                    banner.stop();
                }
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Auto-play only restarts when slides exist, so resuming before any data is set doesn't
        // start an empty carousel.
        if (!items.isEmpty()) {
            banner.start();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        banner.stop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        banner.destroy();
    }
}
