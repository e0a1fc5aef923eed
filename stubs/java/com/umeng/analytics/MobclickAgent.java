/*
 * Stand-in for Umeng analytics (com.umeng.umsdk:common; no Maven registry serves it). A small
 * working replacement: events, errors and page starts/ends are recorded in memory instead of
 * being sent to Umeng. Only the members that the app calls.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Records analytics events in memory. */
public class MobclickAgent {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());
    private static final List<String> ERRORS = Collections.synchronizedList(new ArrayList<String>());
    private static final List<String> PAGES = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        EVENTS.add(map == null ? eventId : eventId + " " + map);
    }

    public static void reportError(Context context, String error) {
        ERRORS.add(error);
    }

    public static void reportError(Context context, Throwable error) {
        ERRORS.add(String.valueOf(error));
    }

    public static void onPageStart(String page) {
        PAGES.add("start " + page);
    }

    public static void onPageEnd(String page) {
        PAGES.add("end " + page);
    }

    public static void onResume(Context context) {
        PAGES.add("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        PAGES.add("pause " + context.getClass().getName());
    }

    /** Called before the process is killed; nothing is pending here. */
    public static void onKillProcess(Context context) {
    }

    /** The events recorded so far (event id, followed by its map when one was given). */
    public static List<String> getRecordedEvents() {
        return new ArrayList<>(EVENTS);
    }

    /** The errors reported so far. */
    public static List<String> getReportedErrors() {
        return new ArrayList<>(ERRORS);
    }
}
