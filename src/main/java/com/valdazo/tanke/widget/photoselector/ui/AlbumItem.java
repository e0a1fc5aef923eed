/*
 * One row of an album list, inflated from layout_album, showing an album's cover, name, photo
 * count and a marker for the selected album. update copies all four from an AlbumInfo in one call,
 * and each setter can also be used on its own.
 */
package com.valdazo.tanke.widget.photoselector.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;

import photo.AlbumInfo;

public class AlbumItem extends LinearLayout {
    public Context context;

    // views
    public ImageView albumImage;
    public ImageView indexImage;
    public TextView nameText;
    public TextView countText;


    public AlbumItem(Context context) {
        this(context, null);
    }

    public AlbumItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation with attachToRoot true has to come first, because the findViewById calls below
        // look up views inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_album, this, true);
        this.context = context;
        // 初始化视图
        albumImage = (ImageView) findViewById(R.id.iv_album_la);
        indexImage = (ImageView) findViewById(R.id.iv_index_la);
        nameText = (TextView) findViewById(R.id.tv_name_la);
        countText = (TextView) findViewById(R.id.tv_count_la);
    }

    /**
     * defStyle is ignored; this delegates to the two-argument constructor.
     */
    public AlbumItem(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public void setIndexVisible(boolean show) {
        if (show) {
            indexImage.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden marker takes no space in the row.
            indexImage.setVisibility(View.GONE);
        }
    }

    public void setAlbumImage(String path) {
        Glide.with(context).load("file://" + path).into(albumImage);
    }


    public void setCount(int num) {
        // The count is set as the hint, not the text, so it shows only while the TextView's text
        // is empty; 12 becomes 12张.
        countText.setHint(num + "张");
    }

    public void setName(CharSequence name) {
        nameText.setText(name);
    }

    public void update(AlbumInfo album) {
        setAlbumImage(album.getCoverPath());
        setName(album.getName());
        setCount(album.getCount());
        setIndexVisible(album.isSelected());
    }


}
