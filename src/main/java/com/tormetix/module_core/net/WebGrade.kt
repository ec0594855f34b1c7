/*
 * Holds a single integer gradeId with data-class equality and copy.
 */
package com.tormetix.module_core.net

data class WebGrade(val gradeId: Int)
