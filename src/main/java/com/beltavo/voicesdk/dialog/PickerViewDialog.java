/*
 * Bottom sheet that shows a single-choice list. The caller passes options, title, the selected
 * index and a listener to setData, and initData builds the list from them. The adapter marks the
 * row whose index equals that index, and tapping any row passes that option to the listener and
 * closes the sheet.
 */
package com.beltavo.voicesdk.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.model.PickerOptionInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicesdk.R;

import java.util.List;

/**
 * 底部单选列表，选中项高亮，点击即回调并关闭
 */
public class PickerViewDialog extends BaseDialogFragment {
    private List<PickerOptionInfo> options;
    private String title;
    private int position;
    private OnPickerItemChangeListener listener;
    private TextView tvTitle;
    private RecyclerView rlvList;

    /**
     * Only stores the values, which are read in initData, so this must be called before the dialog
     * is shown.
     */
    public void setData(List<PickerOptionInfo> options, String title, int position, OnPickerItemChangeListener listener) {
        this.options = options;
        this.title = title;
        this.position = position;
        this.listener = listener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_list_vs;
    }

    @Override
    protected void initView(View view) {
        tvTitle = view.findViewById(R.id.dl_tv_title);
        rlvList = view.findViewById(R.id.dl_rlv_list);
        rlvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        tvTitle.setText(title);
        BaseQuickAdapter<PickerOptionInfo, BaseViewHolder> adapter = new BaseQuickAdapter<PickerOptionInfo, BaseViewHolder>(R.layout.item_user_line_vs, options) {
            @Override
            protected void convert(BaseViewHolder helper, PickerOptionInfo item) {
                // The row at the selected index gets a check mark and the others an empty
                // description. With position 2 the third row is marked, and an index outside the
                // list marks none. The avatar of the shared user-row layout is hidden.
                helper.setText(R.id.iul_tv_name, item.getTitle())
                        .setText(R.id.iul_tv_desc, helper.getAdapterPosition() == position ? "✓" : "")
                        .setGone(R.id.iul_iv_avatar, false);
            }
        };
        // The tapped index p picks the option from the same list. A null listener still closes the
        // sheet.
        adapter.setOnItemClickListener((baseQuickAdapter, view, p) -> {
            if (listener != null) {
                listener.onItemChange(options.get(p));
            }
            dismiss();
        });
        rlvList.setAdapter(adapter);
    }

    @Override
    protected int setGravity() {
        return Gravity.BOTTOM;
    }

    public interface OnPickerItemChangeListener {
        void onItemChange(PickerOptionInfo optionInfo);
    }
}
