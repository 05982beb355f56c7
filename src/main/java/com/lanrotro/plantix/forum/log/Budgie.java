/*
 * A static logger that tags each message with the calling file, method and line taken from the
 * stack, then sends it to Android logcat and to any registered breadcrumb delegates. A call such
 * as d(msg, args) goes through logForLevel, which runs postLog for logcat and handleBreadCrumbing
 * for the delegates; each path builds its own LogItem with createItem, and the item's Level
 * constant picks the matching logcat or delegate method. Settings live in static fields set
 * through the InstanceBuilder returned by init(). Logcat output needs enableLog(true), which also
 * creates the main-thread Handler that postLog uses when called off the main thread.
 */
package com.lanrotro.plantix.forum.log;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Budgie {

    /**
     *
     * Class that holds log propagation logic.
     *
     * Usage:
     *
     * A simple logline just like:
     *
     * Log.x(Tag, msg):
     *
     * (x = Level.TRACE, ... , Level.ERROR)
     *
     * Budgie.x(msg, arg0,...,argN)
     *
     * Budgie.r(msg) can be used as a replacement for "return msg" so the argument is just being logged and
     * immediately returns (can be chained...).
     *
     * BreadCrumbs:
     *
     * Budgie.x() logs to logcat and also delegates to breadcrumbs.
     * To only delegate to breadcrumbs use: putBreadCrumb(Level, msg, arg0,...,argN).
     *
     */

    public static final String METHOD_INDICATOR = ">";
    /**
     * wrapMessage splits single-line messages longer than this many characters into several lines.
     */
    public static final int MAX_MSG_LENGTH = 120;
    /**
     * fillTag pads shorter tags with leading dots up to this width.
     */
    public static final int MIN_TAG_LENGTH = 70;
    /**
     * Evaluates to "Budgie.java"; getTrace compares frame file names against it to skip frames
     * inside the logger.
     */
    public static final String MY_FILE = Budgie.class.getSimpleName() + ".java";
    /**
     * Set to a main-looper Handler by enableLog(true); postLog needs it to be non-null whenever it
     * runs off the main thread with logging on.
     */
    public static Handler postLogHandler = null;
    /**
     * It is volatile, so a change made on one thread is seen by logging calls on other threads. It
     * gates only logcat output; breadcrumbs are sent whatever its value.
     */
    public static volatile boolean LOG_ENABLED = false;
    /**
     * Only t() and t(message, args) check this flag; the other levels ignore it.
     */
    public static boolean METHOD_LOGGING_ENABLED = true;
    /**
     * Chooses between the two tag formats that getTag builds.
     */
    public static boolean TRACE_ENABLED = true;
    // Breadcrumbs;
    public static List<BreadcrumbDelegate> crumbDelegates = new ArrayList<>();

    /**
     * With extra args, the message and the args are joined into one bracketed list; for example,
     * createItem(DEBUG, "id", 5) gives the text "[id, 5]". Without args the text is
     * msg.toString(), or "null" when msg is null.
     */
    public static LogItem createItem(Level logLevel, Object msg, Object... args) {
        LogItem log;
        if (args != null && args.length > 0) {
            Object[] fullArgs = new Object[args.length + 1];
            fullArgs[0] = msg;
            System.arraycopy(args, 0, fullArgs, 1, args.length);
            log = new LogItem(logLevel, getTag(), formatArgs(fullArgs));
        } else {
            String txt = msg != null ? msg.toString() : "null";
            log = new LogItem(logLevel, getTag(), txt);
        }
        return log;
    }

    /**
     * The argument-less level calls log only the ">" marker, tagged with the caller's file, method
     * and line, to mark that the calling method ran.
     */
    public static void d() {
        logForLevel(Level.DEBUG, METHOD_INDICATOR);
    }

    public static void e() {
        logForLevel(Level.ERROR, METHOD_INDICATOR);
    }

    /**
     * A 60-character tag gets 10 leading dots to reach 70, and tags of 70 or more characters come
     * back unchanged. tag must not be null.
     */
    public static String fillTag(String tag) {
        if (tag.length() >= MIN_TAG_LENGTH) {
            return tag;
        }

        return getSpaces(MIN_TAG_LENGTH - tag.length()) + tag;
    }

    /**
     * Calls String.valueOf on each element, so a null element prints as "null". Null or empty args
     * give an empty string, with no brackets.
     */
    public static String formatArgs(Object... args) {
        StringBuilder sb = new StringBuilder();
        if (args != null && args.length > 0) {
            sb.append("[");
            for (int i = 0; i < args.length; i++) {
                sb.append(args[i]);
                if (i != (args.length - 1)) {
                    sb.append(", ");
                }
            }
            sb.append("]");
        }
        return sb.toString();
    }

    /**
     * Appends '.' numOfSpaces times. A count of zero gives an empty string, while a negative count
     * makes the StringBuilder constructor throw.
     */
    public static String getSpaces(int numOfSpaces) {
        StringBuilder sb = new StringBuilder(numOfSpaces);
        for (int i = 0; i < numOfSpaces; i++) {
            sb.append(".");
        }
        return sb.toString();
    }

    /**
     * When no caller frame is found, this returns a placeholder tag with line -1.
     */
    public static Tag getTag() {
        StackTraceElement ste = getTrace();
        if (ste == null) {
            return new Tag("unknownClass", "unknownMethod", -1, "[]");
        }

        // The toString of this element gives the file and line in stack-trace form. With
        // TRACE_ENABLED the tag is that text plus the method name; otherwise it reads like
        // "Foo[42].bar()".
        StackTraceElement noteOfSteps = new StackTraceElement("", "", ste.getFileName(), ste.getLineNumber());
        // getFileName is non-null here, because getTrace skips frames that have no file name.
        String fileName = ste.getFileName().replace(".java", "");
        Tag tag = TRACE_ENABLED ?
                new Tag(fileName, ste.getMethodName(), ste.getLineNumber(), noteOfSteps + "." + ste.getMethodName() + "()") :
                new Tag(fileName, ste.getMethodName(), ste.getLineNumber(),
                        fileName + "[" + ste.getLineNumber() + "]." + ste.getMethodName() + "()"
                );
        return tag;
    }

    /**
     * Walks the current stack from the top and returns the first frame outside Budgie.java that
     * directly follows a Budgie.java frame, which is the code that called the logger. Frames
     * without a file name are skipped, and the result is null if no frame qualifies.
     */
    public static StackTraceElement getTrace() {

        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        boolean myLoggerFound = false;
        StackTraceElement res = null;
        for (StackTraceElement t : traces) {
            if (t.getFileName() == null) {
                continue;
            }
            if (myLoggerFound && !t.getFileName().startsWith(MY_FILE)) {
                res = t;
                break;
            }

            // The flag is reassigned on every named frame, so only a Budgie frame followed
            // directly by a frame from another file counts.
            myLoggerFound = t.getFileName().startsWith(MY_FILE);
        }

        return res;
    }

    /**
     * With no delegates registered, it writes an error to logcat instead; postLog never calls back
     * into this method, so the fallback cannot recurse.
     */
    public static void handleBreadCrumbing(Level level, Object msg, Object... args) {
        if (!crumbDelegates.isEmpty()) {
            LogItem log = createItem(level, msg, args);
            log.level.toCrumbs(crumbDelegates, log);
        } else {
            postLog(Level.ERROR, "Budgie can't handle breadcrumb, because no delegate is assigned!");
        }
    }

    public static void i() {
        logForLevel(Level.INFO, METHOD_INDICATOR);
    }

    public static InstanceBuilder init() {
        return new InstanceBuilder();
    }

    /**
     * Logcat and breadcrumbs each build their own LogItem, so one call can walk the stack twice.
     */
    public static void logForLevel(Level level, Object msg, Object... args) {
        // Take care of logic in logcat
        postLog(level, msg, args);
        // Take care of logic in breadCrumbs
        handleBreadCrumbing(level, msg, args);
    }

    public static void postLog(Level logLevel, Object msg, Object... args) {
        if (LOG_ENABLED) {
            LogItem log = createItem(logLevel, msg, args);
            // Off the main thread the item is built before posting, so its tag still reflects the
            // caller's stack; only the logcat write itself runs later on the main looper.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                postLogHandler.post(() -> {
                    log.level.toCat(log);
                });
            } else {
                log.level.toCat(log);
            }
        }
    }

    public static <C> void putBreadCrumb(Level level, C msg, Object... args) {
        handleBreadCrumbing(level, msg, args);
    }

    /**
     * Logs the value as "== <value>" at TRACE level, without checking METHOD_LOGGING_ENABLED, and
     * returns it so the call can wrap a return expression.
     */
    public static <R> R r(R returnMessage, Object... args) {
        logForLevel(Level.TRACE, "== <" + returnMessage + ">", args);
        return returnMessage;
    }

    public static void t() {
        if (METHOD_LOGGING_ENABLED) {
            logForLevel(Level.TRACE, METHOD_INDICATOR);
        }
    }

    public static void v() {
        logForLevel(Level.VERBOSE, METHOD_INDICATOR);
    }

    public static void w() {
        logForLevel(Level.WARN, METHOD_INDICATOR);
    }

    /**
     * Only single-line messages longer than 120 characters are cut. Each 120-character chunk is
     * trimmed and followed by a newline, so a 250-character text gives lines of 120, 120 and 10
     * characters, fewer if trimming removes whitespace. msg must not be null.
     */
    public static String wrapMessage(String msg) {
        if (msg.length() > MAX_MSG_LENGTH && !msg.contains("\n")) {
            StringBuilder sb = new StringBuilder();
            while (msg.length() > MAX_MSG_LENGTH) {
                sb.append(msg.substring(0, MAX_MSG_LENGTH).trim());
                sb.append('\n');
                msg = msg.substring(MAX_MSG_LENGTH, msg.length()).trim();
            }
            msg = sb.append(msg).toString();
        }
        return msg;
    }

    /**
     * Each typed variant logs the message and its args at its own level and returns the message
     * unchanged, so the call can sit inside an expression.
     */
    public static <D> D d(D message, Object... args) {
        logForLevel(Level.DEBUG, message, args);

        return message;
    }

    public static <E> E e(E message, Object... args) {
        logForLevel(Level.ERROR, message, args);

        return message;
    }

    public static <I> I i(I message, Object... args) {
        logForLevel(Level.INFO, message, args);

        return message;
    }

    public static <V> V v(V message, Object... args) {
        logForLevel(Level.VERBOSE, message, args);

        return message;
    }

    public static <W> W w(W message, Object... args) {
        logForLevel(Level.WARN, message, args);

        return message;
    }

    /**
     * Unlike the other variants, this one skips logging when METHOD_LOGGING_ENABLED is false, but
     * it still returns the message.
     */
    public static <T> T t(T message, Object... args) {
        if (METHOD_LOGGING_ENABLED) {
            logForLevel(Level.TRACE, message, args);
        }
        return message;
    }

    /**
     * A single log entry handled by budgie.
     */
    public static class LogItem {

        public final Tag tag;
        public final String msg;
        public final Level level;

        public LogItem(Level level, Tag tag, String msg) {
            this.tag = tag;
            this.msg = msg;
            this.level = level;
        }
    }

    /**
     * Records the caller's position: className is the file name without ".java", and tagString is
     * the logcat tag text that getTag built.
     */
    public static class Tag {

        public final String className;
        public final String methodName;
        public final int line;
        public final String tagString;

        public Tag(String className, String methodName, int line, String tagSring) {
            this.className = className;
            this.methodName = methodName;
            this.line = line;
            tagString = tagSring;
        }
    }

    public enum Level {
        /**
         * TRACE has no logcat or delegate level of its own, so it goes out as verbose in both.
         */
        TRACE {
            @Override
            public void toCat(LogItem log) {
                Log.v(fillTag(log.tag.tagString), wrapMessage(log.msg));
            }

            @Override
            public void toCrumb(BreadcrumbDelegate delegate, LogItem log) {
                delegate.v(log.tag.className, log.tag.methodName, log.tag.line, log.msg);
            }
        }, VERBOSE {
            @Override
            public void toCat(LogItem log) {
                Log.v(fillTag(log.tag.tagString), wrapMessage(log.msg));
            }

            @Override
            public void toCrumb(BreadcrumbDelegate delegate, LogItem log) {
                delegate.v(log.tag.className, log.tag.methodName, log.tag.line, log.msg);
            }
        }, DEBUG {
            @Override
            public void toCat(LogItem log) {
                Log.d(fillTag(log.tag.tagString), wrapMessage(log.msg));
            }

            @Override
            public void toCrumb(BreadcrumbDelegate delegate, LogItem log) {
                delegate.d(log.tag.className, log.tag.methodName, log.tag.line, log.msg);
            }
        }, INFO {
            @Override
            public void toCat(LogItem log) {
                Log.i(fillTag(log.tag.tagString), wrapMessage(log.msg));
            }

            @Override
            public void toCrumb(BreadcrumbDelegate delegate, LogItem log) {
                delegate.i(log.tag.className, log.tag.methodName, log.tag.line, log.msg);
            }
        }, WARN {
            @Override
            public void toCat(LogItem log) {
                Log.w(fillTag(log.tag.tagString), wrapMessage(log.msg));
            }

            @Override
            public void toCrumb(BreadcrumbDelegate delegate, LogItem log) {
                delegate.w(log.tag.className, log.tag.methodName, log.tag.line, log.msg);
            }
        }, ERROR {
            @Override
            public void toCat(LogItem log) {
                Log.e(fillTag(log.tag.tagString), wrapMessage(log.msg));
            }

            @Override
            public void toCrumb(BreadcrumbDelegate delegate, LogItem log) {
                delegate.e(log.tag.className, log.tag.methodName, log.tag.line, log.msg);
            }
        };

        public abstract void toCat(LogItem log);

        public abstract void toCrumb(BreadcrumbDelegate delegate, LogItem log);

        /**
         * Calls the delegates in list order on the thread that logged.
         */
        public void toCrumbs(List<BreadcrumbDelegate> delegates, LogItem log) {
            for (BreadcrumbDelegate delegate : delegates) {
                toCrumb(delegate, log);
            }
        }
    }

    /**
     * Each method receives, in this order, the caller's file-based class name, its method name,
     * its line and the message text, as passed by Level.toCrumb.
     */
    public interface BreadcrumbDelegate {

        void d(String gist, String err, int pos, String msg);

        void e(String gist, String err, int pos, String msg);

        void i(String gist, String err, int pos, String msg);

        void v(String gist, String err, int pos, String msg);

        void w(String gist, String err, int pos, String msg);
    }

    public static final class InstanceBuilder {

        private InstanceBuilder() {
        }

        /**
         * Delegates are stored in a static list, so adding the same delegate twice makes it
         * receive each crumb twice.
         */
        public InstanceBuilder addCrumbDelegate(BreadcrumbDelegate delegate) {
            if(null==delegate) {
                throw new NullPointerException("Added crumb delegate must not be null!");
            }
            crumbDelegates.add(delegate);
            return this;
        }

        /**
         * enableLog(false) leaves any existing Handler in place and only turns logcat output off.
         */
        public InstanceBuilder enableLog(boolean enabled) {
            if (enabled){
                postLogHandler = new Handler(Looper.getMainLooper());
            }
            LOG_ENABLED = enabled;
            return this;
        }

        public InstanceBuilder enableMethodLogging(boolean enabled) {
            METHOD_LOGGING_ENABLED = enabled;
            return this;
        }

        public InstanceBuilder enableTrace(boolean enabled) {
            TRACE_ENABLED = enabled;
            return this;
        }
    }
}
