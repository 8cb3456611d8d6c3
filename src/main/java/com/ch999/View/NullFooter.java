package com.ch999.View;

public class NullFooter extends android.view.View { public NullFooter(android.content.Context c){super(c);} }
