// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): an in-process IM
// service. Conversations live in memory (model.ImStore); sends succeed while a user is logged in;
// events go to the registered receivers' onEvent / onEventMainThread methods on the main looper.
// Test hooks: simulateIncomingMessage, simulateIncomingChatRoomMessage, postEvent, resetStandIn.
package cn.jpush.im.android.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();

    /** Keeps the application context; the app key comes from the manifest meta-data JPUSH_APPKEY. */
    public static void init(Context context, boolean msgRoaming) {
        // msgRoaming is ignored here; in the real SDK it makes the message history roam to the
        // device on login.
        ImStore.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String key = info.metaData == null ? null : info.metaData.getString("JPUSH_APPKEY");
            if (key != null && !key.isEmpty()) {
                ImStore.appKey = key;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // keep the default app key
        }
    }

    /**
     * Signs in to IM. The app's own server hands out the IM accounts, so any non-empty user name
     * is accepted; an empty one fails with an invalid-parameter code.
     */
    public static void login(String userName, String password, BasicCallback callback) {
        if (userName == null || userName.isEmpty()) {
            ImStore.post(() -> callback.gotResult(ImStore.ERROR_INVALID_PARAM, "invalid user name"));
            return;
        }
        // The password is never checked here; the real SDK verifies it with the JMessage server
        // and fails on a wrong one.
        ImStore.login(userName);
        ImStore.post(() -> callback.gotResult(0, "Success"));
    }

    public static void logout() {
        ImStore.logout();
    }

    /** The logged-in user, or null when nobody is logged in. */
    public static UserInfo getMyInfo() {
        return ImStore.getMyInfo();
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    public static void getUserInfo(String userName, String appKey, GetUserInfoCallback callback) {
        if (ImStore.getMyInfo() == null) {
            ImStore.post(() -> callback.gotResult(ImStore.ERROR_NOT_LOGGED_IN, "have not logged in", null));
            return;
        }
        UserInfo user = ImStore.user(userName, appKey);
        ImStore.post(() -> callback.gotResult(0, "Success", user));
    }

    public static void getGroupInfo(long groupId, GetGroupInfoCallback callback) {
        if (ImStore.getMyInfo() == null) {
            ImStore.post(() -> callback.gotResult(ImStore.ERROR_NOT_LOGGED_IN, "have not logged in", null));
            return;
        }
        GroupInfo group = ImStore.group(groupId, false);
        if (group == null) {
            ImStore.post(() -> callback.gotResult(ImStore.ERROR_TARGET_NOT_FOUND, "group not found", null));
        } else {
            ImStore.post(() -> callback.gotResult(0, "Success", group));
        }
    }

    /** The local conversation with that user, or null when there is none. */
    public static Conversation getSingleConversation(String userName, String appKey) {
        return ImStore.singleConversation(userName, appKey, false);
    }

    public static Conversation getGroupConversation(long groupId) {
        return ImStore.groupConversation(groupId, false);
    }

    public static Conversation getChatRoomConversation(long roomId) {
        return ImStore.chatRoomConversation(roomId, false);
    }

    /** Only decides which notifications the SDK shows; the stand-in shows none. */
    public static void enterSingleConversation(String userName, String appKey) {
    }

    public static void enterGroupConversation(long groupId) {
    }

    public static void exitConversation() {
    }

    public static void sendMessage(Message message) {
        ImStore.send(message, false);
    }

    public static void sendMessage(Message message, MessageSendingOptions options) {
        // Only the read-receipt option is used here; the real SDK also honours the other sending
        // options, such as whether a notification is shown.
        ImStore.send(message, options != null && options.isNeedReadReceipt());
    }

    /** A command for another user's client (e.g. "typing"): nothing to deliver in this process. */
    public static void sendSingleTransCommand(String userName, String appKey, String message, BasicCallback callback) {
        int code = ImStore.getMyInfo() == null ? ImStore.ERROR_NOT_LOGGED_IN : 0;
        ImStore.post(() -> callback.gotResult(code, code == 0 ? "Success" : "have not logged in"));
    }

    public static void setNoDisturbGlobal(int noDisturb, BasicCallback callback) {
        // The setting is neither kept nor applied here; the real SDK stores it on the server and
        // mutes notifications.
        ImStore.post(() -> callback.gotResult(0, "Success"));
    }

    /**
     * Test hook: a message from another user arrives in the single conversation with that user
     * (made if needed); it is stored, counted unread and a MessageEvent is dispatched.
     */
    public static Message simulateIncomingMessage(String fromUserName, String fromAppKey, MessageContent content) {
        Conversation conversation = ImStore.singleConversation(fromUserName, fromAppKey, true);
        Message message = ImStore.receive(conversation, fromUserName, fromAppKey, content);
        postEvent(new MessageEvent(message));
        return message;
    }

    /** Test hook: a message in a chat room; dispatched as a ChatRoomMessageEvent. */
    public static Message simulateIncomingChatRoomMessage(long roomId, String fromUserName, MessageContent content) {
        Conversation conversation = ImStore.chatRoomConversation(roomId, true);
        Message message = ImStore.receive(conversation, fromUserName, null, content);
        postEvent(new ChatRoomMessageEvent(Collections.singletonList(message)));
        return message;
    }

    /**
     * Dispatches an event (any of the event classes) to every registered receiver, later on the
     * main looper: each public onEvent / onEventMainThread / onEventBackgroundThread /
     * onEventAsync method whose one parameter accepts the event is called. Also a test hook.
     */
    public static void postEvent(final Object event) {
        ImStore.post(() -> {
            for (Object receiver : receivers) {
                for (Method method : receiver.getClass().getMethods()) {
                    if (isHandler(method) && method.getParameterTypes()[0].isInstance(event)) {
                        // Every handler runs on the main looper here, even onEventBackgroundThread
                        // and onEventAsync, which the real SDK calls off the main thread.
                        invoke(method, receiver, event);
                    }
                }
            }
        });
    }

    private static boolean isHandler(Method method) {
        String name = method.getName();
        return method.getParameterCount() == 1
                && (name.equals("onEvent") || name.equals("onEventMainThread")
                || name.equals("onEventBackgroundThread") || name.equals("onEventAsync"));
    }

    private static void invoke(Method method, Object receiver, Object event) {
        try {
            method.invoke(receiver, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    /** Test hook: forgets the login, all conversations and all receivers. */
    public static void resetStandIn() {
        receivers.clear();
        ImStore.reset();
    }
}
