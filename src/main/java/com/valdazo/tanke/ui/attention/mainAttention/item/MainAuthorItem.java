/*
 * Renders one article row in a followed-content list, in one of two layouts. The layout with a
 * cover image is used when the model has attachments, and the text-only layout when it has none.
 * The constructor inflates the layout, finds every child view and sizes the cover, then applies
 * the theme colours. setData then fills whichever layout the model calls for and records the
 * article id and read state, which applyTheme and onClick reuse later. When the model lists
 * subjects, setData also appends their names as tappable spans. Because setData shows every
 * divider again on each call, hideDividers must be called after it.
 */
package com.valdazo.tanke.ui.attention.mainAttention.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ImageUrls;
import app.util.ThemeManager;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.ReadStateManager;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.attention.mainAttention.model.MainAuthorAndSubjectModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.MainattenSublm;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.widget.TextViewPic;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MainAuthorItem extends RelativeLayout implements View.OnClickListener {

    private TextViewPic title;

    private ImageView commentIcon;
    private ImageView likeIcon;
    private RelativeLayout rootView;
    private RelativeLayout coverLayout;
    private View bottomLine;

    /**
     * The id and read flag from the most recent setData call; onClick and applyTheme read them, so
     * before the first bind they stay 0 and false.
     */
    private int articleId;
    /**
     * These starting values are all replaced in initView with sizes derived from the screen or
     * converted from dp and sp.
     */
    private int coverWidth = 0;
    private int coverHeight = 0;
    private int titleTopMargin = 32;
    private int titleSpacing = 12;
    private int titleMaxHeight = 48;
    private int titleWidth = 60;
    private int paddingSmall = 18;
    private boolean read = false;

    private TextView categoryBelow;
    private TextView commentNopic;
    private TextView likeNopic;
    private TextView commentB;
    private TextView likeB;
    private TextView subjectText;
    private TextView subjectTextNopic;
    private TextView subjectTextB;

    private TextView category;
    private TextView comment;
    private TextView like;
    private ImageView cover;
    private RelativeLayout numLayoutNopic;
    private RelativeLayout numLayoutB;
    private RelativeLayout itemOne;
    private RelativeLayout itemTwo;
    private View bottomLineTwo;
    private View bottomLineOne;

    private TextViewPic titleBelow;

    private ImageView commentIconNopic;
    private ImageView likeIconNopic;
    private ImageView commentIconB;
    private ImageView likeIconB;

    private Context context;

    private int iconSize = 48;

    /**
     * screenWidth, countsWidth and minTextWidth are all in dp, so setData can compare them with
     * text widths that it converts to dp. countsWidth keeps its value from the previous bind if
     * measuring fails.
     */
    private int screenWidth = 0;
    private int countsWidth = 79;
    private int minTextWidth = 26;

    /**
     * Delegates to the two-argument constructor, so both paths inflate the layout and apply the
     * theme.
     */
    public MainAuthorItem(Context context) {
        this(context, null);
    }

    public MainAuthorItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initView must run first, because applyTheme does nothing until the views it colours have
        // been found.
        initView(context);
        applyTheme();
    }

    private int paddingBase = 30;
    private int paddingTiny = 33;

    private void initView(Context context) {

        this.context = context;

        screenWidth = CommonUtils.getScreenWidthDp(context);
        // The cover is 38% of the screen width in pixels, with its height kept at a 573:300 ratio.
        // For example, a 1080 px screen gives 410 px wide and 410 / 573 * 300 = 214.66, truncated
        // to 214 px high.
        coverWidth = (int) (CommonUtils.getScreenWidth(context) * 0.38);
        coverHeight = (int) (coverWidth / 573.0f * 300.0f);

        // The title top margin is converted from sp and the other sizes from dp; setData passes
        // these pixel values to TextViewPic.setTitleText.
        titleTopMargin = CommonUtils.spToPx(16f);
        titleSpacing = CommonUtils.dpToPx(4f);
        titleMaxHeight = CommonUtils.dpToPx(14f);
        titleWidth = CommonUtils.dpToPx(18f);

        paddingBase = CommonUtils.dpToPx(10f);
        paddingSmall = CommonUtils.dpToPx(6f);
        paddingTiny = CommonUtils.dpToPx(11f);

        iconSize = CommonUtils.dpToPx(16f);
        // Converts 69 px to dp, so that the free-space threshold uses the same unit as
        // screenWidth.
        minTextWidth = CommonUtils.pxToDp(context, 69f);

        // Inflating with this view as the root attaches the layout's children directly to the
        // item.
        View view = LayoutInflater.from(context).inflate(R.layout.main_atten_author_item, this);

        title = (TextViewPic) view.findViewById(R.id.main_atten_author_title);
        category = (TextView) view.findViewById(R.id.main_atten_author_catagoty);
        comment = (TextView) view.findViewById(R.id.main_atten_author_comment);
        like = (TextView) view.findViewById(R.id.main_atten_author_like);
        cover = (ImageView) view.findViewById(R.id.main_atten_author_iv);
        commentIcon = (ImageView) view.findViewById(R.id.main_atten_author_comment_iv);
        likeIcon = (ImageView) view.findViewById(R.id.main_atten_author_like_iv);
        rootView = (RelativeLayout) view.findViewById(R.id.main_attention_author_item_rootview);
        coverLayout = (RelativeLayout) view.findViewById(R.id.main_atten_author_iv_layout);
        subjectText = (TextView) view.findViewById(R.id.sunject_fwbconta);
        bottomLine = view.findViewById(R.id.main_autor_bottom_line);

        itemOne = (RelativeLayout) view.findViewById(R.id.main_attention_author_item_one);
        itemTwo = (RelativeLayout) view.findViewById(R.id.main_attention_author_item_two);

        numLayoutNopic = (RelativeLayout) view.findViewById(R.id.main_atten_author_num_layout_nopic);
        numLayoutB = (RelativeLayout) view.findViewById(R.id.main_atten_author_num_layout_b);

        titleBelow = (TextViewPic) view.findViewById(R.id.main_atten_author_title_below);

        categoryBelow = (TextView) view.findViewById(R.id.main_atten_author_catagoty_below);
        commentNopic = (TextView) view.findViewById(R.id.main_atten_author_comment_nopic);
        likeNopic = (TextView) view.findViewById(R.id.main_atten_author_like_nopic);
        commentB = (TextView) view.findViewById(R.id.main_atten_author_comment_b);
        likeB = (TextView) view.findViewById(R.id.main_atten_author_like_b);
        commentIconNopic = (ImageView) view.findViewById(R.id.main_atten_author_comment_iv_nopic);
        likeIconNopic = (ImageView) view.findViewById(R.id.main_atten_author_like_iv_nopic);
        commentIconB = (ImageView) view.findViewById(R.id.main_atten_author_comment_iv_b);
        likeIconB = (ImageView) view.findViewById(R.id.main_atten_author_like_iv_b);
        subjectTextNopic = (TextView) view.findViewById(R.id.subject_fwbconbe);
        subjectTextB = (TextView) view.findViewById(R.id.subject_fwbconsebe);
        bottomLineTwo = view.findViewById(R.id.main_autor_bottom_line_two);
        bottomLineOne = view.findViewById(R.id.main_autor_bottom_line_one);

        // The cover box is fixed here at the same width that setImage asks the thumbnail service
        // for.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverLayout
                .getLayoutParams();
        params.width = coverWidth;
        params.height = coverHeight;

        coverLayout.setLayoutParams(params);

        // Only the root row gets a listener, so onClick handles a single view id.
        rootView.setOnClickListener(this);
        // Gives the three subject texts a link movement method so that clickable spans in them can
        // take taps.
        subjectText.setMovementMethod(LinkMovementMethod.getInstance());
        subjectTextNopic.setMovementMethod(LinkMovementMethod.getInstance());

        subjectTextB.setMovementMethod(LinkMovementMethod.getInstance());

        // A highlight colour of 0 is fully transparent, so a tapped span leaves no coloured box
        // behind.
        subjectText.setHighlightColor(0);
        subjectTextNopic.setHighlightColor(0);
        subjectTextB.setHighlightColor(0);

    }

    /**
     * Acts only when all three dividers were found in the layout.
     */
    public void hideDividers() {
        if (bottomLine != null && bottomLineTwo != null && bottomLineOne != null) {
            bottomLine.setVisibility(View.INVISIBLE);
            bottomLineTwo.setVisibility(View.INVISIBLE);
            bottomLineOne.setVisibility(View.INVISIBLE);
        }
    }

    private void showDividers() {
        if (bottomLine != null && bottomLineTwo != null && bottomLineOne != null) {
            bottomLine.setVisibility(View.VISIBLE);
            bottomLineTwo.setVisibility(View.VISIBLE);
            bottomLineOne.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing unless both the model and the inflated views exist. Views reused for another
     * article are fully reset, because each branch sets the visibility of every element it owns.
     */
    public void setData(MainAuthorAndSubjectModel model) {
        if (model != null && itemOne != null && bottomLineOne != null) {
            showDividers();

            articleId = model.getArticleId();
            read = ReadStateManager.getInstance().isRead(articleId);

            title.setReadColor(read, ThemeManager.readTextColor, ThemeManager.titleTextColor);
            titleBelow.setReadColor(read, ThemeManager.readTextColor, ThemeManager.titleTextColor);

            if (model.getAttaches() != null && model.getAttaches().size() > 0) {

                itemOne.setVisibility(View.VISIBLE);
                itemTwo.setVisibility(View.GONE);
                // Only the first attachment is shown as the cover.
                setImage((ImageAttach) model.getAttaches().get(0));

                if (CommonUtils.isEmpty(model.getTitle())) {
                    title.clearText();
                } else {
                    title.setTitleText(model.getTitle(), model.getIsVip(), model.getIsAudio(),
                            titleTopMargin, titleSpacing, 0, titleWidth,
                            titleMaxHeight);
                }

                category.setText(model.getCategoryName());

                comment.setText(CommonUtils.formatCount(model.getCommentCount()));

                like.setText(CommonUtils.formatCount(model.getReactionNum()));

                if (model.getSubattemlist().size() > 0) {
                    subjectText.setVisibility(View.VISIBLE);
                    // The text is cleared first because appendSubjects only appends; a reused row
                    // would otherwise repeat the previous article's subjects.
                    subjectText.setText("");
                    appendSubjects(subjectText, model);
                } else {
                    subjectText.setVisibility(View.GONE);
                }
            } else {

                itemOne.setVisibility(View.GONE);
                itemTwo.setVisibility(View.VISIBLE);

                if (CommonUtils.isEmpty(model.getTitle())) {
                    titleBelow.clearText();
                } else {
                    titleBelow.setTitleText(model.getTitle(), model.getIsVip(), model.getIsAudio(),
                            titleTopMargin, titleSpacing, 0, titleWidth,
                            titleMaxHeight);
                }

                // Both sets of count views are filled, so whichever row is chosen below already
                // holds the values; the inline text is also what the width measurement reads.
                commentNopic.setText(CommonUtils.formatCount(model.getCommentCount()));

                likeNopic.setText(CommonUtils.formatCount(model.getReactionNum()));

                likeB.setText(CommonUtils.formatCount(model.getReactionNum()));

                commentB.setText(CommonUtils.formatCount(model.getCommentCount()));

                if (CommonUtils.isEmpty(model.getCategoryName())) {

                    categoryBelow.setVisibility(View.GONE);

                    // Defaults to the full screen width, so if the title is empty or cannot be
                    // measured, the free space comes out negative and the counts go to the lower
                    // row.
                    int titleTextWidth = screenWidth;

                    // Any exception while measuring is swallowed, and countsWidth then keeps the
                    // value from an earlier bind.
                    try {

                        // The counts width is the measured width in dp of each number plus 20 and
                        // 39 dp of fixed allowance.
                        countsWidth = CommonUtils.pxToDp(context, commentNopic.getPaint().measureText(commentNopic.getText().toString())) + 20 + 39
                                + CommonUtils.pxToDp(context, likeNopic.getPaint().measureText(likeNopic.getText().toString()));

                        if (!CommonUtils.isEmpty(model.getTitle()) && titleBelow.getMyTextView() != null) {
                            titleTextWidth = CommonUtils.pxToDp(context, titleBelow.getMyTextView().getPaint().measureText(model.getTitle()));
                        }
                    } catch (Exception ex) {

                    }

                    // Counts stay on the title line when the title leaves enough room
                    if (screenWidth - 16 - titleTextWidth - countsWidth > minTextWidth) {
                        // For example, on a 360 dp screen with a 200 dp title, 100 dp of counts
                        // and a minTextWidth of 23 dp, 360 - 16 - 200 - 100 = 44 > 23, so the
                        // counts stay inline. The separate lower row and its divider are hidden.
                        numLayoutNopic.setVisibility(View.VISIBLE);
                        numLayoutB.setVisibility(View.GONE);
                        bottomLineOne.setVisibility(View.GONE);
                        subjectTextB.setVisibility(View.GONE);
                        if (model.getSubattemlist().size() > 0) {
                            subjectTextNopic.setVisibility(View.VISIBLE);
                            subjectTextNopic.setText("");
                            appendSubjects(subjectTextNopic, model);
                        } else {
                            subjectTextNopic.setVisibility(View.GONE);
                        }
                    } else {
                        // Too little room, so the counts move to the separate row and the subjects
                        // use that row's text view.
                        numLayoutNopic.setVisibility(View.GONE);
                        numLayoutB.setVisibility(View.VISIBLE);
                        bottomLineOne.setVisibility(View.VISIBLE);
                        if (model.getSubattemlist().size() > 0) {
                            subjectTextB.setVisibility(View.VISIBLE);
                            subjectTextB.setText("");
                            appendSubjects(subjectTextB, model);
                        } else {
                            subjectTextB.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // When a category is present the title width is never measured; the counts
                    // always use the lower row, next to the category.
                    numLayoutNopic.setVisibility(View.GONE);
                    numLayoutB.setVisibility(View.VISIBLE);
                    bottomLineOne.setVisibility(View.VISIBLE);
                    categoryBelow.setVisibility(View.VISIBLE);
                    categoryBelow.setText(model.getCategoryName());
                    if (model.getSubattemlist().size() > 0) {
                        subjectTextB.setVisibility(View.VISIBLE);
                        subjectTextB.setText("");
                        appendSubjects(subjectTextB, model);
                    } else {
                        subjectTextB.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    /**
     * Can be called again after a theme switch. It does nothing until the views have been found,
     * and uses the read flag from the last setData to colour both titles.
     */
    public void applyTheme() {

        if (likeIcon != null && bottomLineOne != null) {

            likeIcon.setImageResource(ThemeManager.likeIconRes);
            commentIcon.setImageResource(ThemeManager.commentIconRes);

            title.setReadColor(read, ThemeManager.readTextColor, ThemeManager.titleTextColor);

            category.setTextColor(ThemeManager.hintTextColor);

            comment.setTextColor(ThemeManager.hintTextColor);

            like.setTextColor(ThemeManager.hintTextColor);

            rootView.setBackgroundDrawable(ThemeManager.getItemBackground());
            bottomLine.setBackgroundColor(ThemeManager.dividerColor);

            // The coverBackground variant is chosen by the fixed argument 2.
            coverLayout.setBackgroundDrawable(ThemeManager.getCoverBackground(2));

            bottomLineTwo.setBackgroundColor(ThemeManager.dividerColor);
            bottomLineOne.setBackgroundColor(ThemeManager.dividerColor);

            commentNopic.setTextColor(ThemeManager.hintTextColor);
            likeNopic.setTextColor(ThemeManager.hintTextColor);

            commentB.setTextColor(ThemeManager.hintTextColor);
            likeB.setTextColor(ThemeManager.hintTextColor);

            categoryBelow.setTextColor(ThemeManager.hintTextColor);

            titleBelow.setReadColor(read, ThemeManager.readTextColor, ThemeManager.titleTextColor);

            likeIconNopic.setImageResource(ThemeManager.likeIconRes);
            commentIconNopic.setImageResource(ThemeManager.commentIconRes);
            likeIconB.setImageResource(ThemeManager.likeIconRes);
            commentIconB.setImageResource(ThemeManager.commentIconRes);

            // Subject lines always use the read text colour, whatever the article's read state.
            subjectText.setTextColor(ThemeManager.readTextColor);
            subjectTextNopic.setTextColor(ThemeManager.readTextColor);
            subjectTextB.setTextColor(ThemeManager.readTextColor);
        }
    }

    /**
     * Builds a thumbnail URL as wide as the cover in pixels, and hands it to the shared image
     * loader to display into the cover. Nothing is loaded for a null attachment or an empty URL.
     */
    private void setImage(ImageAttach imageAttach) {
        if (imageAttach != null) {
            String url;
            // Cropped attachments pass their stored x, y, w and h region so that only that part is
            // scaled.
            if (imageAttach.isCrop()) {
                url = ImageUrls.cropThumbnailWidthUrl(imageAttach.getUrl(), imageAttach.getX(), imageAttach.getY(), imageAttach.getW(), imageAttach.getH(),
                        coverWidth);
            } else {
                url = ImageUrls.thumbnailWidthUrl(imageAttach.getUrl(), coverWidth);
            }
            if (!CommonUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(url, cover, TankeApplication.getInstance().getImageOptions(),
                        null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the detail screen for the last bound article; type 1 here differs from the 2 sent
        // by MainSeriesItem.
        switch (v.getId()) {
            case R.id.main_attention_author_item_rootview:
                Intent intent = new Intent();
                intent.setClass(context, DetailActivity.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("articleType", 1);
                CommonUtils.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Appends a fixed lead-in text and then one span per named subject, with joiners between them,
     * onto whatever the view already shows. Null entries and entries with empty names are skipped
     * together with their joiner.
     */
    private void appendSubjects(TextView textView, MainAuthorAndSubjectModel model) {

        if (textView != null && model != null) {

            List<MainattenSublm> subattemlist = model.getSubattemlist();

            if (subattemlist != null && subattemlist.size() > 0) {

                int size = subattemlist.size();

                textView.append("已收录到专辑");
                Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_periodical_gf);
                // The icon's bounds run from paddingSmall to titleWidth across and from 0 to
                // iconSize down, so at 6, 18 and 16 dp it is 12 dp wide and 16 dp tall. A single
                // Drawable is shared by every span.
                drawable.setBounds(paddingSmall, 0, titleWidth, iconSize);

                for (int i = 0; i < size; i++) {
                    MainattenSublm m = subattemlist.get(i);
                    if (m != null) {
                        String subjectName = m.getSubjectName();

                        if (!CommonUtils.isEmpty(subjectName)) {
                            try {

                                SpannableString ss = new SpannableString(subjectName);
                                // The SubjectSpan covers the whole name and carries that subject's
                                // id.
                                SubjectSpan span = new SubjectSpan(context, m.getsId());
                                ss.setSpan(span, 0, subjectName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                ImageSpan span2 = new ImageSpan(drawable);
                                // An ImageSpan replaces the text it covers, so the name's first
                                // character is drawn as the icon.
                                ss.setSpan(span2, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                textView.append(ss);

                                // Every entry before the second-to-last gets the comma joiner, the
                                // second-to-last gets the other joiner, and the last gets none.
                                // For example, with three subjects the result is A then comma, B
                                // then the final joiner, then C.
                                if (i < size - 2) {
                                    textView.append("  ,");
                                } else if (i == size - 2) {
                                    textView.append("  和");
                                }
                            } catch (Exception ex) {

                            }

                        }
                    }

                }
            }

        }

    }

}
