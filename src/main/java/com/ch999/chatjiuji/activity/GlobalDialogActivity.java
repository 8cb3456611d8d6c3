/*
 * Hosts a prompt as its own activity so it can be raised from any context, including non-activity
 * ones, which is why each start method adds FLAG_ACTIVITY_NEW_TASK. The DialogBean overload shows
 * a message whose buttons follow optional route links. The other two overloads pass the title,
 * message and button texts as extras. onCreate tries the DialogBean first, then branches on
 * dialogType: 0, the default, opens the chat on confirm; 1 logs the user out and routes to the
 * main screen, and also to the login screen on confirm.
 */
package com.ch999.chatjiuji.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.ch999.chatjiuji.R;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.util.FullScreenUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

public class GlobalDialogActivity extends AppCompatActivity{
    private int dialogType;

    public static void start(final Context context, DialogBean bean) {
        Intent intent = new Intent(context, GlobalDialogActivity.class);
        intent.putExtra("DialogBean", bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Expects the message content to be TextContent, since it is cast to read the text shown after
     * the sender's nickname. Group targets are stored with type 1, and their targetId is later
     * parsed as a long.
     */
    public static void start(final Context context, String title, String msg,
                             String okStr, String noStr, Message message){
        Intent intent = new Intent(context,GlobalDialogActivity.class);
        String content = message.getFromUser().getNickname() + ":"
                + ((TextContent) message.getContent()).getText();
        intent.putExtra("title",title);
        intent.putExtra("msg",content);
        intent.putExtra("okStr",okStr);
        intent.putExtra("noStr",noStr);
        intent.putExtra("fromUser",message.getFromUser().getUserName());
        intent.putExtra("targetId",message.getTargetID());
        intent.putExtra("appKey",message.getFromAppKey());
        intent.putExtra("type",message.getTargetType() == ConversationType.single ? 0 : 1);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking
        // another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void start(final Context context, String title, String msg, String okStr, String noStr,
                             int dialogType) {
        Intent intent = new Intent(context, GlobalDialogActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("msg", msg);
        intent.putExtra("okStr", okStr);
        intent.putExtra("noStr", noStr);
        intent.putExtra("dialogType", dialogType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_dialog);
        FullScreenUtils.setFullScreenDefault(this,null,true);
        if(showDialogBean()){
            return;
        }
        // The message overload sets no dialogType, so it defaults to 0 and the chat branch runs.
        dialogType = getIntent().getIntExtra("dialogType", 0);
        UITools.showMsgAndClick(this, getIntent().getStringExtra("title"), getIntent().getStringExtra("msg"), getIntent().getStringExtra("okStr"), getIntent().getStringExtra("noStr"), false, (DialogInterface.OnClickListener) (dialog, which) -> {
            if (dialogType == 0) {
                final String fromUser = getIntent().getStringExtra("fromUser");
                final String targetId = getIntent().getStringExtra("targetId");
                final String appKey = getIntent().getStringExtra("appKey");
                // 0 marks a single chat and 1 a group chat, as set by the message overload.
                final int type = getIntent().getIntExtra("type", 0);
                Intent chatIntent = new Intent(GlobalDialogActivity.this, ChatActivity.class);
                Conversation mConv;
                if (type == 0) {
                    //单聊
                    mConv = JMessageClient.getSingleConversation(targetId, appKey);
                    chatIntent.putExtra("targetId", targetId);
                    chatIntent.putExtra("targetAppKey", appKey);
                } else {
                    //群聊
                    mConv = JMessageClient.getGroupConversation(Long.parseLong(targetId));
                    chatIntent.putExtra("groupId", Long.parseLong(targetId));
                }
                // Falls back to the sender's user name when JMessage has no conversation for the
                // target.
                final String conversationTitle = mConv != null ? mConv.getTitle() : fromUser;
                chatIntent.putExtra("conv_title", conversationTitle);
                chatIntent.putExtra("fromGroup", false);
                // CLEAR_TOP removes activities above an existing ChatActivity so that it comes to
                // the front.
                chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                chatIntent.putExtras(chatIntent);
                startActivity(chatIntent);
                GlobalDialogActivity.this.finish();
            } else if (dialogType == 1) {
                Logs.Debug("logout->极光im弹窗踢出");
                // Logs out, then posts bus action 10053 with object 0 to subscribers before
                // leaving.
                PririlixTools.loginOut(this);
                BusEvent busEvent = new BusEvent();
                busEvent.setAction(10053);
                busEvent.setObject(0);
                BusProvider.getInstance().post(busEvent);
                finish();
                // Both routes start from this activity after finish(); the login route is launched
                // last, on top of the main screen.
                new MDRouters.Builder().build(RoutersAction.MAIN).create(GlobalDialogActivity.this).go();
                new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(GlobalDialogActivity.this).go();
            }
        }, (DialogInterface.OnClickListener) (dialog, which) -> {
            if (dialogType == 0) {
                GlobalDialogActivity.this.finish();
            } else if (dialogType == 1) {
                Logs.Debug("logout->极光im弹窗踢出");
                // Cancel in type 1 still logs out and posts the bus event, but routes only to the
                // main screen, without opening login.
                PririlixTools.loginOut(this);
                BusEvent busEvent = new BusEvent();
                busEvent.setAction(10053);
                busEvent.setObject(0);
                BusProvider.getInstance().post(busEvent);
                finish();
                new MDRouters.Builder().build(RoutersAction.MAIN).create(GlobalDialogActivity.this).go();
            }
        });
    }


    /**
     * Returns true when the intent carries a DialogBean with a non-empty message and its dialog
     * has been shown, so onCreate skips the text-extra dialog.
     */
    private boolean showDialogBean() {
        final DialogBean dialogBean = (DialogBean) getIntent().getSerializableExtra("DialogBean");
        if (dialogBean == null || Tools.isEmpty(dialogBean.getMessage())) {
            return false;
        }
        PririlixUITools.showDialogBeanMsgDialog(this, dialogBean, (DialogInterface.OnClickListener) (dialog, which) -> {
            // Each button follows its link only when one is set and closes the activity in either
            // case.
            if (!Tools.isEmpty(dialogBean.getConfirmLink())) {
                new MDRouters.Builder().build(dialogBean.getConfirmLink()).create(this).go();
            }
            finish();
        }, (DialogInterface.OnClickListener) (dialog, which) -> {
            if (!Tools.isEmpty(dialogBean.getCancelLink())) {
                new MDRouters.Builder().build(dialogBean.getCancelLink()).create(this).go();
            }
            finish();
        }).getDialog().setOnDismissListener(dialog -> finish());
        return true;
    }


}
