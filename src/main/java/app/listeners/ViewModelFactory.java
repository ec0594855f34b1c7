/*
 * Produces, on demand, either a view model tied to an owning screen or the owner object itself,
 * with the integer type choosing both the owner class and the view model class. For activity types
 * it reads the activity's ViewModelStore, its default creation extras and its dependency scope,
 * and hands them to Helpers.resolveViewModel along with the class reference. The owner is cast on
 * each call, so a type that does not match the owner's class fails with ClassCastException at that
 * call, not at construction.
 */
package app.listeners;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import com.tormetix.huanke.MainActivity;
import com.tormetix.huanke.SplashActivity;
import com.tormetix.huanke.login.InfoActivity;
import com.tormetix.huanke.login.LoginActivity;
import com.tormetix.huanke.login.VcodeActivity;
import com.tormetix.module2_cytalia.ui.StudySeriesDetailActivity;
import com.tormetix.module4_me.ui.CancelAccountActivity;
import com.tormetix.module4_me.ui.CancelAccountPreActivity;
import com.tormetix.module4_me.ui.FeedbackActivity;
import com.tormetix.module4_me.ui.MeOrderActivity;
import com.tormetix.module4_me.ui.MeSettingActivity;

import app.core.SelfPracCalendarFragment;
import app.me.MeFragment;
import app.net.dispatch.LoginViewModel;
import course.web.CourseFragment;
import di.DependencyScope;
import extras.ViewModelExtras;
import functions.Producer;
import injection.ScopeAccess;
import me.request.MeViewModel;
import runtime.ClassRefs;
import cytalia.CytaLiaFragment;
import studyseries.StudySeriesViewModel;
import support.Helpers;

/**
 * Resolves the view model for the owning screen, or hands back the owner itself.
 */
public final class ViewModelFactory implements Producer {
    /**
     * Mapping: 0 InfoActivity, 1 LoginActivity, 2 VcodeActivity, 13 MainActivity and any unlisted
     * value SplashActivity resolve LoginViewModel. 5 StudySeriesDetailActivity resolves
     * StudySeriesViewModel. 7 CancelAccountActivity, 8 CancelAccountPreActivity, 9
     * FeedbackActivity, 11 MeOrderActivity and 12 MeSettingActivity resolve MeViewModel. 3, 4, 6
     * and 10 return the owner.
     */
    public final int type;
    /**
     * Typed as Object so that one class can serve both activities and fragments. Its real class
     * must match the type.
     */
    public final Object owner;

    public ViewModelFactory(int type, Object obj) {
        this.type = type;
        this.owner = obj;
    }

