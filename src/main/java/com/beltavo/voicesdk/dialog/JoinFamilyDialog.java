/*
 * Offers the user the chance to join the current room's family. show(FragmentManager) fetches the
 * join price and writes it onto the confirm button, and pressing the button sends joinFamily with
 * the room id. A join error with code 10002 opens a recharge prompt, and any other error is shown
 * as a toast. show(FragmentActivity) saves the activity, so the price request, when it runs, shows
 * its loading dialog through that activity instead of the manager.
 */
package com.beltavo.voicesdk.dialog;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.JoinFamilyPrice;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;

public class JoinFamilyDialog extends BaseDialogFragment {
    private ImageView closeJoinFamily;
    private TextView modifyFamilyNameConfirm;
    /**
     * Set only in show(FragmentActivity, ...); when set, getJoinFamilyPrice shows its loading
     * dialog through it.
     */
    private FragmentActivity fragmentActivity;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_join_family_vs;
    }

    @Override
    protected void initView(View view) {
        closeJoinFamily = view.findViewById(R.id.closeJoinFamily);
        modifyFamilyNameConfirm = view.findViewById(R.id.modifyFamilyNameConfirm);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        closeJoinFamily.setOnClickListener(v -> dismiss());
        modifyFamilyNameConfirm.setOnClickListener(v -> joinFamily());
    }

    /**
     * 加入家族
     */
    private void joinFamily() {
        // The loading dialog is dismissed in both onError and onNext, so each outcome clears it.
        showLoadingDialog();
        HttpRequest.getApiImpl().joinFamily(VoiceRoomManage.getInstance().getRoomId()).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult()).subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        // Code 10002 brings up the recharge prompt instead of a toast, and the
                        // join dialog stays open.
                        if ("10002".equals(e.getErrorCode())) {
                            showExchangeDialog();
                        } else {
                            ToastUtils.toastS(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        dismissLoadingDialog();
                        ToastUtils.toastS("加入家族成功!");
                        // The dialog closes only after a successful join, so a failed attempt can
                        // be retried.
                        dismiss();
                    }
                });
    }

    /**
     * 余额不足时提示充值
     */
    private void showExchangeDialog() {
        // Shown with the child fragment manager, so the prompt belongs to this dialog; the right
        // button hands off to the exchange-coin callback.
        new DefHintDialog.DefHintBuilder().content("账户余额不足，请立即充值！").leftButtonText("算了")
                .rightButtonText("立即充值")
                .onRightButtonClickListener(v -> {
                    CallbackManager.getInstance().callExchangeCoin(getContext());
                    return false;
                }).build().show(getChildFragmentManager(), "Exchange");
    }

    /**
     * Loads the sale price shown on the confirm button; the manager is used only when no activity
     * was saved.
     */
    private void getJoinFamilyPrice(FragmentManager manager) {
        if (fragmentActivity != null) {
            showLoadingDialog(fragmentActivity);
        } else {
            showLoadingDialog(manager);
        }
        HttpRequest.getApiImpl().getJoinFamilyPrice().compose(RxUtils.handleResult()).compose(RxUtils.rxSchedulerHelper()).subscribe(new HttpSubscriber<JoinFamilyPrice>() {
            @Override
            protected void onError(ApiHttpException e) {
                ToastUtils.toastS(e.getMessage());
                dismissLoadingDialog();
                // A failed price request closes the whole join dialog, not only the loading
                // indicator.
                dismiss();
            }

            @Override
            public void onNext(JoinFamilyPrice joinFamilyPrice) {
                dismissLoadingDialog();
                if (joinFamilyPrice != null) {
                    // %d needs an integer sale price; for example 100 gives "限时特价：100红钻". A null
                    // response leaves the button text unchanged.
                    modifyFamilyNameConfirm.setText(String.format("限时特价：%d红钻", joinFamilyPrice.getSalePrice()));

                }
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // The price request starts only after super.show, and its result is written into
        // modifyFamilyNameConfirm.
        getJoinFamilyPrice(manager);
    }

    @Override
    public void show(FragmentActivity fragmentActivity, String tag) {
        this.fragmentActivity = fragmentActivity;
        super.show(fragmentActivity, tag);
    }

    @Override
    public Rect setPadding() {
        // 40dp of padding on the left and right.
        return new Rect(SizeUtils.dp2px(40), 0, SizeUtils.dp2px(40), 0);
    }

    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }
}
