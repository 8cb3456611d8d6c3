package com.ch999.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.util.SharePreferenceManager;
import com.ch999.msgcenter.view.MsgCenterListActivity;
import com.ch999.msgcenter.view.NoDisturbSettingActivity;
import com.ch999.product.ProductServerRule;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// Its own sandbox (a package name that holds no class makes the configuration differ), so the
// statistics singleton these screens start does not reach StatisticsTest.
@Config(instrumentedPackages = "com.ch999.msgnews.sandbox")
public class MsgCenterTest {

    @Rule
    public final ProductServerRule server = new ProductServerRule();

    /** A message box opened by its route lists the messages of its kind only (3 of the 5). */
    @Test
    public void boxListsItsKindOfMessages() {
        Bundle extras = new Bundle();
        extras.putInt("itemType", 1);
        extras.putString("itemName", "服务通知");
        MsgCenterListActivity box = server.open("MsgCenterList", extras, MsgCenterListActivity.class);
        RecyclerView list = box.findViewById(R.id.msg_mixture_recycler_view);
        ProductServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** Switching do-not-disturb on is kept for that box. */
    @Test
    public void noDisturbIsSet() {
        Bundle extras = new Bundle();
        extras.putInt("itemType", 2);
        NoDisturbSettingActivity setting = server.open("MsgNoDisturbSetting", extras, NoDisturbSettingActivity.class);
        ((SwitchButton) setting.findViewById(R.id.no_disturb_switch_btn)).setChecked(true);
        assertTrue(SharePreferenceManager.getMsgNotDisturbSwitch(2));
    }
}
