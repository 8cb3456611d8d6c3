package com.ch999.user.util;

/**
 * The "tag" extra the login screens are opened with: which page of the login part is meant.
 */
public class LoginFragmentFactory {

    public static final int UserLogin = 1;
    public static final int UserRegister = 2;
    public static final int UserCodeRegister = 3;
    public static final int UserPasswordRegister = 4;
    public static final int FindPWD = 5;
    public static final int BangDing = 6;
}
