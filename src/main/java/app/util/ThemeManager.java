/*
 * Keeps the day/night choice in SharedPreferences and mirrors it in static fields, together with
 * every color and resource id read from the active theme. The static initializer restores
 * themeNumber, the image alpha and the brightness. loadThemeAttributes then reads the theme's
 * attributes once by array position, and copyAliases spreads the results into the many alias
 * fields. The drawable, selector and color-list factories read these fields when called; some keep
 * their result in a cache field until resetDrawableCache. setThemeAndBroadcast switches themes in
 * a fixed order: clear the caches, store the new number, restyle the activity, reload the
 * attributes, then broadcast. loadCurrentTheme and saveTheme keep the chosen skin under day_ or
 * night_ keys in the same preferences.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import listener.ThemeChangeNotifier;
import theme.ThemeModel;

/**
 * Process-wide theme state in static fields: colors and resource ids read from the current theme,
 * plus drawables built from them. Getters read the fields when called, so a drawable built before
 * loadThemeAttributes runs keeps the old colors. So does one cached across a theme switch without
 * resetDrawableCache. Nothing here locks, so calls from different threads can see half-updated
 * values.
 */
public class ThemeManager {

    /**
     * These preferences hold themeNumber, themeRoundImageViewAlpha and themeBrightness. They also
     * hold the day_/night_ keyed theme that saveTheme writes and loadCurrentTheme reads.
     */
    public static final String PREFS_NAME = "theme_sharedPreferences";
    /**
     * Sent only through LocalBroadcastManager, so receivers must register with
     * LocalBroadcastManager; one registered with Context.registerReceiver never sees it.
     */
    public static final String ACTION_FLASH_THEME = "com.ixberel.flashTheme.BORDCASTRESIVER";

    // Theme state
    public static SharedPreferences prefs;
    /**
     * 1 means night. Every other value, including the default 0, is treated as day by
     * isNightTheme, getThemeStyle and the apply*Theme methods.
     */
    public static int themeNumber;
    /**
     * Alpha in 0..255: 255 by day and 153 (60%) at night. currentAlpha is the value applyAlpha
     * uses.
     */
    public static int roundImageViewAlpha;
    /**
     * Always holds the same value as roundImageViewAlpha; the static initializer and
     * setThemeAndBroadcast assign both together, 255 or 153.
     */
    public static int currentAlpha;
    /**
     * Set true by setThemeAndBroadcast and cleared only by resetLoadedFlag.
     */
    public static boolean themeChanged;
    /**
     * Read by parseThemeColor, pickThemeValue, getThemeColor, pickByTheme and loadCurrentTheme,
     * while getThemeStyle and the apply*Theme methods read themeNumber instead, so the two must
     * agree or colors and styles will come from different modes.
     */
    public static boolean isNightTheme;
    public static int dayThemeType;
    /** Transparent color used as fill or stroke of drawables. */
    public static int transparent;
    /**
     * Guards loadThemeAttributes; it must be cleared before a reload, as setThemeAndBroadcast
     * does.
     */
    public static boolean attributesLoaded;
    /**
     * Opaque white, parsed once in the static initializer; copyAliases copies it into WHITE.
     */
    public static int white;
    /**
     * Offset added to R, G and B by createNightColorFilter: 0 by day, -25 at night.
     */
    public static int themeBrightness;
    public static int extraColor;
    /**
     * The theme last built by loadCurrentTheme or written by saveTheme; null until one of them
     * runs.
     */
    public static ThemeModel persist_currentTheme;

    // Other names of the values below, as the callers spell them; copyAliases fills them.
    public static int dividingLine, dividerColor, lineColor, dividingLineColor, strokeColor, borderColor, dayNightFlag, O2, N2, topLineColor, coverLineColor, itemBorderColor;
    /**
     * Always 0, because transparent is 0 and nothing here changes it.
     */
    public static int zeroValue;
    /**
     * Every name on this line except editTextColor gets textBlack in copyAliases; after a load
     * that is the value read at index 184.
     */
    public static int textColor, primaryTextColor, textBlackColor, textColorPrimary, normalTextColor, menuTextColor, I2, defaultTextColor, BLACK, n, navTextColor, G2, barTextColor, sectionTitleColor, inputTextColor, primaryTitleColor, catalogTextColor, editTextColor, headerTextColor, itemTitleColor;
    /**
     * All three copy isNightTheme and are refreshed whenever copyAliases runs, including the early
     * call in setThemeAndBroadcast.
     */
    public static boolean isNightMode, nightMode, isNight;
    /**
     * Each of these takes bgWhite (index 198) in copyAliases, so they all change together on a
     * theme switch.
     */
    public static int backgroundColor, pageBackgroundColor, contentBackgroundColor, bgWhiteColor, listBackgroundColor, bgColorCard, bgColorPage, surfaceColor, pageBgColor, listBgColor, rootBackgroundColor, pageBackground, listBackground, itemBackgroundColor, cardBgColor, colorBackground, emoticonBgColor, fundamentalColors_bgWhite, backgroundWhiteColor, loadingBackgroundColor, X0, background, commentBackgroundColor, themeColorSurface, layoutBackground;
    /**
     * Each takes imgPortrait136px, which loadThemeAttributes reads from index 67.
     */
    public static int imgPortrait136pxAltId, imgPortrait136pxThirdId, defaultAvatarId, imgSeriesHeadId, PortraitAuthorRound, defaultAvatarResId, imgPortrait136pxId, defaultAvatar, defaultUserImg, defaultAvatarRes;
    public static int imgMePhotoId;
    public static int titleTextColor;
    /**
     * Each takes subTextDarkGray, whose final value comes from index 185.
     */
    public static int secondaryTextColor, subTextColor, textColorSecondary, labelTextColor, subTextDarkGrayColor, darkGray, commentTextColor, infoTextColor, subTitleColor, secondaryTitleColor, subtitleTextColor;
    public static int iconEyeTId, eyeIconRes;
    public static int otherIconThumbId, likeIconRes;
    /**
     * Each takes subTextLightGray, whose final value comes from index 187.
     */
    public static int hintTextColor, subTextLightGrayColor, readTextColor, textGreyColorC59, GRAY_SUB_LIGHT, disabledTextColor, subtextLightGrayColor, lightGray, inactiveTextColor, fadedTextColor, readCountColor, secondaryTipTextColor, commentMoreTextColor, moreTextColor, footerTextColor, cancelTextColor, hintColor;
    /**
     * Each takes darkGreen, whose final value comes from index 182, the same value accentColor
     * gets.
     */
    public static int highlightTextColor, tagTextColor, darkGreenTextColor, highlightColor, selectedTextColor, textColorHighlight, selectedTagTextColor, indicatorColor, tabSelectedTextColor, textColorLink, protocolTextColor, accentTextColor, governTextColor, attendTextColor, textPressedColor;
    public static int recomendNewColor;
    public static int iconGoId, arrowIconRes, moreArrowIcon, arrowRightIcon, goMoreIconRes;
    public static int iconChatId;
    /**
     * Each takes navBg, read from index 197.
     */
    public static int statusBarColor, titleBarColor, barBackgroundColor, tabBackgroundColor, navigationColor, primaryColor, themeColorPrimary, navColor, navBackgroundColor, navBgColor, tabStripBackgroundColor, topBarBackgroundColor, commentBarBgColor;
    /**
     * Each takes underBgGray, read from index 188.
     */
    public static int sectionBackgroundColor, secondaryBackgroundColor, N, headerBackgroundColor, underBgGrayColor, tagPressedBgColor, searchBarColor, inputBgColor, listHeaderColor, progressBackgroundColor, filterBgColor;
    public static int textColor89_66Color, textColor89to66al;
    public static int textColorDCto66Alt;
    public static int otherIconChateId, commentIconRes;
    public static int iconSearchMoreId;
    public static int buttonTextColor, vipButtonTextColor, swipeMenuTextColor;
    public static int textColorFontAlt, previousItemBackgroundColor;
    public static int iconManageIdentificationId, lastDividerColor, dividingLineAlt, previousDividerColor, previousLineColor, U1;
    public static int moreIconRes, iconAnchorMoreId, moreIconResource;
    public static int ffto22;
    public static int tipTextColor, countTextColor, GRAY_SUB, tertiaryTextColor, tipsTextColor, subTextMediumGrayColor, noticeTextColor;
    public static int blueColor4d9bff;
    public static int backIcon, returnIconRes, iconReturnBackId, backIconRes;
    public static int buttonColor, vipButtonColor;
    public static int reactionIconType1;
    public static int colorFFto66Alt;
    public static int colorA0to37Alt;
    public static int otherIconPencilId;
    public static int iconFabPlayId, playIcon, playIconRes;
    public static int iconShareId, shareIcon, shareShadowIcon;
    public static int textColorA3to6, walletTextColor, ticketTextColor, textColorBtoA3, headerTopTextColor;
    public static int iconPlusClassifyId, addLogoRes;
    public static int iconManageAddId;
    public static int iconListenId;
    public static int iconAudioTimeId;
    public static int colorKAllTags, tagColor;
    public static int dcTo37;
    public static int themeMode;
    public static int textColorFFto66Alt;
    public static int iconPencilTId;
    public static int iconDialogShareId;
    public static int otherIconSubscribeId;
    public static int textColor_70_66;
    public static int iconFabPauseId, pauseIcon;
    public static int buttonBarColor, bottomBarColor;
    public static int textColorA0_66Color, walletTextPressedColor, ticketTextPressedColor;
    public static int coralColorF95f42;
    public static int iconListTicketId;
    public static int a0to89;
    public static int reactionIconType2;
    public static int reactionIconType3;
    public static int reactionIconType4;
    public static int reactionIconType5, iconHeartTId;
    public static int WHITE;
    public static int iconReplyTId;
    public static int iconVoiceFeedPauseId;
    public static int iconFabUpId;
    public static int iconFabExitId;
    public static int lastButtonBarColor, lastBottomBarColor;
    public static int iconSerializeLockId;
    public static int iconFansId, userIconRes;
    public static int iconTicketAllId;
    public static int imgMonthlyTicketId;
    public static int iconHomepageId;
    public static int textColorFFWhiteToEEWhite;
    public static int bgReplayBarColor;
    public static int vipNoticeTextColor;
    public static int offlineDisabledIcon;
    public static int commentDisabledIcon;
    public static int y2;
    public static int iconLoginAttentionId;
    public static int swipeMenuBgColor;
    public static int iconWebId;
    public static int iconPicAuthorFollowingId;
    public static int iconPicAuthorEoFollowingId;
    public static int loadingIconRes;
    public static int doneIconRes;
    public static int searchLogoRes;
    public static int subjectInfoIconRes, seriesIcon;
    public static int likeOnIcon;
    public static int likeOffIcon;
    public static int seekBarThumbRes;
    public static int iconArticleLikedId, previousHeaderBackgroundColor;
    public static int textColorEEto22Alt;
    public static int buttonDisabledColor, disabledColor;

    /** Font-size level of the reader, 0 to 3; the reader settings set it and read it back. */
    public static int fontSizeIndex;

    // Colors and resource ids read from the current theme's attributes
    public static int itemSelectColor;
    /**
     * Index 5, Color.RED when the theme lacks it; copied to titleTextColor.
     */
    public static int titleColor;
    public static int textBlack;
    public static int subTextLightGray;
    public static int darkGreen;
    public static int greenBtnWhiteText;
    public static int linkTextColor;
    public static int dividerGray;
    public static int edittextColor;
    public static int edittextFrameColor;
    public static int loginBgColor;
    public static int loginNavigationbarBg;
    public static int detailItemBgColor;
    public static int detailBgColor;
    public static int detailCommentReplylistBack;
    public static int settingsPrefsTitleAppraise;
    public static int btnWhitebuttonNormal;
    public static int btnWhitebuttonClick;
    public static int webviewBgColor;
    public static int shadePictureBgColor;
    public static int shadeRoundImageView;
    public static int imgPlacehold;
    public static int iconChat;
    public static int tabMainBackground;
    public static int iconHomepage;
    public static int iconMessage;
    public static int iconFound;
    public static int iconUser;
    public static int iconHomepageGrey;
    public static int iconMessageGrey;
    public static int iconFoundGrey;
    public static int iconUserGrey;
    public static int greenBtnColor;
    public static int iconReturnBack;
    public static int vertifyButtomBg;
    public static int mainRefreshBgColor;
    public static int iconMiddleHeart;
    public static int iconReply;
    public static int subTextDarkGray;
    public static int bgHotAuthorItem;
    public static int iconCommend;
    public static int iconOffLine;
    public static int iconNight;
    public static int bgGreenHasShape;
    public static int iconEyeT;
    public static int iconHeartT;
    public static int iconReplyT;
    public static int iconPencilT;
    public static int iconSoleAuthor;
    public static int iconStationAuthor;
    public static int iconSoleArticle;
    public static int mainPageCategoryTextNormal;
    public static int mainPageCategoryTextSelect;
    public static int iconWeb;
    public static int iconFans;
    public static int bgReplayBar;
    public static int iconPlusClassify;
    public static int imgPortrait54px;
    public static int imgPortrait88px;
    public static int imgPortrait136px;
    public static int iconBook;
    public static int iconMovie;
    public static int iconTv;
    public static int iconGame;
    public static int otherIconLike;
    public static int otherIconMovie;
    public static int otherIconTv;
    public static int otherIconBook;
    public static int otherIconGame;
    public static int otherIconPencil;
    public static int otherIconThumb;
    public static int popupOptionBg;
    public static int commentUpColor;
    public static int commentMiddleColor;
    public static int iconGo;
    public static int iconMore;
    public static int seriesTextLabelColor;
    public static int iconShare;
    public static int otherIconSubscribe;
    public static int otherIconChat;
    public static int textColor89to66;
    public static int textColor66to89;
    public static int textColor70to66;
    public static int textColorF6to37;
    public static int textColorFFtoEE;
    public static int recommendNewColor;
    public static int iconSearch;
    public static int textColorF2to37;
    public static int textColorF4to22;
    public static int textColorFFto2B;
    public static int textColor00AA90to22;
    public static int textColorC9to19;
    public static int textColorC0to37;
    public static int textColorEEto22;
    public static int iconFollowCharacter;
    public static int iconFollowingCharacter;
    public static int iconFollowEachOtherCharacter;
    public static int textColorDCto66;
    public static int textColorC0BFBCto66;
    public static int iconPicAuthorEoFollowing;
    public static int iconPicAuthorFollowing;
    public static int iconPicFollowing;
    public static int colorFFto22;
    public static int colorA0to89;
    public static int colorF2FBFB;
    public static int iconTopbarPeriodical;
    public static int iconTopbarAuthor;
    public static int iconTopbarSerial;
    public static int popwindowRecBg;
    public static int iconReadingSettings;
    public static int iconDownloadBook;
    public static int iconDownloadedBook;
    public static int iconDeleteBook;
    public static int iconActionOverflow;
    public static int iconTabList;
    public static int iconEditPullup;
    public static int iconEditPulldown;
    public static int textColor70toA0;
    public static int textColorA0to66;
    public static int colorDCto37;
    public static int imgMonthlyTicket;
    public static int iconTicketAll;
    public static int iconListTicket;
    public static int allTagsItemColor;
    public static int iconSearchMore;
    public static int iconSwitchAscend;
    public static int iconSwitchDescend;
    public static int iconSwitchAscendSelected;
    public static int iconSwitchDescendSelected;
    public static int colorADEDE3to75ADA4;
    public static int bg4CC2AAto2A776B;
    public static int textColor70to60;
    public static int iconSerializeLock;
    public static int textColor70to89;
    public static int iconLoginAttention;
    public static int iconManageAdd;
    public static int iconManageIdentification;
    public static int iconArticleLike;
    public static int iconArticleLiked;
    public static int iconArticleNext;
    public static int textColorFFtoA0;
    public static int redDelBtnColor;
    public static int iconCell;
    public static int colorEDto22;
    public static int colorF5to22;
    public static int colorFFto66;
    public static int color89toA0;
    public static int color31to37;
    public static int colorA0to37;
    public static int textColorFFto66;
    public static int colorF2to66;
    public static int iconSeekBarThumb;
    public static int iconPlayMedia;
    public static int iconDialogShare;
    public static int iconAnchorMore;
    public static int iconFabPause;
    public static int iconFabPlay;
    public static int iconFabUp;
    public static int iconVipNext;
    public static int iconVoiceFeedPause;
    public static int iconFabExit;
    public static int iconPlayerPause;
    public static int iconPlayerPlay;
    public static int iconUnClickComment;
    public static int iconUnClickOffline;
    public static int iconListen;
    public static int iconAudioTime;
    public static int lightGreen;
    public static int subTextMediumGray;
    public static int underBgGray;
    public static int disableBgWhite;
    public static int disableTextGray;
    public static int gradientBgBlackStart;
    public static int gradientBgBlackEnd;
    public static int specialBgGray;
    public static int gradientBgGreenStart;
    public static int gradientBgGreenEnd;
    public static int navBg;
    public static int bgWhite;
    public static int imgMePhoto;
    public static int textColorC9to80;
    public static int colorF3To36;
    public static int drawableF3To36Corner10px;
    public static int drawableF3To36Corner12dp;
    public static int color00DEBC;
    public static int color222222;
    public static int color22222280;
    public static int color22222299;
    public static int color222222B3;
    public static int color22C7B4;
    public static int color33334499;
    public static int colorDCDCDC;
    public static int colorEFEFF1;
    public static int colorF8F8F9;
    public static int colorFFFFFFto00000066;

    // Fixed colors
    public static int colorEC6941;
    public static int colorF95F42;
    public static int colorAF4531;
    public static int color4D9BFF;
    public static int color245FA8;
    public static int color9D000000;
    /**
     * Set to the final darkGreen at the end of each attribute read; 0 until the first load.
     */
    public static int accentColor;

    // Values kept from before the last drawable cache reset
    public static int lastBgWhite;
    /**
     * All eight last* fields are written only by resetDrawableCache, so each is 0 until the first
     * reset and then holds the value from just before that reset.
     */
    public static int lastItemSelectColor;
    public static int lastDividerGray;
    public static int lastNavBg;
    public static int lastUnderBgGray;
    public static int lastTabMainBackground;
    public static int lastDetailItemBgColor;
    public static int lastTextColorF2to37;

