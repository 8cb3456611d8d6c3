/*
 * Checks that a user could reach a view before a test taps it or types into it, and fails the test
 * with the reason otherwise. assertUsable runs the checks in a fixed order: shown and sized,
 * centre inside the root view (scrolled in if not), something drawn, no dialog over the window,
 * and last a hit test from the root at the view's centre. Every scroll is followed by relayout, so
 * later position reads see the moved layout. The hit test and showsSomething share one rule for
 * what covers a view: taking clicks, a visible background, or a leaf that shows content.
 */
package ch999.app.UI;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.View.MDProgressDialog;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests click or type goes through here, as a user would reach it: the view is shown,
 * has a size, lies on its window (a scrolling parent scrolls it in, as a user scrolls), shows a
 * word or a picture, no dialog shows over its window, and no other view that takes touches or
 * paints covers its centre (where one does, the list or page that holds it is dragged to bring it
 * to its middle first).
 */
public final class OnScreen {
    private OnScreen() {
    }

    /** Taps the view once it is usable. */
    public static void tap(View view) {
        // The checks run first, so a covered or hidden view fails before any click listener runs.
        assertUsable(view);
        view.performClick();
    }

    /** Types into a field once it is usable. */
    public static void type(TextView field, CharSequence text) {
        assertUsable(field);
        field.setText(text);
    }

    /** Fails unless a user can see and reach the view. */
    public static void assertUsable(View view) {
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size: " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0);
        View root = view.getRootView();
        // Only the centre point counts. On a 1080x1920 root, a view at y 1880 with height 100 has
        // its centre at 1930, so it gets scrolled in.
        if (!onWindow(view, root)) {
            // The rectangle is in the view's own coordinates; true asks for an immediate scroll,
            // which the relayout then picks up.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            relayout(root);
            assertTrue(name + " lies outside its window", onWindow(view, root));
        }
        assertTrue(name + " shows no word or picture", showsSomething(view));
        Dialog over = dialogOver(view);
        // a loading spinner goes once the screen has its answer: a user waits for that
        for (int i = 0; i < 500 && over instanceof MDProgressDialog; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
            over = dialogOver(view);
        }
        // Any other dialog, or a spinner still up after the wait, fails at once.
        if (over != null) {
            fail(name + " is covered by the dialog " + over.getClass().getName());
        }
        View hit = hit(root, view);
        View scroller = view;
        // Climbs one ancestor per pass until the centre hit reaches the view or the parent is no
        // longer a View; ancestors that cannot scroll are passed over.
        while (hit != view && scroller.getParent() instanceof View) {
            // covered where it lies: a user drags the list or page that holds it to the middle of it
            scroller = (View) scroller.getParent();
            if (scroller.canScrollVertically(1) || scroller.canScrollVertically(-1)) {
                int[] at = new int[2];
                int[] by = new int[2];
                view.getLocationInWindow(at);
                scroller.getLocationInWindow(by);
                // Moves the view's centre to the scroller's centre. A view at y 1500 with height
                // 100, in a scroller at y 200 with height 1000, scrolls by 1500+50-200-500 = 850.
                scroller.scrollBy(0, at[1] + view.getHeight() / 2 - by[1] - scroller.getHeight() / 2);
                relayout(root);
                hit = hit(root, view);
            }
        }
        if (hit != view) {
            fail(name + " is covered by " + (hit == null ? "nothing that reaches it" : name(hit)));
        }
    }

    /**
     * The newest showing dialog over the view's window: one of the view's screen (or of none) shown
     * after that window; a dialog takes every touch on the screen beneath it.
     */
    private static Dialog dialogOver(View view) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Context screen = screen(view.getContext());
        // Walks from the newest dialog back, since later dialogs lie above earlier ones.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            // The view sits inside this dialog, so every older dialog lies beneath it.
            if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == view.getRootView()) {
                return null;
            }
            Context owner = screen(dialog.getContext());
            // A dialog from a non-Activity context is taken to lie over any screen.
            if (dialog.isShowing() && (owner == screen || !(owner instanceof Activity))) {
                return dialog;
            }
        }
        return null;
    }

    private static Context screen(Context context) {
        // Unwraps context wrappers until an Activity turns up; if none does, the innermost context
        // is returned.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private static void relayout(View root) {
        // Measuring EXACTLY at the root's current size keeps its bounds while the children are
        // laid out again after a scroll.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** What a touch at the view's centre reaches first. */
    static View hit(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return hit(root, view, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    private static boolean onWindow(View view, View root) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        return x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight();
    }

    /**
     * The view that a touch at (x, y) in window coordinates reaches first, walking down from v:
     * the target, or a view above it that takes touches or paints there (a background, a word or
     * a picture); null when the touch passes through v.
     */
    private static View hit(View v, View target, int x, int y) {
        if (v == target) {
            return target;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            // The last child draws on top, so children are tried from last to first; a null from
            // one child lets the next lower sibling be tried.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && contains(child, x, y)) {
                    View found = hit(child, target, x, y);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        // A background with alpha 0 paints nothing and so does not cover.
        boolean paints = v.getBackground() != null && v.getBackground().getAlpha() != 0;
        boolean leafShows = !(v instanceof ViewGroup) && showsSomething(v);
        return v.isClickable() || v.isLongClickable() || paints || leafShows ? v : null;
    }

    private static boolean contains(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return x >= at[0] && y >= at[1] && x < at[0] + v.getWidth() && y < at[1] + v.getHeight();
    }

    private static boolean showsSomething(View v) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) {
            return false;
        }
        if (v instanceof TextView) {
            TextView text = (TextView) v;
            // A hint counts, so an empty field that shows its hint passes.
            if (text.getText().length() > 0 || (text.getHint() != null && text.getHint().length() > 0)) {
                return true;
            }
            for (Drawable d : text.getCompoundDrawables()) {
                if (d != null) {
                    return true;
                }
            }
            // With no text, hint or compound picture, only a CompoundButton that has a button
            // drawable or paints more than one colour shows something.
            return v instanceof CompoundButton && (((CompoundButton) v).getButtonDrawable() != null || paintsItself(v));
        }
        if (v instanceof ImageView) {
            return ((ImageView) v).getDrawable() != null || v.getBackground() != null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsSomething(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return v.getBackground() != null;
    }

    /** Whether the view paints more than one colour, as a switch that draws its own track and thumb does. */
    private static boolean paintsItself(View v) {
        // The size is non-zero here, because showsSomething returns false for an empty view before
        // it reaches this call.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        // Every pixel is compared with the top-left one, so a blank or single-colour view gives
        // false.
        int first = bitmap.getPixel(0, 0);
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != first) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String name(View v) {
        String id;
        try {
            id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            id = " #" + v.getId();
        }
        return v.getClass().getSimpleName() + id;
    }
}
