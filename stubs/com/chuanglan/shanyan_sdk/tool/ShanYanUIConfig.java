// Stand-in for the ShanYan (Chuanglan) one-key login SDK auth-page theme (com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig).
// The stand-in never shows the auth page, so the theme carries nothing; the app builds it with
// new ShanYanUIConfig.Builder().build().
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {

    private ShanYanUIConfig() {
    }

    public static class Builder {

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
