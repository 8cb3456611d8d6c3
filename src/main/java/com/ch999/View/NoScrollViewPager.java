package com.ch999.View;

public class NoScrollViewPager extends androidx.viewpager.widget.ViewPager { public NoScrollViewPager(android.content.Context c){super(c);} }
