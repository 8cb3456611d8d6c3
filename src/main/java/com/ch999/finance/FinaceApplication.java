/*
 * Application class that adds nothing to BaseAppliction's startup.
 */
package com.ch999.finance;

import com.ch999.baseres.BaseAppliction;

public class FinaceApplication extends BaseAppliction {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
