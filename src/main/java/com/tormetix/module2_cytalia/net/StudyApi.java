package com.tormetix.module2_cytalia.net;

import J5.f_2;
import J5.t_2;

import com.tormetix.module_core.base.BaseResp;
import com.tormetix.module_core.net.LessonMixResp;
import com.tormetix.module_core.net.NewLessonInfoResp;
import com.tormetix.module_core.net.PracticelibResp;

import java.util.List;

import q4.c_2;

/**
 * Every method returns Object and takes a c_2 of BaseResp as its last argument; new parameters go
 * before it.
 */
public interface StudyApi {

    @f_2("series-lesson/study-center")
    Object getCytaLiaListData(c_2<? super BaseResp<CytaLiaListResp>> its);


    @f_2("series-lesson/study-start-client")
    Object getNewLessonInfo(@t_2("seriesLessonId") int seriesLessonId, c_2<? super BaseResp<NewLessonInfoResp>> its);

    @f_2("series-lesson/lesson-group-mix")
    Object getLessonMix(@t_2("seriesId") int seriesId, @t_2("page") int page, @t_2("count") int count,
                        @t_2("showStudy") int showStudy,c_2<? super BaseResp<LessonMixResp>>  its);

    /**
     * knowledgeIds is a List<Integer> under one name, unlike the single int values used everywhere
     * else.
     */
    @f_2("practicelib")
    Object getPracticelib(@t_2("knowledgeIds") List<Integer> knowledgeIds, @t_2("count") int count
            , @t_2("userSeriesLessonId") int userSeriesLessonId, c_2<? super BaseResp<PracticelibResp>> its);


    @f_2("series-lesson/note")
    Object getLessonNote(@t_2("seriesLessonId") int seriesLessonId, @t_2("showContent") int showContent,
                         c_2<? super BaseResp<NoteResp>> its);
}
