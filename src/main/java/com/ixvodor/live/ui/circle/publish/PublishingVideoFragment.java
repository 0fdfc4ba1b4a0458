/*
 * Lets the user pick a video and a cover image, choose a label from a list loaded when the view is
 * created, enter a title, and publish. send_video checks the inputs and then starts a chain.
 * sendVideo resolves the video path and asks for storage permission, uploadVideo sends the file
 * and keeps the returned URL and size, and uploadMultiImgOne sends the cover, whose success
 * callback calls sendVideoJava to post the metadata map. isFbing is set along this chain and
 * cleared on failures or on the final reply, and send_video refuses to start while it is set.
 * Picker results come back through onActivityResult, and a successful post resets every selection.
 */
package com.ixvodor.live.ui.circle.publish;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.example.jasonutil.permission.AuthorizationCheck;
import com.example.jasonutil.permission.PermissionCallback;
import com.example.jasonutil.permission.Rigger;
import com.example.jasonutil.util.FileUtil;
import com.example.jasonutil.util.LogUtil;
import com.example.jasonutil.util.StringUtils;
import com.example.jasonutil.util.UtilTool;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.sunsta.bear.AnApplication;
import com.sunsta.bear.engine.picker.TermPickerView;
import com.sunsta.bear.entity.LocalMedia;
import com.sunsta.livery.style.PictureParameterStyle;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.ConfirmDialog;
import com.ixvodor.live.dialog.MProgressDialog;
import com.ixvodor.live.listener.UploadProgressListener;
import com.ixvodor.live.modle.BaseMapInfo2;
import com.ixvodor.live.modle.CircleInfoListBean;
import com.ixvodor.live.modle.FunAnchor;
import com.ixvodor.live.modle.ImgBean;
import com.ixvodor.live.modle.VideoInfo;
import com.ixvodor.live.modle.VideoLabel;
import com.ixvodor.live.newtwork.MyAccountInfoImpl;
import com.ixvodor.live.newtwork.OnSuccess;
import com.ixvodor.live.presenter.PersenterMedia;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.PathConfig;
import com.ixvodor.live.utils.PictureSelectorUtil;
import com.ixvodor.live.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds all publishing state in fields shared by the picker callbacks, the upload callbacks and
 * the final post, so each step reads what an earlier step stored.
 */
public class PublishingVideoFragment extends Fragment {
    View view;
    private LinearLayout container;
    /**
     * A single instance serves both the label list request in GetLabel and the final post in
     * sendVideoJava.
     */
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();

    /**
     * Thumbnail file written from the video's first frame by getImagePathBitmap; it is only shown
     * in iv_img_video and is not uploaded.
     */
    private File videoimageFile;
    private ImageView iv_img;
    private RelativeLayout rl_del;
    private ImageView iv_img_video;
    private RelativeLayout rl_v_del;
    private static final int img_choose_request = 1;//图片选择
    private LinearLayout ll_anchor_img;
    private LinearLayout ll_anchor_video;
    private String image_url;
    /**
     * videoUrl is the server URL returned by the video upload, while uu is the local file path of
     * the chosen video resolved in sendVideo.
     */
    private String videoUrl, uu;
    /**
     * Duration text from the picked video: the raw millisecond metadata, replaced by the
     * "HH:MM:SS" form when it parses as a long.
     */
    private String setLongTime = "";
    /**
     * Server path of the uploaded cover, set in the cover upload callback; sendVideoJava refuses
     * to post while it is empty.
     */
    private String videoCoverUrl;
    /**
     * Local path of the cover chosen for upload. As a field it keeps its last value between calls
     * of uploadMultiImgOne.
     */
    String imageFile;
    ConfirmDialog dialog;
    public GridView emoticonGv;
    /**
     * selectID and labelId are set to the same id by the label picker; only labelId goes into the
     * published map.
     */
    private String selectID;
    private String labelId;

    /**
     * Progress dialog created lazily by the first upload and reused by later steps, each of which
     * checks it for null before use.
     */
    private MProgressDialog mDialog;
    public String CIRCLE_TYPE = "circleType";

