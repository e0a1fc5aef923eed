/*
 * Measures header text and switches a ConstraintLayout between a one-line and a two-line header,
 * using a rounded frame as the default anchor for the content below. Callers supply views, layout
 * params and the full string through setViews, setParams and setText, then call arrange. arrange
 * either calls showPrimary and puts the content under roundView, or calls showSecondary followed
 * by layoutAfterMeasure. layoutAfterMeasure may store lastLine and hand off to showOverflowText,
 * which moves the overflowing tail of text into contentView. Every missing view id is replaced by
 * -1, ConstraintLayout's UNSET value, so a null view clears that constraint instead of pointing at
 * an id.
 */
package app.util;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import org.jetbrains.annotations.Nullable;

public final class RoundTextLayout {

    @Nullable
    public TextView primaryView;
    @Nullable
    public TextView secondaryView;
    @Nullable
    public TextView measuredView;
    @Nullable
    public TextView contentView;
    @Nullable
    public RoundFrameLayout roundView;
    /**
     * Id used by showSecondary as the top-to-top target of secondParams.
     */
    public int anchorId;
    /**
     * Pixel limit for measured widths, compared directly against dp2px results.
     */
    public final int maxWidth;
    /**
     * Width passed to each TextMeasureUtils call so that line counts and widths agree with one
     * another.
     */
    public final int measureWidth;
    /**
     * Filled by layoutAfterMeasure with the number of lines that fit; showOverflowText copies from
     * line lastLine - 1 onward.
     */
    public int lastLine;

    /**
     * Full string read only by showOverflowText; when null the end index is 0 and no text is
     * copied.
     */
    @Nullable
    public String text;

    @Nullable
    public ConstraintLayout.LayoutParams firstParams;
    @Nullable
    public ConstraintLayout.LayoutParams secondParams;
    @Nullable
    public ConstraintLayout.LayoutParams contentParams;

    public RoundTextLayout(int measureWidth, int maxWidth) {
        this.measureWidth = measureWidth;
        this.maxWidth = maxWidth;
    }

