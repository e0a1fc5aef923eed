/*
 * Builds one message-list row for ticket and VIP purchase notices and rebinds it to items from a
 * shared list. The constructor inflates the layout, binds the views, applies theme colors,
 * configures the unread badge and registers the holder as click listener for both bottom buttons.
 * After that, getConvertView returns the same row, and each setPosition call refills it from the
 * item at that index. setPosition picks the description by the item's noticeType, then sets fixed
 * button labels, the relative time and the badge state.
 */
package app.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.ui.vip.VipListActivity;
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;

import java.util.List;

import app.badge.BadgeConfig;
import app.page.type.MessageType;
import app.report.PopupController;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

public class DeblockingMessageHolder implements PopupController,
		View.OnClickListener {
	public TextView bottomTextView;
	public TextView bottomTextViewRight;
	public TextView descTextView;
	public TextView timeTextView;
	public Context context;
	/**
	 * Shared with the caller; setPosition reads from it by index and may write back into its
	 * models.
	 */
	public List<MessageDataModel> items;
	public BadgeRelativeLayout rootView;
	public View convertView;
	public LinearLayout bottomBarBack;

	/**
	 * The view tree is complete once construction ends, so getConvertView works before any
	 * setPosition call.
	 */
	public DeblockingMessageHolder(Context context,
			List<MessageDataModel> dataSet) {
		this.context = context;
		this.items = dataSet;
		initViews();
	}

	/**
	 * Must run before applyThemeColors and before the badge and listener setup in initViews, which
	 * all use these fields.
	 */
	private void bindViews(View convertView) {
		bottomTextView = (TextView) CommonUtils.findView(convertView,
				R.id.deblocking_bottomTextView);
		bottomTextViewRight = (TextView) CommonUtils.findView(convertView,
				R.id.deblocking_bottomTextView_right);
		descTextView = (TextView) CommonUtils.findView(convertView,
				R.id.deblocking_descTextView);
		timeTextView = (TextView) CommonUtils.findView(convertView,
				R.id.deblocking_timeTextView);
		rootView = (BadgeRelativeLayout) CommonUtils.findView(convertView,
				R.id.deblocking_rootView);

		bottomBarBack = (LinearLayout) CommonUtils.findView(convertView,
				R.id.deblocking_bottomBarBack);
	}

	private void initViews() {

		convertView = LayoutInflater.from(context).inflate(
				R.layout.message_deblocking_item, null);
		bindViews(convertView);
		applyThemeColors();

		// The badge is configured once here; setPosition later only shows or hides it.
		BadgeConfig badgeConfig = new BadgeConfig();
		badgeConfig.setOffsetX(16);
		badgeConfig.setOffsetY(8);
		badgeConfig.setDiameter(6);
		rootView.setConfigOptions(badgeConfig);

		bottomTextView.setOnClickListener(this);
		bottomTextViewRight.setOnClickListener(this);
	}

	@Override
	public void applyThemeColors() {
		// Each view is null-checked, so this can also run before bindViews has filled the fields.
		if (rootView != null) {
			rootView.setBackgroundDrawable(ThemeManager.createSelector());
		}

		if (bottomTextView != null) {
			bottomTextView
					.setBackgroundDrawable(ThemeManager.createFlatRadius4());
		}

		if (bottomTextViewRight != null) {
			bottomTextViewRight
					.setBackgroundDrawable(ThemeManager.createFlatRadius4());
		}

		if (bottomTextView != null) {
			bottomTextView.setTextColor(ThemeManager.textColor89to66);
		}
		if (bottomTextViewRight != null) {
			bottomTextViewRight.setTextColor(ThemeManager.textColor89to66);
		}
		if (descTextView != null) {
			descTextView.setTextColor(ThemeManager.textBlack);
		}
		if (timeTextView != null) {
			timeTextView.setTextColor(ThemeManager.subTextLightGray);
		}
	}

	@Override
	public void hide() {
	}

	@SuppressLint("StringFormatMatches")
	@Override
	public void setPosition(int position) {
		try {
			AppLog.infoStack("普通消息设置数据");
			Resources res = context.getResources();

			MessageDataModel model = items.get(position);
			// Writes the empty string back into the shared model, so the change is seen by
			// anything else holding that item.
			if (StringUtils.isBlank(model.noticeContent)) {
				model.noticeContent = "";
			}
			SpannableStringBuilder txtSpanBuilder = new SpannableStringBuilder(
					"");

			// Only these four notice types set the description; any other type leaves descTextView
			// with the text and color of an earlier binding.
			if (MessageType.TicketEndTime == model.noticeType) {
				txtSpanBuilder = SpanUtils.colorKeywords(String.format(res.getString(R.string.message_vip_ticket_will_endtime), model.ticketTime + ""), new String[] {
								model.ticketTime + ""},
								new int[] {ThemeManager.subTextDarkGray});
				descTextView.setText(txtSpanBuilder);
			} else if (MessageType.FirstBuySeries == model.noticeType) {
				// noticeContent must parse as a long; after the blank check above, an empty value
				// makes Long.valueOf throw, and the inner catch shows the error text instead.
				try {
					String strTime = ""
							+ TimeUtils.formatChineseDate(Long
							.valueOf(model.noticeContent));
					// This branch sets its own color per theme instead of using a ThemeManager
					// constant.
					if (ThemeManager.isNightTheme) {
						descTextView.setTextColor(Color.parseColor("#a0a0a0"));
					} else {
						descTextView.setTextColor(Color.parseColor("#000000"));
					}
					String text = String.format(
							res.getString(R.string.first_buy_series),
							strTime);
					// The two arrays line up by index: the literal "1" with darkGreen and the date
					// with subTextDarkGray.
					txtSpanBuilder = SpanUtils.colorKeywords(
							text,
							new String[] { "1", strTime },
							new int[] {
									ThemeManager.darkGreen,
									ThemeManager.subTextDarkGray
							});
					descTextView.setText(txtSpanBuilder);
				} catch (Exception e) {
					e.printStackTrace();
					descTextView
							.setText(res.getString(R.string.series_ticket_time_error));
				}
			} else if (MessageType.GorupBuySeries == model.noticeType) {
				try {
					String strTime = ""
							+ TimeUtils.formatChineseDate(Long
							.valueOf(model.noticeContent));
					// The color is set in this branch because the TextView is reused across
					// bindings and an earlier branch may have left another color.
					descTextView.setTextColor(ThemeManager.textColor70to66);
					String text = String.format(
							res.getString(R.string.group_buy_series),
							model.objectTitle,
							strTime);
					// Three keywords, the object title, the literal "1" and the date, each paired
					// with the color at the same index.
					txtSpanBuilder = SpanUtils.colorKeywords(
							text,
							new String[] { model.objectTitle, "1", strTime },
							new int[] {
									ThemeManager.textBlack,
									ThemeManager.darkGreen,
									ThemeManager.subTextDarkGray
							});
					descTextView.setText(txtSpanBuilder);
				} catch (Exception e) {
					e.printStackTrace();
					descTextView
							.setText(res.getString(R.string.series_ticket_time_error));
				}
			} else if (MessageType.BuyGiftDonateTicket == model.noticeType) {

				// A bad timestamp is caught here, so the labels, time and badge below are still set.
				try {
					String text = String.format(res.getString(R.string.message_buy_gift_send_ticket), model.objectId+"", TimeUtils.formatChineseDate(Long.valueOf(model.noticeContent))+"");
					descTextView.setTextColor(ThemeManager.textColor70to66);
					descTextView.setText(SpanUtils.colorKeywords(text , new String[]{model.objectId + "", TimeUtils.formatChineseDate(Long.valueOf(model.noticeContent)) + ""}, new int[]{ThemeManager.darkGreen, ThemeManager.subTextDarkGray}));
				} catch (Exception e) {
					e.printStackTrace();
					descTextView
							.setText(res.getString(R.string.series_ticket_time_error));
				}

			}

			// These labels, the time and the badge are set after the branch for every notice type,
			// including types that set no description.
			bottomTextView.setText(context.getString(R.string.vip_ticket_desc));
			bottomTextViewRight.setText(context
					.getString(R.string.vote_ticket_number));
			timeTextView.setText(TimeUtils
					.relativeTimeAgo(model.noticeTime));

			if (model.isRead) {
				rootView.hide();
			} else {
				rootView.show();
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	// 拼接方法
	public final SpannableString buildTicketSpan(String text, String data) {
		// Colors a fixed range with a theme-dependent color. For data of length 3 the range is 15
		// to 20; the span is set only when both ends fit within text, otherwise text is returned
		// uncolored.
		SpannableString spanString = new SpannableString(text);
		ForegroundColorSpan span = null;
		if (ThemeManager.isNightTheme) {
			span = new ForegroundColorSpan(Color.parseColor("#a0a0a0"));
		} else {
			span = new ForegroundColorSpan(Color.parseColor("#000000"));
		}
		int start = 15;
		int end = data.length() + 17;
		if (start <= spanString.length() && end <= spanString.length()) {
			spanString.setSpan(span, start, end,
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return spanString;
	}

	/**
	 * Same pattern with offsets 29 and data.length() + 31: for data of length 4 the range is 29 to
	 * 35, so text shorter than 35 characters gets no span. SPAN_EXCLUSIVE_INCLUSIVE lets text
	 * inserted at the range end take the color.
	 */
	public final SpannableString buildSeriesSpan(String text, String data) {
		SpannableString spanString = new SpannableString(text);
		ForegroundColorSpan span = new ForegroundColorSpan(
				ThemeManager.textColor70to66);

		int start = 29;
		int end = data.length() + 31;
		if (start <= spanString.length() && end <= spanString.length()) {
			spanString.setSpan(span, start, end,
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return spanString;
	}

	@Override
	public View getConvertView() {
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Only the two bottom buttons register this listener in initViews; other ids fall to
		// default and do nothing.
		switch (v.getId()) {
		case R.id.deblocking_bottomTextView: {
			Intent i = new Intent(context, UserProtocolActivity.class);
			// Title and URL are put as int resource ids, not as resolved text.
			i.putExtra("title", R.string.ticket_use_intruduct);
			i.putExtra("loadUrl", R.string.use_intruduct_url);
			CommonUtils.startActivitySafely(i);
		}
			break;
		case R.id.deblocking_bottomTextView_right: {
			Intent i = new Intent(context, VipListActivity.class);
			i.putExtra("type", 0);
			CommonUtils.startActivitySafely(i);
		}
			break;
		default:
			break;
		}

	}
}
