/*
 * A bottom sheet that hosts NewShortVideoCommentFragment in svcd_container and passes it the ids
 * from its arguments. onStart sets the sheet's height and expands it. The child's comment-total
 * callback is compared with the last total seen; the first report only sets the baseline, and
 * later increases call onComments.
 */
package com.ixvodor.live.ui.shortvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.video.NewShortVideoCommentFragment;

/**
 * 短视频评论弹窗：底部弹出的 NewShortVideoCommentFragment。
 * 评论总数比打开时多了，就说明发了新评论，回调 onComments。
 */
public class ShortVideoCommentDialog extends BottomSheetDialogFragment {
    /**
     * Set by the host and may be null.
     */
    private CommentsListener mListener;
    /**
     * -1 means no total has been reported yet.
     */
    private int lastCommentTotal = -1;

    public interface CommentsListener {
        void onComments();
    }

    /**
     * Uses a jumpPosition of 0.
     */
    public static ShortVideoCommentDialog newInstance(int videoId, int collectionId) {
        return newInstance(videoId, collectionId, 0);
    }

    /**
     * @param jumpPosition 加载后滚动到的评论位置，0 为不滚动
     */
    public static ShortVideoCommentDialog newInstance(int videoId, int collectionId, int jumpPosition) {
        ShortVideoCommentDialog dialog = new ShortVideoCommentDialog();
        // The values are passed as fragment arguments, so they survive when the fragment is
        // recreated.
        Bundle bundle = new Bundle();
        bundle.putInt("videoId", videoId);
        bundle.putInt("collectionId", collectionId);
        bundle.putInt("jumpPosition", jumpPosition);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_short_video_comment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the dialog was not created through newInstance.
        Bundle args = requireArguments();
        NewShortVideoCommentFragment fragment = NewShortVideoCommentFragment.newInstance(
                args.getInt("videoId"), args.getInt("collectionId"), args.getInt("jumpPosition"));
        // The child's close action dismisses the dialog even if state has already been saved.
        fragment.setCloseListener(this::dismissAllowingStateLoss);
        fragment.setCommentsListener((videoId, commentTotalCount) -> {
            // For example, a first report of 5 only sets the baseline, a report of 6 calls
            // onComments, another 6 does nothing, and a drop to 4 only lowers the baseline.
            if (lastCommentTotal >= 0 && commentTotalCount > lastCommentTotal && mListener != null) {
                mListener.onComments();
            }
            // The baseline is updated on every report, including when no callback fires.
            lastCommentTotal = commentTotalCount;
        });
        // commitNow attaches the child right away instead of waiting for a later pass.
        getChildFragmentManager().beginTransaction().replace(R.id.svcd_container, fragment).commitNow();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 70% of the screen, opened at full height.
        View bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // For example, a 2000 px tall screen gives 1400 px.
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
            bottomSheet.getLayoutParams().height = height;
            // With the peek height equal to the sheet height, the collapsed and expanded sheets
            // are the same size.
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(height);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * The field is read when a total is reported, so it can be set before or after the dialog is
     * shown.
     */
    public void setCommentsListener(CommentsListener listener) {
        mListener = listener;
    }
}
