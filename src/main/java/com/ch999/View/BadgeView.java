package com.ch999.View;

public class BadgeView extends android.widget.TextView { public BadgeView(android.content.Context c){super(c);} }
