/*
 * Lets the user fill in and publish a plan for a match: pick a sport type, play type, league and
 * match, then a market value and odds, add a title and analysis, and optionally charge for
 * reading. Loading is chained: play types first, then sport types, after which the sport-type
 * spinner drives the league and match lists and the play-type spinner. Each change of play type,
 * match or game count re-queries market odds with the current mPlayId, mDataId, sportType and
 * gameTimes. The fields these listeners set are what sendEventProject posts, and the league search
 * screen reports back through onActivityResult.
 */
package com.ixvodor.live.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.dialog.LoadingProgressDialog;
import com.ixvodor.live.dialog.ReminderDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.GetLeagueMatchResp;
import com.ixvodor.live.modle.response.GetPlanPlayTypeResp;
import com.ixvodor.live.modle.response.GetPlanSportTypeResp;
import com.ixvodor.live.modle.response.MarketOddsResp;
import com.ixvodor.live.modle.response.MyPageData;
import com.ixvodor.live.modle.response.UserInfoBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.live.view.MarketOddsDialog;
import com.ixvodor.live.ui.pushorder.views.RewardView;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.ListUtil;
import com.ixvodor.live.utils.TextInputHelper;
import com.ixvodor.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as its own text watcher for the analysis editor, click listener for the send button and
 * three selector rows, and touch listener for nested scrolling of the analysis editor.
 */
public class SendProjectFragment extends BaseFragment implements TextWatcher, View.OnClickListener, View.OnTouchListener {
    /**
     * These view fields are assigned directly by the view injector in this package and nulled by
     * its reset, so they must stay visible to it.
     */
    EditText tv_project_title;
    Spinner sp_spinner_1;
    RelativeLayout rl_event_name;
    TextView tv_league_name;
    Spinner sp_spinner_3;
    Spinner sp_spinner_type;

    EditText tv_project_content;
    EditText tv_project_analyze_content;
    Button btn_send_project;
    TextView tv_project_analyze_content_size;
    SmartRefreshLayout refreshLayout;
    RelativeLayout rlPlayType;
    LinearLayout spfLayoutRecommend;
    RelativeLayout marketValueLL;
    TextView marketValueTv;
    RelativeLayout marketOddLL;
    TextView marketOddTv;
    EditText etRecommend;
    Switch spfNeedPay;
    RewardView rewardView;
    Spinner sp_spinner_lol;
    RelativeLayout rl_lol_type;

    /**
     * Every request in this screen goes through this one instance.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Stays -1 until a match is selected in sp_spinner_3; the send button refuses to publish while
     * it is -1.
     */
    private int matchNamePosition = -1;
    /**
     * Request code for the league search screen; onActivityResult accepts only results that carry
     * this code together with RESULT_OK.
     */
    private int mRequestCode = 100;
    /**
     * mPlayType, mSubPlayType and mPlayId come from the selected play type; the pairs (1,2) and
     * (2,2) mean that no market value is offered.
     */
    private int mPlayType;
    private int mSubPlayType;
    private int mPlayId;
    private int mEventId;
    /**
     * mEventId and mDataId come from the selected match; mDataId also keys the market odds query.
     */
    private int mDataId;
    private List<GetPlanPlayTypeResp.PlayTypeListBean> mPlayTypeList = new ArrayList<>();
    private List<GetPlanPlayTypeResp.PlayTypeListBean.PlayTypeContentsBean> playTypes = new ArrayList<>();
    /**
     * Sport types in reply order; positions in the sport type spinner index this list.
     */
    private List<GetPlanSportTypeResp.SportsTypeList> mPortsTypeList = new ArrayList<>();
    /**
     * Kept so the whole league list can be handed to the league search screen.
     */
    private ArrayList<GetLeagueMatchResp.ReserveEventInfoList> leagueMatchList = new ArrayList<>();
    private ArrayList<String> mLeagueName = new ArrayList<>();
    private List<GetLeagueMatchResp.MatchInfoList> mEventList = new ArrayList<>();
    /**
     * Maps each league's index in leagueMatchList to its match list, so key 0 holds the matches of
     * the league shown first.
     */
    private Map<Integer, List<GetLeagueMatchResp.MatchInfoList>> mEventMap = new HashMap<>();
    private String sportType;
    private LoadingProgressDialog mLoadingProgressDialog;
    /**
     * Game count for LOL plays. It starts at 1 and is sent with every odds query and every
     * publish, whatever the sport.
     */
    private int gameTimes = 1;
    private List<String> marketValue = new ArrayList<>();
    /**
     * Latest successful odds reply; a failed or unsuccessful reply keeps the previous one but
     * still clears the shown texts.
     */
    private MarketOddsResp marketOddsResp;

