/*
 * GridView adapter for the emoticon picker. Each cell is an ImageView of 40dp square with 6dp
 * padding, created once and then reused through convertView. Its image is looked up by the entry's
 * id as a mipmap name. Item ids are the positions.
 */
package com.ixvodor.live.ui.chatroom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * 表情选择 GridView 的适配器：每格显示一个本地表情图片
 */
public class MessageChatEmoticonGvAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Emoticon> mList;

    public MessageChatEmoticonGvAdapter(Context context, List<Emoticon> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Emoticon getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is only ever an ImageView created below, so the cast holds for recycled
        // cells.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            int size = SystemUtil.dp2px(mContext, 40);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            int padding = SystemUtil.dp2px(mContext, 6);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // The image is looked up on every call because a recycled cell can show a different entry.
        // An unknown name gives 0.
        int resId = mContext.getResources().getIdentifier(getItem(position).getId(), "mipmap", mContext.getPackageName());
        imageView.setImageResource(resId);
        return imageView;
    }
}
