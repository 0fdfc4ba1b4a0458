/*
 * Shows a drop-down list of SameRoomInfo entries for a given roomId and lets the user pick one.
 * The constructor inflates the layout, sets up the RecyclerView and immediately requests the list
 * through AnchorImpl. The popup shows itself below anchorView only when the reply contains at
 * least one entry. A tap on an entry hands it to the registered listener and closes the popup.
 */
package com.ixvodor.live.ui.liveplayer.goods;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.SameRoomInfo;
import com.ixvodor.live.modle.response.SameRoomInfoList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.liveplayer.SwitchAnchorAdapter;
import com.ixvodor.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

public class SwitchAnchorPopupWindow extends PopupWindow {

    private View mPopView;
    private Context mContext;
    private RecyclerView switchAnchorRv;
    private SwitchAnchorAdapter switchAnchorAdapter;
    private String roomId;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess onSuccess;
    /**
     * This is the view the popup drops below once data arrives, so it must still be in a window
     * when the reply comes.
     */
    private View anchorView;

    /**
     * The same list instance is given to the adapter, so changing it and calling
     * notifyDataSetChanged updates the rows. Assigning a new list to this field would detach it
     * from the adapter.
     */
    private List<SameRoomInfo> sameRoomInfoList = new ArrayList<>();

    /**
     * The listener is set after construction. Until it is set, taps on entries are ignored and the
     * popup stays open.
     */
    private SwitchAnchorPopupWindowListener mListener;

    public SwitchAnchorPopupWindow(Context context, String roomId, View anchorView) {
        super(context);

        mContext = context;

        this.roomId = roomId;
        this.anchorView = anchorView;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent works here because the popup sets its own WRAP_CONTENT
        // size.
        mPopView = inflater.inflate(R.layout.popup_window_switch_anchor, null);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mPopView);
        // Being focusable and touchable outside, together with a background drawable, lets a tap
        // outside or the back key dismiss the popup. The background is fully transparent so the
        // layout's own styling shows through.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        setOnDismissListener(() -> {

        });

        // The adapter is created before the request goes out, so the reply can refresh it.
        initView();
        getSameRoomInfoList(roomId);
    }

    private void initView() {
        switchAnchorRv = mPopView.findViewById(R.id.switchAnchorRv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        switchAnchorRv.setLayoutManager(linearLayoutManager);
        switchAnchorAdapter = new SwitchAnchorAdapter(sameRoomInfoList);
        switchAnchorRv.setAdapter(switchAnchorAdapter);

        switchAnchorAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // position indexes sameRoomInfoList directly, which matches the rows because the
            // adapter shares this list.
            SameRoomInfo sameRoomInfo = sameRoomInfoList.get(position);
            if (mListener != null && sameRoomInfo != null) {
                mListener.onItemClick(sameRoomInfo);

                dismiss();
            }
        });
    }

    /******************************************************************************************************
     *                                                                                                     网络请求
     ******************************************************************************************************/

    private void getSameRoomInfoList(String rooId) {
        // Disposing any earlier callback keeps only one request attached to this popup.
        if (onSuccess != null)
            onSuccess.dispose();
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String msg) {
                NetJsonBean<SameRoomInfoList> bean = GsonTool.json2Bean(msg, new TypeToken<NetJsonBean<SameRoomInfoList>>() {
                }.getType());
                if (bean.isSuccess() && bean.getData() != null) {
                    // Clearing before addAll replaces the entries rather than appending to them if
                    // the request runs again.
                    sameRoomInfoList.clear();
                    sameRoomInfoList.addAll(bean.getData().getSameRoomInfoList());
                    if (switchAnchorAdapter != null) {
                        switchAnchorAdapter.notifyDataSetChanged();
                    }

                    // An empty list keeps the popup hidden, so the caller sees nothing. Zero
                    // offsets place the popup directly below anchorView.
                    if (sameRoomInfoList.size() > 0) {
                        showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM);
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // On an error only a toast appears, and the popup is never shown.
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getSameRoomInfoList(rooId, 1, onSuccess);
    }

    /******************************************************************************************************
     *                                                                                                     接口回调
     ******************************************************************************************************/

    public void setSwitchAnchorPopupWindowListener(SwitchAnchorPopupWindowListener listener) {
        // This replaces any earlier listener, so only one listener receives item taps.
        this.mListener = listener;
    }

    /**
     * Receives the tapped entry, and the popup dismisses itself right after this call returns.
     */
    public interface SwitchAnchorPopupWindowListener {
        void onItemClick(SameRoomInfo sameRoomInfo);
    }
}
