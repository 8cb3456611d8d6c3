/*
 * Dialog fragment for a slide-to-fit puzzle check. When its view is created it asks
 * SwipeCaptchaPresenter for a captcha, and getCodeSuc rebuilds the scrambled background from its
 * tiles off the main thread, places the puzzle piece and enables dragging. While the slider moves,
 * the piece follows it and each position is logged with a timestamp, and on release the final dp
 * offset, elapsed time and log go to the presenter. A pass shows a tip, notifies CheckSucListener
 * and dismisses after one second, and a failure shows a tip, resets the slider and fetches a new
 * captcha after one second.
 */
package com.ch999.jiujibase.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ch999.commonModel.CaptchaImgData;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.DragWrapperView;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.preseter.SwipeCaptchaPresenter;
import com.ch999.jiujibase.request.SwipeCaptchaConnector;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.HashMap;

/**
 * @Description: 拖图验证
 */
public class SwipeCaptchaDialog extends DialogFragment implements SwipeCaptchaConnector.SwipeCaptchaView {

    private View rootView;
    private Activity mContext;
    private ImageView mNormalImg;
    private ImageView mSmallImg;
    private ImageView mBtnRefresh;
    private DragWrapperView mBtnDrag;
    private TextView mTvTips;
    private TextView mTvHint;

    private SwipeCaptchaPresenter mPresenter;

    /**
     * Latest horizontal offset of the puzzle piece in dp, sent as the answer on release.
     */
    private int mPointX;
    private long mStartTime;
    /**
     * Milliseconds from drag start to release, also shown in the success tip.
     */
    private long mTimeDiff;
    /**
     * Drag log of "offset,timestamp" entries separated by "|", emptied at each drag start.
     */
    private String timeEvent = "";

    /**
     * Optional; when it is null, a passed check only dismisses the dialog.
     */
    private CheckSucListener mResultListener;

    public static SwipeCaptchaDialog newInstance() {
        SwipeCaptchaDialog dialog = new SwipeCaptchaDialog();
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Runs on every start of the fragment, applying wrap-content size and centre gravity
            // to the dialog window again.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_swipe_captcha, container, false);
        // Asks for no title bar here, before the fragment hands this view to the dialog as its
        // content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        if(getDialog().getWindow() != null){
            // A transparent window background means only the inflated layout is drawn, without the
            // default dialog frame.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // The presenter reports back through this fragment's SwipeCaptchaView callbacks.
        mPresenter = new SwipeCaptchaPresenter(this);
        mPresenter.getCaptchaCode(mContext);
        findViewById();
        initView();
    }

    public void setResultListener(CheckSucListener listener) {
        this.mResultListener = listener;
    }

    private void findViewById() {
        mNormalImg = (ImageView) rootView.findViewById(R.id.normal_img);
        mSmallImg = (ImageView) rootView.findViewById(R.id.small_img);
        mBtnRefresh = (ImageView) rootView.findViewById(R.id.btn_refresh);
        mBtnDrag = (DragWrapperView) rootView.findViewById(R.id.btn_drag);
        mTvTips = (TextView) rootView.findViewById(R.id.tv_tips);
        mTvHint = rootView.findViewById(R.id.tv_hint);
    }

    private void initView() {
        // Refresh fetches a new captcha; the button hides once a drag starts and shows again when
        // new images arrive.
        mBtnRefresh.setOnClickListener(v -> mPresenter.getCaptchaCode(mContext));
        mBtnDrag.setDragProgressCallback(new DragWrapperView.DragProgressCallback() {
            @Override
            public void onProgress(int progress) {
                // The piece's left margin is the slider progress less 10dp in pixels, and that
                // margin converted back to dp becomes mPointX.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSmallImg.getLayoutParams();
                //设置小图横坐标
                params.leftMargin = progress - UITools.dip2px(mContext, 10);
                //返回坐标点
                mPointX = UITools.px2dip(mContext, params.leftMargin);
                //横向滚动
                mSmallImg.setLayoutParams(params);
                //记录图片滑动时间
                timeEvent = timeEvent + mPointX + "," + System.currentTimeMillis() + "|";
            }

            @Override
            public void onStartDrag() {
                // A new drag starts an empty log and a fresh timer, clears the hint and hides
                // refresh until new images arrive.
                timeEvent = "";
                mStartTime = System.currentTimeMillis();
                mTvHint.setText("");
                mBtnRefresh.setVisibility(View.GONE);
            }

            @Override
            public void onStopDrag() {
                mTimeDiff = System.currentTimeMillis() - mStartTime;
                // Drops the trailing "|", so "12,1000|15,1040|" is sent as "12,1000|15,1040"; an
                // empty log stays empty.
                timeEvent = timeEvent.length() > 0 ? timeEvent.substring(0, timeEvent.length() - 1) : timeEvent;
                mPresenter.checkCaptchaCode(mContext, mPointX, mTimeDiff, timeEvent);
            }

        });
    }

