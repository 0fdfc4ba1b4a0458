/*
 * Holds the danmaku display settings in a lazily created singleton that every screen shares. On
 * first access it is loaded from SharedPreferences as JSON, and each setter writes the whole
 * object back at once. getInstance locks on the class for the null check and creation. When a
 * saved string exists, readConfig replaces instance with the deserialized object, so the freshly
 * constructed defaults are discarded.
 */
package com.ixvodor.live.ui.danmaku;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

public class DanmakuConfig {
  /**
   * Defaults apply only when nothing is saved: full area (4 of 4), alpha 100, speed level 3, scale
   * 1, outline width 1, and danmaku shown.
   */
  private int showArea = 4;//显示区域
  private int alpha = 100;//弹幕透明度 100-0
  private int speed = 3;//弹幕速度 分为5个等级，每个等级对应一定值
  private float textSizeScale = 1;//字号大小倍率
  private float outlineWidth = 1;//描边宽度
  private boolean showDanmaku = true;//是否显示弹幕
  /**
   * The field is static, so Gson skips it by default, and the saved JSON holds only the settings.
   */
  private static DanmakuConfig instance;

  private DanmakuConfig() {
  }

  public static DanmakuConfig getInstance() {
    synchronized (DanmakuConfig.class) {
      if (instance == null) {
        instance = new DanmakuConfig();
        instance.readConfig();
      }
    }
    return instance;
  }

  private void readConfig() {
    String str = SPUtils.getInstance().getString("danmakuConfig");
    if (!StringUtils.isEmpty(str)) {
      instance = new Gson().fromJson(str, DanmakuConfig.class);
    }
  }

  private void saveConfig() {
    String str = new Gson().toJson(this);
    SPUtils.getInstance().put("danmakuConfig", str);
  }

  public int getShowArea() {
    return showArea;
  }

  public void setShowArea(int showArea) {
    this.showArea = showArea;
    saveConfig();
  }

  public int getAlpha() {
    return alpha;
  }

  public void setAlpha(int alpha) {
    this.alpha = alpha;
    saveConfig();
  }

  public int getSpeed() {
    return speed;
  }

  /**
   * Maps the speed level to the scroll speed factor: 1→4, 2→3, 3→2, 4→1, and 5 or any other value
   * →0.6.
   */
  public float getSpeedFloatValue() {
    float value = 0.6f;
    int speed = getSpeed();
    if (speed == 1) {
      value = 4;
    } else if (speed == 2) {
      value = 3;
    } else if (speed == 3) {
      value = 2;
    } else if (speed == 4) {
      value = 1;
    }
    return value;
  }

  public String getSpeedStringValue() {
    return getSpeedStringValue(speed);
  }

  /**
   * Labels use the same levels, from 1 ("极慢") to 5 or any other value ("极快"). This overload lets
   * the settings view label a level before it is saved.
   */
  public String getSpeedStringValue(int speed) {
    String value = "极快";
    if (speed == 1) {
      value = "极慢";
    } else if (speed == 2) {
      value = "慢";
    } else if (speed == 3) {
      value = "适中";
    } else if (speed == 4) {
      value = "快";
    }
    return value;
  }

  public void setSpeed(int speed) {
    this.speed = speed;
    saveConfig();
  }

  public float getTextSizeScale() {
    return textSizeScale;
  }

  public void setTextSizeScale(float textSizeScale) {
    this.textSizeScale = textSizeScale;
    saveConfig();
  }

  public float getOutlineWidth() {
    return outlineWidth;
  }

  public void setOutlineWidth(float outlineWidth) {
    this.outlineWidth = outlineWidth;
    saveConfig();
  }

  public boolean isShowDanmaku() {
    return showDanmaku;
  }

  public void setShowDanmaku(boolean showDanmaku) {
    this.showDanmaku = showDanmaku;
    saveConfig();
  }
}
