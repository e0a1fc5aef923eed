/*
 * Plays a full-screen celebration after a gift is sent, then closes and hands a result back to the
 * caller. onCreate reads the intent extras, binds the views and asks Glide for the gift bitmap;
 * all layout and animation work waits in the load callback. There, checkAnimationParams sizes the
 * views and sets centerX/centerY, which initStartAnimation then reads to place twelve star views.
 * One AnimatorSet runs the light beam, halo, colour bar, gift, base, background and star
 * animations together. When it ends, or when the image fails to load, the activity finishes with
 * result code 10076 and the returnComment string under "CommentInfo".
 */
package com.valdazo.tanke.ui.detailpage.sendgifts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.List;

import app.imageload.RoundedCornerTransform;
import app.model2.BenefitCounts;
import app.util.CommonUtils;
import app.util.SpanUtils;
import app.util.ThemeManager;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.RequestBuilder;

/**
 * Whichever way the gift image load ends, success or failure, the activity finishes with result
 * code 10076 and a "CommentInfo" extra.
 */
public class SendGiftSuccessAnimActivity extends Activity {

    /**
     * Outer container sized in checkAnimationParams; its own scale and alpha animate last, to zoom
     * everything away at the end.
     */
    public RelativeLayout successView;
    public RelativeLayout starLayout;
    public ImageView itemImage;
    public ImageView lightBeamImage;
    public ImageView colourBarImage;
    public ImageView haloImage;
    public ImageView giftImage;
    /**
     * First wave of stars, placed in initStartAnimation and animated with no set-level delay.
     */
    public ImageView starOne;
    public ImageView starTwo;
    public ImageView starThree;
    public ImageView starFour;
    public ImageView starFive;
    public ImageView starSix;
    /**
     * Second wave, with the same offsets and timings as the first but with whole-set delays of
     * 1110 to 1310 ms.
     */
    public ImageView delayedStarOne;
    public ImageView delayedStarTwo;
    public ImageView delayedStarThree;
    public ImageView delayedStarFour;
    public ImageView delayedStarFive;
    public ImageView delayedStarSix;
    public View backView;
    public RelativeLayout presentTicketRoot;
    public ImageView presentTicketImage;
    public TextView gainTicketText;
    public TextView presentTicketTipsText;

    /**
     * Opaque string from the launching intent, returned unchanged under "CommentInfo" in both exit
     * paths.
     */
    public String returnComment;
    /**
     * Defaults stay in place when the intent lacks the extra; when true, the ticket panel is shown
     * and closing waits 1500 ms.
     */
    public boolean showTicketAnim = false;
    public int presentTicketCount = 0;

