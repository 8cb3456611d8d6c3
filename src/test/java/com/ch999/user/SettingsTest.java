package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ch999.baseres.BaseAppliction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppliction.class)
public class SettingsTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    /** The settings page as the user centre's settings button opens it, with its list loaded. */
    private static UserSettingActivity openSettings() throws Exception {
        UserServerRule.logIn("13800000000", "abc123");
        Activity centre = Robolectric.buildActivity(Activity.class).setup().get();
        UserSettingActivity.startActivity(centre, "Setting", null);
        Intent intent = shadowOf(centre).getNextStartedActivity();
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, intent).setup().get();
        View root = settings.getWindow().getDecorView();
        UserServerRule.waitFor(() -> UserServerRule.find(root, "关于我们") != null);
        return settings;
    }

    private static Activity openNext(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void settingsOpenAboutWithTheAppVersion() throws Exception {
        UserSettingActivity settings = openSettings();
        UserServerRule.tapRow(settings.getWindow().getDecorView(), "关于我们");
        Activity about = openNext(settings, UserAboutUsActivity.class);

        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("Android "));
    }

    @Test
    public void suggestionIsSent() throws Exception {
        UserSettingActivity settings = openSettings();
        UserServerRule.tapRow(settings.getWindow().getDecorView(), "意见反馈");
        Activity suggest = openNext(settings, UserSuggestActivity.class);
        ((EditText) suggest.findViewById(R.id.et_suggest_content)).setText("希望增加夜间模式");
        ((EditText) suggest.findViewById(R.id.et_suggest_contact)).setText("13800000000");
        suggest.findViewById(R.id.btn_suggest_submit).performClick();
        UserServerRule.waitFor(() -> UserServerRule.dialogShows("提交成功，感谢您的宝贵意见！"));

        assertTrue(UserServerRule.dialogShows("提交成功，感谢您的宝贵意见！"));
    }

    @Test
    public void accountManagerShowsTheBindings() throws Exception {
        UserSettingActivity settings = openSettings();
        UserServerRule.tapRow(settings.getWindow().getDecorView(), "账号与安全");
        Activity account = openNext(settings, AccountManagerActivity.class);
        TextView wechat = account.findViewById(R.id.tv_weixin_bd);
        UserServerRule.waitFor(() -> "未绑定".equals(wechat.getText().toString()));

        assertEquals("未绑定", wechat.getText().toString());
    }
}
