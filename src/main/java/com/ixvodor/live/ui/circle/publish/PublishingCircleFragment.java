/*
 * Composes and publishes a circle post: a title, body text with inline emoticons, and either a
 * grid of images or one video with a cover frame taken from it. Picker results arrive through
 * onActivityResult or as EventBus MessageEvents. They are merged into mImgs, a path list that ends
 * in the "添加" placeholder cell, or into selectVideoList. setSendState re-checks these inputs after
 * each change to enable the send button. sendcircle then uploads the images, or the video followed
 * by its cover. The upload routes and the text-only route lead to sendCirclePost, which builds the
 * request map and resets the form on success.
 */
package com.ixvodor.live.ui.circle.publish;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.jasonutil.permission.AuthorizationCheck;
import com.example.jasonutil.permission.PermissionCallback;
import com.example.jasonutil.permission.Rigger;
import com.example.jasonutil.util.FileUtil;
import com.example.jasonutil.util.LogUtil;
import com.example.jasonutil.util.StringUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunsta.bear.AnApplication;
import com.sunsta.bear.entity.LocalMedia;
import com.sunsta.livery.style.PictureParameterStyle;
import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.dialog.ConfirmDialog;
import com.ixvodor.live.dialog.MProgressDialog;
import com.ixvodor.live.listener.UploadProgressListener;
import com.ixvodor.live.manager.PlanImageManager;
import com.ixvodor.live.modle.BaseMapInfo2;
import com.ixvodor.live.modle.CircleInfoListBean;
import com.ixvodor.live.modle.FunAnchor;
import com.ixvodor.live.modle.ImgBean;
import com.ixvodor.live.modle.IsOwner;
import com.ixvodor.live.modle.VideoInfo;
import com.ixvodor.live.newtwork.MyAccountInfoImpl;
import com.ixvodor.live.newtwork.OnSuccess;
import com.ixvodor.live.presenter.PersenterMedia;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.activity.person.itemhelper.DefaultItemTouchHelpCallback;
import com.ixvodor.live.ui.activity.person.itemhelper.DefaultItemTouchHelper;
import com.ixvodor.live.ui.activity.person.itemhelper.SpaceItemDecoration;
import com.ixvodor.live.ui.adapter.AnchorUploadImgAdapter;
import com.ixvodor.live.ui.chatroom.Emoticon;
import com.ixvodor.live.ui.chatroom.EmoticonUtil;
import com.ixvodor.live.ui.chatroom.MessageChatEmoticonGvAdapter;
import com.ixvodor.live.ui.chatroom.SystemUtil;
import com.ixvodor.live.ui.circle.CircleListActivity;
import com.ixvodor.live.ui.circle.ImageDetailsActivity;
import com.ixvodor.live.ui.live.LiveProjectActivity;
import com.ixvodor.live.utils.EmojiFilter;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.PathConfig;
import com.ixvodor.live.utils.PictureSelectorUtil;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * State lives in fields across the picker round trips: mImgs and selectImgList for images;
 * selectVideoList, videoimageFile and setLongTime for a video; and the circle id in the tag of
 * tv_selse_circle.
 */
public class PublishingCircleFragment extends Fragment {

    /**
     * Grid adapter built over mImgs in initAdapter; code that edits mImgs calls
     * notifyDataSetChanged or notifyItemMoved on it afterwards so the grid shows the change.
     */
    private AnchorUploadImgAdapter adapter;
    private DefaultItemTouchHelper helper;

    private ImageView iv_emoticon;
    private ImageView iv_image;
    private ImageView iv_video;
    private ImageView iv_show_plan;

    private TextView send_circle;
    /**
     * Emoticon picker grid. initEmoticonGridView fills it on first show, and it is hidden whenever
     * a text field is touched or goneEmoticonAndjp runs.
     */
    public GridView emoticonGv;
    private MessageChatEmoticonGvAdapter emoticonGvAdapter;
    private LinearLayout container;
    private EditText et_content_input;
    private EditText et_title_input;
    private SmartRefreshLayout srl_refresh_layout;
    private NestedScrollView nsv_main;
    private TextView tv_content_input_no;
    private LinearLayout ll_selse_circle;
    private TextView tv_selse_circle;
    /**
     * Preset circle from the four-argument constructor. When circleID is positive and circleName
     * is non-empty, iniView shows it and the circle picker click does nothing. Clearing circleName
     * after a successful post lifts that lock.
     */
    private String circleName;
    private int circleID;
    /**
     * Root view from onCreateView; the adapter callbacks pass it to goneEmoticonAndjp for its
     * window token.
     */
    View view;
    RelativeLayout LlAnchorVideo;
    RecyclerView mRecyclerView;
    private RelativeLayout rl_del;
    /**
     * Confirm dialog built on the first showConfirmDialog call and reused afterwards.
     */
    ConfirmDialog dialog;
    /**
     * One progress dialog shared by the image upload, the video upload, the cover upload and the
     * post request. Each step creates it on first use, then only changes its message and shows it
     * again.
     */
    private MProgressDialog mDialog;
    private ImageView ivImg;

    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();

    private CheckBox cb_circle_recommend;
    /**
     * Extra key read by CircleListActivity; the circle picker click passes the value 3 under it.
     */
    public String CIRCLE_TYPE = "circleType";
    /**
     * Set when the grid was filled from PlanImageManager (event 159). While true, the add cell
     * opens LiveProjectActivity instead of the picker, and the post carries planShare 1. It is
     * cleared when the grid empties back to the add cell, on the next plan event and after a
     * successful post.
     */
    private boolean isFromPlan = false;
    private String imgURL;
    private String videoUrl;
    private String videoImgURL;

    /**
     * Cover frame saved by goDetails. uploadMultiImgOne uploads it after the video and returns
     * without posting when it is null.
     */
    private File videoimageFile;
    private String image_url;
    /**
     * Image paths shown in the grid, normally followed by the "添加" placeholder that draws the add
     * cell. Size checks count it out, so size 1 means no images. A video pick clears the list
     * completely, leaving size 0.
     */
    private List<String> mImgs;
    private List<String> mPlanImgs;
    /**
     * Picker records for the chosen images. The list is passed back to the picker as the
     * preselection, so reopening it keeps earlier picks. It is checked on cancel to decide whether
     * to reset the form.
     */
    private List<LocalMedia> selectImgList = new ArrayList<>();
    private String videoPath;
    private boolean videoIsupload = false;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Video picked with request code 188. A non-empty list marks the post as a video post, and its
     * first entry is the file that gets uploaded.
     */
    private List<com.luck.picture.lib.entity.LocalMedia> selectVideoList = new ArrayList<>();
    private LinearLayout ll_anchor_video;
    private LinearLayout root_container;
    /**
     * Request code for image picks. onActivityResult compares against it, and onMessageEvent
     * compares against it and the literal 1.
     */
    private static final int img_choose_request = 1;
    public static final long TIME_INTERVAL = 3000;
    private List<Emoticon> emoticonList = new ArrayList<>();
    private Activity mActivity;
    /**
     * A value of 1 keeps the user on this screen after posting and shows the confirm dialog. Any
     * other value opens the circle's detail page and finishes the activity.
     */
    private int circleFrom = 0;//发布来源
    private Context mContext = AnApplication.getApplication();
    private PictureParameterStyle mPictureParameterStyle;
    /**
     * Also decides whether the confirm dialog's exit button only shows a toast or finishes the
     * activity.
     */
    private boolean bgColor = false;//true白色背景，false灰色背景

