/*
 * Holds a total and a list of phases, each linked to series, grade and subject ids.
 */
package com.tormetix.module2_cytalia.net

data class PhaseResp(
    val total: Int,
    val list: List<Phase>
){
data class Phase(

    val id: Int,
    val seriesId: Int,
val gradeId: Int,
val subjectId: Int,
val name: String,
val desc: String,
val image: String,
val lessonCount: Int,
val lessonDuration: Int //课程时长
)

}
