// Stand-in for the shop's instalment-credit and payment servers (installment.example,
// installment-api.example, loan.example, installment.shop.example, baitiao.shop.example credit
// audit, member.example pay password, the m.shop.example payment counter and the m.mall.example
// UnionPay, Alipay and WeChat Pay orders).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Seeded from server/finance.json: each user's credit limit, instalment bills and bank cards, the
 * banks a card can be bound from, and the orders the payment counter knows, each of the account
 * that made it (userId). The user is the account signed in on the request; an account the seed
 * does not hold starts as its newUser: no credit, bills, cards or pay password.
 * Repaying bills marks them paid, which lowers what is left to pay and frees credit; bound cards,
 * identity checks, the pay password, the card deduction and the personal information (area,
 * address, phone) are kept per user. The bill screens read the user's instalment orders from the
 * bills: an order is the bills of one installmentOrderId. A white-bill payment turns part of an
 * order into monthly bills, and the counter then asks for the rest. The SMS code of every check
 * is the seed's smsCode.
 */
public class FinanceEndpoints implements EndpointGroup {
    static final String INSTALMENT = "installment.example";
    static final String INSTALMENT_API = "installment-api.example";
    static final String LOAN = "loan.example";
    static final String SHOP_INSTALMENT = "installment.shop.example";
    static final String BAITIAO = "baitiao.shop.example";
    static final String MEMBER = "member.example";
    static final String MOBILE = "mobile.example";

