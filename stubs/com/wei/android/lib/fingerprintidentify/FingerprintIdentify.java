// Stand-in for the FingerprintIdentify library (com.wei.android.lib.fingerprintidentify.FingerprintIdentify):
// the host has no fingerprint hardware, so it reports none, nothing is registered, and
// startIdentify starts nothing and calls no listener method.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {

    public FingerprintIdentify(Context context) {
    }

    public void init() {
    }

    public boolean isHardwareEnable() {
        return false;
    }

    public boolean isRegisteredFingerprint() {
        return false;
    }

    public boolean isFingerprintEnable() {
        return false;
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
    }

    public void cancelIdentify() {
    }
}