    /**
     * Both are written only by checkAnimationParams, so they read as 0 until it has run.
     */
    public double centerX;
    public double centerY;
    /**
     * May stay null if the intent has no "imageUrl" extra; it is passed to Glide as is.
     */
    public String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_gift_success_anim);
        // Must run before initSendGiftSuccessAnimation, which reads imageUrl, and the animation's
        // end listener reads the other fields set here.
        readIntentExtras();

        bindViews();

        // Only starts the image load; the animations themselves begin later, from the Glide
        // callback.
        initSendGiftSuccessAnimation();
    }

    /**
     * Each hasExtra check leaves the field's declared default in place when that key is absent.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("returnComment")) {
            returnComment = intent.getStringExtra("returnComment");
        }
        if (intent.hasExtra("imageUrl")) {
            imageUrl = intent.getStringExtra("imageUrl");
        }
        if (intent.hasExtra("showTicketAnim")) {
            showTicketAnim = intent.getBooleanExtra("showTicketAnim", false);
        }
        if (intent.hasExtra("presentTicketCount")) {
            presentTicketCount = intent.getIntExtra("presentTicketCount", 0);
        }
    }

    /**
     * Must run before anything touches the view fields, since they stay null until this assigns
     * them.
     */
    public final void bindViews() {
        successView = findViewById(R.id.v_send_gifts_success);
        starLayout = findViewById(R.id.rl_detail_send_gift_star);
        itemImage = findViewById(R.id.iv_view_send_gift_success_item);
        lightBeamImage = findViewById(R.id.iv_view_send_gift_success_light_beam);
        colourBarImage = findViewById(R.id.iv_view_send_gift_success_colour_bar);
        haloImage = findViewById(R.id.iv_view_send_gift_success_halo);
        giftImage = findViewById(R.id.iv_view_send_gift_success_image);
        starOne = findViewById(R.id.iv_detail_star_one);
        starTwo = findViewById(R.id.iv_detail_star_two);
        starThree = findViewById(R.id.iv_detail_star_three);
        starFour = findViewById(R.id.iv_detail_star_four);
        starFive = findViewById(R.id.iv_detail_star_five);
        starSix = findViewById(R.id.iv_detail_star_six);
        delayedStarOne = findViewById(R.id.iv_detail_star_one1);
        delayedStarTwo = findViewById(R.id.iv_detail_star_two1);
        delayedStarThree = findViewById(R.id.iv_detail_star_three1);
        delayedStarFour = findViewById(R.id.iv_detail_star_four1);
        delayedStarFive = findViewById(R.id.iv_detail_star_five1);
        delayedStarSix = findViewById(R.id.iv_detail_star_six1);
        backView = findViewById(R.id.v_send_gifts_back);
        presentTicketRoot = findViewById(R.id.rl_present_ticket_root);
        presentTicketImage = findViewById(R.id.iv_present_ticket_img);
        gainTicketText = findViewById(R.id.tv_gain_ticket);
        presentTicketTipsText = findViewById(R.id.tv_present_ticket_tips);
    }

    /**
     * Every size is a fraction of the screen width, so the scene keeps its proportions across
     * devices.
     */
    public void checkAnimationParams() {
        int screenWidth = CommonUtils.getScreenWidth(this);

        // 加载彩条
        colourBarImage.setBackgroundResource(R.drawable.img_reward_colourbar);
        lightBeamImage.setBackgroundResource(R.drawable.img_reward_light);
        itemImage.setBackgroundResource(R.drawable.img_reward_scroll);
        haloImage.setBackgroundResource(R.drawable.img_reward_halo);

        // 设置 礼物图片 大小 以及位置
        RelativeLayout.LayoutParams giftImageLp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.28), (int) (screenWidth * 0.28));
        giftImageLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        giftImage.setLayoutParams(giftImageLp);

        // 设置 彩条 大小 以及位置
        RelativeLayout.LayoutParams colourLp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.68), (int) (screenWidth * 0.68 / 336.00 * 226));
        colourLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        colourBarImage.setLayoutParams(colourLp);

        // 设置 光晕 大小 以及位置
        RelativeLayout.LayoutParams haloLp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.48), (int) (screenWidth * 0.48));
        haloLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        haloImage.setLayoutParams(haloLp);

        //  设置 光条 大小 以及位置
        RelativeLayout.LayoutParams lightBeamLp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.75), (int) (screenWidth * 0.75));
        lightBeamLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lightBeamImage.setLayoutParams(lightBeamLp);
        // Starts the vertical centre estimate at half the beam's side; for 1080 px that is 405.0.
        centerY = screenWidth * 0.75 / 2.0;

        // 设置 底座 大小 以及位置
        RelativeLayout.LayoutParams itemImageLp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.46), (int) (screenWidth * 0.46) * 61 / 246);
        itemImageLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Rests the base on the light beam's bottom edge instead of centring it in the parent.
        itemImageLp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_view_send_gift_success_light_beam);
        itemImage.setLayoutParams(itemImageLp);

        RelativeLayout.LayoutParams successViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // For 1080 px, (int)(280.8) gives a 280 px margin.
        successViewLp.topMargin = (int) (0.26 * screenWidth);
        successView.setLayoutParams(successViewLp);

        // Adds the same margin the container was pushed down by, so for 1080 px centerY ends at
        // 685.8.
        centerY += (0.26 * screenWidth);
        // Integer division happens before widening to double, so an odd width such as 1081 gives
        // 540.0.
        centerX = screenWidth / 2;

    }

    /**
     * Takes the view, the dx/dy offset in px, and then pairs of duration and delay for: the move,
     * the grow from 0 to 1, the shrink from 1 to 0, and the fade-in. A last delay applies to the
     * whole set. All parts play at once, so their order comes only from their delays.
     */
    public AnimatorSet getStarAnimation(ImageView imageView, int disX, int disY, long disTime, long disStartDelayTime,
                                        long animTime, long animStartDelayTime, long endAnimTime, long endStartDelayTime,
                                        long alphaTime, long alphaDelayTime, long startDelayTime) {

        AnimatorSet animatorSet = new AnimatorSet();

        // Reads the translation that setX/setY in initStartAnimation just set, so the move is
        // relative to the star's placed position; placing the star after this call would break
        // that.
        float star_start_x = imageView.getTranslationX();
        float star_end_x = imageView.getTranslationX() + disX;
        float star_start_y = imageView.getTranslationY();
        float star_end_y = imageView.getTranslationY() + disY;

        ObjectAnimator x = ObjectAnimator.ofFloat(imageView, "translationX", star_start_x, star_end_x);
        ObjectAnimator y = ObjectAnimator.ofFloat(imageView, "translationY", star_start_y, star_end_y);

        // The grow and shrink animators drive the same scale property. In every call here,
        // endStartDelayTime equals animStartDelayTime plus animTime (for example 280 + 920 =
        // 1200), so the shrink starts as the grow finishes. Keep that sum when tuning, or the two
        // will fight.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0, 1);

        ObjectAnimator scaleXEnd = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0);
        ObjectAnimator scaleYEnd = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0);

        ObjectAnimator scaleAlpha = ObjectAnimator.ofFloat(imageView, "alpha", 0, 1);

        scaleAlpha.setDuration(alphaTime);
        x.setDuration(disTime);
        y.setDuration(disTime);
        scaleX.setDuration(animTime);
        scaleY.setDuration(animTime);
        scaleXEnd.setDuration(endAnimTime);
        scaleYEnd.setDuration(endAnimTime);

        scaleAlpha.setStartDelay(alphaDelayTime);
        x.setStartDelay(disStartDelayTime);
        y.setStartDelay(disStartDelayTime);
        scaleX.setStartDelay(animStartDelayTime);
        scaleY.setStartDelay(animStartDelayTime);
        scaleXEnd.setStartDelay(endStartDelayTime);
        scaleYEnd.setStartDelay(endStartDelayTime);

        AnimatorSet.Builder setStarAnimationBuilder = animatorSet.play(scaleAlpha);
        setStarAnimationBuilder.with(x);
        setStarAnimationBuilder.with(y);
        setStarAnimationBuilder.with(scaleX);
        setStarAnimationBuilder.with(scaleY);
        setStarAnimationBuilder.with(scaleXEnd);
        setStarAnimationBuilder.with(scaleYEnd);

        // Delays the whole star set; the second wave uses this, and the first wave passes 0.
        animatorSet.setStartDelay(startDelayTime);

        return animatorSet;
    }

    public void initSendGiftSuccessAnimation() {
        // Shows the container and star layer up front; their children stay hidden until the
        // animators run.
        successView.setVisibility(View.VISIBLE);
        starLayout.setVisibility(View.VISIBLE);
        ((RequestBuilder) Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .transform(new RoundedCornerTransform(this,
                        9.0F)))
                .into(new SimpleTarget<Bitmap>() {                                 //图标动画
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        Bitmap icon = resource;
                        BitmapDrawable bd = new BitmapDrawable(icon);
                        // Set as a background so the gift fills the square size that
                        // checkAnimationParams gives it.
                        giftImage.setBackgroundDrawable(bd);

                        // 检查动画参数
                        checkAnimationParams();

                        // Must come after checkAnimationParams, since star placement reads centerX
                        // and centerY, which that method sets.
                        final List<AnimatorSet> startAnimations = initStartAnimation();

                        // 加载光条
                        // 光条缩放动画
                        ObjectAnimator lightAnimationX = ObjectAnimator.ofFloat(lightBeamImage, "scaleX", 0, 1.0f);
                        ObjectAnimator lightAnimationY = ObjectAnimator.ofFloat(lightBeamImage, "scaleY", 0, 1.0f);
                        // 光条透明动画
                        ObjectAnimator lightAnimationAlpha = ObjectAnimator.ofFloat(lightBeamImage, "alpha", 0, 1.0f);
                        // 光条旋转动画
                        ObjectAnimator lightAnimationRotate = ObjectAnimator.ofFloat(lightBeamImage, "rotation",
                                0, 180.0f);

                        lightAnimationX.setDuration(550);
                        lightAnimationY.setDuration(550);
                        lightAnimationAlpha.setDuration(900);
                        lightAnimationRotate.setDuration(1400);

                        // The rotation starts only once the 900 ms fade-in is done and turns the
                        // beam half a turn over 1400 ms, ending at 2300 ms.
                        lightAnimationRotate.setStartDelay(900);

                        // 加载柔光(光晕)
                        // 光晕缩放动画
                        ObjectAnimator haloAnimationX = ObjectAnimator.ofFloat(haloImage, "scaleX", 0, 1.0f);
                        ObjectAnimator haloAnimationY = ObjectAnimator.ofFloat(haloImage, "scaleY", 0, 1.0f);
                        // 光晕透明动画
                        ObjectAnimator haloAnimationAlpha = ObjectAnimator.ofFloat(haloImage, "alpha", 0, 1.0f);
                        haloAnimationX.setDuration(550);
                        haloAnimationY.setDuration(550);
                        haloAnimationAlpha.setDuration(550);

                        // Grows past full size to 1.15 in 550 ms, then settles to 1.0 over 160 ms.
                        // The second pair's 550 ms delay must match the first pair's duration.
                        ObjectAnimator rainbowAnimationX1 = ObjectAnimator.ofFloat(colourBarImage, "scaleX", 0, 1.15f);
                        ObjectAnimator rainbowAnimationY1 = ObjectAnimator.ofFloat(colourBarImage, "scaleY", 0, 1.15f);
                        ObjectAnimator rainbowAnimationX2 = ObjectAnimator.ofFloat(colourBarImage, "scaleX", 1.15f, 1.0f);
                        ObjectAnimator rainbowAnimationY2 = ObjectAnimator.ofFloat(colourBarImage, "scaleY", 1.15f, 1.0f);
                        ObjectAnimator rainbowAnimationAlpha = ObjectAnimator.ofFloat(colourBarImage, "alpha", 0, 1.0f);

                        rainbowAnimationX1.setDuration(550);
                        rainbowAnimationY1.setDuration(550);
                        rainbowAnimationX2.setDuration(160);
                        rainbowAnimationY2.setDuration(160);
                        rainbowAnimationAlpha.setDuration(710);

                        rainbowAnimationX2.setStartDelay(550);
                        rainbowAnimationY2.setStartDelay(550);

                        // 加载礼物图片
                        ObjectAnimator giftAnimationX1 = ObjectAnimator.ofFloat(giftImage, "scaleX", 0, 1.15f);
                        ObjectAnimator giftAnimationY1 = ObjectAnimator.ofFloat(giftImage, "scaleY", 0, 1.15f);
                        ObjectAnimator giftAnimationX2 = ObjectAnimator.ofFloat(giftImage, "scaleX", 1.15f, 1.0f);
                        ObjectAnimator giftAnimationY2 = ObjectAnimator.ofFloat(giftImage, "scaleY", 1.15f, 1.0f);
                        ObjectAnimator giftAnimationAlpha = ObjectAnimator.ofFloat(giftImage, "alpha", 0, 1.0f);

                        giftAnimationX1.setDuration(440);
                        giftAnimationY1.setDuration(440);
                        giftAnimationX2.setDuration(180);
                        giftAnimationY2.setDuration(180);
                        giftAnimationAlpha.setDuration(440);

                        giftAnimationX2.setStartDelay(440);
                        giftAnimationY2.setStartDelay(440);

                        // 加载背后卷轴底部
                        ObjectAnimator bottomAnimationX1 = ObjectAnimator.ofFloat(itemImage, "scaleX", 0, 1.15f);
                        ObjectAnimator bottomAnimationY1 = ObjectAnimator.ofFloat(itemImage, "scaleY", 0, 1.15f);
                        ObjectAnimator bottomAnimationX2 = ObjectAnimator.ofFloat(itemImage, "scaleX", 1.15f, 1.0f);
                        ObjectAnimator bottomAnimationY2 = ObjectAnimator.ofFloat(itemImage, "scaleY", 1.15f, 1.0f);
                        ObjectAnimator bottomAnimationAlpha = ObjectAnimator.ofFloat(itemImage, "alpha", 0, 1.0f);

                        bottomAnimationX1.setDuration(440);
                        bottomAnimationY1.setDuration(440);
                        bottomAnimationX2.setDuration(180);
                        bottomAnimationY2.setDuration(180);
                        // The fade lasts 620 ms, so it covers both the 440 ms overshoot and the
                        // 180 ms settle.
                        bottomAnimationAlpha.setDuration(620);

                        bottomAnimationX2.setStartDelay(440);
                        bottomAnimationY2.setStartDelay(440);

                        // 加载背景
                        ObjectAnimator bgAnimationX1 = ObjectAnimator.ofFloat(successView, "scaleX", 1, 1.1f);
                        ObjectAnimator bgAnimationY1 = ObjectAnimator.ofFloat(successView, "scaleY", 1, 1.1f);
                        ObjectAnimator bgAnimationX2 = ObjectAnimator.ofFloat(successView, "scaleX", 1.1f, 0f);
                        ObjectAnimator bgAnimationY2 = ObjectAnimator.ofFloat(successView, "scaleY", 1.1f, 0f);
                        ObjectAnimator bgAnimationAlpha = ObjectAnimator.ofFloat(successView, "alpha", 1, 0f);

                        bgAnimationX1.setDuration(460);
                        bgAnimationY1.setDuration(460);
                        bgAnimationX2.setDuration(380);
                        bgAnimationY2.setDuration(380);
                        bgAnimationAlpha.setDuration(460);

                        bgAnimationX1.setStartDelay(2360);
                        bgAnimationY1.setStartDelay(2360);
                        bgAnimationX2.setStartDelay(2820);
                        bgAnimationY2.setStartDelay(2820);
                        bgAnimationAlpha.setStartDelay(2820);

                        // 开启动画
                        AnimatorSet set = new AnimatorSet();
                        AnimatorSet.Builder setBuilder = set.play(lightAnimationAlpha);
                        setBuilder.with(haloAnimationAlpha);
                        setBuilder.with(rainbowAnimationAlpha);
                        setBuilder.with(giftAnimationAlpha);
                        setBuilder.with(bottomAnimationAlpha);
                        setBuilder.with(bgAnimationAlpha);

                        setBuilder.with(lightAnimationRotate);
                        setBuilder.with(lightAnimationX);
                        setBuilder.with(haloAnimationX);
                        setBuilder.with(rainbowAnimationX1);
                        setBuilder.with(rainbowAnimationX2);
                        setBuilder.with(giftAnimationX1);
                        setBuilder.with(giftAnimationX2);
                        setBuilder.with(bottomAnimationX1);
                        setBuilder.with(bottomAnimationX2);
                        setBuilder.with(bgAnimationX1);
                        setBuilder.with(bgAnimationX2);

                        setBuilder.with(lightAnimationY);
                        setBuilder.with(haloAnimationY);
                        setBuilder.with(rainbowAnimationY1);
                        setBuilder.with(rainbowAnimationY2);
                        setBuilder.with(giftAnimationY1);
                        setBuilder.with(giftAnimationY2);
                        setBuilder.with(bottomAnimationY1);
                        setBuilder.with(bottomAnimationY2);
                        setBuilder.with(bgAnimationY1);
                        setBuilder.with(bgAnimationY2);
                        // 插入星星飞机动画
                        if (startAnimations != null) {
                            for (AnimatorSet animationSet : startAnimations) {
                                setBuilder.with(animationSet);
                            }
                        }

                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (showTicketAnim) {
                                    showTicketGain();
                                }
                                // Without the ticket panel the close runs at once; with it, the
                                // panel stays visible for 1500 ms first.
                                long withDelay = showTicketAnim ? 1500 : 0;
                                CommonUtils.runDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.putExtra("CommentInfo", returnComment);
                                        // 10076 is the result code the caller gets, together with
                                        // the comment it passed in.
                                        setResult(10076, intent);
                                        finish();
                                        // A 0 enter animation means only the closing screen
                                        // animates, using the given resource.
                                        overridePendingTransition(0, R.anim.search_alpha_in);
                                    }
                                }, withDelay);
                            }
                        });

                        set.start();

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Intent intent = new Intent();
                        intent.putExtra("CommentInfo", returnComment);
                        setResult(10076, intent);
                        finish();
                        overridePendingTransition(0, R.anim.search_alpha_in);
                    }
                });


    }

    /**
     * 星星符号动画初始化
     */
    public List<AnimatorSet> initStartAnimation() {
        // setX/setY store the offset from the view's layout position as translation, which
        // getStarAnimation then reads as its starting point. For centerX 540.0, starOne's x is 540
        // minus dpToPx(16).
        starOne.setX((int) centerX - CommonUtils.dpToPx(16));
        starOne.setY((int) centerY - CommonUtils.dpToPx(24));

        starTwo.setX((int) centerX + CommonUtils.dpToPx(14));
        starTwo.setY((int) centerY - CommonUtils.dpToPx(28));

        starThree.setX((int) centerX + CommonUtils.dpToPx(37));
        starThree.setY((int) centerY - CommonUtils.dpToPx(12));

        starFour.setX((int) centerX + CommonUtils.dpToPx(17));
        starFour.setY((int) centerY + CommonUtils.dpToPx(13));

        starFive.setX((int) centerX - CommonUtils.dpToPx(20));
        starFive.setY((int) centerY + CommonUtils.dpToPx(22));

        starSix.setX((int) centerX - CommonUtils.dpToPx(21));
        starSix.setY((int) centerY + CommonUtils.dpToPx(1));

        // 第二波星星动画
        delayedStarOne.setX((int) centerX - CommonUtils.dpToPx(16));
        delayedStarOne.setY((int) centerY - CommonUtils.dpToPx(24));

        delayedStarTwo.setX((int) centerX + CommonUtils.dpToPx(14));
        delayedStarTwo.setY((int) centerY - CommonUtils.dpToPx(28));

        delayedStarThree.setX((int) centerX + CommonUtils.dpToPx(37));
        delayedStarThree.setY((int) centerY - CommonUtils.dpToPx(12));

        delayedStarFour.setX((int) centerX + CommonUtils.dpToPx(17));
        delayedStarFour.setY((int) centerY + CommonUtils.dpToPx(13));

        delayedStarFive.setX((int) centerX - CommonUtils.dpToPx(20));
        delayedStarFive.setY((int) centerY + CommonUtils.dpToPx(22));

        delayedStarSix.setX((int) centerX - CommonUtils.dpToPx(21));
        delayedStarSix.setY((int) centerY + CommonUtils.dpToPx(1));

        List<AnimatorSet> animatorSets = new ArrayList<>();

        // starOne moves up and to the left. It grows from 280 to 1200 ms, shrinks from 1200 to
        // 1600 ms, moves from 280 to 1480 ms, and fades in from 280 to 1480 ms.
        AnimatorSet starOneAnimation = getStarAnimation(starOne, -CommonUtils.dpToPx(26), -CommonUtils.dpToPx(24), 1200, 280, 920, 280, 400, 1200, 1200, 280, 0);
        animatorSets.add(starOneAnimation);

        AnimatorSet starTwoAnimation = getStarAnimation(starTwo, CommonUtils.dpToPx(53), -CommonUtils.dpToPx(45), 1000, 310, 490, 310, 280, 800, 1000, 310, 0);
        animatorSets.add(starTwoAnimation);

        AnimatorSet starThreeAnimation = getStarAnimation(starThree, CommonUtils.dpToPx(35), CommonUtils.dpToPx(21), 1110, 310, 1000, 310, 290, 1310, 1290, 310, 0);
        animatorSets.add(starThreeAnimation);

        AnimatorSet starFourAnimation = getStarAnimation(starFour, CommonUtils.dpToPx(21), CommonUtils.dpToPx(38), 950, 330, 550, 330, 340, 880, 950, 330, 0);
        animatorSets.add(starFourAnimation);

        AnimatorSet starFiveAnimation = getStarAnimation(starFive, -CommonUtils.dpToPx(28), CommonUtils.dpToPx(38), 1200, 280, 1000, 280, 230, 1280, 1200, 280, 0);
        animatorSets.add(starFiveAnimation);

        AnimatorSet starSixAnimation = getStarAnimation(starSix, -CommonUtils.dpToPx(60), CommonUtils.dpToPx(3), 1320, 280, 1000, 280, 280, 1280, 1320, 280, 0);
        animatorSets.add(starSixAnimation);

        // Same motion as starOne, shifted 1120 ms later, so it finishes by about 2720 ms.
        AnimatorSet delayedStarOneAnimation = getStarAnimation(delayedStarOne, -CommonUtils.dpToPx(26), -CommonUtils.dpToPx(24), 1200, 280, 920, 280, 400, 1200, 1200, 280, 1120);
        animatorSets.add(delayedStarOneAnimation);

        AnimatorSet delayedStarTwoAnimation = getStarAnimation(delayedStarTwo, CommonUtils.dpToPx(53), -CommonUtils.dpToPx(45), 1000, 310, 490, 310, 280, 800, 1000, 310, 1310);
        animatorSets.add(delayedStarTwoAnimation);

        // With a 1200 ms delay plus a 1310 + 290 ms shrink, this is the last star to finish, at
        // about 2800 ms.
        AnimatorSet delayedStarThreeAnimation = getStarAnimation(delayedStarThree, CommonUtils.dpToPx(35), CommonUtils.dpToPx(21), 1110, 310, 1000, 310, 290, 1310, 1290, 310, 1200);
        animatorSets.add(delayedStarThreeAnimation);

        AnimatorSet delayedStarFourAnimation = getStarAnimation(delayedStarFour, CommonUtils.dpToPx(21), CommonUtils.dpToPx(38), 950, 330, 550, 330, 340, 880, 950, 330, 1280);
        animatorSets.add(delayedStarFourAnimation);

        AnimatorSet delayedStarFiveAnimation = getStarAnimation(delayedStarFive, -CommonUtils.dpToPx(28), CommonUtils.dpToPx(38), 1200, 280, 1000, 280, 230, 1280, 1200, 280, 1200);
        animatorSets.add(delayedStarFiveAnimation);

        AnimatorSet delayedStarSixAnimation = getStarAnimation(delayedStarSix, -CommonUtils.dpToPx(60), CommonUtils.dpToPx(3), 1320, 280, 1000, 280, 280, 1280, 1320, 280, 1110);
        animatorSets.add(delayedStarSixAnimation);

        // Holds twelve sets, six per wave, in star order; the caller adds each one to the main
        // set.
        return animatorSets;
    }

    /**
     * 展示获得赠票动画
     */
    public final void showTicketGain() {
        presentTicketRoot.setVisibility(View.VISIBLE);
        // The count is inserted into the format string as text, for example 12 becomes "12".
        String gainCountText = String.format(getString(R.string.gain_count_ticket), String.valueOf(presentTicketCount));
        // Passes 4 and 4 plus the count's digit length with the dark green colour, for example 4
        // and 6 for a count of 12, so the coloured range widens with the number of digits.
        BenefitCounts proCountColor = new BenefitCounts(4, 4 + String.valueOf(presentTicketCount).length(), ThemeManager.darkGreen);
        gainTicketText.setText(SpanUtils.applyColorSpans(gainCountText, proCountColor));
    }
}
