/*
 * Lists the user's shipping addresses and lets them pick one, edit one or add a new one. The list
 * is fetched by queryConsigneeList at start, on pull-to-refresh, and whenever MessageEvent 32
 * arrives while the screen is registered with EventBus between init and onDestroy. Picking an
 * entry returns it both as the "addressBean" result and as event 142, then closes the screen.
 * Editing opens AddAddressActivity with the entry under "modify_address". The add button and the
 * empty-state tap open it with no extras, which puts it in add mode.
 */
package com.ixvodor.live.ui.activity.luckdraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunsta.bear.callback.OnStatusListener;
import com.sunsta.bear.presenter.net.InternetObserver;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.response.AddressBean;
import com.ixvodor.live.modle.response.AddressList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressActivity extends BaseActivity {


    @InjectView(R.id.backBtn)
    ImageView backBtn;
    @InjectView(R.id.titleText)
    TextView titleText;
    @InjectView(R.id.barRightBtn)
    TextView barRightBtn;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.state_layout)
    MultipleStatusLayout state_layout;

    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private AddressListAdapter adapter;
    /**
     * Passed to the adapter at construction and afterwards only changed in place, never
     * reassigned.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    /**
     * Set to true when an entry is picked.
     */
    private boolean isResult = false;
    private AddressBean addressBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        //true 表示需要适配布局与状态栏,必须要设置状态栏的颜色属性statusBarColor
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        mContext = this;
        // The check avoids registering twice if init runs again, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleText.setText("我的收货地址");
        barRightBtn.setText("添加新地址");
        barRightBtn.setTextColor(Color.parseColor("#FF3434"));
        barRightBtn.setVisibility(View.VISIBLE);
        initRecyclerView();
        initRefreshLayout();
        queryConsigneeList();
        // Tapping the empty or error state opens the add screen.
        state_layout.setReloadListener(new MultipleStatusLayout.ReloadListener() {
            @Override
            public void reloadClickListener() {
                IntentStart.star(mContext, AddAddressActivity.class);

            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.barRightBtn:
                IntentStart.star(mContext, AddAddressActivity.class);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        adapter = new AddressListAdapter(mContext, addressList);
        recyclerView.setAdapter(adapter);

        // Tapping a row selects that address; tapping its modify control edits it.
        adapter.setListClickListener(new AddressListAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, AddressBean addressBean) {
                isResult = true;
                // The picked address is sent both by event and by result intent, so listeners and
                // callers started for a result both receive it.
                EventBus.getDefault().post(new MessageEvent(142, addressBean));
                Intent intent = new Intent();
                intent.putExtra("addressBean", addressBean);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onModifyClick(int position, AddressBean addressBean) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The key must match the one AddAddressActivity reads to switch into edit mode.
                bundle.putSerializable("modify_address", addressBean);
                intent.putExtras(bundle);
                intent.setClass(mContext,AddAddressActivity.class);
                startActivity(intent);
            }
        });

    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(true);
        // Load-more is off because the query takes no page argument and returns the whole list at
        // once.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryConsigneeList();
            }
        });
    }

    /**
     * 查询用户收货地址列表
     */
    private void queryConsigneeList() {
        mAnchorImpl.queryConsigneeList(new InternetObserver(new OnStatusListener() {
            @Override
            public void success(String s) {
                // The page is set to normal first and may be switched to empty further down.
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                refreshLayout.finishRefresh();
                NetJsonBean<AddressList> netJsonBean = GsonTool.json2Bean(s, new TypeToken<NetJsonBean<AddressList>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    //获取地址列表
                    if (netJsonBean.getData() != null){
                        // A non-empty reply replaces the whole list, so entries removed on the
                        // server also disappear here.
                        if (netJsonBean.getData().getAddressList() != null && netJsonBean.getData().getAddressList().size()>0){
                            addressList.clear();
                            addressList.addAll(netJsonBean.getData().getAddressList());
                            adapter.notifyDataSetChanged();
                        }else {
                            state_layout.setEmptyText("暂无地址,点击创建").changePageState(MultipleStatusLayout.PageState.EMPTY);
                            addressList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Also covers a reply with no data object: the list is left unchanged and the
                    // empty state appears only if it already held nothing.
                    if (addressList.size() <= 0) {
                        state_layout.setEmptyText("暂无地址,点击创建").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                } else {
                    // A refused reply switches to the error state but keeps the rows already
                    // loaded.
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void failure(String s) {
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh();
            }
        }));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMsgId();
        // Event 32 is posted after every successful add, edit or delete.
        if (msgId == 32) {  //地址有变动，刷新列表
            queryConsigneeList();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops this finished screen from receiving further reload events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
