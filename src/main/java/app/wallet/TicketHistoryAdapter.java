/*
 * Fills list rows for ticket-use records: each row shows the record's avatar, nickname, object
 * name, the fixed send_one_ticket string and the use time to the minute. getView creates a
 * ViewHolder only for views without a tag and records it in viewHolders, so refreshTheme can
 * restyle every row built so far. An exception while building a row is printed, reported through
 * MobclickAgent and replaced by an empty View.
 */
package app.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;
import app.model2.UsageRecord;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

public class TicketHistoryAdapter extends BaseAdapter {
	/**
	 * Kept by reference and read at call time by getCount, getItem and getView.
	 */
	public List<UsageRecord> tickets;
	public Context context;
	/**
	 * Every holder that getView has created, so refreshTheme can restyle rows already built.
	 */
	public List<ViewHolder> viewHolders;

	public TicketHistoryAdapter(Context context, List<UsageRecord> objects) {
		this.tickets = objects;
		this.context = context;
		this.viewHolders = new ArrayList<ViewHolder>();
	}

	/**
	 * Null entries are skipped; colours are re-read from ThemeManager, so existing rows pick up
	 * changed values without being inflated again.
	 */
	public void refreshTheme() {
		if (viewHolders != null) {
			for (ViewHolder viewHolder : viewHolders) {
				if (viewHolder != null) {
					viewHolder.applyTheme();
				}
			}
		}
	}


	@Override
	public int getCount() {
		return tickets.size();
	}

	@Override
	public Object getItem(int position) {
		return tickets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder viewHolder = null;
			// A view with no tag, such as the plain View returned after an exception, is replaced
			// by a freshly inflated row instead of being cast in the else branch.
			if (convertView == null || convertView.getTag() == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_ticket_history, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
				// Reused rows keep these colours until refreshTheme runs again.
				viewHolder.applyTheme();
				viewHolders.add(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final UsageRecord ticket = tickets.get(position);
			if (ticket != null && viewHolder != null) {
				viewHolder.bottomText.setText(ticket.getObjectName());
				viewHolder.nameText.setText(ticket.getNickName());
				Glide.with(context).load(ticket.getHead()).placeholder(ThemeManager.imgPortrait136pxAltId).error(ThemeManager.imgPortrait136pxAltId).into(viewHolder.headImage);
				viewHolder.descText.setText(R.string.send_one_ticket);
				viewHolder.timeText.setText(TimeUtils.formatDateMinute(ticket.getUseTime()));

				// A new listener is set on each bind, so a tap on a recycled row opens the user of
				// the record it now shows.
				viewHolder.headImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intentToUserPage = new Intent(context, OtherActivity2.class);
						intentToUserPage.putExtra("otherUserId", (int) ticket.getUserId());
						CommonUtils.startActivitySafely(intentToUserPage);
					}
				});
			}
			return convertView;
		} catch (Exception e) {
			e.printStackTrace();
			Object current = ActivityStack.getCurrentActivity();
			// The event text is the exception, the current activity's class or "null", and this
			// adapter's class, joined by "////".
			MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
			return new View(TankeApplication.getInstance());
		}
	}

	public class ViewHolder {
		public RoundImageView headImage;
		public TextView nameText;
		public TextView timeText;
		public TextView descText;
		public BadgeRelativeLayout rootView;
		public RelativeLayout bottomBar;
		public TextView bottomText;

		public ViewHolder(View base) {
			this.bottomText = CommonUtils.findView(base, R.id.message_bottomTextView);
			this.bottomBar = (RelativeLayout) base.findViewById(R.id.include_message_item_bottombar);
			this.descText = CommonUtils.findView(base, R.id.message_comment_descTextView);
			this.headImage = CommonUtils.findView(base, R.id.message_comment_headImgView);
			this.nameText = CommonUtils.findView(base, R.id.message_comment_nameTextView);
			this.timeText = CommonUtils.findView(base, R.id.message_comment_timeTextView);
			this.rootView = CommonUtils.findView(base, R.id.author_rootView);
		}

		/**
		 * Reads ThemeManager's static colour fields at call time; bottomBar and the text views are
		 * skipped when null.
		 */
		public void applyTheme() {
			if (this.bottomBar != null) {
				bottomBar.setBackgroundDrawable(ThemeManager.createFlatRadius4());
			}
			if (this.bottomText != null) {
				bottomText.setTextColor(ThemeManager.textColor70to60);
			}
			if (this.descText != null) {
				descText.setTextColor(ThemeManager.darkGreen);
			}
			if (this.nameText != null) {
				nameText.setTextColor(ThemeManager.textBlack);
			}
			if (this.timeText != null) {
				timeText.setTextColor(ThemeManager.subTextLightGray);
			}
			rootView.setBackgroundColor(ThemeManager.bgWhite);
		}
	}
}
