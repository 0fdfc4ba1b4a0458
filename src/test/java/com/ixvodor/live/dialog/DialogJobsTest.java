/*
 * Exercises three dialogs inside a bare Activity, with the test registered on the default EventBus
 * so that every MessageEvent the dialogs post lands in events. ConfirmDialog must report the
 * pressed button once and then dismiss. ChatRoomInputDialog must refuse blank or bare-mention
 * input with no callback or event; otherwise it passes the trimmed text to its callback and to a
 * MSG_SEND_CHAT event that carries the room id. ShareDialog must lay out five targets, report the
 * picked index and dismiss. In goShare it either opens a chooser around an ACTION_SEND or copies
 * the link.
 */
package com.ixvodor.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 各页面依赖的弹窗：确认弹窗回调所选按钮，聊天输入框拒绝空内容并交出输入的文字，分享面板把链接交给系统分享。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class DialogJobsTest {

    /**
     * JUnit builds a fresh instance for each test, so this list starts empty and holds only that
     * test's events, in the order they were posted.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps a finished test instance from receiving later tests' events on the
        // shared default bus.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void confirmDialogCallsBackTheChosenButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        ConfirmDialog.OnClickListener listener = new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                chosen.add("confirm");
            }

            @Override
            public void onCancel() {
                chosen.add("cancel");
            }
        };
        ConfirmDialog dialog = new ConfirmDialog(activity, "提示", "确定删除该账号吗？").setBtnConfirm("删除");
        dialog.setOnClickListener(listener);
        dialog.showDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_confirm_ok).performClick();
        // Confirm must call onConfirm exactly once and close the dialog.
        assertEquals("[confirm]", chosen.toString());
        assertFalse(dialog.isShowing());

        ConfirmDialog second = new ConfirmDialog(activity, "温馨提示", "圈子发布成功!");
        second.setCancelStr("继续发布");
        second.showDialog();
        // The listener is set after showDialog, so the cancel button is expected to look it up at
        // click time, not at show time.
        second.setOnClickListener(listener);
        second.findViewById(R.id.btn_confirm_cancel).performClick();
        // The list now holds both clicks in order, which shows that the second dialog reported
        // cancel rather than confirm.
        assertEquals("[confirm, cancel]", chosen.toString());
        assertFalse(second.isShowing());
    }

    @Test
    public void chatInputRefusesEmptyTextAndHandsOverTypedText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> sent = new ArrayList<>();
        ChatRoomInputDialog dialog = new ChatRoomInputDialog(activity, "88", 0, new ChatRoomInputDialog.SendMsgDialogCallBack() {
            @Override
            public void sendMsg(String msg) {
                sent.add(msg);
            }

            @Override
            public void dialogClose() {
            }
        });
        dialog.show();
        EditText input = dialog.findViewById(R.id.et_chat_input);
        View send = dialog.findViewById(R.id.btn_chat_send);

        // Whitespace alone counts as empty: there is no callback and no event, the dialog stays
        // open, and a toast asks for text.
        input.setText("   ");
        send.performClick();
        assertTrue(sent.isEmpty());
        assertTrue(events.isEmpty());
        assertTrue(dialog.isShowing());
        assertEquals("请输入聊天内容", ShadowToast.getTextOfLatestToast());

        // The surrounding spaces are expected to be trimmed before the text reaches the callback
        // and the event.
        input.setText(" 好球！ ");
        send.performClick();
        assertEquals("[好球！]", sent.toString());
        assertEquals(1, events.size());
        assertEquals(ChatRoomInputDialog.MSG_SEND_CHAT, events.get(0).getMsgId());
        assertEquals("好球！", events.get(0).getContent());
        // dataStr carries the room id given to the constructor, here 88.
        assertEquals("88", events.get(0).getDataStr());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void replyInputRefusesTheBareMention() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // In the reply form, the first argument, 7, comes back as the event's objectData, and 小明
        // is prefilled as a mention. The callback is null, so only the event is checked.
        ChatRoomInputDialog dialog = new ChatRoomInputDialog("7", "3", "小明", activity, "88", 0, null);
        dialog.show();
        EditText input = dialog.findViewById(R.id.et_chat_input);
        assertEquals("@小明 ", input.getText().toString());
        // Sending only the prefilled mention, with nothing typed after it, must post nothing.
        dialog.findViewById(R.id.btn_chat_send).performClick();
        assertTrue(events.isEmpty());
        input.append("你好");
        dialog.findViewById(R.id.btn_chat_send).performClick();
        assertEquals("@小明 你好", events.get(0).getContent());
        assertEquals("7", events.get(0).getObjectData());
    }

    @Test
    public void shareDialogOffersTargetsAndHandsTheLinkOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        ShareDialog dialog = new ShareDialog(activity, new ArrayList<>(), false);
        // initData prepares the targets and showAtLocation shows the panel. setListOnClick
        // receives the index of the tapped target, which lands in picked.
        dialog.initData().showAtLocation().setListOnClick(picked::add);
        LinearLayout targets = dialog.findViewById(R.id.ll_share_targets);
        assertEquals(5, targets.getChildCount());
        // The target constants double as child indexes, so the child at ShareDialog.QQ must be the
        // QQ label.
        assertEquals("QQ", ((TextView) targets.getChildAt(ShareDialog.QQ)).getText().toString());
        targets.getChildAt(ShareDialog.QQ).performClick();
        assertEquals("[" + ShareDialog.QQ + "]", picked.toString());
        assertFalse(dialog.isShowing());

        // For QQ, a chooser wrapping an ACTION_SEND is expected to start, and its text must
        // contain the link.
        dialog.goShare(activity, "http://localhost/share?id=5", "决赛", "精彩直播", null, ShareDialog.QQ);
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://localhost/share?id=5"));

        // COPY_LINK is expected to put exactly the link, not the title or description, on the
        // clipboard as its first item.
        dialog.goShare(activity, "http://localhost/share?id=6", "决赛", "精彩直播", null, ShareDialog.COPY_LINK);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://localhost/share?id=6", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
