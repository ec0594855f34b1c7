/*
 * Declares the course center's two Retrofit GET calls, run as suspend functions. Their @Query
 * arguments go onto the relative path, and each body is read as a BaseResp of the declared
 * payload.
 */
package com.tormetix.module1_coursecenter.net

import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.net.ExperienceResp
import com.tormetix.module_core.net.NewLessonInfoResp
import retrofit2.http.GET
import retrofit2.http.Query

interface CourseApi {
    @GET("series-lesson/study-start-client")
    suspend fun getNewLessonInfo(@Query("seriesLessonId") seriesLessonId: Int): BaseResp<NewLessonInfoResp>

    @GET("series/series-group-trial")
    suspend fun getGroupTrial(@Query("subjectId") subjectId: Int, @Query("isBuySeries") isBuySeries: Int): BaseResp<ExperienceResp>
}
