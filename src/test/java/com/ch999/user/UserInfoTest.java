package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.UserMyInfoData;
import com.ch999.user.request.UserControl;
import com.ch999.user.view.UserInfoActivity;
import com.ch999.user.view.UserInfoUpdateActivity;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    private static UserMyInfoData myInfo() throws Exception {
        AtomicReference<UserMyInfoData> info = new AtomicReference<>();
        new UserControl().getMyInfoByUserId(RuntimeEnvironment.getApplication(),
                new ResultCallback<UserMyInfoData>(RuntimeEnvironment.getApplication(), new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onSucc(Object response, String message, String code, int id) {
                        info.set((UserMyInfoData) response);
                    }
                });
        UserServerRule.waitFor(() -> info.get() != null);
        return info.get();
    }

    /** The user info screen, opened by its route, opens the nickname editor from its nickname row. */
    @Test
    public void nicknameIsEdited() throws Exception {
        UserServerRule.logIn("13800000000", "abc123");
        new MDRouters.Builder().build("https://m.shop.example/user/myinfo.aspx").create(RuntimeEnvironment.getApplication()).go();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, opened).setup().get();
        UserServerRule.waitFor(() -> UserServerRule.find(info.getWindow().getDecorView(), "示例") != null);
        info.findViewById(R.id.rl_nickname_layout).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        UserInfoUpdateActivity edit = Robolectric.buildActivity(UserInfoUpdateActivity.class, intent).setup().get();
        EditText value = edit.findViewById(R.id.et_update_value);
        assertEquals("示例", value.getText().toString());

        value.setText("新昵称");
        edit.findViewById(R.id.btn_update_save).performClick();
        UserServerRule.waitFor(edit::isFinishing);

        assertTrue(edit.isFinishing());
        assertEquals("新昵称", myInfo().getNickName());
    }
}
