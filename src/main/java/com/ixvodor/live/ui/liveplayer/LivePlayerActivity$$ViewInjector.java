/*
 * Binds the live player screen's views to fields of a LivePlayerActivity, wires many of them to
 * one click handler, and later clears those fields. inject looks up each view by resource id
 * through the ButterKnife Finder, casts it to the field's declared type and assigns it. For
 * clickable views it also attaches a debouncing listener that forwards to target.onViewClicked.
 * reset nulls every field that inject assigned. inject needs the layout holding these ids to be in
 * place first, and reset belongs after the views are no longer used, so the activity stops holding
 * references to them.
 */
package com.ixvodor.live.ui.liveplayer;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltavo.voicebase.widget.scrollnotification.ScrollNotificationView;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.liveplayer.goods.GoodsRushPurchaseView;
import com.ixvodor.live.ui.liveplayer.redenvelope.RedEnvelopeBannerView;
import com.ixvodor.live.ui.liveplayer.redenvelope.RedEnvelopeOpenView;
import com.ixvodor.live.ui.liveplayer.view.LiveHintSendGiftView;
import com.ixvodor.live.ui.liveplayer.view.LiveToolView;
import com.ixvodor.live.ui.widget.ProfilePicturePendantView;

/**
 * The type is T extends LivePlayerActivity, so a subclass can be bound with the same code. Because
 * it writes straight to the target's fields, each bound field must be reachable from this package
 * and must not be private.
 */
