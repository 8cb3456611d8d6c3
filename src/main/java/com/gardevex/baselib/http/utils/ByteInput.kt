/*
 * Bundles a name, a filename and an optional byte array.
 */
package com.gardevex.baselib.http.utils

class ByteInput(var name: String, var filename: String, var byteArray: ByteArray?)
