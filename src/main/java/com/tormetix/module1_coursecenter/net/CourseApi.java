package com.tormetix.module1_coursecenter.net;

import J5.f_2;
import J5.t_2;

import com.tormetix.module_core.base.BaseResp;
import com.tormetix.module_core.net.ExperienceResp;
import com.tormetix.module_core.net.NewLessonInfoResp;

import q4.c_2;

public interface CourseApi {
    @f_2("series-lesson/study-start-client")
    Object getNewLessonInfo(@t_2("seriesLessonId") int seriesLessonId, c_2<? super BaseResp<NewLessonInfoResp>> continuation);

    /**
     * Both filters are sent as int values. isBuySeries is an int, not a boolean.
     */
    @f_2("series/series-group-trial")
    Object getGroupTrial(@t_2("subjectId") int subjectId, @t_2("isBuySeries") int isBuySeries, c_2<? super BaseResp<ExperienceResp>> continuation);
}
