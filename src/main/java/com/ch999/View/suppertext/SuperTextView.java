package com.ch999.View.suppertext;

public class SuperTextView extends android.widget.TextView { public SuperTextView(android.content.Context c){super(c);} }
