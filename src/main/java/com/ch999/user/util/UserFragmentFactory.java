package com.ch999.user.util;

/**
 * The "tag" extra the user screens are opened with: which page of the user part is meant.
 */
public class UserFragmentFactory {

    public static final int UserCenter = 1;
    public static final int Setting = 2;
    public static final int Feedback = 3;
}
