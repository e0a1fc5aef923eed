/*
 * Builds and drives one FAQ row: a question title above an answer text that is shown either held
 * to three lines or at full height, with an arrow marking rows that can switch. Binding a position
 * resets the per-item state and installs an ellipsis listener on the answer text; its first
 * callback measures the line count and average line height, then picks the starting state. Clicks
 * on the row or on the answer call toggleAnswer, which switches states through expandAnswer and
 * collapseAnswer and animates the answer layout's height. The fields below carry the measured
 * values between those callbacks.
 */
package com.valdazo.tanke.ui.mypage.helppage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.anim.ViewHeightAnimation;
import app.article.view.ClickableLinkMovement;
import app.feedback.QaItem;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.arrow.MyArrowImageView;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ThemeManager;

import listitem.ItemView;

import java.util.ArrayList;

public class HelpItemView implements ItemView {

    public Context context;

    public ArrayList<QaItem> items;

    public View rootView;

    public LinearLayout contentLayout;
    public RelativeLayout titleLayout;
    public RelativeLayout answerLayout;

    public TextView titleText;

    public View dividerLine;

    public HelpItemAutoEllipsisTextView answerText;

    public MyArrowImageView arrowImage;

    public FaqListAdapter.FaqItemListener listener;

    public QaItem item;

    public int position;
    /**
     * Pixel height of one answer line; 33 until measured, and reset to 33 on every bind.
     */
    public float lineHeight = 33;

    /**
     * True while the answer is held to three lines.
     */
    public boolean IS_EXPANDED = false;

    /**
     * Line count reported by the answer text when measured; it decides whether the row can toggle
     * at all.
     */
    public int currentLine = 1;

    /**
     * True until the first ellipsis callback after a bind has measured the text.
     */
    public boolean LAYOUT_PENDING = true;
    public boolean isCollapsing = false;

    public HelpItemView(Context context, ArrayList<QaItem> items) {

        this.context = context;
        this.items = items;
        initViews();
        setupTextMovement();
    }

