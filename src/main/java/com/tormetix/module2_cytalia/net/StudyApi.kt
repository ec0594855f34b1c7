/*
 * Declares the study module's Retrofit GET calls, which fetch lesson lists, lesson start info,
 * mixed lesson pages, practice items and notes. Their query arguments are appended in parameter
 * order.
 */
package com.tormetix.module2_cytalia.net

import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.net.LessonMixResp
import com.tormetix.module_core.net.NewLessonInfoResp
import com.tormetix.module_core.net.PracticelibResp
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every method is a suspend call returning a BaseResp; new parameters go at the end.
 */
interface StudyApi {

    @GET("series-lesson/study-center")
    suspend fun getCytaLiaListData(): BaseResp<CytaLiaListResp>


    /**
     * Same path, parameter and payload type as CourseApi.getNewLessonInfo.
     */
    @GET("series-lesson/study-start-client")
    suspend fun getNewLessonInfo(@Query("seriesLessonId") seriesLessonId: Int): BaseResp<NewLessonInfoResp>

    /**
     * Fetches one page of a series: page selects which page and count sets how many items it
     * holds.
     */
    @GET("series-lesson/lesson-group-mix")
    suspend fun getLessonMix(@Query("seriesId") seriesId: Int, @Query("page") page: Int, @Query("count") count: Int,
                             @Query("showStudy") showStudy: Int): BaseResp<LessonMixResp>

    /**
     * Retrofit repeats a List query parameter once per element. For example, [4, 9] gives
     * knowledgeIds=4&knowledgeIds=9, and an empty list sends no knowledgeIds at all.
     */
    @GET("practicelib")
    suspend fun getPracticelib(@Query("knowledgeIds") knowledgeIds: List<Int>, @Query("count") count: Int
            , @Query("userSeriesLessonId") userSeriesLessonId: Int): BaseResp<PracticelibResp>


    @GET("series-lesson/note")
    suspend fun getLessonNote(@Query("seriesLessonId") seriesLessonId: Int, @Query("showContent") showContent: Int
                              ): BaseResp<NoteResp>
}