    public final void setViews(@Nullable TextView primaryView, @Nullable TextView secondaryView, @Nullable TextView measuredView, @Nullable TextView contentView, @Nullable RoundFrameLayout roundView, int anchorId) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.measuredView = measuredView;
        this.contentView = contentView;
        this.roundView = roundView;
        this.anchorId = anchorId;
    }

    public final void setParams(@Nullable ConstraintLayout.LayoutParams firstParams, @Nullable ConstraintLayout.LayoutParams secondParams, @Nullable ConstraintLayout.LayoutParams contentParams) {
        this.firstParams = firstParams;
        this.secondParams = secondParams;
        this.contentParams = contentParams;
    }

    public final void setText(@Nullable String text) {
        this.text = text;
    }

    /**
     * setViews and setParams must come first; null params are skipped. The room check subtracts
     * 10dp here, against 14dp in ImageTextLayout. Example: maxWidth 600, k 200 and dp2px(10)
     * returning 30 give 370 px, so a measured width of 380 goes to the secondary path and 360
     * stays on the primary one.
     */
    public final void arrange() {
        int l = TextMeasureUtils.getLineCount(primaryView, measureWidth);
        int k = TextMeasureUtils.getTextWidth(primaryView, measureWidth);
        int a = TextMeasureUtils.getTextWidth(measuredView, measureWidth);
        // More than one line, or not enough room beside it: switch to the secondary layout
        if (l > 1) {
            showSecondary();
            layoutAfterMeasure(a);
        } else if (a > maxWidth - k - CommonUtils.dp2px(10)) {
            showSecondary();
            layoutAfterMeasure(a);
        } else {
            // Unlike the fitting branch of ImageTextLayout, this branch also resets the header
            // views, so calling arrange again after a two-line result can return to one line.
            showPrimary();
            if (contentParams != null) {
                // With no roundView, -1 leaves the content without a top-to-bottom anchor.
                contentParams.topToBottom = roundView != null ? roundView.getId() : -1;
            }
            if (contentParams != null) {
                contentParams.topMargin = CommonUtils.dp2px(16);
            }
        }
    }

    /**
     * Same three-way choice as ImageTextLayout, with roundView in place of the image. If a fits
     * within maxWidth, the content sits 16dp under roundView. If a is wider but the measured
     * layout is narrower than maxWidth, the text width picks measuredView (10dp) or roundView
     * (16dp). Otherwise lastLine is computed and the overflow text is shown.
     */
    public final void layoutAfterMeasure(int a) {
        if (a <= maxWidth) {
            if (contentParams != null) {
                contentParams.topToBottom = roundView != null ? roundView.getId() : -1;
            }
            if (contentParams != null) {
                contentParams.topMargin = CommonUtils.dp2px(16);
            }
        } else {
            if ((TextMeasureUtils.getLayoutWidth(measuredView, measureWidth) < maxWidth)) {
                if (TextMeasureUtils.getTextWidth(measuredView, measureWidth) >= maxWidth) {
                    if (contentParams != null) {
                        contentParams.topToBottom = measuredView != null ? measuredView.getId() : -1;
                    }
                    if (contentParams != null) {
                        contentParams.topMargin = CommonUtils.dp2px(10);
                    }
                } else {
                    if (contentParams != null) {
                        contentParams.topToBottom = roundView != null ? roundView.getId() : -1;
                    }
                    if (contentParams != null) {
                        contentParams.topMargin = CommonUtils.dp2px(16);
                    }
                }
            } else {
                // Must be set before showOverflowText, which reads lastLine to find its start
                // offset.
                lastLine = TextMeasureUtils.getFittingLineCount(measuredView, maxWidth, measureWidth);
                showOverflowText();
            }
        }
    }

    /**
     * Shows primary and hides secondary; contentView visibility is left alone. firstParams gets
     * its top-to-bottom cleared and is aligned to the top of primaryView. secondParams drops its
     * top-to-top link and sits 10dp below primaryView.
     */
    public final void showPrimary() {
        if (primaryView != null) {
            primaryView.setVisibility(View.VISIBLE);
        }
        if (secondaryView != null) {
            secondaryView.setVisibility(View.GONE);
        }
        if (firstParams != null) {
            firstParams.topMargin = 0;
        }
        // UNSET is written before topToTop is set, so firstParams ends up with only one vertical
        // anchor after showSecondary had put it below secondaryView.
        if (firstParams != null) {
            firstParams.topToBottom = -1;
        }
        if (secondParams != null) {
            secondParams.topToTop = -1;
        }
        if (firstParams != null) {
            firstParams.topToTop = primaryView != null ? primaryView.getId() : -1;
        }
        if (secondParams != null) {
            secondParams.topToBottom = primaryView != null ? primaryView.getId() : -1;
        }
        if (secondParams != null) {
            secondParams.topMargin = CommonUtils.dp2px(10);
        }
    }

    /**
     * Hides primary and shows secondary, puts firstParams 10dp below secondaryView, and aligns
     * secondParams to the top of anchorId with no margin. contentParams is handled afterwards by
     * layoutAfterMeasure.
     */
    public final void showSecondary() {
        if (primaryView != null) {
            primaryView.setVisibility(View.GONE);
        }
        if (secondaryView != null) {
            secondaryView.setVisibility(View.VISIBLE);
        }
        if (firstParams != null) {
            firstParams.topToBottom = secondaryView != null ? secondaryView.getId() : -1;
        }
        if (firstParams != null) {
            firstParams.topMargin = CommonUtils.dp2px(10);
        }
        // Removes the top-to-top link to primaryView set by showPrimary or showCompact, so it
        // cannot conflict with the link below secondaryView.
        if (firstParams != null) {
            firstParams.topToTop = -1;
        }
        if (secondParams != null) {
            secondParams.topToTop = anchorId;
        }
        if (secondParams != null) {
            secondParams.topMargin = 0;
        }
    }

    /**
     * Like showPrimary but also hides contentView and puts the content 16dp under roundView. It
     * does not set secondParams.topToBottom, so any earlier value of that field remains.
     */
    public final void showCompact() {
        if (primaryView != null) {
            primaryView.setVisibility(View.VISIBLE);
        }
        if (secondaryView != null) {
            secondaryView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (firstParams != null) {
            firstParams.topToBottom = -1;
        }
        if (firstParams != null) {
            firstParams.topToTop = primaryView != null ? primaryView.getId() : -1;
        }
        if (firstParams != null) {
            firstParams.topMargin = 0;
        }
        if (secondParams != null) {
            secondParams.topToTop = -1;
        }
        if (secondParams != null) {
            secondParams.topMargin = CommonUtils.dp2px(10);
        }
        if (contentParams != null) {
            contentParams.topToBottom = roundView != null ? roundView.getId() : -1;
        }
        if (contentParams != null) {
            contentParams.topMargin = CommonUtils.dp2px(16);
        }
    }

    /**
     * Copies text from the offset of line lastLine - 1 (from getLineStart) through the end. For
     * example, an offset of 40 in a 55-character string puts the last 15 characters into
     * contentView.
     */
    public final void showOverflowText() {
        int endIndex = text != null ? text.length() : 0;
        int startIndex = TextMeasureUtils.getLineStart( measuredView, lastLine - 1, measureWidth);
        // contentView is shown unless its maxLines is 0.
        if (contentView == null || contentView.getMaxLines() != 0) {
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        }
        // An out-of-range start skips the substring and leaves contentView's previous text in
        // place.
        if (startIndex >= 0 && startIndex < endIndex) {
            if (contentView != null) {
                contentView.setText(text != null ? text.substring(startIndex, endIndex) : null);
            }
        }
        if (contentParams != null) {
            contentParams.topToBottom = contentView != null ? contentView.getId() : -1;
        }
        if (contentParams != null) {
            contentParams.topMargin = CommonUtils.dp2px(10);
        }
    }

}