    // Drawable caches
    public static ColorMatrixColorFilter mNightFilter;
    /**
     * Each cache field below holds one instance, built on the first call with the colors of that
     * moment and handed to every later caller. A caller that mutates it, for example with setAlpha
     * or setBounds, changes it for all of them.
     */
    public static GradientDrawable roundedDrawableCache;
    public static GradientDrawable strokeDrawableCache;
    public static GradientDrawable vertifyButtonDrawable;
    public static GradientDrawable capsuleDrawableCache;
    public static GradientDrawable underBgGrayDrawable;
    public static GradientDrawable ovalDrawableCache;
    public static GradientDrawable selectorBackgroundCache;
    public static GradientDrawable underBgGrayCorner6Drawable;
    public static GradientDrawable dividerDrawableCache;
    public static GradientDrawable darkGreenRoundedDrawable;
    public static GradientDrawable greenBtnPressedDrawable;
    public static GradientDrawable lightGreenSmallCornerDrawable;
    public static GradientDrawable tabBackgroundDividerDrawable;
    public static GradientDrawable bannerDrawableCache;
    public static GradientDrawable dialogDrawableCache;
    public static GradientDrawable greenStrokeLeftRoundedDrawable;
    public static GradientDrawable darkGreenLeftRoundedDrawable;
    public static GradientDrawable greenStrokeRightRoundedDrawable;
    public static GradientDrawable darkGreenRightRoundedDrawable;
    public static GradientDrawable greenStrokeSquareDrawable;
    public static GradientDrawable darkGreenSquareDrawable;
    public static GradientDrawable dividerBottomCornerDrawable;
    public static GradientDrawable greenStrokeBottomCornerDrawable;
    public static GradientDrawable dividerStrokeCapsuleDrawable;
    public static GradientDrawable pinkStrokeCapsuleDrawable;
    public static GradientDrawable orangeStrokeCapsuleDrawable;
    public static GradientDrawable bgWhiteDividerStrokeDrawable;
    public static GradientDrawable bgWhiteRoundedDrawable;
    public static GradientDrawable bgWhiteGreenStrokeDrawable;
    public static GradientDrawable itemSelectGreenStrokeDrawable;
    public static GradientDrawable bgWhiteOvalDrawable;
    public static GradientDrawable tagDrawableCache;
    public static GradientDrawable bgWhiteGrayStrokeCapsuleDrawable;
    public static GradientDrawable greenBtnCapsuleDrawable;
    public static GradientDrawable itemSelectCorner10Drawable;
    public static GradientDrawable bgWhiteCorner10Drawable;
    public static GradientDrawable darkGreenOvalDrawable;
    public static GradientDrawable textColorC0BFBCOvalDrawable;

