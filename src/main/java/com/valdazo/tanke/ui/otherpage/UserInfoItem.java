/*
 * Builds one row by inflating userinfo_item into itself, binding its child views and filling them
 * from a UserInfoDataModel picked by position from a shared list. The follow button sends a
 * FollowController request whose callback calls the StatusChangeListener, then stores the returned
 * status in the model and restyles the button. Tapping the avatar opens OtherActivity2 with the
 * user's id, nickname and follow status value. bindDataModel must have run before the follow
 * button is tapped, since requestFollow reads the bound model's status and id.
 */
package com.valdazo.tanke.ui.otherpage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.database.migration.AccountManager;
import app.config4.ActivityStack;
import app.config4.UserSession;
import app.follow.FollowController;
import com.bumptech.glide.RequestBuilder;
import app.report.PopupController;
import subscription.SubjectActionListener;
import app.page.type.FollowStatus;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.List;

/**
 * A list row for one user: avatar, name with badges, a signature or time line, an amount, a follow
 * button and an unread dot. Theme colours are applied in applyThemeColors.
 */
public class UserInfoItem extends LinearLayout implements PopupController {
	public Context context;

	/**
	 * Set by bindDataModel and read by both click handlers; null until a row is bound.
	 */
	public UserInfoDataModel dataModel;
	/**
	 * Null when the row is built with the one- or two-argument constructors, in which case
	 * setPosition does nothing.
	 */
	public List<UserInfoDataModel> dataList;
	public View convertView;
	public RoundImageView headImgView;
	public TextView nameTextView;
	public TextView signTextView;
	public TextView amountView;
	public TextView attentionButton;
	public boolean initialized = false;
	public RelativeLayout itemLayout;
	/**
	 * Replaced on every follow tap, so the newest callback is the one handed to FollowController.
	 */
	public SubjectActionListener attentionCallback;
	public StatusChangeListener statusChangeListener;
	public View redPoint;

	public UserInfoItem(Context context, List<UserInfoDataModel> dataList) {
		super(context);
		this.context = context;
		this.dataList = dataList;
		init();
	}

	public UserInfoItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public UserInfoItem(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		// With a non-null root the inflated layout is attached to this row and the row itself is
		// returned, so getConvertView hands back this LinearLayout.
		convertView = LayoutInflater.from(context).inflate(R.layout.userinfo_item, this);
		bindViews(convertView);
		bindClicks();
		// Must follow bindViews, since applyThemeColors styles the bound views.
		applyThemeColors();
	}

	private void bindViews(View convertView) {
		nameTextView = (TextView) CommonUtils.findView(convertView, R.id.nameTextView);
		signTextView = (TextView) CommonUtils.findView(convertView, R.id.signTextView);
		headImgView = (RoundImageView) CommonUtils.findView(convertView, R.id.headImgView);
		attentionButton = (TextView) CommonUtils.findView(convertView, R.id.attentionButton);
		amountView = (TextView) CommonUtils.findView(convertView, R.id.amout);
		itemLayout = (RelativeLayout) CommonUtils.findView(convertView, R.id.rl_userinfo_item);
		redPoint = CommonUtils.findView(convertView, R.id.v_red_point);
	}


