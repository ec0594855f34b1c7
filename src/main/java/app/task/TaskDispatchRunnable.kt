/*
 * Runs many small deferred jobs through one Runnable. The value of kind picks the job, and target
 * is cast to the type that job expects, so a mismatched pair fails with ClassCastException when
 * run. Most branches forward to a single call. The longer ones guard shared state: a semaphore
 * around a download callback, a lock around a font loader callback, a pending slot cleared before
 * it runs, and lifecycle events sent pause before stop. Any kind outside 0 to 25 falls to the side
 * sheet branch.
 */
package app.task

import android.app.Activity
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.I_2
import androidx.lifecycle.Lifecycle
import com.tordenix.rum.capture.anr.CaptureANRService
import com.tordenix.rum.capture.nativecrash.CaptureNativeCrashService
import com.tormetix.module4_me.ui.MeOrderActivity
import com.tormetix.module_core.ui.HKWebOtherActivity
import com.tormetix.module_core.ui.HKWebPracActivity
import com.tormetix.module_core.utils.CommonUtil
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.internal.monthcalendar.MonthCalendarAdapter
import com.kizitonwose.calendar.view.internal.monthcalendar.MonthCalendarLayoutManager
import app.core.SelfPracCalendarFragment
import app.binding.ActivityMeOrderBinding
import app.delay.ActionHolder
import app.delay.DelayedHolder
import app.download.DownloadHolder
import app.download.ResetHolder
import app.emoji.MetadataReader
import app.font.FontLoader
import app.fragment.LoadCallback
import app.fragment.LoaderFragment
import app.loader.FragmentLoader
import app.loader.LoadTask
import app.metadata.EmojiMetadata
import app.pending.PendingLoad
import app.sheet.SheetHolder
import app.stream.StreamUtils
import app.typeface.TypefaceFactory
import app.util.Utils
import app.util2.ScreenOrientationUtil
import app.worker.DeferredWorker
import java.io.ByteArrayInputStream

