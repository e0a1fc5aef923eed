/*
 * A row container that inflates item_group_my_virtual_icon and places up to three supplied views
 * into its left, center and right frames, in list order.
 */
package com.valdazo.tanke.ui.mypage.myvirtualicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.List;

public class MyVirtualIconItemGroup extends RelativeLayout {

    public Context context;
    public List<FrameLayout> partLayouts;
    public LayoutInflater inflater;

    public MyVirtualIconItemGroup(Context context, List<View> childView) {
        super(context);
        init(context, childView);
    }

    /**
     * This constructor skips init, so partLayouts and inflater stay null and no layout is
     * inflated.
     */
    public MyVirtualIconItemGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void init(Context context, List<View> childView) {
        this.context = context;
        this.partLayouts = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_group_my_virtual_icon, this);

        // The order of these adds fixes the slots: index 0 is left, 1 is center and 2 is right.
        partLayouts.add((FrameLayout) findViewById(R.id.left_part));
        partLayouts.add((FrameLayout) findViewById(R.id.center_part));
        partLayouts.add((FrameLayout) findViewById(R.id.right_part));

        // Views beyond the third are ignored, and a null or short list leaves the remaining frames
        // empty. For example, two views fill left and center and leave right empty.
        for (int i = 0; i < partLayouts.size(); i++) {
            FrameLayout layout = partLayouts.get(i);
            if (childView != null && i < childView.size()) {
                layout.addView(childView.get(i));
            }
        }
    }


}
