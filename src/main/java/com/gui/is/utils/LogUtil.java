package com.gui.is.utils;

/**
 * Static logging facade. log() has an empty body, so every call drops its message whatever the
 * level or tag.
 */
public final class LogUtil {


    /**
     * 日志开关
     */
    private static final boolean isLog = false;

    /**
     * These level values follow android.util.Log's VERBOSE to ASSERT constants, 2 to 7. A has no
     * sending method here.
     */
    public static final int V = 0x2;
    public static final int D = 0x3;
    public static final int I = 0x4;
    public static final int W = 0x5;
    public static final int E = 0x6;
    public static final int A = 0x7;


    /**
     * Throwing here means the class cannot be instantiated, even through reflection.
     */
    private LogUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 日志TAG
     */
    public static String mTag = "LogUtil";

///////////////////////////////////////////////////////////////////////////
// 普通使用 TAG 为 mTag
///////////////////////////////////////////////////////////////////////////

    /**
     * Send a {@link #V} log message.
     *
     * @param contents The contents of the message you would like to log.
     */
    public static void v(final String contents) {
        // Single-argument methods use the shared public mTag, so changing mTag affects every later
        // call. The xTag variants take a tag per call instead.
        log(V, mTag, contents);
    }

    /**
     * Send a {@link #V} log message with the given tag.
     *
     * @param tag      The tag of the message.
     * @param contents The contents of the message you would like to log.
     */
    public static void vTag(final String tag, final String contents) {
        log(V, tag, contents);
    }

    /**
     * Send a {@link #D} log message.
     *
     * @param contents The contents of the message you would like to log.
     */
    public static void d(final String contents) {
        log(D, mTag, contents);
    }

    /**
     * Send a {@link #D} log message with the given tag.
     *
     * @param tag      The tag of the message.
     * @param contents The contents of the message you would like to log.
     */
    public static void dTag(final String tag, final String contents) {
        log(D, tag, contents);
    }

    /**
     * Send an {@link #I} log message.
     *
     * @param contents The contents of the message you would like to log.
     */
    public static void i(final String contents) {
        log(I, mTag, contents);
    }

    /**
     * Send a {@link #I} log message with the given tag.
     *
     * @param tag      The tag of the message.
     * @param contents The contents of the message you would like to log.
     */
    public static void iTag(final String tag, final String contents) {
        log(I, tag, contents);
    }

    /**
     * Send a {@link #W} log message.
     *
     * @param contents The contents of the message you would like to log.
     */
    public static void w(final String contents) {
        log(W, mTag, contents);
    }

    /**
     * Send a {@link #W} log message with the given tag.
     *
     * @param tag      The tag of the message.
     * @param contents The contents of the message you would like to log.
     */
    public static void wTag(final String tag, final String contents) {
        log(W, tag, contents);
    }

    /**
     * Send an {@link #E} log message.
     *
     * @param contents The contents of the message you would like to log.
     */
    public static void e(final String contents) {
        log(E, mTag, contents);
    }

    /**
     * Send a {@link #E} log message with the given tag.
     *
     * @param tag      The tag of the message.
     * @param contents The contents of the message you would like to log.
     */
    public static void eTag(final String tag, final String contents) {
        log(E, tag, contents);
    }

    // Logging is switched off: messages are discarded.
    private static void log(final int type, final String tag, final String contents) {
    }
}