    //图片列表的拖拽与侧滑
    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public void onSwiped(int adapterPosition) {
            // Removes the swiped index from both selectImgList and mImgs, relying on the two lists
            // holding the same image at the same position.
            if (mImgs != null) {
                selectImgList.remove(adapterPosition);
                mImgs.remove(adapterPosition);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            if (mImgs != null) {
                //不能拖到添加按钮的位置
                if (!mImgs.get(targetPosition).equals("添加")) {
                    // Moves the item one step at a time with adjacent swaps. For example, src 0
                    // and target 2 swaps (0,1) then (1,2), so the item lands at 2 and the two
                    // items it passed each shift back by one. Only mImgs is reordered.
                    if (srcPosition < targetPosition) {
                        for (int i = srcPosition; i < targetPosition; i++) {
                            Collections.swap(mImgs, i, i + 1);
                        }
                    } else {
                        for (int i = srcPosition; i > targetPosition; i--) {
                            Collections.swap(mImgs, i, i - 1);
                        }
                    }
                    adapter.notifyItemMoved(srcPosition, targetPosition);
                }
                // Returns true whenever mImgs exists, even when the target was the add cell and
                // nothing moved.
                return true;
            }
            return false;
        }

        @Override
        public void complete() {
            // Redraws the whole grid once the drag or swipe gesture ends, so each cell rebinds to
            // its final position.
            adapter.notifyDataSetChanged();
        }
    };

    private long mLastClickTime = 0;

    //标题禁止输入表情
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (emoji.matcher(source).find()) {
                long now = System.currentTimeMillis();
                if (now - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = now;
                    Toast toast = Toast.makeText(getActivity(), "标题不可输入表情", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return "";
            }
            return null;
        }
    };

    /**
     * Leaves circleID 0, circleName null, bgColor false and circleFrom 0, so no circle is preset,
     * the background is gray and a successful post opens the detail page.
     */
    public PublishingCircleFragment() {
        super();
    }

    /**
     * Presets the background, a fixed circle and the behaviour after a successful post. The values
     * are kept only in fields that iniView, the click handlers and sendCirclePost read.
     */
    public PublishingCircleFragment(boolean bgColor, int circleID, String circleName, int fromVal) {
        super();
        this.circleID = circleID;
        this.circleName = circleName;
        this.bgColor = bgColor;
        this.circleFrom = fromVal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view field is kept for the adapter callbacks that hide the keyboard.
        view = inflater.inflate(R.layout.fragment_publishing_circle, container, false);

        mActivity = getActivity();
        iniView(view);

        return view;

    }

    /**
     * Binds the views, applies the preset circle and background, then wires the listeners and the
     * image grid. It registers this fragment with EventBus, which onDestroy undoes, and starts the
     * owner check that decides whether the recommend checkbox shows.
     */
    public void iniView(View view) {
        mActivity = getActivity();

        container = view.findViewById(R.id.container);
        nsv_main = view.findViewById(R.id.nsv_main);
        emoticonGv = view.findViewById(R.id.gv_conversation_chat_expression_container);
        iv_emoticon = view.findViewById(R.id.iv_emoticon);
        et_content_input = view.findViewById(R.id.et_content_input);
        et_title_input = view.findViewById(R.id.et_title_input);

        srl_refresh_layout = view.findViewById(R.id.srl_refresh_layout);
        tv_content_input_no = view.findViewById(R.id.tv_content_input_no);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        send_circle = view.findViewById(R.id.send_circle);
        tv_selse_circle = view.findViewById(R.id.tv_selse_circle);
        LlAnchorVideo = view.findViewById(R.id.rl_anchor_video);
        ivImg = view.findViewById(R.id.ivImg);

        ll_selse_circle = view.findViewById(R.id.ll_selse_circle);
        root_container = view.findViewById(R.id.root_container);
        iv_image = view.findViewById(R.id.iv_image);
        iv_video = view.findViewById(R.id.iv_video);
        ll_anchor_video = view.findViewById(R.id.ll_anchor_video);
        iv_show_plan = view.findViewById(R.id.iv_show_plan);
        rl_del = view.findViewById(R.id.rl_del);
        cb_circle_recommend = view.findViewById(R.id.cb_circle_recommend);


        srl_refresh_layout.setEnableRefresh(false);//禁止刷新
        srl_refresh_layout.setEnableLoadMore(false);//禁止加载


        // The circle id is kept in the TextView's tag. sendCirclePost reads it back with
        // getTag().toString(), so the tag is set together with the text here and in
        // onActivityResult.
        if (this.circleID > 0 && !TextUtils.isEmpty(this.circleName)) {
            //默认圈子赋值
            tv_selse_circle.setText(this.circleName);
            tv_selse_circle.setTag(this.circleID);
        }


        if (bgColor) {
            root_container.setBackgroundResource(R.drawable.circle_fill_white_1);
        } else {
            root_container.setBackgroundResource(R.drawable.circle_fill_gray_1);
        }


        iniOnClickListener();
        initAdapter();
        EventBus.getDefault().register(this);
        ownerCheck();

    }

