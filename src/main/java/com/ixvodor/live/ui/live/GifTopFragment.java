/*
 * Shows one gift ranking list for a live room inside a fragment. newInstance stores the ranking
 * type and room id as arguments. initViews registers with EventBus, attaches an adapter to the
 * shared anchorTopList and runs initData, which sends queryType and anchorId through AnchorImpl.
 * The response either refills the list and refreshes the adapter, or switches the page to an error
 * or empty state. The list is queried again on message id 46 and from the base fragment's reload
 * action, and the EventBus subscription ends in onDestroyView.
 */
package com.ixvodor.live.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.base.BaseRcvAdapter;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AnchorGifTop;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.widget.ProfilePicturePendantView;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ReloadInterface so that the base fragment's reload action calls back into
 * reloadClickListener.
 */
public class GifTopFragment extends BaseFragment implements BaseFragment.ReloadInterface {

    RecyclerView mRecyclerView;
    LinearLayout gifEmpty;

    private GifTopAdapter mPlanTopAdapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * This one list instance is shared with GifTopAdapter. It is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged shows the new rows.
     */
    private List<AnchorGifTop.UserList> anchorTopList = new ArrayList<>();
    /**
     * Sent as queryType. Value 3 marks the weekly list, which uses the page-level empty state and
     * gets no rise/fall marker.
     */
    private int topType = 1;
    private String roomId;

    /**
     * The values go into the argument Bundle so they survive fragment re-creation, and
     * initArguments reads them back under the same keys.
     */
    public static GifTopFragment newInstance(int topType, String roomId) {
        GifTopFragment fragment = new GifTopFragment();
        Bundle args = new Bundle();
        args.putInt("topType", topType);
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_top_list;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Without a Bundle the defaults stand (topType 1, roomId null). A Bundle that lacks the
        // keys gives 0 and null.
        if (arguments != null) {
            topType = arguments.getInt("topType");
            roomId = arguments.getString("roomId");
        }
    }

    @Override
    protected void initViews() {
        // The guard stops a repeated initViews from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecyclerView();
        setReloadInterface(this);
        // Runs after initRecyclerView, because the response callback calls notifyDataSetChanged on
        // mPlanTopAdapter.
        initData();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Nested scrolling is switched off, so this list does not take part in nested scrolling
        // with its parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter receives the fragment's list by reference, along with the same topType.
        mPlanTopAdapter = new GifTopAdapter(getContext(), anchorTopList, topType);
        mRecyclerView.setAdapter(mPlanTopAdapter);
    }

