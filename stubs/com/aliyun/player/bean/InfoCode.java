// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.InfoCode): kinds of player info events.
package com.aliyun.player.bean;

public enum InfoCode {
    BufferedPosition, CurrentPosition, AutoPlayStart
}
