/*
 * Renders groups of reward tasks. Each row holds a title chosen by exclusiveType and a nested list
 * driven by ExchangeRewardAdapter with pageSource 0. One child-click listener is passed to every
 * nested adapter, so taps on a nested row's button reach whoever called
 * setOnChildItemChildClickListener.
 */
package com.ixvodor.live.ui.moneychanger.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.moneychanger.modle.ExclusiveRewardItem;

import java.util.List;

public class ExclusiveRewardAdapter extends BaseQuickAdapter<ExclusiveRewardItem, BaseViewHolder> {

    private BaseQuickAdapter.OnItemChildClickListener onChildItemChildClickListener;

    public ExclusiveRewardAdapter(List<ExclusiveRewardItem> data) {
        super(R.layout.item_exclusive_reward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExclusiveRewardItem item) {
        int exclusiveType = item.getExclusiveType();
        helper.setText(R.id.ier_tv_title, exclusiveType == 1 ? "多球号专属" : "圈主专属");
        RecyclerView parentRlv = helper.getView(R.id.ier_rlv);
        ExchangeRewardAdapter adapter;
        // A fresh row creates its nested adapter. A recycled row reuses its adapter and swaps in
        // this group's data with setNewData.
        if (parentRlv.getAdapter() == null) {
            adapter = new ExchangeRewardAdapter(item.getExchangeRewardBeans(), 0);
            parentRlv.setAdapter(adapter);
        } else {
            adapter = (ExchangeRewardAdapter) parentRlv.getAdapter();
            adapter.setNewData(item.getExchangeRewardBeans());
        }
        // The listener is reassigned on every bind, so one set after rows were created still
        // reaches them once they rebind.
        adapter.setOnItemChildClickListener(this.onChildItemChildClickListener);
        //比较最后Item 设置空白区域
        helper.setGone(R.id.ier_space, !(helper.getLayoutPosition() != getItemCount() - 1));
    }

    public void setOnChildItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener onChildItemChildClickListener) {
        this.onChildItemChildClickListener = onChildItemChildClickListener;
    }
}