/** Runs one of several small deferred tasks on [target], selected by [kind]. */
class TaskDispatchRunnable(
    val kind: Int,
    val target: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as LazyInitializer).setReady(true)
            1 -> (target as PopupHolder).run {
                // The value is read once, so the ready flag and shown stay equal even if the popup
                // changes between the two writes.
                val popupShowing = popupView.isPopupShowing
                setReady(popupShowing)
                shown = popupShowing
            }
            2 -> (target as TextInputLayout).d.requestLayout()
            3 -> StreamUtils.handle(target as ByteArrayInputStream)
            4 -> {
                val holder = target as DownloadHolder
                val semaphore = holder.semaphore
                val callback = holder.callback
                // Without a callback, nothing waits on the semaphore and no update happens.
                if (callback != null) {
                    var acquired = false
                    try {
                        semaphore.acquire()
                        acquired = true
                        callback.update(holder.source.get())
                    } catch (e: InterruptedException) {
                        // interrupted while waiting: the update is skipped
                    } finally {
                        // Only an acquired permit is released: if acquire was interrupted, no
                        // permit is held, and releasing would add an extra one.
                        if (acquired) semaphore.release()
                    }
                }
            }
            5 -> (target as ResetHolder).reset()
            6 -> (target as SelfPracCalendarFragment).let { it.findWeekPosition(it.weekStart) }
            7 -> {
                val loader = target as FragmentLoader
                val host = loader.host
                // The pending task and callback run only while the fragment is added, not being
                // removed, and its activity is not gone; otherwise loaded is left unchanged.
                if ((host as LoaderFragment).isAdded && !host.isRemoving && !Utils.isActivityGone(host.activity)) {
                    val pending = loader.pending as PendingLoad?
                    loader.pending = null
                    if (pending != null) {
                        (pending.task as LoadTask).run()
                    }
                    // Loaded is set even when no task was pending, and always before the host's
                    // onLoaded.
                    loader.loaded = true
                    (host as LoadCallback).onLoaded()
                }
            }
            8 -> ScreenOrientationUtil.restoreOrientation(target as Activity)
            9 -> (target as DeferredWorker).execute()
            10 -> {
                val activity = target as MeOrderActivity
                val tabCount = (activity.mBinding as ActivityMeOrderBinding).tabLayout.tabCount
                // Every tab's view loses long-click and its tooltip; the safe calls skip tabs
                // whose view is null.
                for (i in 0 until tabCount) {
                    (activity.mBinding as ActivityMeOrderBinding).tabLayout.getTabAt(i)?.view?.isLongClickable = false
                    (activity.mBinding as ActivityMeOrderBinding).tabLayout.getTabAt(i)?.view?.tooltipText = null
                }
            }
            11 -> {
                val loader = target as FontLoader
                synchronized(loader.lock) {
                    // With no callback, nobody takes the result, so the font is never fetched.
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.fetchFont()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any non-zero code becomes a thrown failure, handled by the catch below like
                    // every other error.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadata = try {
                        // The finally blocks close the inner and outer trace sections in reverse
                        // order, even when building the typeface or metadata fails.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.create(loader.context, arrayOf(fontInfo), 0)
                        val buffer = Utils.mapFile(loader.context, fontInfo.uri)
                        // A failed typeface or an unmapped file takes the failure path.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(loader.lock) {
                        // The callback is read again under the lock after the fetch and is called
                        // only if it is still set.
                        loader.callback?.onLoaded(metadata)
                    }
                    loader.cleanUp()
                } catch (e: Throwable) {
                    // Any Throwable from the steps above reaches onFailed, and cleanUp runs on
                    // both the success and failure paths.
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(e)
                    }
                    loader.cleanUp()
                }
            }
            12 -> {
                val owner = target as I_2
                val registry = owner.f
                // ON_PAUSE goes out only when b is zero, and this also sets c, which the ON_STOP
                // check needs.
                if (owner.b == 0) {
                    owner.c = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP may follow in the same run, always after the pause check, so stop is
                // never sent before pause here.
                if (owner.a == 0 && owner.c) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            13 -> {
                val holder = target as DelayedHolder
                val pending = holder.pending
                // The pending action runs at most once, because clearing it afterwards turns later
                // runs of this kind into no-ops.
                if (pending != null) {
                    pending.run()
                    holder.pending = null
                }
            }
            14 -> ActionHolder.dispatch(target as ActionHolder)
            15 -> HKWebOtherActivity.handlePending(target as HKWebOtherActivity)
            16 -> HKWebPracActivity.handlePending(target as HKWebPracActivity)
            17 -> CommonUtil.invokeBlock(target as () -> Unit)
            18 -> (target as com.google.android.material.timepicker.e_2).f()
            19 -> CalendarView.a(target as CalendarView)
            20 -> (target as CaptureANRService).a()
            21 -> {
                // This makes the same adapter call as kind 22, reached through the layout manager.
                val adapter = (target as MonthCalendarLayoutManager).b.adapter
                (adapter as MonthCalendarAdapter).a()
            }
            22 -> (target as MonthCalendarAdapter).a()
            23 -> (target as CarouselLayoutManager).requestLayout()
            24 -> CaptureNativeCrashService.j(target as CaptureNativeCrashService)
            25 -> (target as View).let { ContextCompat.getSystemService(it.context, InputMethodManager::class.java)!!.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT) }
            else -> {
                // Every kind not matched above lands here, so the target must be a SheetHolder.
                val holder = target as SheetHolder
                // The posted flag is reset at the start of every run, whichever branch follows.
                holder.posted = false
                val behavior = holder.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // While the drag helper reports unfinished settling, each run calls settleTo again
                // with the same target state.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    holder.settleTo(holder.targetState)
                } else if (behavior.h == 2) {
                    behavior.x(holder.targetState)
                }
            }
        }
    }
}
