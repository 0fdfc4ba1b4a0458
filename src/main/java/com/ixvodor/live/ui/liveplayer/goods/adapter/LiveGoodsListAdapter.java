/*
 * Binds the goods rows in one of two modes, fixed by the pageSource given to the constructor. In
 * mode 0 a row shows the remaining stock in red, a "free grab" button and a countdown. In any
 * other mode a row shows the partner platform and a plain "buy" button, with no countdown. Every
 * row shows the image, the number of appointments, the name, the price and the exchange
 * requirement. YellowCarCountDown drives payload rebinds, and those update only the countdown
 * text. Taps on the purchase button are registered as child clicks.
 */
package com.ixvodor.live.ui.liveplayer.goods.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.LiveGoodsListBean;
import com.ixvodor.live.utils.DateUtils;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

/**
 * <pre>
 *     desc   : 商品列表适配器
 * </pre>
 */
public class LiveGoodsListAdapter extends BaseQuickAdapter<LiveGoodsListBean, BaseViewHolder> {
    // 为 0 时显示剩余数量与倒计时, 否则显示合作平台
    private int pageSource = 0;

    /**
     * pageSource is set only here, so the display mode cannot change after construction.
     */
    public LiveGoodsListAdapter(List<LiveGoodsListBean> data, int pageSource) {
        super(R.layout.item_live_goods_list, data);
        this.pageSource = pageSource;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload, such as the 1 that YellowCarCountDown sends, refreshes only the
        // countdown text.
        if (payloads.size() > 0) {
            LiveGoodsListBean bean = getData().get(position);
            partUpdateCountDown(viewHolder, bean);
        } else {
            super.onBindViewHolder(viewHolder, position, payloads);
        }
    }

    private void partUpdateCountDown(BaseViewHolder viewHolder, LiveGoodsListBean bean) {
        // The countdown shows only while more than 1000 ms remain; for example, at 900 it is
        // removed from the layout.
        if (bean.getCountDown() > 1000) {
            viewHolder.setText(R.id.countDown, String.format("倒计时 %s", DateUtils.formatSeconds(bean.getCountDown())));
            viewHolder.setGone(R.id.countDown, true);
        } else {
            viewHolder.setGone(R.id.countDown, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, LiveGoodsListBean bean) {
        if (pageSource == 0) {
            // The item layout's selected state marks which mode the row is in: true for mode 0,
            // false otherwise.
            viewHolder.getView(R.id.itemLayout).setSelected(true);
            SpanUtils.with((TextView) viewHolder.getView(R.id.surplusNum))
                    .append("剩余")
                    .append("" + bean.getSurplusNum())
                    .setForegroundColor(Color.parseColor("#FF3434"))
                    .create();
            viewHolder.setText(R.id.rushPurchaseBtn, "免费抢");
            partUpdateCountDown(viewHolder, bean);
        } else {
            // Outside mode 0, a full bind hides the countdown and the stock line shows the
            // supplier in its place.
            viewHolder.setGone(R.id.countDown, false);
            viewHolder.getView(R.id.itemLayout).setSelected(false);
            viewHolder.setText(R.id.surplusNum, String.format("合作平台%s", bean.getSupplier()));
            viewHolder.setText(R.id.rushPurchaseBtn, "抢购");
        }
        GlideUtil.setImg(mContext, bean.getGoodImg(), (ImageView) viewHolder.getView(R.id.goodImg), R.mipmap.default_video);
        viewHolder.setText(R.id.appointmentNum, String.format("%s人预约", bean.getAppointmentNum()));

        viewHolder.setText(R.id.goodName, bean.getGoodName());
        SpanUtils.with((TextView) viewHolder.getView(R.id.goodPrice))
                .append("价值")
                .append("¥" + bean.getGoodPrice())
                .setForegroundColor(Color.parseColor("#FF3434"))
                .create();
        SpanUtils.with((TextView) viewHolder.getView(R.id.exchangeRequire))
                .append("兑换要求")
                .append(bean.getExchangeRequire())
                .setForegroundColor(Color.parseColor("#FF3434"))
                .create();
        // Registers the purchase button so the adapter's child-click listener receives taps on it.
        viewHolder.addOnClickListener(R.id.rushPurchaseBtn);
    }
}
