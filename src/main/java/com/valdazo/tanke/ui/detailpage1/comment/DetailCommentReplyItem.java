/*
 * Shows up to three replies under a comment in a RecyclerView row, each with emoticon text and a
 * relative time, plus a "view all N replies" link when more replies exist than are shown. The
 * constructor finds the views, attaches one copy menu per reply slot and applies theme colors.
 * bind then stores the reply list, total count and text config and fills the three slots by index.
 * Each slot index ties a text view to replies.get(index), which the menu callbacks and click
 * handlers use to look up the reply. Taps on a reply pass its username to the listener, the
 * see-more link calls onSeeMoreClick, and menuShowing blocks link clicks while a menu reports
 * itself open.
 */
package com.valdazo.tanke.ui.detailpage1.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;

import java.util.ArrayList;
import java.util.List;

import app.article.view.ClickableLinkMovement;
import app.comment.list.CommentItem;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import menu.CommentMenu;
import menu.MenuItem;

import toast.ToastUtils;

public class DetailCommentReplyItem extends RecyclerView.ViewHolder implements ClickableLinkMovement.OnLinkClickListener, View.OnClickListener {

    public EmoticonTextView firstReplyText, secondReplyText, thirdReplyText;
    public TextView firstReplyDate, secondReplyDate, thirdReplyDate, seeMoreText;
    public LinearLayout seeMoreLayout, replyBg;

    public ReplyListener listener;
    public Context context;
    public View rootView;

    /**
     * The list from the last bind. Slot i shows replies.get(i), and only the first three entries
     * are used.
     */
    public List<CommentItem> replies;
    public DetailConfig textConfig;
    /**
     * This count may exceed replies.size(). It decides whether the see-more row appears and which
     * bottom margins are set.
     */
    public int totalReplyCount;
    public List<CommentMenu> textSelectors;
    /**
     * Every slot's menu writes this flag, so it holds whatever the last menu to report said.
     */
    public boolean menuShowing;

    /**
     * findViews must run first. refresh runs before any bind, while replies is still null, so it
     * sets only the date, background and see-more colors.
     */
    public DetailCommentReplyItem(Context context, View view) {
        super(view);
        this.context = context;
        this.rootView = view;

        findViews();
        initTextSelectors();
        refresh();
    }

    /**
     * Builds one menu per slot, stored in slot order. index is captured per slot, so each callback
     * looks up its slot's reply at call time, not when the menu is created.
     */
    private void initTextSelectors() {
        textSelectors = new ArrayList<>();
        TextView[] textViews = new TextView[3];
        textViews[0] = firstReplyText;
        textViews[1] = secondReplyText;
        textViews[2] = thirdReplyText;
        for (int i = 0; i < 3; i++) {
            TextView textView = textViews[i];
            final int index = i;
            CommentMenu textSelector;
            textSelector = new CommentMenu(textView);
            textSelector.setMenuCallback(new CommentMenu.MenuCallback() {
                @Override
                public boolean isSelectable() {
                    return true;
                }

                @Override
                public boolean isSelectAll() {
                    return false;
                }

                @Override
                public int getCursorColor() {
                    return ThemeManager.darkGreen;
                }

                @Override
                public List<String> getMenuItems() {
                    // A deleted reply (deleteState -1) gets no menu. A slot with no reply behind
                    // it still gets the Copy entry.
                    if (replies != null && replies.size() > index
                            && replies.get(index) != null) {
                        if (replies.get(index).deleteState == -1) {
                            return null;
                        }
                    }
                    List<String> menuList = new ArrayList<>();

                    menuList.add(CommonUtils.getString(R.string.copy));

                    return menuList;
                }

                @Override
                public float getMenuTextSize() {
                    return 20;
                }

                @Override
                public int getSelectionColor() {
                    return Color.parseColor("#330ec2a7");
                }
            });
            textSelector.setMenuActionListener(new CommentMenu.MenuActionListener() {
                @Override
                public void onMenuItemClick(int position, MenuItem menuItem) {
                    // Copy is the only entry, so position 0 is the only case handled.
                    if (position == 0) {
                        ClipboardManager clipboard = (ClipboardManager) context
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("dudian",
                                menuItem.text);
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.show(context, CommonUtils.getString(R.string.copy_success), ToastUtils.ToastType.Clear);
                    }
                }

                @Override
                public void onSelectionChanged(MenuItem menuItem) {

                }

                @Override
                public void onMenuShowChanged(boolean showing) {
                    menuShowing = showing;
                }

                @Override
                public void onClick() {
                    // A plain tap on the slot's text is routed as a reply click for that view.
                    DetailCommentReplyItem.this.onReplyTextClick(textView);
                }

                @Override
                public boolean onTouchEvent(MotionEvent motionEvent) {
                    return false;
                }
            });
            textSelectors.add(textSelector);
        }
    }

