package com.tormetix.module3_selfimprove.net;

import J5.f_2;
import J5.t_2;

import com.tormetix.module_core.base.BaseResp;

import q4.c_2;

public interface SelfApi {


    @f_2("practicelib")
    Object getRecommendInfo(@t_2("count") int count, c_2<? super BaseResp<RecommendInfoItem>> its);

    /**
     * startTime and endTime are Strings here and in getPracticeListWeek; nothing on this side
     * checks their format.
     */
    @f_2("practicelib/history")
    Object getPracticeList(@t_2("page") int page,
                           @t_2("count") int count
            , @t_2("startTime") String startTime
            , @t_2("endTime") String endTime
            , @t_2("showCurrentCycleInfo") int showCurrentCycleInfo
            , @t_2("showLastCycleInfo") int showLastCycleInfo
            , c_2<? super BaseResp<AnswerItem>> its);

    @f_2("practicelib/info")
    Object getPracticeListWeek(@t_2("startTime") String startTime
            , @t_2("endTime") String endTime
            , c_2<? super BaseResp<AnswerWeekItem>> its);
}
