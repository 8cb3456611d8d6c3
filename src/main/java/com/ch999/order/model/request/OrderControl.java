/*
 * Wraps the order-detail, review, delivery, invoice and tracking-log endpoints, one method per
 * request. Each method builds a request with the OkHttpUtils builder, tags it with the caller's
 * context and hands the reply, parsed into the callback's generic type, to the supplied
 * ResultCallback; nothing is returned, and the class keeps no state beyond the constant base
 * address. Most requests use that base address, but getAddInvoiceTips and getWuliuLog target full
 * addresses of their own. The paged list calls fix the page size at 10 and take only the page
 * index from the caller.
 */
package com.ch999.order.model.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.model.WuliuLogs;
import com.ch999.order.model.bean.DeliveryDetailData;
import com.ch999.order.model.bean.InvoiceApplyResultBean;
import com.ch999.order.model.bean.InvoiceCompanyInfoData;
import com.ch999.order.model.bean.InvoiceData;
import com.ch999.order.model.bean.InvoiceDetailBean;
import com.ch999.order.model.bean.InvoiceHistory;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.model.bean.InvoiceRiseDefaultData;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.bean.OrderEvaluateData;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.Date;
import java.util.List;

public class OrderControl {

    /**
     * Base address joined with a relative path in every call except getAddInvoiceTips and
     * getWuliuLog.
     */
    private static final String HOST_URL="https://m.mall.example/web/api/";

    /**
     * 获取订单详情
     *
     * @param context
     * @param orderid
     * @param resultCallback
     */
    public void getOrderDetailData(Context context, String orderid, ResultCallback<NewOrderData> resultCallback) {
        // GET with the order id sent as orderId; the reply is parsed into NewOrderData.
        new OkHttpUtils().
                get()
                .url(HOST_URL+"order/detail/v1")
                .param("orderId", orderid)
                .tag(context)
                .build()
                .execute(resultCallback);
    }


