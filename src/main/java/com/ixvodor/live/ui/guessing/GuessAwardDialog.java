/*
 * Centered dialog that shows the outcome of a guess and its prize, using a GuessPrizeInfo passed
 * through the fragment arguments. newInstance stores the info in a Bundle. onCreateView sizes the
 * window and inflates the layout, then onViewCreated reads the info back before initView fills the
 * views. The record button opens AwardRecordActivity for the same guess and tab and then closes
 * the dialog; the close button only closes it.
 */
package com.ixvodor.live.ui.guessing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvodor.live.R;
import com.ixvodor.live.modle.GuessPrizeInfo;
import com.ixvodor.live.utils.GlideUtil;

public class GuessAwardDialog extends DialogFragment implements View.OnClickListener {

    private Context mContext;
    private View view;
    private ImageView guessAwardImage;
    private TextView guessAwardText;
    private TextView guessAwardRemarks;
    private ImageView prizeImage;
    private TextView prizeName;
    private TextView recordBtn;
    private ImageView closeBtn;
    private GuessPrizeInfo guessPrizeInfo;

    /**
     * Passing the info through setArguments rather than a constructor keeps it available if the
     * system recreates the fragment. GuessPrizeInfo must be Serializable to go into the Bundle.
     */
    public static GuessAwardDialog newInstance(GuessPrizeInfo guessPrizeInfo) {
        GuessAwardDialog guessAwardDialog = new GuessAwardDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("guessPrizeInfo", guessPrizeInfo);
        guessAwardDialog.setArguments(bundle);
        return guessAwardDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar and lets a tap outside the dialog or a back press dismiss it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

        Window window = getDialog().getWindow();
        // The transparent background and zero decor padding let the layout's own shape show
        // without the default dialog frame.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        lp.gravity = Gravity.CENTER;
        // Width is 80% of the screen width in pixels, for example 864 px on a 1080 px wide
        // display; height wraps the content.
        lp.width = (int) (outMetrics.widthPixels * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        view = inflater.inflate(R.layout.dialog_guess_award, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // The info is read before initView, which relies on it being set.
            guessPrizeInfo = (GuessPrizeInfo) getArguments().getSerializable("guessPrizeInfo");
        }
        initView();
    }

    private void initView() {
        // The host activity serves as the context for image loading and for the Intent to the
        // record screen.
        mContext = getActivity();

        guessAwardImage = view.findViewById(R.id.guessAwardImage);
        guessAwardText = view.findViewById(R.id.guessAwardText);
        guessAwardRemarks = view.findViewById(R.id.guessAwardRemarks);
        prizeImage = view.findViewById(R.id.prizeImage);
        prizeName = view.findViewById(R.id.prizeName);
        recordBtn = view.findViewById(R.id.recordBtn);
        closeBtn = view.findViewById(R.id.closeBtn);

        recordBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

        // A receive status of 1 shows the win image, a fixed title and a visible remark about when
        // the reward is sent. Any other value shows the fail image with the server's prompt title
        // and hides the remark.
        if (guessPrizeInfo.getReceiveStatus() == 1) {
            guessAwardImage.setImageResource(R.mipmap.guess_award_win);
            guessAwardText.setText("恭喜获得达成奖励");
            guessAwardRemarks.setVisibility(View.VISIBLE);
            guessAwardRemarks.setText("奖励将在竞猜结算24小时后派发");
        }else {
            guessAwardImage.setImageResource(R.mipmap.guess_award_fail);
            guessAwardText.setText(guessPrizeInfo.getPromptTitle());
            guessAwardRemarks.setVisibility(View.GONE);
        }

        // The prize image and name show in both branches; default_video is the placeholder passed
        // to GlideUtil.
        GlideUtil.setImg(mContext,guessPrizeInfo.getPrizeImg(),prizeImage,R.mipmap.default_video);
        prizeName.setText(guessPrizeInfo.getPrizeName());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeBtn:
                dismiss();
                break;
            case R.id.recordBtn:
                Intent intent = new Intent(mContext, AwardRecordActivity.class);
                // The guess id goes in as the quizId extra. AwardRecordActivity reads both extras
                // with getIntExtra, so each must be put as an int to arrive.
                intent.putExtra("quizId", guessPrizeInfo.getGuessId());
                intent.putExtra("templateTabId", guessPrizeInfo.getTemplateTabId());
                startActivity(intent);
                dismiss();
                break;
        }
    }
}
