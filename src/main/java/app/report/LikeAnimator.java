package app.report;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.ixberel.ixberel.R;

/**
 * The like icon's pop when a like is given (the comment items' detail_commentitem_like scale).
 */
public class LikeAnimator {

    public static void playLikeAnimation(Context context, View icon) {
        icon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.detail_commentitem_like));
    }
}