    private JsonObject seed;
    private ServerState state;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private Map<String, String> payPasswords;
    private final Map<String, List<JsonObject>> checks = new HashMap<>();
    /** Repayments waiting at the payment counter, by pay id: the user, the bills and the amount. */
    private final Map<String, JsonObject> pendingPays = new HashMap<>();
    /** What the white bill has paid of each order, by order number. */
    private final Map<String, Double> whiteBillPaid = new HashMap<>();
    private int nextId = 1;

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        seed = state.seed("finance");
        this.state = state;
        state.finance = this;
        payPasswords = state.payPasswords;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("users").entrySet()) {
            users.put(e.getKey(), e.getValue().getAsJsonObject());
            if (e.getValue().getAsJsonObject().has("payPassword")) {
                payPasswords.put(e.getKey(), e.getValue().getAsJsonObject().get("payPassword").getAsString());
            }
        }
        r.get(INSTALMENT, "/api/installment/installmentOrder/getIndexData", this::indexData);
        r.get(INSTALMENT_API, "/api/installment/installmentOrder/getMonthWatiPay", this::monthBill);
        r.post(INSTALMENT_API, "/api/installment/installmentOrder/payPayment", this::payBills);
        r.post(LOAN, "/api/installment/installmentOrder/payPayment", this::payBills);
        r.get(LOAN, "/api/installment/installmentOrder/payPaymentInfo", this::payPaymentInfo);
        r.post(LOAN, "/api/installment/installmentOrder/needAllinCheck", req -> ApiResponse.ok(needAllinCheck(req)));
        r.post(INSTALMENT_API, "/api/cutpay/payInfo/addActivePayInfo", this::addActivePayInfo);
        r.get(INSTALMENT, "/api/installment/installmentOrder/paymentRecords", req -> records(req, true));
        r.get(INSTALMENT, "/api/installment/installmentOrder/consumeRecords", req -> records(req, false));
        r.get(INSTALMENT_API, "/api/installment/installmentOrder/getAllWaitPay", this::allWaitPay);
        r.get(INSTALMENT_API, "/api/installment/user/v2/certification", this::certification);
        r.any(INSTALMENT_API, "/api/installment/user/v2/repayments", this::honourRecord);
        r.get(INSTALMENT_API, "/api/installment/user/v2/creditPrivilege", req -> ApiResponse.ok(seed.get("privileges")));
        r.get(INSTALMENT_API, "/api/bank/getBankInfo", this::bankInfo);
        r.post(INSTALMENT_API, "/api/bank/validateBankInfo", this::validateBank);
        r.post(INSTALMENT_API, "/api/bank/bind", this::bindCard);
        r.get(INSTALMENT_API, "/api/installmentUserBank/userBank/list", req -> ApiResponse.ok(user(req).getAsJsonArray("cards")));
        r.any(INSTALMENT, "/api/installment/installmentUser/sendValiCode", this::sendPhoneCode);
        r.any(INSTALMENT, "/api/installment/installmentUser/checkValiCode", this::checkPhoneCode);
        r.post(INSTALMENT_API, "/api/installment/installmentUser/checkIdentity/v2", this::checkIdentity);
        r.get(MEMBER, "/web/api/user/sendPayPwdVerify/v1", req -> ApiResponse.okMsg("验证码已发送").with("userMsg", "验证码已发送至" + user(req).get("phone").getAsString()));
        r.post(MEMBER, "/web/api/user/updatePayPassword/v2", this::updatePayPassword);
        r.post(MOBILE, "/app/3_0/UserHandler.ashx?act=ValidtPayPwd", this::checkPayPassword);
        r.get(StartEndpoints.SHOP, "/web/api/order/paymentMethod/v4", this::paymentMethods);
        r.post(StartEndpoints.SHOP, "/web/api/order/recordUserPayment/v1", req -> ApiResponse.ok(true));
        r.get(StartEndpoints.MALL, "/web/api/pay/unifyPay/v1", this::unifyPayOrder);
        r.get(StartEndpoints.MALL, "/web/api/pay/alipay/v1", this::alipayOrder);
        r.get(StartEndpoints.MALL, "/web/api/pay/weixin/v1", this::weixinOrder);
        r.get(SHOP_INSTALMENT, "/api/installment/installmentOrder/getInstallmentPriceList", this::priceList);
        r.get(SHOP_INSTALMENT, "/api/installment/installmentOrder/getBaitiaoPayInfo", this::baitiaoPayInfo);
        r.post(SHOP_INSTALMENT, "/api/installment/installmentOrder/needAllinCheck", req -> ApiResponse.ok(needAllinCheck(req)));
        r.post(SHOP_INSTALMENT, "/api/installment/installmentOrder/payInstallment", this::payInstallment);
        r.post(StartEndpoints.SHOP, "/app/3_0/UserHandler.ashx?act=ValidtPayPwd", this::checkPayPassword);
        // the user centre's white-bill entry: a pay password first, then the credit audit (14: granted)
        r.get(StartEndpoints.SHOP, "/web/api/order/checkHavePayPwd/v1", req -> ApiResponse.ok(payPasswords.containsKey(userId(req))));
        r.get(BAITIAO, "/api/creditAuditApi/detail", this::creditAudit);
        // the bill screens: instalment orders, a repaid month, a month's consumption, the authorised capital
        r.get(INSTALMENT, "/api/installment/installmentOrder/list", this::instalmentOrderList);
        r.get(INSTALMENT, "/api/installment/installmentOrder/detail", this::instalmentOrderDetail);
        r.get(INSTALMENT, "/api/installment/installmentOrder/paymentRecords/detail", this::repaidMonth);
        r.get(INSTALMENT, "/api/installment/installmentOrder/paymentRecords/detail/item", req -> ApiResponse.ok(monthOrders(req, true)));
        r.get(INSTALMENT_API, "/api/installment/installmentOrder/consumeRecords/detail", this::consumedMonth);
        r.get(INSTALMENT_API, "/api/app/quota/authorize/order/list", this::capitalRecords);
        r.get(INSTALMENT_API, "/api/app/quota/authorize/order/list/detail", this::capitalRecord);
        // bank-card deduction (Allin) opened with an SMS code; the cards' default and unbinding
        r.post(INSTALMENT_API, "/api/installment/installmentOrder/sendAllinCode", req -> ApiResponse.okMsg("验证码已发送至" + user(req).get("phone").getAsString()));
        r.post(INSTALMENT_API, "/api/installment/installmentOrder/checkAllinCode", this::checkAllinCode);
        r.post(INSTALMENT_API, "/api/bank/setDefault", this::setDefaultCard);
        r.post(INSTALMENT_API, "/api/bank/unbind", this::unbindCard);
        // the personal information: shown, its area and address saved, its phone changed by SMS code
        r.get(INSTALMENT_API, "/api/installment/user/v2/userCreditInfo", req -> ApiResponse.ok(creditInfo(user(req))));
        r.post(INSTALMENT_API, "/api/installment/user/v2/saveCreditInfo", this::saveCreditInfo);
        r.any(INSTALMENT_API, "/api/installment/installmentUser/sendValiCode", this::sendPhoneCode);
        r.any(INSTALMENT_API, "/api/installment/installmentUser/checkValiCode", this::checkPhoneCode);
        r.post(INSTALMENT_API, "/api/installment/installmentUser/updatePhone", this::updatePhone);
    }

    private String userId(ApiRequest req) {
        String id = String.valueOf(state.userId(req));
        if (!users.containsKey(id)) {
            JsonObject user = seed.getAsJsonObject("newUser").deepCopy();
            JsonObject account = state.signedIn(req);
            user.addProperty("phone", account == null ? "" : account.get("mobile").getAsString());
            users.put(id, user);
        }
        return id;
    }

    private JsonObject user(ApiRequest req) {
        return users.get(userId(req));
    }

    /** The credit the user has free, as the credit home shows it: the user centre's white-bill figure. */
    String usableCredit(int userId) {
        JsonObject user = users.getOrDefault(String.valueOf(userId), seed.getAsJsonObject("newUser"));
        return money(usable(user));
    }

    /** The user's credit that no unpaid bill uses. */
    private static double usable(JsonObject user) {
        return user.get("creditAmount").getAsDouble() - sum(unpaidBills(user));
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static List<JsonObject> unpaidBills(JsonObject user) {
        List<JsonObject> bills = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("bills")) {
            if (!e.getAsJsonObject().get("payed").getAsBoolean()) {
                bills.add(e.getAsJsonObject());
            }
        }
        bills.sort((a, b) -> Integer.compare(monthKey(a), monthKey(b)));
        return bills;
    }

    private static int monthKey(JsonObject bill) {
        return bill.get("year").getAsInt() * 12 + bill.get("month").getAsInt() - 1;
    }

    /** The key of the earliest month with a bill left to pay (the "current" bill), else -1. */
    private static int currentMonth(JsonObject user) {
        List<JsonObject> unpaid = unpaidBills(user);
        return unpaid.isEmpty() ? -1 : monthKey(unpaid.get(0));
    }

    private static double sum(List<JsonObject> bills) {
        double total = 0;
        for (JsonObject bill : bills) {
            total += bill.get("amount").getAsDouble();
        }
        return total;
    }

    private static List<JsonObject> billsOfMonth(JsonObject user, int key) {
        List<JsonObject> bills = new ArrayList<>();
        for (JsonObject bill : unpaidBills(user)) {
            if (monthKey(bill) == key) {
                bills.add(bill);
            }
        }
        return bills;
    }

    /**
     * The credit home: limit, what is free of it, and the bills of this and next month: the months
     * of the earliest bill left to pay, else the calendar's.
     */
    private ApiResponse indexData(ApiRequest req) {
        JsonObject user = user(req);
        List<JsonObject> unpaid = unpaidBills(user);
        double credit = user.get("creditAmount").getAsDouble();
        LocalDate today = LocalDate.now();
        int current = unpaid.isEmpty() ? today.getYear() * 12 + today.getMonthValue() - 1 : currentMonth(user);
        JsonObject data = new JsonObject();
        data.addProperty("name", user.get("name").getAsString());
        data.addProperty("phone", user.get("phone").getAsString());
        data.addProperty("creditAmount", money(credit));
        data.addProperty("usableAmount", money(usable(user)));
        data.addProperty("ownPaymentPer", user.get("ownPaymentPer").getAsString());
        data.addProperty("latelyMonth", String.valueOf(current % 12 + 1));
        data.addProperty("latelyMonthWaitPay", money(sum(billsOfMonth(user, current))));
        data.addProperty("latelyNextMonth", String.valueOf((current + 1) % 12 + 1));
        data.addProperty("latelyNextMonthWaitPay", money(sum(billsOfMonth(user, current + 1))));
        data.addProperty("allWaitPay", money(sum(unpaid)));
        // a user with a card and no card deduction opened yet is offered to open it
        boolean allin = user.has("allinBound") && user.get("allinBound").getAsBoolean();
        data.addProperty("allinBindFlag", allin);
        data.addProperty("allinButtonFlag", !allin && !user.getAsJsonArray("cards").isEmpty());
        data.addProperty("allinButtonName", "开通银行卡代扣");
        data.addProperty("allinBindDesc", "未开通");
        data.addProperty("active", true);
        data.addProperty("activate", true);
        return ApiResponse.ok(data);
    }

    private static JsonObject payment(JsonObject bill) {
        JsonObject p = new JsonObject();
        p.addProperty("id", bill.get("id").getAsString());
        p.addProperty("amount", money(bill.get("amount").getAsDouble()));
        p.addProperty("principalAmount", money(bill.get("amount").getAsDouble()));
        p.addProperty("serviceAmount", "0.00");
        p.addProperty("accrualAmount", "0.00");
        p.addProperty("period", bill.get("period").getAsInt());
        p.addProperty("installmentOrderId", bill.get("installmentOrderId").getAsString());
        p.addProperty("goodsName", bill.get("goodsName").getAsString());
        p.addProperty("platOrderId", bill.get("platOrderId").getAsString());
        p.addProperty("repaymentDate", bill.get("repaymentDate").getAsString());
        p.addProperty("payed", bill.get("payed").getAsBoolean());
        return p;
    }

    /** This month's bill (isNowMonth 1) or next month's (0), with its payments. */
    private ApiResponse monthBill(ApiRequest req) {
        JsonObject user = user(req);
        int current = currentMonth(user);
        int key = "0".equals(req.param("isNowMonth", "1")) ? current + 1 : current;
        List<JsonObject> bills = current < 0 ? new ArrayList<>() : billsOfMonth(user, key);
        JsonObject data = new JsonObject();
        data.addProperty("title", current < 0 ? "本月账单" : (key / 12) + "年" + (key % 12 + 1) + "月账单（待还）");
        data.addProperty("latelyMonthWaitPay", bills.isEmpty() ? "0.0" : money(sum(bills)));
        data.addProperty("tips", bills.isEmpty() ? "" : "请于" + bills.get(0).get("repaymentDate").getAsString() + "前还款");
        data.addProperty("isNowMonth", key == current);
        JsonArray payments = new JsonArray();
        for (JsonObject bill : bills) {
            payments.add(payment(bill));
        }
        data.add("payments", payments);
        return ApiResponse.ok(data);
    }

    private List<JsonObject> billsById(JsonObject user, String ids) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (JsonObject bill : unpaidBills(user)) {
                if (bill.get("id").getAsString().equals(id.trim())) {
                    found.add(bill);
                }
            }
        }
        return found;
    }

    /** Repays the bills by card: they are paid, so the bill and the used credit go down. */
    private ApiResponse payBills(ApiRequest req) {
        List<JsonObject> bills = billsById(user(req), req.param("ids", ""));
        if (bills.isEmpty()) {
            return ApiResponse.fail(1, "账单不存在或已还清");
        }
        for (JsonObject bill : bills) {
            bill.addProperty("payed", true);
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", 1);
        result.addProperty("submitTime", "2026-12-14 09:00");
        result.addProperty("bankTime", "2026-12-14 09:05");
        return ApiResponse.ok(result).with("userMsg", "还款成功");
    }

    /** The amount of the picked bills and the two ways to repay them. */
    private ApiResponse payPaymentInfo(ApiRequest req) {
        JsonObject user = user(req);
        List<JsonObject> bills = billsById(user, req.param("ids", ""));
        if (bills.isEmpty()) {
            return ApiResponse.fail(1, "账单不存在或已还清");
        }
        JsonObject data = new JsonObject();
        data.addProperty("amount", money(sum(bills)));
        data.addProperty("amountDes", "共" + bills.size() + "笔账单");
        JsonArray ways = new JsonArray();
        boolean hasCard = !user.getAsJsonArray("cards").isEmpty();
        ways.add(payWay("bank", "银行卡还款", hasCard));
        ways.add(payWay("other", "其他支付方式", !hasCard));
        data.add("payWays", ways);
        return ApiResponse.ok(data);
    }

    private static JsonObject payWay(String name, String title, boolean check) {
        JsonObject way = new JsonObject();
        way.addProperty("name", name);
        way.addProperty("title", title);
        way.addProperty("check", check);
        return way;
    }

    private JsonObject needAllinCheck(ApiRequest req) {
        JsonObject data = new JsonObject();
        data.addProperty("needAllinCheck", false);
        data.addProperty("phone", user(req).get("phone").getAsString());
        return data;
    }

    /** A repayment by another way: it waits at the payment counter under a new pay id. */
    private ApiResponse addActivePayInfo(ApiRequest req) {
        List<JsonObject> bills = billsById(user(req), req.param("paymentIds", ""));
        if (bills.isEmpty()) {
            return ApiResponse.fail(1, "账单不存在或已还清");
        }
        String payId = String.valueOf(700000 + nextId++);
        JsonObject pending = new JsonObject();
        pending.addProperty("user", userId(req));
        pending.addProperty("price", sum(bills));
        pending.addProperty("ids", req.param("paymentIds"));
        pendingPays.put(payId, pending);
        JsonObject data = new JsonObject();
        data.addProperty("type", 8);
        data.addProperty("payId", Long.parseLong(payId));
        return ApiResponse.ok(data);
    }

    /** Per year and month: what was repaid (repaid true), else every bill of the month. */
    private ApiResponse records(ApiRequest req, boolean repaid) {
        Map<Integer, Map<Integer, Double>> years = new LinkedHashMap<>();
        Map<Integer, Integer> counts = new HashMap<>();
        for (JsonElement e : user(req).getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (!repaid || bill.get("payed").getAsBoolean()) {
                years.computeIfAbsent(bill.get("year").getAsInt(), y -> new LinkedHashMap<>())
                        .merge(bill.get("month").getAsInt(), bill.get("amount").getAsDouble(), Double::sum);
                counts.merge(monthKey(bill), 1, Integer::sum);
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, Map<Integer, Double>> year : years.entrySet()) {
            JsonObject y = new JsonObject();
            y.addProperty("year", year.getKey());
            JsonArray months = new JsonArray();
            for (Map.Entry<Integer, Double> month : year.getValue().entrySet()) {
                JsonObject m = new JsonObject();
                m.addProperty("month", String.valueOf(month.getKey()));
                m.addProperty("total", money(month.getValue()));
                m.addProperty("totalConsume", money(month.getValue()));
                m.addProperty("consumeCount", String.valueOf(counts.get(year.getKey() * 12 + month.getKey() - 1)));
                m.addProperty("status", "1");
                m.addProperty("statusStr", repaid ? "已还清" : "已出账");
                months.add(m);
            }
            y.add("monthDatas", months);
            data.add(y);
        }
        return ApiResponse.ok(data);
    }

    /** Every instalment order with something left to pay. */
    private ApiResponse allWaitPay(ApiRequest req) {
        Map<String, JsonObject> orders = new LinkedHashMap<>();
        for (JsonObject bill : unpaidBills(user(req))) {
            JsonObject order = orders.computeIfAbsent(bill.get("installmentOrderId").getAsString(), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("platGoodsName", bill.get("goodsName").getAsString());
                o.addProperty("platOrderId", bill.get("platOrderId").getAsString());
                o.addProperty("statusCodeDes", "还款中");
                o.addProperty("sum", 0.0);
                return o;
            });
            order.addProperty("sum", order.get("sum").getAsDouble() + bill.get("amount").getAsDouble());
        }
        JsonArray data = new JsonArray();
        for (JsonObject order : orders.values()) {
            order.addProperty("installmentAmountFinal", money(order.remove("sum").getAsDouble()));
            data.add(order);
        }
        return ApiResponse.ok(data);
    }

    /** A certification step; date is the JSON its info screen shows ("" while it is not done). */
    private static JsonObject certificationItem(String name, boolean done, boolean space, JsonObject date) {
        JsonObject item = new JsonObject();
        item.addProperty("icon", "");
        item.addProperty("name", name);
        item.addProperty("text", done ? "已完成" : "未完成");
        item.addProperty("url", "");
        item.addProperty("date", done && date != null ? date.toString() : "");
        item.addProperty("spaceFlag", space);
        return item;
    }

    /** The credit audit of the user: code 14 once a credit limit is granted. */
    private ApiResponse creditAudit(ApiRequest req) {
        boolean granted = user(req).get("creditAmount").getAsDouble() > 0;
        JsonObject data = new JsonObject();
        data.addProperty("code", granted ? 14 : 0);
        data.addProperty("desc", granted ? "已授信" : "未授信");
        return ApiResponse.ok(data);
    }

    /** The credit limit and the certification steps: identity is done once it was checked. */
    private ApiResponse certification(ApiRequest req) {
        JsonObject user = user(req);
        boolean identity = !user.get("idCard").getAsString().isEmpty() || checks.containsKey(userId(req));
        JsonObject data = new JsonObject();
        data.addProperty("totalQuota", money(user.get("creditAmount").getAsDouble()));
        data.addProperty("nextDate", "2027-01-01");
        JsonArray items = new JsonArray();
        items.add(certificationItem("身份信息", identity, false, creditInfo(user)));
        items.add(certificationItem("履约记录", true, false, null));
        items.add(certificationItem("信用特权", true, true, null));
        items.add(certificationItem("学历认证", user.has("education"), false, verified(user, "education", false)));
        items.add(certificationItem("公积金认证", user.has("fundCity"), false, verified(user, "fundCity", true)));
        data.add("certificationItems", items);
        return ApiResponse.ok(data);
    }

    /** The honour record: how many bills were repaid, and the repayments month by month. */
    private ApiResponse honourRecord(ApiRequest req) {
        int total = 0;
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (JsonElement e : user(req).getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            total++;
            if (bill.get("payed").getAsBoolean()) {
                JsonObject item = new JsonObject();
                item.addProperty("payType", "按时还款");
                item.addProperty("amount", money(bill.get("amount").getAsDouble()));
                item.addProperty("time", bill.get("repaymentDate").getAsString());
                item.addProperty("payWay", "银行卡");
                months.computeIfAbsent(bill.get("year").getAsInt() + "年" + bill.get("month").getAsInt() + "月",
                        m -> new JsonArray()).add(item);
            }
        }
        int repaid = 0;
        JsonArray repayments = new JsonArray();
        for (Map.Entry<String, JsonArray> month : months.entrySet()) {
            repaid += month.getValue().size();
            JsonObject group = new JsonObject();
            group.addProperty("time", month.getKey());
            group.add("item", month.getValue());
            repayments.add(group);
        }
        JsonObject data = new JsonObject();
        data.addProperty("rate", total == 0 ? "100%" : Math.round(100.0 * repaid / total) + "%");
        data.addProperty("rateDesc", "已还账单占比");
        data.addProperty("repaymentsDesc", "共" + repaid + "笔按时还款");
        data.add("repayments", repayments);
        return ApiResponse.ok(data);
    }

    private ApiResponse bankInfo(ApiRequest req) {
        JsonObject user = user(req);
        JsonObject data = new JsonObject();
        data.addProperty("userName", user.get("name").getAsString());
        data.addProperty("idCard", user.get("idCard").getAsString());
        data.add("bankList", seed.get("banks"));
        return ApiResponse.ok(data);
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Checks the card's fields and sends the SMS code to the card's phone. */
    private ApiResponse validateBank(ApiRequest req) {
        if (empty(req.param("bankName")) || empty(req.param("bankNo")) || empty(req.param("phone"))) {
            return ApiResponse.fail(1, "请完整填写银行卡信息");
        }
        if (!req.param("bankNo").trim().matches("\\d{12,19}")) {
            return ApiResponse.fail(1, "银行卡号有误");
        }
        return ApiResponse.ok(true).with("userMsg", "验证码已发送");
    }

    /** Binds the card when the SMS code is right; the first card becomes the repayment card. */
    private ApiResponse bindCard(ApiRequest req) {
        if (empty(req.param("bankName")) || empty(req.param("bankNo")) || empty(req.param("phone"))) {
            return ApiResponse.fail(1, "请完整填写银行卡信息");
        }
        if (!seed.get("smsCode").getAsString().equals(req.param("code", ""))) {
            return ApiResponse.fail(1, "验证码错误");
        }
        JsonArray cards = user(req).getAsJsonArray("cards");
        JsonObject card = new JsonObject();
        card.addProperty("id", "C" + (100 + nextId++));
        card.addProperty("bankName", req.param("bankName").trim());
        card.addProperty("bankNo", req.param("bankNo").trim());
        card.addProperty("paymentFlag", cards.isEmpty() ? 1 : 0);
        card.addProperty("bg", "");
        card.addProperty("icon", "");
        cards.add(card);
        return ApiResponse.ok(true).with("userMsg", "绑定成功");
    }

    /** Sends the sign-up SMS code to a mobile number. */
    private ApiResponse sendPhoneCode(ApiRequest req) {
        if (!req.param("telephone", "").matches("1\\d{10}")) {
            return ApiResponse.fail(1, "手机号码有误");
        }
        return ApiResponse.ok(true).with("userMsg", "验证码已发送");
    }

    /** The phone step passes when the number's SMS code is right. */
    private ApiResponse checkPhoneCode(ApiRequest req) {
        boolean right = seed.get("smsCode").getAsString().equals(req.param("code", ""));
        if (right) {
            JsonObject check = new JsonObject();
            check.addProperty("phone", req.param("telephone", ""));
            checks.computeIfAbsent(userId(req), id -> new ArrayList<>()).add(check);
        }
        return ApiResponse.ok(right).with("userMsg", right ? "验证成功" : "验证码错误");
    }

    /** Records the identity step; every field must be filled in. */
    private ApiResponse checkIdentity(ApiRequest req) {
        JsonObject check = new JsonObject();
        for (String field : new String[]{"name", "phone", "idCard", "qqEmail", "contactName", "contactPhone"}) {
            if (empty(req.param(field))) {
                return ApiResponse.fail(1, "请完整填写身份信息");
            }
            check.addProperty(field, req.param(field).trim());
        }
        checks.computeIfAbsent(userId(req), id -> new ArrayList<>()).add(check);
        return ApiResponse.ok(true).with("userMsg", "身份信息已提交");
    }

    /** Sets the pay password with the SMS code, or changes it with the old one. */
    private ApiResponse updatePayPassword(ApiRequest req) {
        String newPwd = req.param("payPassword", "");
        if (!newPwd.matches("\\d{6}")) {
            return ApiResponse.fail(1, "支付密码为6位数字");
        }
        String id = userId(req);
        String old = payPasswords.get(id);
        boolean byCode = seed.get("smsCode").getAsString().equals(req.param("code", ""));
        boolean byOld = old != null && old.equals(req.param("oldPayPassword", ""));
        if (!byCode && !byOld) {
            return ApiResponse.fail(1, empty(req.param("code")) ? "原支付密码错误" : "验证码错误");
        }
        payPasswords.put(id, newPwd);
        return ApiResponse.ok(true).with("userMsg", "支付密码设置成功");
    }

    /** The old pay password check: status 1 when payPwd is the user's pay password. */
    private ApiResponse checkPayPassword(ApiRequest req) {
        String pwd = payPasswords.get(userId(req));
        if (pwd == null) {
            return ApiResponse.stats(0, "请先设置支付密码", null).with("status", 0);
        }
        boolean right = pwd.equals(req.param("payPwd", ""));
        return ApiResponse.stats(right ? 1 : 0, right ? "" : "支付密码错误", null).with("status", right ? 1 : 0);
    }

    /** The user's seeded order, or one the user committed (ServerState.orders()), which the white bill may pay. */
    private JsonObject order(ApiRequest req, String orderNo) {
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)
                    && e.getAsJsonObject().get("userId").getAsInt() == state.userId(req)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject made = state.order(req, orderNo);
        if (made == null) {
            return null;
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("type", 1);
        order.addProperty("price", OrderEndpoints.total(made));
        order.addProperty("baitiao", true);
        return order;
    }

    /** The user's repayment waiting at the counter under the pay id, or null. */
    private JsonObject pending(ApiRequest req, String payId) {
        JsonObject pending = pendingPays.get(payId);
        return pending != null && pending.get("user").getAsString().equals(userId(req)) ? pending : null;
    }

    /** What is left to pay of an order once the white bill has paid its part. */
    private double left(JsonObject order) {
        return order.get("price").getAsDouble() - whiteBillPaid.getOrDefault(order.get("orderNo").getAsString(), 0.0);
    }

    private static JsonObject counterWay(int id, String code, String name, boolean enabled, String reason) {
        JsonObject way = new JsonObject();
        way.addProperty("id", id);
        way.addProperty("code", code);
        way.addProperty("name", name);
        way.addProperty("enabled", enabled);
        way.addProperty("reason", reason);
        return way;
    }

    /**
     * The payment counter of an order or of a waiting repayment: its amount and pay ways. The
     * white bill is offered for orders that allow it, and only while the user's free credit
     * covers the amount.
     */
    private ApiResponse paymentMethods(ApiRequest req) {
        String id = req.param("id", "");
        JsonObject pending = pending(req, id);
        JsonObject order = order(req, id);
        if (pending == null && order == null) {
            return ApiResponse.fail(1, "订单不存在");
        }
        double price = pending != null ? pending.get("price").getAsDouble() : left(order);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", id);
        data.addProperty("price", price);
        JsonArray ways = new JsonArray();
        ways.add(counterWay(1, "alipay", "支付宝", true, ""));
        ways.add(counterWay(2, "wechat", "微信支付", true, ""));
        ways.add(counterWay(3, "unionpay", "银联支付", true, ""));
        if (order != null && order.get("baitiao").getAsBoolean()) {
            JsonObject user = user(req);
            double usable = user.get("creditAmount").getAsDouble() - sum(unpaidBills(user));
            ways.add(counterWay(4, "baitiao", "白条分期", usable >= price, usable >= price ? "" : "可用额度不足"));
        }
        data.add("payWays", ways);
        return ApiResponse.ok(data);
    }

    /** The UnionPay order of a known order or waiting repayment (what the SDK is given). */
    private ApiResponse unifyPayOrder(ApiRequest req) {
        String id = req.param("sub_id", "");
        if (pending(req, id) == null && order(req, id) == null) {
            return ApiResponse.fail(1, "订单不存在").with("stats", 1);
        }
        // This endpoint's own answer also carries "stats" 0 for success.
        return ApiResponse.ok("{\"sub_id\":\"" + id + "\",\"price\":\"" + req.param("price", "") + "\"}").with("stats", 0);
    }

    /** The Alipay order of a known order or waiting repayment: what the SDK is given, in "msg". */
    private ApiResponse alipayOrder(ApiRequest req) {
        String id = req.param("sub_id", "");
        if (pending(req, id) == null && order(req, id) == null) {
            return ApiResponse.fail(1, "订单不存在");
        }
        String order = "out_trade_no=" + id + "&total_amount=" + req.param("price", "") + "&subject=订单" + id;
        return ApiResponse.ok(order).with("msg", order);
    }

    /** The WeChat Pay prepay of a known order or waiting repayment: the fields the SDK is given. */
    private ApiResponse weixinOrder(ApiRequest req) {
        String id = req.param("sub_id", "");
        if (pending(req, id) == null && order(req, id) == null) {
            return ApiResponse.fail(1, "订单不存在");
        }
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepayId = "wx" + timeStamp + id;
        String nonceStr = java.util.UUID.randomUUID().toString().replace("-", "");
        String partnerId = seed.get("wechatPartnerId").getAsString();
        String signed = "noncestr=" + nonceStr + "&package=Sign=WXPay&partnerid=" + partnerId + "&prepayid=" + prepayId
                + "&timestamp=" + timeStamp + "&total_fee=" + req.param("price", "");
        return ApiResponse.ok(prepayId).with("partnerId", partnerId).with("prepayId", prepayId).with("nonceStr", nonceStr)
                .with("timeStamp", timeStamp).with("packageValue", "Sign=WXPay")
                .with("sign", Integer.toHexString(signed.hashCode()).toUpperCase(Locale.ROOT));
    }

    /** The instalment plans of an order's price: 3, 6 and 12 months. */
    private ApiResponse priceList(ApiRequest req) {
        double price = req.doubleParam("installmentAmount", req.doubleParam("orderPrice", 0));
        if (price <= 0) {
            return ApiResponse.fail(1, "订单金额有误");
        }
        JsonArray data = new JsonArray();
        for (int periods : new int[]{3, 6, 12}) {
            JsonObject plan = new JsonObject();
            plan.addProperty("period", String.valueOf(periods));
            plan.addProperty("perPrice", money(price / periods));
            plan.addProperty("ownPer", "0");
            plan.addProperty("perPriceDes", "每期：¥" + money(price / periods) + " x " + periods + "期");
            plan.addProperty("ownPerDes", "首付0%");
            data.add(plan);
        }
        return ApiResponse.ok(data);
    }

    /** The white-bill deal of an order: the credit it can use and what is left to pay. */
    private ApiResponse baitiaoPayInfo(ApiRequest req) {
        JsonObject user = user(req);
        double usable = user.get("creditAmount").getAsDouble() - sum(unpaidBills(user));
        double price = req.doubleParam("platOrderAmount", 0);
        double most = Math.min(usable, price);
        // the amount the user typed, while it is within what the credit and the order allow
        double typed = req.doubleParam("installmentAmount", 0);
        double instal = typed > 0 && typed <= most ? typed : most;
        JsonObject data = new JsonObject();
        data.addProperty("platOrderId", req.param("platOrderId", ""));
        data.addProperty("title", "订单号：" + req.param("platOrderId", ""));
        data.addProperty("platOrderAmount", money(price));
        data.addProperty("baitiaoAmount", money(most));
        data.addProperty("usableAmount", money(usable));
        data.addProperty("useAbleAmout", money(usable));
        data.addProperty("installmentAmount", money(instal));
        data.addProperty("waitPayAmount", money(price - instal));
        data.addProperty("waitPayDes", "剩余需支付：¥" + money(price - instal));
        data.addProperty("freebagDes", "");
        data.addProperty("freebagDesRed", "");
        data.addProperty("signFlag", true);
        return ApiResponse.ok(data);
    }

    /**
     * Pays an order's part by instalments: the amount, at most what is left of the order and the
     * free credit, becomes one bill a month from January 2027 on, and the order's rest stays to pay.
     */
    private ApiResponse payInstallment(ApiRequest req) {
        JsonObject order = order(req, req.param("platOrderId", ""));
        if (order == null) {
            return ApiResponse.fail(1, "订单不存在");
        }
        int periods;
        try {
            periods = Integer.parseInt(req.param("periodsCode", ""));
        } catch (NumberFormatException e) {
            return ApiResponse.fail(1, "请选择分期期数");
        }
        JsonObject user = user(req);
        double usable = user.get("creditAmount").getAsDouble() - sum(unpaidBills(user));
        double amount = req.doubleParam("installmentAmount", 0);
        if (periods <= 0 || amount <= 0 || amount > left(order) + 0.005) {
            return ApiResponse.fail(1, "分期金额有误");
        }
        if (amount > usable + 0.005) {
            return ApiResponse.fail(1, "可用额度不足");
        }
        String orderNo = order.get("orderNo").getAsString();
        String instalmentOrder = "IO" + (100 + nextId++);
        double each = Math.floor(amount * 100 / periods) / 100;
        for (int i = 0; i < periods; i++) {
            int key = 2027 * 12 + i;
            JsonObject bill = new JsonObject();
            bill.addProperty("id", "P" + (1000 + nextId++));
            bill.addProperty("installmentOrderId", instalmentOrder);
            bill.addProperty("goodsName", "订单" + orderNo);
            bill.addProperty("platOrderId", orderNo);
            bill.addProperty("year", key / 12);
            bill.addProperty("month", key % 12 + 1);
            bill.addProperty("period", i + 1);
            bill.addProperty("periods", periods);
            // the last month takes what the rounding left over
            bill.addProperty("amount", i < periods - 1 ? each : Math.round((amount - each * (periods - 1)) * 100) / 100.0);
            bill.addProperty("repaymentDate", String.format(Locale.US, "%d-%02d-10", key / 12, key % 12 + 1));
            bill.addProperty("payed", false);
            user.getAsJsonArray("bills").add(bill);
        }
        whiteBillPaid.merge(orderNo, amount, Double::sum);
        // a user's order the white bill has paid in full is paid
        if (state.orders().containsKey(orderNo) && left(order) < 0.005) {
            state.orders().get(orderNo).addProperty("payState", 1);
        }
        return ApiResponse.ok(true).with("userMsg", "白条支付成功");
    }

    /** The user's instalment orders by id, each with its bills in period order. */
    private static Map<String, List<JsonObject>> instalmentOrders(JsonObject user) {
        Map<String, List<JsonObject>> orders = new LinkedHashMap<>();
        for (JsonElement e : user.getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            orders.computeIfAbsent(bill.get("installmentOrderId").getAsString(), id -> new ArrayList<>()).add(bill);
        }
        for (List<JsonObject> bills : orders.values()) {
            bills.sort((a, b) -> Integer.compare(a.get("period").getAsInt(), b.get("period").getAsInt()));
        }
        return orders;
    }

    /**
     * An instalment order as the bill screens read it, from the bills the server holds of it: its
     * goods and order, what it comes to, what of it is repaid, and its state (2 repaying, 3 repaid).
     * An order the white bill made in this run is dated today.
     */
    private JsonObject instalmentOrder(String id, List<JsonObject> bills) {
        double total = sum(bills);
        double paid = 0;
        int paidPeriods = 0;
        for (JsonObject bill : bills) {
            if (bill.get("payed").getAsBoolean()) {
                paid += bill.get("amount").getAsDouble();
                paidPeriods++;
            }
        }
        boolean repaid = paidPeriods == bills.size();
        JsonObject first = bills.get(0);
        JsonObject dates = seed.getAsJsonObject("orderDates");
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("platOrderId", first.get("platOrderId").getAsString());
        order.addProperty("platOrderNo", first.get("platOrderId").getAsString());
        order.addProperty("platGoodsName", first.get("goodsName").getAsString());
        order.addProperty("createTime", dates.has(id) ? dates.get(id).getAsString() : LocalDate.now().toString());
        order.addProperty("periodsCode", String.valueOf(bills.size()));
        order.addProperty("payedPeriods", String.valueOf(paidPeriods));
        order.addProperty("statusCode", repaid ? 3 : 2);
        order.addProperty("statusCodeDes", repaid ? "已还清" : "还款中");
        order.addProperty("statusProcessStr", repaid ? "已还清" : "还款中" + paidPeriods + "/" + bills.size());
        order.addProperty("hasOverdue", false);
        order.addProperty("amount", money(total));
        order.addProperty("principalAmount", money(total));
        order.addProperty("accrualAmount", "0.00");
        order.addProperty("serviceAmount", "0.00");
        order.addProperty("total", money(total));
        order.addProperty("payAmount", money(paid));
        order.addProperty("unpayAmount", money(total - paid));
        order.addProperty("totalPayed", money(paid));
        order.addProperty("totalPayedDes", "已还" + paidPeriods + "期");
        return order;
    }

    /** Every instalment order of the user (the white bill's list; statusCode 0 asks for all). */
    private ApiResponse instalmentOrderList(ApiRequest req) {
        JsonArray data = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : instalmentOrders(user(req)).entrySet()) {
            data.add(instalmentOrder(e.getKey(), e.getValue()));
        }
        return ApiResponse.ok(data);
    }

    /** One instalment order (orderId) with its periods; none is settled ahead of time here. */
    private ApiResponse instalmentOrderDetail(ApiRequest req) {
        List<JsonObject> bills = instalmentOrders(user(req)).get(req.param("orderId", ""));
        if (bills == null) {
            return ApiResponse.fail(1, "账单不存在");
        }
        JsonObject data = instalmentOrder(req.param("orderId"), bills);
        JsonArray periods = new JsonArray();
        for (JsonObject bill : bills) {
            JsonObject period = payment(bill);
            period.addProperty("period", "第" + bill.get("period").getAsInt() + "期");
            period.addProperty("isPayedDateStr", bill.get("repaymentDate").getAsString() + (bill.get("payed").getAsBoolean() ? "已还" : "待还"));
            periods.add(period);
        }
        data.add("installmentPayments", periods);
        data.addProperty("aheadSettlementFlag", false);
        return ApiResponse.ok(data);
    }

    /** The user's bills of the year and month asked (repaymentDateY, repaymentDateM): the repaid ones, else all. */
    private static List<JsonObject> monthBills(ApiRequest req, JsonObject user, boolean repaid) {
        List<JsonObject> bills = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.get("year").getAsString().equals(req.param("repaymentDateY", ""))
                    && bill.get("month").getAsString().equals(req.param("repaymentDateM", ""))
                    && (!repaid || bill.get("payed").getAsBoolean())) {
                bills.add(bill);
            }
        }
        return bills;
    }

    /** The repayment card as its bank and last four digits. */
    private static String repaymentCard(JsonObject user) {
        for (JsonElement e : user.getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (card.get("paymentFlag").getAsInt() == 1) {
                String no = card.get("bankNo").getAsString();
                return card.get("bankName").getAsString() + "(" + no.substring(no.length() - 4) + ")";
            }
        }
        return "其他支付方式";
    }

    /** A repaid month: what was repaid, for how many orders, from which card, and its last due date. */
    private ApiResponse repaidMonth(ApiRequest req) {
        JsonObject user = user(req);
        List<JsonObject> bills = monthBills(req, user, true);
        if (bills.isEmpty()) {
            return ApiResponse.fail(1, "该月没有还款记录");
        }
        Set<String> orders = new LinkedHashSet<>();
        String date = "";
        for (JsonObject bill : bills) {
            orders.add(bill.get("installmentOrderId").getAsString());
            date = bill.get("repaymentDate").getAsString().compareTo(date) > 0 ? bill.get("repaymentDate").getAsString() : date;
        }
        JsonObject data = new JsonObject();
        data.addProperty("amount", money(sum(bills)));
        data.addProperty("amountDes", "本金" + money(sum(bills)) + "元，利息及服务费0.00元");
        data.addProperty("orderNum", String.valueOf(orders.size()));
        data.addProperty("payStatus", 1);
        data.addProperty("payStatusDes", "已还清");
        data.addProperty("payBankNoNameStr", repaymentCard(user));
        data.addProperty("payDate", date);
        return ApiResponse.ok(data);
    }

    /** The instalment orders with a bill in the month asked (repaid bills only, or all), each with that month's amount. */
    private JsonArray monthOrders(ApiRequest req, boolean repaid) {
        JsonObject user = user(req);
        Map<String, List<JsonObject>> all = instalmentOrders(user);
        Map<String, Double> amounts = new LinkedHashMap<>();
        for (JsonObject bill : monthBills(req, user, repaid)) {
            amounts.merge(bill.get("installmentOrderId").getAsString(), bill.get("amount").getAsDouble(), Double::sum);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Double> e : amounts.entrySet()) {
            JsonObject order = instalmentOrder(e.getKey(), all.get(e.getKey()));
            order.addProperty("amount", money(e.getValue()));
            data.add(order);
        }
        return data;
    }

    /** A month of consumption: the orders billed in it. */
    private ApiResponse consumedMonth(ApiRequest req) {
        JsonObject data = new JsonObject();
        data.addProperty("month", req.param("repaymentDateM", ""));
        data.add("orders", monthOrders(req, false));
        return ApiResponse.ok(data);
    }

    /** The credit authorised for an instalment order, which went to paying it. */
    private JsonObject capitalItem(String id, List<JsonObject> bills) {
        JsonObject order = instalmentOrder(id, bills);
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("remark", "白条分期：" + order.get("platGoodsName").getAsString());
        item.addProperty("time", order.get("createTime").getAsString());
        item.addProperty("amount", "¥" + order.get("total").getAsString());
        item.addProperty("opt", "解冻转支付");
        item.addProperty("orderId", order.get("platOrderId").getAsString());
        return item;
    }

    /** The authorised capital of each instalment order, by the month it was made. */
    private ApiResponse capitalRecords(ApiRequest req) {
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (Map.Entry<String, List<JsonObject>> e : instalmentOrders(user(req)).entrySet()) {
            JsonObject item = capitalItem(e.getKey(), e.getValue());
            String time = item.get("time").getAsString();
            months.computeIfAbsent(time.substring(0, 4) + "年" + Integer.parseInt(time.substring(5, 7)) + "月",
                    m -> new JsonArray()).add(item);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> month : months.entrySet()) {
            JsonObject period = new JsonObject();
            period.addProperty("time", month.getKey());
            period.add("items", month.getValue());
            data.add(period);
        }
        return ApiResponse.ok(data);
    }

    private ApiResponse capitalRecord(ApiRequest req) {
        List<JsonObject> bills = instalmentOrders(user(req)).get(req.param("id", ""));
        return bills == null ? ApiResponse.fail(1, "记录不存在") : ApiResponse.ok(capitalItem(req.param("id"), bills));
    }

    /** Opens the card deduction when the SMS code is right. */
    private ApiResponse checkAllinCode(ApiRequest req) {
        if (!seed.get("smsCode").getAsString().equals(req.param("code", ""))) {
            return ApiResponse.fail(1, "验证码错误");
        }
        user(req).addProperty("allinBound", true);
        return ApiResponse.okMsg("银行卡代扣已开通");
    }

    private static JsonObject card(JsonArray cards, String id) {
        for (JsonElement e : cards) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Makes the card the repayment card and the others not. */
    private ApiResponse setDefaultCard(ApiRequest req) {
        JsonArray cards = user(req).getAsJsonArray("cards");
        if (card(cards, req.param("id", "")) == null) {
            return ApiResponse.fail(1, "银行卡不存在");
        }
        for (JsonElement e : cards) {
            e.getAsJsonObject().addProperty("paymentFlag", e.getAsJsonObject().get("id").getAsString().equals(req.param("id")) ? 1 : 0);
        }
        return ApiResponse.ok(true).with("userMsg", "已设为还款账户");
    }

    /** Unbinds a card other than the repayment card. */
    private ApiResponse unbindCard(ApiRequest req) {
        JsonArray cards = user(req).getAsJsonArray("cards");
        JsonObject card = card(cards, req.param("id", ""));
        if (card == null) {
            return ApiResponse.fail(1, "银行卡不存在");
        }
        if (card.get("paymentFlag").getAsInt() == 1) {
            return ApiResponse.fail(1, "还款账户不能解绑");
        }
        cards.remove(card);
        return ApiResponse.okMsg("解绑成功");
    }

    /** The personal information as the identity screen reads it. */
    private static JsonObject creditInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("name", user.get("name").getAsString());
        info.addProperty("phone", user.get("phone").getAsString());
        info.addProperty("idCard", user.get("idCard").getAsString());
        info.addProperty("cardPhoto", "已上传");
        info.addProperty("avatarUrl", "");
        info.addProperty("area", user.get("area").getAsString());
        info.addProperty("address", user.get("address").getAsString());
        info.add("cityId", user.get("cityId"));
        return info;
    }

    /** What the education or housing-fund screen shows of a verified step (key), or null. */
    private static JsonObject verified(JsonObject user, String key, boolean withPhone) {
        if (!user.has(key)) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.addProperty("userName", user.get("name").getAsString());
        String idCard = user.get("idCard").getAsString();
        data.addProperty("idCard", idCard.substring(0, 4) + "********" + idCard.substring(idCard.length() - 4));
        if (withPhone) {
            data.addProperty("userPhone", user.get("phone").getAsString());
        }
        data.addProperty("text", user.get(key).getAsString());
        return data;
    }

    /** Saves the area (with its province, city and county ids) and the street address. */
    private ApiResponse saveCreditInfo(ApiRequest req) {
        if (empty(req.param("area")) || empty(req.param("address"))) {
            return ApiResponse.fail(1, "请填写所在地区和详细地址");
        }
        JsonObject user = user(req);
        user.addProperty("area", req.param("area").trim());
        user.addProperty("address", req.param("address").trim());
        JsonObject city = new JsonObject();
        city.addProperty("pid", req.param("areaProvenceCode", ""));
        city.addProperty("nid", req.param("areaCityCode", ""));
        city.addProperty("sid", req.param("areaCountyCode", ""));
        user.add("cityId", city);
        return ApiResponse.okMsg("保存成功");
    }

    /** Changes the phone of the instalment account (platUserId) when the number's SMS code is right. */
    private ApiResponse updatePhone(ApiRequest req) {
        if (!req.param("telephone", "").matches("1\\d{10}")) {
            return ApiResponse.fail(1, "手机号码有误");
        }
        if (!seed.get("smsCode").getAsString().equals(req.param("code", ""))) {
            return ApiResponse.fail(1, "验证码错误");
        }
        users.getOrDefault(req.param("platUserId", ""), user(req)).addProperty("phone", req.param("telephone"));
        return ApiResponse.okMsg("手机号已更换");
    }
}
