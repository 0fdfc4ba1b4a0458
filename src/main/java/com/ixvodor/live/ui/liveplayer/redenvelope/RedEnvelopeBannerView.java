/*
 * Shows the envelopes as a horizontal gallery. The view stays hidden until showView copies the
 * manager's full envelope list into the manager's banner list and passes that list to the adapter.
 * At construction it registers a tick callback with RedEnvelopManager, so the selected page is
 * redrawn every second. The close button swaps in an empty banner list and hides the view.
 */
package com.ixvodor.live.ui.liveplayer.redenvelope;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.ixvodor.live.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;

/**
 * 描述：红包Banner
 */
public class RedEnvelopeBannerView extends LinearLayout {
    private Banner banner;
    private Context mContext;
    private RedRedEnvelopeAdapter adapter;
    /**
     * Set by onPageSelected and reset to 0 by showView. It is the only page the tick callback
     * redraws.
     */
    private int mPosition;
    private ImageView closeBanner;

    public RedEnvelopeBannerView(Context context) {
        super(context);
        initView(context);
    }

    public RedEnvelopeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RedEnvelopeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        View.inflate(context, R.layout.view_redenvelope_bannerview, this);
        banner = findViewById(R.id.banner);
        closeBanner = findViewById(R.id.closeBanner);
        closeBanner.setOnClickListener(v->{
            closeView();
        });
        // Each view built adds another callback to the manager. Only RedEnvelopManager.release
        // removes them.
        RedEnvelopManager.getInstance().setCountDownCallback(new RedEnvelopManager.CountDownCallback() {
            @Override
            public void onTick() {
                // Only the selected page redraws each second. Other pages show the new progress
                // when they are bound again.
                adapter.notifyItemChanged(mPosition);
            }
        });
        setVisibility(GONE);
        initBanner();
    }

    private void initBanner(){
        int screenWidth = ScreenUtils.getScreenWidth();
        int itemWidth = SizeUtils.dp2px(252);
        int padding = SizeUtils.dp2px(31);
        // The side margin left over around a centred item. Example: with a 1080 px screen at
        // density 3, 252 dp is 756 px and 31 dp is 93 px, so (1080 − 756 − 186) / 2 = 69 px. That
        // is converted back to dp before it is passed on.
        int paddMargin = (screenWidth - itemWidth - padding * 2) / 2;

        adapter = new RedRedEnvelopeAdapter(mContext, RedEnvelopManager.getInstance().getEnvelopeList());

        banner.setAdapter(adapter,false);
        banner.setBannerGalleryEffect(31, SizeUtils.px2dp(paddMargin));
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping a page makes it the current item.
        banner.setOnBannerListener((data, position) -> {
            banner.setCurrentItem(position);
        });
        banner.isAutoLoop(false);
        banner.setCurrentItem(0,false);

    }
    public void setNewData() {
        adapter.setDatas(RedEnvelopManager.getInstance().getEnvelopeList());
    }

    /**
     * 关闭时清空已经获取到的红包数据
     */
    private void closeView() {
        // Assigns a new empty list instead of clearing the old one, so the full list in
        // redEnvelopeBean is untouched and showView can fill the banner again.
        RedEnvelopManager.getInstance().setEnvelopeList(new ArrayList<>());
        setVisibility(GONE);
    }

    public void showView(){
        mPosition = 0;
        RedEnvelopeBean redEnvelopeBean = RedEnvelopManager.getInstance().getRedEnvelopeBean();
        if (redEnvelopeBean != null && redEnvelopeBean.getRedEnvelopeList() != null) {
            // Copies the list, so that closing the banner or editing its list does not change the
            // full list. The elements are the same objects, so progress from the manager's timer
            // shows up in the banner.
            RedEnvelopManager.getInstance().setEnvelopeList(new ArrayList<>(redEnvelopeBean.getRedEnvelopeList()));
            adapter.setDatas(RedEnvelopManager.getInstance().getEnvelopeList());
            adapter.notifyDataSetChanged();
            setVisibility(VISIBLE);
        }
    }
}
