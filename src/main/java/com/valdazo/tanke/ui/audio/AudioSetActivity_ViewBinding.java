/*
 * Looks up each view of the audio set screen in a given root view, stores it in the matching field
 * of the activity, and wires four clickable views so that every click goes to the activity's
 * single onViewClicked handler. The one-argument constructor uses the window's decor view as the
 * root, so the activity needs its content view set first. unbind reverses the work by nulling the
 * activity fields and detaching the four click listeners, and it may run only once per binding.
 */
package com.valdazo.tanke.ui.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valdazo.tanke.widget.AdaptiveLinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudioSetActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity until unbind so the bound fields can be cleared. A null value marks the
	 * binding as already released.
	 */
	public AudioSetActivity target;

	/**
	 * The clickable views are kept apart from the activity fields so that unbind can still reach
	 * them and remove their listeners after the activity fields are nulled.
	 */
	public View viewTvAudioDetail;

	public View viewLlNavBack;

	public View viewLlUserInfo;

	public View viewIvShare;

	@UiThread
	public AudioSetActivity_ViewBinding(AudioSetActivity target) {
		// Uses the decor view as the lookup root, so the required lookups below fail unless the
		// activity has already set its content view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AudioSetActivity_ViewBinding(final AudioSetActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws when the id is absent from the layout, with the quoted field
		// description in the message. A layout that drops a view therefore fails here rather than
		// later.
		target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
		target.headerMask = Utils.findRequiredView(source, R.id.header_mask, "field 'headerMask'");
		target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tvAudioTitle'", TextView.class);
		target.tvAudioNickname = Utils.findRequiredViewAsType(source, R.id.tv_audio_nickname, "field 'tvAudioNickname'", TextView.class);
		target.llTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag_container, "field 'llTagContainer'", AdaptiveLinearLayout.class);
		target.tvAudioBrief = Utils.findRequiredViewAsType(source, R.id.tv_audio_brief, "field 'tvAudioBrief'", TextView.class);
		// Clickable views are fetched untyped first and then cast. That way the same View object
		// can be kept for unbind while the typed reference goes to the activity.
		view = Utils.findRequiredView(source, R.id.tv_audio_detail, "field 'tvAudioDetail' and method 'onViewClicked'");
		target.tvAudioDetail = Utils.castView(view, R.id.tv_audio_detail, "field 'tvAudioDetail'", TextView.class);
		viewTvAudioDetail = view;
		// The listener captures the activity, so the activity stays reachable from this view until
		// unbind clears the listener. Rapid repeat taps are debounced before they reach
		// onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
		target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CollapsingToolbarLayout.class);
		target.ablBar = Utils.findRequiredViewAsType(source, R.id.abl_bar, "field 'ablBar'", AppBarLayout.class);
		target.tvAudioNum = Utils.findRequiredViewAsType(source, R.id.tv_audio_num, "field 'tvAudioNum'", TextView.class);
		target.floatingDivider = Utils.findRequiredView(source, R.id.floating_divider, "field 'floatingDivider'");
		target.rvAudioList = Utils.findRequiredViewAsType(source, R.id.rv_audio_list, "field 'rvAudioList'", RecyclerView.class);
		target.llFloatingBar = Utils.findRequiredViewAsType(source, R.id.ll_floating_bar, "field 'llFloatingBar'", LinearLayout.class);
		target.ivNavBack = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.ll_nav_back, "field 'llNavBack' and method 'onViewClicked'");
		target.llNavBack = Utils.castView(view, R.id.ll_nav_back, "field 'llNavBack'", LinearLayout.class);
		viewLlNavBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.rlNavBar = Utils.findRequiredViewAsType(source, R.id.rl_nav_bar, "field 'rlNavBar'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
		target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
		viewLlUserInfo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.ivAudioNicknameArrow = Utils.findRequiredViewAsType(source, R.id.iv_audio_nickname_arrow, "field 'ivAudioNicknameArrow'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
		target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
		viewIvShare = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AudioSetActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields so that any later unbind call hits the null check above and
		// throws instead of clearing twice.
		this.target = null;

		target.ivHeader = null;
		target.headerMask = null;
		target.tvAudioTitle = null;
		target.tvAudioNickname = null;
		target.llTagContainer = null;
		target.tvAudioBrief = null;
		target.tvAudioDetail = null;
		target.llHeader = null;
		target.ctl = null;
		target.ablBar = null;
		target.tvAudioNum = null;
		target.floatingDivider = null;
		target.rvAudioList = null;
		target.llFloatingBar = null;
		target.ivNavBack = null;
		target.llNavBack = null;
		target.rlNavBar = null;
		target.llUserInfo = null;
		target.ivAudioNicknameArrow = null;
		target.ivShare = null;

		// Each listener holds the activity, so removing them lets the activity be released even if
		// these views outlive the binding.
		viewTvAudioDetail.setOnClickListener(null);
		viewTvAudioDetail = null;
		viewLlNavBack.setOnClickListener(null);
		viewLlNavBack = null;
		viewLlUserInfo.setOnClickListener(null);
		viewLlUserInfo = null;
		viewIvShare.setOnClickListener(null);
		viewIvShare = null;
	}
}
