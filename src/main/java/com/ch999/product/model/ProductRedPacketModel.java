/*
 * Sends and loads search gifts through one handler endpoint, where act chooses sendSearchGift or
 * loadSearchGift. The class is stateless. Each call adds the current millisecond time, under
 * uppercase T when sending and lowercase t when loading.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.GiftEntity;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.Date;

public class ProductRedPacketModel {

    public void sendGift(Context context, String ppid, String id, ResultCallback<String> callback) {
        // The ppid argument is sent as word and id as ruleId.
        new OkHttpUtils().get().url("https://m.shop.example/app/3_0/UserHandler.ashx")
                .param("act", "sendSearchGift")
                .param("word", ppid)
                .param("ruleId", id)
                .param("T", (new Date()).getTime() + "")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void requestGiftInfo(Context context, String word, ResultCallback<GiftEntity> callback) {
        new OkHttpUtils().get().url("https://m.shop.example/app/3_0/UserHandler.ashx")
                .param("act", "loadSearchGift")
                .param("word", word)
                .param("t", (new Date()).getTime() + "")
                .tag(context)
                .build()
                .execute(callback);
    }
}
