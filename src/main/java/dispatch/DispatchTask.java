/*
 * Runnable that performs one of several jobs selected by kind, with payload and target holding
 * inputs whose types depend on that kind. Kind 0 sends a data report through a report service and
 * stores either its result or a built failure result in a static field; 1 resumes a suspended call
 * with a failure; 2 hands a typeface to an optional callback; 3 and 4 pass the target to a
 * consumer or a completion. Kind 5 drains a limited task queue, 6 replays a list-diff result into
 * a batching update callback, 7 handles a session whose activity was not created, and any other
 * kind runs an init task and then opens a condition variable. Kind 5 is the only job that rewrites
 * payload.
 */
package dispatch;

import android.graphics.Typeface;
import android.os.ConditionVariable;
import android.util.Log;

import androidx.recyclerview.widget.e_2;
import androidx.recyclerview.widget.r_2;
import androidx.recyclerview.widget.s_2;

import callbacks.ValueConsumer;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import config.InitTask;
import config.SdkConfig;

import context.EmptyContext;

import continuations.ContinuationUtils;

import coroutines.SuspendedCall;

import fonts.TypefaceRequest;

import identity.UtdidHolder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;

import limiting.LimitedTaskQueue;

import results.Outcome;

import scheduler.Completion;
import scheduler.ErrorHandler;
import scheduler.TaskDispatcher;

import session.SessionTask;
import session.UtdidCallback;

import support.Failures;
import support.Logger;

import text.TypefaceCallback;

import trace.TraceContext;

public final class DispatchTask implements Runnable {
    public final int kind;
    public Object payload;
    public final Object target;

