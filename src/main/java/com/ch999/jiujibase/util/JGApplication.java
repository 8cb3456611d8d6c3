/*
 * Holds static, process-wide chat state and routes into the chat screen. gotoChatView picks the
 * route by the IS_NEW_IM flag. It writes either the staff id under PEER_UID or the target under
 * "targetId" into the bundle, then hands the bundle to MDRouters. The maps and the message list
 * are plain HashMap and ArrayList objects that any code can read and change.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ch999.jiujibase.PririlixBaseApplication;
import com.gardevex.mylib.Routers.MDRouters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.model.Message;

/**
 * Shared state of the customer-service chat and the one way into it.
 */
public class JGApplication {

    /** Bundle key of the staff member to talk to in the new IM (a string holding the id). */
    public static final String PEER_UID = "peer_uid";
    /** Bundle key of the staff member's user name in the new IM. */
    public static final String PEER_USERNAME = "peer_username";

    /** Per group id: whether the user was mentioned, and whether everyone was mentioned. */
    public static Map<Long, Boolean> isAtMe = new HashMap<>();
    public static Map<Long, Boolean> isAtall = new HashMap<>();

    /** Messages to take out of the chat list the next time it resumes. */
    public static List<Message> ids = new ArrayList<>();

    /**
     * Opens the customer-service chat: the new IM screen ("imChat") when
     * {@link PririlixBaseApplication#IS_NEW_IM} is set, else the JMessage chat ("chat").
     *
     * @param target  user name or link of the counterpart for the JMessage chat ("" for the
     *                default service)
     * @param bundle  extras handed on unchanged, may be null
     * @param staffId staff member for the new IM, 0 for the default service
     */
    public static void gotoChatView(Context context, String target, Bundle bundle, long staffId) {
        // A bundle from the caller is written into directly, so the peer id or target is also in
        // the caller's own Bundle afterwards.
        Bundle extras = bundle == null ? new Bundle() : bundle;
        if (PririlixBaseApplication.IS_NEW_IM) {
            // A staffId of 0 or below adds no PEER_UID and leaves any value already in the bundle;
            // staffId 1024, for example, is stored as the string "1024".
            if (staffId > 0) {
                extras.putString(PEER_UID, String.valueOf(staffId));
            }
            new MDRouters.Builder().bind(extras).build("imChat").create(context).go();
        } else {
            // A null or empty target leaves targetId unset, so the plain "chat" route opens
            // without a counterpart.
            if (!TextUtils.isEmpty(target)) {
                extras.putString("targetId", target);
            }
            new MDRouters.Builder().bind(extras).build("chat").create(context).go();
        }
    }
}
