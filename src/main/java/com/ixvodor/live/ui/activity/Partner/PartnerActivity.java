/*
 * Lists partner names in a plain ListView. init sets the title and back button, binds an
 * ArrayAdapter to the partners list, and calls getPartnerList once. The success callback refills
 * that same list from the parsed response and refreshes the adapter. Both callbacks show the empty
 * text when the list has nothing in it.
 */
package com.ixvodor.live.ui.activity.Partner;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.ResponsePartnerList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人：get_partner_list 返回的合伙人名单
 */
public class PartnerActivity extends BaseActivity {

    /**
     * The adapter holds this exact list, so it must be cleared and refilled in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private final List<String> partners = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyText;

    @Override
    protected int getLayoutId() {
        // Reuses the guessing list page layout, which must contain tv_title, iv_back, emptyText
        // and listView.
        return R.layout.activity_guessing_list_page;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.guessing_partner_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        emptyText = findViewById(R.id.emptyText);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, partners);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        new AnchorImpl().getPartnerList(new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                NetJsonBean<ResponsePartnerList> data = (NetJsonBean<ResponsePartnerList>) GsonTool.json2Bean(jsonString,
                        new TypeToken<NetJsonBean<ResponsePartnerList>>() {
                        }.getType());
                // The list is cleared before the checks, so a failed or empty response shows an
                // empty list rather than stale names.
                partners.clear();
                if (data != null && data.isSuccess() && data.getData() != null && data.getData().getPartnerList() != null) {
                    partners.addAll(data.getData().getPartnerList());
                }
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(partners.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFault(String errorInfo) {
                // On failure the list is left as it was, and the empty text depends only on
                // whether it already held names.
                emptyText.setVisibility(partners.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }));
    }
}
