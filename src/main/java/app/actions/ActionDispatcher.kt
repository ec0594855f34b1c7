package app.actions

import android.app.Application
import android.content.Context
import android.view.View
import app.classname.ClassNameCache
import calendar.CalendarState
import com.tormetix.huanke.app.HKApplication
import com.tormetix.module4_me.ui.MeOrderActivity
import com.tormetix.module_core.R
import com.tormetix.module_core.ui.HKWebActivity
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.KVUtil
import containers.Container
import definitions.ServiceDefinition
import definitions.ServiceKind
import factories.SingleFactory
import grid.MonthGrid
import levels.LogLevel
import logcat.LogcatLogger
import logging.KoinLogger
import modules.DefinitionModule
import pager.MonthCalendarAdapter
import providers.ContextProvider
import scopes.Scopes
import startup.ContainerApplication
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.TimeSource

class ActionDispatcher(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {
    /**
     * The kind picks the behaviour and fixes the types of target and p1, so a mismatched pair
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val e = p1 as java.io.IOException
            (target as ErrorTracker).hasErrors = true
            Unit
        }
        1 -> {
            val it = p1 as android.view.View
            val self = target as com.tormetix.huanke.login.LoginActivity
            if (self.canSendCode) {
                if ((self.mBinding as app.databinding.LoginBinding).sendCodeButton.tag == 2131165448) {
                    if ((self.mBinding as app.databinding.LoginBinding).agreementCheck.isChecked) {
                        val phone = (self.mBinding as app.databinding.LoginBinding).phoneInput.text.toString()
                        if (CommonUtil.isValidPhoneNumber(phone)) {
                            self.showLoadingDialog()
                            // Repeat taps are ignored while this stays false.
                            self.canSendCode = false
                            // The phone number is saved before the request is sent, whatever the
                            // result.
                            KVUtil.put("user_phone", phone)
                            val vm = (self.viewModelLazy as Lazy<*>).value as app.net.dispatch.LoginViewModel
                            vm.launch(app.net.dispatch.NamedStateCall(vm, phone, null))
                        } else {
                            CommonUtil.showToast(self.resources.getString(2131820656))
                        }
                    } else {
                        CommonUtil.showToast(self.resources.getString(R.string.agreement_check))
                    }
                } else {
                    CommonUtil.showToast(self.resources.getString(2131820656))
                }
            }
            Unit
        }
        2 -> {
            val it = p1 as android.view.View
            (target as MeOrderActivity).finish()
            Unit
        }
        3 -> HKWebActivity.onBackClicked(target as HKWebActivity, p1 as View)
        4 -> {
            val index = p1 as Int
            val self = target as MonthCalendarAdapter
            val startMonth = self.startMonth
            val firstDayOfWeek = self.firstDayOfWeek
            val outDateStyle = self.outDateStyle
            val currentMonth = startMonth.plusMonths(index.toLong())
            val firstDay = currentMonth.atDay(1)
            // Empty slots before the first day of the month in the first row
            val dayOfWeekIndex = (firstDay.dayOfWeek.ordinal - firstDayOfWeek.ordinal + 7) % 7
            val totalSlots = currentMonth.lengthOfMonth() + dayOfWeekIndex
            val remainder = totalSlots % 7
            // For example, 31 days with offset 5 gives 36 slots and remainder 1, so 6 days fill
            // the last row.
            val endOfRowDays = if (remainder != 0) 7 - remainder else 0
            // Unless only the last row is completed, pad the grid to six rows
            val endOfGridDays = if (outDateStyle != CalendarState.EndOfRow) (6 - (totalSlots + endOfRowDays) / 7) * 7 else 0
            MonthGrid(currentMonth, dayOfWeekIndex, endOfRowDays + endOfGridDays).calendarMonth
        }
        5 -> {
            // This stops endless recursion when a collection contains itself.
            if (p1 === target) "(this Collection)" else p1.toString()
        }
        6 -> {
            val it = p1 as DefinitionModule
            val androidContext = target as Context
            val rootQualifier = Scopes.rootQualifier
            if (androidContext is Application) {
                val provider = ContextProvider(androidContext, 0)
                val definition = ServiceDefinition(rootQualifier, Application::class, provider, ServiceKind.Singleton)
                val factory = SingleFactory(definition)
                it.add(factory)
                // Also register the application under the Context type
                val contextClass = Context::class
                definition.boundTypes = (definition.boundTypes as List<*>) + contextClass
                // The key uses the same "class::qualifier" form, so a lookup of Context returns
                // this same singleton factory.
                it.mappings.put(ClassNameCache.getClassName(contextClass) + "::" + rootQualifier, factory)
            } else {
                val provider = ContextProvider(androidContext, 1)
                val definition = ServiceDefinition(rootQualifier, Context::class, provider, ServiceKind.Singleton)
                it.add(SingleFactory(definition))
            }
            Unit
        }
        7 -> {
            val view = p1 as android.view.View
            (target as com.tormetix.huanke.AiActivity).finish()
            Unit
        }
        else -> {
            val koin = p1 as ContainerApplication
            val info = LogLevel.INFO
            val logger: KoinLogger = LogcatLogger(0)
            logger.level = info
            val container = koin.container
            container.logger = logger
            val application = target as HKApplication
            if ((logger.level as LogLevel) <= info) {
                (container.logger as KoinLogger).log(info, "[init] declare Android Context")
            }
            val contextModule = DefinitionModule()
            // The context module is loaded before the application modules, so the Application and
            // Context definitions already exist when those modules are loaded.
            ActionDispatcher(6, application).invoke(contextModule)
            // The context module is always loaded with override allowed, whatever the
            // application's setting.
            container.loadModules(listOf(contextModule), true)
            val moduleList = application.modules
            val allowOverride = koin.allowOverride
            // Loading is timed and counted only when the logger would show INFO output.
            if (((container.logger as KoinLogger).level as LogLevel) <= info) {
                val mark = TimeSource.Monotonic.markNow()
                container.loadModules(moduleList, allowOverride)
                val elapsed = mark.elapsedNow()
                val count = ((container.store as Container).store as ConcurrentHashMap<*, *>).size
                (container.logger as KoinLogger).display(
                    info,
                    "Started $count definitions in ${elapsed.inWholeMicroseconds / 1000.0} ms"
                )
            } else {
                container.loadModules(moduleList, allowOverride)
            }
            Unit
        }
    }
}
