/*
 * Names the login pages. Each constant is a value for the "tag" extra a login screen is opened
 * with; the reset password step, for example, opens the login with UserLogin.
 */
package com.ch999.user.util;

/**
 * The "tag" extra the login screens are opened with: which page of the login part is meant.
 */
public class LoginFragmentFactory {

    public static final String UserLogin = "UserLogin";
    public static final String UserRegister = "UserRegister";
    public static final String UserCodeRegister = "UserCodeRegister";
    public static final String UserPasswordRegister = "UserPasswordRegister";
    public static final String FindPWD = "FindPWD";
    public static final String BangDing = "BangDing";
}
