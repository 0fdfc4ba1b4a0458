/*
 * Shows delivery addresses in a RecyclerView. Each row gets the name and phone, the full address
 * and a default marker. Both a tap on the row and a tap on its edit button go to one
 * ListClickListener with the row position and its AddressBean. The list is stored by reference,
 * not copied, so changes the caller makes to it show up once the adapter is notified.
 */
package com.ixvodor.live.ui.activity.luckdraw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.modle.response.AddressBean;

import java.util.List;

/**
 * 收货地址列表：点击一行选择地址，编辑按钮修改地址
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {

    private final Context mContext;
    private final List<AddressBean> list;
    /**
     * Optional; with no listener set, taps do nothing.
     */
    private ListClickListener mListener;

    public AddressListAdapter(Context context, List<AddressBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setListClickListener(ListClickListener listener) {
        this.mListener = listener;
    }

    public interface ListClickListener {
        void onListClick(int position, AddressBean addressBean);

        void onModifyClick(int position, AddressBean addressBean);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AddressBean bean = list.get(position);
        holder.nameText.setText(bean.getRealName() + "  " + bean.getPhone());
        holder.addressText.setText(bean.getAddressAll());
        // An addressType of 1 marks the default address, and any other value hides the label.
        holder.defaultText.setVisibility(bean.getAddressType() == 1 ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind because holders are recycled; each lambda captures
        // the position and bean of this bind.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) mListener.onListClick(position, bean);
        });
        holder.modifyBtn.setOnClickListener(v -> {
            if (mListener != null) mListener.onModifyClick(position, bean);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, addressText, defaultText, modifyBtn;

        ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.nameText);
            addressText = view.findViewById(R.id.addressText);
            defaultText = view.findViewById(R.id.defaultText);
            modifyBtn = view.findViewById(R.id.modifyBtn);
        }
    }
}
