/*
 * Shows one collection's short videos in a two-column grid, fetched page by page through
 * AnchorImpl.getMasterVideoList. initViews sets up the refresh layout and the adapter, then
 * requests the first page with queryId 0. Pull-to-refresh starts over from 0, while load-more
 * sends the last loaded video's id as a cursor. The response callback parses the JSON, clears
 * shortVideoList only for a first-page request, appends the new page and refreshes the adapter,
 * which reads that same list. The page state switches between normal, empty and error, and the
 * reload button and becoming visible also restart from the first page.
 */
package com.ixvodor.live.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.MasterVideoResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.video.LkVideoListActivity;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMasterInfoFragment extends BaseFragment implements BaseFragment.ReloadInterface {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;

    private GridLayoutManager gridLayoutManager;
    private Context mContext;
    /**
     * Set true in initViews so that setUserVisibleHint only requests data once the views and
     * adapter exist; it is never reset.
     */
    private boolean isCreate;
    private BaseQuickAdapter masterAdapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Holds only the most recent request's callback; each request replaces it, and onDestroyView
     * disposes whichever one is current.
     */
    private OnSuccess onSuccess;

    private List<MasterVideoResp.UserPlayVideoInfo> shortVideoList = new ArrayList<>();
    /**
     * queryId is a paging cursor where 0 means the first page; collectionId keeps 22 only when no
     * arguments bundle is supplied.
     */
    private int queryId = 0, collectionId = 22;

    public static HomeMasterInfoFragment newInstance(int collectionId) {
        HomeMasterInfoFragment homeInfofragment = new HomeMasterInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("collectionId", collectionId);
        homeInfofragment.setArguments(bundle);
        return homeInfofragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_master_info;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);

        if (arguments != null) {
            collectionId = arguments.getInt("collectionId");
        }
    }

    @Override
    protected void initViews() {
        mContext = getContext();
        isCreate = true;
        initRefreshLayout();
        initRecyclerView();
        setReloadInterface(this);
        initData();
    }

    private void initRecyclerView() {
        //Grid
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter wraps shortVideoList itself, so changing that list and calling
        // notifyDataSetChanged is what updates the grid.
        masterAdapter = new BaseQuickAdapter<MasterVideoResp.UserPlayVideoInfo, BaseViewHolder>(R.layout.item_master_info_grid, shortVideoList) {
            @Override
            protected void convert(BaseViewHolder helper, MasterVideoResp.UserPlayVideoInfo item) {
                helper.setText(R.id.videoTitle_tv, item.getVideoTitle());
                // A missing or empty page-view string is shown as "0".
                if (item != null && !TextUtils.isEmpty(item.getPageView())) {
                    helper.setText(R.id.people_gra_tv, item.getPageView() + "");
                } else {
                    helper.setText(R.id.people_gra_tv, "0");
                }
                // The nickname and avatar are set only when the item carries user info.
                if (item.getUserInfo() != null) {
                    helper.setText(R.id.nickName_tv, item.getUserInfo().getUsername());
                    ((UserPhotoView) helper.getView(R.id.avatar)).setPhotoData(item.getUserInfo().getAvatar(), item.getUserInfo().getIsKing());
                }
                GlideUtil.setImg(mContext, item.getCoverImageUrl(), (ImageView) helper.getView(R.id.coverImage), R.drawable.ft_gray_bt2);
                helper.getView(R.id.video_item_player).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the video list at the tapped video within that video's own
                        // collection.
                        LkVideoListActivity.startVideoList(mContext, item.getVideoId(),item.getCollectionId());
                    }
                });
            }
        };
        mRecyclerView.setAdapter(masterAdapter);
    }

    private void initData() {
        getMasterVideoListInfo(queryId);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 刷新
                refreshlayout.setNoMoreData(false);
                // Together with setNoMoreData(false), resetting the cursor lets load-more work
                // again after a previous no-more-data finish.
                queryId = 0;
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // 加载更多
                queryId = shortVideoList.isEmpty() ? 0 : shortVideoList.get(shortVideoList.size() - 1).getVideoId();
                getMasterVideoListInfo(queryId);
            }
        });
    }

    private void getMasterVideoListInfo(int queryId) {
        Map<String, Object> data = new HashMap<>();
        data.put("queryId", queryId);
        data.put("collectionId", collectionId);
        data.put("isMasterFlag", 1);
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String responseBody) {
                Log.e("getMasterVideoListInfo", "" + responseBody);
                // Both spinners are stopped before parsing, so they end whether the response
                // succeeds, is empty or reports failure.
                finishRefreshLayout();
                NetJsonBean<MasterVideoResp> bean = (NetJsonBean<MasterVideoResp>) GsonTool.json2Bean(responseBody, new TypeToken<NetJsonBean<MasterVideoResp>>() {
                }.getType());
                closeDialog();
                if (bean.isSuccess()) {
                    changePageState(PageState.NORMAL);
                    MasterVideoResp masterVideoResp = bean.getData();
                    // A missing or empty list on any page, including a load-more page, switches to
                    // the empty state and leaves shortVideoList untouched.
                    if (masterVideoResp != null && masterVideoResp.getShortVideoList() != null && masterVideoResp.getShortVideoList().size() != 0) {
                        // A hasNextMark of 0 ends paging, so load-more stays disabled until a
                        // refresh clears the flag.
                        if (bean.getData().getHasNextMark() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // This queryId is the method parameter captured by the callback, not the
                        // field, so it reflects the cursor this request was sent with.
                        if (queryId == 0) {
                            shortVideoList.clear();
                        }
                        shortVideoList.addAll(masterVideoResp.getShortVideoList());
                        masterAdapter.notifyDataSetChanged();
                    } else {
                        changePageState(PageState.EMPTY);
                    }
                } else {
                    changePageState(PageState.ERROR);
                }
            }

            @Override
            public void onFault(String errMsg) {
                finishRefreshLayout();
                changePageState(PageState.ERROR);
                closeDialog();
            }
        });
        mAnchorImpl.getMasterVideoList(data, onSuccess);
    }

    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void reloadClickListener() {
        // The dialog shown here is closed by either callback once the request finishes.
        showDialog();
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before initViews, so isCreate guards against using the
        // adapter too early. Each time the fragment becomes visible afterwards, it reloads from
        // the first page.
        if (isCreate && getUserVisibleHint()) {
            queryId = 0;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onSuccess stays null until the first request is made, hence the check.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }

}
