/*
 * Card that shows a quoted paragraph with a footer naming the author and the article, and opens
 * the article detail screen when tapped. bindModel fills both parts, sets the tap handler on the
 * whole card and then reapplies the theme colors.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.topic.ItemCardFooter;

import app.util.ContentTextHelper;

public class ForwardParagraphCard extends LinearLayout {

    @BindView(R.id.tv_forward_paragraph_content)
    TextView tvContent;
    @BindView(R.id.forward_paragraph_footer)
    ItemCardFooter footer;
    public Context context;

    public ForwardParagraphCard(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ForwardParagraphCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ForwardParagraphCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflating with this as root attaches the children directly to this LinearLayout, which
        // is then set vertical so they stack.
        View root = LayoutInflater.from(context).inflate(R.layout.item_forward_paragraph_card, this);
        ButterKnife.bind(this, root);

        setOrientation(LinearLayout.VERTICAL);
    }

    public final void applyTheme() {
        tvContent.setTextColor(ContentTextHelper.getPlaceholderColor());
        footer.applyTheme();
    }

    public ForwardParagraphCard bindModel(AttentionModel model) {
        // A null model leaves the earlier text, footer and click handler in place.
        if (model == null) {
            return this;
        }
        // The paragraph follows a fixed label prefix; a null paragraph would show as the word null
        // after the prefix, by Java string concatenation.
        tvContent.setText("原文：" + model.getParagraph());
        footer.setTitle(model.getAuthorName())
                .setSubtitle(model.getArticleTitle())
                .setHideIcon(true).render();

        // Unlike the article card, no articleType extra is sent; the listener captures this model,
        // and binding again replaces it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("articleId", model.getArticleId());
                intent.putExtra("fromPage", "故事圈动态");
                intent.putExtra("appSceneType", 215);
                context.startActivity(intent);
            }
        });
        // Runs after each bind so the content and footer colors match the current theme.
        applyTheme();
        return this;
    }


}