    private void findViews() {
        replyBg = (LinearLayout) CommonUtils.findView(rootView, R.id.detailCommentReplyBg);
        firstReplyText = (EmoticonTextView) CommonUtils.findView(rootView, R.id.tv_reply_first);
        secondReplyText = (EmoticonTextView) CommonUtils.findView(rootView, R.id.tv_reply_second);
        thirdReplyText = (EmoticonTextView) CommonUtils.findView(rootView, R.id.tv_reply_third);
        firstReplyDate = (TextView) CommonUtils.findView(rootView, R.id.tv_first_reply_date);
        secondReplyDate = (TextView) CommonUtils.findView(rootView, R.id.tv_second_reply_date);
        thirdReplyDate = (TextView) CommonUtils.findView(rootView, R.id.tv_third_reply_date);
        seeMoreText = (TextView) CommonUtils.findView(rootView, R.id.tv_comment_see_more);
        seeMoreLayout = (LinearLayout) CommonUtils.findView(rootView, R.id.ll_reply_see_more);

        // LinkMovementMethod lets clickable spans inside reply text receive taps.
        firstReplyText.setMovementMethod(LinkMovementMethod.getInstance());
        secondReplyText.setMovementMethod(LinkMovementMethod.getInstance());
        thirdReplyText.setMovementMethod(LinkMovementMethod.getInstance());

        // Only the first reply text and the see-more text register this holder as click listener.
        // The second and third texts reach onReplyTextClick through their menu's onClick or
        // through onLinkClick.
        firstReplyText.setOnClickListener(this);
        seeMoreText.setOnClickListener(this);
    }

    private void bindReplies() {
        EmoticonTextView[] replyTexts = new EmoticonTextView[3];
        replyTexts[0] = firstReplyText;
        replyTexts[1] = secondReplyText;
        replyTexts[2] = thirdReplyText;
        TextView[] dateTexts = new TextView[3];
        dateTexts[0] = firstReplyDate;
        dateTexts[1] = secondReplyDate;
        dateTexts[2] = thirdReplyDate;
        for (int i = 0; i < 3; i++) {
            EmoticonTextView textView = replyTexts[i];
            // Slot i is filled when the list has an i-th reply; otherwise its text and date are
            // hidden.
            if (replies != null && replies.size() > i) {
                // The time text is computed first because the truncation below uses its length.
                String info = TimeUtils.relativeTimeAgo(replies.get(i).createTime);
                SpannableStringBuilder replyText = replies.get(i).styledContent;
                textView.setEmoticonText(replyText);
                if (textView.getLineCount() > 10) {
                    int end = textView.getLayout().getLineVisibleEnd(9);
                    // Requiring end > info.length() + 1 keeps the start of the replaced range at
                    // index 1 or more. The last info.length() characters of the text are kept.
                    if (end > info.length() + 1 && end < replyText.length()) {
                        // This edits a copy of styledContent. For example, with end=200, info
                        // length 4 and text length 500, the range 195..496 becomes "…" and the
                        // last 4 chars stay.
                        replyText = new SpannableStringBuilder(replyText);
                        replyText.replace(end - 1 - info.length(), replyText.length() - info.length(), "…");
                        textView.setText(replyText);
                    }
                }
                // 展示日期
                textView.setVisibility(View.VISIBLE);
                if (dateTexts[i] != null) {
                    dateTexts[i].setText(info);
                    dateTexts[i].setVisibility(View.VISIBLE);
                }
                if (textConfig != null) {
                    // The Reply value from the config is used as the text size in sp.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textConfig.getLayoutId(DetailConfig.DetailItemType.Reply));
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dateTexts[i].getLayoutParams();
                // The last shown reply gets no bottom margin when the total is 3 or fewer, since
                // no see-more row follows; other replies get 10dp. For example, with two replies
                // and a total of 2, slot 1 gets 0; with a total of 5, it gets 10dp.
                if (i == replies.size() - 1 && totalReplyCount <= 3) {
                    layoutParams.bottomMargin = 0;
                } else {
                    layoutParams.bottomMargin = CommonUtils.dpToPx(10);
                }
            } else {
                textView.setVisibility(View.GONE);
                dateTexts[i].setVisibility(View.GONE);
            }
        }
        if (textConfig != null) {
            seeMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textConfig.getLayoutId(DetailConfig.DetailItemType.More));
        }
        seeMoreText.setText(String.format("查看全部%d条回复", totalReplyCount));
        // The see-more row is visible only when the total exceeds the number shown and at least
        // one reply is shown. For example, 3 shown of 8 makes it visible, while an empty list
        // hides it.
        seeMoreLayout.setVisibility(totalReplyCount > replies.size() && replies.size() > 0 ? View.VISIBLE : View.GONE);

        updateReplyColors();
    }

