package com.ch999.View;

public class BubbleView extends android.widget.TextView { public BubbleView(android.content.Context c){super(c);} }
