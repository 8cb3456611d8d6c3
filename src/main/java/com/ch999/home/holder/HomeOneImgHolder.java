/*
 * Floor style holder for a single-image row whose height is 6.4% of the screen width.
 */
package com.ch999.home.holder;

import android.view.View;

import com.ch999.home.holder.base.BaseFloorStyleHolder;

public class HomeOneImgHolder extends BaseFloorStyleHolder {

	public HomeOneImgHolder(View itemView) {
		super(itemView);
	}

	@Override
	public int getItemHeight(int screenWidth) {
		// Example: a 1080px-wide screen gives 69.12, truncated to 69px.
		return (int) (screenWidth * 0.064f);
	}

	@Override
	public int getItemCount() {
		return 1;
	}

}
