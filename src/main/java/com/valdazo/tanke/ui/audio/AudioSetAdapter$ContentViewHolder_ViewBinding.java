/*
 * Binds the nine views of one audio list row to the fields of a ContentViewHolder, looking each
 * one up by id in the row's view, and clears them again on unbind. No listeners are set here, so
 * unbind only nulls fields.
 */
package com.valdazo.tanke.ui.audio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class AudioSetAdapter$ContentViewHolder_ViewBinding implements Unbinder {
	public AudioSetAdapter.ContentViewHolder target;

	@UiThread
	public AudioSetAdapter$ContentViewHolder_ViewBinding(AudioSetAdapter.ContentViewHolder target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the row layout, so the holder never starts
		// with a null field. ivMusic and ivTime take ids whose names differ from the field names.
		target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tvAudioTitle'", TextView.class);
		target.tvAudioWatcher = Utils.findRequiredViewAsType(source, R.id.tv_audio_watcher, "field 'tvAudioWatcher'", TextView.class);
		target.tvAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tvAudioTime'", TextView.class);
		target.ivAudioOffline = Utils.findRequiredViewAsType(source, R.id.iv_audio_offline, "field 'ivAudioOffline'", ImageView.class);
		target.ivMusic = Utils.findRequiredViewAsType(source, R.id.iv_audio_set_music, "field 'ivMusic'", ImageView.class);
		target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_audio_set_time, "field 'ivTime'", ImageView.class);
		target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_audio_vip, "field 'ivVip'", ImageView.class);
		target.flAudioOffline = Utils.findRequiredViewAsType(source, R.id.fl_audio_offline, "field 'flAudioOffline'", FrameLayout.class);
		target.divider = Utils.findRequiredView(source, R.id.audio_set_divider, "field 'divider'");
	}

	@Override
	@CallSuper
	public void unbind() {
		AudioSetAdapter.ContentViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Nulled before the fields so that a repeat unbind finds a null target and throws at the
		// check above.
		this.target = null;

		target.tvAudioTitle = null;
		target.tvAudioWatcher = null;
		target.tvAudioTime = null;
		target.ivAudioOffline = null;
		target.ivMusic = null;
		target.ivTime = null;
		target.ivVip = null;
		target.flAudioOffline = null;
		target.divider = null;
	}
}
