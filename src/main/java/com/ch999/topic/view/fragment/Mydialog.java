/*
 * Dialog subclass that only passes a context and theme resource to the platform constructor.
 */
package com.ch999.topic.view.fragment;

import android.app.Dialog;
import android.content.Context;

public class Mydialog extends Dialog {
	public Mydialog(Context context, int theme) {
		super(context, theme);
	}
}
