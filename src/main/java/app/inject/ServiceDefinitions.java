/*
 * Koin definition bodies gathered in one Function2 class, where the kind field picks what invoke
 * builds. For the course, study, self, me and app areas the pattern is the same: a Retrofit
 * service taken from RetrofitManager, a repository built around that service resolved from the
 * Scope, and a view model built around that repository. Resolving a view model therefore pulls its
 * repository, which pulls its service, so each lower binding has to be registered in the scope
 * being asked. Kinds 15 to 17 hand both arguments to CoreModuleKt provider functions.
 */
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

public final class ServiceDefinitions implements Function2<Object, Object, Object> {
    /**
     * Branch selector for invoke: 0 to 17, 20 and 21 have their own cases, and any other value,
     * including 18 and 19, builds a LoginViewModel.
     */
    public final int kind;

    public ServiceDefinitions(int i) {
        this.kind = i;
    }

    /**
     * The arguments are (Scope, ParametersHolder). In the branches that resolve a dependency, a
     * first argument that is not a Scope throws ClassCastException.
     */
    @Override
    public final Object invoke(Object scope, Object parameters) {
        switch (this.kind) {
            case 0:
                // The name given is only used in the exception message; a null scope throws before
                // anything is built.
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                // The service comes straight from the shared RetrofitManager, with no lookup in
                // the scope.
                return (CourseApi) RetrofitManager.INSTANCE.getService(CourseApi.class);
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                // Scope.get with null qualifier and null parameters resolves the unqualified
                // CourseApi binding.
                return new CourseRepository((CourseApi) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(CourseApi.class), null, null));
            case 2:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                return new CourseViewModel((CourseRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(CourseRepository.class), null, null));
            // Cases 3 to 11 repeat the service, repository and view model pattern of cases 0 to 2
            // for StudyApi, SelfApi and MeApi.
            case 3:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                return (StudyApi) RetrofitManager.INSTANCE.getService(StudyApi.class);
            case 4:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                return new CytaLiaRepository((StudyApi) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StudyApi.class), null, null));
            case 5:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                return new CytaLiaViewModel((CytaLiaRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(CytaLiaRepository.class), null, null));
            case 6:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                return (SelfApi) RetrofitManager.INSTANCE.getService(SelfApi.class);
            case 7:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                return new WeekRecordRepository((SelfApi) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(SelfApi.class), null, null));
            case 8:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                return new WeekRecordViewModel((WeekRecordRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(WeekRecordRepository.class), null, null));
            case 9:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                return (MeApi) RetrofitManager.INSTANCE.getService(MeApi.class);
            case 10:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                return new MeRepository((MeApi) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(MeApi.class), null, null));
            case 11:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                return new MeViewModel((MeRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(MeRepository.class), null, null));
            case 12:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                // Any non-null service fails the cast to the bound type.
                if (RetrofitManager.INSTANCE.getService(ServiceApi.class) != null) {
                    throw new ClassCastException();
                }
                // Only a null service gets past the check, so this definition yields null.
                return null;
            case 13:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                ((Scope) scope).get(Reflection.getOrCreateKotlinClass(ServiceApi.class), null, null);
                throw new ClassCastException();
            case 14:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                AiRepository repository = (AiRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(AiRepository.class), null, null);
                AiViewModel viewModel = new AiViewModel();
                new RespStateData<>();
                new RespStateData<>();
                new RespStateData<>();
                return viewModel;
            case 15:
                // Cases 15 to 17 run no null check here and cast the arguments to Scope and
                // ParametersHolder before delegating.
                return CoreModuleKt.provideCoreApi((Scope) scope, (ParametersHolder) parameters);
            case 16:
                return CoreModuleKt.provideCoreRepo((Scope) scope, (ParametersHolder) parameters);
            case 17:
                return CoreModuleKt.provideCoreModel((Scope) scope, (ParametersHolder) parameters);
            case 20:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                // Cases 20 and 21 follow the same service then repository pattern for AppApi.
                return (AppApi) RetrofitManager.INSTANCE.getService(AppApi.class);
            case 21:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                return new AppRepository((AppApi) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(AppApi.class), null, null));
            default:
                // Reached for kinds 18 and 19 and for any value below 0 or above 21.
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                return new LoginViewModel((AppRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null));
        }
    }
}
