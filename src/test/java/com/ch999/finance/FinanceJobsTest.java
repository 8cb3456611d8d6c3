/*
 * Drives the instalment credit, repayment and payment screens end to end under Robolectric, signed
 * in as a seed user written into the app's Realm store, against a local ApiServer started per
 * test. Each test opens a first screen by router name or from the user centre, then taps and types
 * as a user would. Every screen it reaches comes through next() and open(), which record the
 * activity's controller so stop() can tear them down newest first. waitFor advances the main
 * looper in small steps while real time also passes, so both posted UI work and answers arriving
 * off the main thread get a chance to land before the checks run.
 */
package com.ch999.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.OnScreen;
import ch999.app.UI.View.MainActivity;

import com.ch999.baseres.BaseAppliction;
import com.ch999.finance.activity.AllinCheckActivity;
import com.ch999.finance.activity.BankCardInfoActivity;
import com.ch999.finance.activity.ChangeMobileActivity;
import com.ch999.finance.activity.ChsiOrGjjInfoActivity;
import com.ch999.finance.activity.PayPasswordActivity;
import com.ch999.finance.activity.PersonalInfoActivity;
import com.ch999.finance.activity.VerifyInitialInfoActivity;
import com.ch999.finance.view.CapitalDetailActivity;
import com.ch999.finance.view.CapitalManageActivity;
import com.ch999.user.UserServerRule;
import com.ch999.finance.view.ConsumePaymentActivity;
import com.ch999.finance.view.CreditManageActivity;
import com.ch999.finance.view.CreditPrivilegesActivity;
import com.ch999.finance.view.CurrentBillActivity;
import com.ch999.finance.view.InitiativePaymentActivity;
import com.ch999.finance.view.PaymentDetailActivity;
import com.ch999.finance.view.PaymentRecordActivity;
import com.ch999.finance.view.QRCodeFragment;
import com.ch999.finance.view.RefundResultActivity;
import com.ch999.finance.view.RepaymentDetailActivity;
import com.ch999.finance.view.RepaymentSubsidiaryActivity;
import com.ch999.finance.view.StageHomeActivity;
import com.ch999.finance.view.WhiteBillActivity;
import com.ch999.payment.PayMentActivity;
import com.ch999.payment.WhiteBillPaymentActivity;
import com.ch999.util.BaseData;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import server.ApiServer;

