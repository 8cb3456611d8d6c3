/*
 * Shows the user's bank cards in a vertical list and lets the user remove a card, make it the
 * repayment account, or open card verification to add one. After inflation, onViewCreated runs
 * findView and then setUp. setUp configures the toolbar, creates the presenter and calls loadData
 * to request the list. The list arrives in showUserBankList, and deleteBankCardSuccess and
 * setDefaultSuccess fetch the whole list again after a successful change, which rebuilds the
 * adapter. The progress dialog, context and inflated root are inherited fields shared by all of
 * these methods.
 */
package com.ch999.finance.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.finance.R;
import com.ch999.finance.activity.BankCardInfoActivity;
import com.ch999.finance.adapter.BankCardAdapter;
import com.ch999.finance.contract.MyBankCardContract;
import com.ch999.finance.data.BankCardEntity;
import com.ch999.finance.model.MyBankCardModel;
import com.ch999.finance.presenter.MyBankCardPresenter;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;

import java.util.List;

/**
 * Serves as the view side of the bank-card contract, and also listens for taps on the add-card
 * row, toolbar menu clicks and loading-layout retries.
 */
public class MyBankCardFragment extends BaseFragment implements MyBankCardContract.IMyBankCardView, View.OnClickListener
        , MDToolbar.OnMenuClickListener, LoadingLayoutConfig.IOnLoadingRepeat {
    private MDToolbar mdToolbar;

    private RecyclerView rv_bankcard;
    private BankCardAdapter bankCardAdapter;

    private LinearLayout ll_bandCard;

    /**
     * Set only through setPresenter. Every request in this fragment goes through it, so it must be
     * non-null before loadData runs.
     */
    private MyBankCardContract.IMyBankCardPresenter presenter;

    private LoadingLayout mLoadingLayout;
    private TextView tvHint;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the inherited inflateView field because findView looks up every child from it
        // rather than from the view handed to onViewCreated.
        inflateView = inflater.inflate(R.layout.fragment_mybankcard, container, false);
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
        // findView must run before setUp, because setUp configures the toolbar and loading layout
        // that findView looks up.
        findView();
        setUp();
    }

    @Override
    public void showRequestFailedMsg(String msg) {
        // Dismisses the progress dialog first so the message is not left behind it. Success
        // messages also go through this method, not only failures.
        if (dialog.isShowing())
            dialog.dismiss();
        UITools.showMsg(context, msg);
    }

    @Override
    public void findView() {
        mdToolbar = (MDToolbar) inflateView.findViewById(R.id.toolbar);
        rv_bankcard = (RecyclerView) inflateView.findViewById(R.id.rv_bankcard);
        ll_bandCard = (LinearLayout) inflateView.findViewById(R.id.ll_bandCard);
        mLoadingLayout = (LoadingLayout) inflateView.findViewById(R.id.loadingLayout);
        tvHint = (TextView) inflateView.findViewById(R.id.tv_hint);

        // Tapping the add-card row reaches onClick, which pushes the verification fragment.
        ll_bandCard.setOnClickListener(this);

        // The RecyclerView gets its layout manager here, but no adapter is attached until data
        // arrives in showUserBankList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_bankcard.setLayoutManager(layoutManager);

    }

    @Override
    public void loadData() {
        // Also called again after a delete or a successful default change, so the list is reloaded
        // after each successful edit.
        presenter.getUserBankList(context);
    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("我的银行卡");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);

        // The new presenter is not stored here. The presenter field is filled only via
        // setPresenter, and loadData below relies on that.
        new MyBankCardPresenter(this, new MyBankCardModel());
        // Prepared before loadData so the loading layer is in place while the request runs.
        // showUserBankList switches it to CONTENT whether or not any cards come back.
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);

        loadData();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackClick() {
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void refreshView() {

    }


    @Override
    public void onClick(View view) {
        // The cast requires the host to be a BankCardInfoActivity. Any other host throws
        // ClassCastException here.
        if (view.getId() == R.id.ll_bandCard) {
            ((BankCardInfoActivity) getActivity()).onAddFragment(new BankCardVerfiyFragment());
        }
    }

    @Override
    public void deleteBankCardSuccess(String msg) {
        // The server message is shown through the same helper used for errors, then the list is
        // fetched again so the removed card disappears.
        showRequestFailedMsg(msg);
        presenter.getUserBankList(context);
    }

    @Override
    public void setDefaultSuccess(String msg) {
        // The reply must be JSON with a boolean data field and a userMsg text. For example, data
        // true shows userMsg and reloads the list, while data false only shows userMsg.
        JSONObject jsonObject = JSON.parseObject(msg);
        if (jsonObject.getBoolean("data")) {
            showRequestFailedMsg(jsonObject.getString("userMsg"));
            presenter.getUserBankList(context);
        } else {
            showRequestFailedMsg(jsonObject.getString("userMsg"));
        }
    }

    @Override
    public void showUserBankList(List<BankCardEntity> bankCardList) {
        // A null list and an empty list both take the else branch, where the hint replaces the
        // list.
        if (bankCardList != null && bankCardList.size() > 0) {
            tvHint.setVisibility(View.GONE);
            rv_bankcard.setVisibility(View.VISIBLE);
            // A new adapter is built on every load, so the long-click listener is attached again
            // each time the list refreshes.
            bankCardAdapter = new BankCardAdapter(context, bankCardList);
            rv_bankcard.setAdapter(bankCardAdapter);
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
            bankCardAdapter.setOnItemLongClickListener(new BankCardAdapter.MyItemLongClickListener() {
                @Override
                public void onLongClick(View view, int position) {
                    // position indexes bankCardList, the exact list this adapter was built from,
                    // so it matches the row that was long-pressed.
                    BankCardEntity bankListBean = bankCardList.get(position);
                    //首先确认是否是默认还款账户，默认，则提示，不能操作，否则，则弹出对话框
                    if (bankListBean.getPaymentFlag() == 1) {//提示不能操作
                        // A paymentFlag of 1 marks the default repayment card. It only gets a
                        // notice, so that card can be neither removed nor re-set from this screen.
                        CustomMsgDialog.showToastWithDilaog(context, "该卡为默认账户，不能操作");
                    } else {
                        // Any other card gets a custom dialog with three actions (unbind, set as
                        // repayment account and cancel). Each action first dismisses this dialog.
                        final MDCoustomDialog itemDialog = new MDCoustomDialog(context);
                        View itemDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_chosebankopera, null);
                        TextView tv_Hint = itemDialogView.findViewById(R.id.tv_Hint);
                        TextView tv_jiechubd = itemDialogView.findViewById(R.id.tv_jiechubd);
                        TextView tv_sethk = itemDialogView.findViewById(R.id.tv_sethk);
                        TextView tv_cancle = itemDialogView.findViewById(R.id.tv_cancle);

                        // Only the last four digits are shown. For a 16-digit number ending in
                        // 7890, substring(16 - 4) yields "7890", and the same suffix is repeated
                        // in both confirmation texts.
                        tv_Hint.setText("您可对尾号为"
                                + bankListBean.getBankNo().substring(bankListBean.getBankNo().length() - 4)
                                + "的银行卡进行操作");

                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemDialog.dismiss();
                            }
                        });
                        tv_jiechubd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                itemDialog.dismiss();
                                //确认是否删除该银行卡
                                UITools.showMsgAndClick(context, "温馨提示", "您确定删除尾号为"
                                                + bankListBean.getBankNo().substring(bankListBean.getBankNo().length() - 4)
                                                + "的银行卡吗？", "确定", "取消", false
                                        , new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Only the confirm button sends the delete request,
                                                // and it identifies the card by its id rather than
                                                // its number.
                                                presenter.deleteBankCard(context, bankListBean.getId());
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        });
                        tv_sethk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemDialog.dismiss();
                                //确认是否设置当前卡为默认卡
                                UITools.showMsgAndClick(context, "温馨提示", "您确定将尾号为"
                                                + bankListBean.getBankNo().substring(bankListBean.getBankNo().length() - 4)
                                                + "的银行卡设置为还款账号吗？", "确定", "取消", false
                                        , new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Looks the card up by position again, which is the
                                                // same entry as bankListBean above, and sends its id
                                                // to set as the repayment account.
                                                presenter.setDefault(context, bankCardList.get(position).getId());
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        });
                        itemDialog.setCustomView(itemDialogView);
                        // The 200 dp height is converted to pixels for the current screen density.
                        // Content and height are set before create and show.
                        itemDialog.setDialog_height(UITools.dip2px(context, 200));
                        itemDialog.create();
                        itemDialog.show();

                    }
                }
            });
        } else {
            tvHint.setVisibility(View.VISIBLE);
            rv_bankcard.setVisibility(View.GONE);
            // The empty case still switches to the CONTENT layer, so the hint view appears instead
            // of the loading layout's empty layer.
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        }
    }

    @Override
    public void showProcessDialog() {
        // Uses the inherited progress dialog, which showRequestFailedMsg also dismisses if it is
        // still showing.
        dialog.show();

    }

    @Override
    public void dismissProcessDialog() {
        dialog.dismiss();

    }

    @Override
    public void setPresenter(MyBankCardContract.IMyBankCardPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }
}
