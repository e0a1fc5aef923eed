package com.valdazo.tanke.ui.detailpage.emoticon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.util.CommonUtils;
import app.util.StringUtils;
import app.view2.CenteredImageSpan;
import app.view2.EmoticonRepository;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * TextView that swaps bracketed emoticon tokens such as "[name]" for image spans. setEmoticonText
 * hands the builder to parseEmoticons, which removes old CenteredImageSpans from the start index
 * on, collects every match of EMOTICON_PATTERN, and starts applySpans at the last match.
 * applySpans works backwards one match at a time: bundled resources apply at once, remote images
 * continue the chain from Glide's callback, and setText runs when the index drops below zero.
 * currentText holds the builder being parsed, so callbacks for an older builder stop the chain.
 */
public class EmoticonTextView extends AppCompatTextView {

    /**
     * Matches brackets around one or more ASCII letters, digits or CJK unified ideographs; "[ok]"
     * matches, while "[]" and "[a b]" do not.
     */
    public static final Pattern EMOTICON_PATTERN = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");

    /**
     * Compared by identity in the Glide callbacks to drop results for text that has since been
     * replaced.
     */
    private SpannableStringBuilder currentText;

    public EmoticonTextView(Context context) {
        super(context);
    }

    public EmoticonTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void removeEmoticonSpans(SpannableStringBuilder spannableString, int start, int end) {
        // An empty range has nothing to remove.
        if (start == end) {
            return;
        }
        CenteredImageSpan[] list = spannableString.getSpans(start, end, CenteredImageSpan.class);
        for (int i = 0; i < list.length; i++) {
            spannableString.removeSpan(list[i]);
        }
    }

    public Matcher matcher(CharSequence text) {
        return EMOTICON_PATTERN.matcher(text);
    }

    public final void parseEmoticons(SpannableStringBuilder spannableString, int startIndex) {
        currentText = spannableString;
        String text = spannableString.toString();
        // Text without "[" cannot hold a token, so it is shown at once and no spans are touched.
        boolean isContains = text.contains("[");
        if (!isContains) {
            setText(spannableString);
            return;
        }
        removeEmoticonSpans(spannableString, startIndex, text.length());

        // Matching runs on the tail from startIndex, so offsets are shifted back below; for
        // example, with startIndex 5, a match at 2..6 lands at 7..11 in the builder.
        Matcher matcher = matcher(spannableString.toString().substring(startIndex, text.length()));
        if (matcher == null) {
            return;
        }

        List<EmoticonMatch> list = new ArrayList<>();
        while (matcher.find()) {
            String group = matcher.group();
            EmoticonMatch emoticonMatch = new EmoticonMatch();
            emoticonMatch.text = group;
            emoticonMatch.start = matcher.start() + startIndex;
            emoticonMatch.end = matcher.end() + startIndex;
            list.add(emoticonMatch);
        }
        // With no matches the index is -1, and applySpans just calls setText.
        applySpans(spannableString, list, list.size() - 1);
    }

    /**
     * Puts a backslash before each regex metacharacter, for example "a.b" becomes "a\.b"; the
     * backslash itself is handled first so the added escapes are not doubled, and text rejected by
     * StringUtils.isValidText is returned unchanged.
     */
    public static String escapeRegex(String text) {
        if (StringUtils.isValidText(text)) {
            String[] fbsarr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (int i = 0; i < fbsarr.length; i++) {
                if (text.contains(fbsarr[i])) {
                    text = text.replace(fbsarr[i], "\\" + fbsarr[i]);
                }
            }
            return text;
        } else
            return text;
    }

    // Applies spans from the last match backwards; remote images continue the chain once loaded
    public final void applySpans(final SpannableStringBuilder spannableStringBuilder, final List<EmoticonMatch> list,
                                 final int index) {
        if (index < 0) {
            setText(spannableStringBuilder);
            return;
        }
        EmoticonMatch match = list.get(index);
        EmoticonEntity entity = null;
        List<EmoticonEntity> emoticons = EmoticonRepository.EMOTICONS;
        for (int i = 0; i < emoticons.size(); i++) {
            // Tokens are compared with the bracketed name, so only an exact, case-sensitive
            // "[name]" finds an entity.
            if (! match.text.equals(emoticons.get(i).getNameContent())) {
                continue;
            }
            entity = emoticons.get(i);
            if (entity.getResId() != 0) {
                spannableStringBuilder.setSpan(new CenteredImageSpan(getContext(),
                        entity.getResId()), match.start, match.end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                applySpans(spannableStringBuilder, list, index - 1);
            } else {
                String emoticonUrl = entity.getUrl();
                if (emoticonUrl != null) {
                    Glide.with(getContext()).asBitmap().load(emoticonUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // A newer setEmoticonText call has replaced this builder, so this
                            // result and the rest of its chain are abandoned.
                            if (currentText != spannableStringBuilder) {
                                return;
                            }
                            Drawable drawable = new BitmapDrawable(getContext().getResources(), resource);
                            // Remote emoticons are drawn as a 22 dp square, the same width their
                            // thumbnail URL asks for.
                            drawable.setBounds(0, 0, CommonUtils.dpToPx(22.0F), CommonUtils.dpToPx(22.0F));
                            CenteredImageSpan span = new CenteredImageSpan(drawable);
                            spannableStringBuilder.setSpan(span,
                                    match.start, match.end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                            EmoticonTextView.this.applySpans(spannableStringBuilder, list, index - 1);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (currentText != spannableStringBuilder) {
                                return;
                            }
                            EmoticonTextView.this.applySpans(spannableStringBuilder, list, index - 1);
                        }
                    });
                } else {
                    applySpans(spannableStringBuilder, list, index - 1);
                }
            }
            // Only the first entity with this name is used.
            break;
        }
        // A matching entity has already passed control onward, either synchronously or from the
        // Glide callback.
        if (entity != null) {
            return;
        }
        if (index >= 0) {
            // No entity has this name, so the token stays as text and the previous match is
            // handled.
            applySpans(spannableStringBuilder, list, index - 1);
        }
    }

    public void setEmoticonText(SpannableStringBuilder content) {
        if (content == null) {
            // Clearing currentText also makes any pending Glide callbacks return without setting
            // text.
            currentText = null;
            setText("");
        } else {
            parseEmoticons(content, 0);
        }
    }

    /**
     * Offsets into the whole builder, with end exclusive, as used by setSpan.
     */
    public class EmoticonMatch {
        public String text;
        public int start;
        public int end;
    }
}
