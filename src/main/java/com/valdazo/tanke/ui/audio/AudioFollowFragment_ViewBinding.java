/*
 * Fills AudioFollowFragment's rvAudio from a view and clears it on unbind.
 */
package com.valdazo.tanke.ui.audio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class AudioFollowFragment_ViewBinding implements Unbinder {
    public AudioFollowFragment target;

    @UiThread
    public AudioFollowFragment_ViewBinding(AudioFollowFragment target, View source) {
        this.target = target;

        // Throws when rv_audio is missing or is not a RecyclerView.
        target.rvAudio = Utils.findRequiredViewAsType(source, R.id.rv_audio, "field 'rvAudio'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioFollowFragment target = this.target;
        // A second unbind throws, because the first one drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAudio = null;
    }
}
