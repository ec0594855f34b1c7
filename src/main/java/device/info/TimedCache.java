/*
 * Keeps values per int key in a shared static map, each stamped with SystemClock.elapsedRealtime
 * when stored, and serves them while younger than a caller-given duration. fetchCached tries
 * getCached and the caller's validator first, otherwise runs the callback inline or on a 16-thread
 * pool with a timeout, and stores the result through putCached. Every failure is logged and
 * becomes a null return with nothing cached.
 */
package device.info;

import logging.Logger;

import trace.TraceContext;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Cache some values for a period of time
 */
public abstract class TimedCache {
    public static final ExecutorService executor = Executors.newFixedThreadPool(16);
    public static ConcurrentHashMap<Integer, Pair<Long, Object>> cache = null;

    /**
     * Returns (true, value) only when the map exists, holds the key and the entry's age in
     * milliseconds is at most the duration; otherwise (false, null).
     */
    public static Pair<Boolean, Object> getCached(int nestedKey, TimeUnit durationUnit, long durationLength) {
        boolean cacheInitialized = (cache != null);
        if (!cacheInitialized) {
            return new Pair<>(false, null);
        } else {
            Pair<Long, Object> cachedValue = cache.get(nestedKey);
            if (cachedValue == null) {
                return new Pair<>(false, null);
            } else {
                Long cachedTimestamp = cachedValue.first;
                Object value = cachedValue.second;
                // For example, a 5-second duration is 5000 ms: an entry stored at elapsed time
                // 10000 is still valid at 15000 but stale at 15001.
                boolean isCacheValid = cachedTimestamp != null
                        && SystemClock.elapsedRealtime() - cachedTimestamp
                                <= TimeUnit.MILLISECONDS.convert(durationLength, durationUnit);

                return isCacheValid
                        ? new Pair<>(true, value)
                        : new Pair<>(false, null);
            }
        }
    }

    public static Object fetchCached(int nestedKey,
                                     long durationLength,
                                     TimeUnit durationUnit,
                                     ValuePredicate validator,
                                     Callable callback,
                                     boolean isAsync,
                                     long asyncTimeout,
                                     TimeUnit asyncTimeoutUnit,
                                     TraceContext tracer,
                                     boolean checkThread) {
        try {
            Object obj;
            Pair<Boolean, Object> cachedValue = getCached(nestedKey, durationUnit, durationLength);
            Boolean isValid = cachedValue.first;
            Object value = cachedValue.second;

            // A fresh value is still reloaded when the validator rejects it; a null Boolean from
            // test fails on unboxing and ends in the catch below.
            if (!isValid || !validator.test(value)) {
                // With checkThread set, a call on the main thread skips loading and returns null,
                // leaving the cache unchanged.
                if (!checkThread
                        || Thread.currentThread() != Looper.getMainLooper().getThread()) {
                    if (isAsync) {
                        Future<Object> future = executor.submit(callback);
                        obj = future.get(asyncTimeout, asyncTimeoutUnit);
                    } else {
                        obj = callback.call();
                    }

                    // The result is stored even when null, so a later call sees it as fresh and
                    // relies on the validator to reject it.
                    putCached(nestedKey, obj);
                } else {
                    Logger.debug(tracer, "biz", "ch_get_main", nestedKey + "");
                    obj = null;
                }
            } else {
                obj = value;
            }
            Objects.toString(obj);
            return obj;
        } catch (Throwable th) {
            StringWriter writer = new StringWriter();
            th.printStackTrace(new PrintWriter(writer));
            writer.toString();
            Logger.error(tracer, "biz", "ch_get_e|" + nestedKey, th);
            return null;
        }
    }

    /**
     * Synchronized so the lazy map creation happens once; each put replaces the key's entry and
     * restarts its age.
     */
    public static synchronized void putCached(int nestedKey, Object value) {
        if (cache == null) {
            cache = new ConcurrentHashMap<>();
        }

        Long currentTime = SystemClock.elapsedRealtime();
        Pair<Long, Object> entry = new Pair<>(currentTime, value);
        cache.put(nestedKey, entry);
    }
}
