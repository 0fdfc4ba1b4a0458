/*
 * Shows the user's coin balance, a count selector, a send button and a paged grid of gifts.
 * initData requests the gift list once and splits it into pages of eight. The PagerAdapter builds
 * one four-column RecyclerView per page, and a horizontal RecyclerView of page indicators follows
 * the selected page. Selection is stored on the GiftInfo objects shared by every page, and
 * currentCount is pushed into each attached page adapter after a change. onResume requests the
 * same list again only to refresh the balance, onDestroyView cancels both requests, and the host
 * hears about page height and sends through OnGiftCallback.
 */
package com.beltavo.voicesdk.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseLazyFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.model.GiftInfo;
import com.beltavo.voicebase.model.GiftListResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.FixViewPager;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.adapter.GiftListAdapter;
import com.beltavo.voicesdk.adapter.GiftPointAdapter;
import com.beltavo.voicesdk.dialog.SelectGiftCountPopWindow;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class GiftListFragment extends BaseLazyFragment {

    private FixViewPager mDgvGiftVp;
    private RecyclerView mDgvPointRlv;
    private ImageView mDgvIvCoin;
    private TextView mDgvTvAmount;
    private FrameLayout mDgvBtSelectCount;
    private TextView mDgvTvGiftCount;
    private FrameLayout mDgvBtSendGift;
    private GiftPointAdapter pointAdapter;
    /**
     * Last gift tapped; tapping the same gift again increments currentCount instead of only
     * reselecting it.
     */
    private GiftInfo preItem;
    /**
     * Starts at 1 and is changed by the count popup or by repeated taps; sent to onSendGift and to
     * every page adapter.
     */
    private int currentCount = 1;
    /**
     * Handed back to the popup so it reopens in the mode the user last chose.
     */
    private boolean isCustom = false;
    /**
     * Kept apart from freshCoinSubscribe so the initial load and a balance refresh can each be
     * cancelled without touching the other.
     */
    private Subscription subscribe;
    private Subscription freshCoinSubscribe;
    /**
     * One inner list per pager page; processData fills these with subList views of the response
     * list, or with the list itself when it has eight or fewer gifts.
     */
    private List<List<GiftInfo>> datas = new ArrayList<>();
    private OnGiftCallback onGiftCallback;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_gift_list_vs;
    }

    @Override
    protected void initViews(View view) {
        mDgvGiftVp = view.findViewById(R.id.dgv_gift_vp);
        mDgvPointRlv = view.findViewById(R.id.dgv_point_rlv);
        mDgvIvCoin = view.findViewById(R.id.dgv_iv_coin);
        mDgvTvAmount = view.findViewById(R.id.dgv_tv_amount);
        mDgvBtSelectCount = view.findViewById(R.id.dgv_bt_select_count);
        mDgvTvGiftCount = view.findViewById(R.id.dgv_tv_gift_count);
        mDgvBtSendGift = view.findViewById(R.id.dgv_bt_send_gift);
        VoiceConfig.getInstance().getImageLoadEngine().load(getContext(), IconHelper.getIconUrlByKey("redDiamond"), mDgvIvCoin, R.mipmap.voice_sdk_coin_icon);
        mDgvPointRlv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Attached before any data arrives; getCount returns 0 until loadSuccess fills datas and
        // notifies the adapter.
        mDgvGiftVp.setAdapter(viewPagerAdapter);
        pointAdapter = new GiftPointAdapter(null);
        mDgvPointRlv.setAdapter(pointAdapter);
    }

    /**
     * Cancels any earlier load before starting a new one; the loading dialog is dismissed on both
     * the error and the success path.
     */
    private void loadData() {
        showLoadingDialog();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        subscribe = HttpRequest.getApiImpl().getGiftList(1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<GiftListResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(GiftListResp giftListResp) {
                        dismissLoadingDialog();
                        loadSuccess(giftListResp);
                    }
                });
    }

    /**
     * Walks only the pages currently attached to the pager, relying on the offscreen limit set in
     * loadSuccess to keep every page attached; each child is cast because instantiateItem only
     * ever adds RecyclerViews holding a GiftListAdapter.
     */
    private void notifyAllRlv() {
        for (int i = 0; i < mDgvGiftVp.getChildCount(); i++) {
            View child = mDgvGiftVp.getChildAt(i);
            RecyclerView.Adapter adapter = ((RecyclerView) child).getAdapter();
            GiftListAdapter giftListAdapter = ((GiftListAdapter) adapter);
            giftListAdapter.setSelectCount(currentCount);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void lazyInitData() {
    }

    /**
     * The full load runs here, while lazyInitData stays empty.
     */
    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Uses the same endpoint as loadData but reads only getUserCoin; failures just toast and no
     * loading dialog is shown.
     */
    private void freshCoin() {
        if (freshCoinSubscribe != null) {
            freshCoinSubscribe.unsubscribe();
        }
        freshCoinSubscribe = HttpRequest.getApiImpl().getGiftList(1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<GiftListResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(GiftListResp giftListResp) {
                        freshCoin(giftListResp);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the first resume, so at startup the balance can be written by both this
        // request and loadSuccess.
        freshCoin();
    }

    @Override
    public void onDestroyView() {
        // Both requests are cancelled before the view is torn down so their callbacks cannot write
        // to destroyed views.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (freshCoinSubscribe != null) {
            freshCoinSubscribe.unsubscribe();
        }
        super.onDestroyView();
    }

    private void freshCoin(GiftListResp giftListResp) {
        mDgvTvAmount.setText(String.valueOf(giftListResp.getUserCoin()));
    }

    /**
     * On an empty gift list it returns before building pages or indicators and before setting the
     * balance; freshCoin can still fill the balance in.
     */
    private void loadSuccess(GiftListResp giftListResp) {
        if (ListUtils.isEmpty(giftListResp.getGiftList())) {
            return;
        }
        processData(giftListResp.getGiftList());
        List<Integer> pointList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            pointList.add(i);
        }
        // INVISIBLE keeps the indicator row's space in the layout even when there is only one
        // page.
        if (pointList.size() <= 1) {
            mDgvPointRlv.setVisibility(View.INVISIBLE);
        } else {
            mDgvPointRlv.setVisibility(View.VISIBLE);
        }
        pointAdapter.setNewData(pointList);
        viewPagerAdapter.notifyDataSetChanged();
        // The limit equals the page count, so every page stays instantiated, which notifyAllRlv
        // depends on to reach all pages.
        mDgvGiftVp.setOffscreenPageLimit(datas.size());
        // Posted so the height is read after the pager has been laid out with its new pages.
        mDgvGiftVp.post(() -> { // 告诉外面的view高度
            if (onGiftCallback != null) {
                onGiftCallback.onHeightChange(mDgvGiftVp.getMeasuredHeight());
            }
        });
        mDgvTvAmount.setText(String.valueOf(giftListResp.getUserCoin()));
    }

    /**
     * Appends pages without clearing datas, so each call adds more pages. Example: 19 gifts gives
     * count 2, full pages 0–7 and 8–15, then a remainder page 16–18. 16 gifts gives two full pages
     * and no remainder. 8 gifts takes the else branch and yields one page.
     */
    private void processData(List<GiftInfo> giftList) {
        int per = 8;
        if (giftList.size() > per) {
            int count = giftList.size() / per;
            for (int i = 0; i < count; i++) {
                datas.add(giftList.subList(i * per, per + i * per));
            }
            if (giftList.size() > per * count) {
                datas.add(giftList.subList(per * count, giftList.size()));
            }
        } else {
            datas.add(giftList);
        }
    }

    @Override
    protected void initListener() {
        mDgvGiftVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pointAdapter.setSelectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mDgvBtSelectCount.setOnClickListener(view -> showCountPopWindow());
        mDgvBtSendGift.setOnClickListener(view -> sendGift());
        // Tapping the balance text asks CallbackManager to open the coin exchange with this
        // context.
        mDgvTvAmount.setOnClickListener(view -> CallbackManager.getInstance().callExchangeCoin(getContext()));
    }

    /**
     * Passes whatever getSelectGift returns, including null when no gift has been selected yet.
     */
    private void sendGift() {
        GiftInfo selectGift = getSelectGift();
        if (onGiftCallback != null) {
            onGiftCallback.onSendGift(selectGift, currentCount);
        }
    }

    /**
     * Builds a new popup on each tap, seeded with the current count and mode; its listener writes
     * both values back, updates the label and refreshes every page.
     */
    private void showCountPopWindow() {
        SelectGiftCountPopWindow selectGiftCountPopWindow = new SelectGiftCountPopWindow(getContext(), currentCount, isCustom);
        selectGiftCountPopWindow.setOnSelectCountListener((currentCount, isCustom) -> {
            this.isCustom = isCustom;
            this.currentCount = currentCount;
            updateGiftCountUI();
            notifyAllRlv();
        });
        selectGiftCountPopWindow.showTop(mDgvBtSelectCount);
    }

    /**
     * Scans the pages in order and returns the first selected gift; the click handler keeps at
     * most one gift selected.
     */
    private GiftInfo getSelectGift() {
        for (List<GiftInfo> list : datas) {
            for (GiftInfo info : list) {
                if (info.isSelect()) {
                    return info;
                }
            }
        }
        return null;
    }

    private void updateGiftCountUI() {
        mDgvTvGiftCount.setText(String.valueOf(currentCount));
    }

    PagerAdapter viewPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new RecyclerView in a four-column grid, so a full page of eight gifts
            // shows as two rows, with a minimum height of 200dp.
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            recyclerView.setMinimumHeight(SizeUtils.dp2px(200));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
            GiftListAdapter adapter = new GiftListAdapter(datas.get(position));
            recyclerView.setAdapter(adapter);
            recyclerView.setPadding(SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4), 0);
            // Clears the selection on every gift across all pages before selecting the tapped one,
            // so only one gift stays selected. If the tapped gift equals preItem, the count rises:
            // starting from 1, tapping gift A twice gives 2. Switching to another gift keeps the
            // current count.
            adapter.setOnItemClickListener((baseQuickAdapter, view, p) -> {
                for (List<GiftInfo> list : datas) {
                    for (GiftInfo info : list) {
                        info.setSelect(false);
                    }
                }
                GiftInfo item = adapter.getItem(p);
                item.setSelect(true);
                if (item.equals(preItem)) {
                    currentCount++;
                    updateGiftCountUI();
                }
                preItem = item;
                // All pages are redrawn so the highlight on a gift from another page is cleared.
                notifyAllRlv();
            });
            container.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The view itself serves as the page key, which matches the identity check in
            // isViewFromObject.
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    };

    /**
     * The callback may stay null; every call site checks it before use.
     */
    public void setOnGiftCallback(OnGiftCallback onGiftCallback) {
        this.onGiftCallback = onGiftCallback;
    }

    /**
     * Host hook: onHeightChange receives the pager's measured height after loading, and onSendGift
     * receives the selected gift and currentCount.
     */
    public interface OnGiftCallback {
        void onHeightChange(int height);

        void onSendGift(GiftInfo data, int count);
    }

}
