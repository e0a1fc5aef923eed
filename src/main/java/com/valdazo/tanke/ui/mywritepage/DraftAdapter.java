/*
 * Turns a list of MyDraftDataModel entries into rows built by MyDraftItemHolder, reusing the
 * holder stored in each row's tag. Every new holder is kept in holders so refreshHolders can
 * reapply theme colors later. The row bound at position 0 supplies popupContainer, which
 * onPositionSelected hides five seconds after the matching position is selected, then records in
 * AppPrefs that the tips were shown for mode 0 or 2. Rendering failures are sent to analytics and
 * replaced by an empty View.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.config4.ActivityStack;
import app.page.type.DraftStatus;
import app.util.AppPrefs;
import app.util.CommonUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DraftAdapter extends ArrayAdapter<MyDraftDataModel> {

	public interface DraftActionListener {
		public void onAction(MyDraftDataModel draft, int action);
	}

	public final List<MyDraftDataModel> drafts;
	public Context context;
	public int mode;
	public boolean editable;
	public int selectedPosition;
	public LinearLayout popupContainer;
	public PopupWindow popupWindow;
	public DraftActionListener actionListener;
	
	public ArrayList<MyDraftItemHolder> holders = new ArrayList<>();

	public DraftAdapter(Context context, int resource,
			List<MyDraftDataModel> drafts, int mode, boolean isSeries) {
		super(context, resource, drafts);
		this.drafts = drafts;
		this.context = context;
		this.mode = mode;
		this.editable = isSeries;
	}

	public void onPositionSelected(int position) {
		selectedPosition = position;

		// Only a selected position equal to mode starts the delayed hide; for example, with mode 2
		// only position 2 reacts.
		if (position != mode) {
			return;
		}

		// Stays null until getView has bound position 0.
		if (popupContainer != null) {
			// hide the tips after a delay and remember that they were shown
			CommonUtils.runDelayed(new Runnable() {

				@Override
				public void run() {

					popupContainer.setVisibility(View.GONE);

					if (mode == 0) {
						AppPrefs.setArticleAdTipsShown(true);
					} else if (mode == 2) {
						AppPrefs.setSeriesAdTipsShown(true);
					}
				}
			}, 5000L);
		}
	}
	
	public void refreshHolders() {
		if (holders != null) {
			for (MyDraftItemHolder h : holders) {
				if (h != null) {
					h.applyThemeColors();
				}
			}
		}
		
	}
	
	public void setActionListener(DraftActionListener listener) {
		actionListener = listener;
	}
	
	@Override
	public int getItemViewType(int position) {
		
		// Any exception while reading the draft, such as an out-of-range position, falls through
		// to type 0.
		try {
			MyDraftDataModel dataModel = drafts.get(position);
			if ((dataModel.getMyDraftStatus() == DraftStatus.Published && dataModel.rcmdFlag != 0) || 
					dataModel.getMyDraftStatus() == DraftStatus.WaitForReview) {
				return 1;
			}
		} catch(Exception e) {
			
		}

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		try {
			
			View view = convertView;
			MyDraftItemHolder messageHolder = null;

			if (view == null || view.getTag() == null) {
				messageHolder = new MyDraftItemHolder(context, drafts,
						mode, editable);
				view = messageHolder.getConvertView();
				view.setTag(messageHolder);
				// New holders start hidden and are kept in holders so refreshHolders can call
				// applyThemeColors on all of them.
				messageHolder.hide();
				holders.add(messageHolder);
			} else {
				messageHolder = (MyDraftItemHolder) view.getTag();
			}

			if (messageHolder != null) {
				messageHolder.setPosition(position);
				// When editable (taken from isSeries) is false, holders never receive the
				// listener, even after setActionListener.
				if (editable) {
					messageHolder.setActionListener(actionListener);
				}
			}
			
			// Reassigned on each bind of position 0, so it follows whichever recycled row
			// currently shows the first draft.
			if (position == 0) {
				popupContainer = messageHolder.adTipsLayout;
			}

			return view;
			
		} catch (Exception e) {
			e.printStackTrace();
			// The event joins the exception text, the current activity's class (or "null") and
			// this adapter's class with "////".
			Object current = ActivityStack.getCurrentActivity();
			MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + getClass().toString());
			return new View(TankeApplication.getInstance());
		}
	}

}
