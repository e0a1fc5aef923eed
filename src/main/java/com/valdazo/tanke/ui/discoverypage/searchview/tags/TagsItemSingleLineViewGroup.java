/*
 * Builds one row of three tag cells by inflating a layout into this LinearLayout, then gathering
 * its three text cells and three image cells, first to third, into two parallel lists that callers
 * fill by index. The text cells get the theme's tag colors once, at construction. The single-view
 * getters look the same views up again on first use and cache them.
 */
package com.valdazo.tanke.ui.discoverypage.searchview.tags;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ThemeManager;

import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.List;

public class TagsItemSingleLineViewGroup extends LinearLayout {

    private View itemView;
    private LayoutInflater inflater;
    private Context context;

    private TextView firstTextView;
    private TextView secondTextView;
    private TextView thirdTextView;

    private ImageView firstImageView;
    private ImageView secondImageView;
    private ImageView thirdImageView;

    /**
     * Parallel lists: position k in each holds the text and image of the k-th cell, so an index
     * into one also addresses the matching cell in the other.
     */
    private List<TextView> textViews;
    private List<ImageView> imageViews;

    public TagsItemSingleLineViewGroup(Context context) {
        super(context);
        init(context);
    }

    public TagsItemSingleLineViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children directly to this group, which is
        // why the findViewById calls on this below can find them.
        itemView = inflater.inflate(R.layout.item_tags_page, this);


        textViews = new ArrayList<>();
        imageViews = new ArrayList<>();
        // The order of these adds defines each cell's index (0 first, 2 third). TagsItemViewGroup
        // maps tags to cells by that index, so reordering the adds would shift which tag each cell
        // shows.
        textViews.add((TextView)findViewById(R.id.tv_item_tags_page_first));
        textViews.add((TextView)findViewById(R.id.tv_item_tags_page_second));
        textViews.add((TextView)findViewById(R.id.tv_item_tags_page_third));

        imageViews.add((ImageView)findViewById(R.id.iv_item_tags_page_first));
        imageViews.add((ImageView)findViewById(R.id.iv_item_tags_page_second));
        imageViews.add((ImageView)findViewById(R.id.iv_item_tags_page_third));

        // Runs only after the lists are filled, because it styles whatever the text list holds at
        // that moment.
        refreshTagStyles();
    }



    /**
     * Looks the view up once and caches it. It returns the same view as element 0 of
     * getTextViewList.
     */
    public TextView getTv_item_tags_page_first(){
        if (firstTextView == null){
            firstTextView = (TextView)findViewById(R.id.tv_item_tags_page_first);
        }
        return firstTextView;
    }

    public TextView getTv_item_tags_page_second(){
        if (secondTextView == null){
            secondTextView = (TextView)findViewById(R.id.tv_item_tags_page_second);
        }
        return secondTextView;
    }

    public TextView getTv_item_tags_page_third(){
        if (thirdTextView == null){
            thirdTextView = (TextView)findViewById(R.id.tv_item_tags_page_third);
        }
        return thirdTextView;
    }

    public ImageView getIv_item_tags_page_first(){
        if (firstImageView == null){
            firstImageView = (ImageView)findViewById(R.id.iv_item_tags_page_first);
        }
        return firstImageView;
    }

    public ImageView getIv_item_tags_page_second(){
        if (secondImageView == null){
            secondImageView = (ImageView)findViewById(R.id.iv_item_tags_page_second);
        }
        return secondImageView;
    }

    public ImageView getIv_item_tags_page_third(){
        if (thirdImageView == null){
            thirdImageView = (ImageView)findViewById(R.id.iv_item_tags_page_third);
        }
        return thirdImageView;
    }

    /**
     * Sets primary text color and the theme's tag background on each collected text cell. The
     * image cells are not touched here.
     */
    private void refreshTagStyles(){
        if (textViews != null){
            for (int i=0;i<textViews.size();i++){
                TextView textView = textViews.get(i);
                textView.setTextColor(ThemeManager.primaryTextColor);
                textView.setBackgroundDrawable(ThemeManager.tagBackground());
            }
        }

    }

    /**
     * init always fills this list with the three cells first, so the null branch only turns a
     * missing list into an empty one instead of returning null.
     */
    public List<TextView> getTextViewList(){
        if (textViews == null){
            textViews = new ArrayList<>();
        }
        return textViews;
    }

    public List<ImageView> getImageViewList(){
        if (imageViews == null){
            imageViews = new ArrayList<>();
        }
        return imageViews;
    }

}
