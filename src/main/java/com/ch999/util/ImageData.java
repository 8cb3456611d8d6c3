package com.ch999.util;

public class ImageData {}
