// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.PlayerConfig): player settings the app sets.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public boolean mClearFrameWhenStop;
    public boolean mEnableSEI;
    public int mMaxDelayTime = 5000;
    public String mReferrer;
}
