/*
 * Data holders pairing a total count with a list of Phase records.
 */
package com.tormetix.module_core.net

data class PhaseResp(
    val total: Int,
    val list: List<Phase>
) {
    /**
     * Phase holds single grade and subject ids alongside id lists, with no link enforced between
     * them.
     */
    data class Phase(
        val id: Int,
        val seriesId: Int,
        val gradeId: Int,
        val subjectId: Int,
        val gradeIdList: List<Int>,
        val subjectIdList: List<Int>,
        val name: String
    )
}
