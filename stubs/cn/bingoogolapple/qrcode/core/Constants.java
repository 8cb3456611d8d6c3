// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, the fork the project uses): Constants, scanner state shared between screens.
package cn.bingoogolapple.qrcode.core;

public final class Constants {

    /** Whether the flashlight is on. */
    public static boolean isFlashOn = false;
    /** Whether the camera sees too little light. */
    public static boolean isWeakLight = false;

    private Constants() {
    }
}