    /**
     * Set to true once a video has been picked and goDetails runs.
     */
    private boolean videoIsupload = false;
    private TextView tv_selse_label_id;
    /**
     * pData holds label names and idData the matching label ids at the same index, filled together
     * by GetLabel so one picker index selects both.
     */
    private ArrayList<String> pData = new ArrayList<String>();
    private ArrayList<String> idData = new ArrayList<String>();
    /**
     * The cover and video lists use two different LocalMedia classes, because each comes from a
     * different picker's obtainMultipleResult.
     */
    private List<LocalMedia> selectImgList = new ArrayList<>();
    private List<com.luck.picture.lib.entity.LocalMedia> selectVideoList = new ArrayList<>();
    private LinearLayout ll_selse_circle;
    private EditText et_title_input;
    /**
     * Duration, width and height as strings from the video upload response; sendVideoJava requires
     * all three to be non-empty.
     */
    private String v_duration;
    private String v_width;
    private String v_height;
    private PictureParameterStyle mPictureParameterStyle;
    private Activity mActivity;
    /**
     * The application context, taken when the fragment is constructed; getWeChatStyle resolves its
     * colors from it, so it does not depend on an attached activity.
     */
    private Context mContext = AnApplication.getApplication();
    private boolean bgColor = false;
    /**
     * True while an upload or post is running; send_video checks it to refuse a second concurrent
     * publish.
     */
    private boolean isFbing = false;

    /**
     * No-argument constructor; onCreateView still reads the "bgColor" argument, which only the
     * other constructor stores.
     */
    public PublishingVideoFragment() {
    }

    /**
     * Only bgColor is kept, in the arguments. It decides whether confirming the success dialog
     * stays on this screen or finishes the host activity.
     */
    public PublishingVideoFragment(boolean bgColor, int daggerMtime, String pcultivaTag, int msgType){
        Bundle args = new Bundle();
        args.putBoolean("bgColor", bgColor);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
     // Inflates without attaching, as a Fragment must, then restores bgColor from the arguments
     // before building the views and requesting the labels.
     view = inflater.inflate(R.layout.fragment_publishing_video, container,false);
        bgColor = getArguments().getBoolean("bgColor");
        mActivity = getActivity();
        iniView(view);

        // Loads the label list once per created view; the picker works only after this reply has
        // filled pData and idData.
        GetLabel();
        return view;
    }


