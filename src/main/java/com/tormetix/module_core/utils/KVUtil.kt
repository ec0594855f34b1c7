/*
 * Stores key-value data in the default MMKV instance: typed primitives, Parcelables, and any
 * object as a Gson JSON string. kv is created on first access to this object, so MMKV must already
 * be initialized by then.
 */
package com.tormetix.module_core.utils

import android.content.SharedPreferences
import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

object KVUtil {
    var kv: MMKV = MMKV.defaultMMKV()

    val gson: Gson = Gson()

    fun put(key: String, value: Any?) {
        // Types not listed are silently dropped; put("k", 1.5) stores nothing because 1.5 is a
        // Double, and null stores nothing.
        when (value) {
            is Boolean -> kv.putBoolean(key, value)
            is ByteArray -> kv.encode(key, value)
            is Float -> kv.putFloat(key, value)
            is Int -> kv.putInt(key, value)
            is Long -> kv.putLong(key, value)
            is String -> kv.putString(key, value)
        }
    }

    fun getBytes(key: String, defaultValue: ByteArray? = null) = kv.decodeBytes(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean = false) = kv.getBoolean(key, defaultValue)

    fun getFloat(key: String, defaultValue: Float = 0f) = kv.getFloat(key, defaultValue)

    fun getInt(key: String, defaultValue: Int = 0) = kv.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long = 0L) = kv.getLong(key, defaultValue)

    fun getString(key: String, defValue: String = "") = kv.getString(key, defValue)

    fun <T : Parcelable> putParcelable(
        key: String,
        t: T
    ) = kv.encode(key, t)

    inline fun <reified T : Parcelable> getParcelable(
        key: String
    ) = kv.decodeParcelable(key, T::class.java)

    /**
     * The value is stored as a plain string, so getString(key) returns the raw JSON too.
     */
    fun <T> putObject(key: String, value: T) {
        val jsonStr = gson.toJson(value)
        kv.encode(key, jsonStr)
    }

    /**
     * The reified type supplies the class at the call site; a missing key returns null.
     */
    inline fun <reified T> getObject(key: String): T? {
        val jsonStr = kv.decodeString(key)
        return if (jsonStr != null) {
            gson.fromJson(jsonStr, T::class.java)
        } else {
            null
        }
    }

    /**
     * The MMKV instance itself is returned as the Editor, so calls can be chained.
     */
    fun remove(key: String): SharedPreferences.Editor = kv.apply { remove(key) }

    /**
     * This removes every key, including the bar heights cached by ImmersiveUtil.
     */
    fun clear(): SharedPreferences.Editor = kv.apply { clearAll() }

    fun isContains(key: String) = kv.containsKey(key)
}
