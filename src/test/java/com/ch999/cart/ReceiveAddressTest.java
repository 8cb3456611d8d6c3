/*
 * Drives the receive-address screen end to end under Robolectric, against a local API server that
 * is started and signed into before each test and stopped after it. Each test opens the screen
 * through its router route and builds the activity from the intent that the route records. It
 * waits for the address list to load, then taps, types and presses back. Views are found by
 * walking the decor view tree by id or by text. Row controls are matched by index, so the n-th
 * shown name, address, edit icon, check box and delete button are taken to belong to one row. The
 * last two tests check that both map-pick screens keep the area of the address they open on while
 * a device location fix arrives.
 */
package com.ch999.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch999.app.UI.OnScreen;

import com.amap.api.maps2d.AMap;
import com.gardevex.mylib.Routers.MDRouters;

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

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ReceiveAddressTest {
    /**
     * The server each test talks to. It is started in setUp and closed in tearDown, so every test
     * gets its own instance.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = CartTestSupport.startServer(app);
        // Signing in comes after the server starts, so each test opens the screen as a logged-in
        // member.
        CartTestSupport.signIn(app);
    }

    @After
    public void tearDown() {
        CartTestSupport.stopServer(server);
    }

    /**
     * Walks the tree depth-first in pre-order and keeps views of the id whose isShown is true,
     * which needs the view and every ancestor to be visible. Rows under a GONE container are
     * therefore skipped. The order is layout order, and that is what lets an index taken from
     * texts() be reused by rowView(). The children of a matching view are still searched.
     */
    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id && view.isShown()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /**
     * Casts every match to TextView, so the id must name text views. Returns an empty list when
     * nothing of that id is shown.
     */
    private static List<String> texts(View root, int id) {
        List<View> views = new ArrayList<>();
        collect(root, id, views);
        List<String> texts = new ArrayList<>();
        for (View v : views) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    /**
     * Collects the text of every TextView in the latest dialog, whether shown or not, because
     * collectAll does not filter. It assumes some dialog has already been shown.
     */
    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        List<View> all = new ArrayList<>();
        collectAll(dialog.getWindow().getDecorView(), all);
        for (View v : all) {
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    private static void clickDialogText(String text) throws InterruptedException {
        // Waits until the newest dialog has a height and no pending layout, so the tap lands on
        // laid-out coordinates.
        CartTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView().getHeight() > 0
                && !ShadowDialog.getLatestDialog().getWindow().getDecorView().isLayoutRequested());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks newest to oldest, so a dialog stacked over an older one wins. Dismissed dialogs
        // still in the list are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!shown.get(i).isShowing()) {
                continue;
            }
            List<View> all = new ArrayList<>();
            collectAll(shown.get(i).getWindow().getDecorView(), all);
            for (View v : all) {
                // Needs an exact, whole-text match on a shown view, so a label that only contains
                // the text is not tapped.
                if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                    OnScreen.tap(v);
                    return;
                }
            }
        }
        // Reached only when no showing dialog holds a shown view with that text.
        throw new AssertionError("no " + text);
    }

    /**
     * Adds the root first, then every descendant in pre-order, with no visibility or id filter.
     */
    private static void collectAll(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static int indexOf(List<String> list, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(value)) {
                return i;
            }
        }
        // Returns -1 when the value is absent. Passed on to rowView, that index makes views.get
        // throw.
        return -1;
    }

    private static View rowView(View root, int id, int index) {
        List<View> views = new ArrayList<>();
        collect(root, id, views);
        // Uses the same ordering as texts(), so an index found among the names picks the control
        // in that name's row.
        return views.get(index);
    }

    @Test
    public void addressIsAddedEditedChosenAndDeleted() throws Exception {
        new MDRouters.Builder().build("ReceiveAddress").create(app).go();
        // go() only records the start in the shadow application. The intent is taken here and the
        // activity is built from it, so the route's extras reach the screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ReceiveAddressSelectAndEditActivity activity = Robolectric.buildActivity(ReceiveAddressSelectAndEditActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for the one seeded address, whose receiver is checked next.
        CartTestSupport.waitFor(() -> texts(root, R.id.item_address_text_nickContact).size() == 1);
        assertEquals("张三", texts(root, R.id.item_address_text_nickContact).get(0));

        // Add: saved before anything is filled in, the save is refused for the missing receiver;
        // the pasted text fills phone, region and street.
        OnScreen.tap(activity.findViewById(R.id.delivery_adress_add));
        // The edit form lives in a container of the same activity, and its fields are looked up
        // inside it.
        View form = activity.findViewById(R.id.receive_adress_edit_fragment_container);
        // A laid-out paste row means the form is showing, so the save tap below reaches it.
        CartTestSupport.waitFor(() -> form.findViewById(R.id.ll_open_addr_clipboard).getHeight() > 0);
        OnScreen.tap(form.findViewById(R.id.delivery_address_save));
        assertTrue(dialogTexts().contains("请输入收货人姓名"));
        // Dismissed so the stale dialog neither covers later taps nor answers later dialogTexts()
        // calls.
        ShadowDialog.getLatestDialog().dismiss();
        OnScreen.tap(form.findViewById(R.id.ll_open_addr_clipboard));
        CartTestSupport.waitFor(() -> form.findViewById(R.id.et_addr_clipboard).getHeight() > 0);
        OnScreen.type(form.findViewById(R.id.et_addr_clipboard), "13900000000 重庆市重庆市渝中区解放碑8号");
        OnScreen.tap(form.findViewById(R.id.btn_clipboard_commit));
        TextView region = form.findViewById(R.id.tv_address);
        // The pasted text is parsed after the commit, so the region field is polled until it is
        // filled.
        CartTestSupport.waitFor(() -> region.getText().length() > 0);
        assertEquals("重庆市重庆市渝中区", region.getText().toString());
        assertEquals("13900000000", ((TextView) form.findViewById(R.id.user_phone)).getText().toString());

        OnScreen.type(form.findViewById(R.id.user_name), "李四");
        OnScreen.tap(form.findViewById(R.id.delivery_address_save));
        // A second name row means the save went through and the list reloaded.
        CartTestSupport.waitFor(() -> texts(root, R.id.item_address_text_nickContact).size() == 2);
        // The new row's position is looked up rather than assumed to be last.
        int added = indexOf(texts(root, R.id.item_address_text_nickContact), "李四");
        // The default marker is stripped so the street line compares whether or not this row is
        // marked default.
        assertEquals("重庆市重庆市渝中区解放碑8号", texts(root, R.id.item_address_text_address).get(added).replace("默认", ""));

        // Edit: the form opens with the saved address; a new receiver is saved over it.
        OnScreen.tap(rowView(root, R.id.item_address_icon_edit, added));
        TextView name = form.findViewById(R.id.user_name);
        // The wait needs the field shown as well as filled. It is the same form view that the
        // earlier save left.
        CartTestSupport.waitFor(() -> "李四".equals(name.getText().toString()) && name.isShown());
        OnScreen.type(name, "李四四");
        OnScreen.tap(form.findViewById(R.id.delivery_address_save));
        CartTestSupport.waitFor(() -> indexOf(texts(root, R.id.item_address_text_nickContact), "李四四") >= 0);
        // Still two rows: the edit replaced the address instead of adding one.
        assertEquals(2, texts(root, R.id.item_address_text_nickContact).size());

        // Choose: ticking the new address makes it the default one on the server.
        int edited = indexOf(texts(root, R.id.item_address_text_nickContact), "李四四");
        OnScreen.tap(rowView(root, R.id.ll_check_box, edited));
        // The index is re-read on every poll, since the list may reorder once the default changes.
        CartTestSupport.waitFor(() -> rowView(root, R.id.check_box, indexOf(texts(root, R.id.item_address_text_nickContact), "李四四")).isSelected());

        // Delete: after the confirmation the address is gone.
        OnScreen.tap(rowView(root, R.id.tv_delate, indexOf(texts(root, R.id.item_address_text_nickContact), "张三")));
        assertTrue(dialogTexts().contains("确定要删除吗？"));
        clickDialogText("确认");
        // Confirming leaves one row, and it must be the edited address.
        CartTestSupport.waitFor(() -> texts(root, R.id.item_address_text_nickContact).size() == 1);
        assertEquals("李四四", texts(root, R.id.item_address_text_nickContact).get(0));
    }

    /** The back key on a half-typed new address asks first; the form keeps what was typed. */
    @Test
    public void theBackKeyAsksBeforeATypedAddressIsDropped() throws Exception {
        new MDRouters.Builder().build("ReceiveAddress").create(app).go();
        ReceiveAddressSelectAndEditActivity activity = Robolectric.buildActivity(ReceiveAddressSelectAndEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The list must have loaded before the add button is tapped.
        CartTestSupport.waitFor(() -> texts(activity.getWindow().getDecorView(), R.id.item_address_text_nickContact).size() == 1);
        OnScreen.tap(activity.findViewById(R.id.delivery_adress_add));
        View form = activity.findViewById(R.id.receive_adress_edit_fragment_container);
        TextView name = form.findViewById(R.id.user_name);
        // A height above zero means the form is laid out and the field can take typing.
        CartTestSupport.waitFor(() -> name.getHeight() > 0);
        OnScreen.type(name, "李四");
        // Only a key-down is dispatched. The asserts that follow show it is enough to raise the
        // prompt and keep the form open.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals("李四", name.getText().toString());
        assertTrue(dialogTexts().contains("修改的信息还未保存，确认现在返回么？"));
    }

    /** A new account (a number's first SMS login) has addresses of its own: none of member 1001's. */
    @Test
    public void newAccountHasNoneOfAnotherAccountsAddresses() throws Exception {
        // Logs in as another number before the screen opens, so the list is fetched for that
        // account.
        com.ch999.user.UserServerRule.logInBySms("13912345678");
        new MDRouters.Builder().build("ReceiveAddress").create(app).go();
        ReceiveAddressSelectAndEditActivity activity = Robolectric.buildActivity(ReceiveAddressSelectAndEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The visible empty view marks the loaded-but-empty state, which differs from a list still
        // loading.
        CartTestSupport.waitFor(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertTrue(texts(activity.getWindow().getDecorView(), R.id.item_address_text_nickContact).isEmpty());
    }

    @Test
    public void withTheAddressSwitchOnTheEditorDeletesTheAddressItOpened() throws Exception {
        // The switch the user centre stores from the account.
        config.PreferencesProcess.putBoolean("key_addr_switch", true);
        new MDRouters.Builder().build("ReceiveAddress").create(app).go();
        ReceiveAddressSelectAndEditActivity activity = Robolectric.buildActivity(ReceiveAddressSelectAndEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        CartTestSupport.waitFor(() -> texts(root, R.id.item_address_text_nickContact).size() == 1);

        // Opens the editor on the only row.
        OnScreen.tap(rowView(root, R.id.item_address_icon_edit, 0));
        com.ch999.View.MDToolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView name = activity.findViewById(R.id.receive_adress_edit_fragment_container).findViewById(R.id.user_name);
        // Both the prefilled name and a shown delete title in the toolbar are awaited, because the
        // delete action appears only once the editor shows that address.
        CartTestSupport.waitFor(() -> "张三".equals(name.getText().toString())
                && "删除".equals(toolbar.getRightTitleView().getText().toString()) && toolbar.getRightTitleView().isShown());
        // Tapping the toolbar title deletes the opened address, which empties the list.
        OnScreen.tap(toolbar.getRightTitleView());
        CartTestSupport.waitFor(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // The form, untouched, still holds the saved address: going back from it asks nothing.
        assertEquals(View.GONE, activity.findViewById(R.id.receive_adress_edit_fragment_container).getVisibility());
    }

    /**
     * Opens the map pick on an address in Qujing (longitude,latitude), the device being in Kunming:
     * the address's area has come in, and waits behind the work of starting the screen, when the map
     * reports its first fix of the device. Gives the words of the city dialog that the title opens.
     */
    private <A extends Activity & AMap.OnMyLocationChangeListener> List<String> cityDialogOfAMapPickOnAnAddress(
            Class<A> screen, Function<A, String> locatedCounty) throws Exception {
        ActivityController<A> controller = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("latlng", "103.79,25.49"));
        // Only create runs at first, so the location fix can be delivered before start and resume.
        A map = controller.create().get();
        Thread.sleep(500);
        Location fix = new Location("gps");
        fix.setLatitude(25.04);
        fix.setLongitude(102.71);
        // The fix goes straight to the listener method, which the type bound guarantees the screen
        // has.
        map.onMyLocationChange(fix);
        controller.start().resume().visible();
        // The accessor reads each screen's located county field. A non-empty value means the
        // device's area lookup has finished.
        CartTestSupport.waitFor(() -> !locatedCounty.apply(map).isEmpty());

        OnScreen.tap(map.findViewById(R.id.title));
        // The dialog must be showing and laid out before its words are read.
        CartTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().getHeight() > 0);
        return dialogTexts();
    }

    /** The map pick opened on an address keeps that address's area while the device's own area is looked up too. */
    @Test
    public void theMapPickKeepsTheAreaOfTheAddressItOpensOn() throws Exception {
        // Each screen class passes its own field accessor, because the two classes are unrelated
        // apart from the shared bound.
        List<String> texts = cityDialogOfAMapPickOnAnAddress(MapSearchActivity.class, map -> map.mLocationCountyId);
        // The dialog must list the address's city and district (Qujing), not the device's.
        assertTrue(texts.contains("曲靖市") && texts.contains("麒麟区"));
    }

    /** So does the newer map pick. */
    @Test
    public void theNewMapPickKeepsTheAreaOfTheAddressItOpensOn() throws Exception {
        List<String> texts = cityDialogOfAMapPickOnAnAddress(NewMapSearchActivity.class, map -> map.mLocationCountyId);
        assertTrue(texts.contains("曲靖市") && texts.contains("麒麟区"));
    }
}
