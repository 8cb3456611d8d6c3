package com.ch999.View.photoView;

public class ImageInfo {}
