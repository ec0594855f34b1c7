/*
 * Declares the Retrofit suspend calls for practice recommendations, practice history and its
 * weekly summary; each reads the body as the shared BaseResp envelope with the typed payload.
 */
package com.tormetix.module3_selfimprove.net

import com.tormetix.module_core.base.BaseResp
import retrofit2.http.GET
import retrofit2.http.Query

interface SelfApi {


    /**
     * Uses the same practicelib path as StudyApi.getPracticelib but sends only count and reads the
     * body as RecommendInfoItem.
     */
    @GET("practicelib")
    suspend fun getRecommendInfo(@Query("count") count: Int): BaseResp<RecommendInfoItem>

    /**
     * startTime and endTime are Strings here and in getPracticeListWeek; nothing on this side
     * checks their format.
     */
    @GET("practicelib/history")
    suspend fun getPracticeList(@Query("page") page: Int,
                                @Query("count") count: Int
            , @Query("startTime") startTime: String
            , @Query("endTime") endTime: String
            , @Query("showCurrentCycleInfo") showCurrentCycleInfo: Int
            , @Query("showLastCycleInfo") showLastCycleInfo: Int
    ): BaseResp<AnswerItem>

    @GET("practicelib/info")
    suspend fun getPracticeListWeek(@Query("startTime") startTime: String
            , @Query("endTime") endTime: String
    ): BaseResp<AnswerWeekItem>
}
