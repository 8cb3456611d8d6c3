/*
 * Shows a face-detection result and lets the user save or share a screenshot of it. onCreate reads
 * the serialized result and the photo path from the intent, fills the age, gender, star and label
 * views, crops the user's face from the photo, and starts the ring animations. The save and share
 * buttons both capture the window once into mResulBitmap and write it once, in a background task,
 * to a JPEG whose path is kept in mSharePicPath. The flags mIsSaved and mIsSharing tell the task's
 * completion step whether to copy the file to the gallery, open the share route, or both.
 * onDestroy deletes the JPEG unless a save was requested.
 */
package com.ch999.facedetect.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.facedetect.R;
import com.ch999.facedetect.bean.FaceDetectResult;
import com.ch999.facedetect.util.Util;
import com.ch999.util.ImageUtil;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;

public class DetectResultActivity extends AppCompatActivity {
    private Context mContext;
    private FaceDetectResult mResult;

    private TextView mTvAge, mTvGender, mTvSimilarStar, mTvStarText;
    private ImageView mIvUser, mIvStar;

    private String[] mLabels; //标签
    private String gender;

    private String mPicPath;

    /**
     * Screenshot of the whole window, taken at most once; while it is non-null, later calls to
     * getScreenShotBitmap do nothing.
     */
    private Bitmap mResulBitmap;

    private FaceDetectResult.Result mDetectResult;

