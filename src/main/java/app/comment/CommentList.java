/*
 * Holds a comment list split into hot and new comments. It turns each comment's HTML text into
 * styled text with clickable links, and it tracks the footer state for loading more. parseComments
 * appends a server page to both lists and sets loadState from how many items that page added;
 * addNewComment and updateComment then change the same lists in place. Both text builders follow
 * one pattern: parse the HTML, copy the text, drop every copied span, then put back only the links
 * as URLSpan_Extens carrying the caller's click listener. reset empties both lists before a
 * reload.
 */
package app.comment;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;

import app.report.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import app.reader.TextLayoutUtils;

import app.comment.list.CommentItem;

public class CommentList {
    /**
     * Shared by every instance and set to 20 below; parseComments treats a page that adds at least
     * this many items as a sign that more pages exist.
     */
    public static int pageSize;
    public int totalCount;
    /**
     * Starts as Loading; parseComments sets Loading, Logo or Click, and reset puts it back to
     * Loading.
     */
    public LoadMoreFooter.FooterStatus loadState;
    public boolean hasMore;
    public List<CommentDataModel> hotComments;
    public List<CommentDataModel> newComments;

    static {
        pageSize = 20;
    }

    public CommentList() {
        this.loadState = LoadMoreFooter.FooterStatus.Loading;
        this.hotComments = new ArrayList<CommentDataModel>();
        this.newComments = new ArrayList<CommentDataModel>();
    }

    /**
     * Returns the comment text with only its links styled and clickable; blank or null input
     * yields an empty builder.
     */
    public final SpannableStringBuilder buildCommentText(String text, URLSpan_Extens.LinkClickListener<Integer> linkClickListener) {
        if (StringUtils.isBlank(text)) {
            text = "";
        }
        // Newlines become <br /> because HTML parsing would otherwise collapse them into spaces.
        SpannableString spannableString = new SpannableString(Html.fromHtml(text.replace("\n", "<br />"), null, null));
        // Link offsets are read from the parsed string, whose text the builder copies unchanged,
        // so the same offsets stay valid in the builder.
        URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannableString);
        // Removes every span that came from the HTML, bold or colour included, so only the links
        // added below carry styling.
        spannableStringBuilder.clearSpans();
        int spanCount = urlSpans.length;
        int index = 0;
        while (index < spanCount) {
            URLSpan urlSpan = urlSpans[index];
            int spanStart = spannableString.getSpanStart(urlSpan);
            int spanEnd = spannableString.getSpanEnd(urlSpan);
            // The integer that TextLayoutUtils.parseOtherValue derives from the link's URL is
            // stored on the new span with setValue, next to the caller's click listener.
            int linkValue = TextLayoutUtils.parseOtherValue(urlSpan.getURL());
            URLSpan_Extens<Integer> urlSpanExtens = new URLSpan_Extens<Integer>(urlSpan.getURL(), "", Color.parseColor("#0367B2"), Color.parseColor("#014B82"), Color.parseColor("#EEEEEE"));
            urlSpanExtens.setLinkClickListener(linkClickListener);
            urlSpanExtens.setValue(linkValue);
            // Text inserted at either edge of the link becomes part of it.
            spannableStringBuilder.setSpan(urlSpanExtens, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ++index;
        }
        return spannableStringBuilder;
    }