    private OptionsPickerView pvOptions;
    /**
     * Index into marketOddsResp's market value list for the value the user chose. It restarts at 0
     * whenever new odds arrive and picks the marketValue sent on publish.
     */
    private int pickerViewPosition = 0;
    /**
     * Game count choices read from the LOL play type entry and split on commas; empty until that
     * entry carries a non-empty list.
     */
    private String[] lolList = {};
    private TextInputHelper mTextInputHelper;
    /**
     * platform, oddsLabel and odds are set only when an odds row is confirmed in MarketOddsDialog,
     * and each is sent only when non-empty.
     */
    private String platform;
    private String oddsLabel;
    private String odds;
    /**
     * Callback of the latest market odds query, kept so it can be disposed when a newer query
     * starts or when the view is destroyed.
     */
    private OnSuccess onMarketOddSuccess;


    @Override
    protected int getLayoutId() {
        return R.layout.send_project_fragment_14;
    }


    /**
     * Copies the list when constructed, so a later clear of playTypes does not change a spinner
     * already showing it.
     */
    public class PlayTypeAdapter extends BaseAdapter {

        private Context mContext;
        private List<GetPlanPlayTypeResp.PlayTypeListBean.PlayTypeContentsBean> playTypeList = new ArrayList<>();

        public PlayTypeAdapter(Context context, List<GetPlanPlayTypeResp.PlayTypeListBean.PlayTypeContentsBean> list) {
            this.mContext = context;
            playTypeList.addAll(list);
        }