    public final void initViews() {
        if (context != null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.help_list_item, null);

            contentLayout = (LinearLayout) CommonUtils.findView(rootView, R.id.ll_help_item);
            titleLayout = (RelativeLayout) CommonUtils.findView(rootView, R.id.rl_help_title_layout);
            answerLayout = (RelativeLayout) CommonUtils.findView(rootView, R.id.rl_anser_layout);

            titleText = (TextView) CommonUtils.findView(rootView, R.id.tv_help_title);

            dividerLine = CommonUtils.findView(rootView, R.id.v_help_buttom_dividLine);

            answerText = (HelpItemAutoEllipsisTextView) CommonUtils.findView(rootView, R.id.tv_anser_info);

            arrowImage = (MyArrowImageView) CommonUtils.findView(rootView, R.id.v_anser_arrow_more);

            arrowImage.setPaintColor(ThemeManager.textColorDCto66Alt);

            applyColors();
        }
    }

    @Override
    public View getConvertView() {
        return rootView;
    }

    @Override
    public void applyColors() {

        if (titleLayout != null) {
            contentLayout.setBackgroundColor(ThemeManager.bgWhite);
        }

        if (dividerLine != null) {
            dividerLine.setBackgroundColor(ThemeManager.dividingLine);
        }

        if (titleText != null) {
            titleText.setTextColor(ThemeManager.textBlack);
        }

        if (answerText != null) {
            answerText.setTextColor(ThemeManager.textColor70to66);
        }

        if (arrowImage != null) {
            arrowImage.setPaintColor(ThemeManager.textColorDCto66Alt);
        }
    }

    @Override
    public void bindListeners() {
        if (contentLayout != null) {
            // The answer text gets its own handler as well, so taps on the text toggle just like
            // taps elsewhere in the row.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleAnswer();
                }
            });
        }

        if (answerText != null) {
            answerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleAnswer();
                }
            });
        }
    }

    @Override
    public void bindPosition(int pos) {
        this.position = pos;
        // Positions beyond the list are ignored, leaving whatever item was bound before.
        if (items != null && items.size() > pos)
            bindItem(items.get(pos));
    }

    public final void reset() {
    }

    public final void setupTextMovement() {
        ClickableLinkMovement movement = new ClickableLinkMovement();
        movement.setListener(new ClickableLinkMovement.OnLinkClickListener() {
            @Override
            public void onLinkClick(View view) {

            }
        });

        if (answerText != null) {
            answerText.setMovementMethod(movement);
        }
    }

    public final void bindItem(QaItem item) {
        if (item != null) {
            this.item = item;
            titleText.setText(item.getQuestion());
            setupAnswerText();
            applyColors();
        }
    }

    public final void setupAnswerText() {
        // Clearing these before the new text is set makes the next ellipsis callback measure this
        // item instead of reusing the previous item's numbers.
        LAYOUT_PENDING = true;
        lineHeight = 33;
        IS_EXPANDED = false;
        currentLine = 1;


        answerText.reset();
        answerText.setMyTextViewListener(new HelpItemAutoEllipsisTextView.OnEllipsisListener() {
            @Override
            public void onEllipsisStateChanged(boolean isFullText) {

                // measure only once per bound item: line count and average line height
                if (LAYOUT_PENDING) {
                    LAYOUT_PENDING = false;
                    isCollapsing = isFullText;
                    currentLine = answerText.getLineCounts();
                    int lineCount = answerText.getLineCount();
                    // The top of the line after the last is the bottom of the text, so dividing it
                    // by the count gives the average line height; for example 5 lines ending at
                    // 165 px give 33 px.
                    int topInPx = answerText.getLayout().getLineTop(lineCount);
                    lineHeight = 1.0f * topInPx / lineCount;
                    AppLog.info("temp", "currentline:" + currentLine + " " + "LINE_HEIGHT:" + lineHeight);
                    // Four or more lines start held to three with the arrow reset; shorter answers
                    // hide the arrow and show in full at currentLine times lineHeight, e.g. 2 × 33
                    // = 66 px.
                    if (currentLine >= 4) {
                        arrowImage.reset();
                        expandAnswer(false);
                    } else {
                        if (arrowImage != null) {
                            arrowImage.setVisibility(View.GONE);
                        }
                        collapseAnswer(false);
                    }

                }
            }
        });
        answerText.setSpecialText(item.getAnswer());
        answerText.setOldText(item.getAnswer());
    }

    public final void toggleAnswer() {
        // Only rows with a visible arrow react, which expandAnswer arranges for answers over two
        // lines; IS_EXPANDED picks the direction, and each branch pairs an arrow resume call with
        // the height change.
        if (arrowImage != null && arrowImage.getVisibility() == View.VISIBLE) {
            if (IS_EXPANDED) {
                arrowImage.resumeIfForward();
                collapseAnswer(true);
            } else {
                arrowImage.resumeIfReversed();
                expandAnswer(true);
            }
        }
    }

    public final void expandAnswer(boolean withAnim) {
        if (answerLayout != null && arrowImage != null) {
            // More than two lines are held to three: the target is 3 × lineHeight, e.g. 99 px at
            // 33 px per line; otherwise the arrow is hidden and nothing changes.
            if (currentLine > 2) {
                arrowImage.setVisibility(View.VISIBLE);
                int targetHeight = (int) (lineHeight * 3);
                if (withAnim) {
                    animateHeight(answerLayout, targetHeight);
                } else {
                    ViewGroup.LayoutParams params = answerLayout.getLayoutParams();
                    params.height = (int) (lineHeight * 3);
                    // Without animation the line limit applies at once; the animated path applies
                    // it in onAnimationEnd.
                    answerText.setMaxLines(3);
                }

                // Set right after the animation starts, so onAnimationEnd sees the new state.
                IS_EXPANDED = true;
            } else {
                arrowImage.setVisibility(View.GONE);
            }
        }
    }

    public final void collapseAnswer(boolean withAnim) {
        if (answerLayout != null && arrowImage != null) {
            if (currentLine > 0) {
                // The animated target adds one line, or drops one when the first measurement
                // reported full text: 5 lines at 33 px give 198 px or 132 px. The unanimated path
                // uses exactly currentLine × lineHeight.
                int targetHeight = (int) ((currentLine + (isCollapsing ? -1 : 1)) * lineHeight);
                if (withAnim) {
                    animateHeight(answerLayout, targetHeight);
                } else {
                    ViewGroup.LayoutParams layoutParams = answerLayout.getLayoutParams();
                    layoutParams.height = (int) (currentLine * lineHeight);
                    answerText.setMaxLines(100);
                }
                // Lifting the line limit before the height animation runs lets the text fill the
                // layout as it grows.
                answerText.setMaxLines(100);

                IS_EXPANDED = false;
            } else {
                arrowImage.setVisibility(View.GONE);
            }
        }
    }

    public final void animateHeight(final View view, int height) {
        Animation mAnim = new ViewHeightAnimation(view, height);
        mAnim.setDuration(300);
        mAnim.setInterpolator(new LinearInterpolator());
        mAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the three-line state trims the text, and only once the height has finished
                // shrinking, so lines do not disappear partway through the animation.
                if (IS_EXPANDED) {
                    if (answerText != null) {
                        answerText.setMaxLines(3);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(mAnim);
    }

    public void setListener(FaqListAdapter.FaqItemListener listener) {
        // A null listener is logged and leaves the existing one in place.
        if (listener != null) {
            this.listener = listener;
        } else {
            AppLog.info("HelpItemListener", "listener is null:" + listener + " this:" + this);
        }
    }

    public void setItems(ArrayList<QaItem> items) {
        this.items = items;
    }
}
