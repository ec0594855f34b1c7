/*
 * Describes one list entry as a data class in which every property has a default, so callers can
 * build it from any subset of named arguments.
 */
package com.tormetix.module2_cytalia.net

import java.util.ArrayList

/**
 * isExpanded is the only var, so its state can change in place. Only originID, image and title are
 * nullable. tags gets a fresh empty list for each instance.
 */
data class CustomCytaLiaListItem(
    val id: Int = 0,
    val originID: Int? = 0,
    val itemType: Int = 3,
    var isExpanded: Boolean = true,
    val image:String?="",
    val title:String? = "",
    val tags:ArrayList<String> = arrayListOf(),
    val subTitle:String = "",
    val extra_NewestType:Int = 0,
    val extra_SubjectId:Int = 0,
    val extra_GradeId:Int = 0,
    val extra_SeriesId:Int = 0,
    val extra_Desc:String = "",
    val extra_buyStatus:Int = 0,
    val extra_orderID:Int = 0

)
