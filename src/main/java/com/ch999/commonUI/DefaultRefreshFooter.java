package com.ch999.commonUI;

public class DefaultRefreshFooter extends android.widget.LinearLayout { public DefaultRefreshFooter(android.content.Context c){super(c);} }
