/*
 * Callback kept in HookRegistry that decides how a crash gets handled.
 */
package app.sdk;

public interface CrashHandler {
    boolean shouldHandle();
    boolean handleCrash(Throwable throwable, Thread thread);
}