    /**
     * Every resolving branch passes null in the same two argument positions and differs only in
     * the owner cast and the view model class.
     */
    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                {
                    // The store, the extras and the scope all come from the same activity, so the
                    // lookup is tied to this one screen rather than to the sign-in flow as a
                    // whole.
                    ComponentActivity activity = (InfoActivity) this.owner;
                    ViewModelStore viewModelStore = activity.getViewModelStore();
                    ViewModelExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                    DependencyScope scope = ScopeAccess.scopeOf(activity);
                    return Helpers.resolveViewModel(ClassRefs.forClass(LoginViewModel.class), viewModelStore, defaultViewModelCreationExtras, null, scope, null);
                }
            case 1:
                {
                    ComponentActivity activity = (LoginActivity) this.owner;
                    ViewModelStore viewModelStore = activity.getViewModelStore();
                    ViewModelExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                    DependencyScope scope = ScopeAccess.scopeOf(activity);
                    return Helpers.resolveViewModel(ClassRefs.forClass(LoginViewModel.class), viewModelStore, defaultViewModelCreationExtras, null, scope, null);
                }
            case 2:
                {
                    ComponentActivity activity = (VcodeActivity) this.owner;
                    ViewModelStore viewModelStore = activity.getViewModelStore();
                    ViewModelExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                    DependencyScope scope = ScopeAccess.scopeOf(activity);
                    return Helpers.resolveViewModel(ClassRefs.forClass(LoginViewModel.class), viewModelStore, defaultViewModelCreationExtras, null, scope, null);
                }
            // Types 3, 4, 6 and 10 do no resolving. They return the owner fragment itself
            // (CytaLiaFragment, CourseFragment, SelfPracCalendarFragment, MeFragment).
            case 3:
                return (CytaLiaFragment) this.owner;
            case 4:
                return (CourseFragment) this.owner;
            case 5:
                {
                    ComponentActivity activity = (StudySeriesDetailActivity) this.owner;
                    ViewModelStore viewModelStore = activity.getViewModelStore();
                    ViewModelExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                    DependencyScope scope = ScopeAccess.scopeOf(activity);
                    // Only type 5 resolves StudySeriesViewModel.
                    return Helpers.resolveViewModel(ClassRefs.forClass(StudySeriesViewModel.class), viewModelStore, defaultViewModelCreationExtras, null, scope, null);
                }
            case 6:
                return (SelfPracCalendarFragment) this.owner;
            case 7:
                {
                    ComponentActivity activity = (CancelAccountActivity) this.owner;
                    ViewModelStore viewModelStore = activity.getViewModelStore();
                    ViewModelExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                    DependencyScope scope = ScopeAccess.scopeOf(activity);
                    // Types 7, 8, 9, 11 and 12 all resolve MeViewModel, each against its own
                    // activity's store and scope.
                    return Helpers.resolveViewModel(ClassRefs.forClass(MeViewModel.class), viewModelStore, defaultViewModelCreationExtras, null, scope, null);
                }
            case 8:
                {
                    ComponentActivity activity = (CancelAccountPreActivity) this.owner;
                    ViewModelStore viewModelStore = activity.getViewModelStore();
                    ViewModelExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                    DependencyScope scope = ScopeAccess.scopeOf(activity);
                    return Helpers.resolveViewModel(ClassRefs.forClass(MeViewModel.class), viewModelStore, defaultViewModelCreationExtras, null, scope, null);
                }
            case 9:
                {
                    ComponentActivity activity = (FeedbackActivity) this.owner;
                    ViewModelStore viewModelStore = activity.getViewModelStore();
                    ViewModelExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                    DependencyScope scope = ScopeAccess.scopeOf(activity);
                    return Helpers.resolveViewModel(ClassRefs.forClass(MeViewModel.class), viewModelStore, defaultViewModelCreationExtras, null, scope, null);
                }
            case 10:
                return (MeFragment) this.owner;
            case 11:
                {
                    ComponentActivity activity = (MeOrderActivity) this.owner;
                    ViewModelStore viewModelStore = activity.getViewModelStore();
                    ViewModelExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                    DependencyScope scope = ScopeAccess.scopeOf(activity);
                    return Helpers.resolveViewModel(ClassRefs.forClass(MeViewModel.class), viewModelStore, defaultViewModelCreationExtras, null, scope, null);
                }
            case 12:
                {
                    ComponentActivity activity = (MeSettingActivity) this.owner;
                    ViewModelStore viewModelStore = activity.getViewModelStore();
                    ViewModelExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                    DependencyScope scope = ScopeAccess.scopeOf(activity);
                    return Helpers.resolveViewModel(ClassRefs.forClass(MeViewModel.class), viewModelStore, defaultViewModelCreationExtras, null, scope, null);
                }
            case 13:
                {
                    ComponentActivity activity = (MainActivity) this.owner;
                    ViewModelStore viewModelStore = activity.getViewModelStore();
                    ViewModelExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                    DependencyScope scope = ScopeAccess.scopeOf(activity);
                    // MainActivity resolves LoginViewModel, the same class used by types 0 to 2
                    // and by the default branch.
                    return Helpers.resolveViewModel(ClassRefs.forClass(LoginViewModel.class), viewModelStore, defaultViewModelCreationExtras, null, scope, null);
                }
            default:
                {
                    // Any type not listed above, including negative values, lands here, so it must
                    // be paired with a SplashActivity owner.
                    ComponentActivity activity = (SplashActivity) this.owner;
                    ViewModelStore viewModelStore = activity.getViewModelStore();
                    ViewModelExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                    DependencyScope scope = ScopeAccess.scopeOf(activity);
                    return Helpers.resolveViewModel(ClassRefs.forClass(LoginViewModel.class), viewModelStore, defaultViewModelCreationExtras, null, scope, null);
                }
        }
    }
}