    /**
     * Each slot is gray when its reply has deleteState -1 and black otherwise; slots beyond the
     * list end are black. A null list leaves all three colors untouched.
     */
    private void updateReplyColors() {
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

    public void refresh() {
        // Re-reads ThemeManager colors and the background drawable, so calling it after a theme
        // switch restyles the row.
        replyBg.setBackground(ThemeManager.createTopBarDrawable());
        firstReplyDate.setTextColor(ThemeManager.subTextLightGray);
        secondReplyDate.setTextColor(ThemeManager.subTextLightGray);
        thirdReplyDate.setTextColor(ThemeManager.subTextLightGray);
        seeMoreText.setTextColor(ThemeManager.darkGreen);

        updateReplyColors();
    }

    public void bind(List<CommentItem> replies, int totalReplyCount, DetailConfig textConfig) {
        this.replies = replies;
        this.textConfig = textConfig;
        this.totalReplyCount = totalReplyCount;

        bindReplies();
    }

    @Override
    public void onLinkClick(View view) {
        // Link taps are dropped while a menu reports that it is showing.
        if (menuShowing) {
            return;
        }
        onReplyTextClick((TextView) view);
    }

    public void onReplyTextClick(TextView view) {
        // The view is mapped to a slot index by equality. A view that matches no slot keeps -1 and
        // is ignored, as is an index past the end of the list.
        int index = -1;
        if (view.equals(firstReplyText)) {
            index = 0;
        } else if (view.equals(secondReplyText)) {
            index = 1;
        } else if (view.equals(thirdReplyText)) {
            index = 2;
        }
        if (replies != null && replies.size() > index && index >= 0) {
            CommentItem commentItem = replies.get(index);
            if (listener != null) {
                listener.onReplyClick(commentItem.username);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == firstReplyText) {
            onReplyTextClick(firstReplyText);
        } else if (view == secondReplyText) {
            onReplyTextClick(secondReplyText);
        } else if (view == thirdReplyText) {
            onReplyTextClick(thirdReplyText);
        } else if (view == seeMoreText) {
            // The see-more tap reaches the listener only when one has been set.
            if (listener != null) {
                listener.onSeeMoreClick();
            }
        }
    }

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    public static View inflateItem(Context context, ViewGroup parent) {
        View item = LayoutInflater.from(context).inflate(R.layout.detail_reply_view, parent, false);

        ((RecyclerView.LayoutParams)item.getLayoutParams()).setMargins(CommonUtils.dpToPx(63), 0, CommonUtils.dpToPx(16), CommonUtils.dpToPx(10));
        return item;
    }

    public void clearSelections() {
        if (textSelectors != null) {
            // Closes the menus of all three reply slots.
            for (CommentMenu textSelector : textSelectors) {
                textSelector.dismiss();
            }
        }
    }

    public interface ReplyListener {
        void onSeeMoreClick();
        void onReplyClick(String username);
    }
}
