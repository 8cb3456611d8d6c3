/*
 * Bundles a key, a filename and an optional Uri.
 */
package com.gardevex.baselib.http.utils

import android.net.Uri

class UriInput(var key:String,var filename: String, var uri: Uri?)
