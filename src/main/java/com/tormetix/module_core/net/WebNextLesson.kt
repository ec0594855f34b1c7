/*
 * Holds a single integer lessonId with data-class equality and copy.
 */
package com.tormetix.module_core.net

data class WebNextLesson(val lessonId: Int)
