// Stand-in for fastandroid (com.monkeylu.fastandroid.safe): SafeDialogHandler shows or dismisses a dialog only
// when that is safe (its activity still alive), swallowing the window errors a late call would raise.
package com.monkeylu.fastandroid.safe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

public final class SafeDialogHandler {

    public static final SafeDialogHandler INSTANCE = new SafeDialogHandler();

    private SafeDialogHandler() {
    }

    public void safeShowDailog(Dialog dialog) {
        if (dialog == null || dialog.isShowing() || !isOwnerAlive(dialog)) {
            return;
        }
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // window token gone between the check and show(): nothing to show on
        }
    }

    public void safeDismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (RuntimeException e) {
            // the window was already removed with its activity
        }
    }

    private static boolean isOwnerAlive(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
