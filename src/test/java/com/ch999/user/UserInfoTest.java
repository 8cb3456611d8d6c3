package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.ch999.baseres.BaseAppliction;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.UpdateInfoData;
import com.ch999.user.model.UserMyInfoData;
import com.ch999.user.request.UserControl;
import com.ch999.user.view.UserInfoUpdateActivity;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppliction.class)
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

    /** The nickname row of the user info screen opens the edit screen with the current nickname. */
    @Test
    public void nicknameIsEdited() throws Exception {
        UserServerRule.logIn("13800000000", "abc123");
        UpdateInfoData update = new UpdateInfoData();
        update.setUpdateCode(1);
        update.setNickName(myInfo().getNickName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoUpdateActivity.class)
                .putExtra("project", "昵称").putExtra("update", update);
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
