package com.ch999.user;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import ch999.app.UI.View.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    @Test
    public void userCentreTabShowsTheLoggedInUser() throws Exception {
        UserServerRule.logIn("13800000000", "abc123");
        MainActivity main = UserServerRule.openUserCentre();
        TextView name = main.findViewById(R.id.tv_user_name);
        UserServerRule.waitFor(() -> "示例".equals(name.getText().toString()));

        assertEquals("示例", name.getText().toString());
    }
}
