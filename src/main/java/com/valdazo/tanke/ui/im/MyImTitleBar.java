/*
 * Title bar that inflates im_widget_title_bar into itself. Callers can set the left and right
 * images, their click listeners and visibility, the title text, and the background color of the
 * inflated root.
 */
package com.valdazo.tanke.ui.im;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

public class MyImTitleBar extends RelativeLayout {
    protected RelativeLayout leftLayout;
    protected RelativeLayout rightLayout;
    protected ImageView leftImage;
    protected ImageView rightImage;
    protected TextView titleView;
    protected RelativeLayout rootLayout;
    private Context context;

    public MyImTitleBar(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is ignored; this delegates to the two-argument constructor.
        this(context, attrs);
    }

    public MyImTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public MyImTitleBar(Context context) {
        super(context);
        // attrs is passed as null; initViews does not read it.
        initViews(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this bar as root attaches the layout's views to it, so the findViewById
        // calls below find them.
        inflater.inflate(R.layout.im_widget_title_bar, this);
        leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        leftImage = (ImageView) findViewById(R.id.left_image);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        rightImage = (ImageView) findViewById(R.id.right_image);
        titleView = (TextView) findViewById(R.id.title);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setRightLayoutVisibility(int vivisbility) {
        rightLayout.setVisibility(vivisbility);
    }

    public void setTitle(String text) {
        titleView.setText(text);
        ChatCustomHelper helper = new ChatCustomHelper(context);
        // After the plain text is set, ChatCustomHelper.bindText runs on the same text and
        // titleView, with null as its second argument.
        helper.bindText(text, null, titleView);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the inflated root layout instead of this container, so the color covers that
        // child's bounds.
        rootLayout.setBackgroundColor(color);
    }

    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }
}
