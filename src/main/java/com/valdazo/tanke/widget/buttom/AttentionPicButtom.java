/*
 * Image button showing one of three follow-state icons for an author. refresh and setStatus both
 * forward to updateIcon, which picks the image from the status: 1 and 2 use icon ids held by
 * ThemeManager, and any other value uses a fixed drawable. The constructors only keep the context.
 */
package com.valdazo.tanke.widget.buttom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixberel.ixberel.R;

import app.util.ThemeManager;

public class AttentionPicButtom extends AppCompatImageView {
    public Context context;

    public AttentionPicButtom(Context context) {
        super(context);

        initContext(context);
    }

    public AttentionPicButtom(Context context, AttributeSet attrs) {
        super(context, attrs);

        initContext(context);
    }

    public AttentionPicButtom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initContext(context);
    }

    private void setup(){

    }

    private void initContext(Context context) {
        if (context != null) {
            this.context = context;
        }
    }

    /**
     * The ids for statuses 1 and 2 are read from ThemeManager on each call, so a call made after
     * those ids change uses the new ones.
     */
    public final void updateIcon(int status) {
        if (status == 1) {
            setImageResource(ThemeManager.iconPicAuthorFollowingId);
        } else if (status == 2) {
            setImageResource(ThemeManager.iconPicAuthorEoFollowingId);
        } else {
            setImageResource(R.drawable.pic_author_follow);
        }
    }

    public void refresh(int status) {
        updateIcon(status);
    }

    public void setStatus(int status) {
        updateIcon(status);
    }
}
