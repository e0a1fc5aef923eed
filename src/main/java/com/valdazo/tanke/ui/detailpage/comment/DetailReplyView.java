/*
 * Renders a comment's reply preview: up to three replies, each shown as a tappable author link
 * followed by the reply text and a relative date, plus a "see all" row when more replies exist.
 * setData stores the reply list, the total count and the page config, then bindReplies fills each
 * slot through bindReplyText, which turns an HTML template into link and size spans and cuts long
 * text to ten lines. Each reply text view is wrapped by a CommentMenu that offers a long-press
 * copy menu; while that menu is open, clickDisabled makes link clicks do nothing. Taps on a reply
 * resolve to its slot index in notifyReplyClick and go to the ReplyListener, and author links open
 * the user page.
 */
package com.valdazo.tanke.ui.detailpage.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;

import java.util.ArrayList;
import java.util.List;

import app.comment.list.CommentItem;
import app.article.view.ClickableLinkMovement;
import menu.CommentMenu;
import menu.MenuItem;
import app.reader.TextLayoutUtils;
import toast.ToastUtils;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

/**
 * 详情页评论的回复列表
 */
public class DetailReplyView extends RelativeLayout implements URLSpan_Extens.LinkClickListener<Integer>, ClickableLinkMovement.OnLinkClickListener, View.OnClickListener {

    /**
     * Kept for inflating the layout, reading the clipboard service, showing toasts and starting
     * activities.
     */
    private Context context;
    /**
     * May be null; index 0, 1 and 2 map to the first, second and third text views, and only those
     * three are ever shown.
     */
    private List<CommentItem> replies; // 最多三条回复，用于显示
    /**
     * Compared with replies.size() to decide whether the see-more row shows and whether the last
     * reply keeps its bottom margin.
     */
    private int totalReplyCount; // 回复总数
    /**
     * Read for font sizes by bindReplies and bindReplyText, so setData must supply it before
     * either runs.
     */
    private DetailConfig pageConfig; // 原文页配置
    private ReplyListener listener; // 回复监听器
    /**
     * Mirrors whether a long-press menu is showing; both onLinkClick methods return early while it
     * is true.
     */
    private boolean clickDisabled; // 是否禁用点击

    // 长按复制菜单
    private List<CommentMenu> replyItemHelpers;

    private View replyBackground;
    private EmoticonTextView firstReplyText;
    private EmoticonTextView secondReplyText;
    private EmoticonTextView thirdReplyText;
    private TextView firstReplyDate;
    private TextView secondReplyDate;
    private TextView thirdReplyDate;
    private TextView seeMoreText;
    private LinearLayout seeMoreLayout;

