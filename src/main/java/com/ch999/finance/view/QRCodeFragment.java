/*
 * Shows a QR code image sent by the server and the shop nearest the user, inside a toolbar screen
 * with a loading layout. Once the view exists, onViewCreated runs findView and then setUp, and
 * setUp builds the presenter and calls loadData. loadData sends two separate requests, and their
 * results come back through getCodeSuccess and requestShopListSuccess. The nearest shop is kept in
 * a field, and a tap on the shop texts or the location icon reads it to open that shop's detail
 * page.
 */
package com.ch999.finance.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.UITools;
import com.ch999.finance.R;
import com.ch999.finance.activity.BankCardInfoActivity;
import com.ch999.finance.contract.QRCodeContract;
import com.ch999.finance.data.NearShopData;
import com.ch999.finance.model.QRCodeModel;
import com.ch999.finance.presenter.QRCodePresenter;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

import io.github.mayubao.pay_library.alipay.Base64;

import java.util.List;

public class QRCodeFragment extends BaseFragment implements QRCodeContract.IQRCodeView, View.OnClickListener, MDToolbar.OnMenuClickListener, LoadingLayoutConfig.IOnLoadingRepeat {
    private MDToolbar mdToolbar;
    private LoadingLayout mLoadingLayout;
    private TextView tvShopInfo;
    private TextView tvShopDetail;
    private QRCodeContract.IQRCodePresenter presenter;
    private ImageView iv_qrcode, iv_img_loc;
    /**
     * Nearest shop from the latest shop-list response. It stays null until that response arrives
     * or when the list is empty, and while it is null a tap on the shop views does nothing.
     */
    NearShopData data;
    private TextView tvHint;

    /**
     * Dismisses the progress dialog only if it is showing, so a failure that comes with no dialog
     * open does not call dismiss, and then shows the message as a toast-style notice.
     */
    @Override
    public void showRequestFailedMsg(String msg) {
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        UITools.showMsg(context, msg);
    }

    @Override
    public void findView() {
        mdToolbar = (MDToolbar) inflateView.findViewById(R.id.toolbar);
        mLoadingLayout = (LoadingLayout) inflateView.findViewById(R.id.loadingLayout);
        iv_qrcode = (ImageView) inflateView.findViewById(R.id.iv_qrcode);
        iv_img_loc=(ImageView)inflateView.findViewById(R.id.iv_img_loc);
        tvShopInfo = (TextView) inflateView.findViewById(R.id.tv_shop_info);
        tvShopDetail = (TextView) inflateView.findViewById(R.id.tv_shop_detail);
        tvHint=(TextView)inflateView.findViewById(R.id.tvhint);
        tvShopDetail.setOnClickListener(this);
        tvShopInfo.setOnClickListener(this);
        iv_img_loc.setOnClickListener(this);

    }

    /**
     * Fires the QR request and the shop-list request one after the other; nothing here orders
     * their replies, so either success callback may run first.
     */
    @Override
    public void loadData() {
        presenter.getQrCode(context);
        presenter.requestShopList(context);
    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);
        // The new presenter is not stored here; the presenter field is filled only through
        // setPresenter, and loadData below depends on it already being set.
        new QRCodePresenter(this,new QRCodeModel());
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void refreshView() {
        //刷新声明周期事件，如果被刷新方法需要重写
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onErrorRepeat() {  }

    @Override
    public void onNoNetworkRepeat() {  }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in the inherited inflateView, which findView reads every view
        // from.
        inflateView = inflater.inflate(R.layout.fragment_qrcode, container, false);
        return inflateView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findView has to run first because setUp configures the toolbar and the loading layout
        // that findView looks up.
        findView();
        setUp();
    }


    @Override
    public void onBackClick() {
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {  }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_bandCard) {
            ((BankCardInfoActivity) getActivity()).onAddFragment(new BankCardVerfiyFragment());
        } else if (id == R.id.tv_shop_info || id == R.id.tv_shop_detail || id == R.id.iv_img_loc) {
            Bundle bundle = new Bundle();
            // The route is built only from a loaded shop, with the shop's area name as the web
            // page title and its id as the query value.
            if (data != null) {
                bundle.putString("webViewTitle", data.getArea_name());
                new MDRouters.Builder().bind(bundle).build("https://m.store.example/store/shopdetail.aspx?id=" + data.getId()).create(context).go();
            }
        }
    }

    /**
     * Switches the loading layout to the content layer before parsing, so the screen leaves the
     * loading state even if the payload has no image.
     */
    @Override
    public void getCodeSuccess(String data) {
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        JSONObject result = JSON.parseObject(data);
        // The hint text is replaced only when dataExt is non-empty, so the layout's own hint stays
        // otherwise.
        if(!Tools.isEmpty(result.getString("dataExt"))){
            tvHint.setText(result.getString("dataExt"));
        }
        // The data field holds the image bytes as Base64; if BitmapFactory cannot decode them it
        // returns null and the image view is left empty.
        byte[] b = Base64.decode(result.getString("data"));
        Bitmap bp = BitmapFactory.decodeByteArray(b, 0, b.length);
        iv_qrcode.setImageBitmap(bp);
    }

    @Override
    public void requestShopListSuccess(List<NearShopData> data) {
        // Only the first shop in the list is shown; an empty list or a null first entry stores no
        // shop and leaves the shop texts unchanged.
        this.data = data.isEmpty() ? null : data.get(0);
        if (this.data != null) {
            tvShopInfo.setText("距您最近的店：" + this.data.getArea_name());
            tvShopDetail.setText(this.data.getCompany_address());
        }
    }

    @Override
    public void showProcessDialog() {
        dialog.show();
    }

    @Override
    public void dismissProcessDialog() {
        dialog.dismiss();
    }

    /**
     * Called back with the presenter that setUp creates; every later request goes through this
     * reference.
     */
    @Override
    public void setPresenter(QRCodeContract.IQRCodePresenter presenter) {
    this.presenter=presenter;
    }
}
