package com.valdazo.tanke.ui.messagepage;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public class ColorBoldSpan extends ForegroundColorSpan {

    public ColorBoldSpan(int color) {
        super(color);
    }


    /**
     * Draws the text in fake bold and in the span's colour.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        super.updateDrawState(ds);
    }
}
