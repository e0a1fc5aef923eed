/*
 * Picks one of two header arrangements inside a ConstraintLayout by measuring text, then places a
 * content view under the image, under the measured text, or against contentView itself when the
 * text overflows. Callers hand in views with setViews, layout params with setParams and the full
 * string with setText, then call arrange. arrange measures primaryView and measuredView and either
 * leaves the content under the image or calls showSecondary and then layoutAfterMeasure. When the
 * measured layout is too wide, layoutAfterMeasure stores lastLine and showOverflowText copies the
 * tail of text into contentView. The passed LayoutParams are changed in place; nothing here
 * reapplies them or requests a new layout.
 */
package app.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.annotations.Nullable;

public final class ImageTextLayout {

    @Nullable
    public TextView primaryView;
    @Nullable
    public TextView secondaryView;
    @Nullable
    public TextView measuredView;
    @Nullable
    public TextView contentView;
    @Nullable
    public ImageView imageView;
    /**
     * View id that showSecondary pins the top of secondParams to.
     */
    public int anchorId;
    /**
     * Pixel limit that measured widths are compared against; the dp2px margins are subtracted from
     * it, so it shares their unit.
     */
    public final int maxWidth;
    /**
     * Width handed to every TextMeasureUtils call, so all measurements use the same available
     * width.
     */
    public final int measureWidth;
    /**
     * Written by layoutAfterMeasure from getFittingLineCount and read by showOverflowText, which
     * starts copying at line lastLine - 1.
     */
    public int lastLine;

    /**
     * Full string that only showOverflowText reads; when null the end index is 0, so nothing is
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

    public ImageTextLayout(int measureWidth, int maxWidth) {
        this.measureWidth = measureWidth;
        this.maxWidth = maxWidth;
    }

    public final void setViews(@Nullable TextView primaryView, @Nullable TextView secondaryView, @Nullable TextView measuredView, @Nullable TextView contentView, @Nullable ImageView imageView, int anchorId) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.measuredView = measuredView;
        this.contentView = contentView;
        this.imageView = imageView;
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
     * Needs setViews and setParams first; params left null are skipped by the checks below.
     * Example: maxWidth 600, primary text width k 200 and dp2px(14) returning 42 leave 358 px of
     * room, so a measured width of 400 takes the secondary path and 300 does not.
     */
    public final void arrange() {
        int l = TextMeasureUtils.getLineCount(primaryView, measureWidth);
        int k = TextMeasureUtils.getTextWidth(primaryView, measureWidth);
        int a = TextMeasureUtils.getTextWidth(measuredView, measureWidth);
        // More than one line, or not enough room beside it: switch to the secondary layout
        if (l > 1) {
            showSecondary();
            layoutAfterMeasure(a);
        } else if (a > maxWidth - k - CommonUtils.dp2px(14)) {
            showSecondary();
            layoutAfterMeasure(a);
        } else {
            // Enough room on one line: only the content moves, 16dp below the image, and the
            // visibility of the primary and secondary views is left as it was.
            if (contentParams != null) {
                contentParams.topToBottom = imageView != null ? imageView.getId() : null;
            }
            if (contentParams != null) {
                contentParams.topMargin = CommonUtils.dp2px(16);
            }
        }
    }

    /**
     * a is the measured text width from arrange. If it fits within maxWidth, the content goes
     * under the image. If it is wider but the measured view's layout is narrower than maxWidth,
     * the text width is checked again to choose between measuredView (10dp) and the image (16dp).
     * Otherwise the overflow path runs.
     */
    public final void layoutAfterMeasure(int a) {
        if (a <= maxWidth) {
            if (contentParams != null) {
                contentParams.topToBottom = imageView != null ? imageView.getId() : null;
            }
            if (contentParams != null) {
                contentParams.topMargin = CommonUtils.dp2px(16);
            }
        } else {
            if ((TextMeasureUtils.getLayoutWidth(measuredView, measureWidth) < maxWidth)) {
                if (TextMeasureUtils.getTextWidth(measuredView, measureWidth) >= maxWidth) {
                    if (contentParams != null) {
                        contentParams.topToBottom = measuredView != null ? measuredView.getId() : null;
                    }
                    if (contentParams != null) {
                        contentParams.topMargin = CommonUtils.dp2px(10);
                    }
                } else {
                    if (contentParams != null) {
                        contentParams.topToBottom = imageView != null ? imageView.getId() : null;
                    }
                    if (contentParams != null) {
                        contentParams.topMargin = CommonUtils.dp2px(16);
                    }
                }
            } else {
                // The count of lines that fit tells showOverflowText where the spilled text
                // begins.
                lastLine = TextMeasureUtils.getFittingLineCount(measuredView, maxWidth, measureWidth);
                showOverflowText();
            }
        }
    }


    /**
     * Resets to the single-line header: primary shown, secondary and content hidden, firstParams
     * aligned to the top of primaryView, secondParams with its top-to-top cleared and a 10dp
     * margin, and the content 16dp under the image.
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
        // -1 is ConstraintLayout's UNSET value; dropping the top-to-bottom link from showSecondary
        // first stops firstParams from holding two vertical anchors.
        if (firstParams != null) {
            firstParams.topToBottom = -1;
        }
        if (firstParams != null) {
            firstParams.topToTop = primaryView != null ? primaryView.getId() : null;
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
            contentParams.topToBottom = imageView != null ? imageView.getId() : null;
        }
        if (contentParams != null) {
            contentParams.topMargin = CommonUtils.dp2px(16);
        }
    }

    /**
     * The copy starts at the offset that TextMeasureUtils.getLineStart gives for line lastLine - 1
     * and runs to the end of text. For example, if that offset is 40 and text has 55 characters,
     * contentView gets the last 15.
     */
    public final void showOverflowText() {
        int endIndex = text != null ? text.length() : 0;
        int startIndex = TextMeasureUtils.getLineStart(measuredView, lastLine - 1, measureWidth);
        // contentView becomes visible unless its maxLines is 0.
        if (contentView == null || contentView.getMaxLines() != 0) {
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        }
        // A negative start, or a start at or past the end of text, skips the substring and leaves
        // contentView's current text.
        if (startIndex >= 0 && startIndex < endIndex) {
            if (contentView != null) {
                contentView.setText(text != null ? text.substring(startIndex, endIndex) : null);
            }
        }
        if (contentParams != null) {
            contentParams.topToBottom = contentView != null ? contentView.getId() : null;
        }
        if (contentParams != null) {
            contentParams.topMargin = CommonUtils.dp2px(10);
        }
    }

    /**
     * Switches to the two-line header: primary hidden, secondary shown, firstParams placed 10dp
     * below secondaryView, and secondParams aligned to the top of anchorId. contentParams is not
     * touched, which is why arrange always calls layoutAfterMeasure right after this.
     */
    public final void showSecondary() {
        if (primaryView != null) {
            primaryView.setVisibility(View.GONE);
        }
        if (secondaryView != null) {
            secondaryView.setVisibility(View.VISIBLE);
        }
        if (firstParams != null) {
            firstParams.topToBottom = secondaryView != null ? secondaryView.getId() : null;
        }
        if (firstParams != null) {
            firstParams.topMargin = CommonUtils.dp2px(10);
        }
        // Clears the top-to-top link to primaryView left by showCompact, so only the new link
        // below secondaryView holds.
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

}
