/*
 * Writes values of each type through KVUtil.put and putObject, and one value directly with
 * kv.encode. It then reads them back, one directly from a new MMKV.defaultMMKV handle and the rest
 * through KVUtil's getters. The test also checks the results for missing keys, and the effects of
 * remove and clear.
 */
package com.tormetix.module_core.utils

import android.app.Application
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KVUtilTest {
    /**
     * A data class, so equality compares id and name and the object round trip can be checked with
     * assertEquals.
     */
    data class Grade(val id: Int, val name: String)

    /** Values written the ways the callers write them come back, and survive a new store instance. */
    @Test
    fun storeRoundTrip() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        KVUtil.kv = MMKV.defaultMMKV()
        KVUtil.put("user_token", "abc")
        KVUtil.put("user_id", 42)
        KVUtil.put("IF_AGREE_PRIVACY", true)
        KVUtil.put("ts", 5L)
        KVUtil.put("ratio", 0.5f)
        KVUtil.put("raw", byteArrayOf(1, 2, 3))
        /**
         * Putting null stores nothing, so the key is absent afterwards.
         */
        KVUtil.put("ignored", null)
        KVUtil.putObject("grade", Grade(3, "三年级"))
        KVUtil.kv.encode("GRADE", """{"list":[]}""")

        /**
         * A second default handle reads the same store as KVUtil.kv.
         */
        val again = MMKV.defaultMMKV()
        assertEquals("abc", again.decodeString("user_token"))
        assertEquals(42, KVUtil.getInt("user_id"))
        assertTrue(KVUtil.getBoolean("IF_AGREE_PRIVACY"))
        assertEquals(5L, KVUtil.getLong("ts"))
        assertEquals(0.5f, KVUtil.getFloat("ratio"))
        assertArrayEquals(byteArrayOf(1, 2, 3), KVUtil.getBytes("raw"))
        assertFalse(KVUtil.isContains("ignored"))
        assertEquals(Grade(3, "三年级"), KVUtil.getObject<Grade>("grade"))
        assertEquals("""{"list":[]}""", KVUtil.kv.decodeString("GRADE"))
        /**
         * Missing keys give "" for strings and null for objects.
         */
        assertEquals("", KVUtil.getString("missing"))
        assertNull(KVUtil.getObject<Grade>("missing"))

        KVUtil.remove("user_token")
        assertFalse(KVUtil.isContains("user_token"))
        KVUtil.clear()
        /**
         * After clear, reading an int gives its default, 0.
         */
        assertEquals(0, KVUtil.getInt("user_id"))
    }
}
