/*
 * Binds one audio article entry of a feed list into an inflated layout and lets the user start,
 * pause or resume its audio through the shared MediaPlayerManager2 instance. setPosition picks the
 * model at an index and binds the header, footer, title, brief, cover and topic tags from that
 * model's first player article. It also builds the MediaFileInfo that later clicks hand to the
 * player. Clicks run handlePlay, which either plays or opens a VIP dialog, and playMedia registers
 * the item as a player listener so player callbacks can redraw the play icon from the state codes
 * 0 to 3. applyThemeColors recolours the text by whether the bound article is liked.
 */
package app.attention.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.channel.ChannelManager;
import app.config4.ActivityStack;
import app.config4.UserSession;
import app.download.PlayerListener;
import com.bumptech.glide.RequestBuilder;
import app.imageload.RoundedCornerTransform;
import wb.TripleStringListener;
import app.mediabar.MediaPlayerManager2;
import app.model2.EventTracker;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ImageTextLayout;
import app.util.PageActions;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.ixberel.ixberel.databinding.MainAttentionMediaBinding;
import com.talbezo.tanke.bean.TopicModel;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionArticleModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the bound model, its first article and the MediaFileInfo built from it. Click handling and
 * player callbacks read these fields, so they only reflect the most recent successful setPosition.
 */
public final class AttentionMediaItem extends AttentionBaseDialog implements PopupController, View.OnClickListener, PlayerListener {
  public int articleId;
  @Nullable
  public String topFlag;
  @Nullable
  public String pushFlag;
  @Nullable
  public String objectId;
  @Nullable
  public String type;
  @Nullable
  public final List<AttentionModel> models;
  @Nullable
  public AttentionModel currentModel;
  @Nullable
  public AttentionArticleModel currentArticle;
  public int position;
  @Nullable
  public MediaFileInfo mediaFileInfo;
  @Nullable
  public String sourceTag;
  public boolean isCollected;
  @Nullable
  public ImageTextLayout layoutHelper;
  @Nullable
  public Animation rotateAnimation;
  @Nullable
  public com.reyzarc.taglayout.TagAdapter<TopicModel> topicLayout;
  @NotNull
  public final Context context;
  @Nullable
  public final TripleStringListener listener;
  public MainAttentionMediaBinding binding;

