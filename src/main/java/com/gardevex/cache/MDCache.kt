/*
 * Stores strings, numbers, booleans, JSON and serialized objects on disk through a DiskLruCache,
 * one value per entry. Every caller key is MD5-hashed into a 32-character hex disk key before it
 * reaches the cache, in editKey, getKey and remove. Typed puts turn their values into text and
 * pass them to put(String), and typed getters parse what getString returns. Serializable values
 * use Java object streams instead. Call setCache before constructing an instance, since the
 * constructors read the companion settings.
 */
package com.gardevex.cache

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import com.jakewharton.disklrucache.DiskLruCache
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStreamWriter
import java.io.Serializable
import java.nio.charset.Charset

class MDCache {
    companion object {
        /**
         * Byte limit passed to DiskLruCache.open, 20,971,520 by default. It lives in the
         * companion, so the sized constructor changes it for every later instance.
         */
        var MAX_COUNT = (1024 * 1024 * 20).toLong()
        private var saveInCache = true
        private var cacheVersion:Int = 0

        /**
         * Only instances built afterwards see these values. A version above 0 replaces the app
         * versionCode, and DiskLruCache discards an existing cache whose stored version differs.
         */
        fun setCache(saveInCache:Boolean,version:Int) {
            MDCache.saveInCache = saveInCache
            cacheVersion = version
        }


    }
    private val DIR_NAME = "diskCache"
    /**
     * Each entry holds one value, so reads and writes always use index 0.
     */
    private var DEFAULT_VALUE_COUNT = 1
    val UTF_8 = Charset.forName("UTF-8")
    private var TAG = "MDCache"
    private var mDiskLruCache: DiskLruCache

    constructor(context: Context) {
        val dir = getDiskCacheDir(context, DIR_NAME)
        val version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode
        this.mDiskLruCache = generateCache(dir, if (cacheVersion>0) cacheVersion else version)
    }
    constructor(context:Context,maxCount:Long) {
        val dir = getDiskCacheDir(context, DIR_NAME)
        // sizes above 20 are taken as megabytes
        if (maxCount >20)
        // For example, maxCount 50 gives 52,428,800 bytes. A value of 20 or less leaves MAX_COUNT
        // as it was.
        MAX_COUNT = maxCount*1024*1024
        val version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode
        this.mDiskLruCache = generateCache(dir, if (cacheVersion>0) cacheVersion else version)
    }

    @Throws(IOException::class)
    private fun editKey(key: String): DiskLruCache.Editor? {
        val diskKey = CacheUtil().hashKeyForDisk(key)
        val editor = mDiskLruCache.edit(diskKey)
        // Edit returns null while another editor holds the entry; put then leaves the entry to it.
        if (editor == null) {
            Log.d(TAG, "the entry key :${diskKey}is editing by other ")
        }
        return editor
    }

    @Throws(IOException::class)
    private fun getKey(key: String): InputStream? {
        var inputStream: InputStream? = null
        val diskKey = CacheUtil().hashKeyForDisk(key)
        val snapShot: DiskLruCache.Snapshot? = mDiskLruCache.get(diskKey)
        // A null snapshot means no entry exists for the hashed key, so null is returned. Otherwise
        // the caller owns the stream of value 0 and must close it.
        if (snapShot == null) {
            Log.d(TAG, "not find entry")
        } else {
            inputStream = snapShot.getInputStream(0)
        }
        return inputStream
    }

