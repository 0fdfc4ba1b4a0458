/*
 * Builds and binds the rows of a scrolling notification for AnchorEnvelopeInfo items. getView
 * inflates a new row for each item. onBindView fills in the name, a fixed envelope image and the
 * avatar, then sets a click that passes the item to the listener given to setOnItemClick.
 */
package com.ixvodor.live.ui.liveplayer.redenvelope;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltavo.voicebase.widget.scrollnotification.BaseNotificationAdapter;
import com.ixvodor.live.R;

public class LiveRedScrollAdapter extends BaseNotificationAdapter<AnchorEnvelopeInfo> {
    private OnItemClick onItemClick;
    @Override
    public View getView(Context context, AnchorEnvelopeInfo item) {
        return View.inflate(context, R.layout.view_red_scroll_item, null);
    }

    @Override
    public void onBindView(View view, AnchorEnvelopeInfo item) {
        ImageView redScrollImg = view.findViewById(R.id.redScrollImg);
        ImageView userIcon = view.findViewById(R.id.userIcon);
        TextView userName = view.findViewById(R.id.vrern_user_name);
        userName.setText(item.getUserName());
        Glide.with(view)
                .load(R.mipmap.red_ispt)
                .into(redScrollImg);
        Glide.with(view)
                .load(item.getAvatar())
                .placeholder(R.mipmap.icon_avatar)
                .into(userIcon);
        view.setOnClickListener(v->{
            // The row is hidden only when a listener is registered. With no listener, a tap does
            // nothing and the row stays visible.
            if (onItemClick != null){
                onItemClick.onItemClickListener(item);
                view.setVisibility(View.GONE);
            }
        });
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick{
        void onItemClickListener(AnchorEnvelopeInfo item);
    }
}
