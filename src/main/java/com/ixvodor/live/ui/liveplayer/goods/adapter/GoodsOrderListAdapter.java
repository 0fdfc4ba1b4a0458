/*
 * Binds each order row: the product image, the name (with a label for new users), a sale-status
 * tag, five value fields and a status message with a button. Both the value styling and the button
 * depend on orderStatus. Only status 1 shows the shopping-rank field and marks the status layout
 * as selected. A rebind that carries a payload updates only the countdown text. Taps on the status
 * button are registered as child clicks for the list's listener.
 */
package com.ixvodor.live.ui.liveplayer.goods.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.GoodsOrderListBean;
import com.ixvodor.live.utils.DateUtils;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

/**
 * <pre>
 *     desc   : 订单列表适配器
 * </pre>
 */
public class GoodsOrderListAdapter extends BaseQuickAdapter<GoodsOrderListBean, BaseViewHolder> {

    public GoodsOrderListAdapter(List<GoodsOrderListBean> data) {
        super(R.layout.item_goods_order_list, data);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        // Any non-empty payload skips convert and refreshes only the countdown.
        if (payloads.size() > 0) {
            GoodsOrderListBean bean = getData().get(position);
            partUpdateCountDown(viewHolder, bean);
        } else {
            super.onBindViewHolder(viewHolder, position, payloads);
        }
    }

