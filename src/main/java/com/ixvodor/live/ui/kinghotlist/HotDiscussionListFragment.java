/*
 * Shows one ranking list in a pull-to-refresh list with normal, empty and error states, chosen by
 * a category number passed in the fragment arguments. Once the activity is created it sets up the
 * adapter and then requests the list through AnchorImpl; pull-to-refresh and the status layout's
 * reload button repeat the same request. Each reply refills the shared itemList in place, tags
 * every item with the category and a row layout, and redraws. Tapping a row opens the post, web
 * page or video player that fits the category.
 */
package com.ixvodor.live.ui.kinghotlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.HotListBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.kinghotlist.adapter.HotListAdapter;
import com.ixvodor.live.ui.shortvideo.analysislist.AnalysisListVideoPlayActivity;
import com.ixvodor.live.ui.shortvideo.hotlist.HotListVideoPlayActivity;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.util.ArrayList;
import java.util.List;

public class HotDiscussionListFragment extends Fragment{
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    MultipleStatusLayout multipleStatusLayout;
    //types 1热议榜 2新闻榜 3视频榜 4分析榜 5活动榜
    private int types;
    /**
     * Callback of the latest request. hot_list disposes the previous one before replacing it, and
     * onDestroyView disposes the last one.
     */
    private OnSuccess onSuccess;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * The adapter and the click listener both use this list, and the listener looks rows up by
     * position, so replies refill this list instead of replacing it.
     */
    private List<HotListBean> itemList = new ArrayList<>();
    private HotListAdapter adapter;
    private Context mContext;
    private View view;

    /**
     * Stores the category under the key "types", which onActivityCreated reads back. A fragment
     * built without arguments keeps types at 0, so its rows get layout 1 and tapping them opens
     * nothing.
     */
    public static HotDiscussionListFragment newInstance(int types) {
        HotDiscussionListFragment fragment = new HotDiscussionListFragment();
        Bundle args = new Bundle();
        args.putInt("types",types);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hot_discussion_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments()!=null) {
            types = getArguments().getInt("types");
        }
        initAdapter();
        initRefreshLayout();
        multipleStatusLayout.setReloadListener(()->{
            hot_list(types);
        });

        hot_list(types);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener((refreshLayout)->{
            hot_list(types);
        });
    }

    private void initAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HotListAdapter(itemList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) ->{
            HotListBean hotListBean = itemList.get(position);
            // The category picks the destination. 1 opens the post by circle id and item id. 2 and
            // 5 open the item's H5 url in HtmlActivity with its title. 3 and 4 open their own
            // video players at the item within its collection. Any other value does nothing.
            switch (types){
                case 1:
                    IntentStart.toPostDetails(mContext,hotListBean.getCircleId(),hotListBean.getId());
                    break;
                case 2:
                case 5:
                    Bundle bundle = new Bundle();
                    bundle.putString("title",hotListBean.getTitle());
                    bundle.putString("url",hotListBean.getH5Url());
                    IntentStart.star(mContext,HtmlActivity.class,bundle);
                    break;
                case 3:
                    HotListVideoPlayActivity.startVideoList(mContext,hotListBean.getId(),hotListBean.getCollectionId(),true);
                    break;
                case 4:
                    AnalysisListVideoPlayActivity.startVideoList(mContext,hotListBean.getId(),hotListBean.getCollectionId(),true);
                    break;
            }
        });
    }

    private void hot_list(int types){
        // Disposing the earlier callback before a new request keeps the onSuccess field on the
        // newest one only; every pull and reload goes through this path.
        if(onSuccess!=null){
            onSuccess.dispose();
        }
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The spinner stops on every reply. The page is set back to NORMAL first, then
                // switched to EMPTY or ERROR below when needed.
                refreshLayout.finishRefresh();
                multipleStatusLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<List<HotListBean>> resultBean = GsonTool.json2Bean(data,
                        new TypeToken<NetJsonBean<List<HotListBean>>>() {}.getType());
                if (resultBean.isSuccess()) {
                    List<HotListBean> beans = resultBean.getData();
                    itemList.clear();
                    itemList.addAll(beans);
                    for (HotListBean snapVideoBean : itemList){
                        // This uses the field rather than the shadowing parameter; every caller
                        // passes the field, so the two match. Categories 1, 3 and 4 get view type
                        // 0, and 2 and 5 get 1, so with types 2 every item is set to 1.
                        snapVideoBean.setTypes(HotDiscussionListFragment.this.types);
                        if(HotDiscussionListFragment.this.types == 1 || HotDiscussionListFragment.this.types== 3  || HotDiscussionListFragment.this.types == 4){
                            snapVideoBean.setViewItemType(0);
                        }else {
                            snapVideoBean.setViewItemType(1);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // An empty reply has already cleared the old rows above; it then shows the
                    // empty state with its text.
                    if (itemList.size()<=0) {
                        multipleStatusLayout.setEmptyText("暂无数据")
                                .changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                } else {
                    multipleStatusLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    ToastUtils.showShort(resultBean.getMsg());
                }
            }
            @Override
            public void onFault(String errText) {
                // On a failed request the spinner stops, the error page is shown with a reload
                // button that calls hot_list again, and the error text is toasted.
                refreshLayout.finishRefresh();
                multipleStatusLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                ToastUtils.showShort(errText);

            }
        });
        mAnchorImpl.hot_list(types,onSuccess);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(onSuccess!=null){
            onSuccess.dispose();
        }
    }
}