    private void setTips(boolean checkSuc) {
        // For example, an mTimeDiff of 1530 ms is shown as 1.53 seconds in the success tip.
        float tipsTime = mTimeDiff / 1000f;
        mTvTips.setVisibility(View.VISIBLE);
        String tips;
        if (checkSuc)
            tips = "仅用了" + tipsTime + "秒击败了99%用户";
        else tips = "移动滑块到对应的位置";
        mTvTips.setText(tips);
        // Green marks a pass and red a failure; either tip hides again after one second.
        mTvTips.setBackgroundColor(checkSuc ? Color.GREEN : Color.RED);

        mTvTips.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvTips.setVisibility(View.GONE);
            }
        }, 1000);

    }

    private void reset() {
        // Dragging stays off until handleBitmapData shows the next captcha, which is requested one
        // second later.
        mBtnDrag.setDragEnable(false);
        mBtnDrag.reset();

        mBtnDrag.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getCaptchaCode(mContext);
            }
        }, 1000);
    }

    private void handleBitmapData(CaptchaImgData imgData) {
        // Decoding and tile regrouping run off the main thread, and onPostExecute applies the
        // results back on the main thread.
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... voids) {
                //解析字符串，并剪切图片，重新组合数据
                return regroupBitmap(imgData.getArray(), base64ToBitmap(imgData.getNormal()));
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // With no bitmap the views are left as they were and dragging is not enabled.
                if (bitmap == null) {
                    Logs.Error("can't get image info");
                    return;
                }

                mTvHint.setText("向右拖动滑块完成上方拼图");
                mBtnRefresh.setVisibility(View.VISIBLE);
                //为小图设置数据
                AsynImageUtil.displayBase64(mSmallImg, imgData.getSmall().split(",")[1], mContext);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSmallImg.getLayoutParams();
                // 设置小图top
                params.setMargins(0, UITools.dip2px(mContext, imgData.getY()), 0, 0);
                mSmallImg.setLayoutParams(params);
                //为背景图设置数据
                mNormalImg.setImageBitmap(bitmap);
                //设置可拖拽
                mBtnDrag.setDragEnable(true);
            }
        }.execute();
    }

    /**
     * base64转bitmap
     *
     * @param data base64
     * @return Bitmap
     */
    private Bitmap base64ToBitmap(String data) {
        // Expects a prefix, a comma and then the Base64 payload; only the second comma-separated
        // part is decoded.
        String[] base64 = data.split(",");
        byte[] bytes = Base64.decode(base64[1], Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 生成bitmap并重新组装
     *
     * @param array         图片碎片
     * @param originBitmap  原始图片bitmap
     */
    private Bitmap regroupBitmap(String array, Bitmap originBitmap) {
        // The background is cut into 30x100 px tiles, ten per row, and label strings[i] names the
        // tile taken from source slot i.
        String[] strings = array.split(",");

        //生成数组大小的hashmap
        HashMap<String, Bitmap> bits = new HashMap<>();
        for (int i = 0; i < strings.length; i++) {
            // For example, i 13 gives column 3 and row 1, so x 90 and y 100.
            int x = i % 10 * 30;
            int y = i / 10 * 100;
            Bitmap bit = Bitmap.createBitmap(originBitmap, x, y, 30, 100);
            // A repeated label overwrites the earlier tile, so bits.size() counts distinct labels.
            bits.put(strings[i], bit);
        }

        //重新构造bitmap
        Bitmap newBit = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBit);
        // Clearing to transparent leaves any slot without a tile empty.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Slot i receives the tile labelled "i", which undoes the shuffle; each tile is recycled
        // once drawn because its pixels are already copied into newBit.
        for (int i = 0; i < bits.size(); i++) {
            int x = i % 10 * 30;
            int y = i / 10 * 100;
            Bitmap bit = bits.get(String.valueOf(i));
            canvas.drawBitmap(bit, x, y, null);
            bit.recycle();
        }
        return newBit;
    }

    @Override
    public void getCodeSuc(Object data) {
        // The presenter passes a CaptchaImgData on success and a message String on failure.
        final CaptchaImgData imgData = (CaptchaImgData) data;
        handleBitmapData(imgData);
    }

    @Override
    public void getCodeFailed(Object data) {
        final String msg = (String) data;
        CustomMsgDialog.showToastWithDilaog(mContext, msg);
        // After a failed load dragging stays off until a later load succeeds.
        mBtnDrag.setDragEnable(false);
    }

    @Override
    public void checkCodeSuc(Object data) {
        setTips(true);
        // The listener and dismissal wait the same second the tip is shown, and
        // dismissAllowingStateLoss does not throw if the state has already been saved.
        mTvTips.postDelayed(() -> {
            if (mResultListener != null) mResultListener.onCheckSuc();
            //1s后执行下一步
            dismissAllowingStateLoss();
        }, 1000);
    }

    @Override
    public void checkCodeFailed(Object data) {
        setTips(false);
        reset();
    }

    /**
     * Called for a passed check just before the dialog is dismissed.
     */
    public interface CheckSucListener {
        void onCheckSuc();
    }

}