    /**
     * Set as soon as the save button is first pressed, before any file exists; it blocks repeat
     * saves and keeps the JPEG from being deleted in onDestroy.
     */
    boolean mIsSaved = false;
    /**
     * Tells onPostExecute to open the share route once the JPEG is written, and to skip the
     * failure toast.
     */
    boolean mIsSharing = false;
    /**
     * Path of the written JPEG; null until the background task succeeds, and once set it stops
     * further writes.
     */
    private String mSharePicPath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, so this block has to stay
        // above it.
        if (Build.VERSION.SDK_INT > 21) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.layout_result);
        mContext = this;
        mResulBitmap = null;
        initView();

        initAnimation();
    }

    //********************
    //初始化
    //********************
    private void initView() {
        mResult = (FaceDetectResult) getIntent().getSerializableExtra("detectResult");
        mTvAge = (TextView) findViewById(R.id.tv_age);
        mTvGender = (TextView) findViewById(R.id.tv_gender);
        mTvSimilarStar = (TextView) findViewById(R.id.tv_similar_star);
        mTvStarText = (TextView) findViewById(R.id.tv_star);
        mIvUser = (ImageView) findViewById(R.id.iv_user);
        mIvStar = (ImageView) findViewById(R.id.iv_star);
        // With no detected face the activity closes at once; onCreate still goes on to
        // initAnimation after this return.
        if (mResult.getDetect().getResult().size() == 0) {
            UITools.toastShowShort(getApplicationContext(), "请重新检测！");
            finish();
            return;
        }
        // Only the first detected face is used for age, gender, labels and the cropped photo.
        mDetectResult = mResult.getDetect().getResult().get(0);
        String age = mDetectResult.getAge();
        mTvAge.setText(handleAge(age));
        gender = mDetectResult.getGender();
        // Any gender value other than "male" is shown as female.
        if (gender.equals("male")) {
            mTvGender.setText("男");
        } else {
            mTvGender.setText("女");
        }
        mTvSimilarStar.setText(mResult.getStarName());
        mTvStarText.setText(mResult.getStarText());
        Util.loadCirclePic(this, mResult.getStarImg(), mIvStar);
        initLabel();
        initUserImg();
        ((ImageView) findViewById(R.id.img_close)).setOnClickListener(mListener);
        ((LinearLayout) findViewById(R.id.btn_rescan)).setOnClickListener(mListener);
        ((LinearLayout) findViewById(R.id.btn_save)).setOnClickListener(mListener);
        ((LinearLayout) findViewById(R.id.btn_share)).setOnClickListener(mListener);

    }

    /**
     * One listener serves the close, rescan, save and share controls, told apart by view id.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.img_close) {
                // Close sets result code 101, while rescan finishes without setting a result, so
                // the caller can tell the two apart.
                setResult(101);
                finish();
            } else if (id == R.id.btn_rescan) {
                finish();
            } else if (id == R.id.btn_save) {
                if (mIsSaved) {
                    CustomMsgDialog.showToastWithoutWordCount(DetectResultActivity.this, "已保存！");
                    return;
                }
                mIsSaved = true;
                // If a share has already written the JPEG, that file goes straight to the gallery
                // without a new capture or write.
                if (!Tools.isEmpty(mSharePicPath)) {
                    ImageUtil.saveImageToGallery(DetectResultActivity.this, new File(mSharePicPath));
                    return;
                }
                // Capture comes before the write: the background task returns false when
                // mResulBitmap is still null.
                getScreenShotBitmap();
                saveScreenShotBitmap();
            } else if (id == R.id.btn_share) {
                getScreenShotBitmap();
                mIsSharing = true;
                saveScreenShotBitmap();
                // This is only true when an earlier save or share already wrote the file;
                // otherwise the background task opens the share route when it finishes.
                if (mSharePicPath != null) {
                    new MDRouters.Builder().build("share_facedetect?imgUrl=" + mSharePicPath).create(DetectResultActivity.this).go();
                    mIsSharing = false;
                }
            }
        }
    };

    //星趴动画
    private void initAnimation() {
        View ring1 = findViewById(R.id.img_ring1);
        View ring2 = findViewById(R.id.img_ring2);
        View ring3 = findViewById(R.id.img_ring3);
        View ring4 = findViewById(R.id.img_ring4);
        // The first ring uses a fixed 60 000 ms duration and the others a random duration between
        // the given bounds, with alternating boolean flags.
        Util.setLoadingAnimation(ring1, 60 * 1000, true);
        Util.setLoadingAnimation(ring2, Util.getRandomTime(30, 40), false);
        Util.setLoadingAnimation(ring3, Util.getRandomTime(10, 20), true);
        Util.setLoadingAnimation(ring4, Util.getRandomTime(10, 20), false);
    }

    //初始化标签
    private void initLabel() {
        // The returned array must hold at least seven entries, as indexes 0 to 6 are read below.
        mLabels = Util.getUserLabels(this, gender, mDetectResult);
        ((TextView) findViewById(R.id.tv_tag1)).setText(mLabels[0]);
        ((TextView) findViewById(R.id.tv_tag2)).setText(mLabels[1]);
        ((TextView) findViewById(R.id.tv_tag3)).setText(mLabels[2]);
        ((TextView) findViewById(R.id.tv_tag4)).setText(mLabels[3]);
        ((TextView) findViewById(R.id.tv_tag5)).setText(mLabels[4]);
        ((TextView) findViewById(R.id.tv_tag6)).setText(mLabels[5]);
        ((TextView) findViewById(R.id.tv_tag7)).setText(mLabels[6]);
    }

    //处理年龄：按五岁一档，年龄越大减得越多
    private String handleAge(String age) {
        // Band = age / 5, rounded up; the shown age is reduced by band − 4 for bands 5 to 9 and by
        // 6 from band 10. Example: 23 gives band 5 and shows 22, 47 gives band 10 and shows 41,
        // and 20 gives band 4 and stays 20.
        int temp = Integer.parseInt(age);
        int hundred = temp / 5;
        if ((temp % 5) != 0) {
            hundred++;
        }
        if (hundred == 5) {
            temp = temp -1;
        } else if (hundred == 6) {
            temp = temp -2;
        } else if (hundred == 7) {
            temp = temp -3;
        } else if (hundred == 8) {
            temp = temp -4;
        } else if (hundred == 9) {
            temp = temp -5;
        } else if (hundred >= 10) {
            temp = temp -6;
        }
        return "" + temp;
    }

    //生成用户头像
    void initUserImg() {
        // The photo file is decoded here and deleted at the end of this method, so the crop must
        // happen first.
        mPicPath = getIntent().getStringExtra("picPath");
        FaceDetectResult.Location location = mDetectResult.getLocation();
        Bitmap srcBmp = BitmapFactory.decodeFile(mPicPath);
        int left = Integer.parseInt(location.getLeft());
        int top = Integer.parseInt(location.getTop());
        int width = Integer.parseInt(location.getWidth());
        int height = Integer.parseInt(location.getHeight());

        // r and b are the gaps between the face box and the right and bottom edges of the photo.
        int r = srcBmp.getWidth() - left - width;
        int b = srcBmp.getHeight() - top - height;
        // land is the margin added on every side of the face box; it starts at 50 pixels and
        // shrinks to the smallest nearby gap so the crop stays inside the photo.
        int land = 50;
        //处理左右边
        if (r >= 50 && left >= 50) {
            land = 50;
        } else {
            if (r > left)
                land = left;
            else
                land = r;
        }
        //处理上下边
        if (b >= 50 && top >= 50) {
            //上下边距足够，沿用左右边距
        } else {
            // The vertical check can only lower land, to the smaller of the top and bottom gaps.
            // Example: left 30, top 100, r 170, b 200 gives land 30 from the sides, and the top
            // and bottom gaps leave it at 30.
            if (b > top && land > top) {
                land = top;
            } else {
                if (b <= top && land > b) {
                    land = b;
                }
            }
        }
        // With land 30, a box at left 30, top 100, size 200×200 crops from (0, 70) with size
        // 260×260.
        Bitmap resultBmp = Bitmap.createBitmap(srcBmp, left - land, top - land, width + land * 2, height + land * 2);
        mIvUser.setImageDrawable(Util.createRoundImage(this, resultBmp));
        //删除临时文件
        Util.deleteFile(mPicPath);
    }

    //********************
    //生命周期
    //********************

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The temporary JPEG is kept only once a save was requested, as the gallery copy depends
        // on it.
        if (!mIsSaved) {
            if (mSharePicPath != null)
                Util.deleteFile(mSharePicPath);
        }
        mResulBitmap = null;
    }

    //********************
    //保存为图片
    //********************
    //截屏
    private void getScreenShotBitmap() {
        View parentLayout = findViewById(R.id.layout_parent);
        // A width of 0 means layout has not run yet, and the capture is skipped.
        if (mResulBitmap == null && parentLayout.getWidth() > 0) {
            View qrcodelayout = findViewById(R.id.layout_qrcode);  //二维码布局
            View btnlayout = findViewById(R.id.layout_btn);
            View imgClose = findViewById(R.id.img_close);

            // The QR-code area is shown and the buttons and close icon hidden only while the
            // capture runs; they are restored right after it.
            qrcodelayout.setVisibility(View.VISIBLE);
            btnlayout.setVisibility(View.INVISIBLE);
            imgClose.setVisibility(View.INVISIBLE);
            View view = getWindow().getDecorView();
            // Re-measuring and re-laying out the decor view at its current size applies these
            // visibility changes before the drawing cache is built.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            // The drawing cache of the decor view is kept as the screenshot.
            mResulBitmap = view.getDrawingCache();
            qrcodelayout.setVisibility(View.GONE);
            btnlayout.setVisibility(View.VISIBLE);
            imgClose.setVisibility(View.VISIBLE);
        }
    }

    //保存图片
    private void saveScreenShotBitmap() {
        // Once a JPEG exists it is reused for both save and share, so it is written only once.
        if (mSharePicPath != null) {
            return;
        }
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void[] objects) {
                if (mResulBitmap != null) {
                    try {
                        String rpath = FileUtil.appDataFileDir(DetectResultActivity.this);
                        // The millisecond timestamp keeps each capture's file name distinct within
                        // the app data folder.
                        String fileName = "result" + System.currentTimeMillis() + ".jpeg";

                        String status = Environment.getExternalStorageState();
                        // The file is written only when external storage is mounted; otherwise the
                        // task reports failure.
                        if (status.equals(Environment.MEDIA_MOUNTED)) {
                            File f = new File(rpath);
                            if (!f.exists()) {
                                f.mkdirs();
                            }
                            FileOutputStream fileOutputStream = new FileOutputStream(rpath + fileName);
                            mResulBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            // The path is set only after the stream is closed, so a non-null path
                            // always points to a complete file.
                            mSharePicPath = rpath + fileName;
                            return true;
                        } else {
                            return false;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean isDone) {
                super.onPostExecute(isDone);
                // A failed write shows a toast only when no share is pending; during a share the
                // failure passes silently.
                if (isDone && mIsSaved) {
                    ImageUtil.saveImageToGallery(DetectResultActivity.this, new File(mSharePicPath));
                } else if (!mIsSharing) {
                    CustomMsgDialog.showToastWithoutWordCount(DetectResultActivity.this, "保存失败");
                }
                // The share route opens only when the write succeeded and a share press is
                // waiting, and the flag is then cleared so it opens once.
                if (mSharePicPath != null && mIsSharing) {
                    new MDRouters.Builder().build("share_facedetect?imgUrl=" + mSharePicPath).create(DetectResultActivity.this).go();
                    mIsSharing = false;
                }

            }
        }.execute();
    }

}
