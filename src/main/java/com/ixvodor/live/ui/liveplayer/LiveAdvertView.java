/*
 * Builds the live-room advert panel: a rotating image banner with a collapsible title row, plus a
 * separate floating sports-event image. Construction inflates the layout, binds views, then fires
 * three independent requests: banner images, the floating image's config, and an on/off switch for
 * it. Banner results fill itemList, which feeds the banner adapter, the title text and click
 * handling by position. The floating image is visible only when both the switch flag and the
 * availability flag are true, and each callback that sets one of them recomputes visibility, so
 * the result does not depend on arrival order. Detaching resets the bindings and disposes all
 * three callbacks.
 */
package com.ixvodor.live.ui.liveplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.BannerImage;
import com.ixvodor.live.modle.EventInfoBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.SportsEventAdSwitch;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.newtwork.MyAccountInfoImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.liveplayer.choice.WebViewDialog;
import com.ixvodor.live.ui.video.allvideo.FunBanner;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveAdvertView extends RelativeLayout {
    private Context mContext;
    private AnchorImpl mAnchorImpl =new AnchorImpl();
    private OnSuccess bannerImageOnSuccess;
    private OnSuccess sportsEventAdConfigOnSuccess;
    private OnSuccess sportsEventAdSwitchOnSuccess;
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    /**
     * Passed to the banner adapter and indexed by banner position in the page and click listeners,
     * so it must stay in step with the adapter's pages.
     */
    private List<BannerImage.WheelPlayImagesBean> itemList =new ArrayList<>();
    private static final String SPORTS_EVENT_AD_URL = "https://www.sportsad.example/";
    private static final String SPORTS_EVENT_AD_CATEGORY = "live_room_bet_float";
    /**
     * Set only by the switch callback; stays false until that request succeeds with an enabled
     * value.
     */
    private boolean sportsEventAdEnabled;
    /**
     * Set only by the config callback; visibility needs both this flag and the enabled flag to be
     * true.
     */
    private boolean sportsEventAdAvailable;
    /**
     * Null when no config item has a picture or the request failed; openSportsEventAd then falls
     * back to the fixed URL and opens it externally.
     */
    private FunBanner.Data sportsEventAdData;
    /**
     * These fields are assigned by the view injector and set back to null when the view is
     * detached.
     */
    LinearLayout advertLayout;
    CardView advertCard;
    Banner advertBanner;
    TextView advertTitle;
    LinearLayout advertTitleLayout;
    ImageView showHideIcon;
    ImageView sportsEventAd;

    public LiveAdvertView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LiveAdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Inflation must precede inject because the injector looks the views up inside this view; the
     * requests come last so their callbacks find the fields already bound.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_live_advert, this);
        ButterKnife.inject(this);
        getBannerImage();
        getSportsEventAdConfig();
        getSportsEventAdSwitch();
    }

    private void getSportsEventAdConfig() {
        sportsEventAdConfigOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                FunBanner funBanner = new Gson().fromJson(result, FunBanner.class);
                // Cleared before scanning so a response with no usable entry leaves no item
                // selected.
                sportsEventAdData = null;
                if (funBanner != null && funBanner.getData() != null) {
                    Iterator<FunBanner.Data> iterator = funBanner.getData().iterator();
                    while (iterator.hasNext()) {
                        FunBanner.Data item = iterator.next();
                        // Picks the first non-null entry with a non-empty picture, e.g. for [null,
                        // item with empty pic, item with pic] the third entry is chosen.
                        if (item != null && !TextUtils.isEmpty(item.getPic())) {
                            sportsEventAdData = item;
                            break;
                        }
                    }
                }
                sportsEventAdAvailable = sportsEventAdData != null;
                if (sportsEventAdAvailable) {
                    // The bundled drawable is shown while loading and if the remote picture fails
                    // to load.
                    Glide.with(sportsEventAd)
                            .load(sportsEventAdData.getPic())
                            .placeholder(R.drawable.worldcup_2026_ad)
                            .error(R.drawable.worldcup_2026_ad)
                            .into(sportsEventAd);
                }
                updateSportsEventAdVisibility();
            }

            @Override
            public void onFault(String errorMessage) {
                sportsEventAdData = null;
                // On failure the ad still counts as available, shown with the bundled drawable, so
                // it can appear if the switch is on; a tap then opens the fixed URL.
                sportsEventAdAvailable = true;
                sportsEventAd.setImageResource(R.drawable.worldcup_2026_ad);
                updateSportsEventAdVisibility();
            }
        });
        mMyAccountInfoImpl.getFunBanner(SPORTS_EVENT_AD_CATEGORY,sportsEventAdConfigOnSuccess);
    }

    private void updateSportsEventAdVisibility() {
        // For example enabled true with available false gives GONE; only true and true gives
        // VISIBLE.
        sportsEventAd.setVisibility(sportsEventAdEnabled && sportsEventAdAvailable ? VISIBLE : GONE);
    }

    private void getBannerImage(){
        bannerImageOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<BannerImage> resultBean =GsonTool.json2Bean(result, new TypeToken<NetJsonBean<BannerImage>>(){}.getType());
                // The card and title row are shown only for a successful response with at least
                // one image; any other response, or a fault, hides both.
                if (resultBean.isSuccess()&&resultBean.getData()!=null&&resultBean.getData().getWheelPlayImages()!=null&&resultBean.getData().getWheelPlayImages().size()>0) {
                    itemList.clear();
                    itemList.addAll(resultBean.getData().getWheelPlayImages());
                    // The first item's title is shown initially; page changes update it from then
                    // on.
                    if (itemList.get(0).getEventInfo()!=null&&itemList.get(0).getEventInfo().getTitle()!=null) {
                        advertTitle.setText(itemList.get(0).getEventInfo().getTitle());
                    }
                    advertCard.setVisibility(VISIBLE);
                    advertTitleLayout.setVisibility(VISIBLE);
                    bannerViewInit();
                }else{
                    advertCard.setVisibility(GONE);
                    advertTitleLayout.setVisibility(GONE);
                }
            }

            @Override
            public void onFault(String errorMessage) {
                advertCard.setVisibility(GONE);
                advertTitleLayout.setVisibility(GONE);
            }
        });
        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess,20);
    }

    private void getSportsEventAdSwitch() {
        sportsEventAdSwitchOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<SportsEventAdSwitch> resultBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<SportsEventAdSwitch>>() {
                }.getType());
                // Only the exact string "1" enables the ad; a null body, null data or any other
                // value disables it.
                sportsEventAdEnabled = resultBean != null
                        && resultBean.getData() != null
                        && "1".equals(resultBean.getData().getSports_event_ad_switch());
                updateSportsEventAdVisibility();
            }

            @Override
            public void onFault(String errorMessage) {
                sportsEventAdEnabled = false;
                updateSportsEventAdVisibility();
            }
        });
        mAnchorImpl.getSportsEventAdSwitch(sportsEventAdSwitchOnSuccess);
    }

    private void bannerViewInit(){
        // The adapter is built from itemList, so banner positions index directly into that list.
        advertBanner.setAdapter(new AdvertBannerAdapter(itemList));
        advertBanner.setIndicator(new CircleIndicator(mContext));
        advertBanner.setIndicatorSelectedWidth(SizeUtils.dp2px(4));
        advertBanner.setIndicatorNormalWidth(SizeUtils.dp2px(4));
        advertBanner.setIndicatorHeight(SizeUtils.dp2px(4));
        advertBanner.setIndicatorSpace(SizeUtils.dp2px(4));
        advertBanner.setIndicatorSelectedColorRes(R.color.c_FC3441);
        advertBanner.setIndicatorNormalColorRes(R.color.white3);
        advertBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        // Only page selection matters here; the other two callbacks are intentionally empty.
        advertBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // An item without event info or title leaves the previous title on screen.
                if (itemList.get(position).getEventInfo()!=null&&itemList.get(position).getEventInfo().getTitle()!=null){
                    advertTitle.setText(itemList.get(position).getEventInfo().getTitle());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        advertBanner.setOnBannerListener((data, position) -> {
            // A banner with no event info ignores taps.
            EventInfoBean eventInfoBean = itemList.get(position).getEventInfo();
            if (eventInfoBean == null) {
                return;
            }
            // Type 9 with a non-empty link opens the link in a WebViewDialog over the current
            // screen; this cast requires the view to be created with a FragmentActivity context.
            if (eventInfoBean.getType() == 9 && !TextUtils.isEmpty(eventInfoBean.getPointUrl())) {
                FragmentManager fragmentManager = ((FragmentActivity)mContext).getSupportFragmentManager();
                WebViewDialog dialog = WebViewDialog.newInstance(eventInfoBean.getPointUrl());
                dialog.show(fragmentManager, dialog.getClass().getName() );
            } else {
                // Other types go through IntentStart.jumpEvent; for type 3, the host activity is
                // then finished unless the sub-event position is one of the three listed values.
                IntentStart.jumpEvent(mContext, eventInfoBean);
                if (eventInfoBean.getType()==3&&!"6-1".equals(eventInfoBean.getSubEventInfo().getPosition())&&!"7-1".equals(eventInfoBean.getSubEventInfo().getPosition())&&!"4-3".equals(eventInfoBean.getSubEventInfo().getPosition())) {
                    ((FragmentActivity)mContext).finish();
                }
            }
        });
        // Starts automatic paging once the adapter, indicator and listeners are in place.
        advertBanner.start();
    }

    /**
     * Shared click handler for the title row and the floating image, wired up by the view
     * injector.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advertTitleLayout:
                // Toggles the card; the arrow icon is selected while the card is hidden, e.g. a
                // tap on a visible card hides it and selects the icon.
                advertCard.setVisibility(advertCard.getVisibility() == VISIBLE ? GONE : VISIBLE);
                showHideIcon.setSelected(advertCard.getVisibility() == GONE);
                break;
            case R.id.sportsEventAd:
                openSportsEventAd();
                break;
        }
    }

    private void openSportsEventAd() {
        // URL choice: with no config item the fixed URL is used; otherwise app_slide_url, falling
        // back to the item's url; if both are empty the tap does nothing.
        String url = sportsEventAdData == null ? SPORTS_EVENT_AD_URL : sportsEventAdData.getApp_slide_url();
        if (TextUtils.isEmpty(url) && sportsEventAdData != null) {
            url = sportsEventAdData.getUrl();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Without a config item, or when app_slide_status is "2", the URL goes to an external
        // ACTION_VIEW handler; otherwise it opens in HtmlActivity under the "url" extra.
        if (sportsEventAdData == null || "2".equals(sportsEventAdData.getApp_slide_status())) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return;
        }
        Intent intent = new Intent(mContext, HtmlActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Bindings are cleared first, then each request callback is disposed.
        ButterKnife.reset(this);
        if (bannerImageOnSuccess != null) {
            bannerImageOnSuccess.dispose();
        }
        if (sportsEventAdSwitchOnSuccess != null) {
            sportsEventAdSwitchOnSuccess.dispose();
        }
        if (sportsEventAdConfigOnSuccess != null) {
            sportsEventAdConfigOnSuccess.dispose();
        }
    }
}
