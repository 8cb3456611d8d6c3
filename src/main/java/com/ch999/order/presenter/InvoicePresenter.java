/*
 * Issues invoice requests and reports each outcome to one IInvoiceView. The requests cover
 * applying for an invoice, managing invoice titles, listing issued invoices and history, emailing
 * an invoice, and fetching stores, receiving addresses and tips. Every method reports through the
 * same onSucc(int, Object) and onFail(int, String), passing one of the int request codes declared
 * below so the view can tell which call answered. Most calls go through OrderControl, while the
 * store list and address list go through PririlixBaseControl. Each callback is a ResultCallback
 * parsed by JsonGenericsSerializator into its generic type. The view receives that parsed object,
 * or for some write calls the server's msgInfo text.
 */
package com.ch999.order.presenter;

import android.content.Context;

import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.model.bean.InvoiceApplyResultBean;
import com.ch999.order.model.bean.InvoiceCompanyInfoData;
import com.ch999.order.model.bean.InvoiceData;
import com.ch999.order.model.bean.InvoiceDetailBean;
import com.ch999.order.model.bean.InvoiceHistory;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.model.bean.InvoiceRiseDefaultData;
import com.ch999.order.model.request.OrderControl;
import com.ch999.order.view.baseview.IInvoiceView;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

public class InvoicePresenter {

    private IInvoiceView mBaseView;
    private OrderControl mControl;
    private PririlixBaseControl mBaseControl;

    /**
     * Both controls are built here, so every request method can be called right after construction
     * with no further setup.
     */
    public InvoicePresenter(IInvoiceView baseView) {
        mBaseView = baseView;
        mControl = new OrderControl();
        mBaseControl = new PririlixBaseControl();
    }

    /**
     * These are the request codes passed as the first argument of onSucc and onFail, with distinct
     * values from 0 to 14. The view dispatches on them, so a changed or duplicated value would
     * send a result to the wrong handler.
     */
    public static final int SUBMIT_INVOICE = 0;
    public static final int GET_TITLE_LIST = 1;
    public static final int SET_TITLE_DEFAULT = 2;
    public static final int GET_PIAO_RECORD = 3;
    public static final int GET_INVOICE_DETAIL = 4;
    public static final int DELETE_TITLE = 5;
    public static final int EMAIL_INVOICE_DETAIL = 6;
    public static final int GET_TITLE_DETAIL = 7;
    public static final int CREATE_TITLE = 8;
    public static final int GET_COMPANY_INFO = 9;
    public static final int GET_SHOP_LIST = 10;
    public static final int GET_DEFAULT = 11;
    public static final int GET_INVOICE_HISTORY = 12;
    public static final int GET_ADDR_LIST = 13;
    public static final int GET_INVOICE_TIPS = 14;

