/*
 * Pops up a centered wrap-content dialog showing an image loaded from the bannerImageInfo
 * argument. Tapping the image opens the registration screen; the close button dismisses the
 * dialog. onCreateView styles the dialog that DialogFragment already created and inflates the
 * layout into the view field. onViewCreated then hands that field to initView before loading the
 * image.
 */
package com.ixvodor.live.ui.liveplayer.choice;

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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvodor.live.R;
import com.ixvodor.live.ui.activity.login.RegisteredActivity;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;

public class NewUserGiftBagDialog extends DialogFragment {

    private View view;
    private Context mContext;
    private ImageView giftBagImage;
    private String bannerImageInfo;
    private ImageView closeBtn;

    public static NewUserGiftBagDialog newInstance(String bannerImageInfo) {
        NewUserGiftBagDialog fragment = new NewUserGiftBagDialog();
        Bundle bundle = new Bundle();
        bundle.putString("bannerImageInfo", bannerImageInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both outside touches and the back key cancel this dialog.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        wlp.gravity = Gravity.CENTER;
        wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        // Stored in the field because initView looks up its children through it rather than
        // through the parameter.
        view = inflater.inflate(R.layout.dialog_new_user_gift_bag, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and mContext are bound first because the image load below needs giftBagImage and
        // mContext.
        initView();
        if (getArguments() != null) {
            bannerImageInfo = getArguments().getString("bannerImageInfo");
            // Loads the URL string into giftBagImage through GlideUtil, with
            // R.mipmap.default_video as the resource argument.
            GlideUtil.setImg(mContext, bannerImageInfo, giftBagImage, R.mipmap.default_video);
        } else {
            // Without arguments there is no image to show, so the dialog closes.
            dismiss();
        }
    }

    private void initView() {
        mContext = getActivity();
        giftBagImage = view.findViewById(R.id.giftBagImage);
        closeBtn = view.findViewById(R.id.closeBtn);
        // 关闭
        closeBtn.setOnClickListener(view1 -> {
            dismiss();
        });
        // Starts RegisteredActivity through IntentStart.star but leaves the dialog open.
        giftBagImage.setOnClickListener(view1 -> {
            IntentStart.star(mContext, RegisteredActivity.class);
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
