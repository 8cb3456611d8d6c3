/*
 * Builds a POST request whose body is a URL-encoded form or, when any files, byte arrays or URIs
 * are supplied, a multipart form. Params go into whichever builder is chosen, and each attachment
 * becomes its own form-data part with a guessed MIME type. buildRequest then posts that body on
 * the base class's builder.
 */
package com.gardevex.baselib.http.request

import android.content.Context
import android.webkit.MimeTypeMap

import com.gardevex.baselib.http.utils.ByteInput
import com.gardevex.baselib.http.utils.FileInput
import com.gardevex.baselib.http.utils.UriInput

import java.io.File
import java.io.InputStream
import java.net.URLConnection
import java.net.URLEncoder

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

class PostFormRequest(private val context: Context?,
                      url: String,tag: Any,
                      params: Map<String, String>,
                      headers: Map<String, String>, private val files: ArrayList<FileInput>,private val byteFiles: ArrayList<ByteInput>, private val uris: ArrayList<UriInput>,id: Int) : OkHttpRequest(url, tag,params, headers,id) {

    override fun buildRequestBody(): RequestBody? {
        // A FormBody is used only when all three attachment lists are empty; a single byte array
        // is enough to switch to multipart.
        if (uris.isNullOrEmpty() && files.isNullOrEmpty() && byteFiles.size == 0) {
            val builder = FormBody.Builder()
            addParams(builder)
            return builder.build()
        } else {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            addParams(builder)
            // Each file part takes its type from the file path, falling back to
            // application/octet-stream.
            files?.forEach {
                val mediaTypeString = guessMimeType(it.file!!.path) //根据文件的后缀名，获得文件类型
                builder.addFormDataPart(
                    it.key, it.filename, RequestBody.create(
                        MediaType.parse(mediaTypeString), it.file!!
                    )
                )
            }
            // URI parts require a non-null context, which is passed to UriRequestBody; their type
            // is guessed from the filename, not the URI.
            uris?.forEach {
                builder.addFormDataPart(it.key, it.filename, UriRequestBody(context!!, MediaType.parse(guessMimeType(it.filename)),it.uri!!
                ))
            }
            return builder.build()
        }
    }

    /**
     * Copies the stream into the file at path, closing both streams.
     */
    fun InputStream.toFile(path: String) {
        use { input ->
            File(path).outputStream().use { input.copyTo(it) }
        }
    }

    private fun guessMimeType(path: String): String {
        val fileNameMap = URLConnection.getFileNameMap()
        // The path is URL-encoded before lookup; a null or empty result becomes
        // application/octet-stream.
        val contentTypeFor = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"))
        return if (contentTypeFor.isNullOrEmpty()) "application/octet-stream" else contentTypeFor
    }
    private fun guessMimeTypeByName(name: String): String{
        // Takes the extension from the absolute path and maps it through Android's MimeTypeMap,
        // with the same octet-stream fallback.
        var extension =  MimeTypeMap.getFileExtensionFromUrl(File(name).absolutePath)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return if (mimeType.isNullOrEmpty()) "application/octet-stream" else mimeType
    }

    private fun addParams(builder: MultipartBody.Builder) {
        if (!params.isNullOrEmpty()) {
            for (key in params.keys) {
                builder.addPart(
                    Headers.of("Content-Disposition", "form-data; name=\"$key\""),
                    RequestBody.create(null, params[key])
                )
            }
        }

        // Byte-array attachments are added only here, so they reach the multipart body and never
        // the plain form.
        if (byteFiles.size > 0) {
            byteFiles.forEach {
                builder.addPart(
                    Headers.of("Content-Disposition", "form-data; name = \"${it.name!!}\"; filename= \"${it.filename!!}\""),
                    RequestBody.create(
                        MediaType.parse(guessMimeTypeByName(it.filename)), it.byteArray!!
                    )
                )
            }
        }

    }

    private fun addParams(builder: FormBody.Builder) {
        if (!params.isNullOrEmpty()) {
            params.forEach {
                val value = it.value
                if (value.isNullOrEmpty()) {
                    builder.add(it.key, "")
                } else {
                    builder.add(it.key, it.value)
                }
            }
        }
    }

    /**
     * Both branches of buildRequestBody in this class return a body, so the non-null assertion
     * holds for that result.
     */
    override fun buildRequest(requestBody: RequestBody?): Request {
        return builder.post(requestBody!!).build()
    }
}
