package app.inject;

import kotlin.jvm.internal.Intrinsics;

import app.course.sync.CourseRepository;
import app.course.sync.CourseViewModel;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import studycenter.CytaLiaRepository;
import studycenter.CytaLiaViewModel;

import me.request.MeRepository;
import me.request.MeViewModel;

import selfprac.WeekRecordRepository;
import selfprac.WeekRecordViewModel;

import feature.AiRepository;
import feature.AiViewModel;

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

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * One class serves many definitions. kind picks the branch in invoke, and each branch casts its
 * two arguments to the types that branch expects.
 */
public final class ServiceDefinitions implements Function2<Object, Object, Object> {
    public final int kind;

    /**
     * kind 0 to 21 select explicit branches. Any other value, negative ones included, falls to the
     * default branch and builds a LoginViewModel.
     */
    public ServiceDefinitions(int i) {
        this.kind = i;
    }

    /**
     * The argument types depend on kind: (Scope, ParametersHolder). Passing the wrong pair throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Scope single = (Scope) obj;
                ParametersHolder paramsHolder = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single, "$this$single");
                // The Api branches (0, 3, 6, 9, 20) fetch their service from RetrofitManager. The
                // repository and view-model branches instead resolve their dependency by class
                // through the first argument.
                return (CourseApi) RetrofitManager.INSTANCE.getService(CourseApi.class);
            case 1:
                Scope single2 = (Scope) obj;
                ParametersHolder paramsHolder2 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single2, "$this$single");
                return new CourseRepository((CourseApi) single2.get(Reflection.getOrCreateKotlinClass(CourseApi.class), null, null));
            case 2:
                Scope viewModel = (Scope) obj;
                ParametersHolder paramsHolder3 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
                // View models resolve the repository rather than the Api, so each layer is built
                // only from the layer directly below it.
                return new CourseViewModel((CourseRepository) viewModel.get(Reflection.getOrCreateKotlinClass(CourseRepository.class), null, null));
            case 3:
                Scope single3 = (Scope) obj;
                ParametersHolder paramsHolder4 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single3, "$this$single");
                return (StudyApi) RetrofitManager.INSTANCE.getService(StudyApi.class);
            case 4:
                Scope single4 = (Scope) obj;
                ParametersHolder paramsHolder5 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single4, "$this$single");
                return new CytaLiaRepository((StudyApi) single4.get(Reflection.getOrCreateKotlinClass(StudyApi.class), null, null));
            case 5:
                Scope viewModel3 = (Scope) obj;
                ParametersHolder paramsHolder6 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(viewModel3, "$this$viewModel");
                return new CytaLiaViewModel((CytaLiaRepository) viewModel3.get(Reflection.getOrCreateKotlinClass(CytaLiaRepository.class), null, null));
            case 6:
                Scope single5 = (Scope) obj;
                ParametersHolder paramsHolder7 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single5, "$this$single");
                return (SelfApi) RetrofitManager.INSTANCE.getService(SelfApi.class);
            case 7:
                Scope single6 = (Scope) obj;
                ParametersHolder paramsHolder8 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single6, "$this$single");
                return new WeekRecordRepository((SelfApi) single6.get(Reflection.getOrCreateKotlinClass(SelfApi.class), null, null));
            case 8:
                Scope viewModel5 = (Scope) obj;
                ParametersHolder paramsHolder9 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(viewModel5, "$this$viewModel");
                return new WeekRecordViewModel((WeekRecordRepository) viewModel5.get(Reflection.getOrCreateKotlinClass(WeekRecordRepository.class), null, null));
            case 9:
                Scope single7 = (Scope) obj;
                ParametersHolder paramsHolder10 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single7, "$this$single");
                return (MeApi) RetrofitManager.INSTANCE.getService(MeApi.class);
            case 10:
                Scope single8 = (Scope) obj;
                ParametersHolder paramsHolder11 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single8, "$this$single");
                return new MeRepository((MeApi) single8.get(Reflection.getOrCreateKotlinClass(MeApi.class), null, null));
            case 11:
                Scope viewModel7 = (Scope) obj;
                ParametersHolder paramsHolder12 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(viewModel7, "$this$viewModel");
                return new MeViewModel((MeRepository) viewModel7.get(Reflection.getOrCreateKotlinClass(MeRepository.class), null, null));
            case 12:
                Scope single9 = (Scope) obj;
                ParametersHolder paramsHolder13 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single9, "$this$single");
                // Any non-null service fails the cast to the bound type.
                if (RetrofitManager.INSTANCE.getService(ServiceApi.class) != null) {
                    throw new ClassCastException();
                }
                return null;
            case 13:
                Scope single10 = (Scope) obj;
                ParametersHolder paramsHolder14 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single10, "$this$single");
                single10.get(Reflection.getOrCreateKotlinClass(ServiceApi.class), null, null);
                throw new ClassCastException();
            case 14:
                Scope viewModel9 = (Scope) obj;
                ParametersHolder paramsHolder15 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(viewModel9, "$this$viewModel");
                AiRepository courseApi = (AiRepository) viewModel9.get(Reflection.getOrCreateKotlinClass(AiRepository.class), null, null);
                AiViewModel wrapper2 = new AiViewModel();
                new RespStateData<>();
                new RespStateData<>();
                new RespStateData<>();
                return wrapper2;
            case 15:
                return CoreModuleKt.provideCoreApi((Scope) obj, (ParametersHolder) obj2);
            case 16:
                return CoreModuleKt.provideCoreRepo((Scope) obj, (ParametersHolder) obj2);
            case 17:
                return CoreModuleKt.provideCoreModel((Scope) obj, (ParametersHolder) obj2);
            case 20:
                Scope single11 = (Scope) obj;
                ParametersHolder paramsHolder16 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single11, "$this$single");
                return (AppApi) RetrofitManager.INSTANCE.getService(AppApi.class);
            case 21:
                Scope single12 = (Scope) obj;
                ParametersHolder paramsHolder17 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single12, "$this$single");
                return new AppRepository((AppApi) single12.get(Reflection.getOrCreateKotlinClass(AppApi.class), null, null));
            // Every kind outside 0 to 21 ends up here.
            default:
                Scope viewModel11 = (Scope) obj;
                ParametersHolder paramsHolder18 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(viewModel11, "$this$viewModel");
                return new LoginViewModel((AppRepository) viewModel11.get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null));
        }
    }
}
