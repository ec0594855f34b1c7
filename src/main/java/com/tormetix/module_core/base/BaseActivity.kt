/*
 * Base activity that inflates a data-binding layout and gives subclasses setup hooks plus shared
 * UI helpers: a non-cancelable loading dialog, a text dialog and a styled snackbar. onCreate binds
 * the layout from getLayoutId into mBinding before it calls observe and then initView, so both
 * hooks can use the binding. Each helper keeps at most one instance in a field, which later calls
 * replace, dismiss or clear. attachBaseContext pins the font scale to 1.0, so the system font size
 * setting does not resize this activity's text.
 */
package com.tormetix.module_core.base

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.tormetix.module_core.R
import com.tormetix.module_core.utils.Extension
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

/**
 * @describe 自定义带databinding的Activity抽象类
 */
abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {

    /**
     * Holds the bar now on screen, so the next showSnackbar call can dismiss it before building a
     * new one.
     */
    private var snackbar: Snackbar? = null

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: T

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    val TAG: String = this::class.java.simpleName

    val APP_WEB_BRIDGE: String = "appBridge"

    /**
     * Paging state starting at page 1 with 10 items per page; nothing in this class changes these
     * values.
     */
    var currentPage = 1
    var currentPageSize = 10

    /**
     * Built lazily by showLoadingDialog and set back to null on dismiss, so the next show builds a
     * new dialog.
     */
    private var loadingDialog: Dialog? = null
    private var textDialog: Dialog? = null

    /**
     * The binding type T must match the layout returned here, because DataBindingUtil creates
     * mBinding from it.
     */
    abstract fun getLayoutId(): Int

    open fun observe() {
    }

    open fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id: Int = getLayoutId()
        // The binding is assigned before the hooks run, so both observe and initView may read
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, id)
        observe()
        initView()
    }

    fun showLoadingDialog() {
        // 关键：检查Activity是否已销毁/正在关闭
        if (!isFinishing && !isDestroyed) {
            try {
                // While the field is non-null the same dialog is reused; a second call while it is
                // showing returns early.
                if (loadingDialog == null) {
                    loadingDialog = Dialog(this)
                    loadingDialog?.setContentView(R.layout.dialog_loading)
                    loadingDialog?.setCancelable(false)
                    val window = loadingDialog?.window
                    // 0.toDrawable() is a ColorDrawable with color 0, which is fully transparent,
                    // so only the layout content is drawn.
                    window?.setBackgroundDrawable(0.toDrawable())
                }
                // 检查是否已经显示，避免重复显示
                if (loadingDialog?.isShowing == true) {
                    return
                }
                loadingDialog?.show()
            } catch (e: Exception) {
                e.printStackTrace()
                // Dropping the reference after a failure makes the next call build the dialog
                // again.
                loadingDialog = null
            }
        }
    }

    fun dismissLoadingDialog() {
        try {
            // 再次检查Activity状态
            if (isDestroyed) {
                return
            }
            // If the activity is destroyed the dismiss is skipped, but finally still clears the
            // field.
            loadingDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            loadingDialog = null
        }
    }

    /**
     * 显示提示框
     */
    fun showTextDialog(title: String, desc: String, cancelable: Boolean = false) {
        if (!isFinishing && !isDestroyed) {
            try {
                // The view is inflated without a parent, so it takes its layout params from the
                // dialog it is set into.
                val textDialogView = layoutInflater.inflate(R.layout.dialog_text, null)
                textDialogView.findViewById<TextView>(R.id.tv_title).text = title
                textDialogView.findViewById<TextView>(R.id.tv_desc).text = desc
                if (cancelable) {
                    // tv_bottom is made visible only when cancelable is true; otherwise it keeps
                    // the layout's own visibility.
                    textDialogView.findViewById<TextView>(R.id.tv_bottom).visibility =
                        View.VISIBLE
                }
                // Each call builds a new dialog from a freshly inflated view, in place of any shown.
                textDialog?.dismiss()
                textDialog = Dialog(this).apply {
                    setContentView(textDialogView)
                    // The dialog is made cancelable no matter what the cancelable argument is;
                    // that argument only affects tv_bottom.
                    setCancelable(true)
                    window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                }
                // 检查是否已经显示，避免重复显示
                if (textDialog?.isShowing == true) {
                    return
                }
                textDialog?.show()
            } catch (e: Exception) {
                e.printStackTrace()
                textDialog = null
            }
        }
    }

    /**
     * 关闭提示框
     */
    fun dismissTextDialog() {
        try {
            // 再次检查Activity状态
            if (isDestroyed) {
                return
            }
            textDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            textDialog = null
        }
    }


    fun showSnackbar(msg: String, type: Int) {
        snackbar?.dismiss()
        snackbar = null
        // A duration of 10000 is read as milliseconds, so the bar stays for ten seconds unless it
        // is dismissed first.
        snackbar = Snackbar.make(findViewById<View>(android.R.id.content), msg, 10000).apply {
            setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
            // 设置布局间距以适应系统窗口
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Pads the bar left, right and bottom by the system bar insets so it sits clear of
                // the navigation bar; top padding stays zero.
                v.setPadding(
                    systemBarsInsets.left, 0, systemBarsInsets.right, systemBarsInsets.bottom
                )
                insets
            }
        }

        // Type 1 uses yellow and type 2 uses red; any other value falls back to the same look as
        // 1. With four evenly spaced colors from top to bottom, the tint at the top fades to white
        // by one third of the height, and the rest is white.
        val background = when (type) {
            1 -> GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    resources.getColor(R.color.snackbar_yellow, null),
                    resources.getColor(R.color.white, null),
                    resources.getColor(R.color.white, null),
                    resources.getColor(R.color.white, null)
                )
            )

            2 -> GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    resources.getColor(
                        R.color.snackbar_red, null
                    ),
                    resources.getColor(R.color.white, null),
                    resources.getColor(R.color.white, null),
                    resources.getColor(R.color.white, null)
                )
            )

            else -> GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    resources.getColor(R.color.snackbar_yellow, null),
                    resources.getColor(R.color.white, null),
                    resources.getColor(R.color.white, null),
                    resources.getColor(R.color.white, null)
                )
            )
        }
        // The icon follows the same mapping: 2 gets icon_unnet, and every other type gets
        // icon_warn.
        val resource = when (type) {
            1 -> R.drawable.icon_warn
            2 -> R.drawable.icon_unnet
            else -> R.drawable.icon_warn
        }
        // The action text color follows the same mapping: red for 2, orange for every other type.
        val confirmColor = when (type) {
            1 -> resources.getColor(R.color.snackbar_confirm_orange, null)
            2 -> resources.getColor(R.color.snackbar_confirm_red, null)
            else -> resources.getColor(R.color.snackbar_confirm_orange, null)
        }
        snackbar?.view?.run {
            this.background = background
        }
        val textView = snackbar?.view?.run {
            ((this as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout).getMessageView()
        }
        textView?.setTextColor(Color.BLACK)
        // The action only dismisses the bar.
        snackbar?.setAction(
            "重新检测",
            View.OnClickListener {
                snackbar?.dismiss()
            })
        snackbar?.setActionTextColor(confirmColor)
        // Setting 10px padding on every side here replaces the inset-based padding whenever the
        // view is laid out before the insets listener fires again.
        snackbar?.view?.setPadding(10, 10, 10, 10)
        val textView1: TextView? =
            (snackbar?.view)?.findViewById(com.google.android.material.R.id.snackbar_text)
        // Unlimited lines and 10px of extra line spacing let long messages wrap in full.
        textView1?.maxLines = Int.MAX_VALUE
        textView1?.setLineSpacing(10f, 1f)

        val drawable = ContextCompat.getDrawable(this, resource)
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first to a
        // 40dp square.
        drawable?.setBounds(0, 0, Extension.dp2px(40), Extension.dp2px(40))
        textView1?.setCompoundDrawables(drawable, null, null, null)
        textView1?.compoundDrawablePadding = Extension.dp2px(10)

        snackbar?.show()
    }

    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            // A null base context is passed straight through without any configuration change.
            super.attachBaseContext(null)
        } else {
            // 获取基础 Configuration
            val baseConfig = newBase.resources.configuration
            // 创建副本（浅拷贝）
            val newConfig = Configuration(baseConfig)
            // 修改字体大小（例如：1.0 表示标准大小，0.8 表示小号，1.2 表示大号）
            newConfig.fontScale = 1.0f
            // 创建应用新配置的上下文
            val configContext = newBase.createConfigurationContext(newConfig)
            // The activity is attached to a context built from a copied configuration, so
            // resources loaded through it ignore the user's font size.
            super.attachBaseContext(configContext)
        }
    }
}
