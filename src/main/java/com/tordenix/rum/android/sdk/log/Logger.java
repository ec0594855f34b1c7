package com.tordenix.rum.android.sdk.log;

import android.util.Log;

import com.tordenix.rum.logger.LoggerLevelEnum;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * SDK logging onto android.util.Log, tags prefixed "RUM-". Messages are String.format patterns
 * when arguments are given; a pattern that does not fit its arguments is logged as it is.
 */
public final class Logger {
    private static volatile int level = Log.INFO;

    private Logger() {}

    public static void setLevel(LoggerLevelEnum levelEnum) {
        if (levelEnum != null) {
            level = levelEnum.getPriority();
        }
    }

    public static void verbose(String tag, String format, Object... args) {
        log(Log.VERBOSE, tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        log(Log.DEBUG, tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        log(Log.INFO, tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        log(Log.WARN, tag, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        log(Log.ERROR, tag, format, args);
    }

    // Short forms used by the instrumentation classes.
    public static void d(String tag, String format, Object... args) {
        log(Log.DEBUG, tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        log(Log.INFO, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        log(Log.ERROR, tag, format, args);
    }

    private static void log(int priority, String tag, String format, Object[] args) {
        if (priority < level) {
            return;
        }
        String message = String.valueOf(format);
        if (args != null && args.length > 0) {
            try {
                message = String.format(Locale.US, message, args);
            } catch (IllegalFormatException ignored) {
                // keep the pattern as it is
            }
        }
        Log.println(priority, "RUM-" + tag, message);
    }
}