    private void partUpdateCountDown(BaseViewHolder viewHolder, GoodsOrderListBean bean) {
        // The countdown appears only when more than 1000 ms remain; at 1000 or less it is removed
        // from the layout. With BaseViewHolder.setGone, true shows the view and false hides it.
        if (bean.getCountDown() > 1000) {
            viewHolder.setText(R.id.countDown, String.format("倒计时 %s", DateUtils.formatSeconds(bean.getCountDown())));
            viewHolder.setGone(R.id.countDown, true);
        } else {
            viewHolder.setGone(R.id.countDown, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GoodsOrderListBean bean) {
        partUpdateCountDown(viewHolder, bean);
        GlideUtil.setImg(mContext, bean.getGoodImg(), (ImageView) viewHolder.getView(R.id.goodImg), R.mipmap.default_video);

        // For new users (flag 1), the label image and a 3 dp space are placed before the name.
        if (bean.getIsNewUser() == 1) {
            SpanUtils.with((TextView) viewHolder.getView(R.id.goodName))
                    .appendImage(R.mipmap.new_user_label_icon)
                    .appendSpace((int) SizeUtils.dp2px(3))
                    .append(bean.getGoodName()).create();
        } else {
            viewHolder.setText(R.id.goodName, bean.getGoodName());
        }
        // The selected state and the text of the tag both follow scareStatus: 1 reads as ongoing
        // and any other value as ended.
        if (bean.getScareStatus() == 1) {
            viewHolder.getView(R.id.scareStatus).setSelected(true);
            viewHolder.setText(R.id.scareStatus, "进行中");
        } else {
            viewHolder.getView(R.id.scareStatus).setSelected(false);
            viewHolder.setText(R.id.scareStatus, "已结束");
        }
        // The sale-status tag is shown only when goodType is 1.
        viewHolder.setGone(R.id.scareStatus, bean.getGoodType() == 1);

        // 兑换成功或失败的订单不再高亮显示数值
        if (bean.getOrderStatus() == 3 || bean.getOrderStatus() == 4) {
            viewHolder.setText(R.id.surplusNum, String.format("剩余 %s", bean.getSurplusNum()));

            viewHolder.setText(R.id.goodPrice, String.format("价值 %s", bean.getGoodPrice()));

            viewHolder.setText(R.id.appointmentRank, String.format("预约排队 %s", bean.getAppointmentRank()));

            viewHolder.setText(R.id.scareBuyingRank, String.format("抢购排位 %s", bean.getScareBuyingRank()));

            viewHolder.setText(R.id.exchangeRequire, String.format("兑换要求 %s", bean.getExchangeRequire()));
        } else {
            // For statuses other than 3 and 4, each value is drawn in red #FF3434 after a plain
            // label, and the price gets a "¥" prefix that the plain branch lacks.
            SpanUtils.with((TextView) viewHolder.getView(R.id.surplusNum))
                    .append("剩余 ")
                    .append("" + bean.getSurplusNum())
                    .setForegroundColor(Color.parseColor("#FF3434"))
                    .create();

            SpanUtils.with((TextView) viewHolder.getView(R.id.goodPrice))
                    .append("价值 ")
                    .append("¥" + bean.getGoodPrice())
                    .setForegroundColor(Color.parseColor("#FF3434"))
                    .create();

            SpanUtils.with((TextView) viewHolder.getView(R.id.appointmentRank))
                    .append("预约排队 ")
                    .append("" + bean.getAppointmentRank())
                    .setForegroundColor(Color.parseColor("#FF3434"))
                    .create();

            SpanUtils.with((TextView) viewHolder.getView(R.id.scareBuyingRank))
                    .append("抢购排位 ")
                    .append("" + bean.getScareBuyingRank())
                    .setForegroundColor(Color.parseColor("#FF3434"))
                    .create();

            SpanUtils.with((TextView) viewHolder.getView(R.id.exchangeRequire))
                    .append("兑换要求 ")
                    .append(bean.getExchangeRequire())
                    .setForegroundColor(Color.parseColor("#FF3434"))
                    .create();
        }
        // The shopping-rank field is visible by default, and status 1 below is the only branch
        // that hides it.
        viewHolder.setGone(R.id.scareBuyingRank, true);
        TextView orderStatusText = viewHolder.getView(R.id.orderStatusText);
        TextView orderStatus = viewHolder.getView(R.id.orderStatus);
        // Each of the statuses 1 to 4 sets its own message, colours and button background; any
        // other value changes none of these views.
        if (bean.getOrderStatus() == 1) {
            viewHolder.setGone(R.id.scareBuyingRank, false);
            viewHolder.getView(R.id.orderStatusLayout).setSelected(true);
            orderStatusText.setText("请在倒计时内完成平台任务,上传平台个人中心账号截图,请联系优惠小助手,了解审核进度详情");
            orderStatusText.setTextColor(Color.parseColor("#FF3434"));

            orderStatus.setText("待提交证明");
            orderStatus.setBackgroundResource(R.drawable.order_status_btn_bg);
            orderStatus.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (bean.getOrderStatus() == 2) {
            viewHolder.getView(R.id.orderStatusLayout).setSelected(false);
            orderStatusText.setText("请耐心等待,消息正在审核中");
            orderStatusText.setTextColor(Color.parseColor("#FF3434"));

            orderStatus.setText("审核中");
            orderStatus.setBackgroundResource(R.drawable.order_status_btn_bg);
            orderStatus.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (bean.getOrderStatus() == 3) {
            viewHolder.getView(R.id.orderStatusLayout).setSelected(false);
            // A successful exchange puts the shopping rank into the message.
            orderStatusText.setText(String.format("恭喜您已完成抢购排位%s 请耐心等待我们将于15日内尽快发货", bean.getScareBuyingRank()));
            orderStatusText.setTextColor(Color.parseColor("#FF3434"));

            orderStatus.setText("兑换成功");
            orderStatus.setBackgroundResource(R.drawable.order_status_btn_bg2);
            orderStatus.setTextColor(Color.parseColor("#FF3434"));
        } else if (bean.getOrderStatus() == 4) {
            viewHolder.getView(R.id.orderStatusLayout).setSelected(false);
            // A failed exchange shows the bean's failReason as the message, in grey.
            orderStatusText.setText(bean.getFailReason());
            orderStatusText.setTextColor(Color.parseColor("#999999"));

            orderStatus.setText("兑换失败");
            orderStatus.setBackgroundResource(R.drawable.order_status_btn_bg3);
            orderStatus.setTextColor(Color.parseColor("#262626"));
        }
        // Registers the status button so the adapter's child-click listener receives taps on it.
        viewHolder.addOnClickListener(R.id.orderStatus);
    }
}
