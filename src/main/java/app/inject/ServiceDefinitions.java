package app.inject;

import kotlin.jvm.internal.Intrinsics;

import app.course.sync.CourseRepository;
import app.course.sync.CourseViewModel;

import D5.b_2;

import A5.a_2;

import study.PracticeViewHolder;
import study.ViewClickListener;

import me.request.MeRepository;
import me.request.MeViewModel;

import network.WeekRecordRepository;
import network.WeekRecordViewModel;

import feature.CalendarTouchListener;
import feature.FeatureViewModel;

import service.ServiceApi;

import com.tormetix.huanke.net.AppApi;
import com.tormetix.module1_coursecenter.net.CourseApi;
import com.tormetix.module2_cytalia.net.StudyApi;
import com.tormetix.module3_selfimprove.net.SelfApi;
import com.tormetix.module4_me.net.MeApi;
import com.tormetix.module_core.base.RespStateData;
import com.tormetix.module_core.di.CoreModuleKt;
import com.tormetix.module_core.net.RetrofitManager;

import app.AppRepository;
import app.net.dispatch.LoginViewModel;

import z4.p_2;

/**
 * One class serves many definitions. kind picks the branch in invoke, and each branch casts its
 * two arguments to the types that branch expects.
 */
public final class ServiceDefinitions implements p_2 {
    public final int kind;

    /**
     * kind 0 to 21 select explicit branches. Any other value, negative ones included, falls to the
     * default branch and builds a LoginViewModel.
     */
    public ServiceDefinitions(int i) {
        this.kind = i;
    }

