/*
 * Holds a note list response: a total count and a list of notes, each linked to a series and a
 * series lesson.
 */
package com.tormetix.module2_cytalia.net

data class NoteResp(val total: Int, val list: List<Note>) {
    data class Note(
        val id: Int,
        val seriesId: Int,
        val seriesLessonId: Int,
        val name: String,
        val desc: String,
        val image: String,
        val sort: Int,
        val content: String,
        val viewCount: Int
    )
}
