/*
 * Binds a list of sports events into rows that show the teams and their logos, the start time, a
 * sport icon, a reserve or live state, and a wrapped list of anchors for the event. bindViewData
 * drives each row. It first resets the live-only views, then chooses what to show from the reserve
 * mark and the event type, and for live type-1 and type-5 events it fills a stats panel from match
 * data stored on the row's EventList. Tapping the data toggle either collapses the panel or
 * fetches match data through AnchorImpl; the fetch callback saves the data on that EventList and
 * refreshes the whole list. Live score pushes arrive over EventBus and are written into the
 * matching events before a refresh, so the registration made by the constructor must later be
 * released with unregisterEvent.
 */
package com.ixvodor.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.blankj.utilcode.util.ToastUtils;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.example.jasonutil.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseRcvAdapter;
import com.ixvodor.live.modle.MatchLiveSoreData;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AnchorReserveList;
import com.ixvodor.live.modle.response.EventList;
import com.ixvodor.live.modle.response.ReserveEventInfo;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.event.BasketballMatchBean;
import com.ixvodor.live.ui.event.FootballMatchBean;
import com.ixvodor.live.ui.pushorder.PushOrderListActivity;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.TimeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FocusEventAdapter extends BaseRcvAdapter {

    /**
     * Used to inflate rows, load images, show toasts and start activities, including the browser
     * intents started from anchor taps.
     */
    private       Context                           context;
    /**
     * Held by reference, not copied. Changes the caller makes to this list, and the setters called
     * here on its items, both appear on the next refresh.
     */
    private       List<EventList>                   eventList;
    /**
     * When true, bindViewData shows the tag for level-1 events and hides it for other levels. When
     * false, the tag keeps whatever visibility the layout or an earlier bind gave it.
     */
    private boolean                            showTag;
    /**
     * Network entry point for the football and basketball match-data requests started from the
     * data toggle.
     */
    private AnchorImpl                         mAnchorImpl = new AnchorImpl();
    /**
     * Holds only the holder most recently built by onCreateViewHolder, and getItemViewHolder
     * returns it for any position.
     */
    private ItemViewHolder                     itemViewHolder;
    /**
     * Callback of the latest basketball fetch. Each fetch replaces it, so this field references
     * only the most recent request.
     */
    private OnSuccess                                   onSuccess;
    /**
     * Callback of the latest football fetch, replaced on each request in the same way as
     * onSuccess.
     */
    private OnSuccess footOnSuccess;

    /**
     * Registers with EventBus at once so live-score messages reach onMessageEvent. EventBus keeps
     * registered subscribers referenced, so the owner should call unregisterEvent when the list is
     * no longer shown.
     */
    public FocusEventAdapter(Context context, List<EventList> eventList) {
        this.context = context;
        this.eventList = eventList;
        EventBus.getDefault().register(this);
    }

    @Override
    protected Context getContext() {
        return context;
    }

    /**
     * Gives the base adapter the same list instance this adapter reads and mutates, so counts and
     * bound data stay in step.
     */
    @Override
    protected List getObjectList() {
        return  eventList;
    }

    /**
     * Stores the listener in the base-class field. Both the reserve button and the watch area call
     * it with the position captured at bind time.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their tag until they are
     * rebound.
     */
    public void isShowTag(boolean isTag) {
        this.showTag = isTag;
    }

    /**
     * Every row uses the item_event layout, and the view type i is ignored.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int i) {

        itemViewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_event, parent, false));
        return itemViewHolder;
    }

    /**
     * Ignores position and returns the last holder created, as described on the field.
     */
    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(int position) {
        return itemViewHolder;
    }

    /**
     * Fills one row in a fixed order: event text and logos, sport icon and live status line,
     * anchor chips, a reset of every live-only view, the reserve-mark branch that may turn some of
     * those views back on, and finally the click listeners. The reset must come before the branch
     * because holders are recycled. Without it, a row that once showed a live match would keep its
     * score and panels when reused for a reserved event.
     */
    @Override
    protected void bindViewData(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Guards the get below. With an empty list, nothing in the row is changed.
            if (!eventList.isEmpty()) {
                final ItemViewHolder itemHolder = (ItemViewHolder) holder;
                final EventList info = eventList.get(position);
                final ReserveEventInfo eventInfo = info.getEventInfo();
                if (showTag) {
                    if (eventInfo.getEventLevel() == 1) {
                        itemHolder.iv_tag.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.iv_tag.setVisibility(View.GONE);
                    }
                }
                // A plan count of 3 shows the button with the text "3个推单". A count of zero or less
                // hides the button.
                int planCount = eventInfo.getPlanCount();
                if (planCount > 0) {
                    itemHolder.btn_plan_count.setVisibility(View.VISIBLE);
                    itemHolder.btn_plan_count.setText(planCount + "个推单");
                } else {
                    itemHolder.btn_plan_count.setVisibility(View.GONE);
                }
                // The event block is made visible on every bind; only its background changes with
                // the reserve mark further down.
                itemHolder.ll_event.setVisibility(View.VISIBLE);
                //显示主播信息

                itemHolder.tv_anchor.setText("主播:");
                itemHolder.tv_team_left.setText(eventInfo.getHomeTeam());

                GlideUtil.showNetCircleImg(getContext(), eventInfo.getHomeTeamLogoUrl(), itemHolder.iv_team_icon_left);
                itemHolder.tv_name.setText(eventInfo.getEventName());
                // Start time is formatted by TimeUtil to hours and minutes; this view is hidden
                // again later for live type-1 and type-5 rows.
                itemHolder.tv_time.setText(TimeUtil.getTime(eventInfo.getStartTime() , "HH:mm"));
                itemHolder.tv_team_right.setText(eventInfo.getAwayTeam());
                GlideUtil.showNetCircleImg(getContext(), eventInfo.getAwayTeamLogoUrl(), itemHolder.iv_team_icon_right);
                // Hidden by default. Only the live branches for types 1 and 5 in the switch below
                // show it again, so a recycled row never keeps a stale status.
                itemHolder.showLivingScore.setVisibility(View.GONE);
                //显示赛事logo
                int eventType = eventInfo.getEventType();
                int reserveMark = eventInfo.getReserveMark();
                //1足球 2篮球 3网球 4排球 5电竞 6斯诺克7 棒球 8 乒乓球 9羽毛球 10拳击 11赛车 12其他
                switch (eventType) {
                    case 1:
                        itemHolder.iv_type.setBackground(context.getDrawable(R.mipmap.ball_1));
                        if (reserveMark == 2) {//直播中显示比分
                            // The status line is shown only when the match time is non-zero and
                            // the status is non-empty; the text below is set in both cases.
                            if (eventInfo.getMatchTime() !=0 && !TextUtils.isEmpty(eventInfo.getMatchStatus())) {
                                itemHolder.showLivingScore.setVisibility(View.VISIBLE);
                            } else {
                                itemHolder.showLivingScore.setVisibility(View.GONE);
                            }
                            // The status "中场" is shown on its own. Any other status gets the
                            // minute appended, so status S with match time 35 becomes "S 35'".
                            String matchStatus = ("中场".equals(eventInfo.getMatchStatus()))
                                    ? eventInfo.getMatchStatus() : eventInfo.getMatchStatus() + " " + eventInfo.getMatchTime() + "'";
                            itemHolder.showLivingScore.setText(matchStatus);
                        }

                        break;
                    case 2:
                        itemHolder.iv_type.setBackground(context.getDrawable(R.mipmap.ball_2));
                        break;
                    case 3:
                        itemHolder.iv_type.setBackground(context.getDrawable(R.mipmap.ball_3));
                        break;
                    case 4:
                        itemHolder.iv_type.setBackground(context.getDrawable(R.mipmap.ball_4));
                        break;
                    case 5:
                        itemHolder.iv_type.setBackground(context.getDrawable(R.mipmap.ball_5));
                        // For type 5 the status line is shown whenever the event is live, with the
                        // time formatted by TimeUtil.formatTimeStr instead of a trailing minute
                        // mark.
                        if (reserveMark == 2) {//直播中显示比分
                            itemHolder.showLivingScore.setVisibility(View.VISIBLE);
                            String matchStatus = eventInfo.getMatchStatus() + " " + TimeUtil.formatTimeStr(eventInfo.getMatchTime());

                            itemHolder.showLivingScore.setText(matchStatus);

                        }
                        break;
                    case 6:
                        itemHolder.iv_type.setBackground(context.getDrawable(R.mipmap.ball_6));
                        break;
                    case 7:
                        itemHolder.iv_type.setBackground(context.getDrawable(R.mipmap.ball_7));
                        break;
                    case 8:
                        itemHolder.iv_type.setBackground(context.getDrawable(R.mipmap.ball_8));
                        break;
                    case 9:
                        itemHolder.iv_type.setBackground(context.getDrawable(R.mipmap.ball_9));
                        break;
                    case 10:
                        itemHolder.iv_type.setBackground(context.getDrawable(R.mipmap.ball_10));
                        break;
                    case 11:
                        itemHolder.iv_type.setBackground(context.getDrawable(R.mipmap.ball_11));
                        break;
                    case 12:
                        itemHolder.iv_type.setBackground(context.getDrawable(R.mipmap.ball_12));
                        break;
                }


                //主播列表
                final List<AnchorReserveList> anchorReserveList = info.getAnchorReserveList();

                // A new layout manager and AnchorFlowAdapter are built on every bind, so the chips
                // always reflect this row's anchors and event.
                initRecyclerView(itemHolder.rv_anchor, anchorReserveList, eventInfo);

                itemHolder.timelyData.setVisibility(View.GONE);
                itemHolder.footBallLayout.setVisibility(View.GONE);
                itemHolder.baskBallLayout.setVisibility(View.GONE);
                itemHolder.tv_time.setVisibility(View.VISIBLE);
                itemHolder.eventScore.setVisibility(View.GONE);


                // Marks 0 and 1 differ only in button text and background. Mark 2 swaps the button
                // for the watch area. Any other mark leaves the button and the watch area as an
                // earlier bind left them.
                if (reserveMark == 0) {
                    itemHolder.ll_watch_game.setVisibility(View.GONE);
                    itemHolder.btn_subscribe_game.setVisibility(View.VISIBLE);
                    itemHolder.ll_event.setBackgroundResource(R.drawable.white_bg_btn);
                    itemHolder.btn_subscribe_game.setText("预约");
                    itemHolder.btn_subscribe_game.setBackgroundResource(R.drawable.bg_subscribe_item_button_1);
                } else if (reserveMark == 1) {//已预约
                    itemHolder.ll_watch_game.setVisibility(View.GONE);
                    itemHolder.btn_subscribe_game.setVisibility(View.VISIBLE);
                    itemHolder.ll_event.setBackgroundResource(R.drawable.white_bg_btn);
                    itemHolder.btn_subscribe_game.setText("已预约");
                    itemHolder.btn_subscribe_game.setBackgroundResource(R.drawable.bg_subscribe_item_button_2);
                } else if (reserveMark == 2) {//直播中
                    // The live background set here is replaced below by a sport-specific one when
                    // the stats panel is open.
                    itemHolder.ll_event.setBackgroundResource(R.mipmap.event_item_bg);

                    // Loads the live animation into iv_isLive through GlideUtil; the -1 is passed
                    // through unchanged.
                    GlideUtil.setImg(getContext(), R.drawable.live_anin, itemHolder.iv_isLive, -1);
                    itemHolder.ll_watch_game.setVisibility(View.VISIBLE);
                    itemHolder.btn_subscribe_game.setVisibility(View.GONE);
                    // Only type-1 and type-5 events get a score in place of the time, plus the
                    // data toggle. Other live sports keep showing the start time.
                    if (eventType == 1 || eventType == 5) {

                        itemHolder.tv_time.setVisibility(View.GONE);
                        itemHolder.eventScore.setVisibility(View.VISIBLE);
                        // Home score 2 and away score 1 render as "2:1".
                        itemHolder.eventScore.setText(String.format("%d:%d", eventInfo.getHomeTeamScore(), eventInfo.getAwayTeamScore()));
                        itemHolder.timelyData.setVisibility(View.VISIBLE);
                        // The toggle icon follows the isOpenData flag. The flag is stored on the
                        // EventList, not the holder, so it survives recycling and refreshes.
                        if (info.isOpenData()) {
                            itemHolder.timelyData.setImageResource(R.mipmap.public_upper_bo);
                        } else {
                            itemHolder.timelyData.setImageResource(R.mipmap.public_lower_bo);
                        }
                        // Type 1 uses the football bean and panel. The default branch, reached
                        // here only by type 5, uses the basketball bean and panel. Panel views are
                        // filled even while the panel is collapsed; only isOpenData decides
                        // whether the panel is shown.
                        switch (eventType) {
                            case 1:
                                initFootBallView(itemHolder, info.getFootballMatchBean());
                                itemHolder.baskBallLayout.setVisibility(View.GONE);
                                if (info.isOpenData()) {
                                    itemHolder.footBallLayout.setVisibility(View.VISIBLE);
                                    itemHolder.ll_event.setBackgroundResource(R.mipmap.event_item_bg_foot);
                                } else {
                                    itemHolder.footBallLayout.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                initBaskBallView(itemHolder, info.getBasketballMatchBean());
                                itemHolder.footBallLayout.setVisibility(View.GONE);
                                if (info.isOpenData()) {
                                    itemHolder.baskBallLayout.setVisibility(View.VISIBLE);
                                    itemHolder.ll_event.setBackgroundResource(R.mipmap.event_item_bg_basket);
                                } else {
                                    itemHolder.baskBallLayout.setVisibility(View.GONE);
                                }
                                break;
                        }


                    }


                }
                // When the panel is open, a tap only requests a rebind. When it is closed, a tap
                // starts a fetch for the event's data id: football for type 1, basketball
                // otherwise. In both cases the flag is flipped right after this branch. So the
                // rebind scheduled by notifyDataSetChanged, or the one triggered by the fetch
                // callback, already sees the new state.
                itemHolder.timelyData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (info.isOpenData()) {


                            notifyDataSetChanged();
                        } else {
                            if (eventType == 1) {
                                get_football_match_live_score_odd_data_app(String.valueOf(eventInfo.getDataId()), info);
                            } else {
                                get_basketball_match_live_score_odd_data_app(String.valueOf(eventInfo.getDataId()), info);

                            }

                        }
                        // Flipped after the branch so the branch tests the state from before the
                        // tap.
                        info.setOpenData(!info.isOpenData());
                    }
                });
                // Reports the position captured at this bind; the watch area below reports the
                // same value. Nothing happens when no listener is set.
                itemHolder.btn_subscribe_game.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.itemClick(position);
                        }
                    }
                });
                itemHolder.ll_watch_game.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.itemClick(position);
                        }
                    }
                });
                itemHolder.btn_plan_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the plan list for this event, passing its event id and plan title.
                        PushOrderListActivity.start(getContext(), eventInfo.getEventId(), eventInfo.getPlanTitle());
                    }
                });
            }

        }

    }

    /**
     * Fills the basketball panel from the first entry of the live data list only. A null bean, a
     * null or empty list, or a null first entry returns before any view changes, so the panel
     * keeps its earlier values. The home and away score rows are filled independently, and each is
     * skipped when its scores are null.
     */
    private void initBaskBallView(ItemViewHolder itemHolder, BasketballMatchBean basketballMatchBean) {
        if (basketballMatchBean == null) {
            return;
        }

        List<BasketballMatchBean.EventLiveDataListBean> eventLiveDataList = basketballMatchBean.getEventLiveDataList();
        BasketballMatchBean.EventLiveDataListBean eventLiveDataListBean = null;
        if (eventLiveDataList != null && eventLiveDataList.size() > 0) {
            eventLiveDataListBean = eventLiveDataList.get(0);
        }

        if (eventLiveDataListBean == null) {
            return;
        }

        //更新主队得分
        BasketballMatchBean.EventLiveDataListBean.HomeScoresBean homeScores = eventLiveDataListBean.getHomeScores();
        if (homeScores != null) {
            itemHolder.HomeSelectOne.setText(String.valueOf(homeScores.getSelectOne()));        //第一节得分
            itemHolder.HomeSelectTwo.setText(String.valueOf(homeScores.getSelectTwo()));        //第二节得分
            itemHolder.HomeSelectThree.setText(String.valueOf(homeScores.getSelectThree()));    //第三节得分
            itemHolder.HomeSelectFour.setText(String.valueOf(homeScores.getSelectFour()));      //第四节得分
            itemHolder.HomeAddTimeScore.setText(String.valueOf(homeScores.getAddTimeScore()));  //加时赛
            itemHolder.HomeTotalScore.setText(String.valueOf(homeScores.getTotalScore()));      //总分
        }

        //更新客队得分
        BasketballMatchBean.EventLiveDataListBean.HomeScoresBean awayScores = eventLiveDataListBean.getAwayScores();
        if (awayScores != null) {

            itemHolder.AwaySelectOne.setText(String.valueOf(awayScores.getSelectOne()));        //第一节得分
            itemHolder.AwaySelectTwo.setText(String.valueOf(awayScores.getSelectTwo()));        //第二节得分
            itemHolder.AwaySelectThree.setText(String.valueOf(awayScores.getSelectThree()));    //第三节得分
            itemHolder.AwaySelectFour.setText(String.valueOf(awayScores.getSelectFour()));      //第四节得分
            itemHolder.AwayAddTimeScore.setText(String.valueOf(awayScores.getAddTimeScore()));  //加时赛
            itemHolder.AwayTotalScore.setText(String.valueOf(awayScores.getTotalScore()));      //总分
        }


        //更新参与数据
        List<BasketballMatchBean.EventLiveDataListBean.StatsBean> stats = eventLiveDataListBean.getStats();
        // Without a stats list, the score rows above stay updated but the stat rows keep their
        // earlier values.
        if (stats == null) {
            return;
        }
        // Types 1 to 3 fill both counts plus a bar whose max is the sum of the two sides and whose
        // progress is the home value; home 12 and away 8 give a bar at 12 of 20. Types 4 and 5
        // fill counts only. Any other type is skipped.
        for (BasketballMatchBean.EventLiveDataListBean.StatsBean status : stats) {
            //  1=>'3分球出手次数',2=>'2分球出手次数',3=>'罚球出手次数',4=>'暂停',5=>'犯规',6=>'罚球命中率',
            int type = status.getType();
            if (type == 1) {
                itemHolder.HomeThreePointCount.setText(String.valueOf((int) status.getHome()));
                itemHolder.AWayThreePointCount.setText(String.valueOf((int) status.getAway()));
                itemHolder.HomeThreePointCountProgress.setMax((int) status.getHome() + (int) status.getAway());
                itemHolder.HomeThreePointCountProgress.setProgress((int) status.getHome());
            } else if (type == 2) {
                itemHolder.HomeTwoPointCount.setText(String.valueOf((int) status.getHome()));
                itemHolder.AwayTwoPointCount.setText(String.valueOf((int) status.getAway()));
                itemHolder.HomeTwoPointCountProgress.setMax((int) status.getHome() + (int) status.getAway());
                itemHolder.HomeTwoPointCountProgress.setProgress((int) status.getHome());
            } else if (type == 3) {
                itemHolder.HomePenaltyCount.setText(String.valueOf((int) status.getHome()));
                itemHolder.AwayPenaltyCount.setText(String.valueOf((int) status.getAway()));
                itemHolder.HomePenaltyCountProgress.setMax((int) status.getHome() + (int) status.getAway());
                itemHolder.HomePenaltyCountProgress.setProgress((int) status.getHome());
            } else if (type == 4) {
                itemHolder.HomePauseCount.setText(String.valueOf((int) status.getHome()));
                itemHolder.AwayPauseCount.setText(String.valueOf((int) status.getAway()));
            } else if (type == 5) {
                itemHolder.HomeFoulCount.setText(String.valueOf((int) status.getHome()));
                itemHolder.AwayFoulCount.setText(String.valueOf((int) status.getAway()));
            } else if (type == 6) {
                // The rate text is written without the int cast, so any fractional part stays in
                // the text, while the bar's max and progress are truncated to int.
                itemHolder.HomePenaltyHitRateCount.setText(String.valueOf(status.getHome()));
                itemHolder.AwayPenaltyHitRateCount.setText(String.valueOf(status.getAway()));
                itemHolder.HomePenaltyHitRateCountProgress.setMax((int) (status.getHome() + status.getAway()));
                itemHolder.HomePenaltyHitRateCountProgress.setProgress((int) status.getHome());
            }
        }
    }

    /**
     * Fills the football panel from the first live data entry, with the same null and empty early
     * returns as the basketball panel. This panel has stat rows only, no per-period scores.
     */
    private void initFootBallView(ItemViewHolder itemHolder, FootballMatchBean footballMatchBean) {
        if (footballMatchBean == null) {
            return;
        }

        List<FootballMatchBean.EventLiveDataListBean> eventLiveDataList = footballMatchBean.getEventLiveDataList();
        FootballMatchBean.EventLiveDataListBean eventLiveDataListBean = null;
        if (eventLiveDataList != null && eventLiveDataList.size() > 0) {
            eventLiveDataListBean = eventLiveDataList.get(0);
        }

        if (eventLiveDataListBean == null) {
            return;
        }

        //更新参与数据
        List<FootballMatchBean.EventLiveDataListBean.StatsBean> stats = eventLiveDataListBean.getStats();
        if (stats==null){
            return;
        }
        // Type codes map to views as follows: 2 to the corner views, 3 to yellow, 4 to red, 21 and
        // 22 to the two shot rows with a home-over-total bar, 23 and 24 to the offensive rows, and
        // 25 to possession. Codes 23 to 25 set their bar through initProgress, and any other code
        // is ignored.
        for (FootballMatchBean.EventLiveDataListBean.StatsBean status : stats) {
            int type = status.getType();
            if (type == 2) {
                itemHolder.homeCornerCount.setText(String.valueOf((int) status.getHome()));
                itemHolder.awayCornerCount.setText(String.valueOf((int) status.getAway()));
            } else if (type == 3) {
                itemHolder.homeYellowCount.setText(String.valueOf((int) status.getHome()));
                itemHolder.awayYellowCount.setText(String.valueOf((int) status.getAway()));
            } else if (type == 4) {
                itemHolder.homeRedCount.setText(String.valueOf((int) status.getHome()));
                itemHolder.awayRedCount.setText(String.valueOf((int) status.getAway()));
            } else if (type == 23) {
                itemHolder.homeOffensiveCount.setText(String.valueOf((int) status.getHome()));
                itemHolder.awayOffensiveCount.setText(String.valueOf((int) status.getAway()));
                initProgress(itemHolder.homeOffensiveCountProgress, (int) status.getHome(), (int) status.getAway());
            } else if (type == 24) {
                itemHolder.homeDangerOffensiveCount.setText(String.valueOf((int) status.getHome()));
                itemHolder.awayDangerOffensiveCount.setText(String.valueOf((int) status.getAway()));
                initProgress(itemHolder.homeDangerOffensiveCountProgress, (int) status.getHome(), (int) status.getAway());
            } else if (type == 25) {
                // Possession text keeps any fractional part, while initProgress gets truncated int
                // values.
                itemHolder.homeBallPossessionCount.setText(String.valueOf(status.getHome()));
                itemHolder.awayBallPossessionCount.setText(String.valueOf(status.getAway()));
                initProgress(itemHolder.homeBallPossessionCountProgress, (int) status.getHome(), (int) status.getAway());

            } else if (type == 21) {
                itemHolder.homeShotsOnGoalCount.setText(String.valueOf((int) status.getHome()));
                itemHolder.awayShotsOnGoalCount.setText(String.valueOf((int) status.getAway()));
                itemHolder.homeShotsOnGoalCountProgress.setMax((int) status.getHome() + (int) status.getAway());
                itemHolder.homeShotsOnGoalCountProgress.setProgress((int) status.getHome());
            } else if (type == 22) {
                itemHolder.homeShotsOnGoalOutSideCount.setText(String.valueOf((int) status.getHome()));
                itemHolder.awayShotsOnGoalOutSideCount.setText(String.valueOf((int) status.getAway()));
                itemHolder.homeShotsOnGoalOutSideCountProgress.setMax((int) status.getHome() + (int) status.getAway());
                itemHolder.homeShotsOnGoalOutSideCountProgress.setProgress((int) status.getHome());
            }
        }
    }

    /**
     * Sets a two-sided bar with the away value as progress. Both zero gives a full bar at 100 of
     * 100. Home 3 and away 7 give 7 of 10. Away 0 with home 4 gives 4 of 4, which is also full.
     */
    private void initProgress(ProgressBar progressBar, int home, int away) {
        int max = home + away;
        if (max == 0) {
            progressBar.setMax(100);
            progressBar.setProgress(100);
        } else {
            progressBar.setMax(max);

            if (away == 0) {
                progressBar.setProgress(max);
            } else {
                progressBar.setProgress(away);
            }
        }

    }

    /**
     * Lays the anchor chips out horizontally with ChipsLayoutManager, each chip centred and rows
     * wrapping, then wires chip taps. Both the eventInfo and the list are captured by the tap
     * listener, so a tap acts on the data from this bind.
     */
    private void initRecyclerView(RecyclerView anchorRecyclerView, final List<AnchorReserveList> anchorReserveList, ReserveEventInfo eventInfo) {
        ChipsLayoutManager layoutManager = ChipsLayoutManager.newBuilder(context).setChildGravity(Gravity.TOP).setScrollingEnabled(true)
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.CENTER;
                    }
                })
                .setOrientation(ChipsLayoutManager.HORIZONTAL).setRowStrategy(1)
                .withLastRow(true)
                .build();
        anchorRecyclerView.setLayoutManager(layoutManager);
        AnchorFlowAdapter adapter = new AnchorFlowAdapter(getContext(), anchorReserveList, eventInfo);
        anchorRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // For voice-room events the tapped chip is ignored. The room is joined only while
                // the event is live (mark 2) and its room id is non-empty and not "0"; otherwise a
                // toast is shown. The id is parsed with Integer.parseInt, which throws
                // NumberFormatException on a non-numeric id.
                if (eventInfo.getRoomType() == 1) {//语音房
                    if (eventInfo.getReserveMark() == 2 && !StringUtils.isEmpty(eventInfo.getVoiceRoomId()) && !eventInfo.getVoiceRoomId().equals("0")) {
                        VoiceRoomManage.getInstance().joinVoiceRoom(getContext(), Integer.parseInt(eventInfo.getVoiceRoomId()), null);

                    } else {
                        Toast.makeText(getContext(), "主播暂未开播", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Other events act per anchor. A non-empty fictitious URL takes priority and
                    // is opened with ACTION_VIEW. Without one, flag 0 opens the live room when the
                    // anchor is live and shows a toast when it is not. Flag 1 opens the web page
                    // path. Any other flag value does nothing.
                    AnchorReserveList list = anchorReserveList.get(position);

                    int isLive = list.getIsLive();//0：未开播
                    int internetFlag = list.getInternetFlag();//是否为外链跳转 0：不是 1：是
                    String fictitiousUrl = list.getFictitiousUrl();//虚拟链
                    if (TextUtils.isEmpty(fictitiousUrl)) {
                        if (internetFlag == 0) {
                            if (isLive == 0) {
                                Toast.makeText(getContext(), "主播暂未开播", Toast.LENGTH_SHORT).show();
                            } else {
                                IntentStart.jumpLiveRoom(getContext(), list.getLiveInputType(), 1, list.getTitle(), list.getPullm3u8(), String.valueOf(list.getUid()), list.getAvatar());
                            }

                        } else if (internetFlag == 1) {
                            Intent intent = new Intent();
                            // The system resolves an ACTION_VIEW intent for the parsed URI; it is
                            // started from the adapter's context.
                            intent.setData(Uri.parse(list.getWebPagePath()));//Url 就是你要打开的网址
                            intent.setAction(Intent.ACTION_VIEW);
                            context.startActivity(intent); //启动浏览器

                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(fictitiousUrl));//Url 就是你要打开的网址
                        intent.setAction(Intent.ACTION_VIEW);
                        context.startActivity(intent); //启动浏览器

                    }
                }
            }
        });
    }


    /**
     * Looks up every view of an item_event row once, so each bind only sets values. It holds the
     * base row views, the football stats panel views and the basketball stats panel views.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private Button     iv_tag;
        private TextView   tv_team_left;
        private ImageView  iv_team_icon_left;
        private TextView   tv_name;
        private TextView   tv_time;
        private ImageView  iv_team_icon_right;
        private TextView   tv_team_right;
        private RecyclerView  rv_anchor;
        private Button     btn_subscribe_game;
        private LinearLayout ll_event;
        private LinearLayout    ll_watch_game;
        private TextView   tv_anchor;
        private ImageView  iv_isLive;
        private Button     btn_plan_count;
        private TextView eventScore;
        private ImageView iv_type;
        private TextView showLivingScore;
        private ImageView timelyData;
        private LinearLayout footBallLayout;
        private LinearLayout baskBallLayout;
        private TextView HomeSelectOne;            //主队 第一节
        private TextView HomeSelectTwo;            //主队 第二节
        private TextView HomeSelectThree;          //主队 第三节
        private TextView HomeSelectFour;           //主队 第四节
        private TextView HomeAddTimeScore;         //主队 加时
        private TextView HomeTotalScore;           //主队 总分

        private TextView AwaySelectOne;            //客队 第一节
        private TextView AwaySelectTwo;            //客队 第二节
        private TextView AwaySelectThree;          //客队 第三节
        private TextView AwaySelectFour;           //客队 第四节
        private TextView AwayAddTimeScore;         //客队 加时
        private TextView AwayTotalScore;           //客队 总分

        private TextView HomeFoulCount;            //主队 犯规
        private TextView AwayFoulCount;            //客队 犯规
        private TextView HomePauseCount;           //主队 暂停
        private TextView AwayPauseCount;           //客队 暂停

        private TextView HomeThreePointCount;          //主队 3分出手
        private TextView AWayThreePointCount;          //客队 3分出手
        private ProgressBar HomeThreePointCountProgress;   //主队 3分出手 比例

        private TextView HomeTwoPointCount;            //主队 2分出手
        private TextView AwayTwoPointCount;            //客队 2分出手
        private ProgressBar HomeTwoPointCountProgress;     //主队 2分出手 比例

        private TextView HomePenaltyCount;             //主队 罚球
        private TextView AwayPenaltyCount;             //客队 罚球
        private ProgressBar HomePenaltyCountProgress;      //主队 罚球 比例

        private TextView HomePenaltyHitRateCount;            //主队 罚球命中率
        private TextView AwayPenaltyHitRateCount;            //客队 罚球命中率
        private ProgressBar HomePenaltyHitRateCountProgress;    //主队 罚球命中率 比例
        private TextView homeOffensiveCount;
        private TextView awayOffensiveCount;
        private ProgressBar homeOffensiveCountProgress;
        private TextView homeDangerOffensiveCount;
        private TextView awayDangerOffensiveCount;
        private ProgressBar homeDangerOffensiveCountProgress;
        private TextView homeBallPossessionCount;
        private TextView awayBallPossessionCount;
        private ProgressBar homeBallPossessionCountProgress;
        private TextView homeCornerCount;
        private TextView awayCornerCount;
        private TextView homeRedCount;
        private TextView awayRedCount;
        private TextView homeYellowCount;
        private TextView awayYellowCount;
        private TextView homeShotsOnGoalCount;
        private TextView awayShotsOnGoalCount;
        private ProgressBar homeShotsOnGoalCountProgress;
        private TextView homeShotsOnGoalOutSideCount;
        private TextView awayShotsOnGoalOutSideCount;
        private ProgressBar homeShotsOnGoalOutSideCountProgress;

        /**
         * All lookups run once per inflated row; recycled rows reuse these references.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            iv_tag = itemView.findViewById(R.id.iv_tag);
            tv_team_left = itemView.findViewById(R.id.tv_team_left);
            iv_team_icon_left = itemView.findViewById(R.id.iv_team_icon_left);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            eventScore = itemView.findViewById(R.id.eventScore);
            iv_team_icon_right = itemView.findViewById(R.id.iv_team_icon_right);
            tv_team_right = itemView.findViewById(R.id.tv_team_right);

            iv_type = itemView.findViewById(R.id.iv_type);
            rv_anchor = itemView.findViewById(R.id.rv_anchor);
            btn_subscribe_game = itemView.findViewById(R.id.btn_subscribe_game);
            ll_event = itemView.findViewById(R.id.ll_event);
            ll_watch_game = itemView.findViewById(R.id.ll_watch_game);
            tv_anchor = itemView.findViewById(R.id.tv_anchor);
            iv_isLive = itemView.findViewById(R.id.iv_isLive);
            btn_plan_count = itemView.findViewById(R.id.btn_plan_count);
            timelyData = itemView.findViewById(R.id.timelyData);
            footBallLayout = itemView.findViewById(R.id.footBallLayout);
            baskBallLayout = itemView.findViewById(R.id.baskBallLayout);
            HomeSelectOne = itemView.findViewById(R.id.HomeSelectOne);
            HomeSelectTwo = itemView.findViewById(R.id.HomeSelectTwo);
            HomeSelectThree = itemView.findViewById(R.id.HomeSelectThree);
            HomeSelectFour = itemView.findViewById(R.id.HomeSelectFour);
            HomeAddTimeScore = itemView.findViewById(R.id.HomeAddTimeScore);
            HomeTotalScore = itemView.findViewById(R.id.HomeTotalScore);
            AwaySelectOne = itemView.findViewById(R.id.AwaySelectOne);
            AwaySelectTwo = itemView.findViewById(R.id.AwaySelectTwo);
            AwaySelectThree = itemView.findViewById(R.id.AwaySelectThree);
            AwaySelectFour = itemView.findViewById(R.id.AwaySelectFour);
            AwayAddTimeScore = itemView.findViewById(R.id.AwayAddTimeScore);
            AwayTotalScore = itemView.findViewById(R.id.AwayTotalScore);
            HomeFoulCount = itemView.findViewById(R.id.HomeFoulCount);
            AwayFoulCount = itemView.findViewById(R.id.AwayFoulCount);
            HomePauseCount = itemView.findViewById(R.id.HomePauseCount);
            AwayPauseCount = itemView.findViewById(R.id.AwayPauseCount);
            HomeThreePointCount = itemView.findViewById(R.id.HomeThreePointCount);
            AWayThreePointCount = itemView.findViewById(R.id.AWayThreePointCount);
            HomeThreePointCountProgress = itemView.findViewById(R.id.HomeThreePointCountProgress);
            HomeTwoPointCount = itemView.findViewById(R.id.HomeTwoPointCount);
            AwayTwoPointCount = itemView.findViewById(R.id.AwayTwoPointCount);
            HomeTwoPointCountProgress = itemView.findViewById(R.id.HomeTwoPointCountProgress);
            HomePenaltyCount = itemView.findViewById(R.id.HomePenaltyCount);
            AwayPenaltyCount = itemView.findViewById(R.id.AwayPenaltyCount);
            HomePenaltyCountProgress = itemView.findViewById(R.id.HomePenaltyCountProgress);
            HomePenaltyHitRateCount = itemView.findViewById(R.id.HomePenaltyHitRateCount);
            AwayPenaltyHitRateCount = itemView.findViewById(R.id.AwayPenaltyHitRateCount);
            HomePenaltyHitRateCountProgress = itemView.findViewById(R.id.HomePenaltyHitRateCountProgress);
            homeOffensiveCount = itemView.findViewById(R.id.homeOffensiveCount);
            awayOffensiveCount = itemView.findViewById(R.id.awayOffensiveCount);
            homeOffensiveCountProgress = itemView.findViewById(R.id.homeOffensiveCountProgress);
            homeDangerOffensiveCount = itemView.findViewById(R.id.homeDangerOffensiveCount);
            awayDangerOffensiveCount = itemView.findViewById(R.id.awayDangerOffensiveCount);
            homeDangerOffensiveCountProgress = itemView.findViewById(R.id.homeDangerOffensiveCountProgress);
            homeBallPossessionCount = itemView.findViewById(R.id.homeBallPossessionCount);
            awayBallPossessionCount = itemView.findViewById(R.id.awayBallPossessionCount);
            homeBallPossessionCountProgress = itemView.findViewById(R.id.homeBallPossessionCountProgress);
            homeCornerCount = itemView.findViewById(R.id.homeCornerCount);
            awayCornerCount = itemView.findViewById(R.id.awayCornerCount);
            homeRedCount = itemView.findViewById(R.id.homeRedCount);
            awayRedCount = itemView.findViewById(R.id.awayRedCount);
            homeYellowCount = itemView.findViewById(R.id.homeYellowCount);
            awayYellowCount = itemView.findViewById(R.id.awayYellowCount);
            homeShotsOnGoalCount = itemView.findViewById(R.id.homeShotsOnGoalCount);
            awayShotsOnGoalCount = itemView.findViewById(R.id.awayShotsOnGoalCount);
            homeShotsOnGoalCountProgress = itemView.findViewById(R.id.homeShotsOnGoalCountProgress);
            homeShotsOnGoalOutSideCount = itemView.findViewById(R.id.homeShotsOnGoalOutSideCount);
            awayShotsOnGoalOutSideCount = itemView.findViewById(R.id.awayShotsOnGoalOutSideCount);
            homeShotsOnGoalOutSideCountProgress = itemView.findViewById(R.id.homeShotsOnGoalOutSideCountProgress);
            showLivingScore = itemView.findViewById(R.id.showLivingScore);
        }
    }


    //获取篮球比赛实时数据接口
    private void get_basketball_match_live_score_odd_data_app(String matchId, EventList info) {
        // Fetches basketball live data for one match id. The callback is kept in onSuccess and
        // updates only the EventList passed in.
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String str) {
                // Parses the reply into a NetJsonBean through a Gson TypeToken, needed because
                // generic type arguments are erased at runtime. When the reply is marked
                // successful, its bean is stored on the row and every row is refreshed. Otherwise
                // nothing changes.
                NetJsonBean<BasketballMatchBean> basketballMatchBeanNetJsonBean =
                        (NetJsonBean<BasketballMatchBean>) GsonTool.json2Bean(str, new TypeToken<NetJsonBean<BasketballMatchBean>>() {
                        }.getType());
                if (basketballMatchBeanNetJsonBean.isSuccess()) {
                    BasketballMatchBean basketballMatchBean = basketballMatchBeanNetJsonBean.getData();
                    info.setBasketballMatchBean(basketballMatchBean);
                    //刷新
                    notifyDataSetChanged();

                }

            }

            @Override
            public void onFault(String str) {

                // Shows the failure message as a long toast. The toggle flag was already flipped
                // by the tap.
                ToastUtils.showLong(str);
            }
        });

        // Sends the request with the data id as a string; the reply arrives through the callback
        // built above.
        mAnchorImpl.get_basketball_match_live_score_odd_data_app(matchId,  onSuccess);

    }
    //获取足球直播的信息
    private void get_football_match_live_score_odd_data_app(String matchId, EventList info) {
        // Football counterpart of the basketball fetch: same parsing and refresh, but it stores a
        // FootballMatchBean and keeps its callback in footOnSuccess.
        footOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String str) {
                NetJsonBean<FootballMatchBean> basketballMatchBeanNetJsonBean =
                        (NetJsonBean<FootballMatchBean>) GsonTool.json2Bean(str, new TypeToken<NetJsonBean<FootballMatchBean>>() {
                        }.getType());
                if (basketballMatchBeanNetJsonBean.isSuccess()) {
                    FootballMatchBean footballMatchBean = basketballMatchBeanNetJsonBean.getData();
                    info.setFootballMatchBean(footballMatchBean);
                    //刷新
                    notifyDataSetChanged();

                }

            }

            @Override
            public void onFault(String str) {

                ToastUtils.showLong(str);
            }
        });
        // Sends the football request; the reply arrives through footOnSuccess.
        mAnchorImpl.get_football_match_live_score_odd_data_app(matchId,  footOnSuccess);

    }

    /**
     * Runs on the main thread, so the notifyDataSetChanged below is called on the thread
     * RecyclerView requires. Only message id 158 is handled, and its payload is cast to a list of
     * MatchLiveSoreData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent messageEvent) {

        if (messageEvent.getMsgId() == 158) {
            List<MatchLiveSoreData> matchLiveSoreDataList = (List<MatchLiveSoreData>) messageEvent.getObjectData();

            if(matchLiveSoreDataList==null){
                return ;
            }

            // Every event is checked against every update by comparing the event's data id with
            // the update's match id. A match copies the time, status and both scores. If several
            // updates share an id, they are applied in list order, so the last one wins.
            for (EventList eventListEvent : eventList) {
                ReserveEventInfo reserveEventInfo = eventListEvent.getEventInfo();

                for (MatchLiveSoreData matchLiveSoreData : matchLiveSoreDataList) {

                    if(reserveEventInfo.getDataId()==matchLiveSoreData.getMatchId()){
                        reserveEventInfo.setMatchTime(matchLiveSoreData.getMatchTime());
                        reserveEventInfo.setMatchStatus(matchLiveSoreData.getMatchStatus());
                        reserveEventInfo.setHomeTeamScore(matchLiveSoreData.getHomeTeamScore());
                        reserveEventInfo.setAwayTeamScore(matchLiveSoreData.getAwayTeamScore());

                    }
                }
            }

            // One refresh covers the whole batch, even when no event matched.
            notifyDataSetChanged();
        }
    }

    /**
     * Releases the registration made in the constructor. Until this is called, EventBus keeps the
     * adapter, and through it the context, referenced.
     */
    public void unregisterEvent() {
        EventBus.getDefault().unregister(this);
    }
}
