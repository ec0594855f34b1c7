/*
 * Acts as one click or start-up callback whose integer kind picks what it does with its stored
 * target and the argument. Kind 1 checks the login form and sends a code request, kinds 2, 3 and 7
 * close their screen, and every other kind sets up a Koin start for the application. Each branch
 * casts the target and argument to the types it expects, so pairing a kind with the wrong target
 * throws ClassCastException.
 */
package app.actions

import android.view.View
import com.tormetix.huanke.app.HKApplication
import com.tormetix.module4_me.ui.MeOrderActivity
import com.tormetix.module_core.R
import com.tormetix.module_core.ui.HKWebActivity
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.KVUtil
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

class ActionDispatcher(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        1 -> {
            val it = p1 as android.view.View
            val self = target as com.tormetix.huanke.login.LoginActivity
            // While canSendCode is false the click does nothing; it is cleared before launching so
            // further taps cannot start a second request.
            if (self.canSendCode) {
                // The button's tag must equal this drawable id; any other tag shows the
                // phone-error toast instead.
                if (self.mBinding.imgLoginBtn.tag == R.drawable.ic_yellow_right_arrow_2) {
                    if (self.mBinding.agreementCheck.isChecked) {
                        val phone = self.mBinding.etPhone.text.toString()
                        if (CommonUtil.isValidPhoneNumber(phone)) {
                            self.showLoadingDialog()
                            self.canSendCode = false
                            // The phone is saved under "user_phone" before the request is
                            // launched.
                            KVUtil.put("user_phone", phone)
                            val vm = self.viewModelLazy.value
                            vm.launch(app.net.dispatch.NamedStateCall(vm, phone))
                        } else {
                            CommonUtil.showToast(self.resources.getString(R.string.login_phone_error))
                        }
                    } else {
                        CommonUtil.showToast(self.resources.getString(R.string.agreement_check))
                    }
                } else {
                    CommonUtil.showToast(self.resources.getString(R.string.login_phone_error))
                }
            }
            Unit
        }
        2 -> {
            val it = p1 as android.view.View
            (target as MeOrderActivity).finish()
            Unit
        }
        3 -> (target as HKWebActivity).finish()
        7 -> {
            val view = p1 as android.view.View
            (target as com.tormetix.huanke.AiActivity).finish()
            Unit
        }
        else -> {
            // Koin's start: logger, the Android context, then the application's modules in order.
            val koin = p1 as KoinApplication
            val application = target as HKApplication
            koin.androidLogger(Level.INFO)
            koin.androidContext(application)
            koin.modules(application.modules)
            Unit
        }
    }
}
