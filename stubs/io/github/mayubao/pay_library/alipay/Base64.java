// Stand-in for the Base64 helper of the mayubao pay_library (io.github.mayubao.pay_library.alipay.Base64).
package io.github.mayubao.pay_library.alipay;

public final class Base64 {

    private Base64() {
    }

    /** Lenient decode (line breaks and other non-alphabet characters are skipped); null gives null. */
    public static byte[] decode(String data) {
        if (data == null) {
            return null;
        }
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
