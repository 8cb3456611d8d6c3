package com.ch999.commonUI;

public class DefaultRefreshHeader extends android.widget.LinearLayout { public DefaultRefreshHeader(android.content.Context c){super(c);} }
