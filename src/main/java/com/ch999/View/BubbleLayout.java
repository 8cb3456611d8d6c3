package com.ch999.View;

public class BubbleLayout extends android.widget.FrameLayout { public BubbleLayout(android.content.Context c){super(c);} }