    /**
     * Renders a reply as the author's name, as a link, followed by the content. A blank name or
     * content on commentItem is overwritten with an empty string, so this call changes the item it
     * is given.
     */
    public final SpannableStringBuilder buildReplyText(CommentItem commentItem, URLSpan_Extens.LinkClickListener<Integer> linkClickListener) {
        if (StringUtils.isBlank(commentItem.username)) {
            commentItem.username = "";
        }
        if (StringUtils.isBlank(commentItem.content)) {
            commentItem.content = "";
        }
        TimeUtils.relativeTimeAgo(commentItem.createTime);
        // The name is HTML-escaped but the content is inserted as markup, so links inside the
        // content also become URL spans that the loop handles; the name link's href carries
        // userId.
        SpannableString spannableString = new SpannableString(Html.fromHtml(String.format("<span style=\"line-height:1.7;\"><a style=\"color:#707070;text-decoration:none;\" href=\"other:%s\">%s\uff1a</a><span style=\"color:#414141;\">%s&nbsp;&nbsp;</span></span>", Integer.valueOf(commentItem.userId), TextUtils.htmlEncode(commentItem.username), commentItem.content), null, null));
        URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannableString);
        spannableStringBuilder.clearSpans();
        int spanCount = urlSpans.length;
        int index = 0;
        while (index < spanCount) {
            URLSpan urlSpan = urlSpans[index];
            int spanStart = spannableString.getSpanStart(urlSpan);
            int spanEnd = spannableString.getSpanEnd(urlSpan);
            int linkValue = TextLayoutUtils.parseOtherValue(urlSpan.getURL());
            int linkColor = Color.parseColor("#0367B2");
            // The template puts the name link first, so the span at offset 0 gets
            // ThemeManager.subTextLightGray, while links inside the content keep the fixed link
            // colour.
            if (spanStart == 0) {
                linkColor = ThemeManager.subTextLightGray;
            }
            URLSpan_Extens<Integer> urlSpanExtens = new URLSpan_Extens<Integer>(urlSpan.getURL(), "", linkColor, ThemeManager.subTextLightGray, ThemeManager.underBgGray);
            urlSpanExtens.setLinkClickListener(linkClickListener);
            urlSpanExtens.setValue(linkValue);
            spannableStringBuilder.setSpan(urlSpanExtens, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ++index;
        }
        return spannableStringBuilder;
    }

    /**
     * Builds the text for a newly posted comment and inserts it at index 0 of newComments so it
     * shows first. Unlike parseComments, it does not check type 2 and does not style replies.
     */
    public void addNewComment(CommentDataModel commentDataModel, URLSpan_Extens.LinkClickListener<Integer> linkClickListener) {
        commentDataModel.commentStringBuilder = this.buildCommentText(commentDataModel.comment, linkClickListener);
        this.newComments.add(0, commentDataModel);
    }

    /**
     * Prepares for a fresh first page; the null checks only matter if a caller has set the public
     * lists to null.
     */
    public void reset() {
        this.hasMore = false;
        this.loadState = LoadMoreFooter.FooterStatus.Loading;
        if (this.hotComments != null) {
            this.hotComments.clear();
        }
        if (this.newComments != null) {
            this.newComments.clear();
        }
    }

    public List<CommentDataModel> getHotComments() {
        return this.hotComments;
    }

    public List<CommentDataModel> getNewComments() {
        return this.newComments;
    }

    /**
     * Counts the items loaded in both lists rather than reading the totalCount field;
     * parseComments compares this count before and after a page.
     */
    public int getTotalCount() {
        return this.hotComments.size() + this.newComments.size();
    }

