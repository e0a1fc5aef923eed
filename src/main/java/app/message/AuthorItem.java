/*
 * Builds one author-message row for the message centre: an unread dot, a styled description, a
 * relative time, a bottom action line and an optional editor-opinion link. The constructor
 * inflates the row, finds its views, colours them and configures the badge. setPosition binds the
 * item at an index. Wallet and profit notices and the two AuthorPoint results each set their own
 * text and return early. All other types get a default memo and a clamped objectType, and their
 * content is turned into highlighted markup by buildDescription and rendered with
 * CommonUtils.toHtmlSpannable.
 */
package app.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;

import java.util.List;

import app.badge.BadgeConfig;
import app.config4.ActivityStack;
import app.page.type.DraftStatus;
import app.page.type.MessageType;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.AppLog;
import app.util.ThemeManager;
import app.util.TimeUtils;
import com.alibaba.fastjson.JSONObject;
import wallet.VirtualCoinDialog;

/**
 * 消息气泡，消息中心作者消息列表。
 */
public class AuthorItem implements PopupController {
	public View rootView;
	public TextView optionalTextView;
	public TextView descTextView;
	public TextView timeTextView;
	public TextView bottomTextView;

	public BadgeRelativeLayout badgeRootView;
	public RelativeLayout bottomBarView;
	public List<MessageDataModel> items;
	/**
	 * Stays -1 until setPosition stores the index being bound.
	 */
	public int position = -1;

	public Context context = null;

	public AuthorItem(Context context, List<MessageDataModel> items) {
		super();
		this.context = context;
		this.items = items;
		initView();
	}

	private void findViews(View rootView) {
		bottomTextView = (TextView) CommonUtils.findView(rootView, R.id.author_bottomTextView);
		descTextView = (TextView) CommonUtils.findView(rootView, R.id.author_descTextView);
		timeTextView = (TextView) CommonUtils.findView(rootView, R.id.author_timeTextView);
		badgeRootView = (BadgeRelativeLayout) CommonUtils.findView(rootView, R.id.author_rootView);
		optionalTextView = (TextView) CommonUtils.findView(rootView, R.id.tv_author_optional);
		bottomBarView = (RelativeLayout) CommonUtils.findView(rootView, R.id.author_bottomBarBack);
	}

	/**
	 * applyThemeColors must follow findViews because it colours those views. badgeRootView is used without a
	 * null check, so the layout must contain author_rootView.
	 */
	private void initView() {
		rootView = LayoutInflater.from(context).inflate(R.layout.message_author_item, null);
		findViews(rootView);
		applyThemeColors();

		// The badge is configured once here; setPosition only shows or hides it.
		BadgeConfig config = new BadgeConfig();
		config.setOffsetX(16);
		config.setOffsetY(8);
		config.setDiameter(6);//设置直径
		badgeRootView.setConfigOptions(config);
	}

	@Override
	public void applyThemeColors() {
		if (badgeRootView != null) {
			badgeRootView.setBackgroundDrawable(ThemeManager.createSelector());
		}
		if(bottomBarView != null) {
			bottomBarView.setBackgroundDrawable(ThemeManager.createFlatRadius4());
		}

		if(bottomTextView != null) {
			bottomTextView.setTextColor(ThemeManager.textColor70to60);
		}

		if (descTextView != null) {
			descTextView.setTextColor(ThemeManager.textBlackColor);
		}
		if (timeTextView != null) {
			timeTextView.setTextColor(ThemeManager.subTextLightGrayColor);
		}

		if (optionalTextView != null) {
			optionalTextView.setTextColor(ThemeManager.textColor70to66);
		}
	}

	@Override
	public void hide() {
	}

