/*
 * Renders one audio article row in the attention feed and turns taps into playback or navigation.
 * The constructor inflates the layout, converts sizes from dp and sp to pixels, and applies the
 * theme colors. bind then copies a MainAuthorAndSubjectModel into an AudioInfo held by the view
 * and fills in the title, counters, duration and cover. Taps on the cover pass a VIP check before
 * the shared MediaPlayerManager is asked to play or pause that AudioInfo, and taps on the rest of
 * the row open DetailActivity with the article id. updatePlayIcon looks up the same player state
 * by audio URL to choose the button icon, so it draws nothing until bind has run.
 */
package com.valdazo.tanke.ui.attention.mainAttention.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import audio.AudioInfo;
import app.util.ImageUrls;
import app.util.ThemeManager;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import app.config4.ActivityStack;
import com.talbezo.tanke.app.ReadStateManager;
import com.talbezo.tanke.app.TankeApplication;
import app.model2.EventTracker;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.UserSession;
import com.valdazo.tanke.ui.attention.mainAttention.model.MainAuthorAndSubjectModel;
import com.valdazo.tanke.ui.detailpage.ArticleDetail;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mediaplayer.MediaPlayerManager;
import com.valdazo.tanke.ui.vip.VipPageActivity;
import com.valdazo.tanke.widget.roundview.XRoundImageView;
import com.valdazo.tanke.widget.dialog.DialogHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Mainplayerite extends RelativeLayout implements View.OnClickListener {
    private Context context;
    /**
     * Row background corner radius in pixels. The 9 set in the constructor is replaced by 3dp in
     * initViews before updateTheme uses it.
     */
    private int cornerRadius;
    //零件
    private RelativeLayout itemRoot;
    private XRoundImageView leftImage;
    private RelativeLayout belowLayout;
    private ImageView upButton;
    private TextView titleView;
    private TextView categoryView;
    private ImageView countIcon;
    private TextView countView;
    private ImageView timeIcon;
    private TextView timeView;
    //组条件
    private AudioInfo audioInfo;
    private int imageWidth;
    /**
     * Copied from the model's getIsVip. A value of 1 adds the VIP icon to the title and makes
     * cover taps require a VIP session.
     */
    private int vipFlag;
    /**
     * Set in bind from ReadStateManager.isRead for the article. When true, the title uses the
     * secondary title color in both bind and updateTheme.
     */
    private boolean isPaid;
    private int articleId;
    private int position;
    /**
     * 16sp in pixels, subtracted from the title's line height to place the VIP icon vertically.
     */
    private int titleLineOffset;
    private Animation rotateAnimation;
    /**
     * Left, height and right bounds of the VIP icon drawable in pixels: 4dp, 14dp and 18dp after
     * initViews.
     */
    private int vipIconLeft;
    private int vipIconHeight;
    private int vipIconRight;


    public Mainplayerite(Context context) {
        this(context, null);
    }

    public Mainplayerite(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These literal values only hold until initViews, which overwrites the size fields with dp
        // and sp conversions for the current screen density.
        this.cornerRadius = 9;
        this.imageWidth = 246;
        this.vipFlag = 1;
        this.isPaid = false;
        this.articleId = 0;
        this.position = 0;
        this.titleLineOffset = 32;
        this.vipIconLeft = 12;
        this.vipIconHeight = 48;
        this.vipIconRight = 60;
        this.context = context;

        // initViews must run first, because updateTheme returns early while timeView is null and
        // otherwise uses every child view.
        initViews();
        updateTheme();
    }

    private void initViews()
    {
        // Inflating with this view as the root attaches the layout's views directly under this
        // RelativeLayout, so the find calls below search this view's own children.
        View v = LayoutInflater.from(this.context).inflate(R.layout.attplayenlayli, this);
        itemRoot = (RelativeLayout) v.findViewById(R.id.attenmedia_itemroot);
        leftImage = (XRoundImageView) v.findViewById(R.id.attenplay_leftiv);
        upButton = (ImageView) v.findViewById(R.id.attenplay_upbuto);
        titleView = (TextView) v.findViewById(R.id.attenplay_title);
        belowLayout = (RelativeLayout) v.findViewById(R.id.attenplay_belowlay);
        categoryView = (TextView) v.findViewById(R.id.attenplay_catagory);
        countIcon = (ImageView) v.findViewById(R.id.attenplay_countiv);
        countView = (TextView) v.findViewById(R.id.attenplay_countvri);
        timeIcon = (ImageView) v.findViewById(R.id.attenplay_timeiv);
        timeView = (TextView) v.findViewById(R.id.attenplay_timetvr);

        // There are two separate click targets: the cover starts or pauses audio, and the rest of
        // the row opens the detail page. onClick tells them apart by id.
        leftImage.setOnClickListener(this);
        itemRoot.setOnClickListener(this);

        cornerRadius = CommonUtils.dpToPx(3.0F);
        this.titleLineOffset = CommonUtils.spToPx(16.0F);
        this.vipIconLeft = CommonUtils.dpToPx(4.0F);
        this.vipIconHeight = CommonUtils.dpToPx(14.0F);
        this.vipIconRight = CommonUtils.dpToPx(18.0F);
        this.imageWidth = CommonUtils.dpToPx(82.0F);
        // Loaded once and reused by updatePlayIcon for the spinning loading icon.
        rotateAnimation = AnimationUtils.loadAnimation(this.context, R.anim.media_rotate);
    }

    public void bind(MainAuthorAndSubjectModel model, int pos) {
        // A null timeView means the children were not found, so there is nothing to fill.
        if ((model == null) || (this.timeView == null))
        {
            return;
        }
        this.isPaid = ReadStateManager.getInstance().isRead(model.getArticleId());
        this.position = pos;
        this.vipFlag = model.getIsVip();
        this.articleId = model.getArticleId();
        // A fresh AudioInfo is built on each successful bind. An early return above leaves the
        // previous item's AudioInfo in place.
        this.audioInfo = new AudioInfo();

        // AudioInfo stores the duration as a string, so 125 becomes "125". The displayed form
        // comes from formatDuration instead.
        String duration = "" + model.getDuration();

        this.audioInfo.setAudioUrl(model.getAudio());
        this.audioInfo.setAudioId(model.getAudioId());
        this.audioInfo.setDuration(duration);
        this.audioInfo.setAuthorName(model.getNickName());
        this.audioInfo.setFileSize(model.getSizeFile());
        this.audioInfo.setPlayCount(model.getClickNum());
        this.audioInfo.setActors(model.getActors());
        this.audioInfo.setNickName(model.getNickName());
        this.audioInfo.setTitle(model.getTitle());
        this.audioInfo.setArticleId(model.getArticleId());

        String title = model.getTitle();
        if (CommonUtils.isEmpty(title))
        {
            this.titleView.setText("");
        } else if (this.vipFlag == 1) {
            // Vertical offset of the icon is the line height minus 16sp plus 3px. For example, a
            // 60px line and a 48px offset give 15. Results outside 1..30 fall back to 10.
            int top = this.titleView.getLineHeight() - this.titleLineOffset + 3;
            if ((top <= 0) || (top > 30))
            {
                top = 10;
            }
            Drawable d = CommonUtils.getDrawable(R.drawable.icon_article_vip);
            d.setBounds(this.vipIconLeft, top, this.vipIconRight, top + this.vipIconHeight);
            // Alignment 1 is ImageSpan.ALIGN_BASELINE, so the bounds set above are measured from
            // the text baseline.
            ImageSpan span = new ImageSpan(d, 1);
            // One placeholder character is appended to the title. The span covers exactly that
            // character, so the icon replaces it and no title text is lost.
            String space = "f";
            SpannableString spanString = new SpannableString(title + space);
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            spanString.setSpan(span, title.length(), title.length() + space.length(), 17);
            this.titleView.setText(spanString);
        }
        else
        {
            this.titleView.setText(title);
        }


        this.titleView.setTextColor(isPaid ? ThemeManager.secondaryTitleColor : ThemeManager.primaryTitleColor);
        this.categoryView.setText(model.getCategoryName());
        this.countView.setText(CommonUtils.formatCount(model.getClickNum()));
        this.timeView.setText(formatDuration(model.getDuration()));

        // Only the first cover is shown. A missing or empty list shows the theme's default cover
        // instead of leaving an earlier image.
        if ((model.getCover() != null) && (model.getCover().size() > 0))
        {
            setImage((ImageAttach)model.getCover().get(0));
        }
        else
        {
            this.leftImage.setImageDrawable(ThemeManager.getDefaultCover());
        }

        // Sets the button from the player's current state for this item's URL, since the player
        // may already be handling it.
        updatePlayIcon();
    }

    public void updateTheme()
    {
        // Returns early until initViews has found the children.
        if ((this.timeView == null)) {
            return;
        }
        // The background is rebuilt as a rounded drawable with a 1px border, using the current
        // theme colors and cornerRadius.
        this.itemRoot.setBackgroundDrawable(ThemeManager.createRoundedDrawable(ThemeManager.itemBackgroundColor, ThemeManager.itemBorderColor, 1, this.cornerRadius));

        this.timeView.setTextColor(ThemeManager.subTextColor);
        this.countView.setTextColor(ThemeManager.subTextColor);
        this.categoryView.setTextColor(ThemeManager.subTextColor);

        // Recomputed here so that a theme change keeps the read/unread title color chosen in bind.
        this.titleView.setTextColor(isPaid ? ThemeManager.secondaryTitleColor : ThemeManager.primaryTitleColor);
        if (ThemeManager.isNightMode) {
            this.countIcon.setImageResource(R.drawable.icon_author_listen_night);
            this.timeIcon.setImageResource(R.drawable.icon_auther_time_night);
        } else {
            this.countIcon.setImageResource(R.drawable.icon_author_listen);
            this.timeIcon.setImageResource(R.drawable.icon_auther_time);
        }
    }

    /**
     * Formats whole seconds: 125 gives "2:05" and 45 gives "45" with no minutes part. 3600 gives
     * "60:00" because minutes are never split into hours, and zero or a negative value gives an
     * empty string.
     */
    private String formatDuration(long duration) {
        String durationString = "";
        if (duration > 0) {
            long minutes = duration / 60;
            long seconds = duration % 60;
            if (minutes > 0) {
                durationString = minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
            } else {
                durationString = duration + "";
            }
        }
        return durationString;
    }

    private void setImage(ImageAttach imageAttach)
    {
        if (imageAttach == null)
        {
            return;
        }
        // Requests a thumbnail as wide as the displayed image, which is 82dp in pixels.
        int n = this.imageWidth;
        String imgURL;
        // Cropped images pass the crop rectangle from ImageAttach, so the URL asks for that region
        // scaled to width n.
        if (imageAttach.isCrop())
        {
            imgURL = ImageUrls.cropThumbnailWidthUrl(imageAttach.getUrl(),
                    imageAttach.getX(),
                    imageAttach.getY(),
                    imageAttach.getW(),
                    imageAttach.getH(),
                    n);
        }
        else
        {
            imgURL = ImageUrls.thumbnailWidthUrl(imageAttach.getUrl(), n);
        }

        // With an empty URL nothing is loaded, and the view keeps whatever drawable it already
        // showed.
        if (!CommonUtils.isEmpty(imgURL))
        {
            ImageLoader.getInstance().displayImage(imgURL, this.leftImage, TankeApplication.getInstance().getDisplayOptions(), null);
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId())
        {
            case R.id.attenplay_leftiv:
                // flag becomes true only when playback is allowed: always for non-VIP items, and
                // for VIP items when there is no session or the session is VIP.
                boolean flag=false;
                if (vipFlag ==1)
                {
                        UserSession userSession = UserSession.getInstance();
                        if (userSession == null || userSession.isVip())
                        {
                            flag =true;
                        }
                        else
                        {
                            // The dialog needs an activity, so with none on the stack the tap does
                            // nothing. The dialog's confirm button opens VipPageActivity and its
                            // cancel button does nothing.
                            if (ActivityStack.getTopActivity() != null)
                            {
                                DialogHelper.showDialog(ActivityStack.getTopActivity(), "提示", "该故事的音频为VIP专享", "开通VIP", new DialogHelper.OnButtonClickListener()
                                        {
                                            @Override
                                            public void onButtonClick()
                                            {
                                                CommonUtils.startActivityOf(VipPageActivity.class);
                                            }
                                        },
                                        new String[] { CommonUtils.getString(R.string.cancel) },
                                        new DialogHelper.OnButtonClickListener[] { new DialogHelper.OnButtonClickListener()
                                        {
                                            @Override
                                            public void onButtonClick() {}
                                        } }
                                );
                            }
                        }
                }
                else
                {
                    flag=true;
                }
                // audioInfo is null until the first successful bind, so a tap before then is
                // ignored.
                if((flag) && (audioInfo!=null))
                {
                    String audioUrl = audioInfo.getAudioUrl();
                    if (!CommonUtils.isEmpty(audioUrl))
                    {
                        MediaPlayerManager mediaPlayerManager = MediaPlayerManager.getInstance();
                        int playStatus = mediaPlayerManager.getPlayState(audioUrl);
                        // Stops any loading rotation before changing playback. This handler does
                        // not set a new icon itself.
                        upButton.clearAnimation();
                        switch (playStatus)
                        {
                            // State 0 hands this item's AudioInfo to the player with no
                            // ArticleDetail and starts it. State 2 pauses, and state 3 calls play
                            // without replacing the audio. Any other state, including 1, changes
                            // nothing.
                            case 0:
                                mediaPlayerManager.setArticleDetail((ArticleDetail)null);
                                mediaPlayerManager.setAudioInfo(audioInfo);
                                mediaPlayerManager.play();
                                EventTracker.logEvent(this.context, "event_174");
                                break;
                            case 2:
                                mediaPlayerManager.pause();
                                EventTracker.logEvent(this.context, "event_175");
                                break;
                            case 3:
                                mediaPlayerManager.play();
                                EventTracker.logEvent(this.context, "event_174");
                                break;
                        }
                    }
                }
                break;
            case R.id.attenmedia_itemroot:
                // Opens the detail screen with the article id from the last bind, or 0 if bind
                // never ran.
                Intent intent = new Intent(this.context, DetailActivity.class);
                intent.putExtra("articleId", this.articleId);
                CommonUtils.startActivity(intent);
                break;
        }
    }

    public void updatePlayIcon()
    {
        // There is nothing to show before bind has built audioInfo.
        if ((audioInfo == null) || (upButton == null))
        {
            return;
        }
        String audioUrl = audioInfo.getAudioUrl();
        // Cleared first so that the rotation started for state 1 stops once the state changes.
        upButton.clearAnimation();
        if (!CommonUtils.isEmpty(audioUrl))
        {
            MediaPlayerManager mediaPlayerManager = MediaPlayerManager.getInstance();
            int playStatus = mediaPlayerManager.getPlayState(audioUrl);
            // States 0 and 3 show the play icon, 1 shows the loading icon spinning, and 2 shows
            // the suspend icon. Any other value leaves the current icon.
            switch (playStatus)
            {
                case 0:
                    upButton.setImageResource(R.drawable.icon_play_t);
                    break;
                case 1:
                    upButton.setImageResource(R.drawable.icon_suspend_loading_t);
                    upButton.startAnimation(rotateAnimation);
                    break;
                case 2:
                    upButton.setImageResource(R.drawable.icon_suspend_t);
                    break;
                case 3:
                    upButton.setImageResource(R.drawable.icon_play_t);
                    break;
            }
        }
    }

    /**
     * Forces the play icon without asking the player, and without stopping an animation that
     * updatePlayIcon may have started.
     */
    public void resetPlayIcon()
    {
        if (upButton != null)
        {
            upButton.setImageResource(R.drawable.icon_play_t);
        }
    }
}