    /**
     * 开票(订单列表)
     *
     * @param context
     * @param subId
     * @param type
     * @param resultCallback callback
     */
    public void queryAllInvoiceOrder(Context context, String subId, int type, ResultCallback<InvoiceOrderInfoEntity> resultCallback) {
        // subId and type together select which orders can be invoiced, and type is sent as an int.
        new OkHttpUtils().get()
                .url(HOST_URL+"invoiceManage/getUserCanInvoiceOrderList/v1")
                .param("subId", subId)
                .param("type", type)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 取订单评价详情接口
     *
     * @param context
     * @param orderId
     * @param orderCode
     * @param resultCallback
     */
    public void getOrderEvaluateInfo(Context context, String orderId, String orderCode, ResultCallback<OrderEvaluateData> resultCallback) {
        // Argument names and sent names differ: orderId goes out as code and orderCode as type, so
        // swapping the two arguments changes what is looked up.
        new OkHttpUtils().get()
                .url(HOST_URL+"orderComment/info/v1")
                .param("code", orderId)
                .param("type", orderCode)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 提交订单服务评价
     *
     * @param context
     * @param json           json内容  参看调用地方
     * @param resultCallback
     */
    public void postEvalute(Context context, String json, ResultCallback<String> resultCallback) {
        // Posts the caller's JSON string unchanged as the request body rather than as form fields,
        // so the caller must supply a complete, valid JSON document.
        new OkHttpUtils().postString()
                .url(HOST_URL+"orderComment/add/v2")
                .content(json)
                .tag(context)
                .build()
                .execute(resultCallback);
    }


    /**
     * 订单转发--配送信息
     *
     * @param context
     * @param orderid
     * @param resultCallback
     */
    public static void requestDeliveryData(Context context, String orderid, ResultCallback<DeliveryDetailData> resultCallback) {
        // Static, so it can be called without an OrderControl instance; the order id is sent as
        // orderId.
        new OkHttpUtils().get()
                .url(HOST_URL+"order/logistics/v2")
                .param("orderId", orderid)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 开电子票提交
     * @param context
     * @param subId
     * @param type
     * @param title
     * @param taxNumber
     * @param mobile
     * @param email
     * @param invoiceType
     * @param areaId
     * @param companyAddress
     * @param companyPhone
     * @param bankAccount    公司开户号码
     * @param openingBank    公司开户行
     * @param takeWay
     * @param addressId
     * @param piaoKind
     * @param resultCallback
     */
    public void submitInvoiceApply(Context context,
                                    String subId,
                                    int type,
                                    String title,
                                    String taxNumber,
                                    String mobile,
                                    String email,
                                    int invoiceType,
                                    int areaId,
                                    String companyAddress,
                                    String companyPhone,
                                    String bankAccount,
                                    String openingBank,
                                    int takeWay,
                                    int addressId,
                                    int piaoKind,
                                    ResultCallback<InvoiceApplyResultBean> resultCallback) {
        // The fields go into a JSON body rather than form parameters: int arguments become JSON
        // numbers and String arguments JSON strings, and fastjson's default toJSONString leaves
        // out entries whose value is null, so an unset String such as email is omitted from the
        // body rather than sent as null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("subId", subId);
        jsonObject.put("type", type);
        jsonObject.put("invoiceType", invoiceType);
        jsonObject.put("title", title);
        jsonObject.put("taxNumber", taxNumber);
        jsonObject.put("mobile",mobile);
        jsonObject.put("email", email);
        jsonObject.put("areaId", areaId); //地区ID
        jsonObject.put("companyAddress", companyAddress);
        jsonObject.put("companyPhone", companyPhone);
        jsonObject.put("bankAccount", bankAccount);
        jsonObject.put("openingBank", openingBank);
        jsonObject.put("takeWay",takeWay);
        jsonObject.put("addressId",addressId);
        jsonObject.put("piaoKind",piaoKind);
        // The assembled object is serialized once with toJSONString and posted as a raw string
        // body.
        new OkHttpUtils().postString()
                .url(HOST_URL+"invoiceManage/submitInvoiceApply/v5")
                .content(jsonObject.toJSONString())
                .tag(context)
                .build()
                .execute(resultCallback);
    }


    /**
     * 保存开票抬头
     *
     * @param context
     * @param id
     * @param kind
     * @param creditCode
     * @param companyAddress
     * @param companyBank
     * @param companyBankName
     * @param companyPhone
     * @param customType
     * @param receiveEmail
     * @param resultCallback
     */
    public void saveTitle(Context context, int id, int kind, String name, String creditCode, String companyAddress,
                           String companyBank, String companyBankName, String companyPhone, int customType,
                           String receiveEmail, String phone,boolean isDefalut, ResultCallback<String> resultCallback) {
        // Sent as form fields; the isDefalut flag goes out under the name isdefaut, and id, kind
        // and customType are sent as ints.
        new OkHttpUtils().post()
                .url(HOST_URL+"invoiceManage/saveTitle/v2")
                .param("id", id)
                .param("kind", kind)
                .param("name", name)
                .param("creditCode", creditCode)
                .param("companyAddress", companyAddress)
                .param("companyBank", companyBank)
                .param("companyBankName", companyBankName)
                .param("companyPhone", companyPhone)
                .param("customType", customType)
                .param("receiveEmail", receiveEmail)
                .param("phone", phone)
                .param("isdefaut",isDefalut)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 根据id查询开票抬头
     *
     * @param context
     * @param id             id
     * @param resultCallback
     */
    public void findTitleById(Context context, int id, ResultCallback<InvoiceRiseData> resultCallback) {
        // Looks up one title by its int id and parses it into InvoiceRiseData.
        new OkHttpUtils().get()
                .url(HOST_URL+"invoiceManage/findTitleById/v1")
                .param("id", id)
                .tag(context)
                .build()
                .execute(resultCallback);
    }


    /**
     * 根据开票记录id查询开票详情
     *
     * @param context
     * @param id
     * @param resultCallback
     */
    public void getInvoiceDetail(Context context, String id, ResultCallback<InvoiceDetailBean> resultCallback) {
        // Takes the record id as a String, unlike the int id that findTitleById takes.
        new OkHttpUtils().get()
                .url(HOST_URL+"invoiceManage/getDetail/v1")
                .param("id", id)
                .tag(context)
                .build()
                .execute(resultCallback);
    }


    /**
     * 根据开票记录Id发送发票邮件
     *
     * @param context
     * @param id
     * @param resultCallback
     */
    public void emailInvoiceDetial(Context context, String id, String email, ResultCallback<String> resultCallback) {
        // Sends the record id and the target email as GET query parameters; the reply is a plain
        // String.
        new OkHttpUtils().get()
                .url(HOST_URL+"invoiceManage/sendEmail/v1")
                .param("id", id)
                .param("email", email)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 获取开票抬头列表
     *
     * @param context
     * @param page
     * @param resultCallback
     */
    public void getTitleList(Context context, int page, ResultCallback<List<InvoiceRiseData>> resultCallback) {
        // Only the page index varies: rows is fixed at 10, so callers cannot change the page
        // length.
        new OkHttpUtils().get()
                .url(HOST_URL+"invoiceManage/getTitleList/v1")
                .param("page", page)
                .param("rows", 10)
                .tag(context)
                .build()
                .execute(resultCallback);
    }


    /**
     * 设置默认发票主体
     *
     * @param context
     * @param id
     * @param resultCallback
     */
    public void setDefault(Context context, String id, ResultCallback<String> resultCallback) {
        // Marks the title with this id as the default through a form POST.
        new OkHttpUtils().post()
                .url(HOST_URL+"invoiceManage/setDefault/v1")
                .param("id", id)
                .tag(context)
                .build()
                .execute(resultCallback);
    }


    /**
     * 获取默认发票接口(我的平台-我的发票)
     *
     * @param context
     * @param resultCallback
     */
    public void getDefaultInvoice(Context context, ResultCallback<InvoiceRiseDefaultData> resultCallback) {
        // Sends no query parameters; the reply is parsed into InvoiceRiseDefaultData.
        new OkHttpUtils().get()
                .url(HOST_URL+"invoiceManage/getDefaultInvoice/v2")
                .tag(context)
                .build()
                .execute(resultCallback);
    }


    /**
     * 获取添加开票抬头的提示文本
     *
     * @param context
     * @param resultCallback
     */
    public void getAddInvoiceTips(Context context, ResultCallback<CopyWriteListData> resultCallback) {
        // Uses a full address on a separate copywrite service path instead of HOST_URL, with the
        // page id and query fixed in the string, so it takes no arguments.
        new OkHttpUtils().get()
                .url("https://m.mall.example/cloudapi_nc/copywrite/api/pages/getPageByPageId/1295297243560206338?xservicename=copywrite-management&type=m")
                .tag(context)
                .build()
                .execute(resultCallback);
    }


    /**
     * 删除抬头
     *
     * @param context
     * @param id
     * @param resultCallback
     */
    public void deleteTitle(Context context, String id, ResultCallback<String> resultCallback) {
        // Deletes the title with this id through a form POST; the reply is a plain String.
        new OkHttpUtils().post()
                .url(HOST_URL+"invoiceManage/deleteTitle/v1")
                .param("id", id)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 获取发票记录
     *
     * @param context
     * @param page
     * @param resultCallback
     */
    public void getPiaoRecord(Context context, int page, ResultCallback<List<InvoiceData>> resultCallback) {
        // Same paging as getTitleList, with page from the caller and rows fixed at 10, parsed into
        // a list of InvoiceData.
        new OkHttpUtils().get()
                .url(HOST_URL+"invoiceManage/getElectronicList/v1")
                .param("page", page)
                .param("rows", 10)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 获取发票历史
     *
     * @param context
     * @param current
     * @param resultCallback
     */
    public void getInvoiceHistory(Context context, int current, ResultCallback<InvoiceHistory> resultCallback) {
        // Paging uses other names than the other list calls: current for the page, and size, fixed
        // at 10, for the page length.
        new OkHttpUtils().get()
                .url(HOST_URL+"invoiceManage/getRecord/v1")
                .param("current", current)
                .param("size", 10)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 获取微信开发票授权地址
     *
     * @param context
     * @param resultCallback
     */
    public void getWeChatInvoiceData(Context context, String orderId, String money, String orderDate,
                                     ResultCallback<String> resultCallback) {
        // money and orderDate pass through as the caller's strings with no formatting here; the
        // reply is a String, which the doc comment describes as an authorization address.
        new OkHttpUtils().get()
                .url(HOST_URL+"jiuji/weixin/invoice/getAuthUrl/v1")
                .param("orderId", orderId)
                .param("money", money)
                .param("orderDate", orderDate)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 查询公司基本信息
     *
     * @param context
     * @param key
     * @param resultCallback
     */
    public void getCompanyInfo(Context context, String key, ResultCallback<List<InvoiceCompanyInfoData>> resultCallback) {
        // key is sent as-is and the reply is a list, so one key can match several companies.
        new OkHttpUtils().get()
                .url(HOST_URL+"invoiceManage/comanyInfo/v1")
                .param("key", key)
                .tag(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 查询物流
     *
     * @param context
     * @param wlCompany
     * @param wlNum
     * @param resultCallback
     */
    public void getWuliuLog(Context context, String wlCompany, String wlNum, ResultCallback<WuliuLogs> resultCallback) {
        // Posts to a separate web API address rather than HOST_URL, with act fixed to wuliuLog.
        // The t field is the current time in milliseconds, turned into a decimal string by
        // concatenation with an empty string, so it differs from one call to the next unless two
        // calls fall in the same millisecond.
        new OkHttpUtils().post()
                .url("https://m.mall.example/webView/webApi.aspx")
                .param("act", "wuliuLog")
                .param("wlCompany", wlCompany)
                .param("wlNum", wlNum)
                .param("t", "" + new Date().getTime())
                .tag(context)
                .build()
                .execute(resultCallback);
    }

}
