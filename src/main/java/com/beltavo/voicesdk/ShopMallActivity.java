/*
 * Shop screen that lists goods with name, price and icon and buys one after the user confirms.
 * initViews builds the adapter, initListener wires the reload listener and the item tap, and
 * initData fills the list through the status layout's loading, empty, content and error states. A
 * tap first passes a guest check, then opens a confirm dialog whose right button calls buy, which
 * reports the result only as a toast. The list is not reloaded after a purchase.
 */
package com.beltavo.voicesdk;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.model.ShopListInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicebase.widget.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 道具商城：列出道具，确认后用红钻购买
 */
public class ShopMallActivity extends BaseActivity {
    private StatusViewLayout statusLayout;
    private BaseQuickAdapter<ShopListInfo.Goods, BaseViewHolder> adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_list_vs;
    }

    @Override
    protected void initViews(View rootView) {
        ((TitleBar) findViewById(R.id.al_title_bar)).setTitle("商城");
        statusLayout = findViewById(R.id.al_status_layout);
        RecyclerView rlvList = findViewById(R.id.al_rlv_list);
        rlvList.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the shared user-row layout, with the avatar slot used for the goods icon.
        adapter = new BaseQuickAdapter<ShopListInfo.Goods, BaseViewHolder>(R.layout.item_user_line_vs, null) {
            @Override
            protected void convert(BaseViewHolder helper, ShopListInfo.Goods item) {
                // E.g. a price of 100 shows "100红钻".
                helper.setText(R.id.iul_tv_name, item.getName()).setText(R.id.iul_tv_desc, String.format("%d红钻", item.getPrice()));
                ImageLoadEngine engine = VoiceConfig.getInstance().getImageLoadEngine();
                // Without a configured image engine no icon is loaded and the row keeps whatever
                // its image view already shows.
                if (engine != null) {
                    engine.load(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iul_iv_avatar));
                }
            }
        };
        rlvList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        statusLayout.setOnReloadListener(this::initData);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // When the guest check returns true the tap stops here and no dialog opens.
            if (LoginManager.getInstance().isGuestAndLogin(this)) return;
            ShopListInfo.Goods goods = adapter.getItem(position);
            // The confirm text names the same price and item that buy will send.
            new DefHintDialog.DefHintBuilder()
                    .content(String.format("确定花费%d红钻购买%s吗？", goods.getPrice(), goods.getName()))
                    .onRightButtonClickListener(dialog -> {
                        buy(goods);
                        return false;
                    }).build().show(getSupportFragmentManager(), "buy");
        });
    }

    private void buy(ShopListInfo.Goods goods) {
        // Sends the goods' type and id; nothing on the screen changes except the toast.
        HttpRequest.getApiImpl().buyGoods(goods.getType(), goods.getId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean ok) {
                        // A null or false result both count as failure.
                        ToastUtils.toastS(Boolean.TRUE.equals(ok) ? "购买成功" : "购买失败");
                    }
                });
    }

    @Override
    protected void initData() {
        statusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        // Fixed arguments: only this one page of goods is requested.
        HttpRequest.getApiImpl().getShopList(1, 50, 1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ShopListInfo>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        statusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                    }

                    @Override
                    public void onNext(ShopListInfo info) {
                        // Records are set before the status so the list is filled when it shows.
                        adapter.setNewData(info.getRecords());
                        statusLayout.showStatus(ListUtils.isEmpty(info.getRecords()) ? StatusViewLayout.STATUS_EMPTY : StatusViewLayout.STATUS_CONTENT);
                    }
                });
    }
}
