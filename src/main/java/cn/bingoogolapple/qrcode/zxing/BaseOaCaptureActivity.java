/*
 * Extends BaseCaptureActivity with an ID-query button on the activity_oa_capture layout. Pressing
 * it greys out the album, QR and barcode icons, shows the photo button, and switches to barcode
 * style with recognition stopped and scanMode set to 2. Pressing the QR or barcode icon restores
 * the query icon and restarts recognition. The lifecycle overrides only delegate to the parent.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class BaseOaCaptureActivity extends BaseCaptureActivity
        implements QRCodeView.Delegate, View.OnClickListener {
    private static final String TAG = BaseCaptureActivity.class.getSimpleName();
    public static final int INDEX_ID_LOCK_QUERY = 2;
    private ImageView mIvScanIdQuery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUi();
    }

    @Override
    public void setContentView(int layoutResID) {
        // layoutResID is ignored, so this layout is always inflated and must contain every id the
        // parent looks up.
        super.setContentView(R.layout.activity_oa_capture);
    }

    private void initUi() {
        mIvScanIdQuery = (ImageView) findViewById(R.id.iv_scan_id_query);

        mIvScanIdQuery.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The parent handles the shared buttons first, and the query-specific changes below are
        // applied after it.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.iv_scan_id_query) {
            mIvScanIdQuery.setImageResource(R.drawable.icon_sacn_id_query_press);
            ivPhoto.setClickable(false);
            ivPhoto.setImageResource(R.drawable.icon_album_off);
            ivScan.setImageResource(R.drawable.icon_scan_off);
            ivBarCode.setImageResource(R.drawable.icon_barcode_off);
            mTakePhoto.setVisibility(View.VISIBLE);
            mZXingView.changeToScanBarcodeStyle();//切换到条形码样式
            mZXingView.showScanLine(false);
            mZXingView.stopSpot();
            // Same value as INDEX_ID_LOCK_QUERY.
            scanMode = 2;
            switchScanMode(2);

        } else if (viewId == R.id.ivScan || viewId == R.id.ivBarCode) {
            mIvScanIdQuery.setImageResource(R.drawable.icon_scan_id_query_normal);
            mZXingView.startSpot();
        }
    }
}