    /**
     * 开发票申请
     *
     * @param context
     * @param userId
     * @param invoiceType
     * @param riseName
     * @param riseNumber
     * @param riseAddress
     * @param risePhone
     * @param consumerId
     * @param receiveType
     * @param receiveId
     * @param shopName
     * @param account
     * @param consumeType
     * @param receiveAddrId
     * @param canSelf
     * @param orderSource
     */
    public void submitInvoiceApply(Context context, String userId, int invoiceType, String riseName, String riseNumber, String riseAddress, String risePhone, int consumerId, int receiveType, String receiveId, String shopName, String account, String consumeType, int receiveAddrId, int canSelf, int orderSource) {
        // Sixteen arguments are forwarded in order to OrderControl. Int parameters such as
        // invoiceType, consumerId, receiveType, receiveAddrId, canSelf and orderSource sit between
        // String ones, so the order must stay aligned with OrderControl's signature.
        mControl.submitInvoiceApply(context, userId, invoiceType, riseName, riseNumber, riseAddress, risePhone, consumerId, receiveType, receiveId, shopName, account, consumeType, receiveAddrId, canSelf, orderSource, new ResultCallback<InvoiceApplyResultBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                mBaseView.onFail(SUBMIT_INVOICE, e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String msgInfo, int code) {
                InvoiceApplyResultBean invoiceApplyResultBean = (InvoiceApplyResultBean) o;
                // Copies the server's msgInfo onto the bean before delivery so the view can read
                // it from the result. The variable o and invoiceApplyResultBean are the same
                // reference, so the view sees the message.
                invoiceApplyResultBean.setMyMsgInfo(msgInfo);
                mBaseView.onSucc(SUBMIT_INVOICE, o);
            }
        });
    }

    /**
     * 获取默认的公司名称
     *
     * @param context
     */
    public void getDefaultInvoice(Context context) {
        mControl.getDefaultInvoice(context, new ResultCallback<InvoiceRiseDefaultData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String msg, String msgInfo, int code) {
                // The parsed InvoiceRiseDefaultData goes to the view under GET_DEFAULT without
                // changes.
                mBaseView.onSucc(GET_DEFAULT, data);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                mBaseView.onFail(GET_DEFAULT, e.getMessage());
            }
        });
    }

    /**
     * 添加抬头注意事项
     *
     * @param context
     */
    public void getAddInvoiceTips(Context context) {
        mControl.getAddInvoiceTips(context, new ResultCallback<CopyWriteListData>(context, new JsonGenericsSerializator()) {

            @Override
            public void onSucc(Object data, String msg, String msgInfo, int code) {
                // Delivers the parsed CopyWriteListData as is.
                mBaseView.onSucc(GET_INVOICE_TIPS, data);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                mBaseView.onFail(GET_INVOICE_TIPS, e.getMessage());
            }

        });
    }

    /**
     * 获取发票开具历史数据
     *
     * @param context
     * @param userId
     */
    public void getMyInvoiceHistory(Context context, int userId) {
        // Takes the user id as an int, while submitInvoiceApply and getCompanyInfo take it as a
        // String.
        mControl.getInvoiceHistory(context, userId, new ResultCallback<InvoiceHistory>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                mBaseView.onFail(GET_INVOICE_HISTORY, e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String msgInfo, int code) {
                mBaseView.onSucc(GET_INVOICE_HISTORY, o);
            }
        });
    }

    /**
     * 创建抬头
     *
     * @param context
     * @param id
     */
    public void saveTitle(Context context, int id, int type,
                          String riseName, String taxNumber, String riseAddr,
                          String risePhone, String openBank, String bankNo,
                          int isDefault, String sendMail, String userId, boolean isCompany) {
        // Forwards the id, type, title fields, isDefault flag, mail address, user id and
        // isCompany. The parsed data is ignored and the view receives only msgInfo, the server's
        // message text.
        mControl.saveTitle(context, id, type, riseName, taxNumber, riseAddr, risePhone, openBank, bankNo, isDefault, sendMail, userId, isCompany, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String msg, String msgInfo, int code) {
                mBaseView.onSucc(CREATE_TITLE, msgInfo);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                mBaseView.onFail(CREATE_TITLE, e.getMessage());
            }
        });
    }

    /**
     * 抬头详情
     *
     * @param context
     * @param id
     */
    public void findTitleById(Context context, int id) {
        mControl.findTitleById(context, id, new ResultCallback<InvoiceRiseData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                mBaseView.onFail(GET_TITLE_DETAIL, e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String msgInfo, int code) {
                // The view receives the InvoiceRiseData unchanged, typed as Object.
                mBaseView.onSucc(GET_TITLE_DETAIL, o);
            }
        });
    }

    /**
     * 获取公司名称列表
     *
     * @param context
     * @param userId
     */
    public void getTitleList(Context context, int userId) {
        // The result is a List<InvoiceRiseData>, which the view gets as Object and must cast back
        // to the list type.
        mControl.getTitleList(context, userId, new ResultCallback<List<InvoiceRiseData>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                mBaseView.onFail(InvoicePresenter.GET_TITLE_LIST, e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String msgInfo, int code) {
                mBaseView.onSucc(InvoicePresenter.GET_TITLE_LIST, o);
            }
        });
    }

    /**
     * 设置为默认抬头
     *
     * @param context
     * @param id
     */
    public void setDefault(Context context, String id) {
        mControl.setDefault(context, id, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                mBaseView.onFail(InvoicePresenter.SET_TITLE_DEFAULT, e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String msgInfo, int code) {
                // As in saveTitle and deleteTitle, only the msgInfo string reaches the view, not a
                // parsed object.
                mBaseView.onSucc(InvoicePresenter.SET_TITLE_DEFAULT, msgInfo);
            }
        });
    }

    /**
     * 删除抬头
     *
     * @param context
     * @param id
     */
    public void deleteTitle(Context context, String id) {
        mControl.deleteTitle(context, id, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                mBaseView.onFail(InvoicePresenter.DELETE_TITLE, e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String msgInfo, int code) {
                mBaseView.onSucc(InvoicePresenter.DELETE_TITLE, msgInfo);
            }
        });
    }

    /**
     * 获取已开过的发票记录
     *
     * @param context
     * @param userId
     */
    public void getPiaoRecord(Context context, int userId) {
        // The result is a List<InvoiceData> delivered under GET_PIAO_RECORD.
        mControl.getPiaoRecord(context, userId, new ResultCallback<List<InvoiceData>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                mBaseView.onFail(GET_PIAO_RECORD, e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String msgInfo, int code) {
                mBaseView.onSucc(GET_PIAO_RECORD, o);
            }
        });
    }

    /**
     * 获取发票详情
     *
     * @param context
     * @param invoiceId 开票号
     */
    public void getInvoiceDetail(Context context, String invoiceId) {
        mControl.getInvoiceDetail(context, invoiceId, new ResultCallback<InvoiceDetailBean>(context, new JsonGenericsSerializator()) {
            // Cached detail data from ResultCallback is also sent as a GET_INVOICE_DETAIL success,
            // in addition to the network result. The view may therefore receive two successes for
            // one request and should tolerate the repeat.
            @Override
            public void onCache(Object data, int code) {
                super.onCache(data, code);
                mBaseView.onSucc(GET_INVOICE_DETAIL,data);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                mBaseView.onFail(GET_INVOICE_DETAIL, e.getMessage());
            }


            @Override
            public void onSucc(Object o, String s, String msgInfo, int code) {
                mBaseView.onSucc(GET_INVOICE_DETAIL,o);
            }
        });
    }

    /**
     * 邮件发送发票详情
     *
     * @param context
     * @param invoiceId 开票号
     * @param email     邮箱
     */
    public void emailInvoiceDetial(Context context, String invoiceId, String email) {
        // Sends the invoice with the given id to the given email address. The view's
        // EMAIL_INVOICE_DETAIL handler receives a message string rather than a parsed object.
        mControl.emailInvoiceDetial(context, invoiceId, email, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                mBaseView.onSucc(EMAIL_INVOICE_DETAIL, e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String msgInfo, int code) {
                mBaseView.onSucc(EMAIL_INVOICE_DETAIL, msgInfo);
            }
        });
    }

    /**
     * 获取企业公司名称
     *
     * @param context
     * @param userId
     */
    public void getCompanyInfo(Context context, String userId) {
        mControl.getCompanyInfo(context, userId, new ResultCallback<List<InvoiceCompanyInfoData>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int code) {

            }

            @Override
            public void onSucc(Object o, String s, String msgInfo, int code) {
                // The List<InvoiceCompanyInfoData> reaches the view as Object under
                // GET_COMPANY_INFO.
                mBaseView.onSucc(GET_COMPANY_INFO, o);
            }
        });
    }

    /**
     * 获取9j网点
     *
     * @param context
     * @param cId
     */
    public void cityAndNearStore(Context context, String cId) {
        // The two empty strings fill the remaining arguments of cityAndNearStore, so only the city
        // id cId comes from the caller.
        mBaseControl.cityAndNearStore(context, cId, "", "", new ResultCallback<StoryInfoEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                mBaseView.onFail(GET_SHOP_LIST, e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String msgInfo, int code) {
                mBaseView.onSucc(GET_SHOP_LIST, o);
            }
        });
    }

    /**
     * 获取收货地址
     * @param context
     */
    public void getReceiveAddress(Context context) {
        // The address list comes from PririlixBaseControl rather than OrderControl, and this call
        // passes no user id.
        mBaseControl.getAddress(context, new ResultCallback<List<AddressBean>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                mBaseView.onFail(GET_ADDR_LIST, e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String msgInfo, int code) {
                mBaseView.onSucc(GET_ADDR_LIST, o);
            }
        });
    }
}
