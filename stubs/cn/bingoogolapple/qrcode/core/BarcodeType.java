// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, the fork the project uses): BarcodeType, which codes the scanner decodes.
package cn.bingoogolapple.qrcode.core;

/**
 * Only ALL exists here; the library's BarcodeType also has other values, such as QR_CODE and
 * CUSTOM.
 */
public enum BarcodeType {
    /** Every format zxing reads. */
    ALL
}
