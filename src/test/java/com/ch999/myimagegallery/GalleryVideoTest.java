/*
 * Tests the gallery's video mode in two ways. The first stores the staff user in Realm, opens the
 * chat with them, simulates an incoming video message and taps its poster once the poster has
 * loaded. The started intent must carry the video URL and open a one-page gallery that holds the
 * video page and its player. The second builds the gallery intent directly, long-presses the
 * player and chooses the save entry, then expects a failure dialog, because the served file holds
 * no readable video track. Glide is torn down after each test.
 */
package com.ch999.myimagegallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import ch999.app.UI.OnScreen;

import com.beetle.im.IMService;
import com.bumptech.glide.Glide;
import com.ch999.View.ImageGalleryActivity;
import com.ch999.imjiuji.activity.ImChatActivity;
import com.ch999.imjiuji.model.IMMyMessage;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.imjiuji.realm.operation.IMUserInfoRealmOperation;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.product.ProductServerRule;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;


import com.ch999.imjiuji.ImSignedInBase;

/**
 * The gallery opening a video: a video message of the IM chat is tapped (as ImJobsTest signs in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ch999.myimagegallery.sandbox")
public class GalleryVideoTest extends ImSignedInBase {
    /**
     * One uid serves as the stored staff record, the chat target and the sender of the simulated
     * message.
     */
    private static final long STAFF_UID = 1024;
    /**
     * Expected back unchanged as the gallery intent's "videoValue" extra.
     */
    private static final String VIDEO = "https://img.shop.example/v/unboxing.mp4";

    @After
    public void forgetPictures() {
        Glide.tearDown();
    }

    @Test
    public void videoMessageOpensTheVideoInTheGallery() throws Exception {
        IMUserInfo staff = new IMUserInfo();
        staff.setUid(STAFF_UID);
        staff.setUsername("n_staff_" + STAFF_UID);
        // Stored before the chat opens so that the chat screen can resolve the peer, which the
        // getPeerUserInfo wait relies on.
        IMUserInfoRealmOperation.getInstance().insertOrUpdate(staff);
        JGApplication.gotoChatView(app, "", new Bundle(), STAFF_UID);
        ImChatActivity chat = open(ImChatActivity.class, shadowOf(app).getNextStartedActivity());
        waitFor(() -> chat.getPeerUserInfo() != null);

        IMUserInfo me = new IMUserInfo();
        me.setUsername("m_20001");
        String video = IMMyMessage.createTextMessage(app, 6, "", VIDEO, "https://img.shop.example/v/poster.png",
                0, 320, 240, 12, 0, "", 0, "", 0, "", me, staff, 0).getRaw();
        IMService.getInstance().simulatePeerMessage(STAFF_UID, 20001, video);
        // Waits until the chat has taken the simulated message into its list before looking for
        // its row.
        waitFor(() -> !chat.getMsgList().isEmpty());

        RecyclerView list = chat.findViewById(com.ch999.imjiuji.R.id.lv_chat);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The video is the only message, so it is at position 0; the poster is tapped only after
        // its image has loaded.
        ImageView poster = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.ch999.imjiuji.R.id.jmui_video_iv);
        waitFor(() -> poster.getDrawable() != null);
        OnScreen.tap(poster);

        Intent intent = shadowOf(app).getNextStartedActivity();
        // The gallery gets the video through this extra, which must equal the message's video URL.
        assertEquals(VIDEO, intent.getStringExtra("videoValue"));
        ImageGalleryActivity gallery = open(ImageGalleryActivity.class, intent);
        ViewPager pager = gallery.findViewById(R.id.viewpager);
        // A single page, because the gallery opened for the video holds only the video page.
        assertEquals(1, pager.getAdapter().getCount());
        ViewGroup videoPage = gallery.findViewById(R.id.linea);
        assertNotNull("the video page is shown", videoPage);
        assertNotNull("the player is on the video page", videoPage.findViewById(R.id.my_video_view));
    }

    /** A downloaded video whose file holds no readable video track is not saved, and the user is told so. */
    @Test
    public void unreadableVideoIsReportedAsNotSaved() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // as a video message of the chat opens it
        Intent intent = new Intent(app, ImageGalleryActivity.class).putExtra(ImageGalleryActivity.KEY_VIEW_STYLE_TYPE, 3)
                .putExtra(ImageGalleryActivity.KEY_VIDEO_VALUE, VIDEO).putStringArrayListExtra(ImageGalleryActivity.KEY_DATA_SOURCE,
                        new ArrayList<>(Arrays.asList("https://img.shop.example/v/poster.png")));
        ImageGalleryActivity gallery = open(ImageGalleryActivity.class, intent);
        // The long press is on the player view, which is what brings up the video's save entry.
        gallery.findViewById(R.id.my_video_view).performLongClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ProductServerRule.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存视频") != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View save = ProductServerRule.findByText(sheet.getWindow().getDecorView(), "保存视频");
        // Climbs to the AdapterView's direct child, the item view that performItemClick expects.
        while (!(save.getParent() instanceof AdapterView)) {
            save = (View) save.getParent();
        }
        AdapterView<?> items = (AdapterView<?>) save.getParent();
        // The position is computed from the item view itself; the id argument is 0.
        items.performItemClick(save, items.getPositionForView(save), 0);

        // Waits for a dialog other than the sheet that holds the failure text; with no assertion
        // after it, this wait is the test's check.
        waitFor(() -> ShadowDialog.getLatestDialog() != sheet
                && ProductServerRule.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("保存失败"));
    }
}
