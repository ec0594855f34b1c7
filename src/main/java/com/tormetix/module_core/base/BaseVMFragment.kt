package com.tormetix.module_core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * A tab fragment with a data-binding layout. The host shows and hides the tabs, which reach the
 * fragment as fragmentShow / fragmentHide.
 */
abstract class BaseVMFragment<T : ViewDataBinding> : Fragment() {

    lateinit var mBind: T

    val TAG: String = this::class.java.simpleName

    val APP_WEB_BRIDGE: String = "appBridge"

    abstract fun getLayoutID(): Int

    open fun init() {
    }

    open fun observe() {
    }

    open fun fragmentShow() {
    }

    open fun fragmentHide() {
    }

    /** True while the fragment is added and not hidden by its host. */
    fun getCurrentFragmentIsShow(): Boolean = isAdded && !isHidden

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBind = DataBindingUtil.inflate(inflater, getLayoutID(), container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) fragmentHide() else fragmentShow()
    }
}
