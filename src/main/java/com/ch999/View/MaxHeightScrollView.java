package com.ch999.View;

public class MaxHeightScrollView extends android.widget.ScrollView { public MaxHeightScrollView(android.content.Context c){super(c);} }