    /**
     * The boolean is not stored or read; only payload, target and kind are kept.
     */
    public DispatchTask(Object payload, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    // The outcome goes into a static field on CalendarTouchListener, so every task
                    // of this kind overwrites the same slot.
                    CalendarTouchListener.reportResult = ((DataReportService) ((CalendarTouchListener) this.target).reportService).reportData((DataReportRequest) this.payload);
                    Log.d("APSecuritySdk", "rpc success");
                    return;
                } catch (Throwable error) {
                    // On any failure a result with success false is stored, its resultCode holding
                    // a fixed prefix followed by the full stack trace.
                    DataReportResult dataReportResult = new DataReportResult();
                    CalendarTouchListener.reportResult = dataReportResult;
                    dataReportResult.success = false;
                    StringWriter stringWriter = new StringWriter();
                    error.printStackTrace(new PrintWriter(stringWriter));
                    dataReportResult.resultCode = "static data rpc upload error, " + stringWriter.toString();
                    // The trace is printed a second time into a separate writer for the log line.
                    StringWriter traceWriter = new StringWriter();
                    error.printStackTrace(new PrintWriter(traceWriter));
                    Log.d("APSecuritySdk", "rpc failed:" + traceWriter.toString());
                    return;
                }
            case 1:
                // Target is the Throwable, wrapped as a failure outcome and delivered through the
                // intercepted continuation.
                ContinuationUtils.intercept((SuspendedCall) this.payload).resumeWith(Failures.of((Throwable) this.target));
                return;
            case 2:
                TypefaceCallback typefaceCallback = (TypefaceCallback) ((TypefaceRequest) this.payload).callback;
                // A request without a callback drops the typeface silently.
                if (typefaceCallback != null) {
                    typefaceCallback.onTypeface((Typeface) this.target);
                    return;
                }
                return;
            case 3:
                ((ValueConsumer) this.payload).accept(this.target);
                return;
            case 4:
                ((Completion) this.payload).complete((Outcome) this.target);
                return;
            case 5:
                // Runs queued tasks; after 16 in a row it hands itself back to the dispatcher when one is needed.
                int runs = 0;
                while (true) {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable error) {
                        // A failing task is passed to ErrorHandler and does not stop the drain.
                        ErrorHandler.handle(EmptyContext.INSTANCE, error);
                    }
                    LimitedTaskQueue queue = (LimitedTaskQueue) this.target;
                    Runnable next = queue.poll();
                    // An empty queue ends the drain on this thread.
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                    runs++;
                    // runs is never reset, so after the sixteenth task is taken from the queue
                    // every later task triggers the isDispatchNeeded check; while it stays false,
                    // draining continues inline.
                    if (runs < 16) {
                        continue;
                    } else {
                        TaskDispatcher dispatcher = queue.dispatcher;
                        if (dispatcher.isDispatchNeeded()) {
                            // Payload already holds the next task, so the re-dispatched run
                            // resumes with it instead of losing it.
                            dispatcher.dispatch(queue, this);
                            return;
                        }
                    }
                }
            case 6:
                // Publishes the new list and replays the diff result through a batching update callback.
                e_2 pending = (e_2) this.target;
                androidx.recyclerview.widget.g_2 differ = pending.d;
                // Nothing is published or replayed unless differ.g still equals the value held in
                // pending.c.
                if (differ.g == pending.c) {
                    // differ.e takes the new list and differ.f an unmodifiable view of that same
                    // list.
                    differ.f = Collections.unmodifiableList(differ.e = pending.b);
                    r_2 diffResult = (r_2) this.payload;
                    androidx.recyclerview.widget.c_2 updateCallback = differ.a;
                    androidx.recyclerview.widget.h_2 batching = new androidx.recyclerview.widget.h_2(updateCallback);
                    ArrayDeque postponed = new ArrayDeque();
                    ArrayList diagonals = diffResult.a;
                    // Diagonals are walked from last to first, with posOld and posNew starting at
                    // diffResult.e and diffResult.f and moving backward through the gaps after
                    // each diagonal.
                    int diagonalIndex = diagonals.size() - 1;
                    int currentSize = diffResult.e;
                    int posNew = diffResult.f;
                    int posOld = currentSize;
                    while (diagonalIndex >= 0) {
                        androidx.recyclerview.widget.q diagonal = (androidx.recyclerview.widget.q) diagonals.get(diagonalIndex);
                        int diagonalSize = diagonal.c;
                        int endOld = diagonal.a + diagonalSize;
                        int startNew = diagonal.b;
                        int endNew = startNew + diagonalSize;
                        int[] oldStatuses = diffResult.b;
                        androidx.recyclerview.widget.c_2 payloadSource = diffResult.d;
                        // In old statuses, bit 4 or 8 marks an entry whose partner position is
                        // stored from bit 4 upward; other entries shrink currentSize by one.
                        while (posOld > endOld) {
                            posOld--;
                            int status = oldStatuses[posOld];
                            if ((status & 0xc) != 0) {
                                int movedTo = status >> 4;
                                // When a postponed partner exists, the move is emitted to
                                // updatedPos = currentSize - update.b - 1, plus a change on that
                                // position if bit 4 is set.
                                s_2 update = r_2.a(postponed, movedTo, false);
                                if (update != null) {
                                    int updatedPos = currentSize - update.b - 1;
                                    batching.c(posOld, updatedPos);
                                    if ((status & 4) != 0) {
                                        payloadSource.c(posOld, movedTo);
                                        batching.b(updatedPos, 1);
                                    }
                                } else {
                                    // Position is stored relative to the end: with currentSize 10
                                    // and posOld 7 it stores 2, and if currentSize later drops to
                                    // 9 the partner lookup gives 9 - 2 - 1 = 6.
                                    postponed.add(new s_2(posOld, currentSize - posOld - 1, true));
                                }
                            } else {
                                int lastPos;
                                // A removal joins the open mode-2 run when that run starts at
                                // posOld or posOld + 1; for example c=5, d=1 with posOld 4 becomes
                                // c=4, d=2; otherwise the run is flushed and a new one starts.
                                if (batching.b == 2 && (lastPos = batching.c) >= posOld && lastPos <= posOld + 1) {
                                    batching.d++;
                                    batching.c = posOld;
                                } else {
                                    batching.a();
                                    batching.c = posOld;
                                    batching.d = 1;
                                    batching.b = 2;
                                }
                                currentSize--;
                            }
                        }
                        // New-side entries are visited the same way, but unmarked ones grow
                        // currentSize.
                        while (posNew > endNew) {
                            posNew--;
                            int status = diffResult.c[posNew];
                            if ((status & 0xc) != 0) {
                                int movedFrom = status >> 4;
                                s_2 update = r_2.a(postponed, movedFrom, true);
                                if (update == null) {
                                    // Here the stored value is currentSize - posOld, without the
                                    // minus one used on the old side.
                                    postponed.add(new s_2(posNew, currentSize - posOld, false));
                                } else {
                                    batching.c(currentSize - update.b - 1, posOld);
                                    if ((status & 4) != 0) {
                                        payloadSource.c(movedFrom, posNew);
                                        batching.b(posOld, 1);
                                    }
                                }
                            } else {
                                // An insertion joins the open mode-1 run when posOld lies within c
                                // through c + d, and the run's start moves to the smaller of the
                                // two.
                                if (batching.b == 1 && posOld >= batching.c && posOld <= batching.c + batching.d) {
                                    batching.d++;
                                    batching.c = Math.min(posOld, batching.c);
                                } else {
                                    batching.a();
                                    batching.c = posOld;
                                    batching.d = 1;
                                    batching.b = 1;
                                }
                                currentSize++;
                            }
                        }
                        // Resets posOld to the diagonal's old start so the next earlier diagonal's
                        // gap ends here.
                        posOld = diagonal.a;
                        int oldIndex = posOld;
                        int newIndex = startNew;
                        for (int offset = 0; offset < diagonalSize; offset++) {
                            // Inside a diagonal, only entries whose low four status bits equal 2
                            // get a payload call and a one-item change at their old index.
                            if ((oldStatuses[oldIndex] & 0xf) == 2) {
                                payloadSource.c(oldIndex, newIndex);
                                batching.b(oldIndex, 1);
                            }
                            oldIndex++;
                            newIndex++;
                        }
                        diagonalIndex--;
                        // posNew likewise stops at this diagonal's new start for the next gap.
                        posNew = startNew;
                    }
                    // Flushes the last open run before differ.a() is called.
                    batching.a();
                    differ.a();
                }
                return;
            case 7:
                SessionTask sessionTask = (SessionTask) this.target;
                TraceContext traceContext = sessionTask.trace;
                // Work happens only when the activity was not created: the error is logged, and if
                // callbacks are enabled the trace is marked fired and the current utdid is passed
                // to the callback.
                if (!traceContext.activityCreated) {
                    Logger.log(traceContext, "biz", "ErrActNotCreated", "");
                    if (SdkConfig.getInstance().callbackEnabled) {
                        sessionTask.trace.callbackFired = true;
                        String utdid = UtdidHolder.current();
                        ((UtdidCallback) this.payload).onUtdid(utdid);
                    }
                }
                return;
            default:
                // Kinds of 8 and above, and negative kinds, land here.
                ConditionVariable conditionVariable = (ConditionVariable) this.target;
                try {
                    ((InitTask) this.payload).run();
                } finally {
                    // Opened in finally, so threads waiting on the condition are released even if
                    // the init task throws.
                    conditionVariable.open();
                }
        }
    }

    /**
     * Same fields as the other constructor, but target comes first and there is no flag argument.
     */
    public DispatchTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }
}
