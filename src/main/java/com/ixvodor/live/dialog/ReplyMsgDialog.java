/*
 * Collects a reply in a bottom-anchored dialog that opens with the keyboard shown and can swap the
 * keyboard for an emoji grid. Tapping an emoji inserts its tag text at the cursor, drawn as a 20dp
 * image. Sending passes the trimmed text to SendMsgDialogCallBack.sendMsg, clears the field, hides
 * the keyboard and dismisses, and each dismissal reports dialogClose to the same callback.
 * onCreate must run before the public methods, because the views are looked up there.
 */
package com.ixvodor.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.ui.chatroom.Emoticon;
import com.ixvodor.live.ui.chatroom.EmoticonUtil;
import com.ixvodor.live.ui.chatroom.MessageChatEmoticonGvAdapter;
import com.ixvodor.live.ui.chatroom.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class ReplyMsgDialog extends Dialog {

    private Context mContext;
    private EditText etCommentInput;
    private ImageView emojiBtn;
    private TextView sendBtn;
    private GridView emojiGridView;
    private MessageChatEmoticonGvAdapter emoticonGvAdapter;
    private String replyTarget;
    private List<Emoticon> emoticonList = new ArrayList<>();

    /**
     * Receives the sent text and the close event; a null callback makes dismissal throw, since the
     * dismiss listener calls it without a check.
     */
    private SendMsgDialogCallBack callBack;

    public ReplyMsgDialog(Context context, SendMsgDialogCallBack sendMsgDialogCallBack) {
        super(context, R.style.ReplyMsgDialog);
        this.callBack = sendMsgDialogCallBack;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set first because setLayout, initView and initEmojiGridView all work on
        // the inflated views, and initEmojiGridView relies on the emojiGridView found in initView.
        setContentView(R.layout.reply_msg_dialog);
        setLayout();
        initView();
        initEmojiGridView();
    }

    private void setLayout() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window interact with the input method, and
        // STATE_VISIBLE, together with the focus requested in initView, opens the keyboard when
        // the dialog shows.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void initView(){
        etCommentInput = findViewById(R.id.etCommentInput);
        etCommentInput.setFocusableInTouchMode(true);
        etCommentInput.requestFocus();
        emojiBtn = findViewById(R.id.emojiBtn);
        sendBtn = findViewById(R.id.sendBtn);
        emojiGridView = findViewById(R.id.emojiGridView);
        sendBtn.setOnClickListener(v -> sendMsg());
        // Acts as a toggle: when the grid is not visible it is shown and the keyboard hidden,
        // otherwise the grid is hidden and the keyboard brought back.
        emojiBtn.setOnClickListener(v -> {
            //如果表情布局在外面显示，点击时先要关闭
            isShowEmojiLayout(emojiGridView.getVisibility() != View.VISIBLE);
        });
        etCommentInput.setOnKeyListener((v, keyCode, event) -> {
            event.getAction();
            return false;
        });
        // Tapping the text field always goes back from the emoji grid to the keyboard.
        etCommentInput.setOnClickListener(v -> isShowEmojiLayout(false));

        //监听文本输入框
        etCommentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled only while the text has at least one non-whitespace
                // character; for example, two spaces keep it disabled and " a " enables it.
                if(s.toString().trim().length()>= 1){
                    sendBtn.setEnabled(true);
                }else{
                    sendBtn.setEnabled(false);
                }
            }
        });

        // Runs on every dismissal, whether it comes from sending, an outside touch or cancelling,
        // so the opener learns of each close here.
        setOnDismissListener(dialog -> callBack.dialogClose());

        setOnShowListener(dialog -> {

        });
    }

    private void sendMsg() {
        // Emoji reach the callback as their tag strings, because the image spans only cover those
        // characters; clearing the field before closing leaves it empty if this instance is shown
        // again.
        String message = etCommentInput.getText().toString().trim();
        callBack.sendMsg(message);
        etCommentInput.setText("");
        closeDialog();
    }

    //关闭键盘
    private void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etCommentInput.getWindowToken(), 0);
    }

    //关闭dialog
    private void closeDialog(){
        closeKeyBoard();
        if(isShowing())
            dismiss();
    }

    //根据transparent值判断是否弹出表情面板
    public void isShowEmojiLayout(boolean transparent) {
        // True hides the keyboard and shows the grid; false refocuses the field, toggles the soft
        // input with HIDE_IMPLICIT_ONLY and hides the grid.
        if (transparent) {
            closeKeyBoard();
        } else {
            etCommentInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        emojiGridView.setVisibility(transparent ? View.VISIBLE : View.GONE);
    }

    //显示表情布局并隐藏键盘
    public void showEmojiLayout() {
        // ALWAYS_HIDDEN keeps the keyboard from appearing when the window gains focus, replacing
        // the STATE_VISIBLE mode set in setLayout, and nothing here restores that mode.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        emojiGridView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Dialog.onTouchEvent receives only touches that no child view consumed, such as those
        // outside the content, and any such press hides the keyboard and dismisses.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //触屏点击时dialog消失
            closeDialog();
        }
        return super.onTouchEvent(event);
    }

    //初始化表情布局GridView
    private void initEmojiGridView() {
        // The null check makes the setup run once per dialog; the list is cleared before it is
        // filled, so a refill would not duplicate entries.
        if (emoticonGvAdapter == null) {
            emoticonGvAdapter = new MessageChatEmoticonGvAdapter(MyApp.getInstance(), emoticonList);
            emojiGridView.setAdapter(emoticonGvAdapter);
            emojiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    Emoticon emoticon = emoticonList.get(position);
                    // The insertion point is the start of the current selection, so the emoji goes
                    // where the caret is rather than at the end.
                    int index = etCommentInput.getSelectionStart();
                    String message = emoticon.getTag();
                    SpannableString spannableString = new SpannableString(message);

                    //加载本地表情图片
                    int resId = mContext.getResources().getIdentifier(emoticon.getId(),
                            "mipmap", mContext.getPackageName());
                    // getIdentifier returns 0 when no mipmap named after the emoticon id exists in
                    // this package; in that case nothing is inserted, not even the tag text.
                    if (resId != 0) {
                        Drawable drawable = mContext.getResources().getDrawable(resId);
                        drawable.setBounds(0, 0, SystemUtil.dp2px(MyApp.getInstance(), 20),
                                SystemUtil.dp2px(MyApp.getInstance(), 20));
                        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                        // The span covers the whole tag, so the field stores the tag characters
                        // but draws a single 20dp image over them.
                        spannableString.setSpan(span, 0, message.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        etCommentInput.getText().insert(index, spannableString);
                    }
                }
            });
            emoticonList.clear();
            emoticonList.addAll(EmoticonUtil.getEmoticonList());    //加载表情
            emoticonGvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the hint shows the target; this must be called after onCreate, since etCommentInput
     * stays null until initView runs.
     */
    public void setReplyTarget(String target) {
        replyTarget = target;
        etCommentInput.setHint(target);
    }

    /**
     * Implemented by whoever opens the dialog: sendMsg gets the trimmed text, and dialogClose
     * fires on each dismissal.
     */
    public interface SendMsgDialogCallBack {

        void sendMsg(String msg);

        void dialogClose();
    }
}
