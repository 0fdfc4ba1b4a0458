/*
 * Shows a circular avatar framed either by an animated SVGA pendant or, when there is no pendant,
 * by a crown image for users flagged with isKing 1. updateUI loads the avatar through GlideUtil
 * and records the requested pendant in currentPendantStr. showPendant then either plays a cached
 * animation at once or decodes it from its URL and stores the result in the shared
 * SvgaVideoEntityCache. Because decoding finishes later, both decode callbacks compare their URL
 * with currentPendantStr and drop results for a pendant that has since been replaced. Decode
 * failures fall back to the crown through showKing.
 */
package com.ixvodor.live.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URL;

public class ProfilePicturePendantView extends FrameLayout {

    private CircleImageView profilePicture;
    private Context mContext;
    private ImageView isKingImage;
    private SVGAImageView pendantView;
    /**
     * Avatar margin in dp, read from attribute index 1 (default 10); with the one-argument
     * constructor initAttrs never runs and this stays 0.
     */
    private int profilePictureMargin;
    /**
     * Crown width and height in dp, read from attribute index 0 (default 15); it stays 0 when no
     * attributes are given.
     */
    private int kingImageSize;
    /**
     * Pendant URL of the latest updateUI call, used to discard async decode results that belong to
     * an older request.
     */
    private String currentPendantStr;

    public ProfilePicturePendantView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ProfilePicturePendantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        // Only reads the values; the sizes are applied later, when updateUI calls setIconMargin or
        // showKing.
        initAttrs(context, attrs);
    }

    public ProfilePicturePendantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initAttrs(context, attrs);
    }

    private void initView(){
        LayoutInflater.from(mContext).inflate(R.layout.view_profile_picture_pendant, this);
        profilePicture = (CircleImageView) findViewById(R.id.profilePicture);
        isKingImage = (ImageView) findViewById(R.id.isKingImage);
        pendantView = (SVGAImageView) findViewById(R.id.pendantView);
    }

    private void initAttrs(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProfilePicturePendantView);
        // Read with getInt, so the attributes are plain integers that setIconMargin and setKingWH
        // treat as dp.
        profilePictureMargin = typedArray.getInt(1, 10);
        kingImageSize = typedArray.getInt(0, 15);
        typedArray.recycle();
    }

    /**
     * 更新UI
     * @param profilePictureStr
     * @param pendantStr
     * @param isKing
     */
    public void updateUI(String profilePictureStr, String pendantStr, int isKing){
        GlideUtil.setCircleImg(getContext(), profilePictureStr, profilePicture);
        // Set before showPendant starts decoding, so a decode still running for an earlier pendant
        // sees a mismatch and is ignored.
        currentPendantStr = pendantStr;
        if (!TextUtils.isEmpty(pendantStr)) {
            isKingImage.setVisibility(View.GONE);
            setIconMargin(profilePictureMargin);
            pendantView.setVisibility(View.VISIBLE);
            showPendant(pendantStr, isKing);
        } else {
            // Stops any running pendant animation before showKing hides the pendant view.
            pendantView.stopAnimation();
            showKing(isKing);
        }
    }

    /**
     * 显示皇冠
     */
    private void showKing(int isKing) {
        setKingWH(kingImageSize);
        setIconMargin(profilePictureMargin);
        // Only isKing 1 shows the crown; any other value, including 0, hides it.
        isKingImage.setVisibility(isKing==1 ? View.VISIBLE : View.GONE);
        pendantView.setVisibility(View.GONE);
    }

    /**
     * 显示挂件
     */
    private void showPendant(final String pendantPic, final int isKing){
        //设置已缓存数据
        SVGAVideoEntity videoEntity = SvgaVideoEntityCache.getInstance().getEntity(pendantPic);
        // A cache hit skips the network decode entirely; stepToFrame(0, true) restarts playback
        // from the first frame.
        if (videoEntity != null) {
            pendantView.setVideoItem(videoEntity);
            pendantView.stepToFrame(0, true);
            return;
        }
        try {
            // new URL throws MalformedURLException for a bad string, and the catch below turns
            // that into the crown fallback.
            new SVGAParser(mContext).decodeFromURL(new URL(pendantPic), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // Cached even when the result is stale, so a later request for the same URL
                    // can reuse it.
                    SvgaVideoEntityCache.getInstance().putEntity(pendantPic, svgaVideoEntity);
                    if (!TextUtils.equals(pendantPic, currentPendantStr)) {
                        return;
                    }
                    pendantView.setVideoItem(svgaVideoEntity);
                    pendantView.stepToFrame(0, true);
                }

                @Override
                public void onError() {
                    // An outdated failure must not replace a newer pendant that may already be
                    // showing.
                    if (!TextUtils.equals(pendantPic, currentPendantStr)) {
                        return;
                    }
                    showKing(isKing);
                }
            }, list -> {
            });
        } catch (Exception e) {
            showKing(isKing);
            e.printStackTrace();
        }
    }

    public void setIconMargin(int margin) {
        // The cast requires the avatar to sit in a RelativeLayout. The dp value goes on all four
        // sides, e.g. 10 dp at density 3 becomes 30 px each side.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) profilePicture.getLayoutParams();
        int m = SizeUtils.dp2px(margin);
        lp.setMargins(m, m, m, m);
        profilePicture.setLayoutParams(lp);
    }

    public void setKingWH(int dp) {
        RelativeLayout.LayoutParams isKingImageLp = (RelativeLayout.LayoutParams) isKingImage.getLayoutParams();
        // Width and height get the same pixel value, keeping the crown square.
        isKingImageLp.width = isKingImageLp.height = SizeUtils.dp2px(dp);
        isKingImage.setLayoutParams(isKingImageLp);
    }
}