    /**
     * Wires every control. The image, video and plan buttons change each other's visibility, so
     * that after one source is chosen the others are hidden. The cancel branches of
     * onActivityResult and onMessageEvent show them again.
     */
    private void iniOnClickListener() {
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        /**
         * 清除已选的图片和视频，恢复初始状态
         */
        rl_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the form to its empty state. mImgs gets the placeholder back only when
                // it is empty, which is the case after a video pick.
                selectList.clear();
                selectImgList.clear();
                selectVideoList.clear();
                //恢复默认封面图
                Glide.with(getActivity()).load(R.drawable.bg_100).into(ivImg);

                if (mImgs.size() < 1)
                    mImgs.add("添加");

                mRecyclerView.setVisibility(View.VISIBLE);
                ll_anchor_video.setVisibility(View.GONE);
                iv_video.setVisibility(View.VISIBLE);
                iv_image.setVisibility(View.VISIBLE);
                iv_show_plan.setVisibility(View.VISIBLE);
                setSendState();


            }
        });

        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goneEmoticonAndjp(view);

                selectVideoList.clear();//选择图片时，清除之前选的视频。

                // Switching to images also resets the cover preview and hides the video and plan
                // buttons. They come back if the pick is cancelled with nothing chosen before.
                Glide.with(getActivity()).load(R.drawable.bg_100).into(ivImg);
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_anchor_video.setVisibility(View.GONE);
                iv_video.setVisibility(View.GONE);
                iv_show_plan.setVisibility(View.GONE);
                getWeChatStyle();
                // Passes selectImgList as the preselection with a limit of 9; the result comes
                // back under img_choose_request.
                PictureSelectorUtil.selectImage1(getActivity(), selectImgList, false,  9, img_choose_request);


            }
        });

        iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goneEmoticonAndjp(view);

                // Hides the image and plan buttons. A cancelled pick under request 188 shows them
                // again.
                iv_image.setVisibility(View.GONE);
                iv_show_plan.setVisibility(View.GONE);
                PictureSelectorUtil.selectVideoAnchor1(getActivity(), null, 1,188);
            }
        });

        /**
         * 来自策划里面的。
         */
        iv_show_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LiveProjectActivity.class);
                startActivity(intent);
            }
        });


        //选择圈子
        ll_selse_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A preset circle cannot be changed here. A successful post clears circleName,
                // which lifts this lock.
                if (circleID > 0 && !TextUtils.isEmpty(circleName)) {
                    return;
                }
                goneEmoticonAndjp(view);

                Intent intent = new Intent(mActivity, CircleListActivity.class);
                intent.putExtra(CIRCLE_TYPE, 3);
                // Uses request code 20; onActivityResult accepts the answer only when it comes
                // with result code 10.
                startActivityForResult(intent, 20);

            }
        });

        LlAnchorVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goneEmoticonAndjp(view);

                PictureSelectorUtil.selectVideoAnchor1(getActivity(), null, 1,188);
            }
        });

        /**
         * 发布动态
         */
        send_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goneEmoticonAndjp(view);
                sendcircle();
            }
        });

        // Returning false lets the EditText still handle the touch itself (focus, cursor,
        // keyboard) while the grid closes on finger up.
        et_content_input.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                emoticonGv.setVisibility(View.GONE);
            }
            return false;
        });
        et_title_input.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                emoticonGv.setVisibility(View.GONE);
            }
            return false;
        });

        et_title_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSendState();

                String msg = s.toString();
                // Keeps only the first 30 characters. setText fires this watcher again with the
                // shorter text, which then passes the check. The selection moves to the end so
                // typing continues there; for example, pasting 35 characters keeps characters 0 to
                // 29.
                if (msg.length() > 30) {
                    et_title_input.setText(msg.substring(0, 30));
                    et_title_input.requestFocus();
                    et_title_input.setSelection(et_title_input.getText().length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setSendState();
            }
        });
        // setFilters replaces the whole filter array, so EmojiFilter becomes the title's only
        // input filter.
        et_title_input.setFilters(new InputFilter[]{new EmojiFilter(getActivity())});


        et_content_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    setSendState();
                    Log.i("et_c", et_content_input.getText().toString().length() + "");
                    // Shows the count as length/2000, so 57 characters display "57/2000". An
                    // inserted emoticon counts as the full length of its tag text.
                    if (et_content_input.getText().toString().length() > 0) {
                        tv_content_input_no.setText(et_content_input.getText().toString().length() + "/2000");
                    } else {
                        tv_content_input_no.setText("0/2000");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * 点击表情
         */
        iv_emoticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the grid also closes the soft keyboard, and the grid is filled on its
                // first show. Hiding the grid leaves the keyboard alone.
                if (View.GONE == emoticonGv.getVisibility()) {
                    Animation mShowAction = AnimationUtils.loadAnimation(mActivity, R.anim.bottom_in);
                    mShowAction.setDuration(100L);
                    emoticonGv.startAnimation(mShowAction);
                    emoticonGv.setVisibility(View.VISIBLE);
                    initEmoticonGridView();
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } else {
                    Animation mHiddenAction = AnimationUtils.loadAnimation(mActivity, R.anim.bottom_out);
                    mHiddenAction.setDuration(240L);
                    emoticonGv.startAnimation(mHiddenAction);
                    emoticonGv.setVisibility(View.GONE);
                }
            }
        });


    }

    private void initEmoticonGridView() {
        // Builds the adapter and click handler only once; later calls do nothing, so emoticonList
        // is loaded from EmoticonUtil a single time.
        if (emoticonGvAdapter == null) {
            emoticonGvAdapter = new MessageChatEmoticonGvAdapter(MyApp.getInstance(), emoticonList);
            emoticonGv.setAdapter(emoticonGvAdapter);
            emoticonGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The tag text is inserted at the cursor with an ImageSpan covering all of it.
                    // The field keeps the tag as plain text, which is what gets sent, while
                    // displaying a 20dp image.
                    Emoticon emoticon = emoticonList.get(i);
                    int start = et_content_input.getSelectionStart();
                    String tag = emoticon.getTag();
                    Log.e("SPAN_", tag + "-" + et_content_input.getText().length() + "--" + tag.length());
                    // Refuses an insert that would pass 2000 characters. With 1995 characters and
                    // a 6-character tag, 2001 is over the limit, so the toast shows and nothing is
                    // inserted.
                    if ((et_content_input.getText().length() + tag.length()) > 2000) {
                        Toast.makeText(mActivity, "消息字数过多，请分条发送", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SpannableString spannableString = new SpannableString(tag);
                    // Looks up a mipmap resource named by the emoticon's id. getIdentifier returns
                    // 0 when there is none, and then nothing is inserted.
                    int resId = getResources().getIdentifier(emoticon.getId(), "mipmap", mActivity.getPackageName());

                    if (resId != 0) {
                        Drawable drawable = getResources().getDrawable(resId);
                        drawable.setBounds(0, 0, SystemUtil.dp2px(MyApp.getInstance(), 20f), SystemUtil.dp2px(MyApp.getInstance(), 20f));
                        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                        spannableString.setSpan(imageSpan, 0, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        et_content_input.getText().insert(start, spannableString);
                    }
                }
            });
            emoticonList.clear();
            emoticonList.addAll(EmoticonUtil.getEmoticonList());
            emoticonGvAdapter.notifyDataSetChanged();
        }
    }

    //初始化适配器
    private void initAdapter() {
        // The grid starts with only the placeholder, which the adapter draws as the add cell;
        // addImgs inserts real paths in front of it.
        mImgs = new ArrayList<>();
        mImgs.add("添加");
        adapter = new AnchorUploadImgAdapter(mContext, mImgs);
        // Three columns. Nested scrolling is turned off below, so the grid scrolls together with
        // the enclosing NestedScrollView.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getActivity(),  3,  11, false));
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setNestedScrollingEnabled(false);//禁用嵌套滚动


        adapter.addOnItemListener(new AnchorUploadImgAdapter.OnItemListener() {
            @Override
            public void onAddClick(int position) {
                goneEmoticonAndjp(view);

                getWeChatStyle();
                // When the grid holds planned images, the add cell goes back to the plan screen
                // instead of opening the picker.
                if (isFromPlan) {
                    Intent intent = new Intent(mContext, LiveProjectActivity.class);
                    startActivity(intent);
                } else {
                    PictureSelectorUtil.selectImage1(getActivity(), selectImgList, false, 9, img_choose_request);
                }
            }

            @Override
            public void onImgClick(int position) {
                goneEmoticonAndjp(view);

                Log.e("111111113", mImgs.get(position) + "");
                Intent intent;
                try {
                    intent = new Intent(mContext, ImageDetailsActivity.class);
                    // 传递字符串
                    intent.putExtra("image_url", mImgs.get(position));
                    // The title counts the placeholder out: with 3 images plus the add cell,
                    // tapping position 1 gives "2/3".
                    intent.putExtra("title_name", (position + 1) + "/" + (mImgs.size() - 1));

                    // The tapped grid child is the shared element of the transition. Any exception
                    // is caught and only printed, so the tap then opens nothing.
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity,
                            mRecyclerView.getChildAt(position), mContext.getString(R.string.transition_test));
                    mActivity.startActivity(intent, optionsCompat.toBundle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDelClick(int position) {
                goneEmoticonAndjp(view);//收起键盘

                // The same position is removed from selectImgList when that list has entries, and
                // the path is also removed from PlanImageManager's list.
                if (selectImgList.size() > 0) {
                    selectImgList.remove(position);
                }
                Log.e("45345345", position + "----" + mImgs.size());
                Log.e("45345345", mImgs.get(position) + "----" + mImgs.size());
                if (!TextUtils.isEmpty(mImgs.get(position))) {
                    PlanImageManager.getInstance().removeImage(mImgs.get(position));
                }

                mImgs.remove(position);

                // Removing an image from a full grid of nine leaves 8 entries with no placeholder.
                // 8 is not above maxImg, so the placeholder is added back.
                isNeedShowAdd();//是否需要显示添加按钮
                adapter.notifyDataSetChanged();

                // A size below 2 means only the add cell is left, so the plan flag resets and all
                // three source buttons return.
                if (mImgs.size() < 2) {//只剩添加按钮时
                    isFromPlan = false;
                    iv_video.setVisibility(View.VISIBLE);
                    iv_show_plan.setVisibility(View.VISIBLE);
                    iv_image.setVisibility(View.VISIBLE);
                }
                setSendState();

            }

            @Override
            public void onlongPress(AnchorUploadImgAdapter.MyViewHolder viewHolder) {
            }
        });


    }


    /**
     * Builds a fresh picker style into mPictureParameterStyle on every call and returns it.
     * Colours are resolved through the application context held in mContext.
     */
    public PictureParameterStyle getWeChatStyle() {
        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白字体)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色,设置与相册标题一样的颜色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册父容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(mContext, R.color.black);
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.ic_color_wechat_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.ic_color_wechat_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.num_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.ic_white_close;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.picture_color_53575e);
        // 相册右侧按钮默认字体颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(mContext, R.color.picture_color_53575e);
        // 相册右侧按钮选中字体颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        // 完成按钮不可点击时的背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // 完成按钮可点击时的背景样式
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 相册列表标题栏背景样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 微信样式下勾选图片的样式
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 微信样式下标题栏左边返回箭头
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.ic_white_back;
        // 底部栏背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_grey);

        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;


        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        // 相册列表底下不可预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        // 相册列表底下完成文字色值(完成按钮可点击时的色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        // 相册列表底下不可完成文字色值(完成按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_53575e);

        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_half_grey);

        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.ic_white_delete;
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.black);
        // 外部预览是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 设置NavBar Color
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        return mPictureParameterStyle;
    }

    /**
     * Ignores a path already present, so repeated results or plan events cannot duplicate an
     * image. Otherwise the path goes in at index size − 1, just before the last entry, which is
     * expected to be the placeholder. For example, [a, 添加] becomes [a, b, 添加]. mImgs must not be
     * empty here because that index is used.
     */
    public void addImgs(String path) {
        if (mImgs != null && mImgs.size() > 0) {
            for (int i = 0; i < mImgs.size(); i++) {
                if (mImgs.get(i).equals(path)) {
                    return;
                }
            }
        }
        //插入到添加按钮之前
        int i = mImgs.size() - 1;
        mImgs.add(i, path);
        adapter.notifyDataSetChanged();
        isNeedShowAdd();

    }

    /**
     * Image limit: nine images plus the placeholder make ten entries, one more than this value,
     * and that is when isNeedShowAdd drops the placeholder.
     */
    int maxImg = 9;

    //是否需要显示添加按钮
    void isNeedShowAdd() {

        // Removes the last entry once the list has more than maxImg entries; that entry is the
        // placeholder, because addImgs inserts before it. With maxImg entries or fewer, the
        // placeholder is re-added if it is missing, as after a delete from a full grid.
        if (mImgs.size() > maxImg) {
            mImgs.remove(mImgs.size() - 1);
        } else {
            if (!mImgs.contains("添加")) {
                mImgs.add("添加");
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("1111111111", requestCode + "----" + resultCode + "====");
        // Result from CircleListActivity: the chosen CircleInfoListBean arrives under "circle".
        // Its name is shown, and its id is stored in the tag that sendCirclePost reads. If the
        // extra is missing, the exception is caught and only printed, and the old choice stays.
        if (20 == requestCode && resultCode == 10) {

            try {
                CircleInfoListBean circleInfoListBean = data.getParcelableExtra("circle");
                Log.e("1111111111", requestCode + "----" + resultCode + "====" + circleInfoListBean.getCircleName());

                tv_selse_circle.setText(circleInfoListBean.getCircleName());
                tv_selse_circle.setTag(circleInfoListBean.getCircleId());
                setSendState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //图片
        if (resultCode == Activity.RESULT_CANCELED && requestCode == img_choose_request) {
            // A cancelled image pick resets the form only when no images were chosen before, so an
            // existing selection survives backing out of the picker.
            if (selectImgList.size() < 1) {
                Log.e("1111111111", requestCode + "----" + resultCode + "==1==");

                iv_image.setVisibility(View.VISIBLE);
                iv_video.setVisibility(View.VISIBLE);
                iv_show_plan.setVisibility(View.VISIBLE);
                selectList.clear();
                selectImgList.clear();
                selectVideoList.clear();
                //恢复默认封面图
                Glide.with(getActivity()).load(R.drawable.bg_100).into(ivImg);

                if (mImgs.size() < 1)
                    mImgs.add("添加");

                mRecyclerView.setVisibility(View.VISIBLE);
                ll_anchor_video.setVisibility(View.GONE);


            }

        }


       // 视频
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 188) {
            // A cancelled video pick always clears all three selection lists and restores the
            // buttons. It re-adds the placeholder only if a previous video pick had emptied the
            // grid.
            iv_image.setVisibility(View.VISIBLE);
            iv_video.setVisibility(View.VISIBLE);
            iv_show_plan.setVisibility(View.VISIBLE);
            selectList.clear();
            selectImgList.clear();
            selectVideoList.clear();
            //恢复默认封面图
            Glide.with(getActivity()).load(R.drawable.bg_100).into(ivImg);

            if (mImgs.size() < 1)
                mImgs.add("添加");

            mRecyclerView.setVisibility(View.VISIBLE);
            ll_anchor_video.setVisibility(View.GONE);
        }

        // 图片、视频操作
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case img_choose_request:
                    //图片选择返回
                    iv_video.setVisibility(View.GONE);
                    iv_show_plan.setVisibility(View.GONE);

                    // Replaces the whole selection: mImgs is rebuilt from the picker's full
                    // result, not appended to. The compressed path is used when the picker
                    // compressed the file. Two picks with the first one compressed give [its
                    // compressed path, second path, 添加].
                    selectImgList.clear();
                    mImgs.clear();
                    mImgs.add("添加");
                    selectImgList = com.sunsta.livery.PictureSelector.obtainMultipleResult(data);

                    if (selectImgList != null) {
                        for (LocalMedia selectImg : selectImgList) {
                            String path;
                            if (selectImg.isCompressed()) {
                                path = selectImg.getCompressPath();
                            } else {
                                path = selectImg.getPath();
                            }
                            addImgs(path);
                        }
                    }

                    setSendState();


                    break;

                case 188:
                    //视频选择返回
                    selectVideoList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    // A video replaces any images. mImgs is emptied with no placeholder and the
                    // grid is hidden, so the send checks rely on selectVideoList instead.
                    mImgs.clear();
                    adapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.GONE);
                    ll_anchor_video.setVisibility(View.VISIBLE);

                    if (selectVideoList != null && selectVideoList.size() > 1) {
                        Log.e("selectVideoList", "selectVideoList");
                        rl_del.setVisibility(View.VISIBLE);

                    } else {
                        Log.e("selectVideoList", "selectVid111eoList");
                    }

                    goDetails();//生成视频封面
                    setSendState();
                    break;


            }
        }

        Log.e("onActivityResult", "onActivityResult");
    }

    /**
     * 截取视频封面并显示
     */
    private void goDetails() {
        // The cover frame is saved to a file here because it is uploaded later as the post's cover
        // image. Any failure is caught, and videoimageFile is then cleared.
        videoIsupload = true;
        try {
            videoimageFile = getImagePathBitmap();
            GlideUtil.setRoundedCornersImg(mActivity, videoimageFile, ivImg, R.mipmap.album);
        } catch (Exception e) {
            videoimageFile = null;
            e.printStackTrace();
        }
    }

    /**
     * Video duration sent as videoTime. It holds the raw millisecond string until formatDuring
     * succeeds, and it is cleared after a successful post.
     */
    private String setLongTime = "";

    /**
     * Resolves a content URI to a file path, then reads the first frame and the duration. The
     * duration is stored in setLongTime as hh:mm:ss, and the frame is saved as a PNG in the app
     * image directory, with image_url keeping that path. Exceptions from reading the video
     * propagate to goDetails, which clears videoimageFile.
     */
    private File getImagePathBitmap() {
        /**
         * 得到视频的路径和视频第一帧的图片，并记录视频时长。
         */

        String path = selectVideoList.get(0).getPath();
        Log.e("getImagePathBitmap", "" + path);
        if (path.startsWith("content")) {
            path = getRealFilePath(mActivity, Uri.parse(path));
        }
        VideoInfo videoInfo = getVideoFirstAndLongTime(path);

        Bitmap bitmap = videoInfo.getFirst();
        setLongTime = videoInfo.getLongTime();//本地视频长度。

        Log.e("getImagePathBitmap", "---" + path + "----" + setLongTime);
        try {
            // If the duration metadata is not a number, setLongTime keeps the raw string.
            setLongTime = formatDuring(Long.parseLong(setLongTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("getImagePathBitmap", "---" + path + "----" + setLongTime);

        File file = FileUtil.saveBitmapFile(bitmap, image_url = FileUtil.getImageDirString(mActivity) +
                FileUtil.createFileName(".png"));

        return file;
    }

    /**
     * Splits milliseconds into hours within the day, minutes and seconds, each padded to two
     * digits with a leading zero. For example, 3,723,000 ms gives 01:02:03.
     */
    public static String formatDuring(long mss) {
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;

        String hoursStr = String.valueOf(hours);
        String minutesStr = String.valueOf(minutes);
        String secondsStr = String.valueOf(seconds);
        if (hoursStr.length() < 2) {
            hoursStr = "0" + hoursStr;
        }

        if (minutesStr.length() < 2) {
            minutesStr = "0" + minutesStr;
        }

        if (secondsStr.length() < 2) {
            secondsStr = "0" + secondsStr;
        }
        return hoursStr + ":" + minutesStr + ":" + secondsStr;
    }

    /**
     * 将毫秒数格式化为天、时、分、秒、毫秒
     */
    public static String formatTime(Long mss) {
        // Each unit is what remains after the larger units are taken off. A unit is appended, with
        // its own suffix, only when it is positive, so 0 ms returns an empty string. ddd is
        // 86,400,000, which is within int range.
        Integer sss = 1000;
        Integer mmm = sss * 60;
        Integer hhh = mmm * 60;
        Integer ddd = hhh * 24;
        Long days = mss / ddd;
        Long hours = (mss - days * ddd) / hhh;
        Long minutes = (mss - days * ddd - hours * hhh) / mmm;
        Long seconds = (mss - days * ddd - hours * hhh - minutes * mmm) / sss;
        Long milliSecond = mss - days * ddd - hours * hhh - minutes * mmm - seconds * sss;
        StringBuffer strTime = new StringBuffer();
        if (days > 0) {
            strTime.append(days + "天");
        }
        if (hours > 0) {
            strTime.append(hours + ":");
        }
        if (minutes > 0) {
            strTime.append(minutes + "分");
        }
        if (seconds > 0) {
            strTime.append("" + seconds);
        }
        if (milliSecond > 0) {
            strTime.append(milliSecond + "毫秒");
        }
        return strTime.toString();
    }

    /**
     * 根据视频的url获得视频第一帧的画面和视频时长
     */
    public static VideoInfo getVideoFirstAndLongTime(String url) {
        // Returns null for an empty url. getFrameAtTime takes microseconds, so time 1 with
        // OPTION_CLOSEST_SYNC picks the sync frame nearest the start. The duration metadata is a
        // millisecond string. The retriever is released in finally even when setDataSource throws,
        // and that exception still reaches the caller.
        VideoInfo videoInfo = new VideoInfo();
        if (StringUtils.isEmpty(url))
            return null;
        //视频第一帧
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
        media.setDataSource(url);// 本地视频的路径
        videoInfo.setFirst(media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));//获取第一帧图片
        //视频时长：毫秒

        videoInfo.setLongTime(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoInfo;
    }

    /**
     * Maps a Uri to a filesystem path. A Uri with no scheme or the file scheme returns its path.
     * The content scheme reads the DATA column of the first row of a query. Any other scheme, an
     * empty cursor or a missing column returns null. The cursor is closed once read.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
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

    /**
     * Enables send when the title and the circle text are both set and at least one of these
     * holds: there is body text, at least one grid image (size above 1, counting the placeholder
     * out), or a selected video. For example, with title and circle set, an empty body and grid
     * [a, 添加], the size is 2, so the button is enabled.
     */
    private void setSendState() {
        try {
            if (TextUtils.isEmpty(et_title_input.getText().toString())
                    || TextUtils.isEmpty(tv_selse_circle.getText().toString())) {
                send_circle.setEnabled(false);
            } else {
                if (!TextUtils.isEmpty(et_content_input.getText().toString())) {
                    send_circle.setEnabled(true);
                } else {
                    if (mImgs.size() > 1) {
                        send_circle.setEnabled(true);
                    } else {
                        if (selectList.size() > 0 || selectVideoList.size() > 0) {
                            send_circle.setEnabled(true);
                        } else {
                            send_circle.setEnabled(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传图片，获取url后发布圈子
     */
    private void uploadMultiImg() {
        // The placeholder is removed first, so mImgs holds only upload paths until
        // sendCirclePost's reset or onFault puts it back.
        List<File> mss = new ArrayList<>();


        if (mImgs.size() > 1) {
            if (mImgs.contains("添加")) {
                mImgs.remove("添加");
            }
            for (int i = 0; i < mImgs.size(); i++) {
                mss.add(new File(mImgs.get(i)));
            }
        }
        if (mDialog == null) {
            mDialog = MProgressDialog.createDialog(getActivity());
            mDialog.setMessage("上传图片中");
            mDialog.showDialog();
        } else {
            mDialog.setMessage("上传图片中");
            mDialog.showDialog();
        }

        PersenterMedia persenterMedia = new PersenterMedia();
        persenterMedia.uploadMultiImg(mss, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object BaseInfo) {
                String imgUrls = "";
                BaseMapInfo2 baseInfo = (BaseMapInfo2) BaseInfo;
                Log.e("uploadMultiImg", baseInfo.getData().toString());
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
                try {
                    Gson gson = new Gson();
                    String mData = baseInfo.getData().toString().replace("[", "");

                    // The response data is a JSON array of ImgBean, whose paths are joined with
                    // commas in response order; paths a and b give "a,b". That string is sent as
                    // the post's resource with resourceType 1.
                    List<ImgBean> img_list = JSON.parseArray(baseInfo.getData().toString(), ImgBean.class);

                    for (int i = 0; i < img_list.size(); i++) {
                        if (TextUtils.isEmpty(imgUrls)){
                            imgUrls = img_list.get(i).getPath();
                        } else {
                            imgUrls = imgUrls + "," + img_list.get(i).getPath();
                        }
                    }

                    sendCirclePost(imgUrls, null,null);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
                // Restores the add cell after a failed upload. With 3 remaining images the size is
                // 3, so the placeholder comes back; a full grid of 9 stays without it.
                if (mImgs.size() < maxImg) {
                    isNeedShowAdd();
                }
                adapter.notifyDataSetChanged();
            }
        }));
    }




    private void sendVideo() {
        // Resolves the path before asking for the storage permission; the upload itself starts
        // only in onGranted.
        videoPath = selectVideoList.get(0).getPath();
        Log.e("getImagePathBitmap", "" + videoPath);
        if (videoPath.startsWith("content")) {
            videoPath = getRealFilePath(mActivity, Uri.parse(videoPath));
        }

        Rigger.on(getActivity())
                .isShowDialog(true).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .start(new PermissionCallback() {
                    @Override
                    public void onGranted() {

                        if (selectVideoList.size() > 0) {
                            PathConfig.getFilePath(mActivity, "wzzb");
                            // A content URI without a file path gives no file to upload.
                            if (videoPath == null) {
                                ToastUtils.show(mActivity, "圈子发布失败");
                                return;
                            }
                            File file = new File(videoPath);
                            // The limit is 70 × 1024 × 1024 = 73,400,320 bytes. A larger existing
                            // file is refused with a toast, and nothing is uploaded.
                            if (file.exists() && file.length() > 70 * 1024 * 1024) {
                                ToastUtils.show(mActivity, "文件大于70M，不能上传");
                            } else {
                                uploadVideo(file);
                            }
                        } else {
                            mImgs.size();
                        }

                    }

                    @Override
                    public void onDenied(HashMap<String, Boolean> permissions) {
                        // On denial, a prompt about the storage permission is shown and the post
                        // is not sent.
                        AuthorizationCheck.authorizationPrompt(getActivity(), AuthorizationCheck.WRITE_EXTERNAL_STORAGE, true, true);
                    }
                });
    }

    /**
     * 上传视频封面图，成功后发布圈子。
     */
    private void uploadMultiImgOne(String mVideoUrl) {
        // Without a cover frame, the method returns before any upload. uploadVideo has already
        // hidden the dialog by then, so no post is sent and no message shows.
        if (videoimageFile == null) {
            return;
        }

        List<File> mss = new ArrayList<>();
        mss.add(videoimageFile);
        Log.e("uploadMultiImg", videoimageFile.getPath() + "视频上传成功" + mVideoUrl);


            if (mDialog == null) {
                mDialog = MProgressDialog.createDialog(getActivity());
                mDialog.setMessage("");
                mDialog.showDialog();
            } else {
                mDialog.setMessage("图片上传视频封面图...");
                mDialog.showDialog();
            }

            PersenterMedia persenterMedia = new PersenterMedia();
            persenterMedia.uploadMultiImg(mss, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(Object BaseInfo) {
                    if (mDialog != null) {
                        mDialog.hideDialog();
                    }
                    BaseMapInfo2 baseInfo = (BaseMapInfo2) BaseInfo;
                    Log.e("uploadMultiImg", baseInfo.getData().toString());
                    try {

                        List<ImgBean> img_list = JSON.parseArray(baseInfo.getData().toString(), ImgBean.class);

                        // Each returned cover path triggers sendCirclePost with that path as
                        // videoCoverImg and the uploaded video URL as resource, which gives
                        // resourceType 2.
                        for (int i = 0; i < img_list.size(); i++) {
                            Log.e("uploadMultiImg", img_list.get(i).getPath() + "图片上传成功" + mVideoUrl);
                            sendCirclePost(null,img_list.get(i).getPath(), mVideoUrl);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFault(String errorMsg) {
                    if (mDialog != null) {
                        mDialog.hideDialog();
                    }
                    Log.e("uploadMultiImg", "图片上传失败" + mVideoUrl);
                }
            }));

    }

    /**
     * 上传视频。监听上传进度，弹出对话框
     */
    private void uploadVideo(File file) {
        if (mDialog == null) {
            mDialog = MProgressDialog.createDialog(getActivity());
        }
        // Starts at 1%, and the progress listener updates it. The dialog is shown only if it is
        // not already showing.
        mDialog.setMessage("正在上传...1%");
        if (!mDialog.isShowing()) {
            mDialog.showDialog();
        }
        Log.e("video_url", "" + file.getPath());
        PersenterMedia persenterMedia = new PersenterMedia();
        persenterMedia.uploadVideo(file, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object BaseInfo) {
                BaseMapInfo2 baseInfo = (BaseMapInfo2) BaseInfo;
                Log.e("video_url", "" + baseInfo.getData().toString());
                // The response data string is taken as the uploaded video's URL; the cover upload
                // starts only after this succeeds.
                if (mDialog != null && baseInfo.getData().toString() != null) {
                    mDialog.hideDialog();
                    uploadMultiImgOne(baseInfo.getData().toString());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
            }
        }), new UploadProgressListener() {
            @Override
            public void onUploadProgress(long currentBytesCount, long totalBytesCount) {
                LogUtil.log("当前：" + currentBytesCount + "   总长度：" + totalBytesCount);
                // The progress callback changes the dialog through runOnUiThread, because Android
                // views must be changed on the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDialog != null && mDialog.isShowing()) {
                            // The percentage is current × 100 / total, truncated to an int, so 512
                            // of 2048 bytes gives 25%. A computed 100% is shown as 99%, so the
                            // message stays below complete until onSuccess hides the dialog.
                            String vedioProges = ((int) ((double) currentBytesCount * 100 / (double) totalBytesCount)) + "%";
                            if (TextUtils.equals(vedioProges, "100%")) {
                                mDialog.setMessage("正在上传视频...99%");
                            } else {
                                mDialog.setMessage("正在上传视频..." + vedioProges);
                            }
                        }
                    }
                });
            }
        });

    }


    /**
     * 发布圈子，根据内容先上传图片或视频，再调用发布接口
     */
    public void sendcircle() {
        // Uses the same conditions as setSendState to choose a route. Grid images win over a
        // video, and text alone posts directly. A form with neither content nor media only
        // disables the button.
        try {
            if (TextUtils.isEmpty(et_title_input.getText().toString())
                    || TextUtils.isEmpty(tv_selse_circle.getText().toString())) {
                send_circle.setEnabled(false);
            } else {
                if (!TextUtils.isEmpty(et_content_input.getText().toString())) {
                    if (mImgs.size() > 1) {
                        Log.e("sendcircle", " //文字 + 图片");
                        uploadMultiImg();
                    } else if (selectVideoList.size()>0) {
                        Log.e("sendcircle", " /文字 + 视频");
                        sendVideo();
                    } else {
                        //只有文字
                        Log.e("sendcircle", " 纯文字");
                        sendCirclePost(null,null,null);
                    }
                } else {
                    if (mImgs.size() > 1) {
                        Log.e("sendcircle", "纯图片");
                        uploadMultiImg();
                    } else if (selectList.size() > 0 || selectVideoList.size() > 0) {
                        Log.e("sendcircle", "//纯视频");
                        sendVideo();
                    } else {
                        send_circle.setEnabled(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发布圈子
    private void sendCirclePost(String imgUrl, String videoImgUrl, String videoUrl) {
        // When not logged in, opens LoginActivity and sends nothing.
        if (!SignOutUtil.getIsLogin()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }

        Map<String, Object> mMap = new HashMap<>();

        Log.e("sendcircle", "sendCirclePost");
        // The circle id comes, as a string, from the tag set by iniView or by the circle result in
        // onActivityResult.
        String circleId = tv_selse_circle.getTag().toString();
        if (TextUtils.isEmpty(et_title_input.getText().toString())
                || TextUtils.isEmpty(tv_selse_circle.getText().toString())
                || TextUtils.isEmpty(circleId)) {
            ToastUtils.show(getActivity(), "提交数据错误，请检查后重新提交！");
            return;
        }

        Log.e("sendcircle", "sendCirclePost1111");
        // At least one of image URLs, a video URL or body text is required.
        if (TextUtils.isEmpty(imgUrl) && TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(et_content_input.getText().toString())) {
            ToastUtils.show(getActivity(), "提交数据错误，请检查后重新提交！");
            return;
        }
        Log.e("sendcircle", "sendCirclePost2222");
        if (cb_circle_recommend.isChecked()){
            mMap.put("recommendFlag", "1");
        } else {
            mMap.put("recommendFlag", "0");
        }

        mMap.put("title", et_title_input.getText().toString());
        mMap.put("circleId", circleId + "");

        // resourceType is 1 when image URLs are given, 2 when both a cover and a video URL are
        // given, and 0 otherwise. Image URLs win because their branch is tested first.
        if (!TextUtils.isEmpty(imgUrl)) {
            mMap.put("resourceType", 1 + "");
        } else if (!TextUtils.isEmpty(videoImgUrl) && !TextUtils.isEmpty(videoUrl)) {
            mMap.put("resourceType", 2 + "");
        } else {
            mMap.put("resourceType", 0 + "");
        }

        if (!TextUtils.isEmpty(et_content_input.getText().toString())) {
            mMap.put("content", et_content_input.getText().toString());
        }


        if (!TextUtils.isEmpty(imgUrl)) {
            mMap.put("resource", imgUrl);
        }

        Log.e("sendcircle", "sendCirclePost3333");

        // For video posts, resource is the video URL and videoTime is the duration held in
        // setLongTime, such as 01:02:03.
        if (!TextUtils.isEmpty(videoImgUrl) && !TextUtils.isEmpty(videoUrl)) {
            mMap.put("videoCoverImg", videoImgUrl);
            mMap.put("resource", videoUrl);
            mMap.put("videoTime", setLongTime);
        }

        if (isFromPlan) {//策划图片
            mMap.put("planShare", 1);
        } else {
            mMap.put("planShare", 0);
        }

        Log.e("sendcircle", mMap.toString());

        // Reuses the progress dialog left by an upload step; a new one is created only when no
        // step has made it yet.
        if (mDialog == null) {
            mDialog = MProgressDialog.createDialog(getActivity());
            mDialog.setMessage("发布圈子中");
            mDialog.showDialog();
        } else {
            mDialog.setMessage("上传图片中");
            mDialog.showDialog();
        }

        mMyAccountInfoImpl.sendCirclePost(mMap, new com.ixvodor.live.modle.OnSuccess(getActivity(), new com.ixvodor.live.modle.OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
                Log.e("sendcircle", json + "");
                FunAnchor funAnchor = new Gson().fromJson(json, FunAnchor.class);
                if (funAnchor != null) {
                    if (!TextUtils.isEmpty(funAnchor.getCode())) {
                        if ("success".equals(funAnchor.getCode())) {
                            // On success every selection list, planned image and input is cleared,
                            // and the grid goes back to just the add cell.
                            selectImgList.clear();
                            selectList.clear();
                            selectImgList.clear();
                            selectVideoList.clear();


                            if (mImgs != null) {
                                for (int i = 0; i < mImgs.size(); i++) {
                                    PlanImageManager.getInstance().removeImage(mImgs.get(i));
                                }
                            }
                            isFromPlan = false;
                            //恢复默认封面图
                            Glide.with(getActivity()).load(R.drawable.bg_100).into(ivImg);

                            mImgs.clear();
                            if (mImgs.size() < 1)
                                mImgs.add("添加");

                            adapter.notifyDataSetChanged();

                            et_title_input.setText("");
                            et_content_input.setText("");

                            mRecyclerView.setVisibility(View.VISIBLE);
                            ll_anchor_video.setVisibility(View.GONE);
                            iv_video.setVisibility(View.VISIBLE);
                            iv_image.setVisibility(View.VISIBLE);
                            iv_show_plan.setVisibility(View.VISIBLE);

                            // Clearing circleName lifts the lock on the circle picker click for a
                            // preset circle. tv_selse_circle keeps its text unless circleFrom is
                            // 1.
                            if (circleID > 0) {
                                circleName = "";
                            }

                            setLongTime = "";
                            Log.e("circleFrom", circleFrom + "");
                            // With circleFrom 1, the user stays on the form: the confirm dialog
                            // shows, the circle text is cleared and the tag is set to 0. With the
                            // circle text empty, setSendState keeps the button disabled until a
                            // circle is picked again. Any other value opens the circle's detail
                            // page, using the id parsed from the tag, and finishes the host
                            // activity.
                            if (circleFrom == 1) {
                                //显示发布成功的弹窗提醒
                                showConfirmDialog("圈子发布成功!");
                                ToastUtils.show(getActivity(), "圈子发布成功!");
                                tv_selse_circle.setText("");
                                tv_selse_circle.setTag(0);
                                cb_circle_recommend.setChecked(false);
                            } else {
                                if (getActivity() != null) {
                                    try {
                                        //跳转到详情页。
                                        IntentStart.toCircleDetail(getActivity(), Integer.parseInt(circleId));
                                        getActivity().finish();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {

                            // A response whose code is not "success" shows the server's msg when
                            // present, or a generic failure toast otherwise.
                            if (!TextUtils.isEmpty(funAnchor.getMsg())) {
                                ToastUtils.show(getActivity(), "" + funAnchor.getMsg());
                            } else {
                                ToastUtils.show(getActivity(), "圈子发布失败");
                            }
                            Log.e("sendcircle", "失败3");
                        }
                    } else {

                        if (!TextUtils.isEmpty(funAnchor.getMsg())) {
                            ToastUtils.show(getActivity(), "" + funAnchor.getMsg());
                        } else {
                            ToastUtils.show(getActivity(), "圈子发布失败");
                        }
                        Log.e("sendcircle", "失败2");
                    }

                } else {

                    ToastUtils.show(getActivity(), "圈子发布失败");

                    Log.e("sendcircle", "失败1");
                }

            }

            @Override
            public void onFault(String json) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
                ToastUtils.show(getActivity(), "圈子发布失败");
                Log.e("sendcircle", "sendCirclePosterror");
            }
        }));

    }


    /**
     * 检查是否为圈主，决定是否显示推荐选项
     */
    private void ownerCheck() {

        mMyAccountInfoImpl.ownerCheck(new com.ixvodor.live.modle.OnSuccess(getActivity(), new com.ixvodor.live.modle.OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                Log.e("GetLabel", json);
                IsOwner funAnchor = new Gson().fromJson(json, IsOwner.class);
                if (funAnchor != null) {
                    if (!TextUtils.isEmpty(funAnchor.getCode())) {
                        if ("success".equals(funAnchor.getCode())) {
                            // The recommend checkbox is shown only when isOwner equals "1", and
                            // any other non-empty value hides it. An empty value, a code other
                            // than "success", or onFault leave its visibility unchanged.
                            if (!funAnchor.getData().getIsOwner().isEmpty()) {

                                if ("1".equals(funAnchor.getData().getIsOwner())) {
                                    cb_circle_recommend.setVisibility(View.VISIBLE);
                                } else {
                                    cb_circle_recommend.setVisibility(View.GONE);
                                }



                            }


                        }
                    }

                }

            }

            @Override
            public void onFault(String json) {

            }
        }));

    }


    private void showConfirmDialog(String content) {
        // The dialog is built once, with the first content text. Later calls reuse it with that
        // text and only register the listener again.
        if (dialog == null) {
            dialog = new ConfirmDialog(getActivity(), "温馨提示", content);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelStr("继续发布");
        dialog.setConfirmStr("退出发布");
        dialog.showDialog();
        dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {

                // With bgColor true, exit only shows a toast and closes the dialog, so the user
                // stays on this screen; otherwise the host activity is finished.
                if (bgColor) {
                    ToastUtils.show(getActivity(), content);
                    dialog.dismiss();
                } else {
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

    /**
     * Hides the emoticon grid and the soft keyboard for the window that holds the given view.
     */
    private void goneEmoticonAndjp(View view) {
        goneEmoticon();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    public void goneEmoticon() {
        emoticonGv.setVisibility(View.GONE);
    }

    /**
     * Handles picker results delivered as MessageEvents on the main thread, with the same request
     * codes as onActivityResult, plus msgId 159 for images from PlanImageManager. Events arrive
     * only between the register call in iniView and the unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        //更新界面
        int msgId = event.getMsgId();
        Intent data = event.getData();
        int resultCode = event.getResultCode();
        int requestCode = event.getRequestCode();
        // A cancelled image pick with nothing chosen before restores the empty state; a
        // cancelled video pick always does.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == img_choose_request) {
            if (selectImgList.size() < 1) {
                Log.e("1111111111", requestCode + "----" + resultCode + "==1==");

                iv_image.setVisibility(View.VISIBLE);
                iv_video.setVisibility(View.VISIBLE);
                iv_show_plan.setVisibility(View.VISIBLE);
                selectList.clear();
                selectImgList.clear();
                selectVideoList.clear();
                //恢复默认封面图
                Glide.with(getActivity()).load(R.drawable.bg_100).into(ivImg);

                if (mImgs.size() < 1)
                    mImgs.add("添加");

                mRecyclerView.setVisibility(View.VISIBLE);
                ll_anchor_video.setVisibility(View.GONE);


            }

        }
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 188) {
            iv_image.setVisibility(View.VISIBLE);
            iv_video.setVisibility(View.VISIBLE);
            iv_show_plan.setVisibility(View.VISIBLE);
            selectList.clear();
            selectImgList.clear();
            selectVideoList.clear();
            //恢复默认封面图
            Glide.with(getActivity()).load(R.drawable.bg_100).into(ivImg);

            if (mImgs.size() < 1)
                mImgs.add("添加");

            mRecyclerView.setVisibility(View.VISIBLE);
            ll_anchor_video.setVisibility(View.GONE);
        }
        //选择图片或视频返回
        if (msgId == 43 && data != null) {

            // Event 43 with data carries a picker result. Request 188 takes the video route and
            // request 1 the image route, as in onActivityResult, except that the image route here
            // does not hide the video and plan buttons.
            if (event.getRequestCode() == 188) {
                selectVideoList = PictureSelector.obtainMultipleResult(data);
                mImgs.clear();
                adapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.GONE);
                ll_anchor_video.setVisibility(View.VISIBLE);

                if (selectVideoList != null && selectVideoList.size() > 1) {
                    Log.e("selectVideoList", "selectVideoList");
                    rl_del.setVisibility(View.VISIBLE);

                } else {
                    Log.e("selectVideoList", "selectVid111eoList");
                }

                goDetails();//生成视频封面
                setSendState();

            } else if (event.getRequestCode() == 1) {
                selectImgList.clear();
                mImgs.clear();
                mImgs.add("添加");
                selectImgList = com.sunsta.livery.PictureSelector.obtainMultipleResult(data);

                if (selectImgList != null) {
                    for (LocalMedia selectImg : selectImgList) {
                        String path;
                        if (selectImg.isCompressed()) {
                            path = selectImg.getCompressPath();
                        } else {
                            path = selectImg.getPath();
                        }
                        addImgs(path);
                    }
                }

                setSendState();

            }
        }


        //从策划中选择图片
        if (msgId == 159) {
            // Replaces the form with the images held by PlanImageManager. Everything is reset
            // first, then each path goes through addImgs, which skips duplicates. With at least
            // one image, the image and video buttons hide, the plan button stays, and isFromPlan
            // makes the post carry planShare 1.
            Log.e("23234243", "SELECT_PLAN_TO_IMAGE");
            List<String> imgList = PlanImageManager.getInstance().getImageList();
            for (int i = 0; i < imgList.size(); i++) {
                Log.e("23234243", imgList.size() + "%%%%" + imgList.get(i));
            }

            isFromPlan = false;
            iv_image.setVisibility(View.VISIBLE);
            iv_video.setVisibility(View.VISIBLE);
            iv_show_plan.setVisibility(View.VISIBLE);
            selectList.clear();
            selectImgList.clear();
            selectVideoList.clear();

            mImgs.clear();


            Glide.with(getActivity()).load(R.drawable.bg_100).into(ivImg);

            if (mImgs.size() < 1)
                mImgs.add("添加");
            for (int i = 0; i < imgList.size(); i++) {
                addImgs(imgList.get(i));
                Log.e("23234243", imgList.size() + "%%%%" + imgList.get(i));
            }

            if (imgList.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_anchor_video.setVisibility(View.GONE);
                iv_image.setVisibility(View.GONE);
                iv_video.setVisibility(View.GONE);
                iv_show_plan.setVisibility(View.VISIBLE);
                isFromPlan = true;

            }

            adapter.notifyDataSetChanged();


        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in iniView, so no further events reach this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 判断字符是否为表情字符
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // Because && binds tighter than ||, the first clause requires the char to be none of 0x0,
        // 0x9, 0xA and 0xD and to lie below 0x20 or above 0xD7FF. The range 0xE000 to 0xFFFD is a
        // separate alternative joined by ||.
        return (codePoint != 0x0) && (codePoint != 0x9) && (codePoint != 0xA) && (codePoint != 0xD) && ((codePoint < 0x20) || (codePoint > 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}
