/*
 * Shows the room's mic seats in a four-column grid and turns a seat tap into an action chosen by
 * the user's role and the seat's status. Owners and managers get invite dialogs for seats with
 * status 0 or any status other than 1. Other users get a lock message for status 0, or an up-seat
 * attempt gated by the room's mic access mode. Status 1 opens the occupant's head dialog for every
 * user. The grid is backed by seatList, which the owner fills through setData and setItemData and
 * then redraws through the notify methods, but seat taps are resolved against the room manager's
 * mic list.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.dialog.LoadingDialog;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ClickUtil;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.VoiceRoomActivity;
import com.beltavo.voicesdk.adapter.SeatGridAdapter;
import com.beltavo.voicesdk.dialog.HeadClickDialog;
import com.beltavo.voicesdk.dialog.InviteUpSeatDialog;
import com.beltavo.voicesdk.dialog.VoiceConnectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 麦位页面
 */
public class SeatView extends FrameLayout {

    RecyclerView rvMicControl;
    private FragmentActivity fragmentActivity;
    private SeatGridAdapter mSeatAdapter;
    private List<MicListInfo.MicDataListBean> seatList = new ArrayList<>();

    Context mContext;

    public SeatView(Context context) {
        super(context);
        init(context);
    }

    public SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The context must be a FragmentActivity, or construction throws.
        fragmentActivity = (FragmentActivity) context;
        // The layout is inflated without a parent and then added, so the layout root's own layout_
        // attributes are not applied.
        View verticalView = LayoutInflater.from(context).inflate(R.layout.view_gridview_vs, null);
        rvMicControl = verticalView.findViewById(R.id.rv_grid);
        rvMicControl.setLayoutManager(new GridLayoutManager(context, 4));
        mSeatAdapter = new SeatGridAdapter(seatList);
        rvMicControl.setAdapter(mSeatAdapter);
        mSeatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are dropped whenever ClickUtil.hasExecute returns false.
                if (!ClickUtil.hasExecute()) return;

                upSeat(position);
            }
        });

        addView(verticalView);
    }


    /**
     * Returns when the manager's mic list is empty. Otherwise position must be a valid index into
     * that list, not into seatList.
     */
    private void upSeat(int position) {
        if (VoiceRoomManage.getInstance().getMicList().size() == 0) return;
        MicListInfo.MicDataListBean micDataListBean = (MicListInfo.MicDataListBean) VoiceRoomManage.getInstance().getMicList().get(position);
        int status = micDataListBean.getMicLocationStatus();
        String userId = micDataListBean.getId();
        if (VoiceRoomManage.getInstance().isHouseOwner() || VoiceRoomManage.getInstance().isManager()) {
            if (status == 0) {
                InviteUpSeatDialog inviteUpSeatDialog = new InviteUpSeatDialog(2, position);
                inviteUpSeatDialog.show(fragmentActivity.getSupportFragmentManager(), "SeatView");
            } else if (status == 1) {
                showClickHead(userId, position);
            } else {
                InviteUpSeatDialog inviteUpSeatDialog = new InviteUpSeatDialog(1, position);
                inviteUpSeatDialog.show(fragmentActivity.getSupportFragmentManager(), "SeatView");
            }
        } else {
            if (status == 0) {
                ToastUtils.toastS("麦位已锁");
            } else if (status == 1) {
                showClickHead(userId, position);
            } else {
                // The lines from here cover a status that is neither 0 nor 1. A guest stops here.
                if(LoginManager.getInstance().isGuestAndLogin(mContext))return;

                int positionByUserId = VoiceRoomManage.getInstance().getPositionByUserId(LoginManager.getInstance().getVoiceUserInfo().getId());
                // A user who already has a position skips the mic access check and gets the
                // up-seat command at once.
                if (positionByUserId != -1) {
                    sendUpSeatCmd(position);
                    return;
                }

                VoiceRoomResp voiceRoomInfo = VoiceRoomManage.getInstance().getRoomInfo();
                int micAccess;
                if (voiceRoomInfo != null) {
                    micAccess = voiceRoomInfo.getMicAccess();
                } else {
                    // Without room info the mode falls back to 1, direct up-seat. Modes other than
                    // 1, 2 or 3 do nothing.
                    micAccess = 1;
                }
                if (micAccess == 1) {
                    sendUpSeatCmd(position);
                } else if (micAccess == 2) {
                    getApplyMicAccess(position);
                } else if (micAccess == 3) {
                    VoiceConnectDialog connectDialog = new VoiceConnectDialog();
                    connectDialog.show(fragmentActivity.getSupportFragmentManager(), "VoiceConnectDialog");
                }
            }
        }
    }

    /**
     * Both callbacks only close the loading dialog and swallow any exception from dismiss, so no
     * outcome is reported here.
     */
    private void sendUpSeatCmd(int position) {
        String userId = LoginManager.getInstance().getVoiceUserInfo().getId();
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(((FragmentActivity)mContext).getSupportFragmentManager(), "sendCmd");
        VoiceRoomManage.getInstance().sendCmd(3, position, userId, new OnDataListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onError(ApiHttpException e) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception ignored) {

                }
            }
        });
    }

    /**
     * Asks the server whether the user may take a seat. true sends the up-seat command; false
     * shows a toast telling the user to get diamonds first. A request error shows its message.
     */
    private void getApplyMicAccess(int position) {
        HttpRequest.getApiImpl().getApplyMicAccess(VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            sendUpSeatCmd(position);
                        } else {
                            ToastUtils.toastS("你暂无上麦权限，请先去兑换钻石");
                        }
                    }
                });
    }

    private void showClickHead(String selectedUserId, int index) {
        HeadClickDialog headClickDialog = new HeadClickDialog(selectedUserId);
        headClickDialog.show(fragmentActivity.getSupportFragmentManager(), VoiceRoomActivity.class.getName());
    }

    /**
     * Replaces the list contents in place, so the adapter keeps its reference. Nothing is redrawn
     * until notifyDataSetChanged is called.
     */
    public void setData(List<MicListInfo.MicDataListBean> data) {
        seatList.clear();
        seatList.addAll(data);
    }


    /**
     * index must be within seatList or set throws; call notifyItemChanged afterwards to redraw.
     */
    public void setItemData(MicListInfo.MicDataListBean micDataBean, int index) {
        seatList.set(index, micDataBean);
    }

    public void notifyDataSetChanged() {
        mSeatAdapter.notifyDataSetChanged();
    }

    public void notifyItemChanged(int index) {
        mSeatAdapter.notifyItemChanged(index);
    }

    public void notifyItemChangedByUid(String uid, boolean isMicOrHorn) {
        // One is subtracted from the user's position, for example 3 gives item 2. A -1 (unknown
        // user) or a 0 gives a negative index, and no update is made.
        int index = VoiceRoomManage.getInstance().getPositionByUserId(uid) - 1;
        if (index >= 0 && isMicOrHorn) {
            // The payload makes this a partial item update instead of a full rebind.
            mSeatAdapter.notifyItemChanged(index, "show animation");
        }
    }
}
