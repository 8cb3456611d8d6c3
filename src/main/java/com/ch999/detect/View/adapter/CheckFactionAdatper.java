package com.ch999.detect.View.adapter;

/** The main screen keeps a field of this type for the list of extra checks; nothing fills it. */
public class CheckFactionAdatper {
}
