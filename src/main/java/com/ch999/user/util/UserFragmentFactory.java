/*
 * Names the user pages as values of the "tag" extra that user screens are opened with.
 */
package com.ch999.user.util;

/**
 * The "tag" extra the user screens are opened with: which page of the user part is meant.
 */
public class UserFragmentFactory {

    public static final String UserCenter = "UserCenter";
    public static final String Setting = "Setting";
    public static final String Feedback = "Feedback";
}
