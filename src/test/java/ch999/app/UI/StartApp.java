/*
 * Drives the app under Robolectric the way a user would. run() opens a first screen from a class
 * name or a route, then loops: it follows the activities the app starts, pops screens that
 * finished and hands their results back, and feeds the -Dclick steps in one at a time whenever a
 * screen opens nothing further. Every step ends in settle(), which advances the paused main looper
 * while HTTP replies from the in-process ApiServer arrive on other threads. Once nothing more
 * happens, the top screen, its dialog, popup and last toast are printed and drawn to a PNG. The
 * screens and opened deques are pushed and popped together, so their heads always pair an activity
 * with the intent that built it.
 */
package ch999.app.UI;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.gardevex.mylib.Routers.MDRouters;

import server.ApiServer;

/**
 * Starts the app in Robolectric (not a test: its name keeps it out of `mvn test`):
 *
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart=...] [-Dscreen=...]
 *
 * -Dstart is an activity class (default ch999.app.UI.View.SplashActivity) or a route name / URL,
 * which is opened through the app's router. -Dclick=id1,id2 clicks those views in turn (in a showing
 * dialog first) while a screen opens no other, e.g. -Dclick=btn_ok accepts the consent dialog;
 * id=text types the text into that field; words that no id names click the shown text (its row). The API stand-in server runs in-process and
 * shop.api.server points the HTTP layer at it. Activities the shown one starts are followed; a permission a screen asks
 * for is allowed, and a screen that closes with a result hands it to the one that opened it. The
 * visible screen is printed as a view tree and drawn to -Dscreen (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    /**
     * Each round advances the looper clock by 500 ms and sleeps 50 ms of real time, so one
     * settle() moves the clock 10 s and waits about 1 s for background replies.
     */
    private static final int SETTLE_ROUNDS = 20;
    /**
     * These are screens the loop may follow on its own beyond the click steps; with -Dclick=a,b,c
     * the loop gets 5 + 2*3 + 2 = 13 steps.
     */
    private static final int MAX_HOPS = 5;

    /**
     * Started before each run on a free port and closed after it.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and baseUrl() reports the one chosen.
        server = ApiServer.start(0);
        // The property is cleared again in stopServer so a later test class in the same JVM does
        // not inherit a closed server.
        System.setProperty("shop.api.server", server.baseUrl());
        System.out.println("API stand-in server: " + server.baseUrl());
        // The app runs in the process its manifest names (Robolectric reports the package name), where push registers.
        org.robolectric.shadows.ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getApplicationInfo().processName);
    }

    @After
    public void stopServer() {
        System.clearProperty("shop.api.server");
        server.close();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String start = System.getProperty("start", "ch999.app.UI.View.SplashActivity");
        // isClassName picks the path: "ch999.app.UI.View.MainActivity" has dots and no slash, so
        // it is loaded as a class, while "main?index=4" goes through the router. If the router
        // starts nothing, intent is null, no screen is built, and the null check after the loop
        // throws.
        Intent intent = isClassName(start) ? new Intent(app, Class.forName(start)) : openRoute(app, start);
        Activity activity = null;
        String clicks = System.getProperty("click", "");
        // This is copied into an ArrayList because the list Arrays.asList returns is fixed-size
        // and steps are taken off it with remove(0).
        List<String> toClick = new ArrayList<>(clicks.isEmpty() ? Collections.emptyList() : Arrays.asList(clicks.split(",")));
        // the screens opened, top first, with the intents that opened them
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        // This runs in parallel with screens, holding the intent for each entry there, because
        // receiveResult needs the intent the closed screen was started with.
        Deque<Intent> opened = new ArrayDeque<>();
        // These are the screens paused and stopped because another was built over them; only these
        // get restart, start and resume when they show again.
        Set<Activity> stoppedScreens = new HashSet<>();
        // This is an upper bound only; the loop breaks early once no intent is pending and no
        // clicks are left.
        int steps = MAX_HOPS + 2 * toClick.size() + 2;
        for (int step = 0; step < steps; step++) {
            // Only an explicit intent names a class that can be built; one without a component is
            // left for the "Not followed" report.
            if (intent != null && intent.getComponent() != null) {
                System.out.println("Starting " + intent);
                if (intent.hasExtra("error")) {
                    // the crash report screen: what threw
                    System.out.println(intent.getStringExtra("error"));
                }
                // The covered screen is paused and stopped as the system would do it, unless it is
                // already finishing, since it will then be popped rather than shown again.
                if (!screens.isEmpty() && !screens.peek().get().isFinishing()) {
                    stoppedScreens.add(screens.peek().pause().stop().get());
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                // setup() runs create, start, postCreate, resume and visible, so the new screen is
                // fully shown before settle() lets its work run.
                screens.push(Robolectric.buildActivity(type, intent).setup());
                opened.push(intent);
                settle();
            }
            if (screens.isEmpty()) {
                break;
            }
            activity = screens.peek().get();
            // Popping needs a screen beneath; a lone finishing bottom screen stays as activity,
            // and the final header marks it "(finishing)".
            if (activity.isFinishing() && screens.size() > 1) {
                // it closed: the screen under it shows again, with its result if it was opened for one
                Activity closed = screens.pop().get();
                Intent closedIntent = opened.pop();
                // Screens under it may have finished too, such as one that closed its opener. They
                // are skipped down to the first live one, but the bottom screen is always kept.
                while (screens.size() > 1 && screens.peek().get().isFinishing()) {
                    screens.pop();
                    opened.pop();
                }
                activity = screens.peek().get();
                System.out.println("Back to " + activity.getClass().getName());
                // remove() also clears the mark, so a screen shown again is restarted once and not
                // on every later pass.
                boolean stopped = stoppedScreens.remove(activity) && !activity.isFinishing();
                if (stopped) {
                    // Restart and start come before the result and resume comes after it, matching
                    // the platform's order of onActivityResult before onResume.
                    screens.peek().restart().start();
                }
                // A result is handed on only when the closed screen set a result intent; a
                // setResult with a code alone is not delivered here.
                if (shadowOf(closed).getResultIntent() != null) {
                    // The closed screen's own intent is passed so Robolectric can match it to the
                    // request code the opener used when starting it.
                    shadowOf(activity).receiveResult(closedIntent, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
                }
                if (stopped) {
                    screens.peek().resume();
                }
                settle();
            }
            // nextScreen also answers permission requests along the way, so a screen that asked
            // for one goes on as if the user had allowed it.
            intent = nextScreen(app, activity);
            if (intent == null) {
                // No new screen and no clicks left means the app has come to rest.
                if (toClick.isEmpty()) {
                    break;
                }
                // One click uses one step, and the screen it opens, if any, is picked up right
                // away in intent.
                click(activity, toClick.remove(0));
                settle();
                intent = nextScreen(app, activity);
            }
        }
        // This is reached when the step budget ran out with an intent pending, or when the intent
        // had no component.
        if (intent != null) {
            System.out.println("Not followed: " + intent);
        }
        if (activity == null) {
            throw new IllegalStateException("the router opened no activity for " + start);
        }
        System.out.println("\n=== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : "") + " ===");
        // The decor view is the whole window, bars included, and the same root is used for both
        // the printed tree and the screenshot.
        View root = activity.getWindow().getDecorView();
        print(root, "");
        Dialog dialog = showingDialog(activity);
        if (dialog != null) {
            System.out.println("=== dialog " + dialog.getClass().getName() + " ===");
            print(dialog.getWindow().getDecorView(), "");
        }
        // This is the latest popup of the whole application; it is printed only while it still
        // shows.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("=== popup ===");
            print(popup.getContentView().getRootView(), "");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("=== last toast: " + ShadowToast.getTextOfLatestToast());
        }
        File png = new File(System.getProperty("screen", "target/screen.png"));
        screenshot(root, dialog, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Clicks the shown view with that id name, or else the shown words (the row or button that
     * holds them), in the showing popup or dialog first, else in the activity; "name=text" types the text
     * into that field instead.
     */
    private static void click(Activity activity, String step) {
        // The part before "=" is the view's id name: "search=phone" gives name "search" and types
        // "phone", while a plain "btn_ok" is clicked.
        String name = step.contains("=") ? step.substring(0, step.indexOf('=')) : step;
        // getIdentifier returns 0 when no id has that name; the name is then matched as shown text
        // instead.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        Dialog dialog = showingDialog(activity);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // The popup is searched first since it sits above both the dialog and the activity.
        View view = popup != null && popup.isShowing() ? find(popup.getContentView().getRootView(), id, id != 0 ? null : name) : null;
        // The dialog's window comes before the activity's, so a matching view in the dialog wins
        // over one beneath it.
        for (View root : dialog != null ? Arrays.asList(dialog.getWindow().getDecorView(), activity.getWindow().getDecorView())
                : Collections.singletonList(activity.getWindow().getDecorView())) {
            // Once a view is found, later roots are not searched.
            view = view != null ? view : find(root, id, id != 0 ? null : name);
        }
        if (view == null) {
            throw new IllegalStateException("nothing shown to click: " + name);
        }
        // as a user scrolls a view out from under a bar into the visible part of its list
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View over = OnScreen.hit(view.getRootView(), view);
        // one of two views with the id stacked in one place: the user taps the one on top
        view = id != 0 && over != null && over.getId() == id ? over : view;
        if (step.contains("=")) {
            System.out.println("Typing into " + name);
            // The cast throws if the id names a view that is not a TextView.
            OnScreen.type((TextView) view, step.substring(step.indexOf('=') + 1));
            return;
        }
        View target = view;
        // The climb goes from a found text up to its nearest clickable ancestor, such as the row
        // or button holding a label. It stops early at an AdapterView parent, since the list
        // dispatches the item click itself.
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
                // a row of a list: the list takes the tap on it
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                // getPositionForView gives the adapter position of the row, and performItemClick
                // then calls the list's item listener with it.
                int position = list.getPositionForView(target);
                System.out.println("Clicking " + name + " (row " + position + ")");
                OnScreen.assertUsable(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            target = (View) target.getParent();
        }
        // If no ancestor is clickable, the found view itself is tapped.
        view = target.isClickable() ? target : view;
        System.out.println("Clicking " + name);
        OnScreen.tap(view);
    }

    /**
     * The first shown view with that id, or (words given) the first shown text with those words,
     * leaving out pages swiped aside (a pager's other tabs).
     */
    private static View find(View view, int id, String words) {
        // This holds the view's x and y within its window.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view is skipped with its whole subtree when it is not shown or its horizontal centre
        // lies outside the root. In a 720 px wide root, a pager page at x=720 that is 720 wide has
        // its centre at 1080, so it and its texts are passed over.
        if (!view.isShown() || at[0] + view.getWidth() / 2 < 0 || at[0] + view.getWidth() / 2 >= view.getRootView().getWidth()) {
            return null;
        }
        // With words given, only an exact text match after trimming counts; the search is
        // depth-first in child order, so the earliest match wins.
        if (words == null ? view.getId() == id
                : view instanceof TextView && words.trim().equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id, words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The next activity of this app that was started; a permission the screen asks for is allowed, as a user
     * allows it, and other screens are not followed.
     */
    private static Intent nextScreen(Application app, Activity activity) throws InterruptedException {
        // The loop drains Robolectric's queue of started activities. Intents for other packages
        // are printed and dropped, so they are gone from the queue afterwards.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                return intent;
            }
            // Robolectric records requestPermissions as a started intent with this action; it is
            // answered by granting the permissions and sending a result back to the screen.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                System.out.println("Allowing " + Arrays.toString(names));
                shadowOf(app).grantPermissions(names);
                shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
                // Settling lets the screen react, and anything that reaction starts is picked up
                // by the same loop.
                settle();
                continue;
            }
            System.out.println("Not followed: " + intent);
        }
        return null;
    }

    private static boolean isClassName(String start) {
        return !start.contains("/") && start.contains(".") && !start.startsWith("http");
    }

    /** Opens a route through the app's router and returns the activity intent it started. */
    private static Intent openRoute(Application app, String route) throws InterruptedException {
        // Under Robolectric, go() records the activity start on the application instead of
        // launching it, which is why it is read back below.
        new MDRouters.Builder().build(route).create(app).go();
        settle();
        // This is null when the route started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the main looper's tasks and delays while background work (HTTP) answers. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < SETTLE_ROUNDS; i++) {
            // idleFor runs every task due within the next 500 ms of looper time, including posted
            // delays such as a splash timer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        // A final idle runs whatever is due now without advancing the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last dialog showing over this activity (one of a screen underneath is not seen). */
    private static Dialog showingDialog(Activity activity) {
        // Dialogs come in the order shown, so the list is scanned from the end to find the most
        // recent one.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            // Theme and other ContextWrappers are unwrapped until an Activity or a plain context
            // is reached.
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // A dialog whose context is no activity, such as the application, counts as showing
            // over any screen.
            if (shown.get(i).isShowing() && (owner == activity || !(owner instanceof Activity))) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static void print(View view, String indent) {
        // GONE and INVISIBLE views are left out along with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws a RuntimeException for an id with no resource entry,
                // such as one generated at runtime, so the bare number is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                // Newlines are escaped so that each view stays on one printed line.
                line.append(" \"").append(text.getText().toString().replace("\n", "\\n")).append('"');
            } else if (view instanceof EditText && text.getHint() != null) {
                line.append(" hint=\"").append(text.getHint()).append('"');
            }
        }
        if (view.getContentDescription() != null) {
            line.append(" desc=\"").append(view.getContentDescription()).append('"');
        }
        line.append(" (").append(view.getWidth()).append('x').append(view.getHeight()).append(')');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /** Draws the activity's window, and a showing dialog centred over it behind a dim. */
    private static void screenshot(View root, Dialog dialog, File png) throws Exception {
        // Sizes are kept at least 1 px because createBitmap rejects a zero width or height, for
        // example when the window was never laid out.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is drawn first so that transparent parts of the window do not come out transparent
        // in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // This draws a translucent black over the whole screen, under the dialog.
            canvas.drawColor(0x99000000);
            canvas.save();
            // For a 720x1440 root and a 600x400 dialog, the dialog is drawn at (60, 520).
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // getAbsoluteFile() gives a relative path such as "target/screen.png" a parent directory
        // that can be created.
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
