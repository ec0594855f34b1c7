/*
 * Runs under a plain Application. By reflection it checks that every field of ResourceIds' color,
 * id, layout and string classes names a resource of that entry name and type. It then reads string
 * confirm as 确定.
 */
package com.tormetix.module_core

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {
    private val res = RuntimeEnvironment.getApplication().resources

    /** Every number ResourceIds holds for a pinned type names the resource of that name in the resource APK. */
    @Test
    fun resourceIdsNameTheirResources() {
        for (type in listOf(ResourceIds.color::class.java, ResourceIds.id::class.java, ResourceIds.layout::class.java,
                ResourceIds.string::class.java)) {
            for (field in type.declaredFields) {
                // getInt(null) reads a static field; a field that is not a static int throws and
                // fails the test.
                val id = field.getInt(null)
                // Both the entry name and the type name must match, so an id pointing at a
                // same-named resource of another type fails.
                assertEquals(field.name, res.getResourceEntryName(id))
                assertEquals(type.simpleName, res.getResourceTypeName(id))
            }
        }
        assertEquals("确定", res.getString(ResourceIds.string.confirm))
    }
}