    private fun getDiskCacheDir(context: Context, uniqueName: String): File {
        val cachePath: String
        // Uses external storage when it is mounted or built in, and internal storage otherwise.
        // saveInCache picks the cache directory over the files directory. With external files the
        // path ends in diskCache/diskCache, because uniqueName is added twice.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            cachePath = if (saveInCache) context.externalCacheDir!!.path
            else
                context.getExternalFilesDir(uniqueName)!!.path
        } else {
            cachePath =  if (saveInCache) context.cacheDir.path
                else
                context.filesDir.path
        }
        return File(cachePath + File.separator + uniqueName)
    }

    private fun generateCache(dir: File, version: Int): DiskLruCache {
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return DiskLruCache.open(dir, version, DEFAULT_VALUE_COUNT, MAX_COUNT.toLong())
    }

    fun put(key: String,value: String) {
        // A null editor means the entry is being edited elsewhere, so the value is dropped without
        // an error.
        val editor = editKey(key) ?: return
        val outputStream = editor.newOutputStream(0)
        val writer = BufferedWriter(OutputStreamWriter(outputStream))
        writer.write(value)
        // The writer closes before commit, so all buffered text is part of the committed value.
        writer.close()
        editor.commit()
    }

    @Throws(IOException::class)
    fun getString(key: String): String? {
        val inputStream = getKey(key)
        if (inputStream != null) {
            // use closes the stream after reading. A missing entry gives null, and an empty stored
            // value gives "".
            return inputStream.use { CacheUtil().read(InputStreamReader(it, UTF_8)) }
        }
        return null
    }

    fun put(key:String,value:Int){
        // Stored as decimal text, e.g. 42 becomes "42", which getInt parses back.
        put(key, value.toString())
    }

    @Throws(IOException::class)
    fun getInt(key:String):Int {
        return getInt(key, 0)
    }

    @Throws(IOException::class)
    fun getInt(key:String,defaultVale:Int):Int {
        val cacheValue = getString(key)
        // Null or empty text gives the default. Non-numeric text makes parseInt throw
        // NumberFormatException.
        return if (TextUtils.isEmpty(cacheValue)) defaultVale else Integer.parseInt(cacheValue!!)
    }

    @Throws(IOException::class)
    fun put(key:String,value:Boolean){
        put(key, value.toString())
    }

    @Throws(IOException::class)
    fun getBoolean(key:String,defaultVale:Boolean):Boolean {
        val cacheValue = getString(key)
        // parseBoolean gives true only for "true" in any letter case, so any other non-empty text
        // reads as false rather than as the default.
        return if (TextUtils.isEmpty(cacheValue)) defaultVale else java.lang.Boolean.parseBoolean(cacheValue!!)
    }

    @Throws(IOException::class)
    fun getBoolean(key:String):Boolean = getBoolean(key,false)

    @Throws(IOException::class)
    fun put(key:String,value:JSONObject) {
            put(key,value.toString())
    }

    @Throws(IOException::class)
    fun getJSONObject(key:String):JSONObject? {
        val string = getString(key)
        if (TextUtils.isEmpty(string)) {
            return null
        }
        // Text that is not a JSON object makes the constructor throw JSONException.
        return JSONObject(string)
    }

    fun put(key:String,value:JSONArray){
        put(key,value.toString())
    }

    @Throws(IOException::class)
    fun getJSONArray(key:String):JSONArray? {
        val string = getString(key)
        if (TextUtils.isEmpty(string)) {
            return null
        }
        // Text that is not a JSON array makes the constructor throw JSONException.
        return JSONArray(string)
    }

    /**
     * Kotlin picks the String, Int and Boolean overloads for those types, so only other
     * Serializable values take this object-stream path. Such entries read back through getObject,
     * not getString.
     */
    @Throws(IOException::class)
    fun put(key:String,value:Serializable){
        val editor = editKey(key) ?: return
        val outputStream = editor.newOutputStream(0)
        val oos = ObjectOutputStream(outputStream)
        try {
            oos.writeObject(value)
            oos.flush()
            // Commits only after flush, so the committed bytes hold the whole object. On
            // IOException, abort discards the partial entry and the error is rethrown.
            editor.commit()
        } catch (e: IOException) {
            editor.abort()
            throw e
        } finally {
            oos.close()
        }
    }

    @Throws(IOException::class)
    fun <T> getObject(key:String):T?{
        val inputStream = getKey(key) ?: return null
        // A missing entry, an unknown class or a stream error all give null; the errors are only
        // printed.
        var t :T? = null
        var ois:ObjectInputStream? = null
        try {
             ois = ObjectInputStream(inputStream)
            t = ois.readObject() as? T
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                ois?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return t
    }

    fun remove(key: String): Boolean {
        val diskKey = CacheUtil().hashKeyForDisk(key)
        // Returns false when no entry exists or when the entry is being edited.
        return mDiskLruCache.remove(diskKey)
    }



}