    static {
        // Runs on first access to the class, so TankeApplication.instance() must already be set by
        // then.
        Context context = TankeApplication.instance();
        // Defaults when the keys are absent: day theme, alpha 255, brightness 0.
        themeNumber = (prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)).getInt("themeNumber", 0);
        // The stored alpha feeds both fields, so applyAlpha dims images at once after a restart in
        // night mode, before any theme switch.
        currentAlpha = roundImageViewAlpha = prefs.getInt("themeRoundImageViewAlpha", 255);
        themeChanged = false;
        // Must stay in step with themeNumber; setThemeAndBroadcast updates both together.
        isNightTheme = themeNumber == 1;
        dayThemeType = 1;
        // 0 is fully transparent; createColorStateDrawable turns a color of 0 into a null
        // drawable, so this field stands for "no fill" there.
        transparent = 0;
        // Starting false makes the first loadThemeAttributes call actually read the theme.
        attributesLoaded = false;
        white = Color.parseColor("#ffffff");
        // Read before any createNightColorFilter call can build mNightFilter, so the first filter
        // uses the stored brightness: -25 after a night switch, 0 by default.
        themeBrightness = prefs.getInt("themeBrightness", 0);
        // Runs before any theme attributes are read, so the alias fields of theme colors and icons
        // hold 0 until loadThemeAttributes calls copyAliases again. Only the aliases of
        // themeNumber, isNightTheme, transparent and white are meaningful at this point.
        copyAliases();
    }

    /**
     * Radius is 9 raw pixels, not passed through dp2px, unlike most getters here.
     */
    public static GradientDrawable underBgGrayCorner9Px() {
        // On a 3x screen, 9 raw pixels look like a 3dp radius; the size shrinks on denser screens.
        return createSolidStrokeDrawable(underBgGray, underBgGray, 0, 9.0F);
    }

    /**
     * Builds fresh drawables on each call, so a caller must call it again after a theme switch to
     * pick up the new colors.
     */
    public static StateListDrawable underBgGraySelector14() {
        // Pressed shows the 14dp green outline, otherwise the gray fill. The focused entries get
        // null and draw nothing.
        return createStateListDrawable(underBgGrayStroke14(), transparentGreenStroke14(), null, null);
    }

    /**
     * A new oval on each call; darkGreenOvalCached keeps one shared instance instead.
     */
    public static GradientDrawable darkGreenOval() {
        // createShapeDrawable makes an oval, so the zero radius plays no part.
        return createShapeDrawable(darkGreen, darkGreen, 0, 0);
    }

    /**
     * size and radius are pixels. For example, size 40 gives radius 20, fully rounded ends on a
     * 40px-tall view.
     */
    public static GradientDrawable underBgGrayHalfRadius(float size) {
        return createSolidStrokeDrawable(underBgGray, underBgGray, 0, size / 2.0F);
    }

    public static ColorStateList textBlackGreenColorList() {
        // Traced: an enabled, unpressed, unfocused label gets textBlack; pressed and enabled it
        // gets darkGreen; disabled in a focused window it matches window_focused and gets 0, so
        // the text vanishes.
        return createColorStateList(textBlack, darkGreen, 0, 0);
    }

    /**
     * Arguments are pixels; stroke width 0 draws no outline.
     */
    public static GradientDrawable createRoundedDrawable(int bgColor, int strokeColor, int strokeWidth, int cornerRadius) {
        // Forwards to the int-radius overload, which widens the radius to float and calls the main
        // builder.
        return createSolidStrokeDrawable(bgColor, strokeColor, strokeWidth, cornerRadius);
    }

    /**
     * Returns a color filter that shifts every color channel by the current theme brightness.
     */
    public static ColorMatrixColorFilter createNightColorFilter() {
        try {
            // Built once with the brightness of that moment. Changing themeBrightness has no
            // effect until resetDrawableCache clears mNightFilter, which setThemeAndBroadcast does
            // before it sets the new brightness.
            if (mNightFilter == null) {
                // The fifth column is the offset added to each channel. With -25, a channel of 200
                // becomes 175, and results are clamped to 0..255. The alpha row is left unchanged.
                float[] floatArray = new float[]{
                        1.0f, 0, 0, 0, themeBrightness,
                        0, 1.0f, 0, 0, themeBrightness,
                        0, 0, 1.0f, 0, themeBrightness,
                        0, 0, 0, 1.0f, 0,
                };
                // ColorMatrix.set reads the twenty floats as four rows of five, for R, G, B and A
                // in that order.
                ColorMatrix cm = new ColorMatrix();
                cm.set(floatArray);
                mNightFilter = new ColorMatrixColorFilter(cm);
            }
            return mNightFilter;
        } catch (Exception e) {
            // Falls back to an identity matrix, which leaves colors as they are; this result is
            // not cached, so the next call tries again.
            return new ColorMatrixColorFilter(new ColorMatrix());
        }
    }

    public static StateListDrawable translucentTealSelector12() {
        // Normal and pressed are two separate but identical instances, so pressing shows no
        // visible change.
        return createStateListDrawable(translucentTealStroke12(), translucentTealStroke12(), null, null);
    }

    public static GradientDrawable bgWhiteCorner10() {
        // A new instance on each call; bgWhiteCorner10Cached holds a single shared one of the same
        // shape.
        return createSolidStrokeDrawable(bgWhite, bgWhite, 0, CommonUtils.dp2px(10.0F));
    }

    /**
     * Entries are matched top to bottom and the first whose states all apply wins, so
     * pressed-and-enabled must stay above the plain enabled entry. An enabled focused view gets
     * focused; callers here pass 0, which is fully transparent. A disabled view in a focused
     * window matches the window_focused entry before the empty one.
     */
    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int windowFocused) {
        // Traced: a pressed enabled button matches the first row and gets pressed; after release
        // it skips the second row unless focused and lands on the third, normal.
        return new ColorStateList(new int[][]{
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {android.R.attr.state_enabled, android.R.attr.state_focused},
                {android.R.attr.state_enabled},
                {android.R.attr.state_focused},
                {android.R.attr.state_window_focused},
                {}
        }, new int[]{pressed, focused, normal, focused, windowFocused, normal});
    }

    public static ColorStateList textBlackGreenColorListAlt() {
        return createColorStateList(textBlack, darkGreen, 0, 0);
    }

    public static GradientDrawable transparentOrangeStroke20() {
        // 1dp orange outline, 20dp radius, no fill.
        return createSolidStrokeDrawable(transparent, colorF95F42, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(20.0F));
    }

    public static GradientDrawable detailCommentBackCorner4() {
        // dp2px(0) gives a stroke width of 0, so no outline is drawn; only the 4dp reply-list fill
        // shows.
        return createSolidStrokeDrawable(detailCommentReplylistBack, detailCommentReplylistBack, CommonUtils.dp2px(0.0F), CommonUtils.dp2px(4.0F));
    }

    public static GradientDrawable lightGreenCorner2() {
        // Not cached; lightGreenSmallCorner keeps one instance with a 1.5dp radius instead.
        return createSolidStrokeDrawable(lightGreen, lightGreen, 0, CommonUtils.dp2px(2.0F));
    }

    public static GradientDrawable transparentBrownStroke20() {
        // colorAF4531 is assigned only inside loadThemeAttributes, so before the first load the
        // outline color is 0 and nothing shows.
        return createSolidStrokeDrawable(transparent, colorAF4531, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(20.0F));
    }

    public static GradientDrawable textColorF2to37Corner9() {
        // Stroke width 0, so the transparent stroke color draws nothing.
        return createSolidStrokeDrawable(textColorF2to37, transparent, 0, CommonUtils.dp2px(9.0F));
    }

    public static GradientDrawable darkGreenRect() {
        // Square corners and no outline; a new instance on each call.
        return createSolidStrokeDrawable(darkGreen, darkGreen, 0, 0.0F);
    }

    public static GradientDrawable colorFFto22Corner6() {
        // colorFFto22 is read at index 116; the alias ffto22 holds the same value.
        return createSolidStrokeDrawable(colorFFto22, colorFFto22, 0, CommonUtils.dp2px(6.0F));
    }

    public static GradientDrawable fillColorCorner10() {
        // Filled with the theme's page background (bgWhite).
        return createSolidStrokeDrawable(bgWhite, transparent, 0, CommonUtils.dp2px(10.0F));
    }

    /**
     * Keeps some of the current colors and drops every cached drawable.
     */
    public static void resetDrawableCache() {
        // The last* copies must be taken before loadThemeAttributes overwrites the fields;
        // setThemeAndBroadcast calls this first for that reason.
        lastBgWhite = bgWhite;
        // Copied into iconLoginAttentionId by the copyAliases that follows in
        // setThemeAndBroadcast.
        lastItemSelectColor = itemSelectColor;
        lastDividerGray = dividerGray;
        lastNavBg = navBg;
        lastUnderBgGray = underBgGray;
        // copyAliases copies this into lastButtonBarColor and lastBottomBarColor, so those keep
        // the outgoing theme's tab bar color after a switch.
        lastTabMainBackground = tabMainBackground;
        // copyAliases copies this into textColorFontAlt and previousItemBackgroundColor.
        lastDetailItemBgColor = detailItemBgColor;
        // copyAliases copies this into iconManageAddId.
        lastTextColorF2to37 = textColorF2to37;
        // Dropping the filter makes the next createNightColorFilter call use the current
        // themeBrightness.
        mNightFilter = null;
        // A cached drawable keeps the colors it was built with, so every theme-dependent cache
        // must be nulled here or it survives a theme switch.
        roundedDrawableCache = null;
        strokeDrawableCache = null;
        // vertifyButtonCorner4 rebuilds from vertifyButtomBg on its next call.
        vertifyButtonDrawable = null;
        capsuleDrawableCache = null;
        underBgGrayDrawable = null;
        ovalDrawableCache = null;
        selectorBackgroundCache = null;
        underBgGrayCorner6Drawable = null;
        dividerDrawableCache = null;
        // greenBtnPressedCorner13 rebuilds with alpha 228 on its next call, so a setAlpha a caller
        // made on the old instance is dropped too.
        greenBtnPressedDrawable = null;
        lightGreenSmallCornerDrawable = null;
        tabBackgroundDividerDrawable = null;
        bannerDrawableCache = null;
        dialogDrawableCache = null;
        greenStrokeLeftRoundedDrawable = null;
        darkGreenLeftRoundedDrawable = null;
        dividerBottomCornerDrawable = null;
        greenStrokeBottomCornerDrawable = null;
        greenStrokeRightRoundedDrawable = null;
        darkGreenRightRoundedDrawable = null;
        greenStrokeSquareDrawable = null;
        darkGreenSquareDrawable = null;
        dividerStrokeCapsuleDrawable = null;
        pinkStrokeCapsuleDrawable = null;
        orangeStrokeCapsuleDrawable = null;
        bgWhiteDividerStrokeDrawable = null;
        // Shared by bgWhiteGreenStroke5 and bgWhiteGreenStroke10, so after this reset whichever
        // runs first sets the radius again.
        bgWhiteGreenStrokeDrawable = null;
        itemSelectGreenStrokeDrawable = null;
        // Shared by bgWhiteCorner15 and bgWhiteRoundedCached, so the next of them to run sets the
        // radius again.
        bgWhiteRoundedDrawable = null;
        bgWhiteOvalDrawable = null;
        tagDrawableCache = null;
        bgWhiteGrayStrokeCapsuleDrawable = null;
        greenBtnCapsuleDrawable = null;
        itemSelectCorner10Drawable = null;
        bgWhiteCorner10Drawable = null;
        darkGreenOvalDrawable = null;
        textColorC0BFBCOvalDrawable = null;
    }

    public static GradientDrawable disableBgWhiteStroke22() {
        // Stroke is 1 raw pixel in the fill color; radius 22dp.
        return createSolidStrokeDrawable(disableBgWhite, disableBgWhite, 1, CommonUtils.dp2px(22.0F));
    }

    public static ColorStateList textColor89to66PressedCommentColors() {
        // textColor89to66 normally and commentMiddleColor while pressed; both are read from the
        // 0-fallback range, so a theme lacking them gives transparent text.
        return createColorStateList(textColor89to66, commentMiddleColor, 0, 0);
    }

    /**
     * Reads all theme colors and resource ids once; call again after clearing {@link #attributesLoaded}.
     */
    public static void loadThemeAttributes(Context context) {
        // The flag is set before reading, so a failure partway through leaves it true, and later
        // calls return without reading.
        if (!attributesLoaded) {
            attributesLoaded = true;
            // Every value below is read by its position in this array. Adding, removing or
            // reordering an attribute shifts every later index and pairs fields with the wrong
            // attributes. The theme of context decides the values, so it must already carry the
            // wanted theme.
            TypedArray themeAttrs = context.obtainStyledAttributes(new int[]{
                    R.attr.navigationbar_bg,
                    R.attr.activity_bg_color,
                    R.attr.item_bg_color,
                    R.attr.son_item_bg_color,
                    R.attr.item_select,
                    R.attr.title_color,
                    R.attr.deep_word,
                    R.attr.light_word,
                    R.attr.brief_normal,
                    R.attr.brief_select,
                    R.attr.green_text_color,
                    R.attr.green_btn_white_text,
                    R.attr.link_text_color,
                    R.attr.dividing_line,
                    R.attr.edittext_color,
                    R.attr.edittext_frame_color,
                    R.attr.login_bg_color,
                    R.attr.login_navigationbar_bg,
                    R.attr.detail_item_bg_color,
                    R.attr.detail_bg_color,
                    R.attr.detail_comment_replylist_back,
                    R.attr.settings_prefs_title_appraise,
                    R.attr.btn_whitebutton_normal,
                    R.attr.btn_whitebutton_click,
                    R.attr.webview_bg_color,
                    R.attr.shade_picture_bg_color,
                    R.attr.shade_roundimageview,
                    R.attr.img_placehold,
                    R.attr.icon_fenxiang,
                    R.attr.icon_heart,
                    R.attr.icon_chat,
                    R.attr.tab_main_background,
                    R.attr.icon_homepage,
                    R.attr.icon_message,
                    R.attr.icon_found,
                    R.attr.icon_user,
                    R.attr.icon_homepage_grey,
                    R.attr.icon_message_grey,
                    R.attr.icon_found_grey,
                    R.attr.icon_user_grey,
                    R.attr.green_btn_color,
                    R.attr.icon_return_back,
                    R.attr.vertify_buttom_bg,
                    R.attr.main_refresh_bg_color,
                    R.attr.icon_middle_heart,
                    R.attr.icon_reply,
                    R.attr.middle_word,
                    R.attr.bg_hotAuthor_item,
                    R.attr.icon_commend,
                    R.attr.icon_off_Line,
                    R.attr.icon_night,
                    R.attr.bg_green_has_shape,
                    R.attr.icon_eye_t,
                    R.attr.icon_heart_t,
                    R.attr.icon_reply_t,
                    R.attr.icon_pencil_t,
                    R.attr.icon_sole_author,
                    R.attr.icon_station_author,
                    R.attr.icon_sole_rticle,
                    R.attr.mainPage_Category_text_normal,
                    R.attr.mainPage_Category_text_select,
                    R.attr.icon_web,
                    R.attr.icon_fans,
                    R.attr.bg_replay_bar,
                    R.attr.icon_plus_classify,
                    R.attr.img_portrait_54px,
                    R.attr.img_portrait_88px,
                    R.attr.img_portrait_136px,
                    R.attr.text,
                    R.attr.icon_book,
                    R.attr.icon_movie,
                    R.attr.icon_tv,
                    R.attr.icon_game,
                    R.attr.other_icon_like,
                    R.attr.other_icon_movie,
                    R.attr.other_icon_tv,
                    R.attr.other_icon_book,
                    R.attr.other_icon_game,
                    R.attr.other_icon_pencil,
                    R.attr.other_icon_thumb,
                    R.attr.reaction_color,
                    R.attr.popup_option_bg,
                    R.attr.commnet_up_color,
                    R.attr.commnet_middle_color,
                    R.attr.bg_zan,
                    R.attr.bg_zan_item_open,
                    R.attr.bg_zan_item_close,
                    R.attr.icon_go,
                    R.attr.icon_more,
                    R.attr.series_text_lable_color,
                    R.attr.icon_share,
                    R.attr.other_icon_subscribe,
                    R.attr.other_icon_chate,
                    R.attr.textColor89to66,
                    R.attr.textColor66to89,
                    R.attr.textColor70to66,
                    R.attr.textColorf6to37,
                    R.attr.textColorfftoee,
                    R.attr.recomendNewColor,
                    R.attr.icon_search,
                    R.attr.textColorf2to37,
                    R.attr.textColor41toA0,
                    R.attr.textColorf4to22,
                    R.attr.textColorffto2b,
                    R.attr.textColor00aa90to22,
                    R.attr.textColorC9to19,
                    R.attr.textColorC0to37,
                    R.attr.textColorEEto22,
                    R.attr.icon_follow_character,
                    R.attr.icon_following_character,
                    R.attr.icon_follow_eachother_character,
                    R.attr.textColorDCto66,
                    R.attr.textColorc0bfbcto66,
                    R.attr.icon_pic_author_eo_following,
                    R.attr.icon_pic_author_following,
                    R.attr.icon_pic_following,
                    R.attr.ffto22,
                    R.attr.a0to89,
                    R.attr.f2fbfb,
                    R.attr.dcTo19,
                    R.attr.icon_topbar_periodical,
                    R.attr.icon_topbar_author,
                    R.attr.icon_topbar_serial,
                    R.attr.popwindow_rec_bg,
                    R.attr.icon_reading_settings,
                    R.attr.icon_download_book,
                    R.attr.icon_downloaded_book,
                    R.attr.icon_delete_book,
                    R.attr.icon_actionoverflow,
                    R.attr.icon_tab_list,
                    R.attr.icon_edit_pullup,
                    R.attr.icon_edit_pulldown,
                    R.attr.textColor70toA0,
                    R.attr.textColorA0to66,
                    R.attr.dcTo37,
                    R.attr.img_monthlyticket,
                    R.attr.icon_ticket_all,
                    R.attr.icon_list_ticket,
                    R.attr.all_tags_item_color,
                    R.attr.icon_search_more,
                    R.attr.icon_swith_ascend,
                    R.attr.icon_swith_descend,
                    R.attr.icon_switch_ascend_selected,
                    R.attr.icon_switch_descend_selected,
                    R.attr.adede3to75ada4,
                    R.attr.bg4cc2aato2a776b,
                    R.attr.textColor70to60,
                    R.attr.icon_serialize_lock,
                    R.attr.textColor70to89,
                    R.attr.icon_login_attention,
                    R.attr.icon_manage_add,
                    R.attr.icon_manage_identification,
                    R.attr.icon_article_like,
                    R.attr.icon_article_liked,
                    R.attr.icon_article_next,
                    R.attr.text_color_FFtoA0,
                    R.attr.red_del_btn_color,
                    R.attr.icon_cell,
                    R.attr.colorEDto22,
                    R.attr.colorF5to22,
                    R.attr.colorFFto66,
                    R.attr.color89toA0,
                    R.attr.color31to37,
                    R.attr.colorA0to37,
                    R.attr.textColorFFto66,
                    R.attr.colorF2to66,
                    R.attr.iconSeekBarThumb,
                    R.attr.iconPlayMedia,
                    R.attr.iconDialogShare,
                    R.attr.iconAnchorMore,
                    R.attr.iconFabPause,
                    R.attr.iconFabPlay,
                    R.attr.iconFabUp,
                    R.attr.iconVipNext,
                    R.attr.iconVoiceFeedPause,
                    R.attr.iconFabExit,
                    R.attr.iconPlayerPause,
                    R.attr.iconPlayerPlay,
                    R.attr.iconUnClickComment,
                    R.attr.iconUnClickOffline,
                    R.attr.iconListen,
                    R.attr.iconAudioTime,
                    R.attr.darkGreen,
                    R.attr.lightGreen,
                    R.attr.textBlack,
                    R.attr.subTextDarkGray,
                    R.attr.subTextMediumGray,
                    R.attr.subTextLightGray,
                    R.attr.underBgGray,
                    R.attr.dividerGray,
                    R.attr.disableBgWhite,
                    R.attr.disableTextGray,
                    R.attr.gradientBgBlackStart,
                    R.attr.gradientBgBlackEnd,
                    R.attr.specialBgGray,
                    R.attr.gradientBgGreenStart,
                    R.attr.gradientBgGreenEnd,
                    R.attr.navBg,
                    R.attr.bgWhite,
                    R.attr.imgMePhoto,
                    R.attr.textColorC9to80,
                    R.attr.colorF3To36,
                    R.attr.drawableF3To36Corner10px,
                    R.attr.drawableF3To36Corner12dp,
                    R.attr.color00DEBC,
                    R.attr.color222222,
                    R.attr.color22222280,
                    R.attr.color22222299,
                    R.attr.color222222B3,
                    R.attr.color22C7B4,
                    R.attr.color33334499,
                    R.attr.colorDCDCDC,
                    R.attr.colorEFEFF1,
                    R.attr.colorF8F8F9,
                    R.attr.color_ffffff_00000066
            });
            // In this first group a color falls back to Color.RED when the theme lacks the
            // attribute. From index 63 on the fallback is 0, fully transparent. Resource ids fall
            // back to 0, meaning none.
            itemSelectColor = themeAttrs.getColor(4, Color.RED);
            // Indices 0 to 3 are requested but read by no line here; they must keep their places
            // so that item_select stays at 4 and every later index still lines up.
            titleColor = themeAttrs.getColor(5, Color.RED);
            textBlack = themeAttrs.getColor(6, Color.RED);
            subTextLightGray = themeAttrs.getColor(7, Color.RED);
            // Indices 8 and 9 are skipped, so the next read after 7 is 10; this darkGreen is
            // temporary until the later read at 182.
            darkGreen = themeAttrs.getColor(10, Color.RED);
            greenBtnWhiteText = themeAttrs.getColor(11, Color.RED);
            linkTextColor = themeAttrs.getColor(12, Color.RED);
            // dividing_line at index 13; replaced twice more, last by index 189.
            dividerGray = themeAttrs.getColor(13, Color.RED);
            edittextColor = themeAttrs.getColor(14, Color.RED);
            edittextFrameColor = themeAttrs.getColor(15, Color.RED);
            loginBgColor = themeAttrs.getColor(16, Color.RED);
            loginNavigationbarBg = themeAttrs.getColor(17, Color.RED);
            detailItemBgColor = themeAttrs.getColor(18, Color.RED);
            detailBgColor = themeAttrs.getColor(19, Color.RED);
            detailCommentReplylistBack = themeAttrs.getColor(20, Color.RED);
            settingsPrefsTitleAppraise = themeAttrs.getColor(21, Color.RED);
            // These hold resource ids, not colors, so the caller resolves them against resources
            // later.
            btnWhitebuttonNormal = themeAttrs.getResourceId(22, 0);
            btnWhitebuttonClick = themeAttrs.getResourceId(23, 0);
            // A color, not a resource id, unlike the two button entries just before it.
            webviewBgColor = themeAttrs.getColor(24, Color.RED);
            // Used by applyColorFilter and applyImageFilter as the overlay painted on pictures.
            shadePictureBgColor = themeAttrs.getColor(25, Color.RED);
            // Read as a resource id; 0 when the theme lacks it.
            shadeRoundImageView = themeAttrs.getResourceId(26, 0);
            imgPlacehold = themeAttrs.getResourceId(27, 0);
            // Indices 28 and 29 sit between and are not read; they only hold their places.
            iconChat = themeAttrs.getResourceId(30, 0);
            // Copied into lastTabMainBackground by resetDrawableCache, and into buttonBarColor and
            // bottomBarColor by copyAliases.
            tabMainBackground = themeAttrs.getColor(31, Color.RED);
            iconHomepage = themeAttrs.getResourceId(32, 0);
            iconMessage = themeAttrs.getResourceId(33, 0);
            iconFound = themeAttrs.getResourceId(34, 0);
            iconUser = themeAttrs.getResourceId(35, 0);
            iconHomepageGrey = themeAttrs.getResourceId(36, 0);
            iconMessageGrey = themeAttrs.getResourceId(37, 0);
            iconFoundGrey = themeAttrs.getResourceId(38, 0);
            iconUserGrey = themeAttrs.getResourceId(39, 0);
            // The fill of greenBtnCapsule, the green button shapes and every pressedAlphaSelector
            // button made with it.
            greenBtnColor = themeAttrs.getColor(40, Color.RED);
            iconReturnBack = themeAttrs.getResourceId(41, 0);
            // Fill and outline of the cached vertifyButtonCorner4.
            vertifyButtomBg = themeAttrs.getColor(42, Color.RED);
            mainRefreshBgColor = themeAttrs.getColor(43, Color.RED);
            iconMiddleHeart = themeAttrs.getResourceId(44, 0);
            iconReply = themeAttrs.getResourceId(45, 0);
            // Temporary; index 185 replaces it before the method ends.
            subTextDarkGray = themeAttrs.getColor(46, Color.RED);
            bgHotAuthorItem = themeAttrs.getResourceId(47, 0);
            iconCommend = themeAttrs.getResourceId(48, 0);
            iconOffLine = themeAttrs.getResourceId(49, 0);
            iconNight = themeAttrs.getResourceId(50, 0);
            bgGreenHasShape = themeAttrs.getResourceId(51, 0);
            iconEyeT = themeAttrs.getResourceId(52, 0);
            iconHeartT = themeAttrs.getResourceId(53, 0);
            iconReplyT = themeAttrs.getResourceId(54, 0);
            iconPencilT = themeAttrs.getResourceId(55, 0);
            iconSoleAuthor = themeAttrs.getResourceId(56, 0);
            iconStationAuthor = themeAttrs.getResourceId(57, 0);
            iconSoleArticle = themeAttrs.getResourceId(58, 0);
            mainPageCategoryTextNormal = themeAttrs.getColor(59, Color.RED);
            mainPageCategoryTextSelect = themeAttrs.getColor(60, Color.RED);
            iconWeb = themeAttrs.getResourceId(61, 0);
            iconFans = themeAttrs.getResourceId(62, 0);
            // Index 63 is where the 0 fallback begins; copyAliases copies this into
            // bgReplayBarColor.
            bgReplayBar = themeAttrs.getColor(63, 0);
            iconPlusClassify = themeAttrs.getResourceId(64, 0);
            // All portrait placeholders use the 136px image
            int portraitResourceId = themeAttrs.getResourceId(67, 0);
            // Indices 65 and 66 are requested but not read; all three portrait fields take the id
            // at 67. Index 68 is skipped as well before iconBook.
            imgPortrait136px = portraitResourceId;
            imgPortrait88px = portraitResourceId;
            imgPortrait54px = portraitResourceId;
            iconBook = themeAttrs.getResourceId(69, 0);
            iconMovie = themeAttrs.getResourceId(70, 0);
            iconTv = themeAttrs.getResourceId(71, 0);
            iconGame = themeAttrs.getResourceId(72, 0);
            // copyAliases copies this into reactionIconType1.
            otherIconLike = themeAttrs.getResourceId(73, 0);
            otherIconMovie = themeAttrs.getResourceId(74, 0);
            otherIconTv = themeAttrs.getResourceId(75, 0);
            otherIconBook = themeAttrs.getResourceId(76, 0);
            otherIconGame = themeAttrs.getResourceId(77, 0);
            otherIconPencil = themeAttrs.getResourceId(78, 0);
            otherIconThumb = themeAttrs.getResourceId(79, 0);
            // Index 80 is skipped, so this reads 81, a resource id.
            popupOptionBg = themeAttrs.getResourceId(81, 0);
            commentUpColor = themeAttrs.getColor(82, 0);
            commentMiddleColor = themeAttrs.getColor(83, 0);
            // Indices 84 to 86 are requested but not read; this reads 87.
            iconGo = themeAttrs.getResourceId(87, 0);
            iconMore = themeAttrs.getResourceId(88, 0);
            seriesTextLabelColor = themeAttrs.getColor(89, 0);
            iconShare = themeAttrs.getResourceId(90, 0);
            otherIconSubscribe = themeAttrs.getResourceId(91, 0);
            otherIconChat = themeAttrs.getResourceId(92, 0);
            // textColor89to66 feeds two color lists, the comment-pressed one and the
            // 66to89-pressed one, plus textColor89StrokeSelector's outline.
            textColor89to66 = themeAttrs.getColor(93, 0);
            textColor66to89 = themeAttrs.getColor(94, 0);
            textColor70to66 = themeAttrs.getColor(95, 0);
            textColorF6to37 = themeAttrs.getColor(96, 0);
            textColorFFtoEE = themeAttrs.getColor(97, 0);
            recommendNewColor = themeAttrs.getColor(98, 0);
            iconSearch = themeAttrs.getResourceId(99, 0);
            // Copied into lastTextColorF2to37 by resetDrawableCache; also the fill of
            // textColorF2to37Corner9 and createTagDrawable.
            textColorF2to37 = themeAttrs.getColor(100, 0);
            // textBlack, darkGreen, dividerGray, subTextLightGray and subTextDarkGray are assigned
            // more than once in this method, and the last assignment wins. The final values come
            // from index 184 for textBlack, 182 for darkGreen, 189 for dividerGray, 187 for
            // subTextLightGray and 185 for subTextDarkGray.
            textBlack = themeAttrs.getColor(101, 0);
            textColorF4to22 = themeAttrs.getColor(102, 0);
            textColorFFto2B = themeAttrs.getColor(103, 0);
            textColor00AA90to22 = themeAttrs.getColor(104, 0);
            textColorC9to19 = themeAttrs.getColor(105, 0);
            textColorC0to37 = themeAttrs.getColor(106, 0);
            textColorEEto22 = themeAttrs.getColor(107, 0);
            iconFollowCharacter = themeAttrs.getResourceId(108, 0);
            iconFollowingCharacter = themeAttrs.getResourceId(109, 0);
            iconFollowEachOtherCharacter = themeAttrs.getResourceId(110, 0);
            textColorDCto66 = themeAttrs.getColor(111, 0);
            // The fill of the cached textColorC0BFBCto66Oval.
            textColorC0BFBCto66 = themeAttrs.getColor(112, 0);
            iconPicAuthorEoFollowing = themeAttrs.getResourceId(113, 0);
            iconPicAuthorFollowing = themeAttrs.getResourceId(114, 0);
            iconPicFollowing = themeAttrs.getResourceId(115, 0);
            colorFFto22 = themeAttrs.getColor(116, 0);
            colorA0to89 = themeAttrs.getColor(117, 0);
            colorF2FBFB = themeAttrs.getColor(118, 0);
            dividerGray = themeAttrs.getColor(119, 0);
            iconTopbarPeriodical = themeAttrs.getResourceId(120, 0);
            iconTopbarAuthor = themeAttrs.getResourceId(121, 0);
            iconTopbarSerial = themeAttrs.getResourceId(122, 0);
            popwindowRecBg = themeAttrs.getColor(123, 0);
            iconReadingSettings = themeAttrs.getResourceId(124, 0);
            // copyAliases copies this into loadingIconRes and the next one into doneIconRes.
            iconDownloadBook = themeAttrs.getResourceId(125, 0);
            iconDownloadedBook = themeAttrs.getResourceId(126, 0);
            iconDeleteBook = themeAttrs.getResourceId(127, 0);
            iconActionOverflow = themeAttrs.getResourceId(128, 0);
            iconTabList = themeAttrs.getResourceId(129, 0);
            iconEditPullup = themeAttrs.getResourceId(130, 0);
            iconEditPulldown = themeAttrs.getResourceId(131, 0);
            // Normal color of the wallet and ticket button outline, and the pressed color in
            // textColorA0to66Colors.
            textColor70toA0 = themeAttrs.getColor(132, 0);
            textColorA0to66 = themeAttrs.getColor(133, 0);
            colorDCto37 = themeAttrs.getColor(134, 0);
            imgMonthlyTicket = themeAttrs.getResourceId(135, 0);
            iconTicketAll = themeAttrs.getResourceId(136, 0);
            iconListTicket = themeAttrs.getResourceId(137, 0);
            allTagsItemColor = themeAttrs.getColor(138, 0);
            iconSearchMore = themeAttrs.getResourceId(139, 0);
            iconSwitchAscend = themeAttrs.getResourceId(140, 0);
            iconSwitchDescend = themeAttrs.getResourceId(141, 0);
            iconSwitchAscendSelected = themeAttrs.getResourceId(142, 0);
            iconSwitchDescendSelected = themeAttrs.getResourceId(143, 0);
            colorADEDE3to75ADA4 = themeAttrs.getColor(144, 0);
            bg4CC2AAto2A776B = themeAttrs.getColor(145, 0);
            textColor70to60 = themeAttrs.getColor(146, 0);
            iconSerializeLock = themeAttrs.getResourceId(147, 0);
            textColor70to89 = themeAttrs.getColor(148, 0);
            iconLoginAttention = themeAttrs.getResourceId(149, 0);
            iconManageAdd = themeAttrs.getResourceId(150, 0);
            iconManageIdentification = themeAttrs.getResourceId(151, 0);
            iconArticleLike = themeAttrs.getResourceId(152, 0);
            iconArticleLiked = themeAttrs.getResourceId(153, 0);
            iconArticleNext = themeAttrs.getResourceId(154, 0);
            textColorFFtoA0 = themeAttrs.getColor(155, 0);
            // Used for the delete buttons and copied into swipeMenuBgColor.
            redDelBtnColor = themeAttrs.getColor(156, 0);
            iconCell = themeAttrs.getResourceId(157, 0);
            colorEDto22 = themeAttrs.getResourceId(158, 0);
            colorF5to22 = themeAttrs.getColor(159, 0);
            colorFFto66 = themeAttrs.getColor(160, 0);
            color89toA0 = themeAttrs.getColor(161, 0);
            color31to37 = themeAttrs.getColor(162, 0);
            colorA0to37 = themeAttrs.getColor(163, 0);
            textColorFFto66 = themeAttrs.getColor(164, 0);
            colorF2to66 = themeAttrs.getColor(165, 0);
            // copyAliases copies this into seekBarThumbRes.
            iconSeekBarThumb = themeAttrs.getResourceId(166, 0);
            iconPlayMedia = themeAttrs.getResourceId(167, 0);
            iconDialogShare = themeAttrs.getResourceId(168, 0);
            iconAnchorMore = themeAttrs.getResourceId(169, 0);
            iconFabPause = themeAttrs.getResourceId(170, 0);
            iconFabPlay = themeAttrs.getResourceId(171, 0);
            iconFabUp = themeAttrs.getResourceId(172, 0);
            iconVipNext = themeAttrs.getResourceId(173, 0);
            iconVoiceFeedPause = themeAttrs.getResourceId(174, 0);
            iconFabExit = themeAttrs.getResourceId(175, 0);
            iconPlayerPause = themeAttrs.getResourceId(176, 0);
            iconPlayerPlay = themeAttrs.getResourceId(177, 0);
            iconUnClickComment = themeAttrs.getResourceId(178, 0);
            iconUnClickOffline = themeAttrs.getResourceId(179, 0);
            iconListen = themeAttrs.getResourceId(180, 0);
            iconAudioTime = themeAttrs.getResourceId(181, 0);
            // Replaces the index 10 value; accentColor below copies this one.
            darkGreen = themeAttrs.getColor(182, 0);
            // Fill of lightGreenCorner2 and lightGreenSmallCorner, and the outline of
            // lightGreenStroke.
            lightGreen = themeAttrs.getColor(183, 0);
            // Final textBlack, replacing the reads at 6 and 101.
            textBlack = themeAttrs.getColor(184, 0);
            subTextDarkGray = themeAttrs.getColor(185, 0);
            subTextMediumGray = themeAttrs.getColor(186, 0);
            // Final subTextLightGray, replacing the read at 7.
            subTextLightGray = themeAttrs.getColor(187, 0);
            // underBgGray is read only here; the gray placeholders, cover frames and search inputs
            // all take it.
            underBgGray = themeAttrs.getColor(188, 0);
            // Final dividerGray, replacing the reads at 13 and 119.
            dividerGray = themeAttrs.getColor(189, 0);
            // The fill of disabledBg and the disableBgWhite shapes; copyAliases copies it into
            // buttonDisabledColor and disabledColor.
            disableBgWhite = themeAttrs.getColor(190, 0);
            disableTextGray = themeAttrs.getColor(191, 0);
            gradientBgBlackStart = themeAttrs.getColor(192, 0);
            gradientBgBlackEnd = themeAttrs.getColor(193, 0);
            specialBgGray = themeAttrs.getColor(194, 0);
            // With the next read, the two ends of greenGradient, drawn top-left to bottom-right.
            gradientBgGreenStart = themeAttrs.getColor(195, 0);
            gradientBgGreenEnd = themeAttrs.getColor(196, 0);
            navBg = themeAttrs.getColor(197, 0);
            // bgWhite is read only here; copyAliases spreads it into the background aliases.
            bgWhite = themeAttrs.getColor(198, 0);
            imgMePhoto = themeAttrs.getResourceId(199, 0);
            textColorC9to80 = themeAttrs.getColor(200, 0);
            colorF3To36 = themeAttrs.getColor(201, 0);
            drawableF3To36Corner10px = themeAttrs.getResourceId(202, 0);
            drawableF3To36Corner12dp = themeAttrs.getResourceId(203, 0);
            color00DEBC = themeAttrs.getColor(204, 0);
            color222222 = themeAttrs.getColor(205, 0);
            color22222280 = themeAttrs.getColor(206, 0);
            color22222299 = themeAttrs.getColor(207, 0);
            color222222B3 = themeAttrs.getColor(208, 0);
            color22C7B4 = themeAttrs.getColor(209, 0);
            color33334499 = themeAttrs.getColor(210, 0);
            colorDCDCDC = themeAttrs.getColor(211, 0);
            colorEFEFF1 = themeAttrs.getColor(212, 0);
            colorF8F8F9 = themeAttrs.getColor(213, 0);
            // The last index, 214, so the array and these reads line up when both run to this
            // entry.
            colorFFFFFFto00000066 = themeAttrs.getColor(214, 0);
            // Every read must stay above this line; a TypedArray cannot be read after recycle.
            themeAttrs.recycle();
            // Fixed literals that do not depend on the theme; being set here, they stay 0 until
            // the first load.
            colorEC6941 = Color.parseColor("#ec6941");
            colorF95F42 = Color.parseColor("#f95f42");
            colorAF4531 = Color.parseColor("#af4531");
            // copyAliases copies this into blueColor4d9bff.
            color4D9BFF = Color.parseColor("#4d9bff");
            color245FA8 = Color.parseColor("#245fa8");
            color9D000000 = Color.parseColor("#9d000000");
            // Must follow the index 182 read so it copies the final darkGreen.
            accentColor = darkGreen;
            // Runs after every read, so each alias now holds this theme's value; the earlier call
            // in setThemeAndBroadcast ran while the color fields still held the old theme.
            copyAliases();
            // Reached only on a pass that actually reads, after every field is set.
            ThemeChangeNotifier.getInstance().onAttributesLoaded();
        }
    }

    /**
     * Unlike disableBgWhiteStroke22, the radius here is taken as raw pixels, not dp.
     */
    public static GradientDrawable disableBgWhiteStrokeRadius(int cornerRadius) {
        // cornerRadius is in pixels; the stroke is 1 raw pixel in the fill color.
        return createSolidStrokeDrawable(disableBgWhite, disableBgWhite, 1, cornerRadius);
    }

    public static ColorStateList textColorA0to66Colors() {
        // textColorA0to66 normally and textColor70toA0 while pressed, the same pair as the wallet
        // and ticket outlines.
        return createColorStateList(textColorA0to66, textColor70toA0, 0, 0);
    }

    /**
     * Clears themeChanged only. attributesLoaded is left as it is, so this does not cause a
     * reload.
     */
    public static void resetLoadedFlag() {
        themeChanged = false;
    }

    public static StateListDrawable underBgGrayItemSelector() {
        // Normal is underBgGray and pressed is itemSelectColor; a color of 0 becomes a null
        // drawable for its state.
        return createColorStateDrawable(underBgGray, itemSelectColor, 0, 0);
    }

    public static GradientDrawable underBgGrayCorner6() {
        // Returns a new drawable on each call and also stores it in underBgGrayDrawable, replacing
        // whatever underBgGrayTopCorner15 left there. underBgGrayCorner6Cached is the cached form.
        return underBgGrayDrawable = createSolidStrokeDrawable(underBgGray, underBgGray, 0, CommonUtils.dp2px(6.0F));
    }

    public static GradientDrawable bgWhiteRect() {
        // Stroke width 0, so the transparent stroke draws nothing; square corners filled with
        // bgWhite.
        return createSolidStrokeDrawable(bgWhite, transparent, 0, 0.0F);
    }

    /**
     * #f3f3f3 is fixed, the same by day and by night, and parsed on each call.
     */
    public static GradientDrawable colorF3F3F3Corner3() {
        // Stroke color and width are 0, so there is no outline.
        return createSolidStrokeDrawable(Color.parseColor("#f3f3f3"), 0, 0, CommonUtils.dp2px(3.0F));
    }

    public static GradientDrawable underBgGrayCorner6Cached() {
        // Built with the underBgGray of the first call and kept until resetDrawableCache.
        if (underBgGrayCorner6Drawable == null) {
            underBgGrayCorner6Drawable = createSolidStrokeDrawable(underBgGray, underBgGray, 0, CommonUtils.dp2px(6.0F));
        }
        return underBgGrayCorner6Drawable;
    }

    public static GradientDrawable bgWhiteBottomCorner5() {
        // Radii run topLeft, topRight, bottomRight, bottomLeft, so only the two bottom corners are
        // rounded, by 5dp.
        return createCornerDrawable(bgWhite, bgWhite, 0, 0, 0, CommonUtils.dp2px(5.0F), CommonUtils.dp2px(5.0F));
    }

    public static GradientDrawable colorE5F6F4Corner3() {
        // Fixed mint color, the same in both themes; createMintBgDrawable returns this.
        return createSolidStrokeDrawable(Color.parseColor("#e5f6f4"), 0, 0, CommonUtils.dp2px(3.0F));
    }

    public static GradientDrawable itemSelectCorner4() {
        // dp2px(0) stroke width, so no outline; the pressed state of the tag selectors.
        return createSolidStrokeDrawable(itemSelectColor, itemSelectColor, CommonUtils.dp2px(0.0F), CommonUtils.dp2px(4.0F));
    }

    public static GradientDrawable dividerBottomCorner3() {
        // Cached, so it keeps the dividerGray of its first call until resetDrawableCache.
        if (dividerBottomCornerDrawable == null) {
            // Transparent fill with a 1px divider outline and 3dp bottom corners.
            dividerBottomCornerDrawable = createCornerDrawable(transparent, dividerGray, 1, 0, 0, CommonUtils.dp2px(3.0F), CommonUtils.dp2px(3.0F));
        }
        return dividerBottomCornerDrawable;
    }

    public static GradientDrawable edittextStrokeCorner4() {
        // Fill is the edit-text color and the 1dp outline is underBgGray; createStrokeDrawable,
        // createStrokeDrawable4, getInputBackground and getEditBackground all return this.
        return createSolidStrokeDrawable(edittextColor, underBgGray, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(4.0F));
    }

    public static StateListDrawable transparentGreenStrokeSelector() {
        // Two separate instances, so changing one state's drawable does not touch the other.
        return createStateListDrawable(createSolidStrokeDrawable(transparent, darkGreen, 1, CommonUtils.dp2px(2.0F)),
                createSolidStrokeDrawable(transparent, darkGreen, 1, CommonUtils.dp2px(2.0F)), null, null);
    }

    /**
     * The darkGreen counterpart of dividerBottomCorner3, same corners and width, cached in its own
     * field.
     */
    public static GradientDrawable greenStrokeBottomCorner3() {
        if (greenStrokeBottomCornerDrawable == null) {
            greenStrokeBottomCornerDrawable = createCornerDrawable(transparent, darkGreen, 1, 0, 0, CommonUtils.dp2px(3.0F), CommonUtils.dp2px(3.0F));
        }
        return greenStrokeBottomCornerDrawable;
    }

    public static GradientDrawable bgWhiteStrokeRadius(int cornerRadius) {
        // cornerRadius is in pixels; the 1dp stroke is transparent.
        return createSolidStrokeDrawable(bgWhite, transparent, CommonUtils.dp2px(1.0F), cornerRadius);
    }

    public static GradientDrawable underBgGrayTopCorner15() {
        // Top-left and top-right are 15dp and the bottom is square. Each call also overwrites
        // underBgGrayDrawable.
        return underBgGrayDrawable = createCornerRadiiDrawable(underBgGray, underBgGray, 0, CommonUtils.dp2px(15.0F), CommonUtils.dp2px(15.0F), 0.0F, 0.0F);
    }

    public static GradientDrawable darkGreenLeftRounded() {
        if (darkGreenLeftRoundedDrawable == null) {
            // Arguments are topLeft 4dp, topRight 0, bottomRight 0, bottomLeft 4dp, which rounds
            // the left side; darkGreenRightRounded mirrors this.
            darkGreenLeftRoundedDrawable = createCornerDrawable(darkGreen, darkGreen, CommonUtils.dp2px(0.5F), CommonUtils.dp2px(4.0F), 0, 0, CommonUtils.dp2px(4.0F));
        }
        return darkGreenLeftRoundedDrawable;
    }

    /**
     * The #dcdcdc outline is fixed, while the bgWhite fill follows the theme of the first call
     * after a reset; getCachedWhiteDrawable returns this instance.
     */
    public static GradientDrawable bgWhiteGrayStrokeCapsule() {
        if (bgWhiteGrayStrokeCapsuleDrawable == null) {
            // A 999dp radius exceeds any ordinary view height, which gives fully rounded ends.
            bgWhiteGrayStrokeCapsuleDrawable = createSolidStrokeDrawable(bgWhite, Color.parseColor("#dcdcdc"), CommonUtils.dp2px(2.0F), CommonUtils.dp2px(999.0F));
        }
        return bgWhiteGrayStrokeCapsuleDrawable;
    }

    /**
     * A new instance each call; bgWhiteDividerStroke6Cached keeps one of the same shape.
     */
    public static GradientDrawable bgWhiteDividerStroke6() {
        return createSolidStrokeDrawable(bgWhite, dividerGray, 1, CommonUtils.dp2px(6.0F));
    }

    /**
     * Transparent fill and a 0.5dp darkGreen outline with 4dp left corners; selectedSmallBg
     * returns this shared instance.
     */
    public static GradientDrawable greenStrokeLeftRounded() {
        if (greenStrokeLeftRoundedDrawable == null) {
            greenStrokeLeftRoundedDrawable = createCornerDrawable(transparent, darkGreen, CommonUtils.dp2px(0.5F), CommonUtils.dp2px(4.0F), 0, 0, CommonUtils.dp2px(4.0F));
        }
        return greenStrokeLeftRoundedDrawable;
    }

    /**
     * Cached; getCachedRadius999Drawable returns the same instance, so both callers share any
     * change made to it.
     */
    public static GradientDrawable greenBtnCapsule() {
        if (greenBtnCapsuleDrawable == null) {
            greenBtnCapsuleDrawable = createSolidStrokeDrawable(greenBtnColor, greenBtnColor, CommonUtils.dp2px(2.0F), CommonUtils.dp2px(999.0F));
        }
        return greenBtnCapsuleDrawable;
    }

    public static GradientDrawable underBgGrayCorner14() {
        // createRadius14Drawable returns this; a new instance on each call.
        return createSolidStrokeDrawable(underBgGray, underBgGray, 0, CommonUtils.dp2px(14.0F));
    }

    public static StateListDrawable createPressedSelector(Drawable normalDrawable, Drawable pressedDrawable) {
        // Normal and pressed only; the focused entries get null and draw nothing.
        return createStateListDrawable(normalDrawable, pressedDrawable, null, null);
    }

    public static GradientDrawable tabBackgroundDividerStroke() {
        if (tabBackgroundDividerDrawable == null) {
            // Radius 0, a plain rectangle with a 1px divider outline.
            tabBackgroundDividerDrawable = createSolidStrokeDrawable(tabMainBackground, dividerGray, 1, CommonUtils.dp2px(0.0F));
        }
        return tabBackgroundDividerDrawable;
    }

    public static ColorStateList subTextLightGrayColors() {
        // Pressed maps to transparent (0), so the text becomes fully transparent while pressed.
        return createColorStateList(subTextLightGray, transparent, 0, 0);
    }

    public static GradientDrawable underBgGrayStrokeCorner4() {
        // The 1dp outline is in the fill color, so it only widens the gray area; textSizeLayoutBg
        // returns this.
        return createSolidStrokeDrawable(underBgGray, underBgGray, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(4.0F));
    }

    public static StateListDrawable bgWhiteCorner15Selector() {
        // Pressed and enabled-focused both use bgWhiteGreenStroke15Px, and each call to it yields
        // a new instance.
        return createStateListDrawable(bgWhiteDividerStroke15Px(), bgWhiteGreenStroke15Px(), bgWhiteGreenStroke15Px(), null);
    }

    public static List<View> findViewsByClass(Activity activity, Class<?> targetClass) {
        // Searches below the window's decor view; the decor view itself is never matched.
        return collectViewsByClass(activity.getWindow().getDecorView(), targetClass);
    }

    /**
     * Shape 1 is GradientDrawable.OVAL, and corner radius only shapes rectangles, so cornerRadius
     * has no visible effect here.
     */
    public static GradientDrawable createShapeDrawable(int solidColor, int strokeColor, int strokeWidth, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(cornerRadius);
        // Set after the corner radius, but an oval ignores the radius in any order.
        drawable.setShape(1);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static StateListDrawable colorF5F5F5Selector19() {
        // Pressed shows the same flat gray as normal; enabled-focused shows the 19dp green
        // gradient.
        return createStateListDrawable(createSolidStrokeDrawable(Color.parseColor("#F5F5F5"), 0, 0, CommonUtils.dp2px(19.0F)),
                createSolidStrokeDrawable(Color.parseColor("#F5F5F5"), 0, 0, CommonUtils.dp2px(19.0F)), greenGradient(19.0F), null);
    }

    /**
     * Matches by exact class, so subclasses of targetClass are not collected, and rootView itself
     * is never tested. Results come in depth-first order, each match ahead of its own descendants.
     * A root that is not a ViewGroup gives an empty list.
     */
    public static List<View> collectViewsByClass(View rootView, Class<?> targetClass) {
        List<View> collected = new ArrayList<>();
        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child.getClass().equals(targetClass)) {
                    collected.add(child);
                }
                // Recursion runs for every child, matched or not, so matches nested inside a
                // matched view are found too; each level builds its own list and addAll merges it
                // upward.
                collected.addAll(collectViewsByClass(child, targetClass));
            }
        }
        return collected;
    }

    /**
     * Unlike createStateListDrawable, the window_focused entry uses windowFocusedColor; the
     * callers here pass 0, so a disabled view in a focused window draws nothing.
     */
    public static StateListDrawable createColorStateDrawable(int normalColor, int pressedColor,
                                                             int focusedColor, int windowFocusedColor) {
        StateListDrawable drawable = new StateListDrawable();
        // A color of 0, including the transparent field, gives a null drawable, which draws
        // nothing. Fully transparent and absent therefore behave alike.
        ColorDrawable normalColorDrawable = normalColor == 0 ? null : new ColorDrawable(normalColor);
        ColorDrawable pressedColorDrawable = pressedColor == 0 ? null : new ColorDrawable(pressedColor);
        ColorDrawable focusedColorDrawable = focusedColor == 0 ? null : new ColorDrawable(focusedColor);
        ColorDrawable windowFocusedColorDrawable = windowFocusedColor == 0 ? null : new ColorDrawable(windowFocusedColor);

        // The first matching entry wins, so the pressed entry must stay above the plain enabled
        // one.
        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedColorDrawable);
        drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focusedColorDrawable);
        drawable.addState(new int[]{android.R.attr.state_enabled}, normalColorDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused}, focusedColorDrawable);
        drawable.addState(new int[]{android.R.attr.state_window_focused}, windowFocusedColorDrawable);
        drawable.addState(new int[]{}, normalColorDrawable);

        return drawable;
    }

    public static GradientDrawable bgWhiteDividerStroke15Px() {
        // 15 raw pixels; paired with bgWhiteGreenStroke15Px in bgWhiteCorner15Selector.
        return createSolidStrokeDrawable(bgWhite, dividerGray, 1, 15.0F);
    }

    public static ThemeModel createDefaultTheme(int type) {
        ThemeModel theme = new ThemeModel();
        // The default name is in traditional or simplified form depending on
        // isTraditionalLanguage.
        theme.setName(TankeApplication.getInstance().isTraditionalLanguage ? "默認" : "默认");
        // Only name, type and rId are set; the image and vip fields keep the starting values of a
        // new ThemeModel.
        theme.setType(type);
        theme.setRId(0);
        return theme;
    }

    public static StateListDrawable createStateListDrawable(Drawable normalDrawable, Drawable pressedDrawable, Drawable focusedDrawable, Drawable windowFocusedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        // The first matching entry wins, so keep pressed above enabled. A null argument draws
        // nothing in its state.
        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focusedDrawable);
        drawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        // A disabled view in a focused window matches this entry and shows normalDrawable, so the
        // windowFocusedDrawable argument does not reach the list.
        drawable.addState(new int[]{android.R.attr.state_window_focused}, normalDrawable);
        drawable.addState(new int[]{}, normalDrawable);
        return drawable;
    }

    public static GradientDrawable bgWhiteGreenStroke15Px() {
        // 15 raw pixels with a 1px darkGreen outline; a new instance each call.
        return createSolidStrokeDrawable(bgWhite, darkGreen, 1, 15.0F);
    }

    /**
     * Loads the stored theme for the current day/night mode; a VIP theme falls back to the
     * default one for users without VIP unless {@code persistThemeLoad} is set.
     */
    public static ThemeModel loadCurrentTheme(boolean persistThemeLoad) {
        int type;
        // Type 2 for night and 1 for day, matching the night_ and day_ key prefixes below.
        if (isNightTheme) {
            type = 2;
        } else {
            type = 1;
        }
        Context context = TankeApplication.getInstance();
        // Every stored field has a default, so a theme is built even when nothing was ever saved.
        // The defaults are the default name, empty image strings, rId 0, vip 0 and the current
        // mode's type.
        if ((prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)) != null) {
            String prefix;
            if (type == 1) {
                prefix = "day_";
            } else {
                prefix = "night_";
            }
            ThemeModel theme = new ThemeModel();
            theme.setName(prefs.getString(prefix + "name", TankeApplication.getInstance().isTraditionalLanguage ? "默認" : "默认"));
            theme.setPreviewImg(prefs.getString(prefix + "previewImg", ""));
            theme.setHeaderImg(prefs.getString(prefix + "headerImg", ""));
            theme.setBodyImg(prefs.getString(prefix + "bodyImg", ""));
            theme.setFooterImg(prefs.getString(prefix + "footerImg", ""));
            theme.setRId(prefs.getInt(prefix + "rId", 0));
            // A missing type entry defaults to the current mode's type, so a mode never saved
            // still gets 1 by day or 2 by night.
            theme.setType(prefs.getInt(prefix + "type", type));
            // Only 1 marks a VIP theme; any other value skips the VIP check below.
            theme.setVip(prefs.getInt(prefix + "isvip", 0));
            // Replaced on every call with what the preferences hold, so an in-memory theme not
            // written by saveTheme is dropped here.
            persist_currentTheme = theme;
        }
        // Reached only when prefs was null, since the branch above always assigns a theme
        // otherwise.
        if (persist_currentTheme == null) {
            persist_currentTheme = createDefaultTheme(type);
        } else if (persist_currentTheme.getVip() == 1) {
            // With persistThemeLoad set, the stored VIP theme is returned without checking the
            // user's VIP status.
            if (persistThemeLoad) {
                return persist_currentTheme;
            }
            // The fallback default is not saved, so the stored VIP theme is read and checked again
            // on the next call.
            if (!UserInfo.getInstance().checkIsVip()) {
                // Traced: night mode, night_isvip 1, persistThemeLoad false, user not VIP: the
                // result is a default theme named by language, type 2 and rId 0.
                persist_currentTheme = createDefaultTheme(type);
            }
        }
        return persist_currentTheme;
    }

    /**
     * Only two states: not selected (the negated state_selected) and selected. A resource id of 0
     * gives null for its state.
     */
    public static StateListDrawable createResourceStateDrawable(int normalResId, int selectedResId, int extraResId1, int extraResId2, Resources resources) {
        StateListDrawable drawable = new StateListDrawable();
        Drawable normalDrawable = normalResId == 0 ? null : resources.getDrawable(normalResId);
        Drawable selectedDrawable = selectedResId == 0 ? null : resources.getDrawable(selectedResId);
        if (extraResId1 != 0) {
            resources.getDrawable(extraResId1);
        }
        if (extraResId2 != 0) {
            resources.getDrawable(extraResId2);
        }

        // The negated entry matches any view that is not selected, so the two entries never
        // overlap and their order does not decide the result.
        drawable.addState(new int[]{-android.R.attr.state_selected}, normalDrawable);
        drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        return drawable;
    }

    public static StateListDrawable darkGreenOrangeSelector() {
        // darkGreen normally and the orange colorF95F42 while pressed; the orange is 0 until the
        // first load, so pressed then draws nothing.
        return createColorStateDrawable(darkGreen, colorF95F42, 0, 0);
    }

    /**
     * TL_BR runs from top-left to bottom-right; cornerRadius is in pixels.
     */
    public static GradientDrawable createGradientDrawable(int startColor, int endColor, float cornerRadius, GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable();
        // Two colors give a linear gradient from start to end along orientation.
        drawable.setColors(new int[]{startColor, endColor});
        drawable.setCornerRadius(cornerRadius);
        drawable.setOrientation(orientation);
        return drawable;
    }

    /**
     * Colors are ARGB ints; stroke width and radius are pixels. A stroke width of 0 draws no
     * outline whatever strokeColor is.
     */
    /** Same, with the radius as a whole number of pixels (as Kotlin callers pass it). */
    public static GradientDrawable createSolidStrokeDrawable(int bgColor, int strokeColor, int strokeWidth, int cornerRadius) {
        return createSolidStrokeDrawable(bgColor, strokeColor, strokeWidth, (float) cornerRadius);
    }

    public static GradientDrawable createSolidStrokeDrawable(int bgColor, int strokeColor, int strokeWidth, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static ColorStateList grayGreenColors() {
        // Gray normally, darkGreen while pressed; the gray is parsed on each call.
        return createColorStateList(Color.parseColor("#a0a0a0"), darkGreen, 0, 0);
    }

    /**
     * Only 1 selects the night style; anything else gets the day style.
     */
    public static int getThemeStyle() {
        // Same choice as applyActivityTheme, which getThemeResource and getThemeResId forward to.
        if (themeNumber != 1) {
            return R.style.DayLightTheme;
        }
        return R.style.NightTheme;
    }

    /**
     * Each corner is given twice, x then y radius, in the order topLeft, topRight, bottomRight,
     * bottomLeft.
     */
    public static GradientDrawable createCornerRadiiDrawable(int bgColor, int strokeColor, int strokeWidth, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        // Traced: topLeft 15 and topRight 15 give {15,15,15,15,0,0,0,0}, rounding only the top
        // corners.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static ColorStateList greenGrayColors() {
        // The reverse of grayGreenColors: darkGreen normally and gray while pressed.
        return createColorStateList(darkGreen, Color.parseColor("#a0a0a0"), 0, 0);
    }

    /**
     * Only the string for the current mode is parsed. A malformed string for the other mode throws
     * IllegalArgumentException only once that mode is active.
     */
    public static int parseThemeColor(String dayColor, String nightColor) {
        if (isNightTheme) {
            return Color.parseColor(nightColor);
        }
        return Color.parseColor(dayColor);
    }

    /**
     * Same layout as createCornerRadiiDrawable, with int pixel radii.
     */
    public static GradientDrawable createCornerDrawable(int bgColor, int strokeColor, int strokeWidth, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static ColorStateList textColor89to66Pressed66to89Colors() {
        return createColorStateList(textColor89to66, textColor66to89, 0, 0);
    }

    public static int pickThemeValue(int dayValue, int nightValue) {
        // Decides by isNightTheme, not themeNumber; setThemeAndBroadcast updates both together.
        if (isNightTheme) {
            return nightValue;
        }
        return dayValue;
    }

    public static Drawable darkGreenCorner6() {
        // Stroke color and width 0, so only the darkGreen fill shows; not cached.
        return createSolidStrokeDrawable(darkGreen, 0, 0, CommonUtils.dp2px(6.0F));
    }

    public static Drawable translucentGreenCorner6() {
        // #800ec2a7 has alpha 0x80, about 50% opacity.
        return createSolidStrokeDrawable(Color.parseColor("#800ec2a7"), 0, 0, CommonUtils.dp2px(6.0F));
    }

    public static GradientDrawable greenGradient22() {
        // The 22 is in dp; greenGradient converts it.
        return greenGradient(22.0F);
    }

    public static GradientDrawable transparentLightGreenStroke9Px() {
        // Alpha 0x24 is 36/255, about 14%; the radius is 9 raw pixels.
        return createSolidStrokeDrawable(transparent, Color.parseColor("#240ec2a7"), 1, 9.0F);
    }

    public static GradientDrawable lightGreenStrokeCorner22() {
        // 1dp lightGreen outline, 22dp radius, no fill; identical to lightGreenStrokeCorner22Alt.
        return lightGreenStroke(22);
    }

    public static GradientDrawable orangeStrokeCapsule() {
        // Cached, and colorF95F42 is 0 before the first load, so a call made that early caches an
        // invisible outline until resetDrawableCache.
        if (orangeStrokeCapsuleDrawable == null) {
            // 1.5dp orange outline, no fill, 24.5dp radius.
            orangeStrokeCapsuleDrawable = createSolidStrokeDrawable(transparent, colorF95F42, CommonUtils.dp2px(1.5F), CommonUtils.dp2px(24.5F));
        }
        return orangeStrokeCapsuleDrawable;
    }

    public static GradientDrawable greenGradient(float cornerRadiusDp) {
        // cornerRadiusDp is in dp and converted here; the result is not cached.
        return createGradientDrawable(gradientBgGreenStart, gradientBgGreenEnd, CommonUtils.dp2px(cornerRadiusDp), GradientDrawable.Orientation.TL_BR);
    }

    public static StateListDrawable transparentItemSelector() {
        // transparent is 0, so the normal state gets a null drawable.
        return createColorStateDrawable(transparent, itemSelectColor, 0, 0);
    }

    public static GradientDrawable disableTextGrayStroke(int cornerRadiusDp) {
        // The radius argument is in dp and converted here; a new instance each call.
        return createSolidStrokeDrawable(transparent, disableTextGray, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(cornerRadiusDp));
    }

    public static GradientDrawable orangeCapsule() {
        // Not cached, unlike orangeStrokeCapsule, and filled rather than outlined.
        return createSolidStrokeDrawable(colorF95F42, colorF95F42, CommonUtils.dp2px(0.5F), CommonUtils.dp2px(24.5F));
    }

    public static GradientDrawable textColorC0BFBCto66Oval() {
        if (textColorC0BFBCOvalDrawable == null) {
            // The 3dp radius has no effect because createShapeDrawable makes an oval.
            textColorC0BFBCOvalDrawable = createShapeDrawable(textColorC0BFBCto66, textColorC0BFBCto66, 0, CommonUtils.dp2px(3.0F));
        }
        return textColorC0BFBCOvalDrawable;
    }

    public static StateListDrawable bgWhiteItemSelector() {
        // bgWhite normally, itemSelectColor while pressed; the same selector createSelector
        // builds.
        return createColorStateDrawable(bgWhite, itemSelectColor, 0, 0);
    }

    public static GradientDrawable lightGreenStrokeCorner22Alt() {
        // Identical to lightGreenStrokeCorner22, a new instance each call.
        return lightGreenStroke(22);
    }

    public static GradientDrawable darkGreenSquare() {
        if (darkGreenSquareDrawable == null) {
            // All radii are 0, a plain rectangle; unlike darkGreenRect, it is cached.
            darkGreenSquareDrawable = createCornerDrawable(darkGreen, darkGreen, 0, 0, 0, 0, 0);
        }
        return darkGreenSquareDrawable;
    }

    public static StateListDrawable disableBgWhiteSelector(int cornerRadiusDp) {
        // Two instances are needed, because setAlpha on a shared one would dim the normal state
        // too. 228/255 is about 89% opacity for pressed.
        GradientDrawable normalDrawable = createSolidStrokeDrawable(disableBgWhite, transparent, 0, CommonUtils.dp2px(cornerRadiusDp));
        GradientDrawable pressedDrawable = createSolidStrokeDrawable(disableBgWhite, transparent, 0, CommonUtils.dp2px(cornerRadiusDp));
        pressedDrawable.setAlpha(228);
        return createStateListDrawable(normalDrawable, pressedDrawable, null, null);
    }

    public static StateListDrawable transparentItemSelectorAlt() {
        // Identical to transparentItemSelector: no normal drawable, itemSelectColor while pressed.
        return createColorStateDrawable(transparent, itemSelectColor, 0, 0);
    }

    public static GradientDrawable lightGreenStroke(int cornerRadiusDp) {
        // The radius argument is in dp; the outline is 1dp lightGreen with no fill.
        return createSolidStrokeDrawable(transparent, lightGreen, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(cornerRadiusDp));
    }

    public static GradientDrawable greenStrokeSquare() {
        // Cached 0.5dp darkGreen square outline; selectedMiddleBg returns this shared instance.
        if (greenStrokeSquareDrawable == null) {
            greenStrokeSquareDrawable = createCornerDrawable(transparent, darkGreen, CommonUtils.dp2px(0.5F), 0, 0, 0, 0);
        }
        return greenStrokeSquareDrawable;
    }

    public static StateListDrawable textColor89StrokeSelector() {
        // One instance serves both states, so pressing changes nothing, and any change to it shows
        // in both.
        GradientDrawable drawable = createSolidStrokeDrawable(transparent, textColor89to66, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(4.0F));
        return createStateListDrawable(drawable, drawable, null, null);
    }

    public static GradientDrawable itemSelectDividerStroke5() {
        // The pressed state of bgWhiteDividerSelector5: itemSelectColor fill, 1px divider outline,
        // 5dp corners.
        return createSolidStrokeDrawable(itemSelectColor, dividerGray, 1, CommonUtils.dp2px(5.0F));
    }

    public static Drawable translucentGreenCorner6Dark() {
        // Alpha 0xB2 is 178/255, about 70%.
        return createSolidStrokeDrawable(Color.parseColor("#b20ec2a7"), 0, 0, CommonUtils.dp2px(6.0F));
    }

    public static GradientDrawable dividerStrokeCapsule() {
        // Cached, so it keeps the dividerGray of its first call; getCachedDividerDrawable returns
        // the same instance.
        if (dividerStrokeCapsuleDrawable == null) {
            // 0.5dp divider outline, no fill, 24.5dp radius.
            dividerStrokeCapsuleDrawable = createSolidStrokeDrawable(transparent, dividerGray, CommonUtils.dp2px(0.5F), CommonUtils.dp2px(24.5F));
        }
        return dividerStrokeCapsuleDrawable;
    }

    public static GradientDrawable darkGreenCorner22() {
        // Also replaces darkGreenRoundedDrawable with this new instance.
        return darkGreenRounded(22);
    }

    public static StateListDrawable bgWhiteDividerSelector5() {
        // Normal and pressed share the 1px divider outline and 5dp corners; only the fill changes,
        // bgWhite to itemSelectColor.
        return createStateListDrawable(bgWhiteDividerStroke5(), itemSelectDividerStroke5(), null, null);
    }

    public static GradientDrawable vertifyButtonCorner4() {
        // Cached; the 1dp stroke is in the fill color, so only the vertifyButtomBg shape shows.
        if (vertifyButtonDrawable == null) {
            vertifyButtonDrawable = createSolidStrokeDrawable(vertifyButtomBg, vertifyButtomBg, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(4.0F));
        }
        return vertifyButtonDrawable;
    }

    public static GradientDrawable pinkStrokeCapsule() {
        // The pink #eb6877 outline is fixed for both themes; only the instance is cached.
        if (pinkStrokeCapsuleDrawable == null) {
            pinkStrokeCapsuleDrawable = createSolidStrokeDrawable(transparent, Color.parseColor("#eb6877"), CommonUtils.dp2px(0.5F), CommonUtils.dp2px(24.5F));
        }
        return pinkStrokeCapsuleDrawable;
    }

    public static GradientDrawable darkGreenRounded(int cornerRadiusDp) {
        // Returns a new instance on each call and also stores it in darkGreenRoundedDrawable,
        // which keeps only the last one.
        return darkGreenRoundedDrawable = createSolidStrokeDrawable(darkGreen, darkGreen, 0, CommonUtils.dp2px(cornerRadiusDp));
    }

    public static GradientDrawable bgWhiteDividerStroke5() {
        // The normal state of bgWhiteDividerSelector5; a new instance each call.
        return createSolidStrokeDrawable(bgWhite, dividerGray, 1, CommonUtils.dp2px(5.0F));
    }

    public static GradientDrawable translucentBlackCapsule() {
        // Alpha 0x9D is 157/255, about 62% black; the 100dp radius rounds the ends.
        return createSolidStrokeDrawable(color9D000000, color9D000000, 0, CommonUtils.dp2px(100.0F));
    }

    public static GradientDrawable bgWhiteDividerStroke6Cached() {
        // A separate cache from bgWhiteDividerStroke6, which builds a new instance on each call.
        if (bgWhiteDividerStrokeDrawable == null) {
            bgWhiteDividerStrokeDrawable = createSolidStrokeDrawable(bgWhite, dividerGray, 1, CommonUtils.dp2px(6.0F));
        }
        return bgWhiteDividerStrokeDrawable;
    }

    public static GradientDrawable darkGreenOvalCached() {
        // The cached form of darkGreenOval, shared by every caller until resetDrawableCache.
        if (darkGreenOvalDrawable == null) {
            darkGreenOvalDrawable = createShapeDrawable(darkGreen, darkGreen, 0, 0);
        }
        return darkGreenOvalDrawable;
    }

    public static GradientDrawable orangeOvalCorner6() {
        // An oval via createShapeDrawable, so the 6dp radius has no effect.
        return createShapeDrawable(Color.parseColor("#eb6011"), Color.parseColor("#eb6011"), 0, CommonUtils.dp2px(6.0F));
    }

    public static GradientDrawable bgWhiteGreenStroke10() {
        // Shares bgWhiteGreenStrokeDrawable with bgWhiteGreenStroke5. Whichever runs first after a
        // reset fixes the radius for both, 10.5dp or 5dp.
        if (bgWhiteGreenStrokeDrawable == null) {
            bgWhiteGreenStrokeDrawable = createSolidStrokeDrawable(bgWhite, darkGreen, CommonUtils.dp2px(0.5F), CommonUtils.dp2px(10.5F));
        }
        return bgWhiteGreenStrokeDrawable;
    }

    public static Drawable applyAlpha(Drawable d) {
        // Changes the passed drawable itself: 255 by day, 153 (60%) at night.
        d.setAlpha(currentAlpha);
        return d;
    }

    public static StateListDrawable greenGradientSelector(int cornerRadiusDp) {
        // Pressed is the cached greenBtnPressedCorner13, so its radius stays 13dp whatever
        // cornerRadiusDp is; only normal is built fresh.
        return createStateListDrawable(greenGradient(cornerRadiusDp), greenBtnPressedCorner13(), null, null);
    }

    public static GradientDrawable colorF95F42Corner9() {
        // Parsed on each call, so it does not depend on loadThemeAttributes having set
        // colorF95F42.
        return createSolidStrokeDrawable(Color.parseColor("#f95f42"), Color.parseColor("#f95f42"), 0, CommonUtils.dp2px(9.0F));
    }

    public static StateListDrawable bgWhiteGreenStrokeSelector() {
        // Both states are cached instances shared with other callers.
        return createStateListDrawable(bgWhiteGreenStroke5(), itemSelectGreenStroke5(), null, null);
    }

    public static GradientDrawable itemSelectCorner10() {
        // Cached, so it keeps the itemSelectColor of its first call; the pressed state of
        // bgWhiteItemSelectSelector10.
        if (itemSelectCorner10Drawable == null) {
            itemSelectCorner10Drawable = createSolidStrokeDrawable(itemSelectColor, itemSelectColor, 0, CommonUtils.dp2px(10.0F));
        }
        return itemSelectCorner10Drawable;
    }

    public static GradientDrawable greenBtnPressedCorner13() {
        // Alpha 228 is set once at build time. Because the instance is shared, a later setAlpha on
        // it changes every user.
        if (greenBtnPressedDrawable == null) {
            (greenBtnPressedDrawable = createSolidStrokeDrawable(greenBtnColor, greenBtnColor, 0, CommonUtils.dp2px(13.0F))).setAlpha(228);
        }
        return greenBtnPressedDrawable;
    }

    public static GradientDrawable orangeBgWhiteStroke20() {
        // Orange fill with a 2 raw pixel bgWhite outline.
        return createSolidStrokeDrawable(Color.parseColor("#eb6011"), bgWhite, 2, CommonUtils.dp2px(20.0F));
    }

    public static GradientDrawable bgWhiteCorner10Cached() {
        if (bgWhiteCorner10Drawable == null) {
            // Cached form of bgWhiteCorner10 and the normal state of bgWhiteItemSelectSelector10.
            bgWhiteCorner10Drawable = createSolidStrokeDrawable(bgWhite, bgWhite, 0, CommonUtils.dp2px(10.0F));
        }
        return bgWhiteCorner10Drawable;
    }

    public static GradientDrawable greenBtnRounded(int cornerRadiusDp) {
        // The radius argument is in dp; createFilledDrawable and createPrimaryDrawable forward
        // here.
        return createSolidStrokeDrawable(greenBtnColor, greenBtnColor, 0, CommonUtils.dp2px(cornerRadiusDp));
    }

    public static GradientDrawable underBgGrayTransparentStroke6() {
        // The transparent 1dp stroke draws nothing visible; underBgGray fill with 6dp corners.
        return createSolidStrokeDrawable(underBgGray, transparent, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(6.0F));
    }

    public static StateListDrawable bgWhiteItemSelectSelector10() {
        // Both states are cached instances shared with other callers.
        return createStateListDrawable(bgWhiteCorner10Cached(), itemSelectCorner10(), null, null);
    }

    public static GradientDrawable lightGreenSmallCorner() {
        // Cached 1.5dp lightGreen shape, not reset by any other method.
        if (lightGreenSmallCornerDrawable == null) {
            lightGreenSmallCornerDrawable = createSolidStrokeDrawable(lightGreen, lightGreen, 0, CommonUtils.dp2px(1.5F));
        }
        return lightGreenSmallCornerDrawable;
    }

    public static GradientDrawable darkGreenRightRounded() {
        if (darkGreenRightRoundedDrawable == null) {
            // topLeft 0, topRight 4dp, bottomRight 4dp, bottomLeft 0, which rounds the right side.
            darkGreenRightRoundedDrawable = createCornerDrawable(darkGreen, darkGreen, CommonUtils.dp2px(0.5F), 0, CommonUtils.dp2px(4.0F), CommonUtils.dp2px(4.0F), 0);
        }
        return darkGreenRightRoundedDrawable;
    }

    public static GradientDrawable bgWhiteOval() {
        if (bgWhiteOvalDrawable == null) {
            // An oval via createShapeDrawable; the radius plays no part.
            bgWhiteOvalDrawable = createShapeDrawable(bgWhite, bgWhite, 0, 0);
        }
        return bgWhiteOvalDrawable;
    }

    public static GradientDrawable greenBtnCorner2() {
        // greenBtnColor fill with 2dp corners, built fresh on each call.
        return createSolidStrokeDrawable(greenBtnColor, greenBtnColor, 0, CommonUtils.dp2px(2.0F));
    }

    public static GradientDrawable greenStrokeRightRounded() {
        if (greenStrokeRightRoundedDrawable == null) {
            // Mirror of greenStrokeLeftRounded, rounding the right side; selectedSuperBg returns
            // this shared instance.
            greenStrokeRightRoundedDrawable = createCornerDrawable(transparent, darkGreen, CommonUtils.dp2px(0.5F), 0, CommonUtils.dp2px(4.0F), CommonUtils.dp2px(4.0F), 0);
        }
        return greenStrokeRightRoundedDrawable;
    }

    public static GradientDrawable bgWhiteCorner15() {
        // Shares bgWhiteRoundedDrawable with bgWhiteRoundedCached(int). Whichever is called first
        // after a reset fixes the radius for both.
        if (bgWhiteRoundedDrawable == null) {
            bgWhiteRoundedDrawable = createSolidStrokeDrawable(bgWhite, bgWhite, 0, CommonUtils.dp2px(15.0F));
        }
        return bgWhiteRoundedDrawable;
    }

    public static StateListDrawable greenBtnCircleSelector() {
        // A 100dp radius gives round ends on small buttons; two instances so only the pressed copy
        // is dimmed to 228.
        GradientDrawable normalDrawable = createSolidStrokeDrawable(greenBtnColor, greenBtnColor, 0, CommonUtils.dp2px(100.0F));
        GradientDrawable pressedDrawable = createSolidStrokeDrawable(greenBtnColor, greenBtnColor, 0, CommonUtils.dp2px(100.0F));
        pressedDrawable.setAlpha(228);
        return createStateListDrawable(normalDrawable, pressedDrawable, null, null);
    }

    public static GradientDrawable underBgGrayTransparentStroke16() {
        // The transparent 1dp stroke draws nothing; underBgGray fill with 16dp corners.
        return createSolidStrokeDrawable(underBgGray, transparent, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(16.0F));
    }

    public static GradientDrawable bgWhiteRoundedCached(int cornerRadiusDp) {
        // Once cached, cornerRadiusDp is ignored on later calls, and bgWhiteCorner15 returns this
        // same instance.
        if (bgWhiteRoundedDrawable == null) {
            bgWhiteRoundedDrawable = createSolidStrokeDrawable(bgWhite, bgWhite, 0, CommonUtils.dp2px(cornerRadiusDp));
        }
        return bgWhiteRoundedDrawable;
    }

    public static GradientDrawable translucentGreenStroke(int cornerRadiusDp) {
        // About 14% green fill with a 1dp darkGreen outline.
        return createSolidStrokeDrawable(Color.parseColor("#240ec2a7"), darkGreen, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(cornerRadiusDp));
    }

    public static ColorStateList subTextDarkGrayGreenColors() {
        // subTextDarkGray normally, darkGreen while pressed; createColorList and
        // createTextColorListAlt return this.
        return createColorStateList(subTextDarkGray, darkGreen, 0, 0);
    }

    public static GradientDrawable itemSelectGreenStroke5() {
        if (itemSelectGreenStrokeDrawable == null) {
            // Cached; the pressed state of bgWhiteGreenStrokeSelector, shared with any other
            // caller.
            itemSelectGreenStrokeDrawable = createSolidStrokeDrawable(itemSelectColor, darkGreen, CommonUtils.dp2px(0.5F), CommonUtils.dp2px(5.0F));
        }
        return itemSelectGreenStrokeDrawable;
    }

    public static GradientDrawable transparentGreenStroke(int cornerRadiusDp) {
        // 1dp darkGreen outline, no fill, radius in dp; createStrokeCircleDrawable,
        // createStrokeDrawable(int) and getCachedStrokeDrawable2 return it.
        return createSolidStrokeDrawable(transparent, darkGreen, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(cornerRadiusDp));
    }

    public static void applyColorFilter(Drawable d) {
        if (d != null) {
            // SRC_OVER paints shadePictureBgColor over the drawable's pixels. An opaque color
            // covers them fully; a translucent one shades them by its alpha. It replaces any
            // filter set before.
            d.setColorFilter(shadePictureBgColor, PorterDuff.Mode.SRC_OVER);
        }
    }

    public static GradientDrawable bgWhiteGreenStroke5() {
        if (bgWhiteGreenStrokeDrawable == null) {
            // Shares its cache field with bgWhiteGreenStroke10, so the first caller after a reset
            // decides the radius.
            bgWhiteGreenStrokeDrawable = createSolidStrokeDrawable(bgWhite, darkGreen, CommonUtils.dp2px(0.5F), CommonUtils.dp2px(5.0F));
        }
        return bgWhiteGreenStrokeDrawable;
    }

    public static GradientDrawable transparentLightGrayStroke(int cornerRadiusDp) {
        // 1dp subTextLightGray outline with no fill; the radius is in dp.
        return createSolidStrokeDrawable(transparent, subTextLightGray, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(cornerRadiusDp));
    }

    public static void applyImageFilter(ImageView im) {
        if (im != null) {
            // Same overlay on an ImageView, replacing its current color filter.
            im.setColorFilter(shadePictureBgColor, PorterDuff.Mode.SRC_OVER);
        }
    }

    public static GradientDrawable transparentDividerStroke4() {
        // unselectedTagBackground and normalBg return this: a 1px divider outline with 4dp
        // corners.
        return createSolidStrokeDrawable(transparent, dividerGray, 1, CommonUtils.dp2px(4.0F));
    }

    public static GradientDrawable detailBgGreenStroke(int cornerRadiusDp) {
        // detailBgColor fill with a 1dp darkGreen outline; the normal state of
        // detailBgGreenStrokeSelector.
        return createSolidStrokeDrawable(detailBgColor, darkGreen, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(cornerRadiusDp));
    }

    public static void saveTheme(ThemeModel theme) {
        // The static initializer and loadCurrentTheme also set prefs; this re-fetch covers a null
        // field.
        if (prefs == null) {
            Context context = TankeApplication.getInstance();
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                // The prefix must be day_ or night_ for loadCurrentTheme to read this back, since
                // it looks only at those keys.
                String appName = theme.getThemePrefix();
                // Eight keys per prefix, the same eight that loadCurrentTheme reads back.
                editor.putString(appName + "name", theme.getName());
                editor.putString(appName + "previewImg", theme.getPreviewImg());
                editor.putString(appName + "headerImg", theme.getHeaderImg());
                editor.putString(appName + "bodyImg", theme.getBodyImg());
                editor.putString(appName + "footerImg", theme.getFooterImg());
                editor.putInt(appName + "rId", theme.getRId());
                editor.putInt(appName + "type", theme.getType());
                editor.putInt(appName + "isvip", theme.getVip());
                // commit writes synchronously on the calling thread; its result is not checked
                // before persist_currentTheme is replaced.
                editor.commit();
                persist_currentTheme = theme;
            }
        }
    }

    public static GradientDrawable transparentDividerStroke6() {
        // 1px divider outline, no fill, 6dp corners; a new instance each call.
        return createSolidStrokeDrawable(transparent, dividerGray, 1, CommonUtils.dp2px(6.0F));
    }

    public static GradientDrawable detailBgLightGrayStroke4() {
        // detailBgColor fill with a 1dp subTextLightGray outline and 4dp corners.
        return createSolidStrokeDrawable(detailBgColor, subTextLightGray, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(4.0F));
    }

    public static void applyActivityTheme(Activity activity) {
        // Any value other than 0 and 1 falls back to the day style, same as 0.
        switch (themeNumber) {
            case 0:
                activity.setTheme(R.style.DayLightTheme);
                break;
            case 1:
                activity.setTheme(R.style.NightTheme);
                break;
            default:
                activity.setTheme(R.style.DayLightTheme);
                break;
        }
    }

    public static GradientDrawable transparentDividerStroke3Thick() {
        // 2 raw pixel divider outline, thicker than the other divider outlines here.
        return createSolidStrokeDrawable(transparent, dividerGray, 2, CommonUtils.dp2px(3.0F));
    }

    public static StateListDrawable greenStrokeSelector(int cornerRadiusDp) {
        // Normal is a 1dp darkGreen outline with no fill; pressed adds a translucent green fill.
        return createStateListDrawable(transparentGreenStroke(cornerRadiusDp), translucentGreenStroke(cornerRadiusDp), null, null);
    }

    public static void applyApplicationTheme(Application application) {
        // Any value other than 0 and 1 falls back to the day style, same as 0.
        switch (themeNumber) {
            case 0:
                application.setTheme(R.style.DayLightTheme);
                break;
            case 1:
                application.setTheme(R.style.NightTheme);
                break;
            default:
                application.setTheme(R.style.DayLightTheme);
                break;
        }
    }

    public static GradientDrawable transparentGreenStroke3Thick() {
        // The darkGreen counterpart of transparentDividerStroke3Thick, with the same 2 raw pixel
        // width.
        return createSolidStrokeDrawable(transparent, darkGreen, 2, CommonUtils.dp2px(3.0F));
    }

    public static StateListDrawable detailBgGreenStrokeSelector(int cornerRadiusDp) {
        // Normal fills with detailBgColor and pressed with the translucent green; both use a 1dp
        // darkGreen outline.
        return createStateListDrawable(detailBgGreenStroke(cornerRadiusDp), translucentGreenStroke(cornerRadiusDp), null, null);
    }

    public static GradientDrawable transparentBlueStroke60() {
        // color4D9BFF is 0 until the first load, so a call made earlier gets an invisible outline;
        // createStrokeDrawable60 returns this.
        return createSolidStrokeDrawable(transparent, color4D9BFF, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(60.0F));
    }

    public static GradientDrawable transparentEEto22Stroke2() {
        // 1px outline in textColorEEto22, no fill, 2dp corners.
        return createSolidStrokeDrawable(transparent, textColorEEto22, 1, CommonUtils.dp2px(2.0F));
    }

    public static GradientDrawable transparentDividerStroke22() {
        return createSolidStrokeDrawable(transparent, dividerGray, 1, CommonUtils.dp2px(22.0F));
    }

    public static GradientDrawable transparentDarkBlueStroke60() {
        // color245FA8, like the other fixed colors, is 0 before the first load.
        return createSolidStrokeDrawable(transparent, color245FA8, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(60.0F));
    }

    public static GradientDrawable bgWhiteTransparentStroke3() {
        // The transparent 2px stroke draws nothing; bgWhite fill with 3dp corners.
        return createSolidStrokeDrawable(bgWhite, transparent, 2, CommonUtils.dp2px(3.0F));
    }

    public static GradientDrawable transparentDividerStrokeRadius(int cornerRadius) {
        // cornerRadius is in raw pixels here, not dp.
        return createSolidStrokeDrawable(transparent, dividerGray, 1, cornerRadius);
    }

    public static GradientDrawable dividerCorner3() {
        // getCachedRadius3Drawable returns this, a new instance on each call.
        return createSolidStrokeDrawable(dividerGray, dividerGray, 0, CommonUtils.dp2px(3.0F));
    }

    public static StateListDrawable pressedAlphaSelector(int color, int cornerRadiusDp) {
        // Separate instances so only the pressed state is dimmed to 228 (about 89%).
        GradientDrawable normalDrawable = createSolidStrokeDrawable(color, transparent, 0, CommonUtils.dp2px(cornerRadiusDp));
        GradientDrawable pressedDrawable = createSolidStrokeDrawable(color, transparent, 0, CommonUtils.dp2px(cornerRadiusDp));
        pressedDrawable.setAlpha(228);
        return createStateListDrawable(normalDrawable, pressedDrawable, null, null);
    }

    public static GradientDrawable transparentGreenStroke14() {
        // The pressed state of underBgGraySelector14.
        return createSolidStrokeDrawable(transparent, darkGreen, 1, CommonUtils.dp2px(14.0F));
    }

    public static GradientDrawable dividerRounded(int cornerRadiusDp) {
        return createSolidStrokeDrawable(dividerGray, dividerGray, 0, CommonUtils.dp2px(cornerRadiusDp));
    }

    public static GradientDrawable dividerStrokeCorner4() {
        return createSolidStrokeDrawable(dividerGray, dividerGray, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(4.0F));
    }

    public static GradientDrawable underBgGrayStroke14() {
        // The normal state of underBgGraySelector14; the 1px stroke is in the fill color.
        return createSolidStrokeDrawable(underBgGray, underBgGray, 1, CommonUtils.dp2px(14.0F));
    }

    public static GradientDrawable textColorDCto66Corner5() {
        // textColorDCto66 fill with 5dp corners; the transparent stroke has width 0.
        return createSolidStrokeDrawable(textColorDCto66, transparent, 0, CommonUtils.dp2px(5.0F));
    }

    public static void switchTheme(Activity context) {
        // Toggles between 1 and 0; any other current value switches to night.
        setThemeAndBroadcast(context, themeNumber == 1 ? 0 : 1);
    }

    public static GradientDrawable itemSelectGreenStroke2() {
        return createSolidStrokeDrawable(itemSelectColor, darkGreen, 1, CommonUtils.dp2px(2.0F));
    }

    public static GradientDrawable dividerOval() {
        // An oval from createShapeDrawable, so the 0 radius plays no part.
        return createShapeDrawable(dividerGray, dividerGray, 0, 0);
    }

    /**
     * Stores the new theme, reloads the theme attributes and notifies listeners.
     */
    public static void setThemeAndBroadcast(Activity activity, int newThemeNumber) {
        // Must run before the fields change, so last* keep the outgoing values and no cached
        // drawable survives with old colors.
        resetDrawableCache();
        // Set before applyActivityTheme, which picks the style from this number.
        themeNumber = newThemeNumber;
        isNightTheme = newThemeNumber == 1;
        // Refreshes themeMode and the isNight aliases at once; the color aliases still hold the
        // old theme until the reload below.
        copyAliases();
        // Each edit is committed separately and synchronously on the calling thread.
        prefs.edit().putInt("themeNumber", themeNumber).commit();
        if (newThemeNumber == 1) {
            // 153 is 60% of 255; -25 darkens each channel by 25 through createNightColorFilter.
            prefs.edit().putInt("themeRoundImageViewAlpha", 153).commit();
            prefs.edit().putInt("themeBrightness", -25).commit();
            // The field values match what was just committed, so a restart restores the same alpha
            // and brightness.
            roundImageViewAlpha = 153;
            themeBrightness = -25;
            currentAlpha = 153;
            themeChanged = true;
        } else {
            // Day restores full alpha and no brightness shift; the next filter is built with 0,
            // leaving colors unchanged.
            prefs.edit().putInt("themeRoundImageViewAlpha", 255).commit();
            prefs.edit().putInt("themeBrightness", 0).commit();
            roundImageViewAlpha = 255;
            themeBrightness = 0;
            currentAlpha = 255;
            themeChanged = true;
        }
        // Must come before the reload, because obtainStyledAttributes reads the activity's current
        // theme.
        applyActivityTheme(activity);
        // Clearing the flag forces loadThemeAttributes to read again.
        attributesLoaded = false;
        // ThemeChangeNotifier hears of the new values inside this call, before the broadcast below
        // is sent.
        loadThemeAttributes(activity);
        // Sent last so receivers see fields already updated. LocalBroadcastManager queues
        // delivery, so receivers run later on the main thread.
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(
                new Intent(ACTION_FLASH_THEME));
    }

    public static GradientDrawable translucentTealStroke12() {
        // Alpha 0x19 is 25/255, about 10%, for both the fill and the 1px outline.
        return createSolidStrokeDrawable(Color.parseColor("#1902DFBD"), Color.parseColor("#1902DFBD"), 1, CommonUtils.dp2px(12.0F));
    }

    public static GradientDrawable darkGreenCorner5() {
        // darkGreen fill with 5dp corners, built fresh on each call.
        return createSolidStrokeDrawable(darkGreen, darkGreen, 0, CommonUtils.dp2px(5.0F));
    }

    // ------------------------------------------------------------------------------------------
    // The same theme values and drawables under the other names the callers use (this class
    // also stands for ThemeManager and for the ThemeManager of the other packages).
    // ------------------------------------------------------------------------------------------

    /**
     * Copies the theme values into the alias fields below; runs after each load of the theme
     * attributes and after each theme switch.
     */
    private static void copyAliases() {
        // Each chained assignment runs right to left, so every name in a chain ends up with the
        // single source value at its end.
        dividingLine = dividerColor = lineColor = dividingLineColor = strokeColor = borderColor = dayNightFlag = O2 = N2 = topLineColor = coverLineColor = itemBorderColor = dividerGray;
        zeroValue = transparent;
        textColor = primaryTextColor = textBlackColor = textColorPrimary = normalTextColor = menuTextColor = I2 = defaultTextColor = BLACK = n = navTextColor = G2 = barTextColor = sectionTitleColor = inputTextColor = primaryTitleColor = catalogTextColor = headerTextColor = itemTitleColor = textBlack;
        // Runs in both setThemeAndBroadcast and loadThemeAttributes, so these follow isNightTheme
        // right after a switch.
        isNightMode = nightMode = isNight = isNightTheme;
        backgroundColor = pageBackgroundColor = contentBackgroundColor = bgWhiteColor = listBackgroundColor = bgColorCard = bgColorPage = surfaceColor = pageBgColor = listBgColor = rootBackgroundColor = pageBackground = listBackground = itemBackgroundColor = cardBgColor = colorBackground = emoticonBgColor = fundamentalColors_bgWhite = backgroundWhiteColor = loadingBackgroundColor = X0 = background = commentBackgroundColor = themeColorSurface = layoutBackground = editTextColor = bgWhite;
        // imgPortrait136px holds the index 67 id, 0 until the first load.
        imgPortrait136pxAltId = imgPortrait136pxThirdId = defaultAvatarId = imgSeriesHeadId = PortraitAuthorRound = defaultAvatarResId = imgPortrait136pxId = defaultAvatar = defaultUserImg = defaultAvatarRes = imgPortrait136px;
        imgMePhotoId = imgMePhoto;
        titleTextColor = titleColor;
        secondaryTextColor = subTextColor = textColorSecondary = labelTextColor = subTextDarkGrayColor = darkGray = commentTextColor = infoTextColor = subTitleColor = secondaryTitleColor = subtitleTextColor = subTextDarkGray;
        iconEyeTId = eyeIconRes = iconEyeT;
        otherIconThumbId = likeIconRes = otherIconThumb;
        hintTextColor = subTextLightGrayColor = readTextColor = textGreyColorC59 = GRAY_SUB_LIGHT = disabledTextColor = subtextLightGrayColor = lightGray = inactiveTextColor = fadedTextColor = readCountColor = secondaryTipTextColor = commentMoreTextColor = moreTextColor = footerTextColor = cancelTextColor = hintColor = subTextLightGray;
        highlightTextColor = tagTextColor = darkGreenTextColor = highlightColor = selectedTextColor = textColorHighlight = selectedTagTextColor = indicatorColor = tabSelectedTextColor = textColorLink = protocolTextColor = accentTextColor = governTextColor = attendTextColor = textPressedColor = darkGreen;
        recomendNewColor = recommendNewColor;
        iconGoId = arrowIconRes = moreArrowIcon = arrowRightIcon = goMoreIconRes = iconGo;
        iconChatId = iconChat;
        statusBarColor = titleBarColor = barBackgroundColor = tabBackgroundColor = navigationColor = primaryColor = themeColorPrimary = navColor = navBackgroundColor = navBgColor = tabStripBackgroundColor = topBarBackgroundColor = commentBarBgColor = navBg;
        sectionBackgroundColor = secondaryBackgroundColor = N = headerBackgroundColor = underBgGrayColor = tagPressedBgColor = searchBarColor = inputBgColor = listHeaderColor = progressBackgroundColor = filterBgColor = underBgGray;
        textColor89_66Color = textColor89to66al = textColor89to66;
        textColorDCto66Alt = textColorDCto66;
        otherIconChateId = commentIconRes = otherIconChat;
        iconSearchMoreId = iconSearchMore;
        buttonTextColor = vipButtonTextColor = swipeMenuTextColor = greenBtnWhiteText;
        // Both names keep detailItemBgColor from before the last resetDrawableCache, not the
        // current theme's.
        textColorFontAlt = previousItemBackgroundColor = lastDetailItemBgColor;
        iconManageIdentificationId = lastDividerColor = dividingLineAlt = previousDividerColor = previousLineColor = U1 = lastDividerGray;
        moreIconRes = iconAnchorMoreId = moreIconResource = iconAnchorMore;
        ffto22 = colorFFto22;
        tipTextColor = countTextColor = GRAY_SUB = tertiaryTextColor = tipsTextColor = subTextMediumGrayColor = noticeTextColor = subTextMediumGray;
        // color4D9BFF is set only by loadThemeAttributes, so this alias is 0 after the static
        // initializer.
        blueColor4d9bff = color4D9BFF;
        backIcon = returnIconRes = iconReturnBackId = backIconRes = iconReturnBack;
        buttonColor = vipButtonColor = greenBtnColor;
        reactionIconType1 = otherIconLike;
        colorFFto66Alt = colorFFto66;
        colorA0to37Alt = colorA0to37;
        otherIconPencilId = otherIconPencil;
        iconFabPlayId = playIcon = playIconRes = iconFabPlay;
        iconShareId = shareIcon = shareShadowIcon = iconShare;
        textColorA3to6 = walletTextColor = ticketTextColor = textColorBtoA3 = headerTopTextColor = textColor70toA0;
        iconPlusClassifyId = addLogoRes = iconPlusClassify;
        iconManageAddId = lastTextColorF2to37;
        iconListenId = iconListen;
        iconAudioTimeId = iconAudioTime;
        colorKAllTags = tagColor = allTagsItemColor;
        dcTo37 = colorDCto37;
        // themeMode mirrors themeNumber: 1 for night, any other value for day.
        themeMode = themeNumber;
        textColorFFto66Alt = textColorFFto66;
        iconPencilTId = iconPencilT;
        iconDialogShareId = iconDialogShare;
        otherIconSubscribeId = otherIconSubscribe;
        textColor_70_66 = textColor70to66;
        iconFabPauseId = pauseIcon = iconFabPause;
        buttonBarColor = bottomBarColor = tabMainBackground;
        textColorA0_66Color = walletTextPressedColor = ticketTextPressedColor = textColorA0to66;
        // colorF95F42 is a fixed literal, but this alias is 0 until the first load.
        coralColorF95f42 = colorF95F42;
        iconListTicketId = iconListTicket;
        a0to89 = colorA0to89;
        reactionIconType2 = iconMiddleHeart;
        reactionIconType3 = iconReply;
        reactionIconType4 = iconCommend;
        reactionIconType5 = iconHeartTId = iconHeartT;
        // white is set in the static initializer, so WHITE is valid even before the first load.
        WHITE = white;
        iconReplyTId = iconReplyT;
        iconVoiceFeedPauseId = iconVoiceFeedPause;
        iconFabUpId = iconFabUp;
        iconFabExitId = iconFabExit;
        // Both names keep tabMainBackground from before the last resetDrawableCache.
        lastButtonBarColor = lastBottomBarColor = lastTabMainBackground;
        iconSerializeLockId = iconSerializeLock;
        iconFansId = userIconRes = iconFans;
        iconTicketAllId = iconTicketAll;
        imgMonthlyTicketId = imgMonthlyTicket;
        iconHomepageId = iconHomepage;
        textColorFFWhiteToEEWhite = textColorFFtoEE;
        bgReplayBarColor = bgReplayBar;
        // colorEC6941 is set only by loadThemeAttributes, so this alias is 0 before the first
        // load.
        vipNoticeTextColor = colorEC6941;
        offlineDisabledIcon = iconUnClickOffline;
        commentDisabledIcon = iconUnClickComment;
        y2 = iconPlayMedia;
        iconLoginAttentionId = lastBgWhite;
        // swipeMenuBgColor takes redDelBtnColor, read at index 156.
        swipeMenuBgColor = redDelBtnColor;
        iconWebId = iconWeb;
        iconPicAuthorFollowingId = iconPicAuthorFollowing;
        iconPicAuthorEoFollowingId = iconPicAuthorEoFollowing;
        loadingIconRes = iconDownloadBook;
        doneIconRes = iconDownloadedBook;
        searchLogoRes = iconSearch;
        // Both names take iconTopbarSerial, the same id getSeriesTabIcon uses.
        subjectInfoIconRes = seriesIcon = iconTopbarSerial;
        likeOnIcon = iconArticleLiked;
        likeOffIcon = iconArticleLike;
        seekBarThumbRes = iconSeekBarThumb;
        iconArticleLikedId = previousHeaderBackgroundColor = lastUnderBgGray;
        textColorEEto22Alt = iconManageAdd;
        buttonDisabledColor = disabledColor = disableBgWhite;
    }

    /** The day colour or the night colour, given as "#rrggbb" strings. */
    public static int getThemeColor(String dayColor, String nightColor) {
        // Traced: at night, getThemeColor("#ffffff", "#191919") parses only "#191919", so a bad
        // day string goes unnoticed.
        return Color.parseColor(isNightTheme ? nightColor : dayColor);
    }

    public static int pickColorByTheme(String dayColor, String nightColor) {
        // Same result as getThemeColor and parseThemeColor.
        return getThemeColor(dayColor, nightColor);
    }

    /** The day resource or the night resource. */
    public static int pickByTheme(int dayRes, int nightRes) {
        // Decides by isNightTheme, not themeNumber.
        return isNightTheme ? nightRes : dayRes;
    }

    public static int pickResByTheme(int dayRes, int nightRes) {
        return pickByTheme(dayRes, nightRes);
    }

    /** The style of the current theme, for setTheme or a ContextThemeWrapper. */
    public static int getThemeResource() {
        return getThemeStyle();
    }

    public static int getThemeResId() {
        return getThemeStyle();
    }

    /** Sets the current theme on the activity and reads its colours. */
    public static void applyTheme(Context context) {
        // For any other context setTheme is skipped, and loadThemeAttributes reads whatever theme
        // that context already has.
        if (context instanceof Activity) {
            applyActivityTheme((Activity) context);
        }
        // Once attributesLoaded is true this reads nothing, so a later applyTheme only sets the
        // activity's style.
        loadThemeAttributes(context);
    }

    public static void applyTheme(Fragment fragment) {
        // A fragment not yet attached, or detached, gets nothing.
        if (fragment.getActivity() != null) {
            applyTheme(fragment.getActivity());
        }
    }

    public static void setActivityTheme(Context context) {
        applyTheme(context);
    }

    public static void applyTo(Context context) {
        applyTheme(context);
    }

    public static void init(Context context) {
        applyTheme(context);
    }

    public static void initTheme(Context context) {
        applyTheme(context);
    }

    public static void initTheme(Fragment fragment) {
        applyTheme(fragment);
    }

    public static void setupTheme(Context context) {
        applyTheme(context);
    }

    public static void load(Context context) {
        applyTheme(context);
    }

    /**
     * Like init, setupTheme, load and the other forwarders, this leaves attributesLoaded as it is,
     * so after the first read it does not reload colors.
     */
    public static void refresh(Context context) {
        applyTheme(context);
    }

    /** Toggles day and night, as switchTheme does. */
    public static void switchNightMode(Activity activity) {
        // Goes through setThemeAndBroadcast, so the preferences, caches and broadcast all change.
        switchTheme(activity);
    }

    public static List<View> collectViews(Activity activity, Class<?> targetClass) {
        // Same search as findViewsByClass: exact class, below the decor view.
        return findViewsByClass(activity, targetClass);
    }

    public static List<View> collectViewsOfType(Activity activity, Class<?> targetClass) {
        return findViewsByClass(activity, targetClass);
    }

    public static List<View> findAllViews(Activity activity, Class<?> targetClass) {
        return findViewsByClass(activity, targetClass);
    }

    public static void applyImageTheme(ImageView imageView) {
        // Paints shadePictureBgColor over the image with SRC_OVER.
        applyImageFilter(imageView);
    }

    public static ColorMatrixColorFilter getColorFilter() {
        // Returns the cached filter, the same instance until resetDrawableCache clears it.
        return createNightColorFilter();
    }

    public static int getPlaceholderRes() {
        // A resource id, 0 when the theme lacks it or before the first load.
        return imgPlacehold;
    }

    /** The instance form used by the reader settings; getThemeId is the stored theme's id. */
    public static ThemeManager getInstance() {
        // A new instance on every call; all state lives in static fields, so every instance sees
        // the same values.
        return new ThemeManager();
    }

    public int getThemeId() {
        // Reads the preferences on each call and may return the default theme's rId 0 when a VIP
        // theme is stored and the user is not VIP.
        return loadCurrentTheme(false).getRId();
    }

    // Text and background colours given as day/night pairs (the same pairs as
    // ContentTextHelper's getters of these names).

    public static int getSecondaryTextColor() {
        // Parsed from literals on every call, so these pair getters work even before
        // loadThemeAttributes has run.
        return getThemeColor("#414141", "#a0a0a0");
    }

    public static int getPlaceholderColor() {
        return getThemeColor("#898989", "#666666");
    }

    public static int getInputBgColor() {
        return getThemeColor("#FFFFFF", "#2b2b2b");
    }

    public static int getHintColor() {
        return getThemeColor("#313131", "#a0a0a0");
    }

    public static int getNightBgColor() {
        // Night is #191919 here and in getNightSurfaceColor; the two differ only in their day
        // color.
        return getThemeColor("#FFFFFF", "#191919");
    }

    public static int getNightSurfaceColor() {
        return getThemeColor("#e9e9e9", "#191919");
    }

    // Generic shapes: colours are ARGB ints, stroke width and radius are pixels.

    public static GradientDrawable createRoundDrawable(int bgColor, int strokeColor, int strokeWidth, float cornerRadius) {
        // These six create* helpers forward unchanged to createSolidStrokeDrawable with a float
        // radius in pixels.
        return createSolidStrokeDrawable(bgColor, strokeColor, strokeWidth, cornerRadius);
    }

    public static GradientDrawable createRoundRectDrawable(int bgColor, int strokeColor, int strokeWidth, float cornerRadius) {
        return createSolidStrokeDrawable(bgColor, strokeColor, strokeWidth, cornerRadius);
    }

    public static GradientDrawable createShape(int bgColor, int strokeColor, int strokeWidth, float cornerRadius) {
        return createSolidStrokeDrawable(bgColor, strokeColor, strokeWidth, cornerRadius);
    }

    public static GradientDrawable createBorderedDrawable(int bgColor, int strokeColor, int strokeWidth, float cornerRadius) {
        return createSolidStrokeDrawable(bgColor, strokeColor, strokeWidth, cornerRadius);
    }

    public static GradientDrawable createBorderDrawable(int bgColor, int strokeColor, int strokeWidth, float cornerRadius) {
        return createSolidStrokeDrawable(bgColor, strokeColor, strokeWidth, cornerRadius);
    }

    public static GradientDrawable createStrokeDrawable(int bgColor, int strokeColor, int strokeWidth, float cornerRadius) {
        return createSolidStrokeDrawable(bgColor, strokeColor, strokeWidth, cornerRadius);
    }

    // Item backgrounds: the page colour, itemSelectColor while pressed.

    public static StateListDrawable createSelector() {
        // createSelector and its forwarders build bgWhite normally and itemSelectColor while
        // pressed, a new selector on each call.
        return createColorStateDrawable(bgWhite, itemSelectColor, 0, 0);
    }

    public static StateListDrawable createSelectorAlt() {
        // Same pattern with detailItemBgColor as the normal fill.
        return createColorStateDrawable(detailItemBgColor, itemSelectColor, 0, 0);
    }

    public static StateListDrawable createSelectorStateDrawable() {
        // Same pattern with underBgGray as the normal fill.
        return createColorStateDrawable(underBgGray, itemSelectColor, 0, 0);
    }

    public static StateListDrawable createSelectorState() {
        return createSelector();
    }

    public static StateListDrawable createSelectorColorState() {
        return createSelector();
    }

    public static StateListDrawable getItemBackground() {
        return createSelector();
    }

    public static StateListDrawable itemBackground() {
        return createSelector();
    }

    public static StateListDrawable itemBackgroundDrawable() {
        return createSelector();
    }

    public static StateListDrawable itemSelectorDrawable() {
        return createSelector();
    }

    public static StateListDrawable getBackgroundDrawable() {
        return createSelector();
    }

    /** Round share/collect buttons of the reader: a gray circle, itemSelectColor while pressed. */
    public static StateListDrawable createSelectorRingDrawable() {
        // Both states are ovals from createShapeDrawable; the focused entries are null and draw
        // nothing.
        return createStateListDrawable(createShapeDrawable(underBgGray, underBgGray, 0, 0),
                createShapeDrawable(itemSelectColor, itemSelectColor, 0, 0), null, null);
    }

    // Image placeholders and gray blocks.

    public static GradientDrawable getCachedRoundSixDrawable() {
        // The cached 6dp gray shape, shared by every caller until resetDrawableCache.
        return underBgGrayCorner6Cached();
    }

    public static GradientDrawable getCachedRoundSixDrawableAlt() {
        return underBgGrayCorner6Cached();
    }

    public static GradientDrawable createRoundSixDrawableAlt() {
        // These forwarders return underBgGrayCorner6, which builds a new shape and overwrites
        // underBgGrayDrawable on each call.
        return underBgGrayCorner6();
    }

    public static GradientDrawable createRoundDrawable6Alt() {
        return underBgGrayCorner6();
    }

    public static GradientDrawable createRoundDrawableAlt6() {
        return underBgGrayCorner6();
    }

    public static GradientDrawable getPlaceholderImage() {
        return underBgGrayCorner6();
    }

    public static GradientDrawable placeholderDrawable() {
        return underBgGrayCorner6();
    }

    public static GradientDrawable getDefaultDrawable() {
        return underBgGrayCorner6();
    }

    public static GradientDrawable getDefaultCover() {
        return underBgGrayCorner6();
    }

    public static GradientDrawable createCornerRadiusDrawable() {
        return underBgGrayCorner6();
    }

    public static GradientDrawable createFlatDrawable() {
        return underBgGrayCorner6();
    }

    public static GradientDrawable createRoundDrawableAlt5() {
        // underBgGray with 5dp corners; a new instance each call, returned by createDrawable5 too.
        return createSolidStrokeDrawable(underBgGray, underBgGray, 0, CommonUtils.dp2px(5.0F));
    }

    public static GradientDrawable createDrawable5() {
        return createRoundDrawableAlt5();
    }

    /** Cover frame of a list item, radius in dp. */
    public static GradientDrawable getCoverBackground(int cornerRadiusDp) {
        // The radius argument is in dp; same fill as the other gray placeholders.
        return createSolidStrokeDrawable(underBgGray, underBgGray, 0, CommonUtils.dp2px(cornerRadiusDp));
    }

    public static GradientDrawable createRoundDrawable4() {
        return createSolidStrokeDrawable(underBgGray, underBgGray, 0, CommonUtils.dp2px(4.0F));
    }

    public static GradientDrawable createFlatRadius4() {
        return createRoundDrawable4();
    }

    public static GradientDrawable createRoundDrawableAlt4(int cornerRadiusDp) {
        return createSolidStrokeDrawable(underBgGray, underBgGray, 0, CommonUtils.dp2px(cornerRadiusDp));
    }

    public static GradientDrawable createRoundedDrawableCustom(float cornerRadius) {
        // cornerRadius is in raw pixels here, not dp.
        return createSolidStrokeDrawable(underBgGray, underBgGray, 0, cornerRadius);
    }

    public static GradientDrawable getCachedRoundFifteenDrawable() {
        // Builds a new instance on every call; no cache field is used.
        return createSolidStrokeDrawable(underBgGray, underBgGray, 0, CommonUtils.dp2px(15.0F));
    }

    public static GradientDrawable createRadius14Drawable() {
        return underBgGrayCorner14();
    }

    public static GradientDrawable getCachedPlainDrawable() {
        // underBgGrayCorner6 builds a new instance on every call.
        return underBgGrayCorner6();
    }

    public static GradientDrawable createStrokeDrawable4() {
        return edittextStrokeCorner4();
    }

    public static GradientDrawable createStrokeDrawable() {
        return edittextStrokeCorner4();
    }

    public static GradientDrawable getInputBackground() {
        return edittextStrokeCorner4();
    }

    public static GradientDrawable getEditBackground() {
        return edittextStrokeCorner4();
    }

    public static GradientDrawable createStrokeDrawable16() {
        // Stroke width 0, so only the underBgGray fill with 16dp corners shows; the search input
        // getters return this.
        return createSolidStrokeDrawable(underBgGray, underBgGray, 0, CommonUtils.dp2px(16.0F));
    }

    public static GradientDrawable getSearchInputDrawable() {
        return createStrokeDrawable16();
    }

    public static GradientDrawable searchInputBackground() {
        return createStrokeDrawable16();
    }

    public static GradientDrawable createRoundedBgDrawable() {
        return bgWhiteCorner10();
    }

    public static GradientDrawable createCornerTextDrawable() {
        return bgWhiteCorner10();
    }

    public static GradientDrawable createRoundDrawable5() {
        return createSolidStrokeDrawable(bgWhite, bgWhite, 0, CommonUtils.dp2px(5.0F));
    }

    public static GradientDrawable createMinDrawable() {
        // The cached bgWhite oval, shared with every other caller.
        return bgWhiteOval();
    }

    public static GradientDrawable createTopBarDrawable() {
        return detailCommentBackCorner4();
    }

    public static GradientDrawable commentBackDrawable() {
        return detailCommentBackCorner4();
    }

    public static GradientDrawable createLeftRoundDrawable() {
        // Left corners 4dp and right corners square, in the reply-list color.
        return createCornerDrawable(detailCommentReplylistBack, detailCommentReplylistBack, 0,
                CommonUtils.dp2px(4.0F), 0, 0, CommonUtils.dp2px(4.0F));
    }

    public static GradientDrawable getNavigationBarBackground() {
        // The cached tab background with a 1px divider outline.
        return tabBackgroundDividerStroke();
    }

    /** A translucent strip laid over a cover picture. */
    public static GradientDrawable createAlphaDrawable() {
        // Square, no outline; the color is read at index 214.
        return createSolidStrokeDrawable(colorFFFFFFto00000066, colorFFFFFFto00000066, 0, 0.0F);
    }

    // Lines and outlines.

    public static GradientDrawable getCachedRadius3Drawable() {
        // dividerCorner3 builds a new instance on each call.
        return dividerCorner3();
    }

    public static GradientDrawable createDrawableWithStroke(float cornerRadius) {
        // cornerRadius is in raw pixels; 1px divider outline, no fill.
        return createSolidStrokeDrawable(transparent, dividerGray, 1, cornerRadius);
    }

    public static GradientDrawable createStrokeCircleDrawable(int cornerRadiusDp) {
        return transparentGreenStroke(cornerRadiusDp);
    }

    public static GradientDrawable createStrokeDrawable(int cornerRadiusDp) {
        return transparentGreenStroke(cornerRadiusDp);
    }

    public static GradientDrawable getCachedDividerDrawable() {
        // The cached 0.5dp divider capsule, shared with every other caller.
        return dividerStrokeCapsule();
    }

    public static GradientDrawable getCachedStrokeDrawable() {
        // A new instance each call: 1px darkGreen outline with a 999dp radius for fully rounded
        // ends.
        return createSolidStrokeDrawable(transparent, darkGreen, 1, CommonUtils.dp2px(999.0F));
    }

    public static GradientDrawable getCachedStrokeDrawable2() {
        return transparentGreenStroke(4);
    }

    public static GradientDrawable createStrokeDrawable60() {
        return transparentBlueStroke60();
    }

    public static GradientDrawable createStrokeDrawable20() {
        return transparentOrangeStroke20();
    }

    public static GradientDrawable createBlueBorderDrawable() {
        // color4D9BFF is 0 until the first load, so the outline is invisible before then.
        return createSolidStrokeDrawable(transparent, color4D9BFF, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(4.0F));
    }

    public static GradientDrawable createMintBgDrawable() {
        return colorE5F6F4Corner3();
    }

    // Accent (green) shapes.

    public static GradientDrawable createRadius22Drawable() {
        return darkGreenCorner22();
    }

    public static GradientDrawable getRadius22Drawable() {
        return darkGreenCorner22();
    }

    public static GradientDrawable createGradientBgDrawable(float cornerRadiusDp) {
        // The radius argument is in dp.
        return greenGradient(cornerRadiusDp);
    }

    public static GradientDrawable accentDrawable() {
        // Also replaces darkGreenRoundedDrawable, as every darkGreenRounded call does.
        return darkGreenRounded(2);
    }

    public static GradientDrawable createBorderDrawable() {
        return darkGreenRounded(2);
    }

    public static GradientDrawable getSwitchIndicator() {
        return darkGreenRounded(2);
    }

    public static GradientDrawable getCachedRoundSixAccent() {
        // darkGreenRounded builds a new instance on every call.
        return darkGreenRounded(6);
    }

    public static GradientDrawable getCachedAccentDrawable() {
        // Radius 0, square corners; a new gradient on every call.
        return createGradientDrawable(gradientBgGreenStart, gradientBgGreenEnd, 0.0F, GradientDrawable.Orientation.TL_BR);
    }

    public static GradientDrawable getCachedRadius999Drawable() {
        return greenBtnCapsule();
    }

    public static GradientDrawable getCachedWhiteDrawable() {
        return bgWhiteGrayStrokeCapsule();
    }

    public static GradientDrawable createFilledDrawable(float cornerRadiusDp) {
        // The float is truncated toward zero, so 2.7 becomes 2dp.
        return greenBtnRounded((int) cornerRadiusDp);
    }

    public static GradientDrawable createPrimaryDrawable() {
        return greenBtnRounded(22);
    }

    public static GradientDrawable createDefaultDrawable() {
        return disableBgWhiteStroke22();
    }

    // Buttons: the colour, dimmed while pressed.

    public static StateListDrawable createRoundAccentDrawable() {
        // Normal at full alpha and pressed at 228 of 255, 22dp corners; each call builds two new
        // drawables, as do the forwarders below.
        return pressedAlphaSelector(greenBtnColor, 22);
    }

    public static StateListDrawable getButtonBackground() {
        return pressedAlphaSelector(greenBtnColor, 22);
    }

    public static StateListDrawable getButtonBg() {
        return pressedAlphaSelector(greenBtnColor, 22);
    }

    public static StateListDrawable buttonBackground() {
        return pressedAlphaSelector(greenBtnColor, 22);
    }

    public static StateListDrawable buttonBackgroundDrawable() {
        return pressedAlphaSelector(greenBtnColor, 22);
    }

    public static StateListDrawable completeButtonBackground() {
        return pressedAlphaSelector(greenBtnColor, 22);
    }

    public static StateListDrawable commendButtonBackground() {
        return pressedAlphaSelector(greenBtnColor, 22);
    }

    public static StateListDrawable createSelectorRoundDrawable() {
        return pressedAlphaSelector(greenBtnColor, 22);
    }

    public static StateListDrawable createRadiusDrawable(int cornerRadiusDp) {
        // The radius argument is in dp.
        return pressedAlphaSelector(greenBtnColor, cornerRadiusDp);
    }

    public static StateListDrawable createStateDrawable(int cornerRadiusDp) {
        return pressedAlphaSelector(greenBtnColor, cornerRadiusDp);
    }

    public static StateListDrawable createAlphaStateDrawable(int cornerRadiusDp) {
        // Same dimmed-press pattern with darkGreen.
        return pressedAlphaSelector(darkGreen, cornerRadiusDp);
    }

    public static StateListDrawable createStateDrawableAlt(int cornerRadiusDp) {
        // Same dimmed-press pattern with underBgGray.
        return pressedAlphaSelector(underBgGray, cornerRadiusDp);
    }

    public static StateListDrawable getDeleteButtonBg() {
        // redDelBtnColor comes from index 156 and is 0 until the first load.
        return pressedAlphaSelector(redDelBtnColor, 22);
    }

    public static StateListDrawable getDeleteButtonBackground() {
        return pressedAlphaSelector(redDelBtnColor, 22);
    }

    // Red points.

    public static GradientDrawable createRedDrawable() {
        // An oval from createShapeDrawable; colorF95F42 is 0 before the first load, so the dot is
        // then invisible.
        return createShapeDrawable(colorF95F42, colorF95F42, 0, 0);
    }

    public static GradientDrawable createRedPointDrawable() {
        return createRedDrawable();
    }

    public static GradientDrawable createCoralDrawable() {
        // A 999dp radius gives fully rounded ends; a new instance each call.
        return createSolidStrokeDrawable(colorF95F42, colorF95F42, 0, CommonUtils.dp2px(999.0F));
    }

    public static GradientDrawable dotBackground() {
        return createRedDrawable();
    }

    // Tags.

    public static GradientDrawable createTagDrawable() {
        // textColorF2to37 fill with 2dp corners and no outline; the getters below forward here.
        return createSolidStrokeDrawable(textColorF2to37, transparent, 0, CommonUtils.dp2px(2.0F));
    }

    public static GradientDrawable getTagDrawable() {
        return createTagDrawable();
    }

    public static GradientDrawable tagBackground() {
        return createTagDrawable();
    }

    public static GradientDrawable tagBackgroundDrawable() {
        return createTagDrawable();
    }

    public static GradientDrawable unselectedTagBackground() {
        return transparentDividerStroke4();
    }

    public static GradientDrawable selectedTagBackground() {
        // 1px darkGreen outline, 4dp corners, no fill; a new instance each call.
        return createSolidStrokeDrawable(transparent, darkGreen, 1, CommonUtils.dp2px(4.0F));
    }

    public static StateListDrawable createTagSelector() {
        // Both states are new instances on each call: the tag shape normally, itemSelectCorner4
        // while pressed.
        return createPressedSelector(createTagDrawable(), itemSelectCorner4());
    }

    public static StateListDrawable createTabButtonSelector() {
        return createPressedSelector(createTagDrawable(), itemSelectCorner4());
    }

    public static StateListDrawable createPressedDrawable() {
        return createPressedSelector(createTagDrawable(), itemSelectCorner4());
    }

    public static StateListDrawable createPeriodicalDrawable() {
        // The 2 is in dp, giving a darkGreen outline that fills with translucent green while
        // pressed.
        return greenStrokeSelector(2);
    }

    public static StateListDrawable createAccentDrawable() {
        return greenStrokeSelector(2);
    }

    // Text colour lists (normal, pressed).

    public static ColorStateList createPrimaryColorList() {
        // textBlack normally and darkGreen while pressed, shared by the forwarders that follow.
        return textBlackGreenColorList();
    }

    public static ColorStateList createPressedColorList() {
        return textBlackGreenColorList();
    }

    public static ColorStateList createFocusColorList() {
        return textBlackGreenColorList();
    }

    public static ColorStateList createColorListAlt2() {
        return textBlackGreenColorList();
    }

    public static ColorStateList createColorList() {
        return subTextDarkGrayGreenColors();
    }

    public static ColorStateList createTextColorListAlt() {
        return subTextDarkGrayGreenColors();
    }

    public static ColorStateList createGreyColorList() {
        // Same gray for normal and pressed, so pressing does not change the text.
        return createColorStateList(subTextLightGray, subTextLightGray, 0, 0);
    }

    public static ColorStateList createColorListAlt() {
        // darkGreen in both states, so pressing does not change the text.
        return createColorStateList(darkGreen, darkGreen, 0, 0);
    }

    // Reader settings panel: font-size buttons (small at the left, super at the right).

    public static GradientDrawable normalSmallBg() {
        // Matches selectedSmallBg's corners with a 1px divider outline, new on each call.
        return createCornerDrawable(transparent, dividerGray, 1, CommonUtils.dp2px(4.0F), 0, 0, CommonUtils.dp2px(4.0F));
    }

    public static GradientDrawable selectedSmallBg() {
        // The cached instance, shared with any other caller of greenStrokeLeftRounded.
        return greenStrokeLeftRounded();
    }

    public static GradientDrawable normalMiddleBg() {
        // Square, 1px divider outline, no fill.
        return createSolidStrokeDrawable(transparent, dividerGray, 1, 0.0F);
    }

    public static GradientDrawable selectedMiddleBg() {
        return greenStrokeSquare();
    }

    public static GradientDrawable normalSuperBg() {
        // Right corners 4dp, the mirror of normalSmallBg.
        return createCornerDrawable(transparent, dividerGray, 1, 0, CommonUtils.dp2px(4.0F), CommonUtils.dp2px(4.0F), 0);
    }

    public static GradientDrawable selectedSuperBg() {
        return greenStrokeRightRounded();
    }

    public static GradientDrawable normalBg() {
        return transparentDividerStroke4();
    }

    public static GradientDrawable disabledBg() {
        // disableBgWhite fill with a 1px divider outline and 4dp corners.
        return createSolidStrokeDrawable(disableBgWhite, dividerGray, 1, CommonUtils.dp2px(4.0F));
    }

    public static GradientDrawable disabledChapterBg() {
        return disabledBg();
    }

    public static GradientDrawable textSizeLayoutBg() {
        return underBgGrayStrokeCorner4();
    }

    // Reader header: wallet and ticket buttons.

    public static GradientDrawable walletButtonBg() {
        // 1dp outline in textColor70toA0 with a 60dp radius and no fill.
        return createSolidStrokeDrawable(transparent, textColor70toA0, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(60.0F));
    }

    public static GradientDrawable walletButtonPressedBg() {
        // itemSelectColor fill with a 1dp textColorA0to66 outline and the same 60dp radius.
        return createSolidStrokeDrawable(itemSelectColor, textColorA0to66, CommonUtils.dp2px(1.0F), CommonUtils.dp2px(60.0F));
    }

    public static GradientDrawable ticketButtonBg() {
        return walletButtonBg();
    }

    public static GradientDrawable ticketButtonPressedBg() {
        return walletButtonPressedBg();
    }

    // Tab icons of the main page: the grey icon, the coloured one when selected.

    public static StateListDrawable getHomeTabIcon(Resources resources) {
        // Grey icon when not selected, coloured when selected; a missing attribute gives id 0 and
        // leaves that state empty.
        return createResourceStateDrawable(iconHomepageGrey, iconHomepage, 0, 0, resources);
    }

    public static StateListDrawable getSeriesTabIcon(Resources resources) {
        // The same id for both states, so selecting the tab does not change the icon.
        return createResourceStateDrawable(iconTopbarSerial, iconTopbarSerial, 0, 0, resources);
    }

    public static StateListDrawable getDiscoveryTabIcon(Resources resources) {
        return createResourceStateDrawable(iconFoundGrey, iconFound, 0, 0, resources);
    }

    public static StateListDrawable getMessageTabIcon(Resources resources) {
        return createResourceStateDrawable(iconMessageGrey, iconMessage, 0, 0, resources);
    }

    public static StateListDrawable getMineTabIcon(Resources resources) {
        // Resolved against the given resources when called, so a theme switch needs a new call.
        return createResourceStateDrawable(iconUserGrey, iconUser, 0, 0, resources);
    }
}
