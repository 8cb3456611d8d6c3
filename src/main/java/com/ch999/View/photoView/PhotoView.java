package com.ch999.View.photoView;

public class PhotoView extends android.widget.ImageView { public PhotoView(android.content.Context c){super(c);} }
