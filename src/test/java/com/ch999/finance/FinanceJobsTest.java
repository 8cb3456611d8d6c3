package com.ch999.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.View.MainActivity;

import com.ch999.baseres.BaseAppliction;
import com.ch999.finance.activity.BankCardInfoActivity;
import com.ch999.finance.activity.PayPasswordActivity;
import com.ch999.finance.activity.VerifyInitialInfoActivity;
import com.ch999.finance.view.BankCardVerfiyFragment;
import com.ch999.finance.view.CreditManageActivity;
import com.ch999.finance.view.CreditPrivilegesActivity;
import com.ch999.finance.view.CurrentBillActivity;
import com.ch999.finance.view.PaymentRecordActivity;
import com.ch999.finance.view.RefundResultActivity;
import com.ch999.finance.view.StageHomeActivity;
import com.ch999.payment.PayMentActivity;
import com.ch999.payment.WhiteBillPaymentActivity;
import com.ch999.util.BaseData;
import com.gardevex.mylib.Routers.MDRouters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import server.ApiServer;

/**
 * The jobs of the instalment credit and payment parts, from the routes the app opens them by,
 * against the stand-in API server, signed in as seed user 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        Realm realm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
        realm.executeTransaction(r -> {
            r.deleteAll();
            BaseData data = new BaseData();
            data.setUserId("1001");
            data.setSignTicket("ticket-1001");
            data.setAuthorization("seed-token-1001");
            data.setUserMobile("13800000000");
            r.copyToRealm(data);
        });
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // signed out again, so later tests start as a guest
        Realm.getInstance(BaseAppliction.getRealmConfigurationInstance()).executeTransaction(Realm::deleteAll);
        System.clearProperty("shop.api.server");
        server.close();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private <T extends Activity> T route(Class<T> type, String name, Bundle extras) {
        new MDRouters.Builder().bind(extras).build(name).create(app).go();
        return open(type, shadowOf(app).getNextStartedActivity());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void stageHomeOpensFromTheUserCentreAndShowsCreditAndBills() throws Exception {
        MainActivity main = route(MainActivity.class, "main?index=4", new Bundle());
        GridView account = main.findViewById(com.ch999.user.R.id.mgv_my_account);
        waitFor(() -> account.getAdapter() != null && account.getAdapter().getCount() == 4);
        // the white-bill entry: the pay password is set and the credit granted
        account.performItemClick(null, 3, 3);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        StageHomeActivity home = open(StageHomeActivity.class, shadowOf(app).getNextStartedActivity());
        waitFor(() -> !text(home, R.id.usable_amount).isEmpty());
        // 10000 of credit, 1300 of it used by the three unpaid bills
        assertEquals("8700.00", text(home, R.id.usable_amount));
        assertTrue(text(home, R.id.total_amount).startsWith("总额度：10000.00"));
        RecyclerView list = laidOut(home.findViewById(R.id.operation_list));
        View current = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("12月待还", ((TextView) current.findViewById(R.id.title)).getText().toString());
        assertEquals("800.00", ((TextView) current.findViewById(R.id.detail)).getText().toString());
    }

    @Test
    public void currentBillIsRepaidByUnionPayAndAnswersUnpaid() throws Exception {
        StageHomeActivity home = route(StageHomeActivity.class, "stageHome", new Bundle());
        waitFor(() -> !text(home, R.id.usable_amount).isEmpty());
        laidOut(home.findViewById(R.id.operation_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        CurrentBillActivity bill = open(CurrentBillActivity.class, shadowOf(app).getNextStartedActivity());
        waitFor(() -> !text(bill, R.id.amount).isEmpty());
        assertEquals("800.00", text(bill, R.id.amount));
        assertEquals(2, ((RecyclerView) bill.findViewById(R.id.list)).getAdapter().getItemCount());

        // the repayment screen: the other pay way registers the repayment and opens the counter
        bill.findViewById(R.id.tv_refund).performClick();
        Activity repay = open(com.ch999.finance.view.InitiativePaymentActivity.class, shadowOf(bill).getNextStartedActivity());
        waitFor(() -> text(repay, R.id.tvAmount).startsWith("¥"));
        assertEquals("¥800.00", text(repay, R.id.tvAmount));
        ((android.widget.RadioButton) repay.findViewById(R.id.rb_payway_other)).setChecked(true);
        repay.findViewById(R.id.tvRefund).performClick();
        waitFor(() -> shadowOf(repay).peekNextStartedActivity() != null);
        PayMentActivity counter = open(PayMentActivity.class, shadowOf(repay).getNextStartedActivity());
        LinearLayout ways = counter.findViewById(com.ch999.payment.R.id.ll_pay_ways);
        waitFor(() -> ways.getChildCount() > 0);
        assertEquals("¥800.00", text(counter, com.ch999.payment.R.id.tv_pay_amount));
        clickWay(ways, "银联支付");
        TextView result = counter.findViewById(com.ch999.payment.R.id.tv_pay_result);
        waitFor(() -> result.getText().length() > 0);
        assertTrue(result.getText().toString().startsWith("未支付"));
    }

    @Test
    public void bankCardIsBoundWithItsSmsCodeAndEmptyFieldsAreRefused() throws Exception {
        StageHomeActivity home = route(StageHomeActivity.class, "stageHome", new Bundle());
        waitFor(() -> !text(home, R.id.usable_amount).isEmpty());
        laidOut(home.findViewById(R.id.operation_list)).findViewHolderForAdapterPosition(5).itemView.performClick();
        BankCardInfoActivity cards = open(BankCardInfoActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView list = cards.findViewById(R.id.rv_bankcard);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        cards.findViewById(R.id.ll_bandCard).performClick();
        RecyclerView banks = findWhenShown(cards, R.id.rv_bvBank);
        waitFor(() -> banks.getAdapter().getItemCount() == 3);
        // nothing picked or typed: refused on the screen, nothing is sent
        cards.findViewById(R.id.bt_bvSubmit).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(1, bankCardCount());

        laidOut(banks);
        ((BankCardVerfiyFragment) cards.getSupportFragmentManager().findFragmentByTag("tag")).selectBank(1);
        ((EditText) cards.findViewById(R.id.et_bvCardNo)).setText("6222020000005678");
        ((EditText) cards.findViewById(R.id.et_bvPhone)).setText("13800000000");
        cards.findViewById(R.id.bt_bvSend).performClick();
        ((EditText) cards.findViewById(R.id.et_bvCode)).setText("246810");
        cards.findViewById(R.id.bt_bvSubmit).performClick();
        waitFor(() -> bankCardCount() == 2);
        RecyclerView reloaded = findWhenShown(cards, R.id.rv_bankcard);
        waitFor(() -> reloaded.getAdapter() != null && reloaded.getAdapter().getItemCount() == 2);
        View added = laidOut(reloaded).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("工商银行", ((TextView) added.findViewById(R.id.tv_bankname)).getText().toString());
    }

    /** The user's cards as the stand-in server keeps them. */
    private int bankCardCount() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl()
                + "/api/installmentUserBank/userBank/list?ch999MemberID=1001").openConnection();
        c.setRequestProperty("X-Original-Host", "installment-api.example");
        try (java.io.InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data").size();
        }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static <T extends View> T findWhenShown(Activity screen, int id) throws InterruptedException {
        waitFor(() -> screen.findViewById(id) != null && screen.findViewById(id).isShown());
        return screen.findViewById(id);
    }

    @Test
    public void payPasswordIsSetWithTheSmsCode() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("flag", 0);
        PayPasswordActivity screen = route(PayPasswordActivity.class, "payPassword", extras);
        assertEquals("设置前身份验证：138***0000", text(screen, R.id.tv_phone));
        screen.findViewById(R.id.tv_getcode).performClick();
        waitFor(() -> text(screen, R.id.tv_getcode).endsWith("S"));
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText("135790");
        // a wrong code is refused and the screen stays
        ((EditText) screen.findViewById(R.id.et_code)).setText("111111");
        screen.findViewById(R.id.btn_save).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!screen.isFinishing());
        ((EditText) screen.findViewById(R.id.et_code)).setText("246810");
        screen.findViewById(R.id.btn_save).performClick();
        waitFor(screen::isFinishing);
    }

    @Test
    public void whiteBillPaysPartOfTheOrderAndTheRestAnswersUnpaid() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("orderNo", "90001");
        extras.putInt("type", 1);
        PayMentActivity counter = route(PayMentActivity.class, "payment", extras);
        LinearLayout ways = counter.findViewById(com.ch999.payment.R.id.ll_pay_ways);
        waitFor(() -> ways.getChildCount() > 0);
        assertEquals("¥2999.00", text(counter, com.ch999.payment.R.id.tv_pay_amount));
        clickWay(ways, "白条分期");
        Intent opened = shadowOf(counter).getNextStartedActivity();
        Activity whiteBill = open(WhiteBillPaymentActivity.class, opened);
        TextView waitPay = whiteBill.findViewById(com.ch999.payment.R.id.wait_pay);
        // 8700 of free credit covers the whole order
        waitFor(() -> "剩余需支付：¥0.00".equals(waitPay.getText().toString()));

        // 1999 of it by instalments: the deal is asked again once typing has settled
        whiteBill.findViewById(com.ch999.payment.R.id.ivEdit).performClick();
        ((EditText) whiteBill.findViewById(com.ch999.payment.R.id.white_bill_total)).setText("1999");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        waitFor(() -> "剩余需支付：¥1000.00".equals(waitPay.getText().toString()));
        whiteBill.findViewById(com.ch999.payment.R.id.commit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(com.ch999.jiujibase.R.id.et_password)).setText("123456");
        waitFor(whiteBill::isFinishing);

        // back at the counter the rest is to pay, and UnionPay answers unpaid
        shadowOf(counter).receiveResult(opened, Activity.RESULT_OK, null);
        waitFor(() -> "¥1000.00".equals(text(counter, com.ch999.payment.R.id.tv_pay_amount)));
        clickWay(ways, "银联支付");
        TextView result = counter.findViewById(com.ch999.payment.R.id.tv_pay_result);
        waitFor(() -> result.getText().length() > 0);
        assertTrue(result.getText().toString().startsWith("未支付"));
    }

    @Test
    public void phoneAndIdentityChecksAreSentAndAnEmptyFieldIsRefused() throws Exception {
        VerifyInitialInfoActivity screen = route(VerifyInitialInfoActivity.class, "verifyInitialInfo", new Bundle());
        EditText phone = findWhenShown(screen, R.id.et_pvPhone);
        phone.setText("13800000000");
        screen.findViewById(R.id.bt_pvSend).performClick();
        ((EditText) screen.findViewById(R.id.et_pvPhoneCode)).setText("246810");
        screen.findViewById(R.id.bt_pvNext).performClick();
        EditText name = findWhenShown(screen, R.id.et_ivName);

        // the e-mail and the contact are still empty: refused on the screen
        name.setText("示例用户");
        ((EditText) screen.findViewById(R.id.et_ivIdCard)).setText("110101199001011234");
        screen.findViewById(R.id.bt_ivNext).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(screen.findViewById(R.id.et_ivName).isShown());

        ((EditText) screen.findViewById(R.id.et_ivEmail)).setText("user@qq.example");
        ((EditText) screen.findViewById(R.id.et_ivContactName)).setText("联系人");
        ((EditText) screen.findViewById(R.id.et_ivContactPhone)).setText("13900000000");
        screen.findViewById(R.id.bt_ivNext).performClick();
        TextView result = findWhenShown(screen, R.id.tv_resultTips);
        assertEquals("身份信息已提交", result.getText().toString());
    }

    @Test
    public void repaymentRecordsShowTheRepaidMonths() throws Exception {
        StageHomeActivity home = route(StageHomeActivity.class, "stageHome", new Bundle());
        waitFor(() -> !text(home, R.id.usable_amount).isEmpty());
        laidOut(home.findViewById(R.id.operation_list)).findViewHolderForAdapterPosition(4).itemView.performClick();
        Activity records = open(PaymentRecordActivity.class, shadowOf(home).getNextStartedActivity());
        androidx.viewpager.widget.ViewPager pager = records.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        RecyclerView years = laidOut((RecyclerView) pager.getChildAt(0).findViewById(R.id.list));
        View year = years.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2026年", ((TextView) year.findViewById(R.id.title)).getText().toString());
        View month = laidOut((RecyclerView) year.findViewById(R.id.list)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("11月", ((TextView) month.findViewById(R.id.month)).getText().toString());
        assertEquals("500.00", ((TextView) month.findViewById(R.id.amount)).getText().toString());
    }

    @Test
    public void repaymentByCardWithThePayPasswordLowersTheBill() throws Exception {
        StageHomeActivity home = route(StageHomeActivity.class, "stageHome", new Bundle());
        waitFor(() -> !text(home, R.id.usable_amount).isEmpty());
        laidOut(home.findViewById(R.id.operation_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        CurrentBillActivity bill = open(CurrentBillActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> bill.findViewById(R.id.tv_refund).isShown());
        bill.findViewById(R.id.tv_refund).performClick();
        Activity repay = open(com.ch999.finance.view.InitiativePaymentActivity.class, shadowOf(bill).getNextStartedActivity());
        // the user has a card, so repaying by card is checked
        waitFor(() -> ((android.widget.RadioButton) repay.findViewById(R.id.rb_payway_bankcard)).isChecked());
        repay.findViewById(R.id.tvRefund).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(com.ch999.jiujibase.R.id.et_password)).setText("123456");
        waitFor(() -> shadowOf(repay).peekNextStartedActivity() != null);
        Intent result = shadowOf(repay).getNextStartedActivity();
        assertEquals(RefundResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("flag", 0));

        // December's two bills are paid: 800 of credit is free again and January's bill is next
        StageHomeActivity after = route(StageHomeActivity.class, "stageHome", new Bundle());
        waitFor(() -> !text(after, R.id.usable_amount).isEmpty());
        assertEquals("9500.00", text(after, R.id.usable_amount));
        View current = laidOut(after.findViewById(R.id.operation_list)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1月待还", ((TextView) current.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void creditManagementShowsTheLimitAndOpensThePrivileges() throws Exception {
        StageHomeActivity home = route(StageHomeActivity.class, "stageHome", new Bundle());
        waitFor(() -> !text(home, R.id.usable_amount).isEmpty());
        laidOut(home.findViewById(R.id.operation_list)).findViewHolderForAdapterPosition(6).itemView.performClick();
        Activity credit = open(CreditManageActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> !text(credit, R.id.tv_amount).isEmpty());
        assertEquals("10000.00", text(credit, R.id.tv_amount));
        RecyclerView steps = laidOut(credit.findViewById(R.id.action_list));
        View privileges = steps.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("信用特权", ((TextView) privileges.findViewById(R.id.tv_title)).getText().toString());
        privileges.performClick();
        Activity list = open(CreditPrivilegesActivity.class, shadowOf(credit).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.credit_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        View first = laidOut(rows).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("免息分期", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
    }

    private static void clickWay(LinearLayout ways, String name) {
        for (int i = 0; i < ways.getChildCount(); i++) {
            TextView way = (TextView) ways.getChildAt(i);
            if (way.getText().toString().startsWith(name)) {
                way.performClick();
                return;
            }
        }
        throw new AssertionError("no pay way " + name);
    }
}
