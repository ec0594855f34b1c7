package com.tormetix.huanke.net;

import J5.a_2;
import J5.f_2;
import J5.l_2;
import J5.o_2;
import J5.p_2;
import J5.q;
import J5.t_2;
import J5.y_2;

import U4.B_2;
import U4.J_2;

import com.tormetix.module_core.base.BaseResp;
import com.tormetix.module_core.net.CheckVersionResp;
import com.tormetix.module_core.net.CommonResp;
import com.tormetix.module_core.net.GradeResp;
import com.tormetix.module_core.net.IPResp;
import com.tormetix.module_core.net.OssResp;
import com.tormetix.module_core.net.OssSignResp;
import com.tormetix.module_core.net.PhaseResp;
import com.tormetix.module_core.net.SeriesResp;
import com.tormetix.module_core.net.SlsResp;
import com.tormetix.module_core.net.StudyingLessonResp;
import com.tormetix.module_core.net.StudyingLessonV2Resp;
import com.tormetix.module_core.net.SubjectResp;
import com.tormetix.module_core.net.UserInfoResp;

import q4.c_2;

/**
 * Paths are relative. The last parameter of each method fixes the BaseResp payload type the
 * response is read as, so changing that type changes how the body is parsed.
 */
public interface AppApi {
    @f_2("other/app-version")
    Object checkVersion(c_2<? super BaseResp<CheckVersionResp>> continuation);

    @f_2("other/grade")
    Object getGrade(c_2<? super BaseResp<GradeResp>> continuation);

    @f_2("other/oss/sign")
    Object getOssSign(c_2<? super BaseResp<OssSignResp>> continuation);

    /**
     * The target address comes in per call through url rather than as a path in the annotation.
     * Keep the quoted part names exactly as written, including the mixed case of OSSAccessKeyId.
     * file is the only part with no name.
     */
    @l_2
    @o_2
    Object uploadToOss(@y_2 String url,
                       @q("key") J_2 key,
                       @q("signature") J_2 signature,
                       @q("policy") J_2 policy,
                       @q("callback") J_2 callback,
                       @q("OSSAccessKeyId") J_2 accessKeyId,
                       @q("success_action_status") J_2 successActionStatus,
                       @q B_2 file,
                       c_2<? super BaseResp<OssResp>> continuation);

    @f_2("series/phase")
    Object getPhase(c_2<? super BaseResp<PhaseResp>> continuation);

    @f_2("other/subject")
    Object getSubject(c_2<? super BaseResp<SubjectResp>> continuation);

    /**
     * getSeries and getSeries2 share the "series" path. getSeries2 sends the same showBuy value
     * plus gradeId and subjectId.
     */
    @f_2("series")
    Object getSeries(@t_2("showBuy") int showBuy, c_2<? super BaseResp<SeriesResp>> continuation);

    @f_2("series")
    Object getSeries2(@t_2("gradeId") int gradeId, @t_2("subjectId") int subjectId, @t_2("showBuy") int showBuy, c_2<? super BaseResp<SeriesResp>> continuation);

    @f_2("other/config")
    Object getCommonConfig(c_2<? super BaseResp<CommonResp>> continuation);

    @f_2("other/ip-info")
    Object getIPInfo(c_2<? super BaseResp<IPResp>> continuation);

    @o_2("auth/mobile-login-send")
    Object getVcode(@a_2 CodeRequest codeRequest, c_2<? super BaseResp<Object>> continuation);

    @o_2("auth/mobile-login-check")
    Object checkVcode(@a_2 CheckCodeRequest checkCodeRequest, c_2<? super BaseResp<CheckUserResp>> continuation);

    @f_2("user")
    Object getUserInfo(c_2<? super BaseResp<UserInfoResp>> continuation);

    @p_2("user")
    Object setUserInfo(@a_2 InfoRequest infoRequest, c_2<? super BaseResp<Object>> continuation);

    @o_2("auth/mobile-login-auto")
    Object oneKeyLogin(@a_2 OneKeyLoginRequest oneKeyLoginRequest, c_2<? super BaseResp<OneKeyLoginResp>> continuation);

    @f_2("other/sls/sign")
    Object getAccessKeyInfo(c_2<? super BaseResp<SlsResp>> continuation);

    /**
     * The plain and v2 studying paths both stay. Each is parsed into its own response type, so the
     * two are not interchangeable.
     */
    @f_2("series-lesson/studying")
    Object getStudyingLesson(c_2<? super BaseResp<StudyingLessonResp>> continuation);

    @f_2("series-lesson/studying/v2")
    Object getStudyingLessonV2(c_2<? super BaseResp<StudyingLessonV2Resp>> continuation);
}
