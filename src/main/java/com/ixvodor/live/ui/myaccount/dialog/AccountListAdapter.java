/*
 * Binds each partner account to an item_account_list row, filling in its partner name and account
 * text.
 */
package com.ixvodor.live.ui.myaccount.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.PartnerAccountList;

import java.util.List;

public class AccountListAdapter extends BaseQuickAdapter<PartnerAccountList, BaseViewHolder> {

    public AccountListAdapter(List<PartnerAccountList> data) {
        super(R.layout.item_account_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerAccountList item) {
        helper.setText(R.id.platformText, item.getPartnerName());
        helper.setText(R.id.accountText, item.getPartnerAccount());
        // Delete and edit taps are not handled here; they reach whatever item-child click listener
        // the hosting list sets.
        helper.addOnClickListener(R.id.deleteBtn, R.id.editBtn);
    }
}