/**
 * The jobs of the instalment credit and payment parts, from the screens and routes the app opens
 * them by, tapping and typing what a user sees, against the stand-in API server, signed in as
 * seed user 1001.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class FinanceJobsTest {
    /**
     * The Robolectric application, whose shadow records every activity the app starts; next() and
     * the tests read those start intents from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of the activities built in this test, in the order they were built; stop()
     * destroys them last first, and returnTo() finds a screen's controller here, so a screen built
     * without adding it to this list is neither torn down nor found.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * A fresh server for each test, started in signIn() and closed in stop().
     */
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the server take any free port, so baseUrl() carries the real one, and the
        // property must be set before any screen sends a request.
        server = ApiServer.start(0);
        System.setProperty("shop.api.server", server.baseUrl());
        // Member 1001 is the account whose credit, bills and cards the figures asserted below
        // belong to.
        signInAs("1001", "13800000000");
    }

    /**
     * Leaves exactly one BaseData row in Realm, so whoever was signed in before is gone; tests
     * call it again mid-test to switch account. Ticket and token follow from the id, e.g. "1002"
     * gives "seed-token-1002".
     */
    private static void signInAs(String userId, String mobile) {
        Realm realm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
        realm.executeTransaction(r -> {
            // Without clearing first, the previous user's row would stay beside the new one.
            r.deleteAll();
            BaseData data = new BaseData();
            data.setUUID("test-device");
            data.setUserId(userId);
            data.setSignTicket("ticket-" + userId);
            data.setAuthorization("seed-token-" + userId);
            data.setUserMobile(mobile);
            // The row is built outside Realm and copied in inside the transaction, so the stored
            // copy is what the app reads.
            r.copyToRealm(data);
        });
    }

    /**
     * Dialogs are dismissed first, while the screens they belong to still exist; the controllers
     * then run pause, stop and destroy newest first, so a screen goes before the one that opened
     * it.
     */
    @After
    public void stop() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        // signed out again, so later tests start as a guest
        Realm.getInstance(BaseAppliction.getRealmConfigurationInstance()).executeTransaction(Realm::deleteAll);
        // The property and the server belong to this test only; the next test's signIn() sets a
        // new address for its own server.
        System.clearProperty("shop.api.server");
        server.close();
    }

    /**
     * Checks the condition up to 500 times; on each miss it moves the main looper 10 ms ahead on
     * its clock and sleeps 10 ms of real time for work off the main thread. A final idle() runs
     * whatever is already due, so a condition that never holds fails with "timed out" after about
     * 500 × 10 ms = 5 s of each clock.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The class name check catches a tap that opened some other screen than the test expects.
     * setup() takes the activity through create, start and resume, and the 100 ms of looper time
     * after it lets posted first-load work run; the controller is kept for teardown.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller.get();
    }

    /** The screen the last tap started. */
    private <T extends Activity> T next(Class<T> type) throws InterruptedException {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return open(type, shadowOf(app).getNextStartedActivity());
    }

    private <T extends Activity> T route(Class<T> type, String name, Bundle extras) throws InterruptedException {
        // The name may carry a query, as "main?index=4" does, and the extras go along with it; the
        // activity the router starts is then read back by next() like any tapped screen.
        new MDRouters.Builder().bind(extras).build(name).create(app).go();
        return next(type);
    }

    /**
     * Both overloads cast the found view, so an id that is missing or not a TextView fails here
     * with an exception rather than an assertion.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row at the position, once the list shows it (scrolled to it, as a user scrolls). */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // A row exists only once the adapter has more items than its position, and a row scrolled
        // off screen has no view holder, so the list is scrolled before waiting for the holder.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at the position as the list shows it now, or null. */
    private static View rowNow(RecyclerView list, int position) {
        // Neither waits nor scrolls, so it can be used inside a waitFor condition while the list
        // rebinds its rows.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static <T extends View> T findWhenShown(Activity screen, int id) throws InterruptedException {
        // isShown() requires the view and every parent to be visible, so a field in a hidden step
        // of a multi-step screen does not count.
        waitFor(() -> screen.findViewById(id) != null && screen.findViewById(id).isShown());
        return screen.findViewById(id);
    }

    /**
     * The usable amount stays empty until the credit answer arrives, so waiting on it means the
     * home data has loaded.
     */
    private StageHomeActivity home() throws InterruptedException {
        StageHomeActivity home = route(StageHomeActivity.class, "stageHome", new Bundle());
        waitFor(() -> !text(home, R.id.usable_amount).isEmpty());
        return home;
    }

    /** Taps the home screen's row with that title. */
    private static void tapHomeRow(StageHomeActivity home, String title) throws InterruptedException {
        // Rows are scrolled into view one by one in order and the first title that matches is
        // tapped; the item count is read again on each pass.
        RecyclerView list = home.findViewById(R.id.operation_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, R.id.title).equals(title)) {
                OnScreen.tap(row);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The showing dialog (a message, or a choice) last opened. */
    private static Dialog shownDialog() throws InterruptedException {
        // Only the latest dialog is considered, and only once it is showing; an older dialog still
        // on screen is not returned.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Looks through every shown dialog rather than the latest, since a loading dialog may be shown
     * over or after the area list; the one holding the rv list is taken as the picker, otherwise
     * null.
     */
    private static Dialog areaPicker() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(com.ch999.jiujibase.R.id.rv) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The words of the showing message: a dialog's text, or a short message's only words. */
    private static String shownMessage() throws InterruptedException {
        // Also waits for the words, since a dialog can be showing before its text is found.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && words(ShadowDialog.getLatestDialog()) != null);
        return words(ShadowDialog.getLatestDialog());
    }

    /**
     * A dialog with a tip_info view gives that text; any other gives the first text view found in
     * its window.
     */
    private static String words(Dialog dialog) {
        TextView tip = dialog.findViewById(com.ch999.jiujibase.R.id.tip_info);
        return tip != null ? tip.getText().toString() : firstText(dialog.getWindow().getDecorView());
    }

    /**
     * Depth first: a group's earlier children are searched fully before later ones, and the first
     * TextView wins even if its text is empty; null when the tree has no TextView at all.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Closes the showing message: with its button, or a short message by waiting until it goes. */
    private static void confirmDialog() throws InterruptedException {
        Dialog dialog = shownDialog();
        View ok = dialog.findViewById(com.ch999.jiujibase.R.id.btn_ok);
        if (ok != null) {
            OnScreen.tap(ok);
        } else {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        }
        waitFor(() -> !dialog.isShowing());
    }

    /** Comes back to a screen that opened another: it is restarted and resumed. */
    private void returnTo(Activity screen) {
        // Runs the lifecycle a screen goes through when the user comes back to it, so whatever the
        // screen does on restart or resume runs; a screen not in the list is left as it is.
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.pause().stop().restart().resume();
            }
        }
    }

    /** An answer of the stand-in server to member 1001, read as the app reads it. */
    private JsonObject ask(String host, String pathAndQuery) {
        // Goes straight to the local server over HttpURLConnection, outside the app's own HTTP
        // client; the service host travels in a header since the request itself goes to the
        // server's address. The token is always member 1001's, whoever is signed in, and an
        // IOException is rethrown unchecked so the call can sit inside a waitFor condition.
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + pathAndQuery).openConnection();
            c.setRequestProperty("X-Original-Host", host);
            c.setRequestProperty("Authorization", "seed-token-1001");
            try (java.io.InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The user's cards as the stand-in server keeps them. */
    private int bankCardCount() {
        // Reads the server's own record, so a check on it shows what was really sent and kept, not
        // just what the list displays.
        return ask("installment-api.example", "/api/installmentUserBank/userBank/list").getAsJsonArray("data").size();
    }

    @Test
    public void stageHomeOpensFromTheUserCentreAndShowsCreditAndBills() throws Exception {
        // The route's index picks the main screen's tab that holds the account grid.
        MainActivity main = route(MainActivity.class, "main?index=4", new Bundle());
        GridView account = main.findViewById(com.ch999.user.R.id.mgv_my_account);
        // Both the adapter's count and the laid-out children are awaited, because getChildAt()
        // needs the cell views themselves.
        waitFor(() -> account.getAdapter() != null && account.getAdapter().getCount() == 4 && account.getChildCount() == 4);
        UserServerRule.closeUpgradeDialog();
        // the white-bill entry: the pay password is set and the credit granted
        View entry = account.getChildAt(3);
        OnScreen.assertUsable(entry);
        // Position and id 3 make the grid's click listener see a tap on its fourth cell.
        account.performItemClick(entry, 3, 3);
        StageHomeActivity home = next(StageHomeActivity.class);
        waitFor(() -> !text(home, R.id.usable_amount).isEmpty());
        // 10000 of credit, 1300 of it used by the three unpaid bills
        assertEquals("8700.00", text(home, R.id.usable_amount));
        // Only the start is checked, so any text after the total is allowed.
        assertTrue(text(home, R.id.total_amount).startsWith("总额度：10000.00"));
        View current = row(home.findViewById(R.id.operation_list), 0);
        assertEquals("12月待还", text(current, R.id.title));
        assertEquals("800.00", text(current, R.id.detail));
    }

    /** A new account (a number's first SMS login) has none of member 1001's pay password or credit. */
    @Test
    public void newAccountIsAskedToSetItsPayPasswordAndHasNoCredit() throws Exception {
        // From here the screens act as the account this SMS login created, not member 1001.
        UserServerRule.logInBySms("13912345678");
        MainActivity main = route(MainActivity.class, "main?index=4", new Bundle());
        GridView account = main.findViewById(com.ch999.user.R.id.mgv_my_account);
        waitFor(() -> account.getAdapter() != null && account.getAdapter().getCount() == 4 && account.getChildCount() == 4);
        OnScreen.assertUsable(account.getChildAt(3));
        account.performItemClick(account.getChildAt(3), 3, 3);
        PayPasswordActivity set = next(PayPasswordActivity.class);
        assertNotNull(UserServerRule.find(set.getWindow().getDecorView(), "设置支付密码"));
        // The number is shown with its middle hidden: 13912345678 keeps its first three and last
        // four digits.
        assertEquals("设置前身份验证：139***5678", text(set, R.id.tv_phone));
        // home() opens the home screen afterwards as the same new account.
        assertEquals("0.00", text(home(), R.id.usable_amount));
    }

    /** An account with no bills (a new one) sees this month's and next month's bills named, with nothing to pay. */
    @Test
    public void newAccountsHomeNamesThisMonthAndTheNext() throws Exception {
        UserServerRule.logInBySms("13912345678");
        RecyclerView list = home().findViewById(R.id.operation_list);
        // The expected titles follow the real current month; in December, for example, row 1 reads
        // "1月待还" because plusMonths(1) rolls into the next year.
        LocalDate today = LocalDate.now();
        assertEquals(today.getMonthValue() + "月待还", text(row(list, 0), R.id.title));
        assertEquals("0.00", text(row(list, 0), R.id.detail));
        assertEquals(today.plusMonths(1).getMonthValue() + "月待还", text(row(list, 1), R.id.title));
    }

    @Test
    public void currentBillIsRepaidByUnionPayAndAnswersUnpaid() throws Exception {
        StageHomeActivity home = home();
        tapHomeRow(home, "12月待还");
        CurrentBillActivity bill = next(CurrentBillActivity.class);
        // The amount is empty until the bill's answer arrives.
        waitFor(() -> !text(bill, R.id.amount).isEmpty());
        assertEquals("800.00", text(bill, R.id.amount));
        // The bill's 800 is split over two items in its list.
        assertEquals(2, ((RecyclerView) bill.findViewById(R.id.list)).getAdapter().getItemCount());

        // the repayment screen: the other pay way registers the repayment and opens the counter
        OnScreen.tap(findWhenShown(bill, R.id.tv_refund));
        Activity repay = next(InitiativePaymentActivity.class);
        // The amount is filled in later, so its currency sign marks that the answer arrived.
        waitFor(() -> text(repay, R.id.tvAmount).startsWith("¥"));
        assertEquals("¥800.00", text(repay, R.id.tvAmount));
        // Choosing the other pay way, not the card, is what leads on to the payment counter.
        OnScreen.tap(findWhenShown(repay, R.id.rb_payway_other));
        OnScreen.tap(repay.findViewById(R.id.tvRefund));
        PayMentActivity counter = next(PayMentActivity.class);
        LinearLayout ways = counter.findViewById(com.ch999.payment.R.id.ll_pay_ways);
        waitFor(() -> ways.getChildCount() > 0);
        assertEquals("¥800.00", text(counter, com.ch999.payment.R.id.tv_pay_amount));
        tapWay(ways, "银联支付");
        TextView result = counter.findViewById(com.ch999.payment.R.id.tv_pay_result);
        waitFor(() -> result.getText().length() > 0);
        // Only the start of the result is checked, so any wording after "未支付" is allowed.
        assertTrue(result.getText().toString().startsWith("未支付"));
    }

    /** Member 1001's counter order is not another account's: 1002 is told there is no such order and offered no way to pay. */
    @Test
    public void anotherAccountDoesNotGetMember1001sCounterOrder() throws Exception {
        // Switched before the counter opens, so order 90001 is asked for under account 1002.
        signInAs("1002", "13900000000");
        Bundle extras = new Bundle();
        extras.putString("orderNo", "90001");
        extras.putInt("type", 1);
        PayMentActivity counter = route(PayMentActivity.class, "payment", extras);
        assertEquals("订单不存在", shownMessage());
        // No child views in the pay ways row means no way to pay was offered.
        assertEquals(0, ((LinearLayout) counter.findViewById(com.ch999.payment.R.id.ll_pay_ways)).getChildCount());
    }

    @Test
    public void bankCardIsBoundWithItsSmsCodeAndEmptyFieldsAreRefused() throws Exception {
        StageHomeActivity home = home();
        tapHomeRow(home, "银行卡");
        BankCardInfoActivity cards = next(BankCardInfoActivity.class);
        RecyclerView list = cards.findViewById(R.id.rv_bankcard);
        // Member 1001 starts with two cards.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        OnScreen.tap(cards.findViewById(R.id.ll_bandCard));
        RecyclerView banks = findWhenShown(cards, R.id.rv_bvBank);
        waitFor(() -> banks.getAdapter().getItemCount() == 3);
        // nothing picked or typed: refused on the screen, nothing is sent
        OnScreen.tap(cards.findViewById(R.id.bt_bvSubmit));
        // The refusal is a dialog, and the server's count staying at 2 shows nothing was sent.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(2, bankCardCount());
        // Closed directly, since only its presence matters here.
        ShadowDialog.getLatestDialog().dismiss();

        // The bank is chosen by its radio button in the second row of the bank list.
        OnScreen.tap(row(banks, 1).findViewById(R.id.rb));
        OnScreen.type(cards.findViewById(R.id.et_bvCardNo), "6222020000005678");
        OnScreen.type(cards.findViewById(R.id.et_bvPhone), "13800000000");
        OnScreen.tap(cards.findViewById(R.id.bt_bvSend));
        // the code is sent, as a message over the form says: the user closes it
        waitFor(() -> "验证码已发送".equals(words(ShadowDialog.getLatestDialog())));
        confirmDialog();
        OnScreen.type(cards.findViewById(R.id.et_bvCode), "246810");
        OnScreen.tap(cards.findViewById(R.id.bt_bvSubmit));
        // The server's count is checked first, then the card list, which is looked up again once
        // shown because the form covered it.
        waitFor(() -> bankCardCount() == 3);
        RecyclerView reloaded = findWhenShown(cards, R.id.rv_bankcard);
        waitFor(() -> reloaded.getAdapter() != null && reloaded.getAdapter().getItemCount() == 3);
        // The new card is the third row, after the two that were there.
        assertEquals("工商银行", text(row(reloaded, 2), R.id.tv_bankname));
    }

    @Test
    public void bankCardsAreMadeTheRepaymentCardAndUnbound() throws Exception {
        StageHomeActivity home = home();
        tapHomeRow(home, "银行卡");
        BankCardInfoActivity cards = next(BankCardInfoActivity.class);
        RecyclerView list = cards.findViewById(R.id.rv_bankcard);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // the repayment card is not offered for a change
        View first = row(list, 0);
        OnScreen.assertUsable(first);
        first.performLongClick();
        assertEquals("该卡为默认账户，不能操作", shownMessage());
        confirmDialog();

        // the other card becomes the repayment card
        View second = row(list, 1);
        OnScreen.assertUsable(second);
        second.performLongClick();
        Dialog choice = shownDialog();
        // The choice dialog names the card by digits its hint contains.
        assertTrue(((TextView) choice.findViewById(R.id.tv_Hint)).getText().toString().contains("9012"));
        OnScreen.tap(choice.findViewById(R.id.tv_sethk));
        confirmDialog();
        // rowNow() in the condition, because the rows are rebound when the mark moves to the
        // second card.
        waitFor(() -> rowNow(list, 1) != null && rowNow(list, 1).findViewById(R.id.iv_default).isShown());
        assertFalse(row(list, 0).findViewById(R.id.iv_default).isShown());

        // and the first card, no longer the repayment card, is unbound
        View old = row(list, 0);
        // Row 0 is the same card as before, now without the mark, so it can be unbound; the server
        // keeps one card and the list shows the remaining bank.
        old.performLongClick();
        OnScreen.tap(shownDialog().findViewById(R.id.tv_jiechubd));
        confirmDialog();
        waitFor(() -> bankCardCount() == 1);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("建设银行", text(row(list, 0), R.id.tv_bankname));
    }

    @Test
    public void payPasswordIsSetWithTheSmsCode() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("flag", 0);
        PayPasswordActivity screen = route(PayPasswordActivity.class, "payPassword", extras);
        assertEquals("设置前身份验证：138***0000", text(screen, R.id.tv_phone));
        OnScreen.tap(screen.findViewById(R.id.tv_getcode));
        // A label ending in "S" is taken as the sign that the code request went through.
        waitFor(() -> text(screen, R.id.tv_getcode).endsWith("S"));
        OnScreen.type(screen.findViewById(R.id.et_new_pwd), "135790");
        // a wrong code is refused and the screen stays
        OnScreen.type(screen.findViewById(R.id.et_code), "111111");
        // The save button is awaited enabled, so the tap only comes once the form accepts it.
        waitFor(() -> screen.findViewById(R.id.btn_save).isEnabled());
        OnScreen.tap(screen.findViewById(R.id.btn_save));
        assertEquals("验证码错误", shownMessage());
        // The screen is still open after the refusal.
        assertFalse(screen.isFinishing());
        confirmDialog();
        OnScreen.type(screen.findViewById(R.id.et_code), "246810");
        OnScreen.tap(screen.findViewById(R.id.btn_save));
        // Success is seen as the screen finishing.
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
        // Order 90001 comes to 2999 in all.
        assertEquals("¥2999.00", text(counter, com.ch999.payment.R.id.tv_pay_amount));
        tapWay(ways, "白条分期");
        // The start intent is peeked and kept, so its result can be delivered to the counter
        // later; next() then takes it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWhiteBill = shadowOf(app).peekNextStartedActivity();
        Activity whiteBill = next(WhiteBillPaymentActivity.class);
        TextView waitPay = whiteBill.findViewById(com.ch999.payment.R.id.wait_pay);
        // 8700 of free credit covers the whole order
        waitFor(() -> "剩余需支付：¥0.00".equals(waitPay.getText().toString()));

        // 1999 of it by instalments: the deal is asked again once typing has settled
        OnScreen.tap(whiteBill.findViewById(com.ch999.payment.R.id.ivEdit));
        OnScreen.type(whiteBill.findViewById(com.ch999.payment.R.id.white_bill_total), "1999");
        // Two seconds of looper time let the typing settle so the amount is asked again; 2999 −
        // 1999 = 1000 remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> "剩余需支付：¥1000.00".equals(waitPay.getText().toString()));
        OnScreen.tap(whiteBill.findViewById(com.ch999.payment.R.id.commit));
        // No button is tapped after the password: typing it into the dialog is enough for the
        // screen to finish.
        OnScreen.type(shownDialog().findViewById(com.ch999.jiujibase.R.id.et_password), "123456");
        waitFor(whiteBill::isFinishing);

        // back at the counter the rest is to pay, and UnionPay answers unpaid
        shadowOf(counter).receiveResult(toWhiteBill, Activity.RESULT_OK, null);
        waitFor(() -> "¥1000.00".equals(text(counter, com.ch999.payment.R.id.tv_pay_amount)));
        tapWay(ways, "银联支付");
        TextView result = counter.findViewById(com.ch999.payment.R.id.tv_pay_result);
        waitFor(() -> result.getText().length() > 0);
        assertTrue(result.getText().toString().startsWith("未支付"));
    }

    @Test
    public void phoneAndIdentityChecksAreSentAndAnEmptyFieldIsRefused() throws Exception {
        VerifyInitialInfoActivity screen = route(VerifyInitialInfoActivity.class, "verifyInitialInfo", new Bundle());
        EditText phone = findWhenShown(screen, R.id.et_pvPhone);
        OnScreen.type(phone, "13800000000");
        OnScreen.tap(screen.findViewById(R.id.bt_pvSend));
        // the code is sent once its loading dialog has gone
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        OnScreen.type(screen.findViewById(R.id.et_pvPhoneCode), "246810");
        OnScreen.tap(screen.findViewById(R.id.bt_pvNext));
        EditText name = findWhenShown(screen, R.id.et_ivName);
        // Every dialog is closed so that the next latest dialog is the refusal of this step.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }

        // the e-mail and the contact are still empty: refused on the screen
        OnScreen.type(name, "示例用户");
        OnScreen.type(screen.findViewById(R.id.et_ivIdCard), "110101199001011234");
        OnScreen.tap(screen.findViewById(R.id.bt_ivNext));
        // A dialog appears and the identity step stays on screen.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(screen.findViewById(R.id.et_ivName).isShown());
        ShadowDialog.getLatestDialog().dismiss();

        OnScreen.type(screen.findViewById(R.id.et_ivEmail), "user@qq.example");
        OnScreen.type(screen.findViewById(R.id.et_ivContactName), "联系人");
        OnScreen.type(screen.findViewById(R.id.et_ivContactPhone), "13900000000");
        OnScreen.tap(screen.findViewById(R.id.bt_ivNext));
        TextView result = findWhenShown(screen, R.id.tv_resultTips);
        // The same screen shows the result view after the identity step.
        assertEquals("身份信息已提交", result.getText().toString());
    }

    /** The phone turned on the identity step (the screen made anew) keeps that step: the phone step is not put back over it. */
    @Test
    public void identityStepStaysWhenThePhoneIsTurned() throws Exception {
        VerifyInitialInfoActivity screen = route(VerifyInitialInfoActivity.class, "verifyInitialInfo", new Bundle());
        OnScreen.type(findWhenShown(screen, R.id.et_pvPhone), "13800000000");
        OnScreen.tap(screen.findViewById(R.id.bt_pvSend));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        OnScreen.type(screen.findViewById(R.id.et_pvPhoneCode), "246810");
        OnScreen.tap(screen.findViewById(R.id.bt_pvNext));
        findWhenShown(screen, R.id.et_ivName);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }

        // The last controller in the list is this verify screen.
        ActivityController<?> controller = opened.get(opened.size() - 1);
        // recreate() makes the activity anew, as a turn of the phone does, and controller.get()
        // then returns the new instance.
        controller.recreate();
        Activity turned = (Activity) controller.get();
        findWhenShown(turned, R.id.et_ivName);
        // The phone field is absent from the new screen's views, not merely hidden.
        assertNull(turned.findViewById(R.id.et_pvPhone));
    }

    @Test
    public void repaymentRecordsOpenTheRepaidMonthAndItsOrders() throws Exception {
        StageHomeActivity home = home();
        tapHomeRow(home, "还款记录");
        Activity records = next(PaymentRecordActivity.class);
        ViewPager pager = records.findViewById(R.id.view_pager);
        // Each page of the pager is a list of years, and each year row holds its own list of
        // months.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        View year = row((RecyclerView) pager.getChildAt(0).findViewById(R.id.list), 0);
        assertEquals("2026年", text(year, R.id.title));
        View month = row((RecyclerView) year.findViewById(R.id.list), 0);
        assertEquals("11月", text(month, R.id.month));
        assertEquals("500.00", text(month, R.id.amount));

        // November: 500 repaid for one order from the repayment card
        OnScreen.tap(month);
        Activity detail = next(RepaymentDetailActivity.class);
        waitFor(() -> !text(detail, R.id.amount).isEmpty());
        assertEquals("500.00", text(detail, R.id.amount));
        assertEquals("已还清", text(detail, R.id.status));
        assertEquals("共1个账单", text(detail, R.id.bill_count));
        assertEquals("招商银行(1234)", text(detail, R.id.bank_num));
        // The detail layout leads on to the orders the repayment covered.
        OnScreen.tap(detail.findViewById(R.id.detail_layout));
        Activity orders = next(RepaymentSubsidiaryActivity.class);
        View order = row(orders.findViewById(R.id.payment_list), 0);
        assertEquals("订单号：88001", text(order, R.id.amount));
        assertEquals("¥500.00", text(order, R.id.left_date));
        assertEquals("还款中1/3", text(order, R.id.payment_detail));
    }

    @Test
    public void consumptionRecordsCountTheMonthsBillsAndOpenTheMonth() throws Exception {
        StageHomeActivity home = home();
        tapHomeRow(home, "还款记录");
        Activity records = next(PaymentRecordActivity.class);
        ViewPager pager = records.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 1);
        com.google.android.material.tabs.TabLayout tabs = records.findViewById(R.id.tab);
        // Tapping the second tab sets the current item at once, but the page itself slides there
        // over time.
        OnScreen.tap(tabs.getTabAt(1).view);
        assertEquals(1, pager.getCurrentItem());
        // the pager slides to the page frame by frame
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }

        // December 2026 billed two instalments: 800 in all
        View year = row((RecyclerView) pager.getChildAt(1).findViewById(R.id.list), 0);
        assertEquals("2026年", text(year, R.id.title));
        View december = row((RecyclerView) year.findViewById(R.id.list), 0);
        assertEquals("12月", text(december, R.id.month));
        assertEquals("800.00", text(december, R.id.amount));
        assertEquals("消费账单：2笔", text(december, R.id.count));
        OnScreen.tap(december);
        Activity month = next(ConsumePaymentActivity.class);
        RecyclerView list = month.findViewById(R.id.payment_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The second order row in the month is the tablet.
        View tablet = row(list, 1);
        assertEquals("商品：示例平板", text(tablet, R.id.product));
        assertEquals("¥300.00", text(tablet, R.id.left_date));

        // a billed order opens its periods
        OnScreen.tap(tablet);
        Activity periods = next(PaymentDetailActivity.class);
        waitFor(() -> !text(periods, R.id.payment_name).isEmpty());
        assertEquals("示例平板", text(periods, R.id.payment_name));
    }

    @Test
    public void whiteBillListsTheInstalmentOrdersAndOpensTheirPeriods() throws Exception {
        StageHomeActivity home = home();
        tapHomeRow(home, "白条账单");
        Activity bills = next(WhiteBillActivity.class);
        ViewPager pager = bills.findViewById(R.id.view_pager);
        // Each page here is itself the list, so the pager's first child is cast straight to
        // RecyclerView.
        waitFor(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)).getAdapter().getItemCount() == 2);
        View phone = row((RecyclerView) pager.getChildAt(0), 0);
        assertEquals("示例手机", text(phone, R.id.name));
        assertEquals("¥1500.00", text(phone, R.id.amount));
        assertEquals("还款中1/3", text(phone, R.id.payment_process));

        OnScreen.tap(phone);
        Activity detail = next(PaymentDetailActivity.class);
        waitFor(() -> !text(detail, R.id.payment_name).isEmpty());
        assertEquals("订单号：88001", text(detail, R.id.payment_id));
        assertEquals("已还500.00元，待还1000.00元", text(detail, R.id.paid_amount));
        RecyclerView periods = detail.findViewById(R.id.payment_list);
        assertEquals(3, periods.getAdapter().getItemCount());
        // The first of the three periods is the one already repaid.
        assertEquals("2026-11-10已还", text(row(periods, 0), R.id.paid_date));
        // it cannot be settled ahead of time
        assertFalse(detail.findViewById(R.id.tv_settle).isShown());
    }

    @Test
    public void capitalAuthorisationListsEachOrdersCreditAndOpensIt() throws Exception {
        StageHomeActivity home = home();
        tapHomeRow(home, "资金授权管理");
        Activity capital = next(CapitalManageActivity.class);
        RecyclerView list = capital.findViewById(R.id.rv_capital);
        // Row 0 holds a month heading, not an order, so the rows mix headings and orders.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("2026年10月", text(row(list, 0), R.id.text));
        View phone = row(list, 1);
        assertEquals("白条分期：示例手机", text(phone, R.id.tv_title));
        assertEquals("¥1500.00", text(phone, R.id.tv_price));

        OnScreen.tap(phone);
        Activity detail = next(CapitalDetailActivity.class);
        waitFor(() -> !text(detail, R.id.tv_order).isEmpty());
        assertEquals("88001", text(detail, R.id.tv_order));
        assertEquals("解冻转支付", text(detail, R.id.tv_opt));
    }

    @Test
    public void creditManagementShowsTheLimitAndOpensThePrivileges() throws Exception {
        StageHomeActivity home = home();
        tapHomeRow(home, "信用管理");
        Activity credit = next(CreditManageActivity.class);
        waitFor(() -> !text(credit, R.id.tv_amount).isEmpty());
        assertEquals("10000.00", text(credit, R.id.tv_amount));
        // The third row of the credit steps is the privileges entry.
        View privileges = row(credit.findViewById(R.id.action_list), 2);
        assertEquals("信用特权", text(privileges, R.id.tv_title));
        OnScreen.tap(privileges);
        Activity list = next(CreditPrivilegesActivity.class);
        RecyclerView rows = list.findViewById(R.id.credit_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("免息分期", text(row(rows, 0), R.id.tv_title));
    }

    @Test
    public void verifiedEducationAndHousingFundShowTheirRecords() throws Exception {
        StageHomeActivity home = home();
        tapHomeRow(home, "信用管理");
        Activity credit = next(CreditManageActivity.class);
        RecyclerView steps = credit.findViewById(R.id.action_list);
        // Five steps are awaited, since rows 3 and 4 are tapped below.
        waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 5);
        OnScreen.tap(row(steps, 3));
        Activity education = next(ChsiOrGjjInfoActivity.class);
        assertEquals("本科 示例大学", text(education, R.id.tv_chsi));
        assertEquals("1101********1234", text(education, R.id.tv_idcard));
        // The education record has no city, so that field is hidden.
        assertFalse(education.findViewById(R.id.tv_city).isShown());

        // The credit screen stays open under the education screen, so its list can be tapped
        // again.
        OnScreen.tap(row(steps, 4));
        // next() takes the start from this second tap, after the first was taken above.
        Activity fund = next(ChsiOrGjjInfoActivity.class);
        assertEquals("昆明市", text(fund, R.id.tv_city));
        assertEquals("13800000000", text(fund, R.id.tv_phone));
    }

    /** The identity step of the credit management opens the user's information. */
    private PersonalInfoActivity personalInfo() throws InterruptedException {
        StageHomeActivity home = home();
        tapHomeRow(home, "信用管理");
        Activity credit = next(CreditManageActivity.class);
        View identity = row(credit.findViewById(R.id.action_list), 0);
        assertEquals("身份信息", text(identity, R.id.tv_title));
        OnScreen.tap(identity);
        PersonalInfoActivity info = next(PersonalInfoActivity.class);
        waitFor(() -> !text(info, R.id.tv_nickname).isEmpty());
        return info;
    }

    @Test
    public void personalInformationOpensFromTheCreditStepAndSavesTheAreaAndAddress() throws Exception {
        PersonalInfoActivity info = personalInfo();
        assertEquals("示例用户", text(info, R.id.tv_nickname));
        assertEquals("1101********1234", text(info, R.id.tv_idcard));
        assertEquals("云南省昆明市五华区", text(info, R.id.tv_area));

        // another county of the city picked from the area list, and the street typed, once the
        // screen has its answers (the area list comes with its own)
        okhttp3.Dispatcher http = OkHttpUtils.getOkHttpClient().dispatcher();
        // Waiting for it to go idle means the screen's own answers cannot land while the area list
        // is loading.
        waitFor(() -> http.runningCallsCount() + http.queuedCallsCount() == 0);
        OnScreen.tap(info.findViewById(R.id.ll_area));
        // the area list's dialog, not a loading dialog shown over or after it
        waitFor(() -> areaPicker() != null);
        RecyclerView areas = areaPicker().findViewById(com.ch999.jiujibase.R.id.rv);
        // Waits for the second row to be shown and bound to "盘龙区" before tapping it.
        waitFor(() -> rowNow(areas, 1) != null && rowNow(areas, 1).isShown()
                && "盘龙区".equals(text(rowNow(areas, 1), com.ch999.jiujibase.R.id.tv_name)));
        OnScreen.tap(rowNow(areas, 1));
        waitFor(() -> "云南省昆明市盘龙区".equals(text(info, R.id.tv_area)));
        OnScreen.type(info.findViewById(R.id.et_address), "新路8号");
        OnScreen.tap(info.findViewById(R.id.tvSave));
        assertEquals("保存成功", shownMessage());
        // The saved information is read back from the server under member 1001, the signed-in user
        // in this test.
        JsonObject saved = ask("installment-api.example", "/api/installment/user/v2/userCreditInfo").getAsJsonObject("data");
        assertEquals("新路8号", saved.get("address").getAsString());
        // The area's id as the server stored it must match what the picked row carried.
        assertEquals("530103", saved.getAsJsonObject("cityId").get("sid").getAsString());
    }

    @Test
    public void personalInformationChangesThePhoneWithItsSmsCode() throws Exception {
        PersonalInfoActivity info = personalInfo();
        assertEquals("13800000000", text(info, R.id.tv_phone));
        OnScreen.tap(info.findViewById(R.id.ll_changemoble));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The intent is kept so the phone screen's result can be delivered to the information
        // screen later.
        Intent toChange = shadowOf(app).peekNextStartedActivity();
        ChangeMobileActivity change = next(ChangeMobileActivity.class);
        OnScreen.type(change.findViewById(R.id.et_mobile), "13700000000");
        OnScreen.tap(change.findViewById(R.id.tv_send));
        assertEquals("验证码已发送", shownMessage());
        confirmDialog();

        // a wrong code is refused and the phone stays
        OnScreen.type(change.findViewById(R.id.et_code), "111111");
        OnScreen.tap(change.findViewById(R.id.tv_change));
        assertEquals("验证码错误", shownMessage());
        confirmDialog();
        assertFalse(change.isFinishing());

        OnScreen.type(change.findViewById(R.id.et_code), "246810");
        OnScreen.tap(change.findViewById(R.id.tv_change));
        assertEquals("手机号已更换", shownMessage());
        confirmDialog();
        waitFor(change::isFinishing);
        // RESULT_OK is delivered as on coming back, and the information screen then shows the new
        // phone.
        shadowOf(info).receiveResult(toChange, Activity.RESULT_OK, null);
        waitFor(() -> "13700000000".equals(text(info, R.id.tv_phone)));
    }

    @Test
    public void cardDeductionIsOpenedWithTheSmsCode() throws Exception {
        // user 1002 has a card whose deduction is not open yet
        signInAs("1002", "13900000000");
        StageHomeActivity home = home();
        tapHomeRow(home, "开通银行卡代扣");
        AllinCheckActivity check = next(AllinCheckActivity.class);
        waitFor(() -> text(check, R.id.desc).contains("+86 13900000000"));
        // The code is sent as soon as the screen opens, and a message says so.
        assertEquals("验证码已发送至13900000000", shownMessage());
        confirmDialog();

        // a wrong code is refused and the screen stays
        OnScreen.type(check.findViewById(R.id.pinView), "111111");
        assertEquals("验证码错误", shownMessage());
        confirmDialog();
        assertFalse(check.isFinishing());

        OnScreen.type(check.findViewById(R.id.pinView), "246810");
        waitFor(check::isFinishing);
        // back on the home screen the deduction is offered no more
        returnTo(home);
        RecyclerView rows = home.findViewById(R.id.operation_list);
        waitFor(() -> rowNow(rows, 0) != null && !"开通银行卡代扣".equals(text(rowNow(rows, 0), R.id.title)));
    }

    @Test
    public void repaymentByCardWithThePayPasswordLowersTheBill() throws Exception {
        StageHomeActivity home = home();
        tapHomeRow(home, "12月待还");
        CurrentBillActivity bill = next(CurrentBillActivity.class);
        OnScreen.tap(findWhenShown(bill, R.id.tv_refund));
        Activity repay = next(InitiativePaymentActivity.class);
        // the user has a card, so repaying by card is checked
        waitFor(() -> ((android.widget.RadioButton) repay.findViewById(R.id.rb_payway_bankcard)).isChecked());
        OnScreen.tap(repay.findViewById(R.id.tvRefund));
        OnScreen.type(shownDialog().findViewById(com.ch999.jiujibase.R.id.et_password), "123456");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Takes the result screen's intent without building the screen; its flag must be 1.
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(RefundResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("flag", 0));

        // December's two bills are paid: 800 of credit is free again and January's bill is next
        StageHomeActivity after = home();
        assertEquals("9500.00", text(after, R.id.usable_amount));
        assertEquals("1月待还", text(row(after.findViewById(R.id.operation_list), 0), R.id.title));
    }

    /** The pay password for a repayment goes to the server in the request's form, not in its address, which the server logs. */
    @Test
    public void repaymentSendsThePayPasswordOutsideTheAddress() throws Exception {
        StageHomeActivity home = home();
        tapHomeRow(home, "12月待还");
        CurrentBillActivity bill = next(CurrentBillActivity.class);
        OnScreen.tap(findWhenShown(bill, R.id.tv_refund));
        Activity repay = next(InitiativePaymentActivity.class);
        waitFor(() -> ((android.widget.RadioButton) repay.findViewById(R.id.rb_payway_bankcard)).isChecked());
        OnScreen.tap(repay.findViewById(R.id.tvRefund));
        EditText password = shownDialog().findViewById(com.ch999.jiujibase.R.id.et_password);
        // Output printed while the password is typed is gathered here.
        PrintStream out = System.out;
        ByteArrayOutputStream requests = new ByteArrayOutputStream();
        System.setOut(new PrintStream(requests, true));
        try {
            OnScreen.type(password, "123456");
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        } finally {
            // The original stream is put back even when the wait fails, so later output is not
            // lost.
            System.setOut(out);
        }
        assertEquals(RefundResultActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The request to the handler must appear in what was printed, while the password must not
        // appear anywhere in it.
        assertTrue(requests.toString().contains("/app/3_0/UserHandler.ashx"));
        assertFalse(requests.toString().contains("123456"));
    }

    /** A shop list that comes back empty (no shop near the user) leaves the QR code screen without a shop. */
    @Test
    public void qrCodeWithNoShopNearShowsNoShop() throws Exception {
        // Built directly, not through a route, and added to the list so stop() destroys it.
        ActivityController<BankCardInfoActivity> host = Robolectric.buildActivity(BankCardInfoActivity.class).setup();
        opened.add(host);
        QRCodeFragment qrCode = new QRCodeFragment();
        host.get().onAddFragment(qrCode);
        waitFor(() -> qrCode.getView() != null);
        // The success callback is called with an empty list, as it would be for an empty answer.
        qrCode.requestShopListSuccess(new ArrayList<>());
        assertEquals("", text(host.get(), R.id.tv_shop_info));
        assertEquals("", text(host.get(), R.id.tv_shop_detail));
    }

    /**
     * Taps the first pay way whose label starts with the name, so text after the name is allowed;
     * every child of the row is cast to TextView.
     */
    private static void tapWay(LinearLayout ways, String name) {
        for (int i = 0; i < ways.getChildCount(); i++) {
            TextView way = (TextView) ways.getChildAt(i);
            if (way.getText().toString().startsWith(name)) {
                OnScreen.tap(way);
                return;
            }
        }
        throw new AssertionError("no pay way " + name);
    }
}
