package com.ch999.View;

public class MyAutoScrollViewPager extends androidx.viewpager.widget.ViewPager { public MyAutoScrollViewPager(android.content.Context c){super(c);} }
