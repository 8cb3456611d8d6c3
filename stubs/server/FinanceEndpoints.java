// Stand-in for the shop's instalment-credit and payment servers (installment.example,
// installment-api.example, loan.example, installment.shop.example, baitiao.shop.example credit
// audit, member.example pay password, the m.shop.example payment counter and the m.mall.example
// UnionPay and Alipay orders).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Seeded from server/finance.json: each user's credit limit, instalment bills and bank cards, the
 * banks a card can be bound from, and the orders the payment counter knows. The user is the one
 * named by the ch999MemberID parameter (the signed-in seed user when a request names none).
 * Repaying bills marks them paid, which lowers what is left to pay and frees credit; bound cards,
 * identity checks and the pay password are kept per user. A white-bill payment turns part of an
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
    private final Map<String, String> payPasswords = new HashMap<>();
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
        r.get(MOBILE, "/app/3_0/UserHandler.ashx?act=ValidtPayPwd", this::checkPayPassword);
        r.get(StartEndpoints.SHOP, "/web/api/order/paymentMethod/v4", this::paymentMethods);
        r.post(StartEndpoints.SHOP, "/web/api/order/recordUserPayment/v1", req -> ApiResponse.ok(true));
        r.get(StartEndpoints.MALL, "/web/api/pay/unifyPay/v1", this::unifyPayOrder);
        r.get(StartEndpoints.MALL, "/web/api/pay/alipay/v1", this::alipayOrder);
        r.get(SHOP_INSTALMENT, "/api/installment/installmentOrder/getInstallmentPriceList", this::priceList);
        r.get(SHOP_INSTALMENT, "/api/installment/installmentOrder/getBaitiaoPayInfo", this::baitiaoPayInfo);
        r.post(SHOP_INSTALMENT, "/api/installment/installmentOrder/needAllinCheck", req -> ApiResponse.ok(needAllinCheck(req)));
        r.post(SHOP_INSTALMENT, "/api/installment/installmentOrder/payInstallment", this::payInstallment);
        r.get(StartEndpoints.SHOP, "/app/3_0/UserHandler.ashx?act=ValidtPayPwd", this::checkPayPassword);
        // the user centre's white-bill entry: a pay password first, then the credit audit (14: granted)
        r.get(StartEndpoints.SHOP, "/web/api/order/checkHavePayPwd/v1", req -> ApiResponse.ok(payPasswords.containsKey(userId(req))));
        r.get(BAITIAO, "/api/creditAuditApi/detail", this::creditAudit);
    }

    private String userId(ApiRequest req) {
        String id = req.param("ch999MemberID", "");
        return users.containsKey(id) ? id : seed.get("defaultUser").getAsString();
    }

    private JsonObject user(ApiRequest req) {
        return users.get(userId(req));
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

    /** The credit home: limit, what is free of it, and the bills of this and next month. */
    private ApiResponse indexData(ApiRequest req) {
        JsonObject user = user(req);
        List<JsonObject> unpaid = unpaidBills(user);
        double credit = user.get("creditAmount").getAsDouble();
        int current = currentMonth(user);
        JsonObject data = new JsonObject();
        data.addProperty("name", user.get("name").getAsString());
        data.addProperty("phone", user.get("phone").getAsString());
        data.addProperty("creditAmount", money(credit));
        data.addProperty("usableAmount", money(credit - sum(unpaid)));
        data.addProperty("ownPaymentPer", user.get("ownPaymentPer").getAsString());
        data.addProperty("latelyMonth", current < 0 ? "" : String.valueOf(current % 12 + 1));
        data.addProperty("latelyMonthWaitPay", money(current < 0 ? 0 : sum(billsOfMonth(user, current))));
        data.addProperty("latelyNextMonth", current < 0 ? "" : String.valueOf((current + 1) % 12 + 1));
        data.addProperty("latelyNextMonthWaitPay", money(current < 0 ? 0 : sum(billsOfMonth(user, current + 1))));
        data.addProperty("allWaitPay", money(sum(unpaid)));
        data.addProperty("allinBindFlag", !user.getAsJsonArray("cards").isEmpty());
        data.addProperty("allinButtonFlag", false);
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
        for (JsonElement e : user(req).getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (!repaid || bill.get("payed").getAsBoolean()) {
                years.computeIfAbsent(bill.get("year").getAsInt(), y -> new LinkedHashMap<>())
                        .merge(bill.get("month").getAsInt(), bill.get("amount").getAsDouble(), Double::sum);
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

    private static JsonObject certificationItem(String name, boolean done, boolean space) {
        JsonObject item = new JsonObject();
        item.addProperty("icon", "");
        item.addProperty("name", name);
        item.addProperty("text", done ? "已完成" : "未完成");
        item.addProperty("url", "");
        item.addProperty("date", "");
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
        boolean identity = user.has("idCard") || checks.containsKey(userId(req));
        JsonObject data = new JsonObject();
        data.addProperty("totalQuota", money(user.get("creditAmount").getAsDouble()));
        data.addProperty("nextDate", "2027-01-01");
        JsonArray items = new JsonArray();
        items.add(certificationItem("身份信息", identity, false));
        items.add(certificationItem("履约记录", true, false));
        items.add(certificationItem("信用特权", true, true));
        items.add(certificationItem("学历认证", false, false));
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

    /** The old pay password check: status 1 when payPwd is the user's ("userid") pay password. */
    private ApiResponse checkPayPassword(ApiRequest req) {
        String id = users.containsKey(req.param("userid", "")) ? req.param("userid") : seed.get("defaultUser").getAsString();
        String pwd = payPasswords.get(id);
        if (pwd == null) {
            return ApiResponse.stats(0, "请先设置支付密码", null).with("status", 0);
        }
        boolean right = pwd.equals(req.param("payPwd", ""));
        return ApiResponse.stats(right ? 1 : 0, right ? "" : "支付密码错误", null).with("status", right ? 1 : 0);
    }

    /** A seeded order, or one the user committed (ServerState.orders()), which the white bill may pay. */
    private JsonObject order(String orderNo) {
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject made = state.orders().get(orderNo);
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
        JsonObject pending = pendingPays.get(id);
        JsonObject order = order(id);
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
        if (pendingPays.get(id) == null && order(id) == null) {
            return ApiResponse.fail(1, "订单不存在").with("stats", 1);
        }
        // This endpoint's own answer also carries "stats" 0 for success.
        return ApiResponse.ok("{\"sub_id\":\"" + id + "\",\"price\":\"" + req.param("price", "") + "\"}").with("stats", 0);
    }

    /** The Alipay order of a known order or waiting repayment: what the SDK is given, in "msg". */
    private ApiResponse alipayOrder(ApiRequest req) {
        String id = req.param("sub_id", "");
        if (pendingPays.get(id) == null && order(id) == null) {
            return ApiResponse.fail(1, "订单不存在");
        }
        String order = "out_trade_no=" + id + "&total_amount=" + req.param("price", "") + "&subject=订单" + id;
        return ApiResponse.ok(order).with("msg", order);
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
        JsonObject order = order(req.param("platOrderId", ""));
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
}
