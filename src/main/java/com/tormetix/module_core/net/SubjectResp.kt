/*
 * Pairs a total count with a list of id and name entries.
 */
package com.tormetix.module_core.net

/**
 * Nothing ties total to the list's size, so the two can differ.
 */
data class SubjectResp(val total : Int, val list : List<Subject>)   {
    data class Subject(val id : Int, val name : String)
}