  /**
   * The list is kept as given, not copied, so later changes to it show up on the next setPosition.
   * The text width is the screen width less a 100dp cover and 42dp of padding: a 1080px screen at
   * density 3 gives 1080 - 300 - 126 = 654px.
   */
  public AttentionMediaItem(@NotNull Context context, @Nullable List<? extends AttentionModel> models, @Nullable TripleStringListener listener) {
    super();
    this.context = context;
    this.models = (List<AttentionModel>)models;
    this.listener = listener;
    MainAttentionMediaBinding mainAttentionMediaBinding = MainAttentionMediaBinding.inflate(LayoutInflater.from(context));
    this.binding = mainAttentionMediaBinding;
    this.rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.media_rotate);
    int coverSize = CommonUtils.dpToPx(100.0f);
    int padding = CommonUtils.dpToPx(42.0f);
    int screenWidth = CommonUtils.getScreenWidth(context);
    int maxWidth = screenWidth - coverSize - padding;
    this.layoutHelper = new ImageTextLayout(maxWidth, coverSize);
    this.header = this.binding.header;
  }

  /**
   * Does nothing until setPosition has built a MediaFileInfo, and logs the click event before
   * deciding between playback and the VIP dialog.
   */
  private final void handlePlay() {
    MediaFileInfo mediaFileInfo = this.mediaFileInfo;
    if (mediaFileInfo != null) {
      EventTracker.logEvent(this.context, "event_1074");
      // Since && binds tighter than ||, playback is allowed if the logged-in user is the author,
      // or the audition status is non-zero, or the item is not a VIP item the non-VIP user is
      // trying to hear. For example, isVip 1, audition status 0 and a non-VIP viewer who is not
      // the author leads to the dialog.
      if (UserInfo.getInstance().isLogin() && UserInfo.getInstance().userId == mediaFileInfo.getAuthorId() || !(mediaFileInfo.getIsAuditionStatus() == 0) || !((mediaFileInfo.getIsVip() == 1) && (!UserInfo.getInstance().checkIsVip()))) {
        this.playMedia(mediaFileInfo);
        return;
      } else {
        PageActions.showVipDialog(ActivityStack.getCurrentActivity(), mediaFileInfo.getAudioId(), mediaFileInfo.getArticleId(), mediaFileInfo.getRcmdSource());
      }

    }
  }

  /**
   * Recomputes isCollected on every call, so a like made elsewhere is picked up the next time
   * colours are applied.
   */
  @Override
  public void applyThemeColors() {
    UserSession userSession = UserSession.getInstance();
    AttentionArticleModel article = this.currentArticle;
    // With no bound article the lookup uses id 0.
    this.isCollected = userSession.isLiked(article != null ? article.getArticleId() : 0);
    this.binding.header.applyNightTheme();
    this.binding.footer.updateTheme();
    // A liked article has its title and both description lines drawn in the light grey sub-text
    // colour instead of the normal colours.
    this.binding.titleText.setTextColor(this.isCollected ? ThemeManager.subTextLightGray : ThemeManager.textBlack);
    this.binding.aboveDescText.setTextColor(this.isCollected ? ThemeManager.subTextLightGray : ThemeManager.subTextMediumGray);
    this.binding.belowDescText.setTextColor(this.isCollected ? ThemeManager.subTextLightGray : ThemeManager.subTextMediumGray);
    this.binding.coverImage.setBackgroundDrawable(
        ThemeManager.createSolidStrokeDrawable(ThemeManager.bgWhite, ThemeManager.dividingLine, 1, CommonUtils.dpToPx(4.0f))
    );
    this.binding.getRoot().setBackgroundColor(ThemeManager.bgWhite);
    // Refresh the topic tags when they are shown
    if (this.binding.tagLayout != null && this.binding.tagLayout.getVisibility() == View.VISIBLE) {
      if (topicLayout != null) {
        topicLayout.notifyDataChanged();
      }
    }
  }

  /**
   * Only wires the listeners: the header gets the outside listener, and the cover and container
   * route their clicks to onClick.
   */
  @Override
  public void hide() {
    this.binding.header.setListener(this.listener);
    this.binding.coverImage.setOnClickListener(this);
    this.binding.containerView.setOnClickListener(this);
  }

  /**
   * Binding runs in a fixed order: layout params into layoutHelper, header and footer, the brief,
   * a fresh MediaFileInfo, the play icon, the views and text, arrangement, then cover and tags.
   * Finally colours are applied.
   */
  @Override
  public void setPosition(int position) {
    // Setup layoutHelper with layout params before any usage
    ConstraintLayout.LayoutParams coverParams = (ConstraintLayout.LayoutParams) binding.coverImage.getLayoutParams();
    ConstraintLayout.LayoutParams descParams = (ConstraintLayout.LayoutParams) binding.aboveDescText.getLayoutParams();
    ConstraintLayout.LayoutParams footerParams = (ConstraintLayout.LayoutParams) binding.footer.getLayoutParams();
    if (layoutHelper != null) {
      layoutHelper.setParams(coverParams, descParams, footerParams);
    }

    List<AttentionModel> models = this.models;
    // An out-of-range or null list binds nothing and skips applyThemeColors, so the views keep what they
    // showed before.
    if (models != null && position < models.size()) {
      this.currentModel = this.models.get(position);
      this.setModel(this.currentModel);
      AttentionModel attentionModel = this.currentModel;
      if (attentionModel != null) {
        this.objectId = attentionModel.getObjectId();
        this.topFlag = attentionModel.getIsTop();
        this.pushFlag = attentionModel.getIsPush();
        this.type = attentionModel.getType();
        this.binding.header.bindModel(attentionModel, this.sourceTag);
        // Only the first player article is shown; further entries in the list are not read.
        List players = attentionModel.getPlayers();
        if (!((Collection)players).isEmpty()) {
          AttentionArticleModel article = attentionModel.getPlayers().get(0);
          this.currentArticle = article;
          AttentionArticleModel currentArticle = article;
          if (currentArticle != null) {
            // Bind footer
            binding.footer.bindArticle(currentArticle, attentionModel.getType());

            // Pass the brief to layoutHelper
            if (layoutHelper != null) {
              layoutHelper.setText(currentArticle.getBrief());
            }

            // position and articleId change only when an article is bound, so an empty players
            // list leaves the previous values in place.
            this.position = position;
            articleId = currentArticle.getArticleId();

            // Setup media file info
            this.mediaFileInfo = new MediaFileInfo();
            MediaFileInfo mediaFileInfo = this.mediaFileInfo;
            if (mediaFileInfo != null) {
              mediaFileInfo.setURLInfo(currentArticle.getAudio());
            }
            MediaFileInfo info = this.mediaFileInfo;
            if (info != null) {
              info.setAudioId(currentArticle.getAudioId());
            }
            info = this.mediaFileInfo;
            if (info != null) {
              info.setCover(currentArticle.getCoverString());
            }
            info = this.mediaFileInfo;
            if (info != null) {
              info.setNetFileDuration(String.valueOf(currentArticle.getDuration()));
            }
            info = this.mediaFileInfo;
            if (info != null) {
              info.setClickNum(currentArticle.getClickNum());
            }
            info = this.mediaFileInfo;
            if (info != null) {
              info.setActorsJsonString(currentArticle.getActors());
            }
            info = this.mediaFileInfo;
            if (info != null) {
              info.setAuthorName(currentArticle.getNickName());
            }

            info = this.mediaFileInfo;
            if (info != null) {
              info.setMediaFiles(currentArticle.getSingleMediaFileInfos());
            }

            if (StringUtils.isValidText(currentArticle.getBookName())) {
              info = this.mediaFileInfo;
              if (info != null) {
                // A book name leads the title, so book "B", prefix "P" and title "T" become
                // "B////P  T"; otherwise the plain title is used.
                info.setDetailTitle(currentArticle.getBookName() + "////" + currentArticle.getPrefix() + "  " + currentArticle.getTitle());
              }
            } else {
              info = this.mediaFileInfo;
              if (info != null) {
                info.setDetailTitle(currentArticle.getTitle());
              }
            }

            info = this.mediaFileInfo;
            if (info != null) {
              info.setArticleId(currentArticle.getArticleId());
            }

            info = this.mediaFileInfo;
            if (info != null) {
              // The category id is looked up from the category name through ChannelManager rather
              // than read from the article.
              info.setCategoryId(ChannelManager.getIdByName(currentArticle.getCategoryName()));
            }

            info = this.mediaFileInfo;
            if (info != null) {
              info.setIsVip(currentArticle.getIsVip());
            }

            // Reads the player's current state for this audio id, so a recycled view shows the
            // right icon straight away.
            syncPlayIcon();

            // Setup text layout with views
            if (layoutHelper != null) {
              layoutHelper.setViews(binding.titleText, binding.titleTopText, binding.aboveDescText, binding.belowDescText, binding.coverImage, R.id.sp_attention_media_desc_top);
            }

            if (layoutHelper != null) {
              // showCompact runs before the texts are set and arrange runs after them, so the
              // final layout is worked out from the bound title and brief.
              layoutHelper.showCompact();
            }

            // Bind title and desc
            binding.titleText.setText(SpanUtils.appendVipIconsToText(currentArticle.getTitle(), 
                currentArticle.getIsVip() == 1, 
                currentArticle.getIsAudio() == 1, 16));
            binding.titleTopText.setText(SpanUtils.appendVipIconsToText(currentArticle.getTitle(), 
                currentArticle.getIsVip() == 1, 
                currentArticle.getIsAudio() == 1, 16));
            binding.aboveDescText.setText(currentArticle.getBrief());
            if (layoutHelper != null) {
              layoutHelper.arrange();
            }

            // Bind cover image
            if (currentArticle.getCover() != null && currentArticle.getCover().size() > 0) {
              RequestBuilder request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                  .load(currentArticle.getCover().get(0).getUrl())
                  .transform(new RoundedCornerTransform(context, CommonUtils.dpToPxFloat(4.0f))))
                  .placeholder(ThemeManager.getCachedRoundSixDrawable()))
                  .error(ThemeManager.getCachedRoundSixDrawable());
              request.into(binding.coverImage);
            } else {
              Glide.with(context).clear(binding.coverImage);
              binding.coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            }

            // The last argument is -1 when no source tag was set and -2 otherwise; the returned
            // adapter is kept so applyThemeColors can refresh the tags.
            topicLayout = ContentTextHelper.bindTopicTagLayout(context, currentArticle.getTopicList(), binding.tagLayout, TextUtils.isEmpty(sourceTag) ? -1 : -2);
          }

          // Runs even when the first article is null, in which case it uses whatever mediaFileInfo
          // is still held.
          syncPlayIcon();
        } else {
          // Clearing both fields makes clicks do nothing for an entry with no player articles.
          this.currentArticle = null;
          this.mediaFileInfo = null;
        }
      }

      // Runs for every in-range position, including the empty-players case, so colours follow the
      // cleared currentArticle with id 0.
      applyThemeColors();
    }
  }

  @Override
  @NotNull
  public View getConvertView() {
    ConstraintLayout constraintLayout = binding.getRoot();
    return (View)constraintLayout;
  }

  /**
   * Calls with an empty or null audio id are ignored; otherwise the item registers itself with the
   * player on each call before acting.
   */
  public final void playMedia(MediaFileInfo mediaFileInfo) {
    String audioId = mediaFileInfo.getAudioId();
    if (audioId == null) {
      audioId = "";
    }
    if (!CommonUtils.isEmpty(audioId)) {
      MediaPlayerManager2 mediaPlayerManager2 = MediaPlayerManager2.getInstance();
      if (mediaPlayerManager2 != null) {
        mediaPlayerManager2.addListener(this);
      }

      MediaPlayerManager2 playerManager = MediaPlayerManager2.getInstance();
      // The returned code is the player state for this audio: 0 starts playback with this item's
      // info, 2 pauses it and 3 resumes it.
      int state = playerManager.findIndexByAudioId(audioId);
      MainAttentionMediaBinding binding = this.binding;
      binding.coverImage.clearAnimation();
      // Any other code, such as 1, leaves the player untouched.
      switch(state) {
        case 0:
          playerManager.setDetailPage(null);
          playerManager.setMediaInfo(mediaFileInfo);
          EventTracker.logEvent(this.context, "event_1080");
          playerManager.playWithReport();
          EventTracker.logEvent(this.context, "event_174");
          break;
        case 2:
          playerManager.pausePlayback();
          EventTracker.logEvent(this.context, "event_175");
          break;
        case 3:
          EventTracker.logEvent(this.context, "event_1080");
          playerManager.playWithReport();
          EventTracker.logEvent(this.context, "event_174");
      }
    }

  }

  /**
   * Codes 0 and 3 share the same drawable, 2 shows the drawable for audio that is playing, and 1
   * shows a loading image spun by rotateAnimation.
   */
  public final void updatePlayIcon(int state) {
    MainAttentionMediaBinding binding = this.binding;
    // Clearing first stops the spinner from state 1 once any other state arrives.
    binding.playIcon.clearAnimation();
    switch(state) {
      case 0:
        binding = this.binding;
        binding.playIcon.setImageResource(R.drawable.icon_guanzhu_yousheng_bofang);
        break;
      case 1:
        binding = this.binding;
        binding.playIcon.setImageResource(R.drawable.icon_suspend_loading_t);
        binding = this.binding;
        binding.playIcon.startAnimation(this.rotateAnimation);
        break;
      case 2:
        binding = this.binding;
        binding.playIcon.setImageResource(R.drawable.icon_guanzhu_yousheng_zanting);
        break;
      case 3:
        binding = this.binding;
        binding.playIcon.setImageResource(R.drawable.icon_guanzhu_yousheng_bofang);
    }

  }

  /**
   * Skips the update when there is no media info or its audio id is empty, leaving the icon as it
   * was.
   */
  public final void syncPlayIcon() {
    MediaFileInfo mediaFileInfo = this.mediaFileInfo;
    if (mediaFileInfo != null) {
      String audioId = mediaFileInfo.getAudioId();
      if (!CommonUtils.isEmpty(audioId)) {
        MediaPlayerManager2 manager = MediaPlayerManager2.getInstance();
        int playState = manager.findIndexByAudioId(audioId);
        this.updatePlayIcon(playState);
      }
    }
  }

  /**
   * Has to be set before setPosition, since the header binding and the tag layout argument read it
   * there.
   */
  public final void setSourceTag(@Nullable String sourceTag) {
    this.sourceTag = sourceTag;
  }

  /**
   * Only reacts when the player's current audio id equals this item's. With no media info the id
   * becomes "", so the icon then changes only if the player reports "" as well. Any exception is
   * swallowed and the icon is left as it was.
   */
  @Override
  public void onPlayerStatusChange(int oldState, int newState) {
    try {
      MediaFileInfo mediaFileInfo = this.mediaFileInfo;
      String audioId = mediaFileInfo != null ? mediaFileInfo.getAudioId() : null;
      if (audioId == null) {
        audioId = "";
      }
      MediaPlayerManager2 mediaPlayerManager = MediaPlayerManager2.getInstance();
      // Many items may be registered, so this check keeps other items' icons from following
      // another item's playback.
      if (audioId.equals(mediaPlayerManager.getAudioId())) {
        this.updatePlayIcon(newState);
      }
    } catch (Exception e) {
    }

  }

  @Override
  public void onPlayerPercentChange(long currentDuration, long totalDuration) {
  }

  /**
   * Sets the icon from whether the player's new media is this item's audio, ignoring the real
   * player state.
   */
  @Override
  public void onMediaInfoChange(@Nullable MediaFileInfo mediaInfo) {
    try {
      String audioId = mediaInfo != null ? mediaInfo.getAudioId() : null;
      MediaFileInfo currentInfo = this.mediaFileInfo;
      String currentAudioId = currentInfo != null ? currentInfo.getAudioId() : null;
      // TextUtils.equals treats two nulls as equal, so a null new media with no local audio id
      // also gives state 2; ids "a" and "b" give state 3.
      if (TextUtils.equals(audioId, currentAudioId)) {
        updatePlayIcon(2);
      } else {
        updatePlayIcon(3);
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void onBufferingUpdate(int percent) {
  }

  /**
   * A cover tap only plays, while a container tap first runs the inherited onItemClick and then
   * also plays.
   */
  @Override
  public void onClick(@NotNull View v) {
    switch(v.getId()) {
      case R.id.iv_attention_media_cover:
        this.handlePlay();
        break;
      case R.id.v_attention_media_container:
        this.onItemClick();
        this.handlePlay();
    }
  }
}
