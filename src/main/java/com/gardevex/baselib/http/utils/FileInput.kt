/*
 * Bundles a key, a filename and an optional File.
 */
package com.gardevex.baselib.http.utils

import java.io.File

class FileInput(var key:String,var filename: String, var file:File?)
