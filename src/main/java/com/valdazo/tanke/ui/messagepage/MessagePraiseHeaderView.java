/*
 * A RelativeLayout that inflates a header layout holding a red-point marker and an image button.
 * It keeps a read flag and a head bitmap in fields. The setters store the value and update the
 * matching view, hiding the red point once the header is read. Both constructors inflate the
 * layout before looking up the views.
 */
package com.valdazo.tanke.ui.messagepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;

public class MessagePraiseHeaderView extends RelativeLayout {

    public Context context;

    public View redPoint;
    public ImageButton headButton;

    public boolean isRead;
    public Bitmap headBitmap;

    public MessagePraiseHeaderView(Context context) {
        super(context);
        this.context = context;
        // Inflating with this as root attaches the layout's children directly to this view.
        View.inflate(context, R.layout.message_praise_item_header, this);
        // The view lookups need the inflated children, so they must follow the inflate call.
        initViews();
    }

    public MessagePraiseHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(context, R.layout.message_praise_item_header, this);
        initViews();
        initAttributes(context, attrs);
    }

    /**
     * Takes the XML attributes, but the body reads none of them.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
    }

    public final void initViews() {
        redPoint = findViewById(R.id.redPoint);
        headButton = (ImageButton) findViewById(R.id.headBtn);
    }

    public boolean isRead() {
        return isRead;
    }

    public Bitmap getHeadBitmap() {
        return headBitmap;
    }

    /**
     * Keeps the bitmap for getHeadBitmap and shows it on the button immediately.
     */
    public void setHeadBitmap(Bitmap headBitmap) {
        this.headBitmap = headBitmap;
        headButton.setImageBitmap(headBitmap);
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
        // INVISIBLE rather than GONE keeps the red point's space, so marking the header read does
        // not shift the layout.
        redPoint.setVisibility(isRead ? View.INVISIBLE : View.VISIBLE);
    }
}
