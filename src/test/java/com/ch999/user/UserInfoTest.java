/*
 * Robolectric tests of the signed-in user's info screen: openInfo logs in, opens UserInfoActivity
 * through the app's router and waits until the nickname shows. Each test edits one field through
 * the screen's own rows, dialogs or follow-on screens. It then checks the result both on screen
 * and on the server, with myInfo fetching the user's info afresh through UserControl. The avatar
 * test acts the picture selector and cropper by hand: it writes a small PNG and hands it to the
 * selector's result listener, builds the cropper from the started intent and returns its result to
 * the info screen.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.UserMyInfoData;
import com.ch999.user.request.UserControl;
import com.ch999.user.view.UserInfoActivity;
import com.ch999.user.view.UserInfoUpdateActivity;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class UserInfoTest {

    @Rule
    public final UserServerRule server = new UserServerRule();

    /**
     * The callback may run off the test thread, so the answer crosses over through the
     * AtomicReference; if the request fails, the result is null once waitFor gives up.
     */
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

    /** The signed-in user's info screen, opened by its route, with the user's data shown. */
    private static UserInfoActivity openInfo() throws Exception {
        UserServerRule.logIn("13800000000", "abc123");
        // The router starts the screen from the application, so the intent is read back from the
        // application's shadow on the next line.
        new MDRouters.Builder().build("https://m.shop.example/user/myinfo.aspx").create(RuntimeEnvironment.getApplication()).go();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // build registers the controller in the rule's list, so the screen is closed after the
        // test.
        UserInfoActivity info = UserServerRule.build(UserInfoActivity.class, opened);
        // "示例" is the nickname the server returns for this account; once it shows, the info answer
        // has been bound to the screen.
        UserServerRule.waitFor(() -> UserServerRule.find(info.getWindow().getDecorView(), "示例") != null);
        return info;
    }

    /** The nickname row opens the nickname editor; the saved name is the user's. */
    @Test
    public void nicknameIsEdited() throws Exception {
        UserInfoActivity info = openInfo();
        UserServerRule.tap(info.getWindow().getDecorView(), R.id.rl_nickname_layout);
        // openNext asserts that the started intent targets the editor before it builds it.
        UserInfoUpdateActivity edit = (UserInfoUpdateActivity) UserServerRule.openNext(info, UserInfoUpdateActivity.class);
        View form = edit.getWindow().getDecorView();
        EditText value = edit.findViewById(R.id.et_update_value);
        // The editor starts out prefilled with the current nickname.
        assertEquals("示例", value.getText().toString());

        UserServerRule.type(form, R.id.et_update_value, "新昵称");
        UserServerRule.tap(form, R.id.btn_update_save);
        // The editor finishing is taken as the save being done; the server is then asked directly.
        UserServerRule.waitFor(edit::isFinishing);

        assertTrue(edit.isFinishing());
        // myInfo asks the server again, so this checks the stored nickname rather than what a
        // screen shows.
        assertEquals("新昵称", myInfo().getNickName());
    }

    /** The sex shows as the word the screen reads; choosing the other one in its dialog keeps it. */
    @Test
    public void sexIsShownAndChosen() throws Exception {
        UserInfoActivity info = openInfo();
        TextView sex = info.findViewById(R.id.tv_sex);
        assertEquals("男", sex.getText().toString());

        UserServerRule.tap(info.getWindow().getDecorView(), R.id.rl_sex_layout);
        // The sex choice dialog is the latest dialog; tapping its woman option makes the change.
        UserServerRule.tap(UserServerRule.dialogView(), R.id.tv_select_woman);
        UserServerRule.waitFor(() -> "女".equals(sex.getText().toString()));

        assertEquals("女", sex.getText().toString());
        // The server's copy must agree with the screen, so the choice was saved and not only
        // displayed.
        assertEquals("女", myInfo().getSex());
    }

    /**
     * The avatar row's dialog picks a picture from the album (the picture selector answers with
     * the user's photo), the cropper crops it, and the upload becomes the user's avatar.
     */
    @Test
    public void avatarIsReplacedByAnAlbumPicture() throws Exception {
        // Storage access is granted beforehand so that the album choice goes ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserInfoActivity info = openInfo();
        // The current avatar is kept so the wait below can tell when the upload has replaced it.
        String before = myInfo().getAvatar();
        UserServerRule.tap(info.getWindow().getDecorView(), R.id.rl_face_layout);
        UserServerRule.tap(UserServerRule.dialogView(), R.id.tv_select_album);

        // A 64 by 64 opaque blue PNG in the app's cache dir, fully written and closed by the try
        // block before its path is handed over.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        // Calling the selector's static result listener directly acts as the user picking this one
        // photo from the album.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        // The info screen answers the pick by starting the cropper for a result; the same intent
        // identifies the request when the result is fed back.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity cropper = UserServerRule.build(CropImageActivity.class, crop);
        // Confirming in the cropper sets its result code and result intent, which are read below.
        UserServerRule.tapWords(cropper.getWindow().getDecorView(), "确定");
        // receiveResult matches crop against the pending request and delivers the cropper's result
        // to the info screen, which goes on to upload the picture.
        shadowOf(info).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        UserServerRule.waitFor(() -> {
            // myInfo throws checked exceptions, which a BooleanSupplier cannot, so a failure
            // counts as not changed yet and polling goes on.
            try {
                return !before.equals(myInfo().getAvatar());
            } catch (Exception e) {
                return false;
            }
        });

        // The new avatar must point at the image host that the upload stores to, not merely differ
        // from the old value.
        assertTrue(myInfo().getAvatar().startsWith("https://img.mall.example/"));
    }
}
