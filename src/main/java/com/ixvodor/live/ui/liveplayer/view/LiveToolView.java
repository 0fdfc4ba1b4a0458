/*
 * Shows a horizontal strip of live-room tool shortcuts and opens a bottom dialog when one is
 * tapped. The view owns the item list and hands that same list instance to its adapter, so setData
 * can clear and refill it in place and then notify the adapter. setData also passes room and match
 * identifiers and a FragmentManager to the adapter, which stores them and copies them into the
 * dialog's arguments on click, so setData has to run before any item is tapped. LiveTools is the
 * plain record each row is drawn from.
 */
package com.ixvodor.live.ui.liveplayer.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseRcvAdapter;
import com.ixvodor.live.dialog.LivePlayerBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 直播间工具操作
 */
public class LiveToolView extends LinearLayout {
    private RecyclerView recyclerView;
    /**
     * Backing list shared by reference with the adapter and never reassigned after construction,
     * which is what lets setData refresh the adapter just by mutating it.
     */
    private List<LiveTools> itemList;
    private LiveToolListAdapter adapter;

    public LiveToolView(Context context) {
        super(context);
        // Created before initView because initAdapter hands this list to the adapter; in the
        // reverse order the adapter would receive null.
        itemList = new ArrayList<>();
        initView();
    }

    public LiveToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemList = new ArrayList<>();
        initView();
    }


    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_player_tool_list, this);
        recyclerView = findViewById(R.id.recyclerView);
        initAdapter();
    }

    /**
     * Rebuilds the tool list from scratch on each call: vType 1 gives eight entries with three
     * extra ones first, and any other vType gives five. Example: with vType 1 圈子 sits at index 3,
     * with vType 0 it sits at index 0, and that index is what a click sends as position.
     */
    public void setData(int vType, String roomId,int circleId,int matchId,int sportsType,androidx.fragment.app.FragmentManager fragmentManager){
        itemList.clear();
        if (vType == 1){
            itemList.add(new LiveTools(R.mipmap.tools_anchor, R.drawable.tools_anchor_bg,"主播"));
            itemList.add(new LiveTools(R.mipmap.tools_plan, R.drawable.tools_plan_bg,"推单"));
            itemList.add(new LiveTools(R.mipmap.tools_top, R.drawable.tools_top_bg,"排行"));
        }
        itemList.add(new LiveTools(R.mipmap.release_circles_icon, R.drawable.tools_teams_bg,"圈子"));
        itemList.add(new LiveTools(R.mipmap.tools_zhishu, R.drawable.tools_zhishu_bg,"竞猜"));
        itemList.add(new LiveTools(R.mipmap.tools_match, R.drawable.tools_match_bg,"赛况"));
        itemList.add(new LiveTools(R.mipmap.tools_data, R.drawable.tools_data_bg,"数据"));
        itemList.add(new LiveTools(R.mipmap.tools_recomment, R.drawable.tools_recomment_bg,"推荐"));

        // The adapter reads these values only when an item is clicked, so they apply to every row,
        // including rows bound before this call.
        adapter.setRoomId(vType, roomId,circleId,matchId,sportsType,fragmentManager);
        adapter.notifyDataSetChanged();
    }


    private void initAdapter(){
        // LinearLayoutManager defaults to vertical, so orientation is switched to lay the tools
        // out in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        adapter = new LiveToolListAdapter(getContext(), itemList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds LiveTools entries to item_live_tools rows and turns each tap into a
     * LivePlayerBottomDialog that carries the stored room context.
     */
    public static class LiveToolListAdapter extends BaseRcvAdapter {
        private Context context;
        /**
         * Holds only the holder most recently created by onCreateViewHolder; each creation
         * overwrites it.
         */
        private ItemViewHolder itemViewHolder;
        private List<LiveTools> mLiveTools;
        private int vType;
        private String roomId;
        private int circleId;
        private int matchId;
        private int sportsType;
        private androidx.fragment.app.FragmentManager fragmentManager;


        /**
         * Keeps the caller's list by reference rather than copying it, so changes made by
         * LiveToolView.setData are visible after notifyDataSetChanged.
         */
        public LiveToolListAdapter(Context context, List<LiveTools> list) {
            this.context = context;
            this.mLiveTools = list;
        }

        /**
         * Stores the values the click handler copies into the dialog; until this is called, roomId
         * and fragmentManager are null.
         */
        public void setRoomId(int vType,String roomId,int circleId,int matchId,int sportsType,androidx.fragment.app.FragmentManager fragmentManager) {
            this.vType = vType;
            this.roomId = roomId;
            this.circleId = circleId;
            this.matchId = matchId;
            this.sportsType = sportsType;
            this.fragmentManager = fragmentManager;

        }

        @Override
        protected Context getContext() {
            return context;
        }

        @Override
        protected List getObjectList() {
            return mLiveTools;
        }

        @Override
        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_live_tools, parent, false);
            itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        }

        /**
         * Ignores position and returns whichever holder onCreateViewHolder built last.
         */
        @Override
        protected RecyclerView.ViewHolder getItemViewHolder(int position) {
            return itemViewHolder;
        }

        /**
         * Fills a row from the entry at position and installs a fresh click listener on every
         * bind, replacing the earlier one on a recycled view.
         */
        @Override
        protected void bindViewData(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                if (!mLiveTools.isEmpty()) {
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    LiveTools tools = mLiveTools.get(position);
                    viewHolder.toolsBg.setBackgroundResource(tools.getImageBg());
                    // The tool icon is applied as the ImageView's background, not as its image
                    // source.
                    viewHolder.toolsImage.setBackgroundResource(tools.getImageId());
                    viewHolder.toolsName.setText(tools.getToolName());
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new dialog is built on each tap, and the adapter fields are read
                            // here at click time, so the latest setRoomId values are sent.
                            LivePlayerBottomDialog livePlayerBottomDialog = new LivePlayerBottomDialog();
                            Bundle bundle = new Bundle();
                            bundle.putInt("vType",vType);
                            bundle.putString("roomId", roomId);
                            bundle.putInt("circleId", circleId);
                            bundle.putInt("matchId", matchId);
                            bundle.putInt("sportsType", sportsType);
                            // position is the index captured when this row was bound, matching the
                            // entry order built in setData.
                            bundle.putInt("position", position);
                            livePlayerBottomDialog.setArguments(bundle);
                            livePlayerBottomDialog.show(fragmentManager,"DialogFragment");

                        }
                    });

                }
            }
        }

        private static class ItemViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout toolsBg;
            private ImageView toolsImage;
            private TextView toolsName;

            public ItemViewHolder(View itemView) {
                super(itemView);
                toolsBg = (LinearLayout) itemView.findViewById(R.id.toolsBg);
                toolsImage = (ImageView) itemView.findViewById(R.id.toolsImage);
                toolsName = (TextView) itemView.findViewById(R.id.toolsName);
            }
        }
    }


    /**
     * Value holder for one tool: icon resource id, background resource id and label text.
     */
    public static class LiveTools{
        private int imageId;
        private int imageBg;
        private String toolName;

        public LiveTools(int imageId,int imageBg,String toolName){
            this.imageId = imageId;
            this.imageBg = imageBg;
            this.toolName = toolName;

        }

        public int getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public int getImageBg() {
            return imageBg;
        }

        public void setImageBg(int imageBg) {
            this.imageBg = imageBg;
        }

        public String getToolName() {
            return toolName;
        }

        public void setToolName(String toolName) {
            this.toolName = toolName;
        }
    }

}
