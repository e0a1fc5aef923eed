/*
 * Shows one audio collection: a collapsing header with title, brief, narrators, count, tags and
 * cover, a paged list of its audios, and share actions. initView reads collectionId from the
 * intent and builds the adapter, footer and scroll listener. Only when the id is present does
 * onCreate go on to the theme, the listeners and the data loads. initData fetches the collection
 * info, which bindInfo copies into the header and which the click and share handlers read later,
 * and it also starts the first page through loadAudioList. Paging state lives in loadedCount and
 * the footer status, and the footer status also gates loads triggered by scrolling. Share choices
 * arrive through ShareDialog.ShareListener and go either to the clipboard or to the share SDK.
 */
package com.valdazo.tanke.ui.audio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AudioSetInfoModel;
import com.talbezo.tanke.bean.TopicModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage.ShareDialog;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.mediaplayer.view.listpage.MediaListActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.AdaptiveLinearLayout;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.report.LoadMoreFooter;
import app.api.AudioApi;
import app.api.DislikeDataCallback;
import app.config4.ActivityStack;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.model2.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AudioSetActivity extends SwipeBackActivity implements ShareDialog.ShareListener {

    @BindView(R.id.ll_nav_back)
    LinearLayout llNavBack;
    @BindView(R.id.tv_audio_detail)
    TextView tvAudioDetail;
    @BindView(R.id.rl_nav_bar)
    RelativeLayout rlNavBar;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.iv_audio_nickname_arrow)
    ImageView ivAudioNicknameArrow;
    @BindView(R.id.tv_audio_num)
    TextView tvAudioNum;
    @BindView(R.id.tv_audio_brief)
    TextView tvAudioBrief;
    @BindView(R.id.tv_audio_title)
    TextView tvAudioTitle;
    @BindView(R.id.tv_audio_nickname)
    TextView tvAudioNickname;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.header_mask)
    View headerMask;
    @BindView(R.id.ctl)
    CollapsingToolbarLayout ctl;
    @BindView(R.id.abl_bar)
    AppBarLayout ablBar;
    @BindView(R.id.ll_tag_container)
    AdaptiveLinearLayout llTagContainer;
    @BindView(R.id.rv_audio_list)
    RecyclerView rvAudioList;
    @BindView(R.id.ll_floating_bar)
    LinearLayout llFloatingBar;
    @BindView(R.id.floating_divider)
    View floatingDivider;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;

    public int collectionId; // 有声小说集合id

    public AudioSetInfoModel audioSetInfo;
    public AudioSetAdapter audioSetAdapter;
    /**
     * Copied from the collection info in bindInfo; only 1 and 2 show the detail link.
     */
    public int collectionType; // 类型，1:系列，2:专题
    /**
     * Number of audios received so far. It is sent as the paging offset, and while it is 0 the
     * next response replaces the adapter's list instead of appending to it.
     */
    public int loadedCount;
    public LoadMoreFooter footerView;
    /**
     * Scroll distance in pixels over which the header fades from opaque to transparent; bindInfo
     * recomputes it after the texts change the header's height.
     */
    public int headerOffset;
    public ShareDialog shareDialog;
    /**
     * Rebuilt on every share that uses a web card in shareToPlatform.
     */
    public UMWeb shareWebMedia;
    public UMShareListener shareListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_audio_list);
        ButterKnife.bind(this);
        initView();
        // initView has already called finish when the id extra is missing; returning here keeps
        // the listeners and network loads from starting on a closing screen.
        if (collectionId == -1) {
            return;
        }
        applyNightTheme();
        initListener();
        initData();
    }

    private void initData() {

        // The info request and the first page request below run independently, so either may
        // finish first; the list does not wait for the header data.
        AudioApi.getAudioCollection(collectionId, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> successData) {
                // A response without an "audioSetInfo" key, or a failure, leaves the header empty
                // and audioSetInfo null, which the click and share handlers check for.
                if (successData.containsKey("audioSetInfo")) {
                    audioSetInfo = (AudioSetInfoModel) successData.get("audioSetInfo");
                    // The adapter gets the info before bindInfo fills the header.
                    audioSetAdapter.setCollectionInfo(audioSetInfo);
                    bindInfo();
                }
            }

            @Override
            public void onFailed(int errorCode) {

            }
        });

        loadAudioList();

    }

    private void initListener() {
        ablBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    llHeader.setAlpha(1.0f);
                    return;
                }

                // Alpha falls linearly with the collapsed distance: with headerOffset 300 and
                // verticalOffset -75, alpha is 1 - 75/300 = 0.75. When headerOffset is 0 or less
                // there is nothing to divide by, so the header is simply hidden.
                if (headerOffset > 0) {
                    float fraction = 1.0f - Math.abs(verticalOffset) * 1.0f / headerOffset;
                    llHeader.setAlpha(fraction);
                } else {
                    llHeader.setAlpha(0.0f);
                }
            }
        });

        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Completion goes to onShareResult, while errors and cancels only show a toast.
                onShareResult(share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                CommonUtils.showShortToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                CommonUtils.showShortToast("分享取消");
            }
        };
    }

    private void initView() {
        floatingDivider.setBackgroundColor(ThemeManager.getThemeColor("#14000000", "#191919"));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlNavBar.getLayoutParams();
        // Pushes the custom nav bar down below the status bar.
        layoutParams.topMargin = CommonUtils.getStatusBarHeight();
        rlNavBar.setLayoutParams(layoutParams);

        // Pads the root at the bottom by the system bars' bottom inset so the content clears the
        // navigation bar, then consumes the insets so child views do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(getRootView(), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(0, 0, 0, statusBars.bottom);
                return insets.consumeSystemWindowInsets();
            }
        });

        // A missing extra gives -1. The toast, finish and return then skip the rest of setup, and
        // onCreate checks the same value afterwards.
        collectionId = getIntent().getIntExtra("collectionId", -1);
        if (collectionId == -1) {
            CommonUtils.showShortToast("数据错误，请稍后重试！");
            finish();
            return;
        }

        ImmersionBar.with(this)
                .navigationBarColor(pub.devrel.easypermissions.R.color.colorPrimary)
                .fullScreen(false)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        // Top padding leaves room for the 56dp nav area plus the status bar, and the collapsing
        // layout's minimum height of status bar plus 48dp is where collapsing stops.
        llHeader.setPadding(0, CommonUtils.dpToPx(56) + CommonUtils.getStatusBarHeight(), 0, CommonUtils.dpToPx(16));
        ctl.setMinimumHeight(CommonUtils.getStatusBarHeight() + CommonUtils.dpToPx(48));

        // The footer starts in Loading, so the scroll listener cannot fire a load before the first
        // page returns; its button retries loadAudioList.
        footerView = new LoadMoreFooter(this);
        footerView.setListener(new LoadMoreFooter.LoadMoreListener() {
            @Override
            public void footerLoadMoreBtnOnClick(LoadMoreFooter footerView) {
                loadAudioList();
            }
        });
        footerView.setHideTopLine(false);
        footerView.setEnabled(false);
        footerView.setClickable(false);
        footerView.setHideTopLine(true);
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);

        audioSetAdapter = new AudioSetAdapter(this);
        rvAudioList.setLayoutManager(new LinearLayoutManager(this));
        rvAudioList.setAdapter(audioSetAdapter);

        audioSetAdapter.setFooterView(footerView);
        rvAudioList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page only in the Wait state, and only when the visible extent
                // plus the scroll offset reaches the full range, meaning the list is at its
                // bottom. Loading, set by loadAudioList, keeps repeated scroll events from sending
                // duplicate requests, and Logo ends paging.
                if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                    if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                            >= recyclerView.computeVerticalScrollRange()) {
                        loadAudioList();
                    }
                }
            }
        });

        // measure(0, 0) passes an UNSPECIFIED spec of size 0 on both axes, giving the header's
        // natural height before any layout pass.
        llHeader.measure(0, 0);

        // Example: a measured height of 600px, with 48dp as 144px and a 72px status bar, gives
        // headerOffset 384, the distance from the full header down to the collapsed bar.
        headerOffset = llHeader.getMeasuredHeight() - CommonUtils.dpToPx(48) - CommonUtils.getStatusBarHeight();

        audioSetAdapter.setSelectedPosition(collectionId);

    }

    /**
     * Copies audioSetInfo into the header. It is called only after a successful info response, so
     * audioSetInfo is not null here.
     */
    private void bindInfo() {
        tvAudioTitle.setText(audioSetInfo.getCollectionName());
        tvAudioBrief.setText(audioSetInfo.getBrief());

        String anchorName = audioSetInfo.getAnchorName();
        List<AudioSetInfoModel.ActorsBean> actors = audioSetInfo.getActors();

        // A non-empty actor list replaces the anchor name with every actor name, each followed by
        // a space: actors A and B give "A B ".
        if (actors != null && !actors.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < actors.size(); i++) {
                stringBuilder.append(actors.get(i).getActorName());
                stringBuilder.append(" ");
            }
            anchorName = stringBuilder.toString();
        }

        tvAudioNickname.setText(anchorName);
        // The audio count fills the placeholder in the audio_set_num string resource.
        tvAudioNum.setText(String.format(getString(R.string.audio_set_num), audioSetInfo.getAudioCount()));

        collectionType = audioSetInfo.getType();
        // Only types 1 and 2 have a detail page that tvAudioDetail can open.
        if (collectionType == 1 || collectionType == 2) {
            tvAudioDetail.setVisibility(View.VISIBLE);
        } else {
            tvAudioDetail.setVisibility(View.GONE);
        }

        final List<TopicModel> tagInfos = audioSetInfo.getTagInfos();

        // The show event is logged on each bind that has tags. Each tap logs a click with the tag
        // id and a status chosen by getInActivity() == 1, then opens the topic screen. Without
        // tags the container is INVISIBLE, so it still keeps its space.
        if (tagInfos != null && tagInfos.size() > 0) {
            EventTracker.logEventWithParams("TagsShow", new HashMap<String, String>() {{
                put("Source", "有声合集页面");
            }});

            llTagContainer.setVisibility(View.VISIBLE);
            llTagContainer.setTopics(tagInfos).setListener(new AdaptiveLinearLayout.TopicSelectListener() {
                @Override
                public void onTopicSelected(TopicModel topic) {
                    if (topic != null) {
                        EventTracker.logEventWithParams("TagsClick", new HashMap<String, String>() {{
                            put("Source", "有声合集页面");
                            put("TagsId", String.valueOf(topic.getTagId()));
                            put("Status", topic.getInActivity() == 1 ? "进行中话题" : "普通话题");
                        }});
                        Navigator.openTopicWithResult(AudioSetActivity.this, topic.getTagId());
                    }
                }
            }).populate(this);

        } else {
            llTagContainer.setVisibility(View.INVISIBLE);
        }

        Glide.with(this).load(audioSetInfo.getBgCover()).into(ivHeader);

        // Header texts and tags change its height, so it is measured again and headerOffset is
        // recalculated for the fade listener.
        llHeader.measure(0, 0);
        headerOffset = llHeader.getMeasuredHeight() - CommonUtils.dpToPx(48) - CommonUtils.getStatusBarHeight();

        // The encoded value is what every share path sends or copies, so when it is blank the
        // share icon is hidden.
        if (StringUtils.isBlank(audioSetInfo.getEncode())) {
            ivShare.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is created once and then reused. The listener is set again before each show, and
     * outside-touch cancelling is set after show.
     */
    private void showShareDialog() {
        if (null == shareDialog) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.setShareListener(this);
        shareDialog.show();
        shareDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Requests the page that starts at loadedCount. The footer goes to Loading for the request,
     * then to Wait on success or failure, or to Logo when fewer than 6 items came back, which ends
     * scroll loading. Example: a first page of 6 replaces the adapter list and sets loadedCount to
     * 6; a next page of 3 is appended, sets Logo and makes loadedCount 9.
     */
    public final void loadAudioList() {
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        AudioApi.getCollectionAudios(collectionId, loadedCount, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> successData) {
                // Without an "audioList" key the footer stays in Loading, so the scroll listener
                // starts no more loads.
                if (successData.containsKey("audioList")) {

                    footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);

                    // The cast requires the value to be an ArrayList; its element type goes
                    // unchecked.
                    ArrayList audioList = (ArrayList) successData.get("audioList");
                    if (audioList.size() < 6) // 没有更多内容了
                        footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);

                    if (loadedCount == 0) {
                        audioSetAdapter.setAudioList(audioList);
                    } else {
                        audioSetAdapter.addItems(audioList);
                    }

                    loadedCount += audioList.size();
                }
            }

            // On failure the footer returns to Wait so loading can be tried again.
            @Override
            public void onFailed(int errorCode) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
        });

    }

    /**
     * ButterKnife binds these click ids. The user-info and detail branches do nothing until
     * audioSetInfo has loaded.
     */
    @OnClick({R.id.iv_share, R.id.ll_user_info, R.id.ll_nav_back, R.id.tv_audio_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.ll_nav_back:
                finish();
                break;
            case R.id.ll_user_info:
                if (audioSetInfo != null) {
                    // The cast requires getActors to return an ArrayList, as
                    // putParcelableArrayListExtra needs one. With more than one actor, the media
                    // list opens with type 2 and the actors; otherwise the single anchor's profile
                    // opens with needFirstShowMedia set.
                    ArrayList<AudioSetInfoModel.ActorsBean> actorList = (ArrayList<AudioSetInfoModel.ActorsBean>) audioSetInfo.getActors();
                    if (actorList != null && !actorList.isEmpty() && actorList.size() > 1) {
                        Intent intent = new Intent(this, MediaListActivity.class);
                        intent.putExtra("type", 2);
                        intent.putParcelableArrayListExtra("actorList", actorList);
                        CommonUtils.startActivitySafely(intent);
                        overridePendingTransition(R.anim.activity_alpha_action_in, R.anim.detail_mask_alpha_out);
                    } else {
                        Intent intent = new Intent(this, OtherActivity2.class);
                        intent.putExtra("otherUserId", audioSetInfo.getAnchorId());
                        intent.putExtra("name", audioSetInfo.getAnchorName());
                        intent.putExtra("needFirstShowMedia", true);
                        CommonUtils.startActivitySafely(intent);
                    }
                }

                break;
            case R.id.tv_audio_detail:
                // Needs a positive object id. Type 1 opens the series page keyed by bookId, and
                // type 2 opens the subject page with the id and title; any other type only logs
                // the event.
                if (audioSetInfo != null && audioSetInfo.getObjectId() > 0) {

                    EventTracker.logEvent(this, "event_990");

                    TankeApplication.getInstance();

                    int objectId = audioSetInfo.getObjectId();
                    int type = audioSetInfo.getType();
                    if(type == 1){
                        // This branch uses the stack's current activity as the Intent context
                        // instead of this activity.
                        Intent intent = new Intent(ActivityStack.getCurrentActivity(), SeriesPageActivity.class);
                        intent.putExtra("bookId",objectId);
                        CommonUtils.startActivitySafely(intent);
                    }else if(type == 2){
                        Intent intent = new Intent(this, SubjectInfoPageActivity.class);
                        intent.putExtra("subjectInfoPageObjectId", objectId);
                        intent.putExtra("subjectInfoPageTitle", audioSetInfo.getObjectName());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK receives the outcome of the activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShare(SHARE_MEDIA platform) {
        // A null platform is ignored and the dialog stays open. The FACEBOOK entry, matched by
        // name, copies the encoded value to the clipboard with a toast once the info has loaded;
        // every other platform goes to shareToPlatform. The dialog is dismissed after either path.
        if (platform != null) {
            if (platform.name().equals(SHARE_MEDIA.FACEBOOK.name())) {

                // Uses android.text.ClipboardManager, whose setText takes the plain string.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (audioSetInfo != null) {
                    cm.setText(audioSetInfo.getEncode());
                    CommonUtils.showShortToast(CommonUtils.getString(R.string.share_url));
                }
            } else {
                shareToPlatform(platform);
            }
            Dialog dialog = shareDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }

    @Override
    public void isShare(boolean isShare) {

    }

    /**
     * Logs the event, then does nothing more until audioSetInfo has loaded. The narrator text is
     * built as in bindInfo. SINA gets a text-only share of the encoded value, the collection name
     * and the description. All other platforms get the same web card, with the encoded value as
     * link, the cover as thumbnail, the description, and a title ending in the collection name.
     * When the cover is empty, the bundled share logo is the thumbnail.
     */
    public final void shareToPlatform(SHARE_MEDIA share_media) {
        EventTracker.logEvent(this, "event_320");
        if (audioSetInfo != null) {
            String anchorName = audioSetInfo.getAnchorName();
            List<AudioSetInfoModel.ActorsBean> actors = audioSetInfo.getActors();
            if (actors != null && !actors.isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < actors.size(); i++) {
                    stringBuilder.append(actors.get(i).getActorName());
                    stringBuilder.append(" ");
                }
                anchorName = stringBuilder.toString();
            }
            String description = "演播：" + anchorName;
            if (share_media.name().equals(SHARE_MEDIA.SINA.name())) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
                        .withText("#好书推荐#" + audioSetInfo.getEncode() + "   " + audioSetInfo.getCollectionName() + "   " + description)
                        .share();
            } else if (share_media.name().equals(SHARE_MEDIA.QQ.name()) ||
                    share_media.name().equals(SHARE_MEDIA.QZONE.name())) {
                // Only the QQ and QZONE branch sets this Tencent SDK flag before sharing.
                Tencent.setIsPermissionGranted(true);
                shareWebMedia = new UMWeb(audioSetInfo.getEncode());
                shareWebMedia.setThumb(CommonUtils.isEmpty(audioSetInfo.getCover()) ?
                        new UMImage(this, R.drawable.icon_share_logo) : new UMImage(this, audioSetInfo.getCover()));
                shareWebMedia.setDescription(description);
                String title = "最近发现一部挺好听的真人演播小说：" + audioSetInfo.getCollectionName();
                shareWebMedia.setTitle(title);

                new ShareAction(this).setPlatform(share_media).setCallback(shareListener)
                        .withMedia(shareWebMedia).share();

                // Runs as soon as share() returns rather than from the callback, so on success
                // shareListener.onResult calls it again.
                onShareResult(SHARE_MEDIA.QQ);
            } else if (share_media.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                shareWebMedia = new UMWeb(audioSetInfo.getEncode());
                shareWebMedia.setThumb(CommonUtils.isEmpty(audioSetInfo.getCover()) ?
                        new UMImage(this, R.drawable.icon_share_logo) : new UMImage(this, audioSetInfo.getCover()));
                shareWebMedia.setDescription(description);
                String title = "最近发现一部挺好听的真人演播小说：" + audioSetInfo.getCollectionName();
                shareWebMedia.setTitle(title);

                new ShareAction(this).setPlatform(share_media).setCallback(shareListener)
                        .withMedia(shareWebMedia).share();
            } else {
                shareWebMedia = new UMWeb(audioSetInfo.getEncode());
                shareWebMedia.setThumb(CommonUtils.isEmpty(audioSetInfo.getCover()) ?
                        new UMImage(this, R.drawable.icon_share_logo) : new UMImage(this, audioSetInfo.getCover()));
                shareWebMedia.setDescription(description);
                String title = "最近发现一部挺好听的真人演播小说：" + audioSetInfo.getCollectionName();
                shareWebMedia.setTitle(title);

                new ShareAction(this).setPlatform(share_media).setCallback(shareListener)
                        .withMedia(shareWebMedia).share();
            }
        }

    }

    //分享完成后的回调，目前不做处理
    public final void onShareResult(SHARE_MEDIA share_media) {
    }

    //主题变换
    public final void applyNightTheme() {
        // Picks the night or day float-bar background and the theme's secondary text color for the
        // count; onCreate calls it once.
        llFloatingBar.setBackgroundResource(ThemeManager.isNightTheme
                ? R.drawable.shape_subject_manager_float_item_bg_night : R.drawable.shape_subject_manager_float_item_bg);
        tvAudioNum.setTextColor(ContentTextHelper.getSecondaryTextColor());
    }

    /**
     * Example: "#abc" gives "abc" and "a#b" gives "#b", because the first character is dropped
     * wherever the '#' sits; null gives an empty string.
     */
    public String dealWithString(String title) {//字符串含‘#’时去掉首字符
        String returnTile = "";
        if (title != null) {
            returnTile = title;
            if (title.indexOf("#") >= 0) {
                returnTile = title.substring(1, title.length());
            }
        }
        return returnTile;
    }
}
