/*
 * Turns a list of chat Message objects into RecyclerView rows for a live-room chat, picking one of
 * four holder classes from each message's getMsgtype(). ViewHolderMessage does nearly all the
 * work. It builds a SpannableStringBuilder of badge icons, a level-colored name, an optional
 * @-mention and emoticon-expanded text, first without remote images and then again whenever Glide
 * delivers the user icon, rank title image or gift icon. The adapter registers itself on the
 * default EventBus when constructed. onMessageEvent then replaces frontManager, userType and
 * roomid, and the row binding and click handling read these to choose the rewrite of room messages
 * and which dialog opens. Static helpers convert between dp and px and paint text onto badge
 * bitmaps for the fan-group icons.
 */
package com.ixvodor.live.ui.livechatroom;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.ChatRoomInputDialog;
import com.ixvodor.live.dialog.RoomAdminDialogUtil;
import com.ixvodor.live.dialog.RoomAdminDialogUtil1;
import com.ixvodor.live.dialog.RoomAdminDialogUtil2;
import com.ixvodor.live.ui.chatroom.EmoticonUtil;
import com.ixvodor.live.ui.chatroom.Message;
import com.ixvodor.live.ui.live.view.ImageSpanCenter;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the caller's list by reference and reads it on every bind. Changes made to that list,
 * directly or through getmMessages(), show up only after the usual RecyclerView notify calls.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for resources, Glide requests and dialogs. The click handler casts it to Activity, so
     * it must be an Activity for a tap on a row to open a dialog.
     */
    private Context mContext;
    private List<Message> mMessages;
    /**
     * Compared with each message's uid to spot messages sent under the room id. It can be replaced
     * later by event 137 in onMessageEvent.
     */
    private String roomid;
    private int from = 1;

    /**
     * "1" makes row clicks open RoomAdminDialogUtil or RoomAdminDialogUtil1 instead of the input
     * or RoomAdminDialogUtil2 path. It is set in the constructor and may be overwritten by event
     * 94.
     */
    private String frontManager;
    /**
     * Only event 94 sets this. isRoomManager reads it, so until that event arrives it is null and
     * isRoomManager returns false.
     */
    private String userType;
    /**
     * Returns the same list instance the adapter binds from, not a copy, so edits through it
     * change what rows show.
     */
    public List<Message> getmMessages() {
        return mMessages;
    }

    /**
     * Registers this instance on the default EventBus so onMessageEvent starts receiving events
     * immediately. EventBus rejects a second register call for the same subscriber, so each
     * adapter instance can be built and registered only once.
     */
    public MessageAdapter(Context context, List<Message> messages,String room_id,int from,String frontManager) {
        mMessages = messages;
        mContext = context;
        this.roomid=room_id;
        this.from = from;
        this.frontManager=frontManager;
        EventBus.getDefault().register(this);
    }

    /**
     * All four known view types inflate the same item_message_h_1 layout and differ only in the
     * holder class that wraps it. Types 0 to 3 map to ViewHolderMessage, ViewHolderLog,
     * ViewHolderActionTyping and ViewHolderMymessage, and any other value returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_message_h_1, parent, false);
                return new ViewHolderMessage(view);

            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_message_h_1, parent, false);
                return new ViewHolderLog(view);

            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_message_h_1, parent, false);
                return new ViewHolderActionTyping(view);
            case 3:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_message_h_1, parent, false);
                return new ViewHolderMymessage(view);

        }
        return null;
    }

    /**
     * Recomputes the view type for the position and casts the holder to match. This relies on
     * getItemViewType returning the same value it gave when the holder was created, i.e. the
     * message's msgtype not changing between creation and binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Message message = mMessages.get(position);

        switch (getItemViewType(position)) {
            case 0:
                ViewHolderMessage messageHolder = (ViewHolderMessage) holder;
                messageHolder.setMessage(message);
                messageHolder.setUsername(message.getUname());
                break;

            // Type 1 rows get plain text: the name glued directly onto the message text, with no
            // spans, badges or click listener.
            case 1:
                ViewHolderLog controlHolder = (ViewHolderLog) holder;
                controlHolder.setMessage(message.getUname()+message.getMessage());
                break;

            case 2:
                ViewHolderActionTyping actionTypingHolder = (ViewHolderActionTyping) holder;
                actionTypingHolder.setUsername(message.getUname()+message.getUname());
                break;

            // Type 3 rows also get plain concatenated text in the message view and the name in the
            // name view.
            case 3:
                ViewHolderMymessage mymessage = (ViewHolderMymessage) holder;
                mymessage.setMessage(message.getUname()+message.getMessage());
                mymessage.setUsername(message.getUname());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    /**
     * The view type is read straight from the message, so the msgtype values the server sends
     * decide which holder class a row gets.
     */
    @Override
    public int getItemViewType(int position) {
        return mMessages.get(position).getMsgtype();
    }

    /**
     * Blocks the calling thread until Glide has loaded and decoded the URL. Glide refuses
     * submit().get() on the main thread, so this must run on a background thread. It returns null
     * when the load fails or the wait is interrupted.
     */
    public static Drawable getDrawableGlide(Context context, String url) {
        Drawable drawable = null;
        try {

            // 泛型必须为Drawable
            drawable = Glide.with(context)
                    .load(url)
                    .submit()
                    .get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, density 2.75 and
     * 14dp give 38.5 + 0.5 = 39px.
     */
    public static int dip2px(Context context, float dpValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Truncates instead of rounding. With the same density 2.75 and 14dp, 38.5 becomes 38px, one
     * less than dip2px.
     */
    public static int dip2px1(Context context, float dpValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue*scale);
    }

    /**
     * Inverse of dip2px with the same rounding. For example, 39px / 2.75 = 14.18, plus 0.5,
     * truncates to 14dp.
     */
    public static int px2dip(Context context, float pxValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(pxValue/scale+0.5f);
    }

    //在线房间内切换聊天界面数据展示
    public class ViewHolderMessage extends RecyclerView.ViewHolder {

        private TextView mUsernameView;
        private TextView mMessageView;

        private TextView giftCount;
        private ImageView giftIcon;
        private LinearLayout line;
        private LinearLayout ll_msg;

        /**
         * Views not found in the layout stay null. setUsername and setMessage check only the name
         * and message views for null, while ll_msg and the gift widgets are used without a check.
         */
        public ViewHolderMessage(View itemView) {
            super(itemView);
            mUsernameView = (TextView) itemView.findViewById(R.id.username_user);
            mMessageView = (TextView) itemView.findViewById(R.id.message_user);

            giftCount = (TextView) itemView.findViewById(R.id.gift_count);
            giftIcon = (ImageView) itemView.findViewById(R.id.gift_icon);
            line = (LinearLayout) itemView.findViewById(R.id.line);
            ll_msg = (LinearLayout) itemView.findViewById(R.id.ll_msg);
        }

        public void setUsername(String username) {
            if (null == mUsernameView) return;
            mUsernameView.setText(username);
        }

        /**
         * First writes defaults back into the Message itself: level "1", empty name, empty text.
         * These persist in the shared list and keep every later length() call from failing. It
         * then dispatches as follows. Types 3 and 4 render as a gift row. For the rest, level "-1"
         * gives a plain room notice, level "-2" a welcome line, and types 102, 100 and 101 special
         * announcements. Anything else is a normal chat line with badges and remote images.
         */
        public void setMessage(Message message) {
            Log.e("sendTime&&2",""+message.getSend_time());
            if (null == mMessageView) return;
            // Marks the row with its message, so Glide callbacks from an earlier bind of this
            // reused holder write nothing.
            mMessageView.setTag(message);
            if (message.getLevel() == null) {
                message.setLevel("1");
            }
            if (message.getUname() == null) {
                message.setUname("");
            }
            if (message.getMessage() == null) {
                message.setMessage("");
            }
            // Types 4 and 3 skip all of this and go to the gift branch at the bottom, which uses
            // setGiftItem instead of setMsgItem.
            if (message.getType() != 4 && message.getType() != 3) {
                // Picks the bubble background in three ways, and the same choice appears again for
                // normal and gift rows. userType "40" gets bg_corner_b_60_2. Otherwise a fans
                // level above 14 gets bg_corner_b_60_1, and the rest get plain bg_corner_b_60.
                if (!TextUtils.isEmpty(message.getUserType())&&message.getUserType().equals("40")){
                    Log.e("etUserType()","dasdasdasdasd---1--"+message.getUserType());
                    ll_msg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_corner_b_60_2));
                }else
                {
                    if (message.getFansLevel()>14){
                        ll_msg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_corner_b_60_1));

                    }else {
                        ll_msg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_corner_b_60));
                    }
                }
                // Resets the separate gift widgets on every bind, so a reused row never keeps them
                // visible from an earlier message.
                giftCount.setVisibility(View.GONE);
                giftIcon.setVisibility(View.GONE);
                giftCount.setText("");
                // When the sender's uid equals the room id and the type is not 100, 101 or 102,
                // the message is rewritten in place to level "-1" with the name "直播间消息:". It then
                // renders as a plain notice below. The click handler later recognises that name
                // and ignores taps on the row.
                if (!TextUtils.isEmpty(message.getUid())&&!TextUtils.isEmpty(roomid)&&roomid.equals(message.getUid())&&100!=message.getType()&&101!=message.getType()&&102!=message.getType()){
                    message.setLevel("-1");
                    try {
                        Log.e("@@###",roomid+"   "+message.getUid());
                        message.setUname("直播间消息:");
                        message.setUnameCopy("直播间消息:");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                // Level "-1" rows show no badge icons and load no images. They show the name in
                // color11, an optional mention, and the text in white with emoticons expanded by
                // EmoticonUtil.
                if ("-1".equals(message.getLevel())) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    //组1 名字
                    SpannableString spanString = new SpannableString(message.getUname());
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11)), 0,
                            message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(spanString);
                    try {
                        //at
                        if (!TextUtils.isEmpty(message.getAtUname())) {
                            // Offset 3 skips the leading " @ ", so only the mentioned name is
                            // colored. For example, atUname "Ann" gives " @ Ann", colored over
                            // 3..6 with the color for atLevel.
                            SpannableString spanString1 = new SpannableString(" @ " + message.getAtUname());
                            spanString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, getLevelColor(message.getAtLevel()))), 3,
                                    message.getAtUname().length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            builder.append(spanString1);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    //内容
                    SpannableString spannableString = new SpannableString(message.getMessage());
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0,
                            message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(EmoticonUtil.getEmoSpanStr(mContext, spannableString));

                    mMessageView.setText(builder);
                }else
                if ("-2".equals(message.getLevel())) {
                    ll_msg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_corner_b_60));
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    ForegroundColorSpan span1;
                    if (!TextUtils.isEmpty(message.getLevelCopy())){
                        span1 =  new ForegroundColorSpan(ContextCompat.getColor(mContext, getLevelColor(message.getLevelCopy())));
                    }else {
                        span1=  new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.level_color1));
                    }
                    //其他灰色
                    ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_707070));

                    SpannableString enter = new SpannableString("欢迎 ");
                    // "欢迎 " is three characters including the trailing space, so 0..3 covers the
                    // whole greeting.
                    enter.setSpan(span, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    //组2 名字
                    SpannableString spanString = new SpannableString(message.getUname());
                    spanString.setSpan(span1, 0, message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_707070));
                    if (2 == from) {
                    }
                    SpannableString live = new SpannableString(" 光临本直播间！");
                    live.setSpan(span2, 0, " 光临本直播间！".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.append(enter);
                    Log.e("message.isFans()1",""+message.isFans());
                    // Fan-group badges appear only for fans whose fan level is above 1. An empty
                    // group name, or the literal text "null", is replaced by "粉丝团" before it is
                    // painted onto the badge bitmap.
                    if (message.isFans()&&message.getFansLevel() > 1) {
                        Log.e("message.isFans", "" + message.getGroupName());
                        //icon图标
                        SpannableString name = new SpannableString("[icon]");
                        String groupname = message.getGroupName();
                        if (TextUtils.isEmpty(groupname) || "null".equals(groupname)) {
                            groupname = "粉丝团";
                        }
                        Log.e("message.isFans", "" + message.getGroupName());
                        Drawable headIconIv = drawText2Bitmap(groupname, R.mipmap.room_fans_icon, mContext);

                        // The group badge is fixed at 50x14dp and the level badge at 18x14dp
                        // whatever the text length. A long group name is painted beyond the bitmap
                        // edge and clipped rather than widening the badge.
                        headIconIv.setBounds(2, 0, dip2px(mContext, 50), dip2px(mContext, 14));
                        ImageSpan imageSpan = new ImageSpan(headIconIv, ImageSpan.ALIGN_BASELINE);
                        name.setSpan(imageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(name);
                        //icon图标
                        SpannableString leveliconname = new SpannableString("[icon]");
                        // The fans level is painted as text onto the room_fans_icon_1 bitmap.
                        // drawText2Bitmap1 picks its x position from the digit count.
                        Drawable headlevelIconIv = MessageAdapter.drawText2Bitmap1("" + message.getFansLevel(), R.mipmap.room_fans_icon_1, mContext);
                        headlevelIconIv.setBounds(0, 0, dip2px(mContext, 18), dip2px(mContext, 14));
                        ImageSpan leveliconimageSpan = new ImageSpan(headlevelIconIv, ImageSpan.ALIGN_BASELINE);
                        leveliconname.setSpan(leveliconimageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(leveliconname);
                    }
                    builder.append(spanString);
                    builder.append(live);

                    mMessageView.setText(builder);
                } else if (102 == message.getType()) {
                    //102  直播间消息
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    //组1 名字
                    SpannableString spanString = new SpannableString(message.getUname());
                    // Type 102: the name span set here does not reach the screen. The builder is
                    // flattened to a plain String below, which drops every span.
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11)), 0,
                            message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(spanString);
                    SpannableString content = new SpannableString(message.getMessage());
                    Log.e("message.getLevel","---"+message.getLevel());
                    builder.append(content);
                    // Converting to String discards the spans. The only coloring left is the font
                    // tag added by the replace, which wraps every occurrence of "直播间消息", including
                    // any inside the message text. Html.fromHtml then also interprets any
                    // markup-like text in the name or message, and emoticons are not expanded on
                    // this path.
                    String m = builder.toString();
                    Log.e("message.m","---"+m);
                    String after = m.replace("直播间消息","<font color=\"#FF454F\">直播间消息</font>");
                    Log.e("message.m","---"+after);
                    mMessageView.setText(Html.fromHtml(after));
                } else if (100 == message.getType()) {
                    // Type 100 (and 101 below) announcements color three ranges. The name is
                    // color11, the text is white, and two sub-ranges inside the text are recolored
                    // by position rather than by search.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    //组1 名字
                    SpannableString spanString = new SpannableString(message.getUname());
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11)), 0,
                            message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.append(spanString);
                    // Characters 2 to 2 + lmUsername length get the levelCopy color, and the last
                    // lmPrizeName length characters get color11. For example, a 20-character text
                    // with lmUsername "Bob" and a 4-character prize colors 2..5 and 16..20. Both
                    // fields must be non-null and fit inside the text, or setSpan throws.
                    SpannableString live = new SpannableString(message.getMessage());
                    Log.e("message.getLevel","---"+message.getLevel());

                    live.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0,
                            message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    //匹配[]中间
                    live.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, getLevelColor(message.getLevelCopy()))), 2,
                            message.getLmUsername().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    //匹配倒数第一个
                    live.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11)), message.getMessage().length() - message.getLmPrizeName().length(),
                            message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(EmoticonUtil.getEmoSpanStr(mContext, live));
                    mMessageView.setText(builder);
                } else if (101 == message.getType()) {
                    // Type 101 matches type 100 except that the prize range is shifted two
                    // characters left. For example, a 20-character text with a 4-character prize
                    // colors 14..18 and leaves the last two characters white.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    //组1 名字
                    SpannableString spanString = new SpannableString(message.getUname());
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11)), 0,
                            message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.append(spanString);
                    SpannableString live = new SpannableString(message.getMessage());
                    live.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0,
                            message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    //匹配[]中间
                    live.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, getLevelColor(message.getLevelCopy()))), 2,
                            message.getLmUsername().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    //匹配倒数第一个
                    live.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color11)), message.getMessage().length() - message.getLmPrizeName().length() - 2,
                            message.getMessage().length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(EmoticonUtil.getEmoSpanStr(mContext, live));
                    mMessageView.setText(builder);
                } else {
                    // Normal chat lines choose the same three-way background again before building
                    // the badge line.
                    if (!TextUtils.isEmpty(message.getUserType())&&message.getUserType().equals("40")){
                        ll_msg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_corner_b_60_2));
                    }else
                    {
                        if (message.getFansLevel()>14){
                            ll_msg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_corner_b_60_1));

                        }else {
                            ll_msg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_corner_b_60));
                        }
                    }
                    // Shows the text at once without images. Each Glide callback below replaces it
                    // with a version that includes the images loaded so far, while the row still
                    // shows this message.
                    mMessageView.setText(setMsgItem(message,null,null,mMessageView));
                    // With a user icon, that icon loads first. If a rank title image also exists,
                    // it loads inside the first callback, so both reach setMsgItem together with
                    // the rank image first and the user icon second. With no rank image, the user
                    // icon is passed in the first slot alone.
                    if (!TextUtils.isEmpty(message.getUserIcon())) {
                        // RoundedCorners(10) rounds by 10 pixels and override(100, 100) decodes at
                        // that size. setMsgItem then rescales the image to a 17dp line height.
                        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(100, 100);
                        Glide.with(mContext).load(message.getUserIcon()).apply(mRequestOptions).apply(new RequestOptions()
                                .placeholder(R.mipmap.default_video)).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(final Drawable userIenresource, Transition<? super Drawable> transition) {
                                if (!TextUtils.isEmpty(message.getRank_title_image())) {
                                    RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(100, 100);
                                    Glide.with(mContext).load(message.getRank_title_image()).apply(mRequestOptions).apply(new RequestOptions()
                                            .placeholder(R.mipmap.default_video)).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                                            if (mMessageView.getTag() == message) mMessageView.setText(setMsgItem(message, resource,userIenresource,mMessageView));
                                        }
                                    });
                                } else {
                                    if (mMessageView.getTag() == message) mMessageView.setText(setMsgItem(message,userIenresource,null,mMessageView));
                                }
                            }
                        });
                    } else if (!TextUtils.isEmpty(message.getRank_title_image())) {
                        // Without a user icon, only the rank title image loads, and it takes the
                        // first image slot of setMsgItem.
                        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(100, 100);
                        Glide.with(mContext).load(message.getRank_title_image()).apply(mRequestOptions).apply(new RequestOptions()
                                .placeholder(R.mipmap.default_video)).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                                if (mMessageView.getTag() == message) mMessageView.setText(setMsgItem(message, resource,null,mMessageView));
                            }
                        });
                    }else {
                        // With neither image URL set, no request starts and the text stays as
                        // built above.
                        mMessageView.setText(setMsgItem(message,null,null,mMessageView));
                    }
                }

            }else {

                // Gift rows, i.e. types 3 and 4, use the same three-way background rule as chat
                // rows.
                if (!TextUtils.isEmpty(message.getUserType())&&message.getUserType().equals("40")){
                    Log.e("etUserType()","dasdasdasdasd-----"+message.getUserType());
                    ll_msg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_corner_b_60_2));
                }else
                {
                    if (message.getFansLevel()>14){
                        ll_msg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_corner_b_60_1));

                    }else {
                        ll_msg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_corner_b_60));
                    }
                }
                // The first gift text has no user icon and uses the default chat_default_icon_1 as
                // the gift picture until the real gift icon arrives.
                mMessageView.setText(setGiftItem(message,null,null,mMessageView));

                RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(100, 100);
                Log.e("sssss3ss22",""+message.getUserIcon() + "】【" + message.getGifticon());
                // Two independent load chains start here. This one loads the user icon and then
                // the gift icon, or just the gift icon when there is no user icon. The one below
                // loads the rank title image first. Both write the row text when they finish, so
                // whichever finishes last decides what is shown.
                if (!TextUtils.isEmpty(message.getUserIcon())) {
                    Glide.with(mContext).load(message.getUserIcon()).apply(mRequestOptions).apply(new RequestOptions()
                            .placeholder(R.mipmap.default_video)).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(final Drawable userIenresource, Transition<? super Drawable> transition) {
                            String gifticon = message.getGifticon();
                            // A gift icon path not starting with "http" is treated as relative and
                            // prefixed with Constants.getBaseUrl(). For example, "img/g.png"
                            // becomes the base URL followed by "img/g.png". getGifticon() must be
                            // non-null here, or startsWith throws.
                            if (!message.getGifticon().startsWith("http")) {
                                gifticon = Constants.getBaseUrl() + message.getGifticon();
                            }
                            Glide.with(mContext).load(gifticon).apply(mRequestOptions).apply(new RequestOptions()
                                    .placeholder(R.mipmap.default_video)).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                                    if (mMessageView.getTag() == message) mMessageView.setText(setGiftItem(message, resource, userIenresource,  mMessageView));
                                }
                            });
                        }
                    });
                } else {
                    Log.e("sssss3ss22",""+message.getUname());
                    String gifticon = message.getGifticon();
                    if (!message.getGifticon().startsWith("http")) {
                        gifticon = Constants.getBaseUrl() + message.getGifticon();
                    }
                    Glide.with(mContext).load(gifticon).apply(mRequestOptions).apply(new RequestOptions()
                            .placeholder(R.mipmap.default_video)).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                            if (mMessageView.getTag() == message) mMessageView.setText(setGiftItem(message, resource,null, mMessageView));
                        }
                    });
                }
                // With a rank title image, the chain loads rank image, then gift icon, then (when
                // a user icon exists) the user icon and the gift icon a second time. It ends in
                // the five-argument setGiftItem with gift icon, rank image and user icon. Without
                // a user icon it stops after the first gift load and passes null for the user
                // icon.
                if (!TextUtils.isEmpty(message.getRank_title_image())) {
                    Glide.with(mContext).load(message.getRank_title_image()).apply(mRequestOptions).apply(new RequestOptions()
                            .placeholder(R.mipmap.default_video)).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                            String gifticon = message.getGifticon();
                            if (!message.getGifticon().startsWith("http")) {
                                gifticon = Constants.getBaseUrl() + message.getGifticon();
                            }
                            Glide.with(mContext).load(gifticon).apply(mRequestOptions).apply(new RequestOptions()
                                    .placeholder(R.mipmap.default_video)).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(final Drawable gifticonresource, Transition<? super Drawable> transition) {
                                    if (!TextUtils.isEmpty(message.getUserIcon())) {
                                        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(100, 100);
                                        Glide.with(mContext).load(message.getUserIcon()).apply(mRequestOptions).apply(new RequestOptions()
                                                .placeholder(R.mipmap.default_video)).into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(final Drawable userIenresource, Transition<? super Drawable> transition) {
                                                String gifticon = message.getGifticon();
                                                if (!message.getGifticon().startsWith("http")) {
                                                    gifticon = Constants.getBaseUrl() + message.getGifticon();
                                                }
                                                Glide.with(mContext).load(gifticon).apply(mRequestOptions).apply(new RequestOptions()
                                                        .placeholder(R.mipmap.default_video)).into(new SimpleTarget<Drawable>() {
                                                    @Override
                                                    public void onResourceReady(final Drawable gifticonresource1, Transition<? super Drawable> transition) {
                                                        if (mMessageView.getTag() == message) mMessageView.setText(setGiftItem(message, gifticonresource1, resource, userIenresource, mMessageView));
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        if (mMessageView.getTag() == message) mMessageView.setText(setGiftItem(message, gifticonresource, resource, null, mMessageView));
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Without a rank image, this chain loads only the gift icon and rebuilds the
                    // row without the user icon. If it finishes after the user-icon chain above,
                    // the user icon disappears again.
                    String gifticon = message.getGifticon();
                    if (!message.getGifticon().startsWith("http")) {
                        gifticon = Constants.getBaseUrl() + message.getGifticon();
                    }
                    Glide.with(mContext).load(gifticon).apply(mRequestOptions).apply(new RequestOptions()
                            .placeholder(R.mipmap.default_video)).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                            if (mMessageView.getTag() == message) mMessageView.setText(setGiftItem(message, resource,null, mMessageView));
                        }
                    });
                }
            }
            // The click listener reads roomid, frontManager and userType at tap time, so events
            // received after binding still apply. It does nothing for logged-out users, rows
            // missing a room id or uid, rewritten room-notice rows, and messages whose uid equals
            // the room id unless their type is 100 to 102.
            mMessageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SignOutUtil.getIsLogin()) {
                        return;
                    }
                    if (!TextUtils.isEmpty(roomid) && !TextUtils.isEmpty(message.getUid())) {
                        if (!TextUtils.isEmpty(message.getUname())&&"直播间消息:".equals(message.getUname()))
                            return;
                        if (roomid.equals(message.getUid())&&100!=message.getType()&&101!=message.getType()&&102!=message.getType()) {
                            return;
                        }

                        // frontManager "1" opens RoomAdminDialogUtil1 for room managers and
                        // RoomAdminDialogUtil otherwise. Both get the sent time and text, and an
                        // empty string when the message has no avatar.
                        if (!TextUtils.isEmpty(frontManager) && "1".equals(frontManager)) {
                            // The sent time is passed as text. Concatenating with "" turns even a
                            // null value into the word "null" instead of failing.
                            String sendTime =  message.getSentTime()+"";
                            Log.e("sendTime&&",""+sendTime);
                            Log.e("sendTime&&1",""+message.getSend_time());
                            Log.e("sendTime&%%%%",""+message.getMessage());
                            if (isRoomManager()) {
                                if (TextUtils.isEmpty(message.getAvatar())) {
                                    RoomAdminDialogUtil1.normalDialog((Activity) mContext, roomid, message.getUname(), "", message.getUid(), message.getLevel(),sendTime,""+message.getMessage());
                                } else {
                                    RoomAdminDialogUtil1.normalDialog((Activity) mContext, roomid, message.getUname(), message.getAvatar(), message.getUid(), message.getLevel(),sendTime,""+message.getMessage());
                                }
                            } else {
                                if (TextUtils.isEmpty(message.getAvatar())) {
                                    RoomAdminDialogUtil.normalDialog((Activity) mContext, roomid, message.getUname(), "", message.getUid(), message.getLevel(),sendTime,""+message.getMessage());
                                } else {
                                    RoomAdminDialogUtil.normalDialog((Activity) mContext, roomid, message.getUname(), message.getAvatar(), message.getUid(), message.getLevel(),sendTime,""+message.getMessage());
                                }
                            }
                        } else {
                            if (TextUtils.isEmpty(message.getUid())) {
                                return;
                            }

                            // Without frontManager "1", taps on one's own messages are ignored.
                            // Managers get RoomAdminDialogUtil2. Everyone else gets the chat input
                            // dialog aimed at the tapped user.
                            if (message.getUid().equals(SignOutUtil.getUserId())){
                                return;
                            }

                            if (isRoomManager()) {
                                if (TextUtils.isEmpty(message.getAvatar())) {
                                    RoomAdminDialogUtil2.normalDialog((Activity) mContext, roomid, message.getUname(), "", message.getUid(), message.getLevel(),""+message.getMessage());
                                } else {
                                    RoomAdminDialogUtil2.normalDialog((Activity) mContext, roomid, message.getUname(), message.getAvatar(), message.getUid(), message.getLevel(),""+message.getMessage());
                                }
                            }
                            else {
                                // Colons are stripped from the name and the result trimmed before
                                // it goes to the dialog. For example, "Ann: " becomes "Ann". Both
                                // callbacks are empty, so sending and closing need no follow-up
                                // here.
                                new ChatRoomInputDialog(message.getUid(), message.getLevel(), message.getUname().replace(":", "").trim(), mContext, roomid, 0, new ChatRoomInputDialog.SendMsgDialogCallBack() {
                                    @Override
                                    public void sendMsg(String msg) {

                                    }

                                    @Override
                                    public void dialogClose() {
                                    }

                                }).show();
                            }
                        }
                    }
                }
            });
        }

        /**
         * Removes every "LV." from the level and maps "2" to "16" to new_level2 to new_level16. An
         * empty value, "1", or anything else such as "17" or "LV.0" falls back to new_level1. For
         * example, "LV.7" becomes "7", which gives new_level7.
         */
        private int getLevelIcon(String userLevel) {
            if (TextUtils.isEmpty(userLevel)) return R.mipmap.new_level1;
            int level = R.mipmap.new_level1;
            switch (userLevel.replace("LV.","")) {
                case "2":
                    level = R.mipmap.new_level2;
                    break;
                case "3":
                    level = R.mipmap.new_level3;
                    break;
                case "4":
                    level = R.mipmap.new_level4;
                    break;
                case "5":
                    level = R.mipmap.new_level5;
                    break;
                case "6":
                    level = R.mipmap.new_level6;
                    break;
                case "7":
                    level = R.mipmap.new_level7;
                    break;
                case "8":
                    level = R.mipmap.new_level8;
                    break;
                case "9":
                    level = R.mipmap.new_level9;
                    break;
                case "10":
                    level = R.mipmap.new_level10;
                    break;
                case "11":
                    level = R.mipmap.new_level11;
                    break;
                case "12":
                    level = R.mipmap.new_level12;
                    break;
                case "13":
                    level = R.mipmap.new_level13;
                    break;
                case "14":
                    level = R.mipmap.new_level14;
                    break;
                case "15":
                    level = R.mipmap.new_level15;
                    break;
                case "16":
                    level = R.mipmap.new_level16;
                    break;


            }
            return level;
        }

        /**
         * Uses the same "LV." stripping and the same 2 to 16 mapping as getLevelIcon, but returns
         * a color resource. Empty and unknown levels get level_color1, so name color and level
         * icon stay in step.
         */
        private int getLevelColor(String userLevel) {
            Log.e("getLevelColorget[",""+userLevel);
            if (TextUtils.isEmpty(userLevel)) return R.color.level_color1;
            int level = R.color.level_color1;
            switch (userLevel.replace("LV.","")) {
                case "2":
                    level = R.color.level_color2;
                    break;
                case "3":
                    level = R.color.level_color3;
                    break;
                case "4":
                    level = R.color.level_color4;
                    break;
                case "5":
                    level = R.color.level_color5;
                    break;
                case "6":
                    level = R.color.level_color6;
                    break;
                case "7":
                    level = R.color.level_color7;
                    break;
                case "8":
                    level = R.color.level_color8;
                    break;
                case "9":
                    level = R.color.level_color9;
                    break;
                case "10":
                    level = R.color.level_color10;
                    break;
                case "11":
                    level = R.color.level_color11;
                    break;
                case "12":
                    level = R.color.level_color12;
                    break;
                case "13":
                    level = R.color.level_color13;
                    break;
                case "14":
                    level = R.color.level_color14;
                    break;
                case "15":
                    level = R.color.level_color15;
                    break;
                case "16":
                    level = R.color.level_color16;
                    break;


            }
            return level;
        }

        /**
         * Maps the VIP string "1" to "5" directly to room_vip_1 to room_vip_5 without stripping
         * "LV.". Any other non-empty value, such as "6", falls back to bg_100.
         */
        private    int getLevelLogo(String userLevel) {
            Log.e("level22",""+userLevel);
            if (TextUtils.isEmpty(userLevel)) return R.drawable.bg_100;

            int level = R.drawable.bg_100;
            switch (userLevel) {
                case "1":
                    level = R.mipmap.room_vip_1;
                    break;
                case "2":
                    level = R.mipmap.room_vip_2;
                    break;
                case "3":
                    level = R.mipmap.room_vip_3;
                    break;
                case "4":
                    level = R.mipmap.room_vip_4;
                    break;
                case "5":
                    level = R.mipmap.room_vip_5;
                    break;
            }
            Log.e("mLevelLogo",""+level);
            return level;
        }

        /**
         * Adds one animated flag placeholder when the message is marked jx. The TextView is handed
         * to the span so the span can ask that view to redraw for the next frame.
         */
        private void appendJxIcon(SpannableStringBuilder builder, Message message, TextView textView) {
            if (message != null && message.isJx()) {
                SpannableString spanString = new SpannableString("[icon]");
                spanString.setSpan(new JxGifSpan(textView), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spanString);
            }
        }

        /**
         * Draws an animated GIF, decoded once per span from the raw jxflag_6 resource, as a square
         * about one line tall. It keeps itself moving by asking its TextView to redraw after each
         * frame, and falls back to drawing the same resource as a static drawable when decoding
         * gave nothing usable.
         */
        private class JxGifSpan extends ReplacementSpan {

            /**
             * 16 ms between redraw requests gives roughly 60 frames per second.
             */
            private static final int FRAME_DELAY_MS = 16;

            private final Movie movie;
            private final TextView targetView;
            /**
             * The square's side in pixels: 20dp through dip2px, for example 55px at density 2.75.
             * It is used for both the reported width and the drawn size.
             */
            private final int size;
            /**
             * Animation clock origin. The frame shown is the time elapsed since this span was
             * created, taken modulo the GIF duration.
             */
            private long startTime;

            JxGifSpan(TextView textView) {
                this.targetView = textView;
                size = dip2px(mContext, 20);
                Movie gifMovie = null;
                // try-with-resources closes the raw stream whether or not decoding succeeds. A
                // failure leaves movie null, which routes draw to the static fallback.
                try (InputStream inputStream = mContext.getResources().openRawResource(R.drawable.jxflag_6)) {
                    gifMovie = Movie.decodeStream(inputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                movie = gifMovie;
                startTime = SystemClock.uptimeMillis();
            }

            @Override
            public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
                if (fm != null) {
                    Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
                    int center = (fontMetricsInt.ascent + fontMetricsInt.descent) / 2;
                    fm.ascent = center - size / 2;
                    fm.descent = center + size / 2;
                    fm.top = fm.ascent;
                    fm.bottom = fm.descent;
                }
                return size;
            }

            @Override
            public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
                long now = SystemClock.uptimeMillis();
                // Computes the top edge so the square sits centered on the text. For example,
                // baseline y 100, size 55, ascent -30 and descent 8 give 100 - 55 + (55 - 38) / 2
                // + 8 = 61, so the square spans 61 to 116.
                int offset = y - size + (size - (paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent)) / 2 + paint.getFontMetricsInt().descent;
                canvas.save();
                canvas.translate(x, offset);
                if (movie != null && movie.width() > 0 && movie.height() > 0) {
                    int duration = movie.duration();
                    // Single-frame GIFs report a duration of 0. Using 1000 keeps the modulo below
                    // from dividing by zero.
                    if (duration <= 0) {
                        duration = 1000;
                    }
                    movie.setTime((int) ((now - startTime) % duration));
                    // Scales the movie's own pixel size down or up to the square, so any GIF
                    // dimensions fill exactly size x size.
                    canvas.scale((float) size / movie.width(), (float) size / movie.height());
                    movie.draw(canvas, 0f, 0f);
                    // Each branch restores once, matching the single save above, before anything
                    // else runs.
                    canvas.restore();
                    if (targetView != null) {
                        // Each drawn frame schedules the next redraw of the whole TextView, so the
                        // animation continues for as long as the view keeps drawing this span.
                        targetView.postInvalidateDelayed(FRAME_DELAY_MS);
                    }
                } else {
                    Drawable fallback = mContext.getResources().getDrawable(R.drawable.jxflag_6);
                    fallback.setBounds(0, 0, size, size);
                    fallback.draw(canvas);
                    canvas.restore();
                }
            }
        }

        /**
         * Builds a chat line in a fixed order. First come the first and second remote images when
         * given, then the userType-"40" badge and the level icon, which is always present. Then
         * the jx flag, the fan-group and fan-level badges, the anchor and king badges, and the VIP
         * logo. Last come the name, an optional mention and the white text. Each icon is the
         * six-character "[icon]" placeholder covered by an ImageSpan.
         */
        private SpannableStringBuilder setMsgItem(Message message, Drawable resource,Drawable resource1, TextView mMessageView) {

            Log.e("setGiftItem1",""+message.getUserIcon());
            SpannableStringBuilder gift = new SpannableStringBuilder("");
            if (resource != null) {
                //icon图标
                SpannableString name = new SpannableString("[icon]");
                Log.e("drawableFG",""+resource.getIntrinsicHeight());
                Log.e("drawableFG",""+resource.getIntrinsicWidth());
                // Scales the image to 17dp high, keeping its aspect ratio in whole dp. For
                // example, a 200x50 image gives 200*17/50 = 68, so 68x17dp. The drawable needs a
                // positive intrinsic height. Integer division drops fractions, so 100x300 gives 5.
                int width1 = resource.getIntrinsicWidth()*17/resource.getIntrinsicHeight();
                Log.e("drawableFG",""+width1);
                resource.setBounds(0, 0, dip2px(mContext, width1), dip2px(mContext, 17));
                ImageSpan imageSpan = new ImageSpanCenter(resource);
                name.setSpan(imageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name);
                gift.append(" ");
            }
            if (resource1 != null) {
                //icon图标
                SpannableString name = new SpannableString("[icon]");
                Log.e("drawableFG",""+resource1.getIntrinsicHeight());
                Log.e("drawableFG",""+resource1.getIntrinsicWidth());
                int width1 = resource1.getIntrinsicWidth()*17/resource1.getIntrinsicHeight();
                Log.e("drawableFG",""+width1);
                resource1.setBounds(0, 0, dip2px(mContext, width1), dip2px(mContext, 17));
                ImageSpan imageSpan = new ImageSpanCenter(resource1);
                name.setSpan(imageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name);
                gift.append(" ");
            }
            // userType "40" gets the room_fg badge ahead of the level icon, set 1px down from the
            // top of its bounds.
            if (!TextUtils.isEmpty(message.getUserType())&&message.getUserType().equals("40")){
                SpannableString name = new SpannableString("[icon]");
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.room_fg);
                drawable.setBounds(0, 1, dip2px(mContext, 16), dip2px(mContext, 16));
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                name.setSpan(imageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name);
                gift.append(" ");
            }
            //1 level
            SpannableString name = new SpannableString("[icon]");
            Drawable drawable = mContext.getResources().getDrawable(getLevelIcon(message.getLevel()));
            drawable.setBounds(0, 0, dip2px(mContext, 30), dip2px(mContext, 15));
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            name.setSpan(imageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            gift.append(name);

            appendJxIcon(gift, message, mMessageView);
            //2 粉丝徽章
            Log.e("message.isFans()",""+message.isFans());
            // Same fan rule as the welcome line: fans above fan level 1 only, with "粉丝团" standing
            // in for an empty or "null" group name.
            if (message.isFans()&&message.getFansLevel()>1){
                //icon图标
                SpannableString name2 = new SpannableString("[icon]");
                String groupname = message.getGroupName();
                if (TextUtils.isEmpty(groupname)||"null".equals(groupname)){
                    groupname = "粉丝团";
                }
                Drawable drawable2 = MessageAdapter.drawText2Bitmap(groupname,R.mipmap.room_fans_icon,mContext);
                drawable2.setBounds(2, 0, dip2px(mContext, 50), dip2px(mContext, 14));
                ImageSpan imageSpan2 = new ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);
                name2.setSpan(imageSpan2, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name2);
                //粉丝等级
                SpannableString name3 = new SpannableString("[icon]");
                Drawable drawable3 = MessageAdapter.drawText2Bitmap1(message.getFansLevel()+"",R.mipmap.room_fans_icon_1,mContext);
                drawable3.setBounds(0, 0, dip2px(mContext, 18), dip2px(mContext, 14));
                ImageSpan imageSpan3 = new ImageSpan(drawable3, ImageSpan.ALIGN_BASELINE);
                name3.setSpan(imageSpan3, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name3);
            }

            //3 主播标签
            if (message.isAnchor()){
                //icon图标
                SpannableString name4 = new SpannableString("[icon]");
                Drawable drawable4 = mContext.getResources().getDrawable(R.mipmap.room_zb);
                drawable4.setBounds(0, 0, dip2px(mContext, 18), dip2px(mContext, 16));
                ImageSpan imageSpan4 = new ImageSpan(drawable4, ImageSpan.ALIGN_BASELINE);
                name4.setSpan(imageSpan4, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name4);
            }

            //4 房管标签
            if (message.isKing()){
                //icon图标
                SpannableString name5 = new SpannableString("[icon]");
                Drawable drawable5 = mContext.getResources().getDrawable(R.mipmap.room_king);
                drawable5.setBounds(0, 0, dip2px(mContext, 18), dip2px(mContext, 15));
                ImageSpan imageSpan5 = new ImageSpan(drawable5, ImageSpan.ALIGN_BASELINE);
                name5.setSpan(imageSpan5, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name5);
            }


            //5 vip标签
            if (!TextUtils.isEmpty(message.getVip())&&!"0".equals(message.getVip())&&!"null".equals(message.getVip())&& !"-2".equals(message.getVip())&& !"-1".equals(message.getVip())){
                SpannableString name6 = new SpannableString("[icon]");
                Log.e("uuiiuuu",""+ getLevelLogo(message.getVip()));
                Drawable drawable6 = mContext.getResources().getDrawable(getLevelLogo(message.getVip()));
                drawable6.setBounds(0, 0, dip2px(mContext, 25), dip2px(mContext, 13));
                ImageSpan imageSpan6 = new ImageSpan(drawable6, ImageSpan.ALIGN_BASELINE);
                name6.setSpan(imageSpan6, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name6);

            }
            //6 user
            SpannableString username = new SpannableString(message.getUname());
            // The name color comes from getLevelColor for the sender's level, whether or not the
            // sender is the anchor.
            username.setSpan(message.isAnchor()?new ForegroundColorSpan(ContextCompat.getColor(mContext, getLevelColor(message.getLevel()))):new ForegroundColorSpan(ContextCompat.getColor(mContext, getLevelColor(message.getLevel()))), 0,
                    message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            gift.append(username);
            //message
            if (TextUtils.isEmpty(message.getAtUname())) {

            } else {
                SpannableString spanString = new SpannableString(" @ " + message.getAtUname());
                spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, getLevelColor(message.getAtLevel()))), 3,
                        message.getAtUname().length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                gift.append(spanString);
            }
            SpannableString spannableString = new SpannableString(message.getMessage());
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0,
                    message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            gift.append(EmoticonUtil.getEmoSpanStr(mContext, spannableString));
            return gift;
        }

        //房间内礼物
        private SpannableStringBuilder setGiftItem(Message message, Drawable resource, Drawable userIenresource, TextView view) {
            // Builds a gift line: optional user icon at 12dp height, the userType-"40" badge,
            // level icon, jx flag, fan badges, anchor and king badges, VIP logo and name. Then
            // come the message text and finally the gift picture, or chat_default_icon_1 while
            // resource is null, followed by the count. The message's first 4 characters are
            // c_999999 and the rest c_666666.
            Log.e("setGiftItem",""+message.getUserIcon());
            SpannableStringBuilder gift = new SpannableStringBuilder("");
            Log.e("ssssss",message.getUname()+resource);
            if (userIenresource != null) {
                //icon图标
                SpannableString name = new SpannableString("[icon]");
                // Scales the user icon to 12dp high. For example, a 100x50 image gives 24x12dp.
                // Its intrinsic height must be positive.
                int width = userIenresource.getIntrinsicWidth()*12/userIenresource.getIntrinsicHeight();
                Log.e("drawableFG",""+width);
                userIenresource.setBounds(0, 0, dip2px(mContext, width), dip2px(mContext, 12));
                ImageSpan imageSpan = new ImageSpanCenter(userIenresource);
                name.setSpan(imageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name);
                gift.append(" ");
            }
            if (!TextUtils.isEmpty(message.getUserType())&&message.getUserType().equals("40")){
                SpannableString name = new SpannableString("[icon]");
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.room_fg);
                drawable.setBounds(0, 1, dip2px(mContext, 16), dip2px(mContext, 16));
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                name.setSpan(imageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name);
                gift.append(" ");
            }
                //1 level
                SpannableString name = new SpannableString("[icon]");
                Drawable drawable = mContext.getResources().getDrawable(getLevelIcon(message.getLevel()));
                drawable.setBounds(0, 0, dip2px(mContext, 30), dip2px(mContext, 15));
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                name.setSpan(imageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name);

            appendJxIcon(gift, message, view);
            //2 粉丝徽章
            Log.e("message.isFans()2",""+message.isFans());
            if (message.isFans()&&message.getFansLevel()>1){
                //icon图标
                SpannableString name2 = new SpannableString("[icon]");
                String groupname = message.getGroupName();
                if (TextUtils.isEmpty(groupname)||"null".equals(groupname)){
                    groupname = "粉丝团";
                }
                Drawable drawable2 = MessageAdapter.drawText2Bitmap(groupname,R.mipmap.room_fans_icon,mContext);
                drawable2.setBounds(0, 0, dip2px(mContext, 50), dip2px(mContext, 14));
                ImageSpan imageSpan2 = new ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);
                name2.setSpan(imageSpan2, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name2);
                //粉丝等级
                SpannableString name3 = new SpannableString("[icon]");
                Drawable drawable3 = MessageAdapter.drawText2Bitmap1(message.getFansLevel()+"",R.mipmap.room_fans_icon_1,mContext);
                drawable3.setBounds(0, 0, dip2px(mContext, 18), dip2px(mContext, 14));
                ImageSpan imageSpan3 = new ImageSpan(drawable3, ImageSpan.ALIGN_BASELINE);
                name3.setSpan(imageSpan3, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name3);
            }

            //3 主播标签
            if (message.isAnchor()){
                //icon图标
                SpannableString name4 = new SpannableString("[icon]");
                Drawable drawable4 = mContext.getResources().getDrawable(R.mipmap.room_zb);
                drawable4.setBounds(0, 0, dip2px(mContext, 18), dip2px(mContext, 16));
                ImageSpan imageSpan4 = new ImageSpan(drawable4, ImageSpan.ALIGN_BASELINE);
                name4.setSpan(imageSpan4, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name4);
            }

            //4 房管标签
            if (message.isKing()){
                //icon图标
                SpannableString name5 = new SpannableString("[icon]");
                Drawable drawable5 = mContext.getResources().getDrawable(R.mipmap.room_king);
                drawable5.setBounds(0, 0, dip2px(mContext, 18), dip2px(mContext, 15));
                ImageSpan imageSpan5 = new ImageSpan(drawable5, ImageSpan.ALIGN_BASELINE);
                name5.setSpan(imageSpan5, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name5);
            }


            //5 vip标签
            Log.e("getVip",""+message.getVip());
            if (!TextUtils.isEmpty(message.getVip())&&!"0".equals(message.getVip())&&!"null".equals(message.getVip())&& !"-2".equals(message.getVip())&& !"-1".equals(message.getVip())){
                SpannableString name6 = new SpannableString("[icon]");
                Log.e("uuiiuuu",""+ getLevelLogo(message.getVip()));
                Drawable drawable6 = mContext.getResources().getDrawable(getLevelLogo(message.getVip()));
                drawable6.setBounds(0, 0, dip2px(mContext, 25), dip2px(mContext, 13));
                ImageSpan imageSpan6 = new ImageSpan(drawable6, ImageSpan.ALIGN_BASELINE);
                name6.setSpan(imageSpan6, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name6);

            }
                //6 user
                SpannableString username = new SpannableString(message.getUname());
                username.setSpan(message.isAnchor()?new ForegroundColorSpan(ContextCompat.getColor(mContext, getLevelColor(message.getLevel()))):new ForegroundColorSpan(ContextCompat.getColor(mContext, getLevelColor(message.getLevel()))), 0,
                        message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                gift.append(username);
                //message
                SpannableString content = new SpannableString(message.getMessage());
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_999999));
                ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_666666));
                ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_FF3945));
                // The text must be at least 4 characters, or setting the 0..4 span throws. For
                // example, a 10-character text is colored 0..4 and 4..10.
                content.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                content.setSpan(span1, 4, message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                gift.append(EmoticonUtil.getEmoSpanStr(mContext,content));

            if (resource == null) {
                //icon图标
                SpannableString name1 = new SpannableString("[icon]");
                Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.chat_default_icon_1);
                drawable1.setBounds(0, 0, dip2px(mContext, 15), dip2px(mContext, 15));
                ImageSpan imageSpan1 = new ImageSpan(drawable1, ImageSpan.ALIGN_BASELINE);
                name1.setSpan(imageSpan1, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name1);

                // The count always follows the gift picture as " X" plus the number in c_FF3945.
                // For example, giftcount 3 gives " X3".
                String xcount = " X" + message.getGiftcount();
                SpannableString name2 = new SpannableString(xcount);
                name2.setSpan(span2, 0,
                        xcount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                gift.append(name2);
            } else {
                //icon图标
                SpannableString name1 = new SpannableString("[icon]");
                // The gift picture is forced to 15x15dp whatever its shape, unlike the user and
                // rank images, which keep their aspect ratio.
                resource.setBounds(0, 0, dip2px(mContext, 15), dip2px(mContext, 15));
                ImageSpan imageSpan1 = new ImageSpan(resource, ImageSpan.ALIGN_BASELINE);
                name1.setSpan(imageSpan1, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name1);

                String xcount = " X" + message.getGiftcount();
                SpannableString name2 = new SpannableString(xcount);
                name2.setSpan(span2, 0,
                        xcount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                gift.append(name2);
            }

            return gift;
        }

        //房间内礼物
        private SpannableStringBuilder setGiftItem(Message message, Drawable resource, Drawable resource1, Drawable userIenresource, TextView view) {
            // The three-image form of the gift line. resource1 (the rank title image) and then the
            // user icon lead the line, both scaled to 17dp high. resource is the gift picture
            // placed before the count, with the same default-icon fallback when it is null.
            Log.e("setGiftItem",""+message.getUserIcon());
            SpannableStringBuilder gift = new SpannableStringBuilder("");
            Log.e("ssssss",message.getUname()+resource);
            if (resource1 != null) {
                //icon图标
                SpannableString name = new SpannableString("[icon]");
                // For example, a rank image of 120x40 gives 120*17/40 = 51, so 51x17dp.
                int width1 = resource1.getIntrinsicWidth()*17/resource1.getIntrinsicHeight();
                Log.e("drawableFG",""+width1);
                resource1.setBounds(0, 0, dip2px(mContext, width1), dip2px(mContext, 17));
                ImageSpan imageSpan = new ImageSpanCenter(resource1);
                name.setSpan(imageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name);
                gift.append(" ");
            }
            if (userIenresource != null) {
                //icon图标
                SpannableString name = new SpannableString("[icon]");
                int width1 = userIenresource.getIntrinsicWidth()*17/userIenresource.getIntrinsicHeight();
                Log.e("drawableFG",""+width1);
                userIenresource.setBounds(0, 0, dip2px(mContext, width1), dip2px(mContext, 17));
                ImageSpan imageSpan = new ImageSpanCenter(userIenresource);
                name.setSpan(imageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name);
                gift.append(" ");
            }
            if (!TextUtils.isEmpty(message.getUserType())&&message.getUserType().equals("40")){
                SpannableString name = new SpannableString("[icon]");
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.room_fg);
                drawable.setBounds(0, 1, dip2px(mContext, 16), dip2px(mContext, 16));
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                name.setSpan(imageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name);
                gift.append(" ");
            }
            //1 level
            SpannableString name = new SpannableString("[icon]");
            Drawable drawable = mContext.getResources().getDrawable(getLevelIcon(message.getLevel()));
            drawable.setBounds(0, 0, dip2px(mContext, 30), dip2px(mContext, 15));
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            name.setSpan(imageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            gift.append(name);

            appendJxIcon(gift, message, view);
            //2 粉丝徽章
            Log.e("message.isFans()2",""+message.isFans());
            if (message.isFans()&&message.getFansLevel()>1){
                //icon图标
                SpannableString name2 = new SpannableString("[icon]");
                String groupname = message.getGroupName();
                if (TextUtils.isEmpty(groupname)||"null".equals(groupname)){
                    groupname = "粉丝团";
                }
                Drawable drawable2 = MessageAdapter.drawText2Bitmap(groupname,R.mipmap.room_fans_icon,mContext);
                drawable2.setBounds(0, 0, dip2px(mContext, 50), dip2px(mContext, 14));
                ImageSpan imageSpan2 = new ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);
                name2.setSpan(imageSpan2, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name2);
                //粉丝等级
                SpannableString name3 = new SpannableString("[icon]");
                Drawable drawable3 = MessageAdapter.drawText2Bitmap1(message.getFansLevel()+"",R.mipmap.room_fans_icon_1,mContext);
                drawable3.setBounds(0, 0, dip2px(mContext, 18), dip2px(mContext, 14));
                ImageSpan imageSpan3 = new ImageSpan(drawable3, ImageSpan.ALIGN_BASELINE);
                name3.setSpan(imageSpan3, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name3);
            }

            //3 主播标签
            if (message.isAnchor()){
                //icon图标
                SpannableString name4 = new SpannableString("[icon]");
                Drawable drawable4 = mContext.getResources().getDrawable(R.mipmap.room_zb);
                drawable4.setBounds(0, 0, dip2px(mContext, 18), dip2px(mContext, 16));
                ImageSpan imageSpan4 = new ImageSpan(drawable4, ImageSpan.ALIGN_BASELINE);
                name4.setSpan(imageSpan4, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name4);
            }

            //4 房管标签
            if (message.isKing()){
                //icon图标
                SpannableString name5 = new SpannableString("[icon]");
                Drawable drawable5 = mContext.getResources().getDrawable(R.mipmap.room_king);
                drawable5.setBounds(0, 0, dip2px(mContext, 18), dip2px(mContext, 15));
                ImageSpan imageSpan5 = new ImageSpan(drawable5, ImageSpan.ALIGN_BASELINE);
                name5.setSpan(imageSpan5, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name5);
            }


            //5 vip标签
            Log.e("getVip",""+message.getVip());
            if (!TextUtils.isEmpty(message.getVip())&&!"0".equals(message.getVip())&&!"null".equals(message.getVip())&& !"-2".equals(message.getVip())&& !"-1".equals(message.getVip())){
                SpannableString name6 = new SpannableString("[icon]");
                Log.e("uuiiuuu",""+ getLevelLogo(message.getVip()));
                Drawable drawable6 = mContext.getResources().getDrawable(getLevelLogo(message.getVip()));
                drawable6.setBounds(0, 0, dip2px(mContext, 25), dip2px(mContext, 13));
                ImageSpan imageSpan6 = new ImageSpan(drawable6, ImageSpan.ALIGN_BASELINE);
                name6.setSpan(imageSpan6, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name6);

            }
            //6 user
            SpannableString username = new SpannableString(message.getUname());
            username.setSpan(message.isAnchor()?new ForegroundColorSpan(ContextCompat.getColor(mContext, getLevelColor(message.getLevel()))):new ForegroundColorSpan(ContextCompat.getColor(mContext, getLevelColor(message.getLevel()))), 0,
                    message.getUname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            gift.append(username);
            //message
            SpannableString content = new SpannableString(message.getMessage());
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_999999));
            ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_666666));
            ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_FF3945));
            // Same 4-character prefix split as in the four-argument form, so the text must again
            // be at least 4 characters long.
            content.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            content.setSpan(span1, 4, message.getMessage().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            gift.append(EmoticonUtil.getEmoSpanStr(mContext,content));

            if (resource == null) {
                //icon图标
                SpannableString name1 = new SpannableString("[icon]");
                Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.chat_default_icon_1);
                drawable1.setBounds(0, 0, dip2px(mContext, 15), dip2px(mContext, 15));
                ImageSpan imageSpan1 = new ImageSpan(drawable1, ImageSpan.ALIGN_BASELINE);
                name1.setSpan(imageSpan1, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name1);

                String xcount = " X" + message.getGiftcount();
                SpannableString name2 = new SpannableString(xcount);
                name2.setSpan(span2, 0,
                        xcount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                gift.append(name2);
            } else {
                //icon图标
                SpannableString name1 = new SpannableString("[icon]");
                resource.setBounds(0, 0, dip2px(mContext, 15), dip2px(mContext, 15));
                ImageSpan imageSpan1 = new ImageSpan(resource, ImageSpan.ALIGN_BASELINE);
                name1.setSpan(imageSpan1, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gift.append(name1);

                String xcount = " X" + message.getGiftcount();
                SpannableString name2 = new SpannableString(xcount);
                name2.setSpan(span2, 0,
                        xcount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                gift.append(name2);
            }

            return gift;
        }

    }

    /**
     * Holder for view type 3. It shows plain strings without spans, icons or a click listener,
     * using the same layout ids as the main holder.
     */
    public class ViewHolderMymessage extends RecyclerView.ViewHolder {

        private TextView mUsernameView;
        private TextView mMessageView;

        public ViewHolderMymessage(View itemView) {
            super(itemView);
            mUsernameView = (TextView) itemView.findViewById(R.id.username_user);
            mMessageView= (TextView) itemView.findViewById(R.id.message_user);
        }

        public void setUsername(String username) {
            if (null == mUsernameView) return;
            mUsernameView.setText(username);
        }
        public void setMessage(String message) {
            if (null == mMessageView) return;
            mMessageView.setText(message);
        }
    }

    /**
     * Holder for view type 2. Only the message_user view is looked up, so the name passed to
     * setUsername is shown in the message text view.
     */
    public class ViewHolderActionTyping extends RecyclerView.ViewHolder {

        private TextView mUsernameView;

        public ViewHolderActionTyping(View itemView) {
            super(itemView);
            mUsernameView = (TextView) itemView.findViewById(R.id.message_user);
        }

        public void setUsername(String username) {
            if (null == mUsernameView) return;
            mUsernameView.setText(username);
        }
    }




    /**
     * Holder for view type 1. It writes one plain string into message_user.
     */
    public class ViewHolderLog extends RecyclerView.ViewHolder {

        private TextView mMessageView;

        public ViewHolderLog(View itemView) {
            super(itemView);
            mMessageView = (TextView) itemView.findViewById(R.id.message_user);
        }

        public void setMessage(String message) {
            if (null == mMessageView) return;
            mMessageView.setText(message);
        }
    }

    /**
     * Runs on the main thread, so it never overlaps a bind or click. Event 94 overwrites both
     * frontManager and userType, even with null. Event 137 replaces roomid only when the new id is
     * non-empty. Rows already bound keep their text until rebound, but click handling reads the
     * new values at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent){
        int msgId = messageEvent.getMsgId();
        Log.e("onMessageEvent","onMessageEvent"+msgId);
        switch (msgId) {
            case 94:
                String frontManager = messageEvent.getFrontManager();
                String userType = messageEvent.getUserType();
                this.frontManager=frontManager;
                this.userType = userType;
                Log.e("frontManager&&&@##", "" + this.frontManager);
                break;
            case 137:
                String roomID = messageEvent.getRoomID();
                if (!TextUtils.isEmpty(roomID)){
                    this.roomid=roomID;
                }
                break;
        }
    }


    /**
     * Decodes the badge resource, copies it into a mutable bitmap so a Canvas can draw on it, and
     * paints white text of 11 * density pixels with a small dark shadow. The text starts at width
     * / 2.7 with its baseline at height / 1.3. For example, 150x42px gives x 55 and y 32. Any
     * exception, including a resource that fails to decode, returns null.
     */
    public static Drawable drawText2Bitmap(String text,int drawId,Context context){
        try{
            Resources resources = context.getResources();
            float scale = resources.getDisplayMetrics().density;
            Bitmap bitmap = BitmapFactory.decodeResource(resources,drawId);

            android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();

            // Bitmaps in some formats report a null config. ARGB_8888 is used for the mutable copy
            // then.
            if(bitmapConfig == null){
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.parseColor("#FFFFFF"));
            // text size in pixels
            textPaint.setTextSize((int) (11 * scale));
            // text shadow
            textPaint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);
            // draw text to the Canvas

            Rect textBound = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBound);

            canvas.drawText(text, (int)(bitmap.getWidth()/2.7),(int)(bitmap.getHeight()/1.3) , textPaint);
            return new BitmapDrawable(bitmap);
        }catch(Exception e){
            return null;
        }

    }

    /**
     * Paints the fan-level number in the color #FF3434 with no shadow, baseline at height / 1.3.
     * Multi-character text starts at width / 13, a single digit at width / 4. For example, a
     * 52px-wide bitmap places "12" at x 4 and "5" at x 13. Returns null on any exception.
     */
    public static Drawable drawText2Bitmap1(String text,int drawId,Context context){
        try{
            Resources resources = context.getResources();
            float scale = resources.getDisplayMetrics().density;
            Bitmap bitmap = BitmapFactory.decodeResource(resources,drawId);

            Bitmap.Config bitmapConfig = bitmap.getConfig();

            if(bitmapConfig == null){
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.parseColor("#FF3434"));
            // text size in pixels
            textPaint.setTextSize((int) (11 * scale));
            // draw text to the Canvas

            Rect textBound = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBound);

            canvas.drawText(text, text.length()>1?bitmap.getWidth()/13:bitmap.getWidth()/4 ,(int)(bitmap.getHeight()/1.3) , textPaint);
            return new BitmapDrawable(bitmap);
        }catch(Exception e){
            return null;
        }

    }
    /**
     * 判断是否是房管
     *
     * @return
     */
    private boolean isRoomManager() {
        // An empty userType means false. Otherwise userType "40" or "60" means true, and failing
        // those, the current user's id equal to roomid means true. roomid is read only when
        // userType is neither "40" nor "60", and then must be non-null.
        if (!TextUtils.isEmpty(userType)) {
            return "40".equals(userType) || "60".equals(userType)||roomid.equals(SignOutUtil.getUserId());
        }
        return false;
    }
}
