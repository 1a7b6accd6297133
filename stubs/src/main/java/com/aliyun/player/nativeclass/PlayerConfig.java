// Stand-in for the Aliyun player's PlayerConfig: mReferrer is sent as the Referer header when the
// player reads an http(s) source.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public String mReferrer;
}
