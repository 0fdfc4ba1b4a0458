/*
 * Hosts a pull-to-refresh list of guesses whose source depends on an integer type from its
 * arguments, with an optional room id. Once the activity is created, it reads those arguments,
 * wires the refresh and load-more gestures to loadGuessList, and loads the first page.
 * loadGuessList passes the refresh layout and the current status filter to GuessingListView, which
 * performs the request and the paging. A picker sets the status filter, and certain bus events
 * trigger a full reload. View binding and the bus subscription are set up in onCreateView and torn
 * down in onDestroyView.
 */
package com.ixvodor.live.ui.guessing;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.activity.HtmlNoTitleActivity;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessingListFragment extends Fragment {

    private View view;

    /**
     * These fields are package-private because the generated injector assigns them directly. They
     * are null after onDestroyView.
     */
    SmartRefreshLayout refreshLayout;
    FrameLayout guessingStateLayout;
    TextView guessingStateText;
    GuessingListView guessingListView;
    TextView goGuessingHall;

    /**
     * A value of 2 selects the room-scoped list and shows the hall entry; values of zero or less
     * are sent as 1.
     */
    private int type;
    private List<String> guessingStateList = new ArrayList<>();
    private String roomId = "";
    /**
     * Index of the entry picked in the status picker, with 0 as the first entry. It is passed to
     * the list view on every load.
     */
    private int guessStatus = 0;
    private Context mContext;


    public static GuessingListFragment newInstance(int type) {
        return newInstance(type, "");
    }

    /**
     * onActivityCreated falls back to an empty room id when the key is missing, so an empty roomId
     * and an absent one behave alike.
     */
    public static GuessingListFragment newInstance(int type, String roomId) {
        GuessingListFragment guessingListFragment = new GuessingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("roomId", roomId);
        guessingListFragment.setArguments(bundle);
        return guessingListFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_guessing_list, container, false);
        ButterKnife.inject(this, view);
        // EventBus rejects a second registration of the same subscriber, so this check keeps a
        // re-created view from failing.
        if (!EventBus.getDefault().isRegistered(GuessingListFragment.this)) {
            EventBus.getDefault().register(GuessingListFragment.this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            roomId = getArguments().getString("roomId", "");
        }

        // This runs here rather than in onCreateView because type is only read from the arguments
        // in this method.
        goGuessingHall.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        initRefreshLayout();
        loadGuessList(true);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadGuessList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadGuessList(false);
            }
        });
    }


    /**
     * Setting the refresh layout and status before each request lets the list view end the
     * spinners and filter by the latest picker choice. For example, type 0 requests optionType 1,
     * type 3 requests 3, and type 2 requests the room list with roomId.
     */
    private void loadGuessList(boolean isRefresh) {
        GuessingListView view = guessingListView.setRefreshLayout(refreshLayout)
                .setGuessStatus(guessStatus);
        if (type == 2) {
            view.getLiveGuessList(isRefresh, type, roomId);
        } else {
            view.getGuessList(isRefresh, type <= 0 ? 1 : type);
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guessingStateLayout:
                showGuessingStatePickerView();
                break;
            case R.id.goGuessingHall:
                Bundle bundle = new Bundle();
                bundle.putString("source_page", "竞猜大厅");
                bundle.putString("title", "竞猜大厅");
                bundle.putString("url", Constants.getPredictionPwaUrl());
                IntentStart.starLogin(mContext, HtmlNoTitleActivity.class, bundle);
                break;
        }
    }


    /**
     * The options are rebuilt on each show so the list never collects duplicates. Their order
     * defines the status index sent with each request.
     */
    private void showGuessingStatePickerView() {
        guessingStateList.clear();
        guessingStateList.add("全部");
        guessingStateList.add("进行中");
        guessingStateList.add("封盘中");
        guessingStateList.add("已作废");
        guessingStateList.add("已流局");
        guessingStateList.add("已结算");

        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            guessingStateText.setText(guessingStateList.get(options1));
            // The picked position becomes the filter, and a fresh first page replaces the earlier
            // pages.
            guessStatus = options1;
            loadGuessList(true);

        })
                .setTitleText("")
                .setSubmitText("选择")
                .setCancelText("取消")
                .setTitleSize(14)//标题文字大小
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleColor(Color.parseColor("#383838"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#FC4653"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#68696A"))//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#FFFFFF"))//标题背景颜色
                .setBgColor(Color.parseColor("#FFFFFF"))//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setTextColorCenter(Color.parseColor("#262626"))
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(Color.parseColor("#F3F4F5"))//分割线颜色
                .setSelectOptions(0)//设置选择的值
                .build();
        pvCustomOptions.setPicker(guessingStateList);
        pvCustomOptions.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Each of these three message ids reloads from the first page; all other ids are ignored.
        switch (messageEvent.getMsgId()) {
            case 6:
            case 7:
            case 162:
                loadGuessList(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(GuessingListFragment.this)) {
            EventBus.getDefault().unregister(GuessingListFragment.this);
        }
        // Stops the shared countdown that the list view started; the list view also releases it
        // when it is detached.
        GuessingCountDown.getInstance().release();
    }
}
