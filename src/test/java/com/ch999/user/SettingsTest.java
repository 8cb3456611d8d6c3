package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    @Test
    public void settingsOpenAboutWithTheAppVersion() throws Exception {
        UserSettingActivity settings = UserServerRule.openSettings();
        UserServerRule.tapRow(settings.getWindow().getDecorView(), "关于我们");
        Activity about = UserServerRule.openNext(settings, UserAboutUsActivity.class);

        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("Android "));
    }

    @Test
    public void suggestionIsSent() throws Exception {
        UserSettingActivity settings = UserServerRule.openSettings();
        UserServerRule.tapRow(settings.getWindow().getDecorView(), "意见反馈");
        Activity suggest = UserServerRule.openNext(settings, UserSuggestActivity.class);
        ((EditText) suggest.findViewById(R.id.et_suggest_content)).setText("希望增加夜间模式");
        ((EditText) suggest.findViewById(R.id.et_suggest_contact)).setText("13800000000");
        suggest.findViewById(R.id.btn_suggest_submit).performClick();
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("提交成功，感谢您的宝贵意见！"));

        assertTrue(UserServerRule.dialogShows("提交成功，感谢您的宝贵意见！"));
    }

    @Test
    public void accountManagerShowsTheBindings() throws Exception {
        UserSettingActivity settings = UserServerRule.openSettings();
        UserServerRule.tapRow(settings.getWindow().getDecorView(), "账号与安全");
        Activity account = UserServerRule.openNext(settings, AccountManagerActivity.class);
        TextView wechat = account.findViewById(R.id.tv_weixin_bd);
        UserServerRule.waitFor(() -> "未绑定".equals(wechat.getText().toString()));

        assertEquals("未绑定", wechat.getText().toString());
    }
}
