package com.ch999.order.view;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.ch999.order.model.bean.OrderEvaluateData;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.gardevex.mylib.utils.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Receives the video chosen in the picker, saves a cover frame beside it and queues both as one
 * upload.
 */
class OrderEvaluateFragment$4
    implements OnResultCallbackListener<LocalMedia> {

    final OrderEvaluateFragment this$0;

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(List<LocalMedia> list) {
        // Only the first selected item is used; an empty or null list, or one with a null uri,
        // does nothing.
        if (list != null && !list.isEmpty()) {
            Uri uri = list.get(0).getUri();
            if (uri != null) {
                // Save the video's first frame as a cover image
                MediaMetadataRetriever mediametadataretriever = new MediaMetadataRetriever();
                mediametadataretriever.setDataSource(this$0.context, uri);
                Bitmap bitmap = mediametadataretriever.getFrameAtTime();
                File file = new File(FileUtil.appDataFileDir(this$0.context));
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The file name is the current time in milliseconds, so two covers saved in the
                // same millisecond would share one file.
                File file1 = new File(file, (new Date()).getTime() + ".jpg");
                FileOutputStream fileoutputstream;
                // A failed write is only printed; the upload below still goes ahead and points at
                // whatever file1 holds.
                try {
                    fileoutputstream = new FileOutputStream(file1);
                    try {
                        if (!bitmap.isRecycled()) {
                            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 85, fileoutputstream);
                        }
                        fileoutputstream.flush();
                    }
                    finally {
                        fileoutputstream.close();
                    }
                } catch (FileNotFoundException filenotfoundexception) {
                    filenotfoundexception.printStackTrace();
                } catch (IOException ioexception) {
                    ioexception.printStackTrace();
                }
                // isUploading is set before uploadFile, so the flag is already true when the
                // upload starts.
                this$0.isUploading = true;
                OrderEvaluateData.ProductCommentsBean.FilesBean filesBean = new OrderEvaluateData.ProductCommentsBean.FilesBean();
                // Type 2 marks this entry as a video, with the cover in the image field.
                filesBean.setType(2);
                filesBean.setVideo(uri.toString());
                filesBean.setImage(Uri.fromFile(file1).toString());
                // The picker gives the duration in milliseconds; dividing by 1000F stores seconds
                // with a fraction, so 2500 becomes 2.5.
                filesBean.setDuration(list.get(0).getDuration() / 1000F);
                this$0.uploadFile(filesBean);
                this$0.showLoading();
                return;
            }
        }
    }

    OrderEvaluateFragment$4(OrderEvaluateFragment orderevaluatefragment) {
        this$0 = orderevaluatefragment;
    }
}
