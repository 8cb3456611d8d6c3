package com.ch999.View;

public class FullyGridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager { public FullyGridLayoutManager(android.content.Context c, int s){super(c,s);} }
