// Stand-in for the FingerprintIdentify library's base type (com.wei.android.lib.fingerprintidentify.base.BaseFingerprint):
// only the listener the app implements.
package com.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {

    public interface IdentifyListener {

        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }
}
