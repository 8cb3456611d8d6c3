/*
 * Gives typed access to five views of the activity_invoicemanage layout. inflate builds the tree
 * and passes its top view to bind. bind looks up fake_status_bar, layout_top, myInvoice,
 * myInvoiceRise and toolbar in that order and builds the binding only if all of them are found;
 * otherwise it throws a NullPointerException naming the first missing field.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.order.R;

public final class ActivityInvoicemanageBinding implements ViewBinding {
    public final View fakeStatusBar;
    public final LinearLayout layoutTop;
    public final LinearLayout myInvoice;
    public final LinearLayout myInvoiceRise;
    /**
     * Top view passed to bind, cast to the platform LinearLayout, unlike the LinearLayoutCompat
     * root of ActivityInvoiceNewBinding.
     */
    private final LinearLayout rootView;
    public final MDToolbar toolbar;

    private ActivityInvoicemanageBinding(LinearLayout rootView2, View fakeStatusBar2, LinearLayout layoutTop2, LinearLayout myInvoice2, LinearLayout myInvoiceRise2, MDToolbar toolbar2) {
        this.rootView = rootView2;
        this.fakeStatusBar = fakeStatusBar2;
        this.layoutTop = layoutTop2;
        this.myInvoice = myInvoice2;
        this.myInvoiceRise = myInvoiceRise2;
        this.toolbar = toolbar2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityInvoicemanageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent throws NullPointerException at addView. The
     * root is attached before bind runs, so it stays attached if bind throws.
     */
    public static ActivityInvoicemanageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_invoicemanage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityInvoicemanageBinding bind(View rootView2) {
        String missingId;
        View fakeStatusBar2 = rootView2.findViewById(R.id.fake_status_bar);
        if (fakeStatusBar2 != null) {
            LinearLayout layoutTop2 = (LinearLayout) rootView2.findViewById(R.id.layout_top);
            if (layoutTop2 != null) {
                LinearLayout myInvoice2 = (LinearLayout) rootView2.findViewById(R.id.myInvoice);
                if (myInvoice2 != null) {
                    LinearLayout myInvoiceRise2 = (LinearLayout) rootView2.findViewById(R.id.myInvoiceRise);
                    if (myInvoiceRise2 != null) {
                        MDToolbar toolbar2 = (MDToolbar) rootView2.findViewById(R.id.toolbar);
                        if (toolbar2 != null) {
                            // Reached only when all five lookups succeed; the root cast runs last.
                            return new ActivityInvoicemanageBinding((LinearLayout) rootView2, fakeStatusBar2, layoutTop2, myInvoice2, myInvoiceRise2, toolbar2);
                        }
                        // The if above has no else, so a null toolbar2 falls out to here.
                        missingId = "toolbar";
                    } else {
                        missingId = "myInvoiceRise";
                    }
                } else {
                    missingId = "myInvoice";
                }
            } else {
                missingId = "layoutTop";
            }
        } else {
            missingId = "fakeStatusBar";
        }
        // For example, a tree lacking R.id.myInvoice gives "Missing required view with ID:
        // myInvoice".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