    /**
     * initViews must run before initReplyHelpers, because the helpers wrap the text views it looks
     * up.
     */
    public DetailReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initViews();
        initReplyHelpers();
    }

    /**
     * 初始化操作类
     */
    private void initReplyHelpers() {
        // The null guard means a repeated call appends to the existing list rather than replacing
        // it.
        if (replyItemHelpers == null) {
            replyItemHelpers = new ArrayList<>();
        }
        TextView[] views = {firstReplyText, secondReplyText, thirdReplyText};
        int loginUserId = UserInfo.getInstance().userId;
        for (int i = 0; i < 3; i++) {
            TextView view = views[i];
            // Captures the slot index, not the reply, so getMenuItems checks whatever list setData
            // last stored.
            final int position = i;
            final CommentMenu helper = new CommentMenu(view);
            helper.setMenuCallback(new CommentMenu.MenuCallback() {

                /**
                 * 内部子view触发
                 */
                @Override
                public boolean isSelectable() {
                    return true;
                }

                /**
                 * 不使用Layout监听器
                 */
                @Override
                public boolean isSelectAll() {
                    return false;
                }

                /**
                 * 高亮色
                 */
                @Override
                public int getCursorColor() {
                    return ThemeManager.darkGreen;
                }

                /**
                 * menu显示列表
                 */
                @Override
                public List<String> getMenuItems() {
                    // 删除态回复 不显示任何菜单
                    if (replies != null
                            && replies.size() > position
                            && replies.get(position) != null
                            && replies.get(position).deleteState == -1) {
                        // A reply whose deleteState is -1 gets a null list, meaning no menu; any
                        // other reply gets a single copy entry.
                        return null;
                    }
                    List<String> menuList = new ArrayList<>();
                    menuList.add(CommonUtils.getString(R.string.copy));
                    return menuList;
                }

                /**
                 * menu文字尺寸
                 */
                @Override
                public float getMenuTextSize() {
                    return 20f;
                }

                /**
                 * 长按高亮图层
                 */
                @Override
                public int getSelectionColor() {
                    return Color.parseColor("#330ec2a7");
                }
            });

            helper.setMenuActionListener(new CommentMenu.MenuActionListener() {

                @Override
                public void onMenuItemClick(int position, MenuItem item) {
                    // This position is the menu entry index, shadowing the slot index; entry 0 is
                    // the only item, the copy action.
                    if (position == 0) { // 复制评论文本到剪贴板
                        ClipboardManager clipboard = (ClipboardManager) context
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the menu item's text as plain text and then confirms with a
                        // toast.
                        ClipData clip = ClipData.newPlainText("dudian",
                                item.text);
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.show(context, CommonUtils.getString(R.string.copy_success),
                                ToastUtils.ToastType.Clear);
                    }
                }

                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    // do nothing
                    return false;
                }

                @Override
                public void onSelectionChanged(MenuItem item) {
                }

                @Override
                public void onClick() {
                    // A plain tap on the wrapped text takes the same route as a normal click,
                    // through notifyReplyClick.
                    notifyReplyClick(view);
                }

                @Override
                public void onMenuShowChanged(boolean showing) {
                    // Opening the menu blocks link clicks until it closes again.
                    clickDisabled = showing;
                }
            });

            // 保存操作对象
            replyItemHelpers.add(helper);
        }
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout directly inside this view.
        View rootView = inflater.inflate(R.layout.detail_reply_view, this);

        replyBackground = CommonUtils.findView(rootView, R.id.detailCommentReplyBg);
        firstReplyText = (EmoticonTextView) CommonUtils.findView(rootView, R.id.tv_reply_first);
        secondReplyText = (EmoticonTextView) CommonUtils.findView(rootView, R.id.tv_reply_second);
        thirdReplyText = (EmoticonTextView) CommonUtils.findView(rootView, R.id.tv_reply_third);
        firstReplyDate = (TextView) CommonUtils.findView(rootView, R.id.tv_first_reply_date);
        secondReplyDate = (TextView) CommonUtils.findView(rootView, R.id.tv_second_reply_date);
        thirdReplyDate = (TextView) CommonUtils.findView(rootView, R.id.tv_third_reply_date);
        seeMoreText = (TextView) CommonUtils.findView(rootView, R.id.tv_comment_see_more);
        seeMoreLayout = (LinearLayout) CommonUtils.findView(rootView, R.id.ll_reply_see_more);

        // A movement method is needed for the URL spans built in bindReplyText to receive taps.
        firstReplyText.setMovementMethod(LinkMovementMethod.getInstance());
        secondReplyText.setMovementMethod(LinkMovementMethod.getInstance());
        thirdReplyText.setMovementMethod(LinkMovementMethod.getInstance());

        // Only the first reply and see-more text get this listener; the other replies reach
        // notifyReplyClick through the menu's onClick.
        firstReplyText.setOnClickListener(this);
        seeMoreText.setOnClickListener(this);
    }

    private void bindReplies() {
        // This local array shadows the field; this.replies is the data and replies[i] the view.
        EmoticonTextView replies[] = {firstReplyText, secondReplyText, thirdReplyText};
        TextView dates[] = {firstReplyDate, secondReplyDate, thirdReplyDate};

        for (int i = 0; i < 3; i++) {
            EmoticonTextView replyText = replies[i];
            // Slots past the end of the list are hidden together with their dates.
            if (this.replies != null && this.replies.size() > i) {
                bindReplyText(this.replies.get(i), replyText);
                replyText.setVisibility(View.VISIBLE);
                String dateText = TimeUtils.relativeTimeAgo(this.replies.get(i).createTime);
                TextView date = dates[i];
                //时间
                if (date != null && pageConfig != null) {
                    date.setText(dateText);
                    date.setVisibility(View.VISIBLE);
                    date.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            pageConfig.getLayoutId(DetailConfig.DetailItemType.Reply) - 3);
                }

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dates[i].getLayoutParams();
                // With 2 replies and a total of 2, slot 1 gets no bottom margin; with 3 shown out
                // of 7, slot 2 keeps 10 dp so it lines up with the see-more row.
                if (i == this.replies.size() - 1 && this.totalReplyCount <= this.replies.size()) {
                    // 最后一条回复，在没有更多回复时，不设置底部间隔
                    // 有超过3条回复时，还是需要设置底部间隔，保证和查看更多对齐
                    params.bottomMargin = 0;
                } else {
                    // 默认，回复设置10dp间距
                    params.bottomMargin = CommonUtils.dpToPx(10.0F);
                }

            } else {
                replyText.setVisibility(View.GONE);
                TextView date = dates[i];
                date.setVisibility(View.GONE);
            }
        }

        // Unlike the date block, this reads pageConfig without a null check.
        seeMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                pageConfig.getLayoutId(DetailConfig.DetailItemType.More));
        seeMoreText.setText(String.format("查看全部%d条回复", totalReplyCount));
        // Visible only when at least one reply is shown and the total exceeds it: 3 shown of 7
        // shows the row; an empty or null list hides it.
        seeMoreLayout.setVisibility(this.replies != null && this.totalReplyCount > this.replies.size() && this.replies.size() > 0
                ? VISIBLE : GONE);

        // Colors are applied after binding because they depend on each reply's deleteState.
        updateTextColors();
    }

    /**
     * Releases every CommentMenu this view created; call this when the view is no longer used.
     */
    public void recycle() {
        if (replyItemHelpers != null) {
            for (CommentMenu helper : replyItemHelpers) {
                helper.release();
            }
        }
    }

    /**
     * Builds, shows and returns the styled text for one reply, or returns null when the reply is
     * null.
     */
    public final SpannableStringBuilder bindReplyText(CommentItem reply, EmoticonTextView replyText) {
        int fontSize = pageConfig.getLayoutId(DetailConfig.DetailItemType.Reply);
        if (reply != null) {
            // Blank names and contents are replaced with empty strings on the CommentItem itself,
            // so the change persists in the caller's data.
            if (StringUtils.isBlank(reply.username)) {
                reply.username = "";
            }
            if (StringUtils.isBlank(reply.content)) {
                reply.content = "";
            }

            String dateText = TimeUtils.relativeTimeAgo(reply.createTime);
            // The author link's href carries the userId and its text is the HTML-escaped name; the
            // content goes in as is, so anchors inside it also become URL spans below.
            String htmlString = "<span style=\"line-height:1.7;\"><a style=\"color:#707070;text-decoration:none;\" " +
                  "href=\"other:%s\">%s：</a><span style=\"color:#414141;\">%s&nbsp;&nbsp;</span></span>";
            htmlString = String.format(htmlString, reply.userId, TextUtils.htmlEncode(reply.username), reply.content);
            SpannableString spannableString = new SpannableString(Html.fromHtml(htmlString, null, null));
            URLSpan[] spans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
            SpannableStringBuilder builder = new SpannableStringBuilder(spannableString);
            // Every span is dropped, including the colors fromHtml produced; only the rebuilt link
            // spans and the size span remain.
            builder.clearSpans();
            for (URLSpan span : spans) {
                int spanStart = spannableString.getSpanStart(span);
                int spanEnd = spannableString.getSpanEnd(span);
                // The parsed int is stored on the span and passed back as userId in onLinkClick.
                int userId = TextLayoutUtils.parseOtherValue(span.getURL());
                int color = Color.parseColor("#0367B2");
                // The link at offset 0 is the author name and takes the light gray; links inside
                // the content use the fixed blue.
                if (spanStart == 0) {
                    color = ThemeManager.subTextLightGray;
                }
                URLSpan_Extens span_extens = new URLSpan_Extens(span.getURL(), "",
                        color, ThemeManager.subTextLightGray, ThemeManager.underBgGray);
                span_extens.setLinkClickListener(this);
                span_extens.setValue(userId);
                builder.setSpan(span_extens, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // One size span in dp covers the whole text, using the same config value as the dates.
            AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(fontSize, true);
            builder.setSpan(textSizeSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            replyText.setEmoticonText(builder);

            // 截断文字
            if (replyText.getLineCount() > 10) {
                Layout layout = replyText.getLayout();
                int lineEnd = layout.getLineVisibleEnd(9);
                // 小于第十行，大于第九行最后一个字符
                if (lineEnd > 1 && lineEnd < builder.length()) {
                    builder.replace(lineEnd - 1, builder.length(), "…");
                    replyText.setText(builder);
                }
            }
            return builder;
        }
        return null;
    }

    @Override
    public void onLinkClick(Integer userId, String username) {
        if (clickDisabled) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, OtherActivity2.class);
        intent.putExtra("otherUserId", userId);
        context.startActivity(intent);
    }

    @Override
    public void onLinkClick(View view) {
        if (clickDisabled) {
            return;
        }
        notifyReplyClick((TextView) view);
    }

    /**
     * Maps the view to its slot; an unknown view stays at -1 and nothing is sent, as does a slot
     * past the list's end.
     */
    public void notifyReplyClick(TextView view) {
        int i = -1;
        if (view.equals(firstReplyText)) {
            i = 0;
        } else if (view.equals(secondReplyText)) {
            i = 1;
        } else if (view.equals(thirdReplyText)) {
            i = 2;
        }

        if (replies != null && this.replies.size() > i && i >= 0) {
            CommentItem reply = this.replies.get(i);
            if (this.listener != null) {
                this.listener.onReplyClick(reply.username);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == firstReplyText) {
            notifyReplyClick(firstReplyText);
        } else if (view == secondReplyText) {
            notifyReplyClick(secondReplyText);
        } else if (view == thirdReplyText) {
            notifyReplyClick(thirdReplyText);
        } else if (view == seeMoreText) {
            if (this.listener != null) {
                this.listener.onSeeMoreClick();
            }
        }
    }

    /**
     * Receives the tapped reply's author name, or a request to show every reply.
     */
    public interface ReplyListener {
        void onReplyClick(String username);

        void onSeeMoreClick();
    }

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    /**
     * Uses gray text for a reply whose deleteState is -1 and black otherwise; a null list leaves
     * the colors unchanged.
     */
    public final void updateTextColors() {
        // 删除态 评论颜色要改
        if (replies != null) {
            if (replies.size() > 0 && replies.get(0).deleteState == -1) {
                firstReplyText.setTextColor(ThemeManager.subTextLightGray);
            } else {
                firstReplyText.setTextColor(ThemeManager.textBlack);
            }
            if (replies.size() > 1 && replies.get(1).deleteState == -1) {
                secondReplyText.setTextColor(ThemeManager.subTextLightGray);
            } else {
                secondReplyText.setTextColor(ThemeManager.textBlack);
            }
            if (replies.size() > 2 && replies.get(2).deleteState == -1) {
                thirdReplyText.setTextColor(ThemeManager.subTextLightGray);
            } else {
                thirdReplyText.setTextColor(ThemeManager.textBlack);
            }
        }
    }

    /**
     * Re-applies theme colors and the background after a theme change, then the per-reply text
     * colors.
     */
    public void refreshTheme() {
        replyBackground.setBackground(ThemeManager.createTopBarDrawable());

        firstReplyDate.setTextColor(ThemeManager.subTextLightGray);
        secondReplyDate.setTextColor(ThemeManager.subTextLightGray);
        thirdReplyDate.setTextColor(ThemeManager.subTextLightGray);

        seeMoreText.setTextColor(ThemeManager.darkGreen);

        updateTextColors();

    }

    /**
     * Entry point for new data; config must not be null, since bindReplies reads font sizes from
     * it.
     */
    public void setData(List<CommentItem> replies, int totalReplyCount, DetailConfig config) {
        this.replies = replies;
        this.pageConfig = config;
        this.totalReplyCount = totalReplyCount;
        bindReplies();
    }

}
