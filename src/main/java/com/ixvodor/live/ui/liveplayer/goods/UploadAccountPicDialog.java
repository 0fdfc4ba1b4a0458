/*
 * A dialog that lets the user pick one image, preview it and upload it for the order number passed
 * to newInstance. newInstance stores the order number in the fragment arguments. onCreateView
 * sizes the window and inflates the layout, and onViewCreated then reads the order number and
 * wires the click handlers. Tapping the picture area opens the image picker; the picker's result
 * arrives in onActivityResult, which records the path and shows a preview. The confirm button
 * sends the file through AnchorImpl. A successful reply posts an EventBus event and closes the
 * dialog, and the pending request callback is disposed on a new upload and on dismiss.
 */
package com.ixvodor.live.ui.liveplayer.goods;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.LoadingProgressDialog;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.UploadPicBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.PictureSelectorUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadAccountPicDialog extends DialogFragment implements View.OnClickListener {

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private Context mContext;
    /**
     * 上传请求回调
     */
    private OnSuccess onSuccess;
    private String orderNo;
    /**
     * Holds the picker's current selection. It is passed to the picker when it opens, refilled
     * from the picker's result and emptied when the user removes the image.
     */
    private List<LocalMedia> selectImgList = new ArrayList<>();
    /**
     * A null or empty value means no image is chosen. The confirm button refuses to upload in that
     * state, and a tap on picView either opens the picker or clears the image depending on this
     * value.
     */
    private String imgPath = null;
    /**
     * Holds only the most recently created loading dialog, because showLoadingDialog replaces it
     * on every call.
     */
    private LoadingProgressDialog dialog;
    private View view;
    private ImageView closeBtn;
    private CardView picView;
    private ImageView picImage;
    private ImageView addBtn;
    private ImageView deleteBtn;
    private TextView okBtn;
    private TextView cancelBtn;

    public UploadAccountPicDialog() {

    }

    /**
     * The order number goes into the arguments Bundle under "orderNo", and onViewCreated reads it
     * back from there.
     */
    public static UploadAccountPicDialog newInstance(String orderNo) {
        UploadAccountPicDialog dialog = new UploadAccountPicDialog();
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        lp.gravity = Gravity.CENTER;
        // The width is 85% of the screen, truncated to an int; for example, a 1080 px wide screen
        // gives a 918 px wide dialog. The height follows the content.
        lp.width = (int) (d.widthPixels * 0.85); // 宽度为屏幕的85%
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        view = inflater.inflate(R.layout.dialog_upload_account_pic, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, orderNo stays null and is still passed to the upload call.
            orderNo = bundle.getString("orderNo");
        }
        // initView looks up child views through the view field assigned in onCreateView, so it
        // must run after onCreateView.
        initView();
    }

    private void initView() {
        mContext = getActivity();

        closeBtn = view.findViewById(R.id.closeBtn);
        picView = view.findViewById(R.id.picView);
        picImage = view.findViewById(R.id.picImage);
        addBtn = view.findViewById(R.id.addBtn);
        deleteBtn = view.findViewById(R.id.deleteBtn);
        okBtn = view.findViewById(R.id.okBtn);
        cancelBtn = view.findViewById(R.id.cancelBtn);

        closeBtn.setOnClickListener(this);
        // addBtn and deleteBtn get no listeners; both adding and removing the image go through the
        // click on picView.
        picView.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.okBtn) {
            if (TextUtils.isEmpty(imgPath)) {
                ToastUtils.showShort("请上传平台个人中心账号截图");
                return;
            }
            uploadAccountImage();
        } else if (id == R.id.closeBtn || id == R.id.cancelBtn) {
            dismiss();
        } else if (id == R.id.picView) {
            if (TextUtils.isEmpty(imgPath)) {
                // The picker is started from this fragment, so its result returns to this
                // fragment's onActivityResult under request code 188.
                PictureSelectorUtil.selectImageFragment(this, selectImgList, false, 1, 188);
            } else {
                // Resets all selection state and swaps the icons back, so the next tap on picView
                // opens the picker again.
                imgPath = null;
                selectImgList.clear();
                picImage.setImageResource(0);
                addBtn.setVisibility(View.VISIBLE);
                deleteBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked. Any result under 188 replaces the previous selection
        // before the new items are read.
        if (requestCode == 188) {
            selectImgList.clear();
            selectImgList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectImgList != null && selectImgList.size() > 0) {
                // Only the first selected item is used.
                LocalMedia media = selectImgList.get(0);
                // The compressed file is preferred when the picker produced one; otherwise the
                // original path is used.
                if (media.isCompressed()) {// 判断是否压缩过
                    imgPath = media.getCompressPath();
                } else {
                    imgPath = media.getPath();
                }
                GlideUtil.setImg(mContext, imgPath, picImage, -1);
                addBtn.setVisibility(View.GONE);
                deleteBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 上传账号截图
     */
    private void uploadAccountImage() {
        // Any earlier callback is disposed before a new one is created, so repeated taps on
        // confirm leave only the latest request's callback in the field.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        showLoadingDialog();
        File imgFile = new File(imgPath);
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String object) {
                dismissLoadingDialog();
                UploadPicBean uploadPicBean = (UploadPicBean) GsonTool.json2Bean(object, new TypeToken<UploadPicBean>() {
                }.getType());
                // If the reply parses but does not report success, the loading dialog closes, the
                // dialog stays open and no message is shown.
                if (uploadPicBean.isSuccess()) {
                    // Broadcasts MessageEvent 144 to EventBus subscribers so they can react to the
                    // upload.
                    EventBus.getDefault().post(new MessageEvent(144));
                    ToastUtils.showShort("上传成功");
                    dismiss();
                }
            }

            @Override
            public void onFault(String data) {
                dismissLoadingDialog();
                Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
            }
        });
        // Sends the order number and the chosen file; the reply arrives through onSuccess or
        // onFault.
        mAnchorImpl.uploadAccountImage(orderNo, imgFile, onSuccess);
    }

    /**
     * dialog 关闭时释放上传请求
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the dismiss that follows a successful upload.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }

    public void showLoadingDialog() {
        // A new loading dialog is created on each call instead of reusing the previous one.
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
