/*
 * Shows a full-width dialog pinned to the bottom of the screen, with the column labels on top and
 * rows of home/neutral/away odds read from the fragment arguments. The nested adapter keeps one
 * highlighted cell as a row index plus a column code (0 home, 1 neutral, 2 away). It reports each
 * tap to the dialog, which copies both numbers into its own fields. On confirm the dialog hands
 * those numbers and the matching row bean to its listener, then closes; cancel just closes. Both
 * sides start at row 0, column 0, so confirming without a tap returns the first row's home cell.
 */
package com.ixvodor.live.ui.live.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseRcvAdapter;
import com.ixvodor.live.modle.response.MarketOddsResp;

import java.util.ArrayList;
import java.util.List;

public class MarketOddsDialog extends DialogFragment {

    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.cancelOdds)
    TextView cancelOdds;
    @InjectView(R.id.confirmOdds)
    TextView confirmOdds;
    @InjectView(R.id.channelLabelTv)
    TextView channelLabelTv;
    @InjectView(R.id.homeLabelTv)
    TextView homeLabelTv;
    @InjectView(R.id.neutralLabelTv)
    TextView neutralLabelTv;
    @InjectView(R.id.awayLabelTv)
    TextView awayLabelTv;

    /**
     * Set by the caller through setOnConfirmListener; while null, confirm only dismisses the
     * dialog.
     */
    private onConfirmListener onConfirmListener;
    private MarketOddsResp.MarketOddsLabelBean marketOddsLabel;
    /**
     * The same list instance is handed to the adapter, so the dialog and the adapter read the same
     * rows filled in onCreate.
     */
    private List<MarketOddsResp.MarketOddsListBean.MarketOddsBean> marketOdds = new ArrayList<>();

    private MarketOddsAdapter mMarketOddsAdapter;
    /**
     * Mirrors the adapter's selected row and stays 0 until the first tap, which matches the
     * adapter's initial highlight.
     */
    private int currentPosition;
    /**
     * Column code received from the adapter: 0 home, 1 neutral, 2 away.
     */
    private int currentView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set and must carry both keys, since addAll needs a non-null list.
        Bundle bundle = getArguments();
        marketOddsLabel = bundle.getParcelable("MarketOddsLabel");
        marketOdds.addAll(bundle.getParcelableArrayList("MarketOddsList"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置window属性
        final Window window = getDialog().getWindow();
        // The window is styled before inflating. A transparent background and zero decor padding
        // let the layout's own background reach the edges. Bottom gravity with MATCH_PARENT width
        // pins the dialog full-width to the bottom of the screen.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes(); // 获取window的布局参数
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        View view = inflater.inflate(R.layout.dialog_market_odds, container, false);
        // Binds the @InjectView fields; initView and initRecyclerView read them, so injection has
        // to come first.
        ButterKnife.inject(this, view);
        initView();
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMarketOddsAdapter = new MarketOddsAdapter(getContext(), marketOdds, marketOddsLabel);
        mRecyclerView.setAdapter(mMarketOddsAdapter);
        // The dialog's selection changes only through this callback, which fires on every cell tap
        // just before the list redraws.
        mMarketOddsAdapter.setOnConfirmListener(new MarketOddsAdapter.onConfirmListener() {
            @Override
            public void onConfirmListener(int position, int type) {
                currentPosition = position;
                currentView = type;
            }
        });
    }

    private void initView() {
        // Without a label bean the header keeps whatever text the layout defines.
        if (marketOddsLabel != null){
            homeLabelTv.setText(marketOddsLabel.getHomeLabel());
            neutralLabelTv.setText(marketOddsLabel.getNeutralLabel());
            awayLabelTv.setText(marketOddsLabel.getAwayLabel());
        }
    }

    @OnClick({R.id.cancelOdds, R.id.confirmOdds})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelOdds:
                dismiss();
                break;
            case R.id.confirmOdds:
                // An empty list skips the callback because index 0 would be out of range; the
                // dialog is dismissed in every case.
                if (onConfirmListener != null && marketOdds != null && marketOdds.size() > 0){
                    // Example: tapping the away cell of the third row sets currentPosition 2 and
                    // currentView 2, so the listener gets (2, 2, marketOdds.get(2)).
                    MarketOddsResp.MarketOddsListBean.MarketOddsBean marketOddsBean = marketOdds.get(currentPosition);
                    onConfirmListener.onConfirmListener(currentPosition, currentView, marketOddsBean);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the injected view references once the fragment leaves its host.
        ButterKnife.reset(this);
    }

    /**
     * Adapter for the odds rows; it owns the selection state, and each tap rebinds every row so
     * only one cell looks selected.
     */
    public static class MarketOddsAdapter extends BaseRcvAdapter {

        private Context context;
        private List<MarketOddsResp.MarketOddsListBean.MarketOddsBean> marketOdds;
        private MarketOddsResp.MarketOddsLabelBean marketOddsLabel;
        private onConfirmListener onConfirmListener;

        /**
         * Selected row and column; 0 and 0 highlight the first row's home cell until something is
         * tapped.
         */
        private int currentPosition = 0;
        private int currentView = 0;

        public MarketOddsAdapter(Context context, List<MarketOddsResp.MarketOddsListBean.MarketOddsBean> marketOdds,
                                 MarketOddsResp.MarketOddsLabelBean marketOddsLabel) {
            this.context = context;
            this.marketOdds = marketOdds;
            this.marketOddsLabel = marketOddsLabel;
        }

        @Override
        protected Context getContext() {
            return context;
        }

        @Override
        protected List getObjectList() {
            // Hands the shared odds list to the base adapter as its row data.
            return marketOdds;
        }

        @Override
        protected RecyclerView.ViewHolder getItemViewHolder(int viewType) {
            // Inflated without a parent, so the row root gets no layout params from the
            // RecyclerView.
            return new ItemViewHolder(View.inflate(context, R.layout.item_market_odds, null));
        }

        @Override
        protected void bindViewData(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder && !marketOdds.isEmpty()) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                MarketOddsResp.MarketOddsListBean.MarketOddsBean item = marketOdds.get(position);
                if (item != null){
                    itemViewHolder.homeLabelTv.setText(item.getHomeOdd());
                    itemViewHolder.neutralLabelTv.setText(item.getNeutralOdd());
                    itemViewHolder.awayLabelTv.setText(item.getAwayOdd());

                    // Each bind first resets the cells to their unselected look, because holders
                    // are reused and a recycled row could still show an old highlight.
                    itemViewHolder.homeLabelTv.setBackgroundResource(R.drawable.bg_event_anchor_btn);
                    itemViewHolder.homeLabelTv.setTextColor(getContext().getResources().getColor(R.color.c_28D800));

                    itemViewHolder.awayLabelTv.setBackgroundResource(R.drawable.bg_event_anchor_btn);
                    itemViewHolder.awayLabelTv.setTextColor(getContext().getResources().getColor(R.color.c_EE1E44));

                    // An empty neutral label turns the middle cell into plain dark text with no
                    // button background, and this branch sets no click handler on it. When no
                    // label bean was passed at all, the cell is styled and handled as selectable.
                    if (marketOddsLabel != null && TextUtils.isEmpty(marketOddsLabel.getNeutralLabel())){
                        itemViewHolder.neutralLabelTv.setBackground(null);
                        itemViewHolder.neutralLabelTv.setTextColor(getContext().getResources().getColor(R.color.c_262626));
                    }
                    else{
                        itemViewHolder.neutralLabelTv.setBackgroundResource(R.drawable.bg_event_anchor_btn);
                        itemViewHolder.neutralLabelTv.setTextColor(getContext().getResources().getColor(R.color.c_1392FF));
                        itemViewHolder.neutralLabelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each tap stores the cell and reports it to the dialog. It then
                                // rebinds all rows so the previous highlight is cleared.
                                currentPosition = position;
                                currentView = 1;
                                setSelectView();
                                notifyDataSetChanged();
                            }
                        });
                    }

                    // Only the selected row gets a highlight, and only in its stored column; a
                    // code outside 0 to 2 would leave the row unhighlighted.
                    if (currentPosition == position){
                        switch (currentView){
                            case 0:
                                itemViewHolder.homeLabelTv.setBackgroundResource(R.drawable.bg_market_odds_btn_1);
                                itemViewHolder.homeLabelTv.setTextColor(getContext().getResources().getColor(R.color.white));
                                break;
                            case 1:
                                itemViewHolder.neutralLabelTv.setBackgroundResource(R.drawable.bg_market_odds_btn_2);
                                itemViewHolder.neutralLabelTv.setTextColor(getContext().getResources().getColor(R.color.white));
                                break;
                            case 2:
                                itemViewHolder.awayLabelTv.setBackgroundResource(R.drawable.bg_market_odds_btn_3);
                                itemViewHolder.awayLabelTv.setTextColor(getContext().getResources().getColor(R.color.white));
                                break;
                        }
                    }

                    itemViewHolder.homeLabelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            currentPosition = position;
                            currentView = 0;
                            setSelectView();
                            notifyDataSetChanged();
                        }
                    });

                    itemViewHolder.awayLabelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            currentPosition = position;
                            currentView = 2;
                            setSelectView();
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        /**
         * Forwards the current selection to the dialog; with no listener set, a tap only moves the
         * highlight.
         */
        private void setSelectView() {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirmListener(currentPosition, currentView);
            }
        }

        private static class ItemViewHolder extends RecyclerView.ViewHolder {

            private TextView channelLabelTv;
            private TextView homeLabelTv;
            private TextView neutralLabelTv;
            private TextView awayLabelTv;

            public ItemViewHolder(View itemView) {
                super(itemView);

                channelLabelTv = (TextView) itemView.findViewById(R.id.channelLabelTv);
                homeLabelTv = (TextView) itemView.findViewById(R.id.homeLabelTv);
                neutralLabelTv = (TextView) itemView.findViewById(R.id.neutralLabelTv);
                awayLabelTv = (TextView) itemView.findViewById(R.id.awayLabelTv);

            }
        }

        public void setOnConfirmListener(MarketOddsAdapter.onConfirmListener onConfirmListener) {
            this.onConfirmListener = onConfirmListener;
        }

        /**
         * Receives the tapped row index and column code (0 home, 1 neutral, 2 away).
         */
        public interface onConfirmListener {
            void onConfirmListener(int position, int type);
        }
    }

    public void setOnConfirmListener(onConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Receives the selected row index, the column code and that row's bean when confirm is pressed
     * on a non-empty list.
     */
    public interface onConfirmListener {
        void onConfirmListener(int position, int type, MarketOddsResp.MarketOddsListBean.MarketOddsBean marketOddsBean);
    }
}
