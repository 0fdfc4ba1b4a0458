/*
 * Shows rule entries as expandable rows. Each row has a title and content, and the content's
 * visibility and the arrow's selected state follow the item's open flag. Tapping a row flips that
 * flag on the item and rebinds just that row.
 */
package com.ixvodor.live.ui.moneychanger.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.moneychanger.modle.TaskRuleBean;

import java.util.List;

public class RuleClauseAdapter extends BaseQuickAdapter<TaskRuleBean.TaskRuleListBean, BaseViewHolder> {
    public RuleClauseAdapter(List<TaskRuleBean.TaskRuleListBean> data) {
        super(R.layout.item_rule_clause, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskRuleBean.TaskRuleListBean item) {
        helper.setText(R.id.ruleTitle, item.getTitle());
        helper.setText(R.id.ruleContent, item.getContent());
        helper.setGone(R.id.ruleContent, item.isOpen());
        helper.getView(R.id.ruleImage).setSelected(item.isOpen());
        helper.itemView.setOnClickListener((v) -> {
            // The flag is stored on the data item rather than the view, so a row's expanded state
            // stays with its entry when views are recycled.
            item.setOpen(!item.isOpen());
            notifyItemChanged(helper.getAdapterPosition());
        });
    }
}
