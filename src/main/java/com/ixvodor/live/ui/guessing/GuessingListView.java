/*
 * Shows a paged list of guesses in a RecyclerView with a state layout for the empty and error
 * states. It fetches pages from the network and patches loaded items from event-bus pushes. A host
 * first supplies the refresh layout and the status filter through the chained setters, then calls
 * one of the getGuessList overloads. Each request builds a parameter map, and the callback appends
 * or replaces items, updates the paging flags and switches the page state. A shared
 * GuessingCountDown is bound to the adapter at creation, released on detach and restarted on
 * reattach, and the bus subscription follows the same attach and detach cycle.
 */
package com.ixvodor.live.ui.guessing;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.GuessListBean;
import com.ixvodor.live.modle.GuessTaskInfo;
import com.ixvodor.live.modle.GuessUpdateBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.PushGuessReward;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.guessing.adapter.GuessingAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.ListUtil;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessingListView extends RelativeLayout {
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private RecyclerView recyclerView;
    private MultipleStatusLayout state_layout;
    private GuessingAdapter adapter;
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter is then
     * notified; it is never replaced.
     */
    private List<GuessListBean.DataListBean> itemList = new ArrayList<>();
    private GuessingListListener mListener;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * One-based number of the last requested page. A refresh resets it to 1 and a load-more
     * advances it.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int guessStatus = 0;
    /**
     * Set on detach so the next attach re-binds and restarts the countdown. It starts false
     * because initAdapter has already started the countdown.
     */
    private boolean countDownReleased = false;


    public GuessingListView setGuessStatus(int guessStatus) {
        this.guessStatus = guessStatus;
        return this;
    }

    public GuessingListView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public GuessingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_guessing_list_view, this);
        recyclerView = findViewById(R.id.recyclerView);
        state_layout = findViewById(R.id.state_layout);

        initAdapter();
        state_layout.setReloadListener(() -> {
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 去除item的闪动效果
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations stops a row from flashing on notifyDataSetChanged, which
        // each push below triggers.
        itemAnimator.setSupportsChangeAnimations(false);

        adapter = new GuessingAdapter(itemList, mContext);
        recyclerView.setAdapter(adapter);

        // Binds the shared countdown singleton to this list's adapter and starts it.
        GuessingCountDown.getInstance().setAdapter(adapter);
        GuessingCountDown.getInstance().startCountDown();
    }


    public void getGuessList(boolean isRefresh, int optionType) {
        getGuessList(isRefresh, optionType, "", "");
    }

    public void getLiveGuessList(boolean isRefresh, int optionType, String roomId) {
        getGuessList(isRefresh, optionType, roomId, "");
    }

    public void getGuessList(boolean isRefresh, int optionType, String dateTime) {
        getGuessList(isRefresh, optionType, "", dateTime);
    }


    /**
     * An empty roomId or dateTime means not supplied. roomId is sent only for optionType 2, and
     * dateTime only for optionType 3 when it is non-empty.
     */
    public void getGuessList(boolean isRefresh, int optionType, String roomId, String dateTime) {

        if (isRefresh) {
            if (mRefreshLayout != null) {
                // Clears any earlier no-more-data state so load-more works again after a refresh.
                mRefreshLayout.setNoMoreData(false);
            }
            pageNo = 1;
        } else {
            // The page number is incremented before the request so the map carries the next page,
            // and a failed load-more steps it back. For example, page 3 becomes 4 for the request
            // and returns to 3 on failure, so the next attempt asks for page 4 again.
            pageNo++;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("optionType", optionType);
        if (optionType == 2) {
            map.put("roomId", roomId);
            map.put("terminal", 0);
        }
        if (optionType == 3 && !TextUtils.isEmpty(dateTime))
            map.put("dateTime", dateTime);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("guessStatus", guessStatus);
        mAnchorImpl.getGuessList(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // The spinners stop before the response is parsed, so they end on both success and
                // a server-side failure.
                finishRefreshLayout();
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<GuessListBean> listNetJsonBean = (NetJsonBean<GuessListBean>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<GuessListBean>>() {
                }.getType());
                if (listNetJsonBean.isSuccess()) {
                    // A hasNextMark of 0 marks the last page and turns off further load-more until
                    // the next refresh.
                    if (listNetJsonBean.getData().getHasNextMark() == 0 && mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // A refresh replaces the list, while a load-more appends the new page to the
                    // loaded items.
                    if (isRefresh) {
                        itemList.clear();
                    }
                    itemList.addAll(listNetJsonBean.getData().getDataList());
                    adapter.setOptionType(optionType);
                    adapter.notifyDataSetChanged();
                    // The empty state depends only on the whole list being empty, so an empty
                    // later page leaves the existing rows in the normal state.
                    if (itemList.size() <= 0) {
                        if (optionType == 3) {
                            state_layout.setEmptyText("您还未参加过竞猜哦")
                                    .changePageState(MultipleStatusLayout.PageState.EMPTY);
                        } else {
                            state_layout
                                    .setEmptyText("暂无数据")
                                    .changePageState(MultipleStatusLayout.PageState.EMPTY);
                        }
                    }
                } else {
                    if (!isRefresh) {
                        pageNo--;
                    }
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, listNetJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Only a GuessingHallActivity host gets the receivable count for its title. Any
                // other context, or a missing data object, ends in the caught exception, which is
                // only logged.
                if (optionType == 1) {
                    try {
                        ((GuessingHallActivity)  mContext).setTitleCountDot(listNetJsonBean.getData().getTotalCanReceiveCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFault(String json) {
                if (!isRefresh) {
                    pageNo--;
                }
                finishRefreshLayout();
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                Toast.makeText(mContext, json, Toast.LENGTH_SHORT).show();
            }
        }));

    }


    /**
     * Registration is guarded because EventBus rejects registering the same subscriber twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(GuessingListView.this)) {
            EventBus.getDefault().register(GuessingListView.this);
        }
        if (countDownReleased) {
            GuessingCountDown.getInstance().setAdapter(adapter);
            GuessingCountDown.getInstance().startCountDown();
            countDownReleased = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(GuessingListView.this)) {
            EventBus.getDefault().unregister(GuessingListView.this);
        }
        // Releasing on every detach and restarting on reattach keeps the countdown from running
        // for a list that is not attached.
        GuessingCountDown.getInstance().release();
        countDownReleased = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {
            case 103:
                System.out.println("竞猜数据更新"+messageEvent.getContent());
                List<GuessUpdateBean> guessUpdateBeanList = GsonTool.json2List(messageEvent.getContent()
                        , new TypeToken<List<GuessUpdateBean>>() {
                        });
                // Each update is matched to a loaded item through a probe bean that carries only
                // the update's id. Updates for items that are not loaded are skipped.
                for (int j = 0; j < guessUpdateBeanList.size(); j++) {
                    GuessUpdateBean guessUpdateBean = guessUpdateBeanList.get(j);
                    GuessListBean.DataListBean dataListBean = new GuessListBean.DataListBean();
                    GuessListBean.DataListBean.GuessInfoBean guessInfoBean = new GuessListBean.DataListBean.GuessInfoBean(guessUpdateBean.getId());
                    dataListBean.setGuessInfo(guessInfoBean);
                    GuessListBean.DataListBean dataListBean1 = ListUtil.getObj(itemList, dataListBean);
                    if (dataListBean1 != null) {

                        //更新竞猜数据
                        GuessListBean.DataListBean.GuessInfoBean guessInfo = dataListBean1.getGuessInfo();

                        // A status of 0 leaves the item's current status unchanged.
                        if (guessUpdateBean.getStatus() != 0) {
                            guessInfo.setGuessStatus(guessUpdateBean.getStatus());
                        }


                        guessInfo.setRewardPool(guessUpdateBean.getPrize_pool() + "");
                        guessInfo.setGuessWinOptionId(guessUpdateBean.getWinning_betting_id());

                        //选项数据

                        List<GuessUpdateBean.BettingBean> bettings = guessUpdateBean.getBettings();
                        List<GuessListBean.DataListBean.GuessInfoBean.OptionListBean> optionList = guessInfo.getOptionList();

                        // participantCount sums the uid lists of all bettings, so bettings with 3
                        // and 5 uids give "8". guessResultStatus becomes 2 as soon as the current
                        // user appears in any betting and stays 3 otherwise.
                        int participantCount = 0;
                        // 竞猜结果状态(1显示“赢”，0显示“输”，2显示其他正常状态，3用户未参与竞猜)
                        String userId = SignOutUtil.getUserId();
                        int guessResultStatus = 3;

                        for (GuessUpdateBean.BettingBean bettingBean : bettings) {
                            List<String> participant_uids = bettingBean.getParticipant_uids();
                            if (participant_uids.contains(userId)) {
                                guessResultStatus = 2;
                            }

                            participantCount += participant_uids.size();

                            GuessListBean.DataListBean.GuessInfoBean.OptionListBean tempOption;
                            // Option ids arrive as strings and are parsed to match the loaded
                            // option's integer id. Bettings with no matching loaded option are
                            // skipped.
                            tempOption = new GuessListBean.DataListBean.GuessInfoBean.OptionListBean(Integer.parseInt(bettingBean.getId()));
                            GuessListBean.DataListBean.GuessInfoBean.OptionListBean option = ListUtil.getObj(optionList, tempOption);

                            if (option != null) {
                                option.setPortionRatio(bettingBean.getPortion_ratio());
                                option.setPortionDiamond(bettingBean.getPortion_diamond());
                                option.setBetNumber(bettingBean.getParticipant_uids() != null ? bettingBean.getParticipant_uids().size() + "" : "0");
                            }

                        }
                        guessInfo.setParticipantCount(participantCount + "");
                        guessInfo.setGuessResultStatus(guessResultStatus);
                        guessInfo.setGuessWinOptionId(guessUpdateBean.getWinning_betting_id());

                        // For statuses 2, 3 and 4, a user who is in no betting's participant list
                        // has their chosen option cleared.
                        if ((guessUpdateBean.getStatus() == 2 || guessUpdateBean.getStatus() == 3 || guessUpdateBean.getStatus() == 4)
                                && guessResultStatus == 3) {
                            //取消选择
                            guessInfo.setUserChooseOptionId(0);
                        }

                        // For status 5, a participating user is marked 1 with the winning_uids
                        // entry as the settled amount. If that map holds no entry for them, they
                        // are marked 0 with their own bet amount. Non-participants stay at 3.
                        if (guessUpdateBean.getStatus() == 5) {
                            String s = (String) guessUpdateBean.getWinning_uids().get(userId);
                            if (TextUtils.isEmpty(s) && guessResultStatus == 2) {
                                guessInfo.setGuessResultStatus(0);
                                guessInfo.setSettleDiamond(guessInfo.getBetDiamond());
                            } else if (!TextUtils.isEmpty(s)
                                    && guessResultStatus == 2) {
                                guessInfo.setGuessResultStatus(1);
                                guessInfo.setSettleDiamond(s);
                            }
                        }
                    }
                }

                // The adapter is refreshed once after all updates rather than once per item.
                adapter.notifyDataSetChanged();
                break;
            case 161:
                PushGuessReward pushGuessReward = messageEvent.getPushGuessReward();
                if (pushGuessReward == null) return;
                for (int i = 0; i < itemList.size(); i++) {
                    // A reward push updates only items whose guess id matches its quiz id, copying
                    // completion counts tab by tab.
                    if (itemList.get(i).getGuessInfo().getGuessId()==pushGuessReward.getQuizId()){
                        List<GuessTaskInfo.TemplateTabListDTO> templateTabList = itemList.get(i).getGuessTaskInfo().getTemplateTabList();
                        List<PushGuessReward.TabListDTO> tabList = pushGuessReward.getTabList();
                        for (int j=0;j<templateTabList.size();j++){
                            for (int k=0;k<tabList.size();k++){
                                // Tabs are matched by id, and the inner loop stops at the first
                                // match. A later tab in the push with a duplicate id is therefore
                                // ignored.
                                if (templateTabList.get(j).getTemplateTabId()==tabList.get(k).getTabId()){
                                    templateTabList.get(j).setNeedCompleteNum(tabList.get(k).getCompleteNum());
                                    templateTabList.get(j).setCurrentCompleteNum(tabList.get(k).getCurrentCompleteNum());
                                    break;
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Does nothing when no refresh layout was set. Otherwise it ends both refresh and load-more,
     * since either may be running.
     */
    private void finishRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public GuessingAdapter getAdapter() {
        return adapter;
    }

    /**
     * Call this before a request so the spinners and the no-more-data state are handled. It
     * returns this for chaining with setGuessStatus.
     */
    public GuessingListView setRefreshLayout(SmartRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        return this;
    }

    public interface GuessingListListener {

        void onListClick(int position, String goodsId);

    }

    public void setGuessingListListener(GuessingListListener listener) {
        mListener = listener;
    }
}
