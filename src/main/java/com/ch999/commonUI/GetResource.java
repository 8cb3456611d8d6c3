/*
 * Static helpers that read strings, dimensions, arrays, colours, a bundled icon font and the
 * screen width through a Context.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;

public class GetResource {

	public static String getString2resid(Context context, int resid) {
		String result = context.getResources().getString(resid);
		return result;
	}

	public static float getDimension2resid(Context context, int resid) {
		// Fallback of 10 pixels returned when the lookup throws, for example for an unknown id;
		// the other getters let such exceptions through.
		float result = 10;
		try {
			result = context.getResources().getDimension(resid);
		} catch (Exception e) {
			Log.i("tag", e.getMessage());
		}
		return result;
	}

	public static String[] getStringArray2resid(Context context, int resid) {
		String[] result = context.getResources().getStringArray(resid);
		return result;
	}

	public static int getColor2resid(Context context, int resid) {
		int result = context.getResources().getColor(resid);
		return result;
	}

	public static ColorStateList getColorStateList2resid(Context context,
			int resid) {
		ColorStateList result = context.getResources().getColorStateList(resid);
		return result;
	}

	public static Typeface getFace(Context context) {
		// Loads the font from the app assets on every call, returning a new Typeface each time.
		Typeface Font = Typeface.createFromAsset(context.getAssets(),
				"iconfont/iconfont.ttf");
		return Font;
	}
	
	public static int getWidth(Context context){
		 // Pixel width from the current display metrics, which follow the current orientation.
		 DisplayMetrics dm=context.getResources().getDisplayMetrics(); 
		 return dm.widthPixels; 
	}
}
