/*
 * Listens to AndroidX fragment lifecycle callbacks and turns each fragment's visibility into view
 * records. Each fragment gets a key built from its class name and identity hash. onFragmentResumed
 * opens a view under that key in the shared ViewManager and onFragmentPaused closes it, so every
 * resume and pause pair matches. The same key goes to this listener's FragmentTracker at
 * pre-attach and at view creation, while destruction passes only the context. The other callbacks
 * only call super.
 */
package com.tordenix.rum.capture.fragment.androidx;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tordenix.rum.android.sdk.tracker.FragmentTracker;
import com.tordenix.rum.capture.view.ViewManager;

/**
 * 捕获androidx的fragment的声明周期
 */
public class CaptureFragmentAndroidX extends FragmentManager.FragmentLifecycleCallbacks {
    public final FragmentTracker fragmentTracker = new FragmentTracker();
    public static final String TAG = "CaptureFragmentAndroidX";

    /**
     * The key is recomputed in every callback rather than stored, so each callback must build it
     * the same way. The identity hash keeps two live instances of one class apart, for example
     * "HomeFragment_fragment_123456" and "HomeFragment_fragment_654321".
     */
    private String generateUniqueKey(String pageName, Fragment fragment) {
        return pageName + "_fragment_" + System.identityHashCode(fragment);
    }

    /**
     * Anonymous classes have an empty simple name, so they fall back to the fully qualified name,
     * such as "com.example.Outer$1". Any other class uses its short name.
     */
    private String getFragmentName(Fragment fragment) {
        String fragmentName = fragment.getClass().getSimpleName(); // 获取 Fragment 的简单名称
        if (!fragmentName.isEmpty()) {
            return fragmentName; // 直接返回简单名称
        }
        return fragment.getClass().getName(); // 返回完整类名
    }


    @Override
    public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        super.onFragmentActivityCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        super.onFragmentAttached(fm, f, context);
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentDestroyed(fm, f);
        // Hands the tracker only the fragment's context, with no instance key.
        fragmentTracker.onDestroyed(f.getContext());
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentDetached(fm, f);
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentPaused(fm, f);
        String oldViewName = getFragmentName(f);
        String uniqueKey = generateUniqueKey(oldViewName, f);
        // Uses the same name and key recipe as onFragmentResumed; otherwise ViewManager would not
        // find the open view to close.
        ViewManager.getInstance().closeView(uniqueKey);
    }

    @Override
    public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        super.onFragmentPreAttached(fm, f, context);
        String fragmentName = getFragmentName(f);
        String uniqueKey = generateUniqueKey(fragmentName, f);
        // Gives the tracker the fragment's key before it attaches, ahead of any view creation for
        // that instance.
        fragmentTracker.onPreAttached(f.getContext(), uniqueKey);
    }

    @Override
    public void onFragmentPreCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        super.onFragmentPreCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentResumed(fm, f);
        String viewName = getFragmentName(f);
        String uniqueKey = generateUniqueKey(viewName, f);
        // The readable class name is the view label, "fragment" is the view type, and uniqueKey
        // identifies this instance for the later closeView.
        ViewManager.getInstance().openView(viewName, "fragment", uniqueKey);
    }

    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        super.onFragmentSaveInstanceState(fm, f, outState);
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentStarted(fm, f);
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentStopped(fm, f);
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        String fragmentName = getFragmentName(f);
        String uniqueKey = generateUniqueKey(fragmentName, f);
        // Passes the tracker the same key as pre-attach once the fragment's view exists, letting
        // it match both points for one instance.
        fragmentTracker.onViewCreated(f.getContext(), uniqueKey);
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentViewDestroyed(fm, f);
    }
}
