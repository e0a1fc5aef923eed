/*
 * Row view that inflates item_tags_page into itself and exposes three text slots and three image
 * slots. initViews gathers them into two lists in first, second, third order, and both
 * constructors call it. applyTheme then gives every text view the theme text colour and a tag
 * selector background. The per-slot getters look the same views up by id on first use and cache
 * them in separate fields.
 */
package com.valdazo.tanke.ui.discoverypage.search.searchview.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ThemeManager;

public class TagsItemSingleLineViewGroup extends LinearLayout {
    public Context context;
    public LayoutInflater inflater;
    public List<ImageView> imageViews;
    public View itemView;
    public List<TextView> textViews;
    public ImageView iv_item_tags_page_first;
    public ImageView iv_item_tags_page_second;
    public ImageView iv_item_tags_page_third;
    public TextView tv_item_tags_page_first;
    public TextView tv_item_tags_page_second;
    public TextView tv_item_tags_page_third;

    public TagsItemSingleLineViewGroup(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * The list is empty only if it was replaced after initViews. createTagSelector is called once
     * per view rather than once for the whole row.
     */
    public final void applyTheme() {
        List<TextView> list = this.textViews;
        if (list != null) {
            for (int i = 0; i < this.textViews.size(); i++) {
                TextView textView = this.textViews.get(i);
                textView.setTextColor(ThemeManager.textBlack);
                textView.setBackgroundDrawable(ThemeManager.createTagSelector());
            }
        }
    }

    /**
     * Inflating with this as the root attaches the layout as children, which lets findViewById on
     * this row find the slots. List index 0, 1 and 2 map to the first, second and third slot.
     * applyTheme runs last because it iterates the text list.
     */
    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        this.itemView = from.inflate(R.layout.item_tags_page, this);
        this.textViews = new ArrayList();
        this.imageViews = new ArrayList();
        this.textViews.add((TextView) findViewById(R.id.tv_item_tags_page_first));
        this.textViews.add((TextView) findViewById(R.id.tv_item_tags_page_second));
        this.textViews.add((TextView) findViewById(R.id.tv_item_tags_page_third));
        this.imageViews.add((ImageView) findViewById(R.id.iv_item_tags_page_first));
        this.imageViews.add((ImageView) findViewById(R.id.iv_item_tags_page_second));
        this.imageViews.add((ImageView) findViewById(R.id.iv_item_tags_page_third));
        applyTheme();
    }

    /**
     * Never returns null; if the field is null it stores and returns a new empty list.
     */
    public List<ImageView> getImageViewList() {
        if (this.imageViews == null) {
            this.imageViews = new ArrayList();
        }
        return this.imageViews;
    }

    /**
     * The cached field is separate from imageViews, but it resolves to the same view as index 0 of
     * that list; the other slot getters behave the same way.
     */
    public ImageView getIv_item_tags_page_first() {
        if (this.iv_item_tags_page_first == null) {
            this.iv_item_tags_page_first = (ImageView) findViewById(R.id.iv_item_tags_page_first);
        }
        return this.iv_item_tags_page_first;
    }

    public ImageView getIv_item_tags_page_second() {
        if (this.iv_item_tags_page_second == null) {
            this.iv_item_tags_page_second = (ImageView) findViewById(R.id.iv_item_tags_page_second);
        }
        return this.iv_item_tags_page_second;
    }

    public ImageView getIv_item_tags_page_third() {
        if (this.iv_item_tags_page_third == null) {
            this.iv_item_tags_page_third = (ImageView) findViewById(R.id.iv_item_tags_page_third);
        }
        return this.iv_item_tags_page_third;
    }

    /**
     * Never returns null, mirroring getImageViewList.
     */
    public List<TextView> getTextViewList() {
        if (this.textViews == null) {
            this.textViews = new ArrayList();
        }
        return this.textViews;
    }

    public TextView getTv_item_tags_page_first() {
        if (this.tv_item_tags_page_first == null) {
            this.tv_item_tags_page_first = (TextView) findViewById(R.id.tv_item_tags_page_first);
        }
        return this.tv_item_tags_page_first;
    }

    public TextView getTv_item_tags_page_second() {
        if (this.tv_item_tags_page_second == null) {
            this.tv_item_tags_page_second = (TextView) findViewById(R.id.tv_item_tags_page_second);
        }
        return this.tv_item_tags_page_second;
    }

    public TextView getTv_item_tags_page_third() {
        if (this.tv_item_tags_page_third == null) {
            this.tv_item_tags_page_third = (TextView) findViewById(R.id.tv_item_tags_page_third);
        }
        return this.tv_item_tags_page_third;
    }

    /**
     * Constructor used when the row is declared in XML; it sets up the same slots as the code-only
     * constructor.
     */
    public TagsItemSingleLineViewGroup(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }
}
