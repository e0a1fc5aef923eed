/*
 * Binds and releases the two views of AudioOfflineActivity for ButterKnife. The constructors look
 * up each id under the given root, failing if a view is missing or of another type, and write it
 * into the activity's fields. unbind clears those fields again.
 */
package com.valdazo.tanke.ui.audio;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

import butterknife.internal.Utils;

public class AudioOfflineActivity_ViewBinding implements Unbinder {
    public AudioOfflineActivity target;

    @UiThread
    public AudioOfflineActivity_ViewBinding(AudioOfflineActivity target) {
        // With no root given, lookups start at the window's decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioOfflineActivity_ViewBinding(AudioOfflineActivity target, View source) {
        this.target = target;

        target.nvAudioOffline = Utils.findRequiredViewAsType(source, R.id.nv_audio_offline, "field 'nvAudioOffline'", UINavigationView.class);
        target.offlineContentContainer = Utils.findRequiredViewAsType(source, R.id.offline_content_container, "field 'offlineContentContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioOfflineActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nvAudioOffline = null;
        target.offlineContentContainer = null;
    }
}
