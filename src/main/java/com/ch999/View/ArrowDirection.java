package com.ch999.View;

public enum ArrowDirection { }
