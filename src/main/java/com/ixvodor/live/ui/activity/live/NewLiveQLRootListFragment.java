/*
 * onCreateView reads the category from the arguments and builds a two-column grid whose adapter
 * shares the anchors list. onViewCreated then requests page 1 of live anchors for that category,
 * and the success callback replaces the list and refreshes the grid. The request is kept in a
 * field so onDestroyView can dispose it.
 */
package com.ixvodor.live.ui.activity.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.MyAccountInfoImpl;
import com.ixvodor.live.ui.activity.live.bean.OnLineAnchorListInfo;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播页的一个分类（0 全部、99 热门、1 足球、2 篮球）：在播主播的两列列表，点击进入直播间。
 */
public class NewLiveQLRootListFragment extends Fragment {

    /**
     * Read from the arguments in onCreateView and sent unchanged as the request's liveType.
     */
    private int liveType;
    private final List<OnLineAnchorListInfo.Data.AnchorInfoList> anchors = new ArrayList<>();
    private BaseQuickAdapter<OnLineAnchorListInfo.Data.AnchorInfoList, BaseViewHolder> adapter;
    private OnSuccess request;

    /**
     * The framework recreates fragments through this empty constructor; the category then comes
     * only from the saved arguments.
     */
    public NewLiveQLRootListFragment() {
    }

    /**
     * The category goes into the arguments rather than a field, so it survives the fragment being
     * recreated through the empty constructor.
     */
    public NewLiveQLRootListFragment(int liveType) {
        Bundle args = new Bundle();
        args.putInt("liveType", liveType);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getInt returns 0 for a missing key, so no arguments and no key both mean category 0.
        liveType = getArguments() == null ? 0 : getArguments().getInt("liveType");
        RecyclerView rv = new RecyclerView(inflater.getContext());
        rv.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        // The adapter wraps the anchors list itself, so rows change only through clear/addAll on
        // that list followed by notifyDataSetChanged.
        adapter = new BaseQuickAdapter<OnLineAnchorListInfo.Data.AnchorInfoList, BaseViewHolder>(R.layout.item_home_simple, anchors) {
            @Override
            protected void convert(BaseViewHolder helper, OnLineAnchorListInfo.Data.AnchorInfoList item) {
                helper.setText(R.id.home_item_title, item.getTitle());
                // A row without anchor info shows an empty subtitle instead of failing.
                helper.setText(R.id.home_item_sub, item.getAnchorInfo() == null ? "" : item.getAnchorInfo().getUsername());
                GlideUtil.setImg(mContext, item.getCoverImage(), (ImageView) helper.getView(R.id.home_item_image), R.mipmap.default_video_1);
            }
        };
        // A tap does nothing on rows without anchor info, because opening the room needs the
        // anchor's uid.
        adapter.setOnItemClickListener((a, view, position) -> {
            OnLineAnchorListInfo.Data.AnchorInfoList item = anchors.get(position);
            if (item.getAnchorInfo() != null) {
                IntentStart.jumpLiveRoom(getContext(), item.getLiveInputType(), 1, item.getTitle(), item.getPullm3u8(),
                        String.valueOf(item.getAnchorInfo().getUid()), item.getCoverImage());
            }
        });
        rv.setAdapter(adapter);
        return rv;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        map.put("anchorType", 1);
        map.put("isLive", 1);
        map.put("liveType", liveType);
        request = new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                OnLineAnchorListInfo info = new Gson().fromJson(s, OnLineAnchorListInfo.class);
                // A response without data or without an anchor list leaves the grid empty.
                anchors.clear();
                if (info != null && info.getData() != null && info.getData().getAnchorInfoList() != null) {
                    anchors.addAll(info.getData().getAnchorInfoList());
                }
                adapter.notifyDataSetChanged();
            }

            // Failures are ignored, and the grid keeps whatever it already shows.
            @Override
            public void onFault(String errorInfo) {
            }
        });
        new MyAccountInfoImpl().getLiveAnchorListInfo(map, request);
    }

    @Override
    public void onDestroyView() {
        // request is still null if the view goes away before onViewCreated has run.
        if (request != null) {
            request.dispose();
        }
        super.onDestroyView();
    }
}
