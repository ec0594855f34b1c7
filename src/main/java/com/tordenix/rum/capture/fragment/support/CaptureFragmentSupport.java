/*
 * Maps fragment lifecycle callbacks from the androidx FragmentManager to view open and close calls
 * on the shared ViewManager. Each fragment is keyed by class name plus identity hash, recomputed
 * in every callback, so resume opens and pause closes the same entry. Pre-attach and view creation
 * hand that key to this listener's own FragmentTracker. Destruction hands over only the context,
 * and the other overrides just defer to super.
 */
package com.tordenix.rum.capture.fragment.support;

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
public class CaptureFragmentSupport extends FragmentManager.FragmentLifecycleCallbacks {
    public final FragmentTracker fragmentTracker = new FragmentTracker();
    public static final String TAG = "CaptureFragmentSupport";

    /**
     * Two instances of one class differ only in the identity-hash suffix, for example
     * "ListFragment_fragment_1001" and "ListFragment_fragment_2002", so each gets its own open
     * view.
     */
    private String generateUniqueKey(String pageName, Fragment fragment) {
        return pageName + "_fragment_" + System.identityHashCode(fragment);
    }

    /**
     * Uses the short class name unless it is empty, as it is for anonymous classes; then it uses
     * the qualified name.
     */
    private String getFragmentName(Fragment fragment) {
        String fragmentName = fragment.getClass().getSimpleName(); // 获取 Fragment 的简单名称
        return !fragmentName.isEmpty() ? fragmentName : fragment.getClass().getName();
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
        // Reports destruction with only the fragment's context and no key.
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
        // Closes the view under the key rebuilt exactly as in onFragmentResumed, so the resume and
        // pause for one instance meet on one entry.
        ViewManager.getInstance().closeView(uniqueKey);
    }

    @Override
    public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        super.onFragmentPreAttached(fm, f, context);
        String fragmentName = getFragmentName(f);
        String uniqueKey = generateUniqueKey(fragmentName, f);
        // Registers the instance key with the tracker before the fragment attaches.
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
        // Opens a view labelled with the class name, typed "fragment" and keyed per instance, for
        // the next pause to close.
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
        // Sends the tracker the same key as pre-attach once the view exists, tying both lifecycle
        // points to one fragment instance.
        fragmentTracker.onViewCreated(f.getContext(), uniqueKey);
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentViewDestroyed(fm, f);
    }
}
