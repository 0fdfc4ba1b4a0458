/*
 * Shows a popup menu that lets a circle owner or manager recommend, feature or delete a post. The
 * constructor inflates the layout, and initView hides the buttons that do not apply to the given
 * PostDetails. Each button opens a ConfirmDialog; confirming sends the post id, circle id and an
 * operation code (1 recommend, 2 feature, 3 delete) through AnchorImpl.circle_owner_operate while
 * a loading dialog is shown. On success it posts MessageEvent 105 and then either asks the host
 * PostDetailsActivity to reload the post or finishes the host activity; the popup is dismissed
 * after every reply.
 */
package com.ixvodor.live.ui.circle;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.ConfirmDialog;
import com.ixvodor.live.dialog.LoadingProgressDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.PostDetails;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CircleDetailsMenuPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mPopView;
    private TextView postRecommendBtn;
    private TextView postSelectedBtn;
    private TextView postDeleteBtn;

    private LoadingProgressDialog dialog;
    /**
     * Callback of the latest request; circleOwnerOperate disposes the previous one before a new
     * request replaces it.
     */
    private OnSuccess onSuccess;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private PostDetails postDetails;

    /**
     * postDetails may be null; then initView keeps the layout's default visibility and confirming
     * an action sends no request.
     */
    public CircleDetailsMenuPopupWindow(Context context, PostDetails postDetails) {
        super(context);
        this.mContext = context;
        this.postDetails = postDetails;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.popup_window_circle_details_menu, null);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(this.mPopView);
        //设置popupwindow的window为不获取焦点，
        // 如果窗体中没有任何选中的组件，则按钮事件无法监听,因此要设置其为true
        this.setFocusable(true);
        this.setTouchable(true);
        // 设置点击窗体外边窗体消失
        this.setOutsideTouchable(true);

        // A background drawable is set together with outside-touchable so that a tap outside the
        // window can dismiss it.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setOnDismissListener(() -> {
        });
        initView();
    }

    private void initView() {
        postRecommendBtn = mPopView.findViewById(R.id.postRecommendBtn);
        postSelectedBtn = mPopView.findViewById(R.id.postSelectedBtn);
        postDeleteBtn = mPopView.findViewById(R.id.postDeleteBtn);

        postRecommendBtn.setOnClickListener(this);
        postSelectedBtn.setOnClickListener(this);
        postDeleteBtn.setOnClickListener(this);

        // Owners see Recommend only while recommendFlag is not 1, and managers never see it; other
        // roles keep the layout default. Feature is hidden for a pinned post (isTop 1) or one
        // already featured. Example: owner, recommendFlag 0, isTop 1 gives Recommend visible and
        // Feature gone. Delete is never changed here.
        if (postDetails != null && postDetails.getCircleInfo() != null && postDetails.getPostInfo() != null) {
            // 圈主
            if (postDetails.getCircleInfo().getIsOwner() == 1) {
                // 推荐
                postRecommendBtn.setVisibility(postDetails.getPostInfo().getRecommendFlag() == 1 ? View.GONE : View.VISIBLE);
            } else if (postDetails.getCircleInfo().getIsManager() == 1) {
                // 管理员不显示推荐
                postRecommendBtn.setVisibility(View.GONE);
            }
            // 是否置顶 , 置顶的贴不能精选
            if (postDetails.getPostInfo().getIsTop() == 1) {
                postSelectedBtn.setVisibility(View.GONE);
            } else {
                postSelectedBtn.setVisibility(postDetails.getPostInfo().getIsSelected() == 1 ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each button maps to an operation code that is sent unchanged as "type" and also chooses
        // the success follow-up.
        switch (v.getId()) {
            case R.id.postRecommendBtn:
                // 推荐
                showConfirmDialog("确定将该帖设置为推荐吗？", 1);
                break;
            case R.id.postSelectedBtn:
                // 精选
                showConfirmDialog("确定将该帖设置为精选吗？", 2);
                break;
            case R.id.postDeleteBtn:
                // 删除
                showConfirmDialog("确定删除该帖吗？", 3);
                break;
        }
    }

    /**
     * The request is sent only from onConfirm; cancelling leaves the popup open and sends nothing.
     */
    private void showConfirmDialog(String content, int operationType) {
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "提示", content);
        confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                circleOwnerOperate(operationType);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.showDialog();
    }

    private void circleOwnerOperate(int operationType) {
        // Any earlier callback is disposed first, so a repeated confirm leaves only one live reply
        // handler.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        // If the post or circle info is missing, nothing happens and no loading dialog is shown.
        if (postDetails != null && postDetails.getCircleInfo() != null && postDetails.getPostInfo() != null) {
            showLoadingDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("circlePostId", postDetails.getPostInfo().getPostId());
            map.put("circleId", postDetails.getCircleInfo().getCircleId());
            map.put("type", operationType);
            onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(String json) {
                    dismissLoadingDialog();
                    NetJsonBean<Object> netJsonBean = (NetJsonBean<Object>) GsonTool.json2Bean(json,
                            new TypeToken<NetJsonBean<Object>>() {
                            }.getType());
                    // The host context is cast to PostDetailsActivity for codes 1 and 2 and to
                    // FragmentActivity for code 3, so the popup must be created with such an
                    // activity.
                    if (netJsonBean.isSuccess() && mContext != null) {
                        EventBus.getDefault().post(new MessageEvent(105));
                        // 1推荐 2精选 3删除
                        if (operationType == 1) {
                            // 请求帖子详情
                            ((PostDetailsActivity) mContext).get_circle_post_info();
                        } else if (operationType == 2) {
                            // 请求帖子详情
                            ((PostDetailsActivity) mContext).get_circle_post_info();
                        } else if (operationType == 3) {
                            // 关闭当前页面
                            ((FragmentActivity) mContext).finish();
                        }
                    } else {
                        Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    // Dismissed after both the success and the toast branch, so the menu never
                    // stays open once a reply arrives.
                    dismiss();
                }

                @Override
                public void onFault(String errorMsg) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    dismissLoadingDialog();
                    dismiss();
                }
            });
            mAnchorImpl.circle_owner_operate(map, onSuccess);
        }
    }

    /**
     * Any previous loading dialog is closed first, so repeated calls do not stack dialogs.
     */
    public void showLoadingDialog() {
        dismissLoadingDialog();
        dialog = new LoadingProgressDialog(mContext, R.style.LoadingProgressDialog2);
        dialog.createDialog();
        dialog.showDialog();
    }

    public void dismissLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
