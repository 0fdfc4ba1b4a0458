// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.parser.DanmakuFactory): makes danmaku items.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    public static final long MIN_DANMAKU_DURATION = 4000;
    public static final long COMMON_DANMAKU_DURATION = 3800;

    private float scrollSpeedFactor = 1.0f;

    public void setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
    }

    /** Returns null for an unknown type. A scroll speed factor above 1 makes scrolling danmaku stay longer. */
    public BaseDanmaku createDanmaku(int type) {
        switch (type) {
            case BaseDanmaku.TYPE_SCROLL_RL:
            case BaseDanmaku.TYPE_SCROLL_LR:
                return new BaseDanmaku(type, (long) (MIN_DANMAKU_DURATION * scrollSpeedFactor));
            case BaseDanmaku.TYPE_FIX_TOP:
            case BaseDanmaku.TYPE_FIX_BOTTOM:
                return new BaseDanmaku(type, COMMON_DANMAKU_DURATION);
            default:
                return null;
        }
    }
}