    public void  iniView(View view){
        // Assigned again here so the field also holds the activity when iniView is called apart
        // from onCreateView.
        mActivity = getActivity();
        container = (LinearLayout) view.findViewById(R.id.container);

        ll_anchor_img = (LinearLayout) view.findViewById(R.id.ll_anchor_img);
        ll_anchor_video = (LinearLayout) view.findViewById(R.id.ll_anchor_video);
        iv_img = (ImageView) view.findViewById(R.id.iv_img);
        iv_img_video = (ImageView) view.findViewById(R.id.iv_img_video);

        ll_selse_circle = (LinearLayout) view.findViewById(R.id.ll_selse_circle);
        et_title_input = (EditText) view.findViewById(R.id.et_title_input);
        tv_selse_label_id = (TextView) view.findViewById(R.id.tv_selse_label_id);
        rl_del = (RelativeLayout) view.findViewById(R.id.rl_del);
        rl_v_del = (RelativeLayout) view.findViewById(R.id.rl_v_del);
        iniOnClickListener();

        // Paired with the unregister in onDestroy. The view can be built again while the
        // fragment lives, so an existing registration is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    private void iniOnClickListener() {
        // Setting any listener makes the container clickable, so it takes taps even though the
        // handler does nothing.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Clearing videoCoverUrl and selectImgList means send_video finds no cover and asks for
        // one again.
        rl_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoCoverUrl = null;
                selectImgList.clear();
                GlideUtil.setCircleImg(mActivity,R.drawable.bg_100,iv_img);
                rl_del.setVisibility(View.GONE);
            }
        });

        // Clears everything the video pick and upload stored, so sendVideoJava would reject a post
        // until a new video is chosen and uploaded.
        rl_v_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v_duration = null;
                v_width = null;
                v_height = null;
                videoUrl = null;
                selectVideoList.clear();
                GlideUtil.setCircleImg(mActivity,R.drawable.bg_100,iv_img_video);
                rl_v_del.setVisibility(View.GONE);
            }
        });
        ll_anchor_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入相册选择视频封面
                PictureSelectorUtil.selectImage1(getActivity(), null, false, 1, 1);
            }
        });

        ll_anchor_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入相册选择视频
                PictureSelectorUtil.selectVideoAnchor1(getActivity(),null,1,188);
            }
        });

        // Hides the keyboard before showing the label picker dialog, which lists the names loaded
        // by GetLabel.
        ll_selse_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilTool.closeKeybord(getActivity());
                TermPickerView<String> pvOptions = new TermPickerView<>(getActivity());
                pvOptions.setPicker(pData);
                pvOptions.setDialogMode();
                pvOptions.show();
                pvOptions.setOnOptionsSelectListener(new TermPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // If the label lists are empty or shorter than the chosen index, get
                        // throws and the catch only logs it, leaving the previous label in place.
                        try {
                            tv_selse_label_id.setText(pData.get(options1));
                            selectID = idData.get(options1);
                            labelId = idData.get(options1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fills a new PictureParameterStyle with the dark color and drawable set for the picker
     * screens, keeps it in mPictureParameterStyle and returns it.
     */
    public PictureParameterStyle getWeChatStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(mContext, R.color.black);
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.ic_color_wechat_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.ic_color_wechat_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.num_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.ic_white_close;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.picture_color_53575e);
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(mContext, R.color.picture_color_53575e);
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.ic_white_back;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_53575e);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_half_grey);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.ic_white_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.black);
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        return mPictureParameterStyle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("1111111111",requestCode+"----"+resultCode+"====");

        if (20 == requestCode) {
            if (resultCode == 10) {
                try {
                    CircleInfoListBean circleInfoListBean = data.getParcelableExtra("circle");
                    Log.e("1111111111",requestCode+"----"+resultCode+"===="+circleInfoListBean.getCircleName());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A cancelled pick changes nothing, so earlier selections stay in place.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == img_choose_request) {
                Log.e("1111111111",requestCode+"----"+resultCode+"==1==");
            }
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case img_choose_request:// 选择图片返回
                    // Replaces the whole cover list; the loop keeps only the path of the last
                    // item, so with several items the preview shows the last one.
                    selectImgList = com.sunsta.livery.PictureSelector.obtainMultipleResult(data);
                    if (selectImgList != null) {
                        String uri = null;
                        for (LocalMedia localMedia : selectImgList) {
                            // 已压缩则取压缩路径，否则取原图路径
                            uri = localMedia.isCompressed() ? localMedia.getCompressPath():localMedia.getPath();
                            Log.e("1111111111",data+"==1==");
                        }
                        // Runs even for an empty list, in which case uri stays null and the
                        // placeholder drawable is shown, yet the delete button is still revealed.
                        GlideUtil.setRoundedCornersImg(mActivity, uri, iv_img,R.drawable.bg_100);
                        rl_del.setVisibility(View.VISIBLE);
                    }

                    break;

                case 188:
                    // Always true here, since this switch is only reached for RESULT_OK.
                    if (resultCode == Activity.RESULT_OK) {
                        selectVideoList = PictureSelector.obtainMultipleResult(data);
                        goDetails();
                    }

                    break;

            }
        }
        Log.e("onActivityResult","onActivityResult");
    }
    /**
     * Makes a thumbnail from the picked video for the preview. Failures such as an unreadable path
     * are caught and only logged, so the preview and delete button are not updated.
     */
    private void goDetails() {
        videoIsupload= true;
        try {
            videoimageFile= getImagePathBitmap();
            GlideUtil.setRoundedCornersImg(mActivity, videoimageFile, iv_img_video,R.drawable.bg_100);
            rl_v_del.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private File getImagePathBitmap() {
        String path = selectVideoList.get(0).getPath();  //获取视频路径
        Log.e("getImagePathBitmap", "" + path);
        if (path.startsWith("content")) {  //Android高版本前面会加content://
            path = getRealFilePath(mActivity, Uri.parse(path));
        }
        // getVideoFirstAndLongTime returns null for an empty path, which makes getFirst throw;
        // goDetails catches that.
        VideoInfo videoInfo = getVideoFirstAndLongTime(path);
        Bitmap bitmap = videoInfo.getFirst();


        setLongTime = videoInfo.getLongTime();     //视频时长
        Log.e("getImagePathBitmap", "---" + path + "----" + setLongTime);
        try {
            // Example: a duration of "3725000" ms becomes "01:02:05". If the metadata is missing
            // or not numeric, the exception is caught and setLongTime keeps the raw value.
            setLongTime = formatDuring(Long.parseLong(setLongTime));

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("getImagePathBitmap", "---" + path+"----" + setLongTime);

        // 缩略图URL
        image_url = FileUtil.getImageDirString(mActivity) + FileUtil.createFileName(".png");
        return FileUtil.saveBitmapFile(bitmap, image_url);
    }
    // 将毫秒时长格式化为 时:分:秒
    public static String formatDuring(long mss) {
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        String hour = String.valueOf(hours);
        String minute = String.valueOf(minutes);
        String second = String.valueOf(seconds);
        if (hour.length() < 2) {
            hour = "0" + hour;
        }
        if (minute.length() < 2) {
            minute = "0" + minute;
        }
        if (second.length() < 2) {
            second = "0" + second;
        }
        return hour + ":" + minute + ":" + second;


    }
    /**
     * Returns null, not an empty VideoInfo, when the path is empty. getFrameAtTime takes
     * microseconds, so 1 asks for the sync frame nearest the very start, and the duration comes
     * back as a millisecond string, or null if absent.
     */
    public static VideoInfo getVideoFirstAndLongTime(String videoPath) {

        VideoInfo videoInfo = new VideoInfo();
        if (StringUtils.isEmpty(videoPath)) {
            return null;
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);
        videoInfo.setFirst(mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
        videoInfo.setLongTime(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        return videoInfo;
    }

    /**
     * Resolves a Uri to a file path: with no scheme or a file scheme the Uri path is used, and
     * with a content scheme the MediaStore DATA column of the first row is read. Any other scheme,
     * or a row without that column, yields null, and the cursor is closed whenever one was
     * returned.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int msgId = messageEvent.getMsgId();
        Intent data = messageEvent.getData();
        int resultCode = messageEvent.getResultCode();
        Log.e("1111111111",messageEvent.getRequestCode()+"----"+resultCode+"==1==");
        if (msgId == 43 && data != null) {
            switch (messageEvent.getRequestCode()) {
                case 188:
                    break;
            }

        }
    }
    private void sendVideo() {

        // This logs uu before it is reassigned, so it shows the path from the previous publish or
        // null.
        Log.e("getImagePathBitmap", "$$$" + uu);
        // The path is resolved again here, not taken from getImagePathBitmap, and the result is
        // kept in the shared field uu that onGranted reads.
        uu = selectVideoList.get(0).getPath();  //获取视频路径
        Log.e("getImagePathBitmap", "" + uu);
        if (uu.startsWith("content")) {  //Android高版本前面会加content://
            uu = getRealFilePath(mActivity, Uri.parse(uu));
        }

        // 存储写入权限申请
        Rigger.on(getActivity())
                .isShowDialog(true)
                .permissions("android.permission.WRITE_EXTERNAL_STORAGE").start(new PermissionCallback() {

            @Override
            public void onDenied(HashMap<String, Boolean> permissions) {
                AuthorizationCheck.authorizationPrompt(getActivity(), AuthorizationCheck.WRITE_EXTERNAL_STORAGE,
                        true, true);
            }

            @Override
            public void onGranted() {
                if (selectVideoList.size() > 0) {

                    // 直接上传
                    PathConfig.getFilePath(mActivity, "wzzb");
                    // A content URI without a file path gives no file to upload.
                    if (uu == null) {
                        ToastUtils.show(mActivity, "视频上传失败请重新上传后发布！");
                        return;
                    }
                    File file_video = new File(uu);
                    // 70 * 1024 * 1024 = 73,400,320 bytes is the limit. A path whose file does not
                    // exist skips this check and is passed on to uploadVideo.
                    if (file_video.exists() && file_video.length() > 70 * 1024 * 1024) {
                        ToastUtils.show(mActivity, "文件大于70M，不能上传");
                        return;
                    }

                    uploadVideo(file_video);
                }
            }
        });
    }
    /**
     * Marks the publish as running, shows the shared progress dialog at 1%, then uploads the video
     * file and reports progress into the dialog.
     */
    private void uploadVideo(File file) {
        isFbing = true;
        if (mDialog == null) {
            mDialog = MProgressDialog.createDialog(getActivity());
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage("正在上传...1%");
        if (!mDialog.isShowing()) {
            mDialog.showDialog();
        }
        Log.e("video_url",""+file.getPath());


        // 视频上传
        PersenterMedia getImg = new PersenterMedia();
        OnSuccess onSuccess = new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object object) {
                BaseMapInfo2 baseMapInfor = (BaseMapInfo2) object;
                Log.e("video_url",""+baseMapInfor.getData().toString());
                // The dialog is hidden and the cover upload starts only when mDialog exists;
                // without it the chain stops here with isFbing still true.
                if (mDialog != null &&baseMapInfor.getData() .toString() != null) {
                    mDialog.hideDialog();
                    // uploadMultiImgOne starts before videoUrl and the size fields below are
                    // assigned. sendVideoJava, reached from the cover upload's success, rejects
                    // the post if they are still empty at that time.
                    uploadMultiImgOne(baseMapInfor.getData().toString());
                    videoUrl = baseMapInfor.getData().toString();

                    // Duration, width and height come from the server's property object, not from
                    // the locally read metadata, and are sent as they are.
                    v_duration = baseMapInfor.getProperty().getDuration();
                    v_width =baseMapInfor.getProperty().getWidth() ;
                    v_height = baseMapInfor.getProperty().getHeight();
                }

            }

            @Override
            public void onFault(String msg) {
                isFbing = false;
                if (mDialog != null)
                    mDialog.hideDialog();
            }
        });

        UploadProgressListener listener = new UploadProgressListener() {
            @Override
            public void onUploadProgress(long currentBytesCount, final long totalBytesCount) {

                LogUtil.log("当前：" + currentBytesCount + "   " + "总长度：" + totalBytesCount);
                // Posted to the UI thread because it updates the dialog, and the progress callback
                // gives no guarantee of which thread it runs on.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDialog != null) {
                            if (mDialog.isShowing()) {
                                // Integer percent, truncated: 52,428,800 of 104,857,600 bytes
                                // gives "50%". A finished transfer is shown as 99% while the
                                // server reply is still pending.
                                String num = (int) (currentBytesCount * 100.0 / totalBytesCount) + "%";
                                if (TextUtils.equals(num, "100%")) {
                                    mDialog.setMessage("正在上传视频...99%");
                                } else {
                                    mDialog.setMessage("正在上传视频..." + num);
                                }
                            }
                        }
                    }
                });

            }
        };


        getImg.uploadVideo(file, onSuccess,listener);
    }
    /**
     * Uploads the cover image as a one-element file list; url is the uploaded video URL and is
     * used only in log lines here.
     */
    private void uploadMultiImgOne(final String url) {

        List<File> files = new ArrayList<>();
        isFbing = true;
        if (selectImgList != null) {
            // Only the last item's path survives the loop. With an empty list the loop does not
            // run and imageFile keeps the value from an earlier call.
            for (LocalMedia localMedia : selectImgList) {
                // 已压缩则取压缩路径，否则取原图路径
                imageFile = localMedia.isCompressed() ? localMedia.getCompressPath():localMedia.getPath();
            }
        }
        if (imageFile == null) {
            return;
        }

        files.add(new  File(imageFile));


        Log.e("uploadMultiImg",imageFile+"图片"+ url);
        // A newly created dialog starts with an empty message, while a reused one shows the cover
        // upload text.
        if (mDialog == null) {
            mDialog = MProgressDialog.createDialog(getActivity());
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setMessage("");
            mDialog.showDialog();
        } else {
            mDialog.setMessage("图片上传视频封面图...");
            mDialog.showDialog();
        }


        PersenterMedia getImg = new PersenterMedia();
        OnSuccess onSuccess = new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object object) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
                BaseMapInfo2 baseMapInfo2 = (BaseMapInfo2) object;
                Log.e("uploadMultiImg",baseMapInfo2.getData().toString());
                try {
                    // The reply data is parsed as a JSON array of ImgBean. Each entry sets
                    // videoCoverUrl and calls sendVideoJava, so with the single file uploaded here
                    // one entry leads to one publish call.
                    List<ImgBean> list = JSON.parseArray(baseMapInfo2.getData().toString(), ImgBean.class);
                    for (int i = 0; i < list.size(); i++) {
                        Log.e("uploadMultiImg",list.get(i).getPath()+"图片上传成功"+ url);
                        videoCoverUrl = list.get(i).getPath();
                        sendVideoJava();
                    }
                } catch (Exception e) {
                    // A parse failure ends the chain, so only isFbing is cleared; the dialog was
                    // already hidden above.
                    isFbing = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String msg) {
                isFbing = false;
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
                Log.e("uploadMultiImg","图片上传失败"+ url);
            }
        });
        getImg.uploadMultiImg(files, onSuccess);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Public entry that starts a publish. Checks run in order (running publish, title, label text,
     * video, cover), and each failing one shows its own toast and returns before any upload
     * starts.
     */
    public void send_video(){

        if (isFbing) {
            ToastUtils.show(getActivity(), "正在发布视频请 稍后再试！");
            return;
        }
        if (TextUtils.isEmpty(et_title_input.getText().toString())) {
            ToastUtils.show(getActivity(), "请填写视频标题！");
            return;
        }

        // The check reads the label TextView, not labelId, so a label counts once the picker has
        // put text there.
        if (TextUtils.isEmpty(tv_selse_label_id.getText().toString())) {
            ToastUtils.show(getActivity(), "请选择视频标签！");
            return;
        }

        //视频
        if (selectVideoList == null || selectVideoList.size() < 1 || TextUtils.isEmpty(selectVideoList.get(0).getPath())) {
            ToastUtils.show(getActivity(), "请选择视频！");
            return;
        }
        //图片
        String uri = null;
        // As in the picker result, only the last cover item's path is checked. An empty list
        // leaves uri null and stops here.
        if (selectImgList != null) {

            for (LocalMedia localMedia : selectImgList) {
                // 已压缩则取压缩路径，否则取原图路径
                uri = localMedia.isCompressed() ? localMedia.getCompressPath():localMedia.getPath();
            }
        }
        if (uri == null) {
            ToastUtils.show(getActivity(), "请选择视频封面！");
            return;
        }


        sendVideo();

    }
    /**
     * Requests the label list and appends every entry whose name and id are both non-empty to
     * pData and idData, in matching order. Entries missing either are skipped together, so both
     * lists keep the same length.
     */
    public void GetLabel() {

        mMyAccountInfoImpl.getLabelList(new com.ixvodor.live.modle.OnSuccess(getActivity(),
                new com.ixvodor.live.modle.OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String json) {
                        Log.e("GetLabel",json);

                        VideoLabel videoLabel = new Gson().fromJson(json, VideoLabel.class);

                        // Nothing is added unless the parsed reply exists and its code is exactly
                        // "success".
                        if (videoLabel != null && !TextUtils.isEmpty(videoLabel.getCode())) {
                            if ("success".equals(videoLabel.getCode())) {

                                for (int i = 0; i < videoLabel.getData().getLabelInfoDTOList().size() ; i++) {
                                    if (!TextUtils.isEmpty(videoLabel.getData().getLabelInfoDTOList().get(i).getLabelName()) && !TextUtils.isEmpty(videoLabel.getData().getLabelInfoDTOList().get(i).getLabelId())) {
                                        pData.add("" + videoLabel.getData().getLabelInfoDTOList().get(i).getLabelName());
                                        idData.add("" + videoLabel.getData().getLabelInfoDTOList().get(i).getLabelId());
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFault(String msg) {

                        // A failed label request closes any open dialog and shows a toast; the
                        // label lists stay as they were.
                        if (mDialog != null) {
                            mDialog.hideDialog();
                        }
                        ToastUtils.show(getActivity(), "圈子发布失败");
                        Log.e("sendcircle", "sendCirclePosterror");

                    }
                }));

    }

    /**
     * Last step of the chain: checks that the video upload filled videoUrl, width, height and
     * duration and that the cover upload filled videoCoverUrl. It then posts title, labelId, both
     * URLs, size and duration as one map.
     */
    public void sendVideoJava() {
        isFbing = true;
        if (TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(v_width) || TextUtils.isEmpty(v_height) || TextUtils.isEmpty(v_duration)) {
            ToastUtils.show(getActivity(), "视频上传失败请重新上传后发布！");
            isFbing = false;
            return;
        }
        if (TextUtils.isEmpty(videoCoverUrl)) {
            ToastUtils.show(getActivity(), "视频封面上传失败请重新上传后发布！");
            isFbing = false;
            return;
        }
        // All values are strings or null. labelId is the id chosen in the picker, which send_video
        // checks only through the label text.
        Map<String, Object> videoMap = new HashMap<>();
        videoMap.put("title", et_title_input.getText().toString());
        videoMap.put("labelId", labelId);

        videoMap.put("videoUrl", videoUrl);
        videoMap.put("videoCoverUrl", videoCoverUrl);
        videoMap.put("videoWidth", v_width);
        videoMap.put("videoHeight", v_height);
        videoMap.put("videoTime", v_duration);

        // The dialog is hidden before the post is sent, so no progress is shown while waiting for
        // this reply.
        if (mDialog != null) {
            mDialog.hideDialog();
        }

        Log.e("labelIdlabelId", "" + labelId);

        mMyAccountInfoImpl.uploadVideo(videoMap, new com.ixvodor.live.modle.OnSuccess(getActivity(),
                new com.ixvodor.live.modle.OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String json) {
                        // isFbing is cleared as soon as any reply arrives, whether the server
                        // accepts the post or not.
                        isFbing = false;
                        if (mDialog != null) {
                            mDialog.hideDialog();
                        }

                        Log.e("sendcircle", "" + json);

                        FunAnchor funAnchor = new Gson().fromJson(json, FunAnchor.class);

                        if (funAnchor != null) {
                            if (!TextUtils.isEmpty(funAnchor.getCode())) {
                                // Only the code "success" counts as published. It shows the
                                // confirm dialog, then clears every field and selection and resets
                                // both previews, so the next publish starts from scratch.
                                if ("success".equals(funAnchor.getCode())) {

                                    showConfirmDialog("视频发布成功!");

                                    v_duration = null;
                                    v_width = null;
                                    v_height = null;
                                    videoCoverUrl = null;
                                    videoUrl = null;
                                    labelId = null;

                                    et_title_input.setText("");
                                    tv_selse_label_id.setText("");
                                    selectVideoList.clear();
                                    selectImgList.clear();
                                    GlideUtil.setCircleImg(mActivity,R.drawable.bg_100,iv_img);
                                    GlideUtil.setCircleImg(mActivity,R.drawable.bg_100,iv_img_video);
                                    rl_del.setVisibility(View.GONE);
                                    rl_v_del.setVisibility(View.GONE);
                                } else {

                                    // On a rejected post the server's own message is shown when
                                    // present, and the form stays filled so the user can retry.
                                    if (!TextUtils.isEmpty(funAnchor.getMsg())) {
                                        ToastUtils.show(getActivity(), "" + funAnchor.getMsg());
                                    } else {
                                        ToastUtils.show(getActivity(), "视频发布失败");
                                    }
                                    Log.e("sendcircle", "失败2");
                                }
                            }
                        } else {
                            ToastUtils.show(getActivity(), "视频发布失败");
                            Log.e("sendcircle", "失败1");
                        }
                    }

                    @Override
                    public void onFault(String msg) {
                        isFbing = false;
                        if (mDialog != null) {
                            mDialog.hideDialog();
                        }
                        ToastUtils.show(getActivity(), "视频发布失败");
                        Log.e("sendcircle", "sendCirclePosterror");
                    }
                }));
    }

    /**
     * Shows the result dialog. Its cancel button only dismisses it, so the user stays on the form.
     * Its confirm button toasts the message when bgColor is true, or finishes the host activity
     * otherwise.
     */
    private void showConfirmDialog(final String mYcontent) {
        // The dialog is created once, with the content text of the first call; later calls reuse
        // it and pass no new text.
        if (dialog == null) {
            dialog = new ConfirmDialog(getActivity(), "温馨提示", mYcontent);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelStr("继续发布");
        dialog.setConfirmStr("退出发布");
        dialog.showDialog();
        // The listener is set again on every call and reads mYcontent from the current call, so
        // the toast shows the latest message.
        dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {


            @Override
            public void onConfirm() {
                if(bgColor){
                    ToastUtils.show(getActivity(),mYcontent);
                    dialog.dismiss();
                }else{
                    getActivity().finish();
                    dialog.dismiss();
                }

            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

        });
    }
}
