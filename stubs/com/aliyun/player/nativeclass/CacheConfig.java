// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.CacheConfig): cache settings the app sets.
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
