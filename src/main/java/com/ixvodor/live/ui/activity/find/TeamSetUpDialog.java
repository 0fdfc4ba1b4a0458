/*
 * Dialog that acts on one team passed in through newInstance: it toggles the team's home-team
 * setting or sends a follow request of type 0 for its id. Each request replaces and disposes its
 * earlier OnSuccess. Any response, success or fault, dismisses the dialog. A successful response
 * posts MessageEvent(135) and calls TeamSetUpDialogListener.onComplete. onDismiss disposes both
 * pending callbacks.
 */
package com.ixvodor.live.ui.activity.find;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.TeamBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TeamSetUpDialog extends DialogFragment implements View.OnClickListener {

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private View view;
    private TextView title,setUpHomeTeamText;
    private FrameLayout setUpHomeTeam;
    private FrameLayout setUpFollow;

    private Context mContext;
    private TeamBean teamBean;

    private OnSuccess setHomeTeamOnSuccess;
    private OnSuccess attentionTeamOnSuccess;

    public TeamSetUpDialog() {}

    /**
     * The team travels in the arguments Bundle, so it is still available when the framework
     * recreates the fragment; TeamBean has to be Serializable for putSerializable.
     */
    public static TeamSetUpDialog newInstance(TeamBean teamBean) {
        TeamSetUpDialog dialog = new TeamSetUpDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("teamBean",teamBean);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window setup runs here, so getDialog() must be non-null, which means this fragment has
        // to be shown as a dialog rather than embedded.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams.gravity = Gravity.CENTER;// 设置居中
        // Width is 72% of the screen width, truncated by the cast: e.g. 1080 px gives 777.6, so
        // 777.
        layoutParams.width = (int) (dm.widthPixels * 0.72);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        view = inflater.inflate(R.layout.dialog_team_set_up, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The team is read only after the view exists; without arguments teamBean stays null and
        // initView leaves the title and button text unset.
        Bundle bundle = this.getArguments();
        if(bundle != null){
            teamBean = (TeamBean) bundle.getSerializable("teamBean");
        }
        initView();
    }

    private void initView(){
        // Both request callbacks use this activity context for their toasts.
        mContext = getActivity();
        title = view.findViewById(R.id.title);
        setUpHomeTeam = view.findViewById(R.id.setUpHomeTeam);
        setUpHomeTeamText = view.findViewById(R.id.setUpHomeTeamText);
        setUpFollow = view.findViewById(R.id.setUpFollow);
        setUpHomeTeam.setOnClickListener(this);
        setUpFollow.setOnClickListener(this);
        if(teamBean != null){
            title.setText(String.format("请为“%s”选择以下设置",teamBean.getTeam()));
            // hostTeam 1 shows the cancel text with selected false; any other value shows the set
            // text with selected true.
            if(teamBean.getHostTeam() == 1){
                setUpHomeTeamText.setText("取消主队");
                setUpHomeTeamText.setSelected(false);
            }else {
                setUpHomeTeamText.setText("设为主队");
                setUpHomeTeamText.setSelected(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.setUpFollow://关注
                attentionTeam();
                break;
            case R.id.setUpHomeTeam://设为主队(设置球队)type:0-取消主队；1-设为主队，id：球队ID
                setHomeTeam();
                break;
        }
    }

    private void setHomeTeam(){
        if(setHomeTeamOnSuccess != null){
            setHomeTeamOnSuccess.dispose();
        }
        Map<String, Object> paramsMap = new HashMap<>();
        // Worked case: hostTeam 1 sends type 0, while 0 or any other value sends type 1.
        paramsMap.put("type", teamBean.getHostTeam() == 1? 0 : 1);
        paramsMap.put("id", teamBean.getId());

        setHomeTeamOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // Dismissed before parsing, so the dialog closes whether or not the response
                // reports success.
                dismiss();
                NetJsonBean<Object> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<Object>>() {}.getType());
                if (netJsonBean.isSuccess()) {
                    EventBus.getDefault().post(new MessageEvent(135));
                    // teamBean is not updated after the request, so this checks the state before
                    // the tap: only a team that was hostTeam 0 gets the toast, and a team that was
                    // 1 and was cleared does not.
                    if(teamBean.getHostTeam() == 0) {
                        Toast.makeText(mContext,"已设为主队", Toast.LENGTH_SHORT).show();
                    }
                    if(mListener != null) mListener.onComplete();
                }
            }
            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext,errorMsg, Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
        mAnchorImpl.setHomeTeam(paramsMap, setHomeTeamOnSuccess);
    }

    /**
     * 关注球队
     * id:需要操作的球队ID
     */
    private void attentionTeam(){
        if(attentionTeamOnSuccess != null){
            attentionTeamOnSuccess.dispose();
        }
        Map<String, Object> paramsMap = new HashMap<>();
        // Always type 0 with one team id, unlike TeamListView, which sends type 1 with a
        // comma-separated list.
        paramsMap.put("type", 0);
        paramsMap.put("id", teamBean.getId());

        attentionTeamOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                dismiss();
                NetJsonBean<Object> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<Object>>() {}.getType());
                if (netJsonBean.isSuccess()) {
                    EventBus.getDefault().post(new MessageEvent(135));
                    if(mListener != null) mListener.onComplete();
                }
            }
            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext,errorMsg, Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
        mAnchorImpl.attentionTeam(paramsMap, attentionTeamOnSuccess);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after any dismissal, including the ones inside the callbacks, so neither request
        // outlives the dialog.
        if(setHomeTeamOnSuccess != null) setHomeTeamOnSuccess.dispose();
        if(attentionTeamOnSuccess != null) attentionTeamOnSuccess.dispose();
    }

    /**
     * TeamListView sets this to call its own onRefreshData after a successful change.
     */
    public interface TeamSetUpDialogListener{
        void onComplete();
    }
    private TeamSetUpDialogListener mListener;
    public void setTeamSetUpDialogListener(TeamSetUpDialogListener listener){
        this.mListener = listener;
    }
}
