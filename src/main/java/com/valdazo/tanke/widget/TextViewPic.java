/*
 * Wraps a single TextView from an inflated layout and fills it with text that may end in one or
 * two inline icons. setTextWithIcons appends placeholder characters to the text, covers them with
 * ImageSpans built from the VIP and voice drawables, and passes the result to
 * SpanUtils.setTextOrMoju along with a width limit. The other methods set the colour by selection
 * state or clear the text.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.SpanUtils;

public class TextViewPic extends RelativeLayout {
    public TextView textView;

    public Context context;

    public TextViewPic(Context context) {
        this(context, null);
    }

    public TextViewPic(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.text_pic_layout, this);

        textView = (TextView) view.findViewById(R.id.text_pic_view);
    }

    /**
     * 根据状态设置颜色
     */
    public void setTextColorByState(boolean isSelected, int colorSelected, int colorNormal) {
        if (null != textView) {
            textView.setTextColor((!isSelected) ? colorNormal : colorSelected);
        }
    }

    /**
     * 设置有图片的text
     */
    public void setTextWithIcons(String strTextTemp, int iVipTag, int iVoiceTag, int fontheight, int l, int t,
                                 int r, int b, int scalemaxwidth) {
        if (CommonUtils.isEmpty(strTextTemp) || null == textView) {
            return;
        }
        // 按行高与字体高度之差下移图片
        int currFontHeight = textView.getLineHeight();
        // Icons are shifted down by the line height minus the given font height, plus 3 pixels.
        // Example: line height 40 and fontheight 30 give 13. A result of 0 or less, or above 30,
        // falls back to 10.
        int diffHeight = currFontHeight - fontheight + 3;
        if (diffHeight <= 0 || diffHeight > 30) {
            diffHeight = 10;// 默认是10像素
        }
        if (1 == iVipTag) {
            Drawable dImg = CommonUtils.getDrawable(R.drawable.icon_article_vip);
            // l, t, r and b are pixel bounds supplied by the caller; they are moved down by
            // diffHeight so the icon sits lower against the baseline.
            dImg.setBounds(l, t + diffHeight, r, b + diffHeight);
            ImageSpan mImageSpan = new ImageSpan(dImg, ImageSpan.ALIGN_BASELINE);

            if (1 == iVoiceTag) {
                // Any exception while building the two-icon text is caught and ignored, and the
                // view keeps its previous text.
                try {
                    Drawable dImgVoice = CommonUtils.getDrawable(R.drawable.icon_tuijian_yousheng);

                    dImgVoice.setBounds(l, t + diffHeight, r, b + diffHeight);
                    ImageSpan mImageSpanVoice = new ImageSpan(dImgVoice, ImageSpan.ALIGN_BASELINE);

                    // Two placeholder characters are appended. The VIP span covers the one at
                    // index length and the voice span the one at length + 1, so the icons replace
                    // them in that order.
                    SpannableString ss = new SpannableString(strTextTemp + "ac");
                    ss.setSpan(mImageSpan, strTextTemp.length(), strTextTemp.length() + 1, Spannable
                            .SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(mImageSpanVoice, strTextTemp.length() + 1, strTextTemp.length() + 2, Spannable
                            .SPAN_INCLUSIVE_EXCLUSIVE);
                    SpanUtils.setTextOrMoju(textView, scalemaxwidth, ss);

                } catch (Exception e) {
                }
            } else {
                // VIP flag alone: one placeholder character is appended and replaced by the VIP
                // icon.
                SpannableString ss = new SpannableString(strTextTemp + "e");
                ss.setSpan(mImageSpan, strTextTemp.length(), strTextTemp.length() + 1, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                SpanUtils.setTextOrMoju(textView, scalemaxwidth, ss);
            }
        } else if (1 == iVoiceTag) {
            // Voice flag alone: the same one-placeholder scheme, using the voice icon.
            Drawable dImg = CommonUtils.getDrawable(R.drawable.icon_tuijian_yousheng);
            dImg.setBounds(l, t + diffHeight, r, b + diffHeight);
            ImageSpan mImageSpan = new ImageSpan(dImg, ImageSpan.ALIGN_BASELINE);

            SpannableString ss = new SpannableString(strTextTemp + "f");
            ss.setSpan(mImageSpan, strTextTemp.length(), strTextTemp.length() + 1, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            SpanUtils.setTextOrMoju(textView, scalemaxwidth, ss);
        } else {
            // Neither flag equals 1, so the text is set with no icon.
            SpannableString ss = new SpannableString(strTextTemp);
            SpanUtils.setTextOrMoju(textView, scalemaxwidth, ss);
        }

    }

    public TextView getMyTextView() {
        return textView;
    }

    public void setTextNoPic(int i_word_lenth) {
        if (null != textView) {
            // A length of zero sets the result of SpanUtils.createMojuText for an empty string;
            // any other value sets plain empty text.
            if (0 == i_word_lenth) {
                textView.setText(SpanUtils.createMojuText(""));
            } else {
                textView.setText("");
            }
        }
    }
}
