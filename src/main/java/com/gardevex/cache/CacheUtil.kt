package com.gardevex.cache

import java.io.Reader
import java.io.StringWriter
import java.security.MessageDigest

class CacheUtil {
    /**
     * MD5 of the UTF-8 key as 32 lowercase hex chars, so any key maps to a fixed-length disk name.
     */
    fun hashKeyForDisk(key: String): String {
        val mDigest = MessageDigest.getInstance("MD5")
        mDigest.update(key.toByteArray(Charsets.UTF_8))
        return bytesToHexString(mDigest.digest())
    }

    private fun bytesToHexString(bytes: ByteArray?): String {
        val sb = StringBuffer()
        for (i in bytes!!.indices) {
            // Masking with 0xFF stops negative bytes from sign-extending, e.g. -1 gives "ff" not
            // "ffffffff".
            val hex = Integer.toHexString(0xFF and bytes[i].toInt())
            // Pads single-digit values so each byte is two chars, e.g. 0x0a gives "0a".
            if (hex.length == 1) {
                sb.append('0')
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    /**
     * Reads repeatedly until end of stream and returns every char the reader has; returns "" if
     * the reader is already at end of stream.
     */
    fun read(reader: Reader): String {
        val writer = StringWriter()
        var n : Int
        // Buffer length follows the cache byte limit, 20 MB by default, as a char count.
        val buffer = CharArray(MDCache.MAX_COUNT.toInt())
        n = reader.read(buffer)
        while (n != -1) {
            writer.write(buffer, 0, n)
            n = reader.read(buffer)
        }
        return writer.toString()
    }
}
