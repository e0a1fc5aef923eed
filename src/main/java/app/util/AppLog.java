/*
 * Static logging helpers: console methods print through android.util.Log only while enabled is
 * true, and short aliases route to them under the shared default tag. File helpers write
 * timestamped entries into the app's log directory. Caller-aware variants read the current
 * thread's stack and put one frame, described as method(file:line), before the message.
 * writeLogFile keeps a rolling entry count in AdManager so the debug file is rewritten after 200
 * entries.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import api.Result;
import app.holder.AppPaths;

import java.io.File;
import java.io.FileInputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppLog {
    /**
     * Levels count up from 0 for none to 5 for verbose, each one greater than the one before.
     */
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_ERROR = LEVEL_NONE + 1;
    public static final int LEVEL_WARN = LEVEL_ERROR + 1;
    public static final int LEVEL_INFO = LEVEL_WARN + 1;
    public static final int LEVEL_DEBUG = LEVEL_INFO + 1;
    public static final int LEVEL_VERBOSE = LEVEL_DEBUG + 1;

    /**
     * Gates console output of every method here except infoIf, and also gates logMediaError;
     * writeLogFile, appendLogFile and readLogFile ignore it.
     */
    public static boolean enabled;
    public static String tag = "tanke";
    public static final Object lock = new Object();

    public static void error(String tag, String format) {
        if (enabled) {
            Log.e(tag, format);
        }
    }

    /**
     * Unlike error(String), this logs under the literal tag "default" rather than the tag field;
     * offset 4 selects which stack frame is named.
     */
    public static void errorWithCaller(String format) {
        if (enabled) {
            Log.e("default", formatWithCaller(format, 4));
        }
    }

    public static void errorWithThrowable(String tag, String format, Throwable throwable) {
        if (enabled) {
            Log.e(tag, format, throwable);
        }
    }

    public static void logThrowable(Throwable t) {
    }

    /**
     * Takes the frame at index offset of the current thread's stack array and puts its description
     * before the formatted text; if String.format throws on a bad pattern or arguments, the raw
     * pattern is returned without the frame.
     */
    public static String formatWithCaller(String format, int offset, Object... args) {
        try {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            return describeStackFrame(ste, offset) + String.format(format, args);
        } catch (Throwable t) {
            return format;
        }
    }

    public static void debug(String tag, String format) {
        if (enabled) {
            Log.d(tag, format);
        }
    }

    public static String describeStackFrame(StackTraceElement[] sh, int frame) {
        StringBuilder sb = new StringBuilder();
        // An index past the end yields an empty description, e.g. frame 10 of an 8-entry stack
        // gives no prefix at all.
        if (sh != null && sh.length > frame) {
            StackTraceElement ste = sh[frame];
            sb.append(ste.getMethodName());
            sb.append("(");
            sb.append(ste.getFileName());
            sb.append(":");
            sb.append(ste.getLineNumber());
            sb.append(")");
        }
        return sb.toString();
    }

    public static void infoStack(String format) {
        if (enabled) {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            // Logs the message once per frame, each line prefixed by that frame's description.
            for (int i = 0; i < ste.length; i++) {
                Log.i("default", describeStackFrame(ste, i) + format);
            }
        }
    }

    public static void infoLong(String tag, String msg) {
        if (!enabled) return;
        if (CommonUtils.isEmpty(msg)) return;
        // print the message in chunks of at most 2000 characters
        int max = 2000;
        int startIndex = 0;
        int endIndex = max;
        // Example for 4500 characters: chunks cover 0-2000 and 2000-4000, then endIndex 6000
        // exceeds the length and is clamped to 4500 for the last chunk; a 4000-character message
        // gives exactly two chunks and stops when startIndex reaches 4000.
        while (startIndex < msg.length()) {
            String content;
            if (msg.length() < endIndex) {
                content = msg.substring(startIndex, (endIndex = msg.length()));
            } else {
                content = msg.substring(startIndex, endIndex);
            }
            Log.i(tag, content);
            startIndex = endIndex;
            endIndex = endIndex + max;
        }
    }

    public static void info(String tag, String format) {
        if (enabled) {
            Log.i(tag, format);
        }
    }

    /**
     * Prints whenever condition is true, whatever enabled says.
     */
    public static void infoIf(boolean condition, String tag, String format) {
        if (condition) {
            Log.i(tag, format);
        }
    }

    public static long lastLogTime;
    public static int lineCount;

    /**
     * Created on first use by whichever file writer runs first, then shared by all three.
     */
    public static DateFormat dateFormat;

    public static void logExceptionCallback(Exception e, Result<String> result) {
        // Nothing is logged when result is null; otherwise the exception message goes out together
        // with result.data.
        if (result != null)
            logMessage(e.getMessage(), result.data);
    }

    public static void logException(Exception e, Result<String> result) {
        logExceptionCallback(e, result);
    }

    public static void logException(Exception e, String exceptionTag) {
        if (exceptionTag != null)
            logMessage(e.getMessage(), exceptionTag);
    }

    public static void logMessage(String message, String exceptionTag) {
    }

    public static void setTag(String logTag) {
        tag = logTag;
    }

    public static String readLogFile(Context c) {
        try {
            String path = AppPaths.getLogDir(c) + AppPaths.debugOutputName;
            File file = new File(path);
            // Each byte read becomes one char with the same value 0-255, so the text is not
            // decoded through a charset; a missing file or any read error prints the stack trace
            // and returns the empty string.
            try (FileInputStream is = new FileInputStream(file)) {
                int read;
                StringBuffer buffer = new StringBuffer();

                while (true) {
                    read = is.read();
                    if (read == -1)
                        break;
                    buffer.append((char) read);
                }

                return buffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void writeLogFile(Context c, String loggerTag, String message) {
        if (dateFormat == null)
            dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        // Each entry starts with a header of line breaks, the timestamp and the logger tag,
        // followed by the message.
        String logTag = "\n\r" + dateFormat.format(new Date()) + " " + loggerTag + " \n";
        message = logTag + message;
        // once 200 entries are written the file is overwritten and the count restarts
        boolean append = AdManager.getLogCount() < 200;
        if (!append) {
            AdManager.setLogCount(0);
        }
        AdManager.incrementLogCount();
        FileUtils.writeTextToDir(message, AppPaths.getLogDir(c), AppPaths.debugOutputName, append);
    }

    public static void appendLogFile(Context c, String loggerTag, String message) {
        if (dateFormat == null)
            dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        String logTag = "\n\r" + dateFormat.format(new Date()) + " " + loggerTag + " \n";
        message = logTag + message;
        // Always appends and leaves the AdManager entry count untouched, so these entries do not
        // move the file toward the 200-entry rewrite.
        FileUtils.writeTextToDir(message, AppPaths.getLogDir(c), AppPaths.debugOutputName, true);
    }

    public static void logMediaError(Context c, String message, String loggerTag) {
        if (!enabled) return;
        if (dateFormat == null)
            dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");

        // Only the logger tag goes to the console; the file line puts the message before it and
        // goes to the separate media error log.
        error("MediaError", loggerTag);
        String logTag = "\n\r" + dateFormat.format(new Date()) + " " + message + " " + loggerTag;
        FileUtils.writeTextToDir(logTag, AppPaths.getLogDir(c), AppPaths.mediaErrorLogName, true);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void i(String tag, String message) {
        info(tag, message);
    }

    /**
     * The one-argument forms log under the default tag.
     */
    public static void debug(String message) {
        debug(tag, message);
    }

    public static void d(String message) {
        debug(tag, message);
    }

    public static void info(String message) {
        info(tag, message);
    }

    public static void i(String message) {
        info(tag, message);
    }

    public static void error(String message) {
        error(tag, message);
    }

    public static void e(String message) {
        error(tag, message);
    }

    /**
     * Logs the message after the calling method, file and line.
     */
    public static void trace(String message) {
        if (enabled) {
            Log.d(tag, formatWithCaller(message, 4));
        }
    }
}