        @Override
        public int getCount() {
            return playTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return playTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; item_spanner must have a TextView as its root,
            // or this cast fails.
            TextView inflate = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_spanner, null);
            inflate.setText(playTypeList.get(position).getPlayTypeContent());
            return inflate;
        }

    }

    /**
     * Shows the sport type names and, like PlayTypeAdapter, works on its own copy of the list.
     */
    public class SportsTypeAdapter extends BaseAdapter {

        private Context mContext;
        private List<GetPlanSportTypeResp.SportsTypeList> portsTypeList = new ArrayList<>();

        public SportsTypeAdapter(Context context, List<GetPlanSportTypeResp.SportsTypeList> list) {
            this.mContext = context;
            portsTypeList.addAll(list);
        }


        @Override
        public int getCount() {
            return portsTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return portsTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView inflate = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_spanner, null);
            inflate.setText(portsTypeList.get(position).getSportsType());
            return inflate;
        }

    }

    /**
     * Unlike the other adapters it reads mEventList directly, so clearing or refilling that list
     * changes what an existing spinner shows; initMatchName sets a new instance after each refill.
     */
    public class EventListAdapter extends BaseAdapter {

        private Context mContext;

        public EventListAdapter(Context context) {
            this.mContext = context;
        }


        @Override
        public int getCount() {
            return mEventList.size();
        }

        @Override
        public Object getItem(int position) {
            return mEventList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView inflate = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_spanner, null);
            inflate.setText(mEventList.get(position).getEventName());
            return inflate;
        }

    }


    @Override
    protected void initViews() {
        // Only wires listeners; loading starts from initViewsData.
        initTextView();
    }


    @Override
    protected void initViewsData() {
        super.initViewsData();
        // initView must run before initData, because initData shows mLoadingProgressDialog and
        // initView is what creates it.
        initView();
        initRefreshLayout();
        initData();
    }

    private void initTextView() {
        // The helper is built on the send button and receives its input views later, from
        // updateTypeUI.
        mTextInputHelper = new TextInputHelper(btn_send_project);
        mTextInputHelper.setNumber(50);
        tv_project_analyze_content.addTextChangedListener(this);
        btn_send_project.setOnClickListener(this);
        rl_event_name.setOnClickListener(this);
        marketValueLL.setOnClickListener(this);
        marketOddLL.setOnClickListener(this);
        // Method reference to this class's own onTouch, which has the same effect as passing this.
        tv_project_analyze_content.setOnTouchListener(this::onTouch);
    }

    private void initView() {
        mLoadingProgressDialog = new LoadingProgressDialog(getContext(), R.style.LoadingProgressDialog2);
        mLoadingProgressDialog.createDialog();
        rewardView.setButtonVisibility(View.GONE);
        // Coin amounts offered when reading is paid.
        rewardView.setCoins(new int[]{8, 38, 68, 88, 188});
        spfNeedPay.setOnCheckedChangeListener((button, b) -> {
            // IS_KING is the flag stored by initUserInfo; any value other than 1 blocks turning
            // paid reading on.
            int isKing = MySharedPreferences.getInstance().getInteger("IS_KING");
            if (b && isKing != 1) {
                ToastUtils.show(getContext(), "只有多球号用户才能设置付费阅读哦");
                // Unchecking fires this listener again with b false, and that second call hides
                // rewardView.
                spfNeedPay.setChecked(false);
                return;
            }
            rewardView.setVisibility(b ? View.VISIBLE : View.GONE);
        });
    }

    private void initData() {
        // The dialog is closed by initLeagueMatch when the chain finishes, or earlier by a failed
        // play type request or a failed sport type request.
        mLoadingProgressDialog.showDialog();
        initPlayType();
        // Runs alongside the play type chain; its reply only updates the stored user flags.
        initUserInfo();
    }

    private void initUserInfo() {
        mAnchorImpl.initUserData(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {

            }

            @Override
            public void onSuccess(String data) {
                NetJsonBean<MyPageData> response = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<MyPageData>>() {
                }.getType());
                // A failed or unsuccessful reply leaves the stored flags as they were.
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        UserInfoBean user = response.getData().getUserInfo();
                        MySharedPreferences.getInstance().setInteger("IS_KING", user.getIsKing());
                        MySharedPreferences.getInstance().setInteger("IsAnchor", user.getIsAnchor());
                    }
                }
            }
        }));
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is finished at once, without waiting for the requests
                // initData starts.
                initData();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Nothing is paged on this screen, so load more ends at once with no more data.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    private void initPlayType() {
        mAnchorImpl.getPlanPlayTypeData(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                mLoadingProgressDialog.dismiss();
            }

            @Override
            public void onSuccess(String data) {
                NetJsonBean<GetPlanPlayTypeResp> response = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<GetPlanPlayTypeResp>>() {
                }.getType());
                Logger.json(data);
                // Only a successful play type reply goes on to request sport types; otherwise the
                // loading dialog is closed here.
                if (response.isSuccess()) {
                    mPlayTypeList.clear();
                    // mPlayTypeList must be filled before initSportType, because selecting a sport
                    // type reads it in initPlanType.
                    mPlayTypeList.addAll(response.getData().getPlayTypeList());
                    initSportType();
                } else {
                    mLoadingProgressDialog.dismiss();
                }
            }
        }));
    }

    private void initSportType() {
        mAnchorImpl.getPlanSportTypeData(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                mLoadingProgressDialog.dismiss();
            }

            @Override
            public void onSuccess(String data) {
                Logger.json(data);
                NetJsonBean<GetPlanSportTypeResp> response = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<GetPlanSportTypeResp>>() {
                }.getType());
                if (response.isSuccess()) {
                    mPortsTypeList.clear();
                    mPortsTypeList.addAll(response.getData().getPortsTypeList());
                    // Setting the adapter normally leads the spinner to report its first row as
                    // selected, which starts the league request for that sport.
                    initSportTypeSpanner();
                    // On first load this query runs with the play and match ids still at their
                    // defaults.
                    initMarketOdds();
                }
            }
        }));
    }

    /**
     * Builds the query from the current selection and replaces any pending callback. Every outcome
     * clears the market value and odds texts, so the user has to pick them again for the new
     * selection.
     */
    private void initMarketOdds() {
        Map<String, Object> params = new HashMap<>();
        params.put("playType", mPlayId);
        params.put("dataId", mDataId);
        params.put("sportsType", sportType);
        params.put("gameTimes", gameTimes);
        // The previous callback is disposed before its reference is overwritten, so it is not left
        // pending without a handle.
        if (onMarketOddSuccess != null) {
            onMarketOddSuccess.dispose();
        }
        onMarketOddSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                marketValueTv.setText("");
                marketOddTv.setText("");
            }

            @Override
            public void onSuccess(String data) {
                NetJsonBean<MarketOddsResp> response = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<MarketOddsResp>>() {
                }.getType());
                if (response.isSuccess()) {
                    marketOddsResp = response.getData();
                    // A new odds list may be shorter than the previous one, so the picker index
                    // restarts at 0.
                    pickerViewPosition = 0;
                    // Play type 1 with subtype 2 has no market value to choose, so the hint states
                    // that none exists.
                    if (mPlayType == 1 && mSubPlayType == 2) {
                        marketValueTv.setHint("暂无盘口");
                    } else {
                        marketValueTv.setHint("选择盘口");
                    }
                }
                marketValueTv.setText("");
                marketOddTv.setText("");
            }
        });
        mAnchorImpl.query_market_odds(params, onMarketOddSuccess);
    }

    private void initLeagueMatch(String sportsType) {
        mAnchorImpl.getPlanLeagueMatchData(sportsType, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                mLoadingProgressDialog.dismiss();
            }

            @Override
            public void onSuccess(String data) {
                NetJsonBean<GetLeagueMatchResp> response = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<GetLeagueMatchResp>>() {
                }.getType());
                if (response.isSuccess()) {
                    GetLeagueMatchResp matchResponse = response.getData();
                    // On success every league, match and name list is cleared first, so a sport
                    // with no leagues leaves the pickers empty.
                    leagueMatchList.clear();
                    mLeagueName.clear();
                    mEventMap.clear();
                    mEventList.clear();
                    tv_league_name.setText("");
                    if (matchResponse != null) {
                        leagueMatchList.addAll(matchResponse.getLeagueMatchList());
                        int size = leagueMatchList.size();
                        if (size > 0) {
                            // Example: leagues A and B give mLeagueName [A, B] and mEventMap {0:
                            // A's matches, 1: B's matches}, after which league A is shown together
                            // with its matches.
                            for (int index = 0; index < size; index++) {
                                mLeagueName.add(leagueMatchList.get(index).getLeagueMatch());
                                mEventMap.put(index, leagueMatchList.get(index).getMatchInfoList());
                            }
                            tv_league_name.setText(mLeagueName.get(0));
                            mEventList.addAll(mEventMap.get(0));
                            initMatchName();
                        }
                    }
                }
                // Closes the loading dialog opened by initData or by the sport type listener,
                // whether or not the reply succeeded.
                mLoadingProgressDialog.dismiss();
            }
        }));
    }


    private void initPlanType() {
        // Takes the play types of the entry whose ball type equals sportType; if none matches,
        // playTypes keeps its earlier contents. The LOL entry is read on every pass to refresh
        // lolList.
        for (GetPlanPlayTypeResp.PlayTypeListBean bean : mPlayTypeList) {
            if (sportType.equals(bean.getBallType())) {
                playTypes.clear();
                playTypes.addAll(bean.getPlayTypeContents());
            }

            if ("LOL".equals(bean.getBallType())) {
                String lolGameTimes = bean.getLolGameTimes();
                if (!TextUtils.isEmpty(bean.getLolGameTimes())) {
                    // Example: a value of 1,3,5 yields three choices.
                    lolList = lolGameTimes.split(",");
                }
            }

        }
        sp_spinner_1.setAdapter(new PlayTypeAdapter(getContext(), playTypes));
        sp_spinner_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // These three fields feed both the odds query and the publish request.
                mPlayType = playTypes.get(position).getPlayType();
                mSubPlayType = playTypes.get(position).getPlaySubtype();
                mPlayId = playTypes.get(position).getPlayId();
                Logger.d("mPlayType = " + mPlayType + " mPlayId = " + mPlayId);
                if ("LOL".equals(sportType)) {
                    // Only LOL subtypes 4 and 5 show the game count row, but initLoLType runs for
                    // every LOL play so the spinner holds lolList's current choices.
                    if (mSubPlayType == 4 || mSubPlayType == 5) {
                        rl_lol_type.setVisibility(View.VISIBLE);
                    } else {
                        rl_lol_type.setVisibility(View.GONE);
                    }
                    initLoLType();
                } else {
                    rl_lol_type.setVisibility(View.GONE);
                }
                initMarketOdds();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initSportTypeSpanner() {
        sp_spinner_type.setAdapter(new SportsTypeAdapter(getContext(), mPortsTypeList));
        sp_spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The dialog may already be showing from initData; it is shown again only if an
                // earlier chain closed it.
                if (!mLoadingProgressDialog.isShowing()) {
                    mLoadingProgressDialog.showDialog();
                }
                etRecommend.setText("");
                marketValueTv.setText("");
                marketValueTv.setHint("选择盘口");
                // This logs the previous sport type, because it runs before the assignment below.
                Logger.d("sportType = " + sportType);
                sportType = mPortsTypeList.get(position).getSportsType();
                // An empty type stops here, before any request is made.
                if (TextUtils.isEmpty(sportType)) {
                    return;
                }
                // The league request completes asynchronously, while initPlanType and updateTypeUI
                // update the screen at once from data already loaded.
                initLeagueMatch(sportType);
                initPlanType();
                updateTypeUI(sportType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void updateTypeUI(String sportType) {
        // The three sport types 足球, 篮球 and LOL use play types and market odds; any other type
        // hides those rows and uses the free-text recommendation field instead.
        if ("足球".equals(sportType) || "篮球".equals(sportType) || "LOL".equals(sportType)) {
            rlPlayType.setVisibility(View.VISIBLE);
            marketValueLL.setVisibility(View.VISIBLE);
            marketOddLL.setVisibility(View.VISIBLE);
            spfLayoutRecommend.setVisibility(View.GONE);

            // Views are removed before new ones are added, so the helper watches only the set for
            // the current sport type: marketOddTv for odds-based types and etRecommend for the
            // others.
            mTextInputHelper.removeViews();
            mTextInputHelper.addViews(tv_project_analyze_content, tv_project_title, tv_league_name, marketOddTv);
        } else {
            marketValueLL.setVisibility(View.GONE);
            spfLayoutRecommend.setVisibility(View.VISIBLE);
            rlPlayType.setVisibility(View.GONE);
            marketOddLL.setVisibility(View.GONE);

            mTextInputHelper.removeViews();
            mTextInputHelper.addViews(tv_project_analyze_content, tv_project_title, tv_league_name, etRecommend);
        }
    }

    private void initMatchName() {
        // Called after mEventList is refilled, either from a league reply or from
        // onActivityResult; a new adapter makes the spinner report a selection again, which
        // re-queries odds.
        sp_spinner_3.setAdapter(new EventListAdapter(getContext()));
        sp_spinner_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any selection unlocks publishing, including one the spinner reports on its own.
                matchNamePosition = position;
                mEventId = mEventList.get(position).getEventId();
                mDataId = mEventList.get(position).getDataId();
                Logger.d("mEventId = " + mEventId + " mDataId = " + mDataId);
                initMarketOdds();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initLoLType() {
        // Rebuilt whenever a LOL play type is selected, so the spinner shows lolList as
        // initPlanType last read it.
        sp_spinner_lol.setAdapter(new LoLTypeAdapter(getContext(), lolList));
        sp_spinner_lol.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The count is the value shown on the row, e.g. the row "5" gives 5.
                gameTimes = Integer.parseInt(((String) parent.getItemAtPosition(position)).trim());
                initMarketOdds();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Checks the paid reading amount and gathers the selections and inputs into request
     * parameters. A successful reply clears the text inputs but keeps the spinner selections.
     */
    private void sendEventProject() {
        int payDiamond = 0;
        try {
            // A non-numeric coin entry leaves payDiamond at 0, which the check below rejects when
            // paid reading is on.
            payDiamond = Integer.parseInt(rewardView.getCoinNum());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (spfNeedPay.isChecked() && payDiamond <= 0) {
            ToastUtils.show(getContext(), "请输入付费金额");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("planTitle", tv_project_title.getText().toString().trim());
        // playType is sent only for the three sport types that have play types.
        if (sportType.equals("LOL") || sportType.equals("足球") || sportType.equals("篮球")) {
            params.put("playType", mPlayId);
        }
        params.put("planContent", marketOddTv.getText().toString().trim());
        params.put("eventId", mEventId);
        params.put("planAnalysis", tv_project_analyze_content.getText().toString().trim());
        // pickerViewPosition indexes the list it was chosen from, so it has to be reset whenever
        // marketOddsResp changes, as initMarketOdds does.
        if (marketOddsResp != null && !ListUtil.isEmpty(marketOddsResp.getMarketValueList())) {
            params.put("marketValue", marketOddsResp.getMarketValueList().get(pickerViewPosition).getMarketValue());
        }
        if (!StringUtils.isEmpty(odds)) {
            params.put("odds", odds);
        }
        if (!StringUtils.isEmpty(platform)) {
            params.put("platform", platform);
        }
        if (!StringUtils.isEmpty(oddsLabel)) {
            params.put("oddsLabel", oddsLabel);
        }
        params.put("currentRecommend", etRecommend.getText().toString().trim());
        // lolGameTimes and dataId are sent for every sport and carry their last set values.
        params.put("lolGameTimes", gameTimes);
        params.put("dataId", mDataId);
        params.put("payFlag", spfNeedPay.isChecked() ? 1 : 0);
        if (spfNeedPay.isChecked()) {
            params.put("payDiamond", payDiamond);
        }
        mAnchorImpl.sendEventProject(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String data) {
                NetJsonBean netJsonBean = GsonTool.json2Bean(data, NetJsonBean.class);
                if (netJsonBean.isSuccess()) {
                    // The reply's data is shown as the message, with a default text when it is
                    // empty.
                    String msg = (String) netJsonBean.getData();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "推单成功";
                    }
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    tv_project_title.setText("");
                    tv_project_content.setText("");
                    tv_project_analyze_content.setText("");
                    marketValueTv.setText("");
                    marketOddTv.setText("");
                    etRecommend.setText("");
                } else {
                    Toast.makeText(getContext(), netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is read only after both checks pass; the search screen returns the league name and
        // that league's match list.
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            String leagueName = data.getStringExtra("leagueName");
            mEventList.clear();
            // Only mEventList is replaced; mEventMap and leagueMatchList keep the lists from the
            // last league reply.
            mEventList.addAll(data.getParcelableArrayListExtra("eventList"));
            tv_league_name.setText(leagueName);
            initMatchName();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mTextInputHelper is created only in initTextView, hence the null check.
        if (mTextInputHelper != null) {
            mTextInputHelper.removeViews();
        }
        if (onMarketOddSuccess != null) {
            onMarketOddSuccess.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_event_name://选择赛事名称
                intent = new Intent(getActivity(), SearchLeagueNameActivity.class);
                // Passes the loaded leagues and the sport type to the search screen; the chosen
                // league comes back through onActivityResult.
                intent.putParcelableArrayListExtra("leagueMatchList", leagueMatchList);
                intent.putExtra("sportType", sportType);
                startActivityForResult(intent, mRequestCode);
                break;
            case R.id.btn_send_project:
                // matchNamePosition stays -1 until a match is selected, so publishing without a
                // match shows a reminder instead.
                if (matchNamePosition == -1) {
                    new ReminderDialog(getContext(), "发布推单需要先选择比赛 请您先选择比赛信息").show();
                } else {
                    sendEventProject();
                }
                break;
            case R.id.marketValueLL:
                //目前只有 足球 篮球 LOL 会存在盘口
                if (mPlayType == 1 && mSubPlayType == 2 || mPlayType == 2 && mSubPlayType == 2) {
                    marketValueTv.setHint("暂无盘口");
                    ToastUtils.show(getContext(), "暂无盘口");
                    return;
                }
                if (marketOddsResp == null) {
                    marketValueTv.setHint("暂无盘口");
                    ToastUtils.show(getContext(), "暂无盘口");
                    return;
                }
                List<MarketOddsResp.MarketValueListBean> marketValueList = marketOddsResp.getMarketValueList();
                if (marketOddsResp == null || marketValueList == null || marketValueList.size() == 0) {
                    marketValueTv.setHint("暂无盘口");
                    ToastUtils.show(getContext(), "暂无盘口");
                    return;
                }
                // Example: a reply with two market values fills marketValue with both strings, and
                // the picker shows two rows.
                marketValue.clear();
                for (int i = 0; i < marketValueList.size(); i++) {
                    marketValue.add(marketValueList.get(i).getMarketValue());
                }
                pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        marketValueTv.setText(marketValue.get(options1));
                        // Odds belong to a market value, so choosing a different value clears the
                        // chosen odds.
                        if (pickerViewPosition != options1) {
                            marketOddTv.setText("");
                        }
                        pickerViewPosition = options1;
                    }
                })
                        .setLayoutRes(R.layout.picker_item, new CustomListener() {
                            @Override
                            public void customLayout(View view) {
                                view.findViewById(R.id.cancelOdds).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        pvOptions.dismiss();
                                    }
                                });
                                view.findViewById(R.id.confirmOdds).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        pvOptions.returnData();
                                        pvOptions.dismiss();
                                    }
                                });

                            }
                        })
                        .build();
                //把通过变量值赋值空间滚到到我们选中的位置
                pvOptions.setSelectOptions(pickerViewPosition);
                // The picker opens at the last chosen index; confirmOdds calls returnData, which
                // hands the selection to onOptionsSelect.
                pvOptions.setPicker(marketValue);//一级选择器
                pvOptions.show();
                break;
            case R.id.marketOddLL:
                // Odds need a reply, and they also need a chosen market value unless the subtype
                // is 2.
                if (marketOddsResp == null) {
                    ToastUtils.show(getContext(), "暂无赔率数据");
                    return;
                }
                if (marketValueTv.getText().toString().isEmpty() && mSubPlayType != 2) {
                    ToastUtils.show(getContext(), "请先选择盘口数据");
                    return;
                }

                //打开盘口赔率Dialog
                MarketOddsDialog marketOddsDialog = new MarketOddsDialog();
                List<MarketOddsResp.MarketOddsListBean.MarketOddsBean> list = new ArrayList<>();
                List<MarketOddsResp.MarketOddsListBean> marketOddsList = marketOddsResp.getMarketOddsList();
                // For the pairs without market values, the first odds group is shown; otherwise
                // only the groups whose market value equals the shown text are included.
                if (mPlayType == 1 && mSubPlayType == 2 || mPlayType == 2 && mSubPlayType == 2) {
                    list.addAll(marketOddsList.get(0).getMarketOdds());
                } else {
                    for (int i = 0; i < marketOddsList.size(); i++) {
                        MarketOddsResp.MarketOddsListBean marketOddsListBean = marketOddsList.get(i);
                        if (marketValueTv.getText().toString().trim().equals(marketOddsListBean.getMarketValue())) {
                            list.addAll(marketOddsListBean.getMarketOdds());
                        }
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("MarketOddsLabel", marketOddsResp.getMarketOddsLabel());
                // The cast to ArrayList succeeds because list was created as one.
                bundle.putParcelableArrayList("MarketOddsList", (ArrayList<? extends Parcelable>) list);
                marketOddsDialog.setArguments(bundle);
                marketOddsDialog.show(getChildFragmentManager(), "MarketOddsDialog");
                marketOddsDialog.setOnConfirmListener(new MarketOddsDialog.onConfirmListener() {
                    @Override
                    public void onConfirmListener(int parentPosition, int position, MarketOddsResp.MarketOddsListBean.MarketOddsBean bean) {
                        String marketOddsStr = "";
                        platform = bean.getChannelName();
                        MarketOddsResp.MarketOddsLabelBean marketOddsLabel = marketOddsResp.getMarketOddsLabel();
                        // Positions 0, 1 and 2 choose the home, neutral and away odds. platform is
                        // set for any position, and the chosen odds text is what publish sends as
                        // planContent.
                        switch (position) {
                            case 0:
                                if (marketOddsLabel != null) {
                                    oddsLabel = marketOddsLabel.getHomeLabel();
                                }
                                odds = bean.getHomeOdd();
                                marketOddsStr = bean.getHomeOddContent();
                                break;
                            case 1:
                                if (marketOddsLabel != null) {
                                    oddsLabel = marketOddsLabel.getNeutralLabel();
                                }
                                odds = bean.getNeutralOdd();
                                marketOddsStr = bean.getNeutralOddContent();
                                break;
                            case 2:
                                if (marketOddsLabel != null) {
                                    oddsLabel = marketOddsLabel.getAwayLabel();
                                }
                                odds = bean.getAwayOdd();
                                marketOddsStr = bean.getAwayOddContent();
                                break;
                        }
                        marketOddTv.setText(marketOddsStr);
                    }
                });
                break;
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // While the analysis editor can scroll, its parent is asked not to intercept, so a drag
        // scrolls the text instead of the refresh layout; lifting the finger releases the parent.
        // Returning false lets the editor handle the event as usual.
        if ((v.getId() == R.id.tv_project_analyze_content)) {
            if (canVerticalScroll(tv_project_analyze_content)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() == MotionEvent.ACTION_UP)) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }

        }
        return false;
    }

    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // Example: a layout height of 600, a view height of 400 and paddings of 20 and 20 give a
        // visible 360 and a range of 240; at scrollY 0 the test 0 < 239 is true. Text shorter than
        // the view gives a negative range and so false.
        int scrollRange = editText.getLayout().getHeight() -
                (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) return false;
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: 120 characters shows 120/500; the count is only displayed, not enforced here.
        tv_project_analyze_content_size.setText(tv_project_analyze_content.getText().toString().length() + "/500");
    }


    /**
     * Static, unlike the other adapters, because it needs no fragment state; it keeps a reference
     * to the given array and shows it as is.
     */
    public static class LoLTypeAdapter extends BaseAdapter {

        private Context mContext;
        private String[] lolTimes;

        public LoLTypeAdapter(Context context, String[] list) {
            this.mContext = context;
            this.lolTimes = list;
        }


        @Override
        public int getCount() {
            // lolList starts as an empty array, so before any choices load the spinner is simply
            // empty.
            return lolTimes.length;
        }

        @Override
        public Object getItem(int position) {
            return lolTimes[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView inflate = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_spanner, null);
            inflate.setText(lolTimes[position]);
            return inflate;
        }

    }
}