    private void initData() {
        // roomId is sent under the anchorId key, and each call fetches the whole ranking again.
        Map<String, Object> params = new HashMap<>();
        params.put("queryType", topType);
        params.put("anchorId", roomId);
        mAnchorImpl.getAnchorGifTopList(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                // A request failure shows the error page and closes any loading dialog opened by
                // reloadClickListener.
                changePageState(PageState.ERROR);
                closeDialog();
            }

            @Override
            public void onSuccess(String suc) {
                // The TypeToken keeps the generic argument of NetJsonBean<AnchorGifTop> during
                // parsing.
                NetJsonBean<AnchorGifTop> bean = ((NetJsonBean<AnchorGifTop>) GsonTool.json2Bean(suc, new TypeToken<NetJsonBean<AnchorGifTop>>() {
                }.getType()));
                // The page goes back to normal before the success flag is checked, and a false
                // flag switches it to error below.
                changePageState(PageState.NORMAL);
                closeDialog();
                if (bean.isSuccess()) {
                    List<AnchorGifTop.UserList> userList = bean.getData().getUserList();
                    gifEmpty.setVisibility(View.GONE);
                    // A null or empty user list still clears the old rows first. The weekly list
                    // (topType 3) then shows the page-level empty state, and other lists show the
                    // inline gifEmpty view, which the line above hides in every other case.
                    if (userList == null || userList.size() == 0) {
                        anchorTopList.clear();
                        mPlanTopAdapter.notifyDataSetChanged();
                        if (topType == 3) {// 周榜
                            changePageState(PageState.EMPTY);
                        } else {
                            gifEmpty.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    // The contents are replaced in place, so the adapter, which holds this same
                    // list, shows them after the notify.
                    anchorTopList.clear();
                    anchorTopList.addAll(userList);
                    mPlanTopAdapter.notifyDataSetChanged();
                } else {
                    changePageState(PageState.ERROR);
                    closeDialog();
                }
            }
        }));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgId()) {
            // 刷新礼物榜
            case 46:
                initData();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews, so a destroyed view stops receiving refresh
        // events that would touch its views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void reloadClickListener() {
        // Shows a loading dialog, which both callbacks of initData close.
        showDialog();
        initData();
    }


    /**
     * Ranking adapter whose context, backing list and view holders come from the overrides below.
     */
    public static class GifTopAdapter extends BaseRcvAdapter {

        private Context context;
        /**
         * This is the fragment's anchorTopList itself, so refills done there appear here.
         */
        private List<AnchorGifTop.UserList> rankInfo;
        private int topType;

        public GifTopAdapter(Context context,
                             List<AnchorGifTop.UserList> rankInfo, int topType) {
            this.context = context;
            this.rankInfo = rankInfo;
            this.topType = topType;
        }

        @Override
        protected Context getContext() {
            return context;
        }

        @Override
        protected List getObjectList() {
            return rankInfo;
        }

        @Override
        protected RecyclerView.ViewHolder getItemViewHolder(int viewType) {
            return new ItemViewHolder(View.inflate(context, R.layout.item_live_top_info, null));
        }

        @Override
        protected void bindViewData(RecyclerView.ViewHolder mHolder, int position) {
            if (mHolder instanceof ItemViewHolder) {
                // Skips binding while the shared list is empty.
                if (rankInfo.isEmpty()) return;
                ItemViewHolder mItemHolder = (ItemViewHolder) mHolder;
                final AnchorGifTop.UserList rank = rankInfo.get(position);
                if (rank != null) {
                    // Positions 0 to 2 show the gold, silver and bronze images with empty text.
                    // Later rows clear the background and print the 1-based rank, so position 3
                    // shows 4. The clearing matters because a recycled holder may still carry a
                    // medal.
                    if (position == 0) {
                        mItemHolder.planTop_tv.setBackgroundResource(R.mipmap.anchor_gold_normal);
                        mItemHolder.planTop_tv.setText("");
                    } else if (position == 1) {
                        mItemHolder.planTop_tv.setBackgroundResource(R.mipmap.anchor_silver_normal);
                        mItemHolder.planTop_tv.setText("");
                    } else if (position == 2) {
                        mItemHolder.planTop_tv.setBackgroundResource(R.mipmap.anchor_bronze_normal);
                        mItemHolder.planTop_tv.setText("");
                    } else {
                        mItemHolder.planTop_tv.setBackground(null);
                        mItemHolder.planTop_tv.setText(String.valueOf(position + 1));
                    }
                    // Avatar, pendant and king flag come from the user info. CommonUtils maps the
                    // user's level to a level icon.
                    mItemHolder.avatar.updateUI(rank.getUserInfo().getAvatar(), rank.getUserInfo().getPendantPic(), rank.getUserInfo().getIsKing());
                    mItemHolder.nickName_tv.setText(rank.getUserInfo().getUsername());
                    mItemHolder.topGif.setText(String.format("贡献 %d", rank.getConsumeTotal()));
                    mItemHolder.userLevel.setBackgroundResource(CommonUtils.getLevelIcon(rank.getUserInfo().getLevel()));
                    // The rise marker is set only for non-weekly lists: 0 gives a neutral
                    // background, 1 the up image and -1 the down image. Other values leave the
                    // image as it was.
                    if (topType != 3) {// 不是周榜状态
                        switch (rank.getIsRise()) {
                            case 0:
                                mItemHolder.scale_tv.setBackgroundResource(R.drawable.bg_anchor_normal);
                                break;
                            case 1://上升
                                mItemHolder.scale_tv.setBackgroundResource(R.mipmap.anchor_up_normal);
                                break;
                            case -1://下降
                                mItemHolder.scale_tv.setBackgroundResource(R.mipmap.anchor_down_normal);
                                break;
                        }
                    }
                }
                // Tapping the row opens the ranked user's homepage, passing the uid as a string.
                mItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentStart.toHomepage(context, rank.getUserInfo().getUid() + "");
                    }
                });
            }
        }

        /**
         * Holds the views of item_live_top_info, which are looked up once when the holder is
         * created.
         */
        private static class ItemViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rl_bg;
            private TextView planTop_tv, nickName_tv, topGif, userLevel;
            private ImageView scale_tv;
            private ProfilePicturePendantView avatar;

            public ItemViewHolder(View view) {
                super(view);
                rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
                planTop_tv = (TextView) view.findViewById(R.id.planTop_tv);
                scale_tv = (ImageView) view.findViewById(R.id.scale_tv);
                nickName_tv = (TextView) view.findViewById(R.id.nickName_tv);
                avatar = (ProfilePicturePendantView) view.findViewById(R.id.avatar);
                topGif = (TextView) view.findViewById(R.id.topGif);
                userLevel = (TextView) view.findViewById(R.id.userLevel);
            }
        }
    }
}
