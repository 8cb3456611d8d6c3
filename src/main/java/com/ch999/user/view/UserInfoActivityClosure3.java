package com.ch999.user.view;

import com.ch999.util.ImageData;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.gardevex.mylib.Tools.Logs;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.List;

/**
 * Receives picture-selector results for UserInfoActivity and writes back into its fields.
 */
class UserInfoActivityClosure3 implements OnResultCallbackListener<LocalMedia> {
    final UserInfoActivity userInfoActivity;

    UserInfoActivityClosure3(UserInfoActivity userInfoActivity) {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // Only the first selected item is used, and an empty or null result leaves the activity
        // state untouched.
        if (result != null && result.size() > 0) {
            userInfoActivity.uri = result.get(0).getUri();
            CropImage.activity(userInfoActivity.uri)
                    .setAspectRatio(1, 1)
                    .start(userInfoActivity);
            userInfoActivity.imageData = new ImageData(userInfoActivity.uri);
        }

    }

    @Override
    public void onCancel() {
        Logs.Debug("PictureSelector Cancel");
    }
}
