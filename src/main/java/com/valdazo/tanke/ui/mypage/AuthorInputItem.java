/*
 * A RelativeLayout subclass with no behaviour of its own, offering the code and XML-inflation
 * constructors that pass straight to the parent.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AuthorInputItem extends RelativeLayout {

    public AuthorInputItem(Context context) {
        super(context);
    }

    public AuthorInputItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