	@SuppressLint("StringFormatMatches")
	@Override
	public void setPosition(int position) {
		this.position = position;
		AppLog.infoStack("作者消息设置数据");
		Resources r = context.getResources();
		// There is no bounds check, so position must be a valid index of items. A null entry is
		// replaced by a model built from an empty JSON object.
		MessageDataModel item = items.get(position);
		if (item == null) {
			item = new MessageDataModel(new JSONObject());
		}

		if (item.noticeType == MessageType.VipArticle) {
			AppLog.info("message", "vip审核数据 data:" + item.toString());
		}

		// Read items hide the unread badge and unread ones show it.
		if (item.isRead) {
			badgeRootView.hide();
		} else {
			badgeRootView.show();
		}

		// Runs before the type branches, so the editor link is also updated for rows that return
		// early.
		bindEditorInfo(item);

		timeTextView.setText(TimeUtils.relativeTimeAgo(item.noticeTime));

		MessageType type = item.noticeType;

		if (type == MessageType.IncomeToWallet || type == MessageType.SeriesProfitToAdvocate ||
				type == MessageType.SeriesProfitToWriter) {
			bottomTextView.setGravity(Gravity.CENTER);
			bottomTextView.setText(R.string.mine_wallet);
			// IncomeToWallet colours the title where it appears inside the content, while the two
			// profit types wrap the content in a fixed sentence instead.
			if (type == MessageType.IncomeToWallet) {
				highlightText(item.objectTitle, item.noticeContent, ThemeManager.textBlackColor,
						ThemeManager.darkGreenTextColor, descTextView);
			} else {
				String desc = "你的" + item.noticeContent + "已放入钱包啦，点击我的钱包查看具体内容。";
				SpannableString ss = new SpannableString(desc);
				// The span starts after the two-character prefix and ends 20 characters before the
				// end, which is the length of the fixed suffix, so exactly noticeContent is
				// coloured. Content of length 3 gives a 25-character sentence and a span from 2 to
				// 5.
				ss.setSpan(new ForegroundColorSpan(ThemeManager.darkGreenTextColor), 2,
						desc.length() - 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				descTextView.setText(ss);
			}
			return;
		}

		if (type == MessageType.AuthorPointSuccess) {
			SpannableString ss = new SpannableString(item.noticeContent);
			ForegroundColorSpan span = new ForegroundColorSpan(ThemeManager.darkGreenTextColor);
			int start = item.noticeContent.indexOf("已通过签约评估");
			if (start >= 0) {
				// Both marker phrases in these two branches are seven characters long, hence start
				// + 7. Without a match the text is shown uncoloured.
				ss.setSpan(span, start, start + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			descTextView.setText(ss);
			bottomTextView.setText(r.getString(R.string.message_bottomtitle_author_point_success));
			return;
		}

		if (type == MessageType.AuthorPointFailed) {
			SpannableString ss = new SpannableString(item.noticeContent);
			ForegroundColorSpan span = new ForegroundColorSpan(r.getColor(R.color.message_item_author_maindesc));
			int start = item.noticeContent.indexOf("签约申请未通过");
			if (start >= 0) {
				ss.setSpan(span, start, start + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			descTextView.setText(ss);
			bottomTextView.setText(r.getString(R.string.message_bottomtitle_author_point_fail));
			return;
		}

		if (type == MessageType.SolicitArticleEvent) {
			// Unlike the branches above, this one does not return: the memo and bottom line are
			// still set below, and the later setText is skipped for this type, so the highlighted
			// text stays.
			highlightText(item.objectTitle, item.noticeContent, ThemeManager.textBlackColor,
					ThemeManager.darkGreenTextColor, descTextView);
		}

		// 默认显示
		if(StringUtils.isBlank(item.noticeContent)) {
			// Blank content becomes an empty string so that buildDescription can call indexOf on
			// it.
			item.noticeContent = "";
		}
		//如果点击方式没有配置的，按照固定文案
		if(StringUtils.isBlank(item.memo)){
			//默认值
			item.memo = "点击查看>>";
			//被驳回的不一样
			if(item.noticeType == MessageType.SeriesRemove)
			{
				item.memo = "驳回意见>>";
			}
		}

		// Values outside 0 to 6 are clamped to 0, so both 9 and -1 become 0.
		if (item.objectType > 6 || item.objectType < 0) {
			item.objectType = 0;
		}


		DraftStatus.fromValue(item.objectType);

		String html = buildDescription(item);

		// Renders the hl tags added by buildDescription using their colour attributes.
		SpannableStringBuilder ssb = CommonUtils.toHtmlSpannable(html, "hl", 0);
		if (type != MessageType.SolicitArticleEvent) {
			descTextView.setText(ssb);
		}
		bottomTextView.setVisibility(View.VISIBLE);
		bottomTextView.setGravity(Gravity.LEFT);
		bottomTextView.setText(item.memo);
		timeTextView.setText(TimeUtils.relativeTimeAgo(item.noticeTime));

	}

	/**
	 * 为消息内容中的状态文字加上高亮标签
	 */
	public final String buildDescription(MessageDataModel message) {
		// Content that already holds a closing hl tag is returned unchanged. Otherwise the first
		// status phrase found, in the order listed, is wrapped in an hl tag with one of two
		// colours, and replace wraps every occurrence of that phrase. Each check uses indexOf > 0,
		// so a phrase at the very start of the content does not match.
		String content = message.noticeContent;
		if (content.indexOf("</hl>") > 0) {
			return content;
		}
		if (content.indexOf("VIP审校与有声录制") > 0) { // 根据审校状态设置文字颜色
			content = content.replace("VIP审校与有声录制", "<hl color=0EC2A7>VIP审校与有声录制</hl>");
		} else if (content.indexOf("已修改完毕") > 0) {
			content = content.replace("已修改完毕", "<hl color=0EC2A7>已修改完毕</hl>");
		} else if (content.indexOf("已入选VIP长期会员内容包") > 0) {
			content = content.replace("已入选VIP长期会员内容包", "<hl color=0EC2A7>已入选VIP长期会员内容包</hl>");
		} else if (content.indexOf("已入选VIP限时付费内容包") > 0) {
			content = content.replace("已入选VIP限时付费内容包", "<hl color=0EC2A7>已入选VIP限时付费内容包</hl>");
		} else if (content.indexOf("通过了审核") > 0) {
			content = content.replace("通过了审核", "<hl color=0EC2A7>通过了审核</hl>");
		} else if (content.indexOf("已入选VIP限时付费内容包") > 0) {
			content = content.replace("已入选VIP限时付费内容包", "<hl color=0EC2A7>已入选VIP限时付费内容包</hl>");
		} else if (content.indexOf("已上架") > 0) {
			content = content.replace("已上架", "<hl color=0EC2A7>已上架</hl>");
		} else if (content.indexOf("已发布") > 0) {
			content = content.replace("已发布", "<hl color=0EC2A7>已发布</hl>");
		} else if (content.indexOf("未通过审核") > 0) {
			content = content.replace("未通过审核", "<hl color=F95F42>未通过审核</hl>");
		} else if (content.indexOf("未通过VIP审核") > 0) {
			content = content.replace("未通过VIP审核", "<hl color=F95F42>未通过VIP审核</hl>");
		} else if (content.indexOf("已下架") > 0) {
			content = content.replace("已下架", "<hl color=F95F42>已下架</hl>");
		} else if (message.noticeType == MessageType.Author && message.objectType == DraftStatus.Stop.getValue()) {
			// 文章审核没过
			content = "亲爱的" + message.sendUserName + "，你的文章"
					+ "《" + message.objectTitle + "》" + "<hl color=F95F42>未通过审核</hl>";
		} else if (message.noticeType == MessageType.DialogAppCheck && message.objectType == DraftStatus.Stop.getValue()) {
			// 魔剧审核没过
			content = "亲爱的" + message.sendUserName + "，你的魔剧"
					+ "《" + message.objectTitle + "》" + "<hl color=F95F42>未通过审核</hl>";
		} else if (message.noticeType == MessageType.RewriteReview && message.noticeContent.equals(message.memo)) {
			// 重写审核通过
			content = "亲爱的" + message.sendUserName + "，你的文章" + "《"
					+ message.objectTitle + "》" + "<hl color=0EC2A7>已修改完毕</hl>，可前往作品正文查看";
		} else if (message.noticeType == MessageType.SeriesRemove && message.noticeContent.contains("被驳回")) {
			//编辑驳回
			content = content.replace("被驳回", "<hl color=F95F42>被驳回</hl>");
		}
		// When no phrase matches and none of the four type-based branches applies, the content is
		// returned unchanged.
		return content;
	}


	public final void bindEditorInfo(final MessageDataModel data) {
		if (data != null) {
			// The opinion link is hidden for SeriesRemove notices or a blank opinion. Otherwise
			// its listener is set again on each bind, replacing the one from the row's previous
			// item.
			if (data.noticeType == MessageType.SeriesRemove || StringUtils.isBlank(data.opinion)) {
				optionalTextView.setVisibility(View.GONE);
			} else {
				optionalTextView.setVisibility(View.VISIBLE);
				optionalTextView.setText(TankeApplication.getInstance().getString(R.string.editor_info) + " >");
				optionalTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						VirtualCoinDialog areYourYoungDialog;
						// A dialog needs an Activity window, so a non-Activity context falls back
						// to the current activity from ActivityStack.
						if (context !=null && context instanceof Activity) {
							areYourYoungDialog = new VirtualCoinDialog(context, R.style.virtualIconDialog, null);
						} else {
							areYourYoungDialog = new VirtualCoinDialog(ActivityStack.getCurrentActivity(), R.style.virtualIconDialog, null);
						}
						areYourYoungDialog.setEditing(true, data.opinion);
						areYourYoungDialog.show();
					}
				});
			}
		}
	}

	public final void highlightText(String title, String content, int pColor, int sColor, TextView textView) {
		// The base colour goes on the whole view, and the span colours only the first occurrence
		// of title. For example, title "AB" in "xxABy" covers indexes 2 to 4. A blank title or
		// content, or a title that is not found, leaves the text uncoloured.
		textView.setTextColor(pColor);
		SpannableString ss = new SpannableString(content);
		if (!StringUtils.isBlank(title) && !StringUtils.isBlank(content)) {
			int start = content.indexOf(title);
			if (start >= 0) {
				ForegroundColorSpan span = new ForegroundColorSpan(sColor);
				if (content.length() > start && content.length() + title.length() > start) {
					ss.setSpan(span, start, title.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			textView.setText(ss);
		} else {
			textView.setText(ss);
		}
	}

	@Override
	public View getConvertView() {
		return rootView;
	}
}