	private void bindClicks() {
		attentionButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				requestFollow(view);
			}
		});

		headImgView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap before any model is bound does nothing.
				if (dataModel != null) {
					Intent intent = new Intent(context, OtherActivity2.class);
					intent.putExtra("otherUserId", dataModel.userid);
					intent.putExtra("name", dataModel.nickname);
					// The status is non-null here once bindDataModel has run, since it defaults a
					// missing status to None.
					intent.putExtra("statusValue", dataModel.getFollowStatus().getValue());
					context.startActivity(intent);
				}
			}
		});
	}


	private void setAttentionStatus(FollowStatus followStatus) {
		// A null status from the callback is ignored, leaving both the model and the button
		// unchanged.
		if (followStatus != null) {
			dataModel.setFollowStatus(followStatus);
			updateAttentionButton(followStatus);
		}
	}

	private void setHiddenAttentionBtn(boolean hidden) {
		// INVISIBLE rather than GONE keeps the button's space in the layout.
		attentionButton.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void applyThemeColors() {
		if (null != itemLayout) {
			itemLayout.setBackground(ThemeManager.createSelector());
		}
		if (nameTextView != null) {
			nameTextView.setTextColor(ThemeManager.textBlack);
		}

		if (null != signTextView) {
			signTextView.setTextColor(ThemeManager.subTextLightGray);
		}

		if (null != headImgView) {
			headImgView.refresh();
		}
	}

	@Override
	public void hide() {

	}

	@Override
	public void setPosition(int position) {
		// An index at or past the end leaves the previously bound model in place.
		if (dataList != null && dataList.size() > position) {
			bindDataModel(dataList.get(position));
		}
	}

	@Override
	public View getConvertView() {
		return convertView;
	}

	public final void requestFollow(View agrs) {
		// The callback notifies the listener before storing the new status, so the listener runs
		// while the model still holds the old value. Any exception from either step is printed and
		// swallowed.
		attentionCallback = new SubjectActionListener() {

			@Override
			public void onItemUpdate(FollowStatus followStatus, int type) {
				try {
					if (null != statusChangeListener) {
						statusChangeListener.onStatusChange();
					}
					setAttentionStatus(followStatus);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void setEditable(boolean editable) {
			}
		};

		FollowController followController = new FollowController(ActivityStack.getCurrentActivity());
		// Requires a bound dataModel; sends its current status value and user id.
		followController.followBookOrPrompt(dataModel.getFollowStatus().getValue(), dataModel.getUserid(), true, attentionCallback);
	}

	public void bindDataModel(UserInfoDataModel dataModel) {
		this.dataModel = dataModel;

		// A null model is still stored, so the avatar click then does nothing and the views keep
		// their old content.
		if (dataModel == null) {
			return;
		}
		Resources res = context.getResources();

		int myUserId = dataModel.userid;
		int mineId = AccountManager.getInstance().getUserInfo().userId;
		// 自己的条目不显示关注按钮
		setHiddenAttentionBtn(myUserId == mineId);
		int authorType = dataModel.authorType;
		SpannableStringBuilder vssb;
		// The highlighted tag name replaces the nickname when isNeedShowLight is true; both paths
		// add the same badges with the same sizes.
		if (dataModel.isNeedShowLight()) {
			vssb = new SpannableStringBuilder(dataModel.getLightTagName());
			nameTextView.setText(SpanUtils.addAuthorBadges(vssb,
					authorType, 22, UserSession.getInstance().isOfficialUser(dataModel.getUserid() + ""),
					24, 13));
		} else {
			nameTextView.setText(SpanUtils.addBadgesToText(
					dataModel.nickname, authorType, 22,
					UserSession.getInstance().isOfficialUser(dataModel.getUserid() + ""),
					24, 13));
		}

		// The second line is written up to three times and the last applicable write wins:
		// paidTime beats useTime, which beats the signature. For example, a model with both
		// useTime and paidTime above zero shows the relative paid time.
		String sign = dataModel.signature;

		if (TextUtils.isEmpty(sign)) {
			sign = "";
		}

		signTextView.setText(sign);

		if (dataModel.useTime > 0) {
			signTextView.setText(TimeUtils.formatRelativeDay(dataModel.useTime));
		}

		// The float is concatenated as is, so 12.5 shows as ￥12.5 and 3 as ￥3.0; zero or negative
		// amounts clear the field so a reused row shows no old value.
		if (dataModel.amount > 0.0f) {
			amountView.setText("￥" + dataModel.amount);
		} else {
			amountView.setText("");
		}

		if (dataModel.paidTime > 0L) {
			signTextView.setText("" + TimeUtils.relativeTimeAgo(dataModel.paidTime));
		}

		// The thumbnail URL is sized to 44dp in pixels, and one drawable serves as both
		// placeholder and error image.
		String head = ImageUrls.thumbnailWidthUrl(dataModel.head, CommonUtils.dpToPx(44.0f));
		headImgView.setUserIsVip(dataModel.vip == 1);
		((RequestBuilder) ((RequestBuilder) Glide.with(context).load(head).placeholder(ThemeManager.imgPortrait136pxThirdId)).error(ThemeManager.imgPortrait136pxThirdId)).into(headImgView);
		// Defaulting to None lets the avatar click and requestFollow call getValue on the status.
		if (dataModel.getFollowStatus() == null) {
			dataModel.setFollowStatus(FollowStatus.None);
		}
		updateAttentionButton(dataModel.getFollowStatus());

		if (null != redPoint) {
			// Visibility is set in both branches because rows are reused for other models.
			if (dataModel.isUnRead()) {
				redPoint.setVisibility(VISIBLE);
				redPoint.setBackgroundDrawable(ThemeManager.createRedDrawable());
			} else {
				redPoint.setVisibility(GONE);
			}
		}
	}


	public final void updateAttentionButton(FollowStatus followStatus) {
		CommonUtils.setFollowState(attentionButton, followStatus);
	}

	public void setmAttentionStatusChangeListener(StatusChangeListener listener) {
		this.statusChangeListener = listener;
	}

	public interface StatusChangeListener {
		void onStatusChange();
	}
}