    /**
     * Appends one server page to the existing lists without clearing them, so call reset first for
     * a reload.
     */
    public void parseComments(JSONObject jsonObject, int modelType, URLSpan_Extens.LinkClickListener<Integer> linkClickListener) {
        try {
            // Taken before parsing so that the number of items this page adds can be measured at
            // the end.
            int previousCount = this.getTotalCount();
            JSONArray hotArray = jsonObject.getJSONArray("hotComments");
            JSONArray newArray = jsonObject.getJSONArray("newComments");
            if (hotArray != null && hotArray.size() > 0) {
                for (int index = 0; index < hotArray.size(); ++index) {
                    JSONObject item = hotArray.getJSONObject(index);
                    // Null entries are skipped and do not count toward the page size.
                    if (item == null) continue;
                    CommentDataModel commentDataModel = new CommentDataModel(item, "postusername", modelType);
                    commentDataModel.commentType = 0;
                    // Comments of type 2 get no rebuilt text, so commentStringBuilder keeps
                    // whatever CommentDataModel set.
                    if (commentDataModel.type != 2) {
                        commentDataModel.commentStringBuilder = this.buildCommentText(commentDataModel.comment, linkClickListener);
                    }
                    // Each reply gets its own styled text through buildReplyText, using the same
                    // listener.
                    if (commentDataModel.replyInfos != null && commentDataModel.replyInfos.size() > 0) {
                        for (int replyIndex = 0; replyIndex < commentDataModel.replyInfos.size(); ++replyIndex) {
                            CommentItem commentItem = commentDataModel.replyInfos.get(replyIndex);
                            commentItem.styledContent = this.buildReplyText(commentItem, linkClickListener);
                        }
                    }
                    this.hotComments.add(commentDataModel);
                }
            }
            if (newArray != null && newArray.size() > 0) {
                for (int index = 0; index < newArray.size(); ++index) {
                    JSONObject item = newArray.getJSONObject(index);
                    if (item == null) continue;
                    CommentDataModel commentDataModel = new CommentDataModel(item, "postusername", modelType);
                    commentDataModel.commentType = 0;
                    if (commentDataModel.type != 2) {
                        commentDataModel.commentStringBuilder = this.buildCommentText(commentDataModel.comment, linkClickListener);
                    }
                    if (commentDataModel.replyInfos != null && commentDataModel.replyInfos.size() > 0) {
                        for (int replyIndex = 0; replyIndex < commentDataModel.replyInfos.size(); ++replyIndex) {
                            CommentItem commentItem = commentDataModel.replyInfos.get(replyIndex);
                            commentItem.styledContent = this.buildReplyText(commentItem, linkClickListener);
                        }
                    }
                    this.newComments.add(commentDataModel);
                }
            }
            // Hot and new items both count toward the page. With 40 items loaded, a page adding 12
            // hot and 8 new gives 60 - 40 = 20, which reaches pageSize and keeps Loading; a page
            // adding 7 sets Logo.
            if (this.getTotalCount() - previousCount >= pageSize) {
                this.loadState = LoadMoreFooter.FooterStatus.Loading;
                return;
            }
            this.loadState = LoadMoreFooter.FooterStatus.Logo;
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            this.loadState = LoadMoreFooter.FooterStatus.Click;
            return;
        }
    }

    /**
     * Searches newComments first and falls back to hotComments only if no match is found there, so
     * a comment present in both lists is updated only in newComments.
     */
    public void updateComment(CommentDataModel commentDataModel, URLSpan_Extens.LinkClickListener<Integer> linkClickListener) {
        if (!this.updateInList(this.newComments, commentDataModel, linkClickListener)) {
            this.updateInList(this.hotComments, commentDataModel, linkClickListener);
            return;
        }
    }

    /**
     * Finds the first element whose commentid equals the given one and rebuilds the given model's
     * text and reply text before storing it there. Returns false for a null or empty list, or when
     * nothing matches.
     */
    public final boolean updateInList(List<CommentDataModel> list, CommentDataModel commentDataModel, URLSpan_Extens.LinkClickListener<Integer> linkClickListener) {
        if (list != null && list.size() > 0) {
            for (int index = 0; index < list.size(); ++index) {
                if (list.get(index).commentid == commentDataModel.commentid) {
                    // a delete flag of 2 removes the comment instead of replacing it
                    if (commentDataModel.deleteFlag == 2) {
                        list.remove(index);
                        return true;
                    }
                    if (commentDataModel.type != 2) {
                        commentDataModel.commentStringBuilder = this.buildCommentText(commentDataModel.comment, linkClickListener);
                    }
                    if (commentDataModel.replyInfos != null && commentDataModel.replyInfos.size() > 0) {
                        for (int replyIndex = 0; replyIndex < commentDataModel.replyInfos.size(); ++replyIndex) {
                            CommentItem commentItem = commentDataModel.replyInfos.get(replyIndex);
                            commentItem.styledContent = this.buildReplyText(commentItem, linkClickListener);
                        }
                    }
                    // The incoming object takes the old one's slot, so its fields replace the old
                    // item's fields entirely in the list.
                    list.set(index, commentDataModel);
                    return true;
                }
            }
        }
        return false;
    }
}
