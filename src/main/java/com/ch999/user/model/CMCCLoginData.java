package com.ch999.user.model;

import com.ch999.util.UserData;

/**
 * The answer to a one-key (operator) login token: the user it logs in, as a login answers it.
 */
public class CMCCLoginData extends UserData {
}
