package com.ch999.View;

public class PinEntryView extends android.view.ViewGroup { public PinEntryView(android.content.Context c){super(c);} protected void onLayout(boolean a,int b,int c,int d,int e){} }
