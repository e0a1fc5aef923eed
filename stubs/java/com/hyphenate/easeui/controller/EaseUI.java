/*
 * Stand-in for EaseUI (the Easemob IM UI kit, com.hyphenate.easeui; no Maven registry serves it).
 */
package com.hyphenate.easeui.controller;

import com.hyphenate.easeui.model.EaseNotifier;

/** EaseUI entry point. */
public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    private final EaseNotifier notifier = new EaseNotifier();

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