    /**
     * The argument types depend on kind. Most branches take (b_2, a_2), branch 18 takes (String,
     * q4.f_2) and branch 19 takes (q4.h_2, q4.f_2). Passing the wrong pair throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                b_2 single = (b_2) obj;
                a_2 paramsHolder = (a_2) obj2;
                Intrinsics.checkNotNullParameter(single, "$this$single");
                // The Api branches (0, 3, 6, 9, 20) fetch their service from RetrofitManager. The
                // repository and view-model branches instead resolve their dependency by class
                // through the first argument.
                return (CourseApi) RetrofitManager.INSTANCE.getService(CourseApi.class);
            case 1:
                b_2 single2 = (b_2) obj;
                a_2 paramsHolder2 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(single2, "$this$single");
                return new CourseRepository((CourseApi) single2.a(A4.p_2.a(CourseApi.class), null, null));
            case 2:
                b_2 viewModel = (b_2) obj;
                a_2 paramsHolder3 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
                // View models resolve the repository rather than the Api, so each layer is built
                // only from the layer directly below it.
                return new CourseViewModel((CourseRepository) viewModel.a(A4.p_2.a(CourseRepository.class), null, null));
            case 3:
                b_2 single3 = (b_2) obj;
                a_2 paramsHolder4 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(single3, "$this$single");
                return (StudyApi) RetrofitManager.INSTANCE.getService(StudyApi.class);
            case 4:
                b_2 single4 = (b_2) obj;
                a_2 paramsHolder5 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(single4, "$this$single");
                return new ViewClickListener((StudyApi) single4.a(A4.p_2.a(StudyApi.class), null, null));
            case 5:
                b_2 viewModel3 = (b_2) obj;
                a_2 paramsHolder6 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(viewModel3, "$this$viewModel");
                return new PracticeViewHolder((ViewClickListener) viewModel3.a(A4.p_2.a(ViewClickListener.class), null, null));
            case 6:
                b_2 single5 = (b_2) obj;
                a_2 paramsHolder7 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(single5, "$this$single");
                return (SelfApi) RetrofitManager.INSTANCE.getService(SelfApi.class);
            case 7:
                b_2 single6 = (b_2) obj;
                a_2 paramsHolder8 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(single6, "$this$single");
                return new WeekRecordRepository((SelfApi) single6.a(A4.p_2.a(SelfApi.class), null, null));
            case 8:
                b_2 viewModel5 = (b_2) obj;
                a_2 paramsHolder9 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(viewModel5, "$this$viewModel");
                return new WeekRecordViewModel((WeekRecordRepository) viewModel5.a(A4.p_2.a(WeekRecordRepository.class), null, null));
            case 9:
                b_2 single7 = (b_2) obj;
                a_2 paramsHolder10 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(single7, "$this$single");
                return (MeApi) RetrofitManager.INSTANCE.getService(MeApi.class);
            case 10:
                b_2 single8 = (b_2) obj;
                a_2 paramsHolder11 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(single8, "$this$single");
                return new MeRepository((MeApi) single8.a(A4.p_2.a(MeApi.class), null, null));
            case 11:
                b_2 viewModel7 = (b_2) obj;
                a_2 paramsHolder12 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(viewModel7, "$this$viewModel");
                return new MeViewModel((MeRepository) viewModel7.a(A4.p_2.a(MeRepository.class), null, null));
            case 12:
                b_2 single9 = (b_2) obj;
                a_2 paramsHolder13 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(single9, "$this$single");
                // Any non-null service fails the cast to the bound type.
                if (RetrofitManager.INSTANCE.getService(ServiceApi.class) != null) {
                    throw new ClassCastException();
                }
                return null;
            case 13:
                b_2 single10 = (b_2) obj;
                a_2 paramsHolder14 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(single10, "$this$single");
                single10.a(A4.p_2.a(ServiceApi.class), null, null);
                throw new ClassCastException();
            case 14:
                b_2 viewModel9 = (b_2) obj;
                a_2 paramsHolder15 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(viewModel9, "$this$viewModel");
                CalendarTouchListener courseApi = (CalendarTouchListener) viewModel9.a(A4.p_2.a(CalendarTouchListener.class), null, null);
                FeatureViewModel wrapper2 = new FeatureViewModel();
                new RespStateData<>();
                new RespStateData<>();
                new RespStateData<>();
                return wrapper2;
            case 15:
                return CoreModuleKt.provideCoreApi((b_2) obj, (a_2) obj2);
            case 16:
                return CoreModuleKt.provideCoreRepo((b_2) obj, (a_2) obj2);
            case 17:
                return CoreModuleKt.provideCoreModel((b_2) obj, (a_2) obj2);
            case 18:
                String s = (String) obj;
                q4.f_2 contextElement = (q4.f_2) obj2;
                Intrinsics.checkNotNullParameter(s, "acc");
                // This folds elements into text. The first element stands alone and later ones are
                // appended after a comma and space, so acc "A" with element B gives "A, B".
                return s.length() == 0 ? ((Object) contextElement).toString() : s + ", " + contextElement;
            case 19:
                q4.h_2 acc = (q4.h_2) obj;
                q4.f_2 element = (q4.f_2) obj2;
                Intrinsics.checkNotNullParameter(acc, "acc");
                // The element's key is removed first, so element replaces any entry with the same
                // key instead of appearing twice.
                q4.h_2 removed = acc.o(element.getKey());
                // When nothing else remains, the result is the element alone.
                if (removed == q4.i_2.a) {
                    return element;
                } else {
                    // The entry under q4.d_2.a is pulled out so that it becomes the first argument
                    // of the outermost q4.b_2 in every combined result.
                    q4.e_2 interceptor = (q4.e_2) removed.q(q4.d_2.a);
                    if (interceptor == null) {
                        q4.b_2 combinedContext = new q4.b_2(element, removed);
                        return (q4.h_2) combinedContext;
                    } else {
                        q4.h_2 rest = removed.o(q4.d_2.a);
                        // With only that entry left, the result is (interceptor, element);
                        // otherwise it is (interceptor, (element, rest)).
                        if (rest == q4.i_2.a) {
                            q4.b_2 combinedContext2 = new q4.b_2(interceptor, (q4.h_2) element);
                            return (q4.h_2) combinedContext2;
                        } else {
                            q4.b_2 combinedContext3 = new q4.b_2(element, rest);
                            q4.b_2 combinedContext4 = new q4.b_2(interceptor, combinedContext3);
                            return (q4.h_2) combinedContext4;
                        }
                    }
                }
            case 20:
                b_2 single11 = (b_2) obj;
                a_2 paramsHolder16 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(single11, "$this$single");
                return (AppApi) RetrofitManager.INSTANCE.getService(AppApi.class);
            case 21:
                b_2 single12 = (b_2) obj;
                a_2 paramsHolder17 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(single12, "$this$single");
                return new AppRepository((AppApi) single12.a(A4.p_2.a(AppApi.class), null, null));
            // Every kind outside 0 to 21 ends up here.
            default:
                b_2 viewModel11 = (b_2) obj;
                a_2 paramsHolder18 = (a_2) obj2;
                Intrinsics.checkNotNullParameter(viewModel11, "$this$viewModel");
                return new LoginViewModel((AppRepository) viewModel11.a(A4.p_2.a(AppRepository.class), null, null));
        }
    }
}
