package com.ch999.home.view.widget;

public class GalleryLayoutManager {
}