public class LivePlayerActivity$$ViewInjector<T extends LivePlayerActivity> implements ButterKnife.Injector<T> {
  /**
   * Binds in source order. findRequiredView throws, naming the description string, when an id is
   * absent from source, and castView throws the same way when the found view is not of the
   * expected class. A layout change that drops or retypes one of these ids therefore stops
   * injection there, with the earlier fields already set and the later ones still null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string passed to both calls only appears in that error message, e.g. "field
    // 'liveBg'"; it does not affect the lookup itself.
    target.liveBg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.liveBg, "field 'liveBg'"), R.id.liveBg, "field 'liveBg'");
    target.headInfoLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.headInfoLayout, "field 'headInfoLayout'"), R.id.headInfoLayout, "field 'headInfoLayout'");
    // Holds the looked-up view for each clickable binding, so the same instance is both cast into
    // its field and given a listener. It is reassigned before each such pair.
    View view;
    // The longer description also names the handler, so a missing id reports that both the field
    // and onViewClicked depended on it.
    view = finder.findRequiredView(source, R.id.anchorPhoto, "field 'anchorPhoto' and method 'onViewClicked'");
    target.anchorPhoto = (ProfilePicturePendantView) finder.castView(view, R.id.anchorPhoto, "field 'anchorPhoto'");
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on the
    // main thread, so a fast double tap reaches onViewClicked only once. The clicked view is
    // passed through as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every clickable view bound in this method calls this same method, so onViewClicked must
        // tell them apart from the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Plain bindings like this one attach no listener; the activity only reads or updates the view
    // through the field.
    target.name = (TextView) finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.fansVf = (ViewFlipper) finder.castView(finder.findRequiredView(source, R.id.fansVf, "field 'fansVf'"), R.id.fansVf, "field 'fansVf'");
    view = finder.findRequiredView(source, R.id.followBtn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = (TextView) finder.castView(view, R.id.followBtn, "field 'followBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.followImage, "field 'followImage' and method 'onViewClicked'");
    target.followImage = (ImageView) finder.castView(view, R.id.followImage, "field 'followImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlGuard, "field 'rlGuard' and method 'onViewClicked'");
    target.rlGuard = (RelativeLayout) finder.castView(view, R.id.rlGuard, "field 'rlGuard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fanGroupBtn, "field 'fanGroupBtn' and method 'onViewClicked'");
    target.fanGroupBtn = (TextView) finder.castView(view, R.id.fanGroupBtn, "field 'fanGroupBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the field is set here; any adapter or layout manager for this list is left to the
    // activity.
    target.guardRv = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.guardRv, "field 'guardRv'"), R.id.guardRv, "field 'guardRv'");
    view = finder.findRequiredView(source, R.id.heatText, "field 'heatText' and method 'onViewClicked'");
    target.heatText = (TextView) finder.castView(view, R.id.heatText, "field 'heatText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = (ImageView) finder.castView(view, R.id.closeBtn, "field 'closeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A whole layout container is made clickable here, not just a single button, so taps inside it
    // that no clickable child consumes go to onViewClicked.
    view = finder.findRequiredView(source, R.id.firstDepositCountdownLayout, "field 'firstDepositCountdownLayout' and method 'onViewClicked'");
    target.firstDepositCountdownLayout = (LinearLayout) finder.castView(view, R.id.firstDepositCountdownLayout, "field 'firstDepositCountdownLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.firstDepositTitleText = (TextView) finder.castView(finder.findRequiredView(source, R.id.firstDepositTitleText, "field 'firstDepositTitleText'"), R.id.firstDepositTitleText, "field 'firstDepositTitleText'");
    target.firstDepositTimeText = (TextView) finder.castView(finder.findRequiredView(source, R.id.firstDepositTimeText, "field 'firstDepositTimeText'"), R.id.firstDepositTimeText, "field 'firstDepositTimeText'");
    // Custom view classes are cast the same way as platform widgets, so the layout must declare
    // this id with that exact class or a subclass of it.
    target.liveToolView = (LiveToolView) finder.castView(finder.findRequiredView(source, R.id.liveToolView, "field 'liveToolView'"), R.id.liveToolView, "field 'liveToolView'");
    target.container = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.liveSign, "field 'liveSign' and method 'onViewClicked'");
    target.liveSign = (TextView) finder.castView(view, R.id.liveSign, "field 'liveSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // QingLiuView lives in this package, which is why it needs no import.
    target.qlView = (QingLiuView) finder.castView(finder.findRequiredView(source, R.id.qlView, "field 'qlView'"), R.id.qlView, "field 'qlView'");
    target.rl_pay_room = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_pay_room, "field 'rl_pay_room'"), R.id.rl_pay_room, "field 'rl_pay_room'");
    view = finder.findRequiredView(source, R.id.tv_pay_room_time, "field 'tv_pay_room_time' and method 'onViewClicked'");
    target.tv_pay_room_time = (TextView) finder.castView(view, R.id.tv_pay_room_time, "field 'tv_pay_room_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_pay_room_content = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_pay_room_content, "field 'tv_pay_room_content'"), R.id.tv_pay_room_content, "field 'tv_pay_room_content'");
    // Confirm and cancel have separate ids but share the one handler, so their different outcomes
    // depend on onViewClicked branching on the view it gets.
    view = finder.findRequiredView(source, R.id.btn_pay_room_confirm, "field 'btn_pay_room_confirm' and method 'onViewClicked'");
    target.btn_pay_room_confirm = (Button) finder.castView(view, R.id.btn_pay_room_confirm, "field 'btn_pay_room_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay_room_cancel, "field 'btn_pay_room_cancel' and method 'onViewClicked'");
    target.btn_pay_room_cancel = (Button) finder.castView(view, R.id.btn_pay_room_cancel, "field 'btn_pay_room_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webViewFl = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.webViewFl, "field 'webViewFl'"), R.id.webViewFl, "field 'webViewFl'");
    view = finder.findRequiredView(source, R.id.wbBarkBtn, "field 'wbBarkBtn' and method 'onViewClicked'");
    target.wbBarkBtn = (ImageView) finder.castView(view, R.id.wbBarkBtn, "field 'wbBarkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webViewContent = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.webViewContent, "field 'webViewContent'"), R.id.webViewContent, "field 'webViewContent'");
    // setOnClickListener replaces any click listener previously set on this custom view, so its
    // clicks now go to the activity's handler.
    view = finder.findRequiredView(source, R.id.redEnvelopeOpenView, "field 'redEnvelopeOpenView' and method 'onViewClicked'");
    target.redEnvelopeOpenView = (RedEnvelopeOpenView) finder.castView(view, R.id.redEnvelopeOpenView, "field 'redEnvelopeOpenView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.redEnvelopeBannerView = (RedEnvelopeBannerView) finder.castView(finder.findRequiredView(source, R.id.redEnvelopeBannerView, "field 'redEnvelopeBannerView'"), R.id.redEnvelopeBannerView, "field 'redEnvelopeBannerView'");
    // This view's class comes from a separate package outside the app's own, but it is bound and
    // cast exactly like the app's own views.
    target.liveRedScrollView = (ScrollNotificationView) finder.castView(finder.findRequiredView(source, R.id.liveRedScrollView, "field 'liveRedScrollView'"), R.id.liveRedScrollView, "field 'liveRedScrollView'");
    target.goodsRushPurchaseView = (GoodsRushPurchaseView) finder.castView(finder.findRequiredView(source, R.id.goodsRushPurchaseView, "field 'goodsRushPurchaseView'"), R.id.goodsRushPurchaseView, "field 'goodsRushPurchaseView'");
    view = finder.findRequiredView(source, R.id.shoppingCartBtn, "field 'shoppingCartBtn' and method 'onViewClicked'");
    target.shoppingCartBtn = (ImageView) finder.castView(view, R.id.shoppingCartBtn, "field 'shoppingCartBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatTextBtn, "field 'chatTextBtn' and method 'onViewClicked'");
    target.chatTextBtn = (TextView) finder.castView(view, R.id.chatTextBtn, "field 'chatTextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatEmojiBtn, "field 'chatEmojiBtn' and method 'onViewClicked'");
    target.chatEmojiBtn = (ImageView) finder.castView(view, R.id.chatEmojiBtn, "field 'chatEmojiBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveFunctionBtnLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.liveFunctionBtnLayout, "field 'liveFunctionBtnLayout'"), R.id.liveFunctionBtnLayout, "field 'liveFunctionBtnLayout'");
    view = finder.findRequiredView(source, R.id.sendGiftBtn, "field 'sendGiftBtn' and method 'onViewClicked'");
    target.sendGiftBtn = (ImageView) finder.castView(view, R.id.sendGiftBtn, "field 'sendGiftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // liveVoiceRoom is bound without a listener, unlike the buttons around it, so any tap handling
    // for it must be set up by the activity.
    target.liveVoiceRoom = (ImageView) finder.castView(finder.findRequiredView(source, R.id.liveVoiceRoom, "field 'liveVoiceRoom'"), R.id.liveVoiceRoom, "field 'liveVoiceRoom'");
    view = finder.findRequiredView(source, R.id.liveMoreMenuBtn, "field 'liveMoreMenuBtn' and method 'onViewClicked'");
    target.liveMoreMenuBtn = (ImageView) finder.castView(view, R.id.liveMoreMenuBtn, "field 'liveMoreMenuBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.assistantBtn, "field 'assistantBtn' and method 'onViewClicked'");
    target.assistantBtn = (TextView) finder.castView(view, R.id.assistantBtn, "field 'assistantBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.diamondExchangeBtn, "field 'diamondExchangeBtn' and method 'onViewClicked'");
    target.diamondExchangeBtn = (TextView) finder.castView(view, R.id.diamondExchangeBtn, "field 'diamondExchangeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.heatActivityBtn, "field 'heatActivityBtn' and method 'onViewClicked'");
    target.heatActivityBtn = (TextView) finder.castView(view, R.id.heatActivityBtn, "field 'heatActivityBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userInfoLayout, "field 'userInfoLayout' and method 'onViewClicked'");
    target.userInfoLayout = (LinearLayout) finder.castView(view, R.id.userInfoLayout, "field 'userInfoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_chat_room_tz, "field 'll_chat_room_tz' and method 'onViewClicked'");
    target.ll_chat_room_tz = (LinearLayout) finder.castView(view, R.id.ll_chat_room_tz, "field 'll_chat_room_tz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_chat_room_tz = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_chat_room_tz, "field 'tv_chat_room_tz'"), R.id.tv_chat_room_tz, "field 'tv_chat_room_tz'");
    // The field name and the resource id differ here (alpHintSendView against alp_hint_send). The
    // description uses the field name, so an error for this binding names the field, not the id.
    target.alpHintSendView = (LiveHintSendGiftView) finder.castView(finder.findRequiredView(source, R.id.alp_hint_send, "field 'alpHintSendView'"), R.id.alp_hint_send, "field 'alpHintSendView'");
  }

  /**
   * Sets each field that inject assigned back to null, in the same order. It touches only the
   * fields: the click listeners stay on the views themselves, and no view is detached from its
   * layout.
   */
  @Override public void reset(T target) {
    target.liveBg = null;
    target.headInfoLayout = null;
    target.anchorPhoto = null;
    target.name = null;
    target.fansVf = null;
    target.followBtn = null;
    target.followImage = null;
    target.rlGuard = null;
    target.fanGroupBtn = null;
    target.guardRv = null;
    target.heatText = null;
    target.closeBtn = null;
    target.firstDepositCountdownLayout = null;
    target.firstDepositTitleText = null;
    target.firstDepositTimeText = null;
    target.liveToolView = null;
    target.container = null;
    target.liveSign = null;
    target.qlView = null;
    target.rl_pay_room = null;
    target.tv_pay_room_time = null;
    target.tv_pay_room_content = null;
    target.btn_pay_room_confirm = null;
    target.btn_pay_room_cancel = null;
    target.webViewFl = null;
    target.wbBarkBtn = null;
    target.webViewContent = null;
    target.redEnvelopeOpenView = null;
    target.redEnvelopeBannerView = null;
    target.liveRedScrollView = null;
    target.goodsRushPurchaseView = null;
    target.shoppingCartBtn = null;
    target.chatTextBtn = null;
    target.chatEmojiBtn = null;
    target.liveFunctionBtnLayout = null;
    target.sendGiftBtn = null;
    target.liveVoiceRoom = null;
    target.liveMoreMenuBtn = null;
    target.assistantBtn = null;
    target.diamondExchangeBtn = null;
    target.heatActivityBtn = null;
    target.userInfoLayout = null;
    target.ll_chat_room_tz = null;
    target.tv_chat_room_tz = null;
    target.alpHintSendView = null;
  }
}
