/*
 * Holds an overall Float score, session id and category, plus per-word content and scores.
 */
package com.tormetix.module_core.net

data class IseEntity(
    val category: String,
    val totalScore: Float,
    val sessionId: String,
    val words: List<WordEntity>
) {
    data class WordEntity(
        val content: String,
        val totalScore: Float,
    )
}
