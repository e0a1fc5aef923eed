/*
 * EditText whose constructors all lead to the three-argument one, which defaults to the platform
 * editTextStyle attribute and then calls init, a method with an empty body.
 */
package com.valdazo.tanke.ui.detailpage.emoticon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmoticonEditText extends AppCompatEditText {

    public EmoticonEditText(Context context) {
        this(context, null);
    }

    public EmoticonEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EmoticonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }
}
