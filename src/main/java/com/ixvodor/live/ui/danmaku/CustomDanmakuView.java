/*
 * A danmaku overlay built on the DanmakuFlameMaster DanmakuView. On attach it builds a
 * DanmakuContext from the shared DanmakuConfig, prepares with an empty parser and starts playing
 * once ready. Scrolling comments are then added as events arrive. It listens on the default
 * EventBus: message 140, posted by DanmakuConfigView after a setting changes, re-applies the
 * configuration, and message 141 becomes a right-to-left comment coloured by the sender's level.
 * Registration, context creation and release are tied to attach and detach.
 */
package com.ixvodor.live.ui.danmaku;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.DanmakuInfo;
import com.ixvodor.live.ui.chatroom.EmoticonUtil;
import com.ixvodor.live.utils.ColorUtil;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomDanmakuView extends DanmakuView {
  private BaseDanmakuParser mParser;
  private DanmakuContext mContext;

  public CustomDanmakuView(Context context) {
    super(context);
    initView(context);
  }

  public CustomDanmakuView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public CustomDanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {

  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    init();
  }

  /**
   * Runs from onAttachedToWindow because getDisplay() returns a display only once the view is
   * attached. The EventBus registration here is undone in onDetachedFromWindow.
   */
  public void init() {
    EventBus.getDefault().register(this);
    mContext = DanmakuContext.create();
    //更新帧率
    float rate = getDisplay().getRefreshRate();
    // Frame interval in milliseconds, truncated to int: a 60 Hz display gives 1000/60 = 16.67, so
    // 16 ms, and 120 Hz gives 8 ms.
    int frameUpdateRate = (int) (1000 / rate);
    mContext.setFrameUpateRate(frameUpdateRate);
    //设置配置
    updateConfig();

    // The parser yields an empty Danmakus, so the view starts blank, and every comment shown is
    // added later by sendDanmaku.
    mParser = new BaseDanmakuParser() {
      @Override
      protected Danmakus parse() {
        return new Danmakus();
      }
    };
    //准备回调
    setCallback(new DrawHandler.Callback() {
      @Override
      public void prepared() {
        //准备完成
        CustomDanmakuView.this.start();
      }

      @Override
      public void updateTimer(DanmakuTimer timer) {

      }

      @Override
      public void danmakuShown(BaseDanmaku danmaku) {

      }

      @Override
      public void drawingFinished() {

      }

    });
    //prepare(parser)代表弹幕View的初始化
    prepare(mParser, mContext);
    //不显示FPS
    showFPS(false);
    //开启渲染缓存
    enableDanmakuDrawingCache(true);
    // updateConfig also runs before prepare, so the context is already configured when prepare
    // receives it. It is applied once more here, after prepare and the cache setting.
    updateConfig();
  }

  /**
   * Reads every value from DanmakuConfig. View alpha is scaled from 0–100 to 0–1, so a stored
   * alpha of 80 gives 0.8f.
   */
  public void updateConfig() {
    updateOther();
    updateSwitch();
    updateArea();
    setAlpha(DanmakuConfig.getInstance().getAlpha() / 100.0f);
  }

  public void updateOther() {
    // Stroke width follows the configured outline, and duplicate merging is off. Overlap
    // prevention covers right-to-left, left-to-right and fixed-bottom types.
    mContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, DanmakuConfig.getInstance().getOutlineWidth())
            .setDuplicateMergingEnabled(false)
            .setScrollSpeedFactor(DanmakuConfig.getInstance().getSpeedFloatValue())
            .setScaleTextSize(DanmakuConfig.getInstance().getTextSizeScale())
            .setCacheStuffer(new ExtSpannedCacheStuffer(), null)
            .preventOverlapping(new HashMap<Integer, Boolean>() {{
              put(BaseDanmaku.TYPE_SCROLL_RL, true);
              put(BaseDanmaku.TYPE_SCROLL_LR, true);
              put(BaseDanmaku.TYPE_FIX_BOTTOM, true);
            }});
  }


  public void updateSwitch() {
    if (DanmakuConfig.getInstance().isShowDanmaku()) {
      show();
    } else {
      hide();
    }
  }

  public void updateArea() {
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
    // Height is a fraction of the parent constraint: showArea 1 gives 0.25, 3 gives 0.75 and 4 the
    // full height. The float cast keeps 3/4 from becoming 0. The view must sit in a
    // ConstraintLayout, or this cast fails.
    params.matchConstraintPercentHeight = (float) DanmakuConfig.getInstance().getShowArea() / 4;
    setLayoutParams(params);
  }

  public void sendDanmaku(DanmakuInfo danmakuInfo) {
    // mContext is null until init has run on the first attach, so comments sent before then are
    // dropped.
    if (mContext == null) return;
    //获取新的弹幕对象
    BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
    if (danmaku == null) return;
    danmaku.text = danmakuInfo.getText();
    danmaku.padding = SizeUtils.dp2px(6);
    danmaku.priority = 1;  // 一定会显示, 一般用于本机发送的弹幕
    danmaku.isLive = false;
    danmaku.setTime(getCurrentTime()); //设置当前时间作为弹幕显示的时间
    danmaku.textSize = SizeUtils.sp2px(18);
    danmaku.textColor = ColorUtil.getColor(danmakuInfo.getTextColor());
    danmaku.textShadowColor = Color.BLACK;
    // tag is a Boolean: true when the sender's id, turned into a string, equals the signed-in
    // user's id.
    danmaku.tag = SignOutUtil.getUserId().equals(String.valueOf(danmakuInfo.getUserId()));
    addDanmaku(danmaku);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent event) {
    // Empty 141 content is ignored. Emoticon codes are turned into spans before the text is sent
    // with the sender's uid and level colour.
    if (event.getMsgId() == 140) {
      updateConfig();
    } else if (event.getMsgId() == 141) {
      String content = event.getContent();
      String level = event.getLevel();
      if (StringUtils.isEmpty(content)) return;
      CharSequence text = content;
      if (EmoticonUtil.isContainEmotion(content)) {
        text = EmoticonUtil.getCommentEmoSpanStr(getContext(), new SpannableString(content));
      }
      sendDanmaku(new DanmakuInfo(text, event.getUid(), getLevelColor(level)));
    }
  }

  /**
   * Maps the level strings "1" to "16" to colour resource ids. Null, empty or any other string,
   * such as "17" or "01", falls back to level_color1.
   */
  private int getLevelColor(String level) {
    int curColor = R.color.level_color1;
    if (TextUtils.isEmpty(level)) {
      return curColor;
    }
    switch (level) {
      case "1":
        curColor = R.color.level_color1;
        break;
      case "2":
        curColor = R.color.level_color2;
        break;
      case "3":
        curColor = R.color.level_color3;
        break;
      case "4":
        curColor = R.color.level_color4;
        break;
      case "5":
        curColor = R.color.level_color5;
        break;
      case "6":
        curColor = R.color.level_color6;
        break;
      case "7":
        curColor = R.color.level_color7;
        break;
      case "8":
        curColor = R.color.level_color8;
        break;
      case "9":
        curColor = R.color.level_color9;
        break;
      case "10":
        curColor = R.color.level_color10;
        break;
      case "11":
        curColor = R.color.level_color11;
        break;
      case "12":
        curColor = R.color.level_color12;
        break;
      case "13":
        curColor = R.color.level_color13;
        break;
      case "14":
        curColor = R.color.level_color14;
        break;
      case "15":
        curColor = R.color.level_color15;
        break;
      case "16":
        curColor = R.color.level_color16;
        break;
    }
    return curColor;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The callback is cleared and the engine released before the subscription made in init is
    // removed. After that, no further events reach this view.
    setCallback(null);
    release();
    EventBus.getDefault().unregister(this);
  }

}
