/*
 * Shows and edits the user's identity details. onCreate binds views, sets up the toolbar and
 * loading layout, and creates the presenter, which starts loading the city list. It then renders
 * the entity passed as JSON in the "data" extra and requests fresh details. Presenter results come
 * back through onSucc or onFail keyed by action code. onSucc also serves as the local render path
 * for the intent data and for opening the mobile-change screen. The area picker needs the city
 * list to have arrived first. Saving sends the picked area codes, or the loaded entity's codes if
 * none were picked.
 */
package com.ch999.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.finance.R;
import com.ch999.finance.data.UserCreditInfoEntity;
import com.ch999.finance.presenter.PersonalInfoPresenter;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.jiujibase.view.SelectCityView;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.google.gson.Gson;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PersonalInfoActivity extends PririlixBaseActivity implements PersonalInfoPresenter.RequestCallback, View.OnClickListener, LoadingLayoutConfig.IOnLoadingRepeat{


    private MDToolbar mToolbar;
    private TextView tvPhone, tvIdcard, tvNickname, tvIdcardPic, tvArea, tvSave;
    private EditText et_address;
    private CircleImageView iv_user_icon;
    private PersonalInfoPresenter presenter;
    private UserCreditInfoEntity entity;//个人信息
    private LoadingLayout mLoadingLayout;
    private LinearLayout ll_top, ll_area;
    /**
     * These action codes let onSucc and onFail tell apart the user info, mobile-change, save and
     * city-list paths.
     */
    private static final int GET_USER_INFO = 0;
    private static final int VERIFY_PAY_PWD = 1;
    private static final int SAVE_USER_INFO = 2;
    private static final int GET_ALL_CITY = 3;
    private static final int REQUEST_UPDATE = 10010;
    /**
     * This list stays empty until GET_ALL_CITY succeeds, and onClick refuses to open the area
     * picker while it is empty.
     */
    private ArrayList<ProvinceData> mProvince;
    /**
     * Holds the colon-separated code string from the area picker, split into three parts on save.
     * It stays null until a city is picked, and the entity's own codes are used in that case.
     */
    private String codes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        findViewById();
        setUp();
        // refreshView runs before loadData, so the passed-in data shows immediately and the server
        // response then overwrites it.
        refreshView();
        loadData();
    }

    @Override
    public void findViewById() {
        mToolbar = (MDToolbar) findViewById(R.id.toolbar);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvIdcard = (TextView) findViewById(R.id.tv_idcard);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvIdcardPic = (TextView) findViewById(R.id.tv_idcardPic);
        tvArea = (TextView) findViewById(R.id.tv_area);
        tvSave = (TextView) findViewById(R.id.tvSave);
        et_address = (EditText) findViewById(R.id.et_address);
        iv_user_icon = (CircleImageView) findViewById(R.id.iv_user_icon);
        ll_area = (LinearLayout) findViewById(R.id.ll_area);
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        // The header is sized to 40% of the screen width, as in the repayment screen. For example,
        // 720 px wide gives 288 px.
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.4));
        ll_top.setLayoutParams(layoutParams);
        ll_area.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        findViewById(R.id.llcontent).setOnClickListener(this);
    }

    @Override
    public void setUp() {
        // The province list is reset on every setUp. A retry from the loading layout therefore
        // empties it until the city request answers again.
        mProvince = new ArrayList<>();
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
                setUp();
                loadData();
            }
        });
        mToolbar.setBackTitle("");
        mToolbar.setRightTitle("");
        mToolbar.setMainTitle("身份信息");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {
            }
        });
        presenter = new PersonalInfoPresenter(this, this);
        // The city list is requested independently of the user info. Its result only replaces
        // mProvince and does not change the visible layer.
        presenter.getAllCity(GET_ALL_CITY);
    }

    @Override
    public void loadData() {
        super.loadData();
        presenter.getUserInfo(GET_USER_INFO);
    }


    @Override
    public void refreshView() {
        // The JSON extra is parsed and pushed through onSucc as if it were a GET_USER_INFO result.
        // This also dismisses the dialog and shows the content layer.
        String data = getIntent().getStringExtra("data");
        entity = new Gson().fromJson(data, UserCreditInfoEntity.class);
        onSucc(GET_USER_INFO, entity);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_area) {
            // Without provinces the picker would have nothing to list, so a toast is shown and
            // nothing opens.
            if (mProvince.size() == 0) {
                CustomMsgDialog.showToastWithDilaog(context, "获取地区信息失败");
                return;
            }
            MDCoustomDialog mdCoustomDialog = new MDCoustomDialog(context);
            // The picker starts at the user's stored city id.
            SelectCityView selectCityView = new SelectCityView(context, mProvince, null, BaseInfo.getInstance(context).getInfo().getCityId(), false, false);
            selectCityView.setSucessListener(new SelectCityView.EventListener() {
                @Override
                public void selectSuccess(String city, String code) {
                    // Colons are stripped from the display text only; the raw code string is kept
                    // in codes for the save request.
                    tvArea.setText(city.replace(":", ""));
                    codes = code;
                    mdCoustomDialog.dismiss();
                }

                @Override
                public void closeCick() {
                    mdCoustomDialog.dismiss();
                }
            });
            mdCoustomDialog.setCustomView(selectCityView);
            mdCoustomDialog.create();
            mdCoustomDialog.show();
        } else if (view.getId() == R.id.tvSave) {
            dialog.show();
            // When a city was picked, codes is split on ':' and parts 0, 1 and 2 fill the three
            // code arguments. A value like "x:y:z" gives x, y and z. Otherwise the pid, nid and
            // sid come from the loaded entity.
            presenter.saveUserInfo(SAVE_USER_INFO, tvArea.getText().toString(), et_address.getText().toString(),
                    Tools.isEmpty(codes) ? entity.getCityId().getPid() : codes.split(":")[0],
                    Tools.isEmpty(codes) ? entity.getCityId().getNid() : codes.split(":")[1],
                    Tools.isEmpty(codes) ? entity.getCityId().getSid() : codes.split(":")[2]
            );

        } else if (view.getId() == R.id.ll_changemoble) {
            // This branch goes through onSucc with VERIFY_PAY_PWD, which opens
            // ChangeMobileActivity for REQUEST_UPDATE.
            onSucc(VERIFY_PAY_PWD, entity);
        }
    }

    @Override
    public void onSucc(int action, Object result) {
        dialog.dismiss();
        if (action == GET_USER_INFO) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
            // The entity is replaced on every load, so later saves fall back to the newest city
            // ids.
            entity = (UserCreditInfoEntity) result;
            tvNickname.setText(entity.getName());
            tvPhone.setText(entity.getPhone());
            tvIdcardPic.setText(entity.getCardPhoto());
            tvArea.setText(entity.getArea());
            et_address.setText(entity.getAddress());
            AsynImageUtil.display(entity.getAvatarUrl(),iv_user_icon);
            String idCard = entity.getIdCard();
            tvIdcard.setText(idCard);
            // Masking keeps the first and last 4 characters with eight asterisks between them. An
            // 18-character ID becomes a 16-character string. IDs shorter than 8 characters stay
            // unmasked, because two 4-character ends would overlap.
            if (idCard.length() >= 8) {
                tvIdcard.setText(String.format("%s********%s", idCard.substring(0, 4), idCard.substring(idCard.length() - 4)));
            }
        } else if (action == VERIFY_PAY_PWD) {
            Intent intent = new Intent(this, ChangeMobileActivity.class);
            startActivityForResult(intent, REQUEST_UPDATE);
        } else if (action == SAVE_USER_INFO) {
            dialog.dismiss();
            // For a save, the result is a message string from the presenter, shown as a toast.
            CustomMsgDialog.showToastWithDilaog(context, (String) result);
        } else if (action==GET_ALL_CITY){
            // The cast assumes the presenter delivers an ArrayList of ProvinceData for
            // GET_ALL_CITY.
            mProvince = (ArrayList<ProvinceData>) result;
        }
    }

    @Override
    public void onFail(int action, String errMsg) {
        dialog.dismiss();
        CustomMsgDialog.showToastWithDilaog(this, errMsg);
        // Only a failure to load the user info switches to the error layer. City or save failures
        // just toast and leave the content visible.
        if (action == GET_USER_INFO) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the mobile-change screen with RESULT_OK reloads the info, so the new
        // phone number is shown.
        if (requestCode == REQUEST_UPDATE && resultCode == RESULT_OK) {
            dialog.show();
            presenter.getUserInfo(GET_USER_INFO);
        }
    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }
}
