package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ch999.baseres.BaseAppliction;
import com.gardevex.mylib.Routers.MDRouters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppliction.class)
public class UserCenterTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    @Test
    public void userCentreShowsTheLoggedInUser() throws Exception {
        UserServerRule.logIn("13800000000", "abc123");
        new MDRouters.Builder().build("usercenter").create(RuntimeEnvironment.getApplication()).go();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class, opened).setup().get();
        TextView name = centre.findViewById(R.id.tv_user_name);
        UserServerRule.waitFor(() -> "示例".equals(name.getText().toString()));

        assertEquals("示例", name.getText().toString());
    }
}
