/*
 * A list row view that shows one entry from a shared list of gift senders and opens pages for that
 * user when tapped. Construction inflates the layout and applies theme colours. setPosition then
 * records an index into the users list and fills in the avatar, name with badges, optional badge
 * image, relative time, gift line and gift image. Both click paths read the entry at that stored
 * index, so setPosition has to run first for the right user to open; until then the index defaults
 * to zero. Tapping the avatar opens the user's page, and tapping the badge image opens the medal
 * page.
 */
package com.valdazo.tanke.ui.detailpage.sendgifts;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.medal.MedalActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import app.report.PopupController;

import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import app.config4.UserSession;
import com.bumptech.glide.Glide;

public class DonationsListItem extends RelativeLayout implements PopupController, View.OnClickListener{
    public Context        context;
    public RoundImageView avatarView;
    public TextView       nameText;
    public TextView timeText;
    public TextView giftText;
    public ImageView      giftImage;
    public View dividerLine;
    /**
     * Index into users that was last passed to setPosition, and read again by both click handlers.
     */
    public int            position;
    public List<UserInfoDataModel> users;
    public ImageView badgeImage;

    /**
     * A null list becomes an empty list, so the size checks in the click handlers work against an
     * empty list.
     */
    public DonationsListItem(Context context, List<UserInfoDataModel> users) {
        super(context);
        initViews(context);
        if (users != null) {
            this.users = users;
        }else {
            this.users = new ArrayList<>();
        }
    }

    /**
     * This constructor never assigns users, so setPosition returns at its null check without
     * binding anything.
     */
    public DonationsListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void openMedalPage() {
        // The bounds check keeps an out-of-range index from throwing, and the null check skips an
        // empty slot.
        if (position >= 0  && users.size()  > position){
            UserInfoDataModel userInfoDataModel = users.get(position);
            if (userInfoDataModel != null) {
                Intent intent = new Intent(context, MedalActivity.class);
                intent.putExtra("medalUserId", userInfoDataModel.userid);
                intent.putExtra("name", userInfoDataModel.nickname);
                intent.putExtra("head", userInfoDataModel.getHead());
                context.startActivity(intent);
            }
        }
    }

    private void onBadgeClick(View v) {
        openMedalPage();
    }


    @Override
    public void applyThemeColors() {
        nameText.setTextColor(ThemeManager.textBlack);
        timeText.setTextColor(ThemeManager.textColor89to66);
        giftText.setTextColor(ThemeManager.darkGreen);
        dividerLine.setBackgroundColor(ThemeManager.dividingLine);
        setBackgroundColor(ThemeManager.bgWhite);
    }

    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        this.position = position;

        // Binding stops early on a missing list or an index past its end, and the views keep
        // whatever they showed before.
        if (users == null || position >= users.size()) {
            return;
        }

        UserInfoDataModel userInfoDataModel = users.get(position);
        if (userInfoDataModel == null) {
            return;
        }

        // Only a vip value of exactly 1 marks the avatar as VIP.
        avatarView.setUserIsVip(userInfoDataModel.vip == 1);
        Glide.with(context).load(userInfoDataModel.getHead())
                .placeholder(ThemeManager.imgPortrait136pxThirdId)
                .error(ThemeManager.imgPortrait136pxThirdId)
                .into(avatarView);

        // When this flag is set, the light tag name is shown in place of the nickname.
        boolean isAnonymous = userInfoDataModel.isNeedShowLight();


        if (isAnonymous) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(userInfoDataModel.getLightTagName());
            // Both branches pass the same author type, official flag and size arguments; only the
            // text source and the SpanUtils method differ.
            nameText.setText(SpanUtils.addAuthorBadges(spannableString, userInfoDataModel.authorType, 22, UserSession.getInstance().isOfficialUser("" + userInfoDataModel.getUserid()), 24, 13));
        } else {
            nameText.setText(SpanUtils.addBadgesToText(userInfoDataModel.nickname, userInfoDataModel.authorType, 22, UserSession.getInstance().isOfficialUser("" + userInfoDataModel.getUserid()), 24, 13));
        }


        if (badgeImage != null) {
            // An empty badge URL hides the badge image, and a non-empty one shows it.
            if (CommonUtils.isEmpty(userInfoDataModel.badgeUrl)) {
                badgeImage.setVisibility(View.GONE);
            }else {
                badgeImage.setVisibility(View.VISIBLE);
                // The badge is requested as a thumbnail 16 dp wide, converted to pixels first.
                String badgeUrl = ImageUrls.thumbnailWidthUrl(userInfoDataModel.badgeUrl, CommonUtils.dpToPx(16.0F));
                Glide.with(context).load(badgeUrl).into(badgeImage);
            }
        }

        timeText.setText(TimeUtils.relativeTimeAgo(userInfoDataModel.getTime()));

        // A gift count of zero, or a title equal to this literal, shows the admire_wallet string
        // instead of a name-and-count line.
        if (userInfoDataModel.getGiftNum() == 0 || "打赏钱包".equals(userInfoDataModel.getGiftTitle())) {
            giftText.setText(R.string.admire_wallet);
            // Both branches set the text colour, so rebinding a row from one case to the other
            // never keeps the old colour.
            giftText.setTextColor(ThemeManager.textBlack);
        } else {
            giftText.setTextColor(ThemeManager.darkGreen);
            setGiftText(giftText, userInfoDataModel.getGiftTitle(), userInfoDataModel.getGiftNum());
        }

        Glide.with(context).load(userInfoDataModel.getSrc())
                .placeholder(ThemeManager.imgPortrait136pxThirdId)
                .error(ThemeManager.imgPortrait136pxThirdId)
                .into(giftImage);

    }

    public void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_donations_user_list, this);
        avatarView = (RoundImageView) findViewById(R.id.riv_item_donations_head);
        nameText = (TextView) findViewById(R.id.tv_donation_user_name);
        badgeImage = (ImageView) findViewById(R.id.iv_donation_badge);
        timeText = (TextView) findViewById(R.id.tv_donation_time);
        giftText = (TextView) findViewById(R.id.tv_donation_send_item);
        giftImage = (ImageView) findViewById(R.id.iv_donation_gift_item);
        dividerLine = findViewById(R.id.v_divid_line);
        // Avatar taps go to onClick, which opens the user's page.
        avatarView.setOnClickListener(this);
        badgeImage.setOnClickListener(view -> onBadgeClick(view));
        // This runs after every view is looked up, because it sets colours on those views.
        applyThemeColors();
    }

    @Override
    public View getConvertView() {
        return this;
    }

    public void setGiftText(TextView view, String item, int num) {
        String showText = context.getString(R.string.give_as_present);
        // For an item "Rose" and num 3, the text is the give_as_present string followed by
        // "Rose×3".
        SpannableString spannableString = new SpannableString(showText + item + "\u00d7" + num);
        ForegroundColorSpan span = new ForegroundColorSpan(ThemeManager.textBlack);
        // Colour the leading three characters of the text
        if (spannableString.length() >= 0 && 3 <= spannableString.length()) {
            // Only characters 0 to 2 get the black span; the rest keeps the dark green colour set
            // in setPosition.
            spannableString.setSpan(span, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            view.setText(spannableString);
        } else {
            view.setText(spannableString);
        }
    }

    @Override
    public void onClick(View v) {
        // The same bounds check as openMedalPage guards this path; the follow status value is
        // passed along with the id and nickname.
        if (position >= 0 && users.size() > position){
            UserInfoDataModel userInfoDataModel = users.get(position);
            Intent toOtherActivity = new Intent();
            toOtherActivity.putExtra("otherUserId", userInfoDataModel.userid);
            toOtherActivity.putExtra("name", userInfoDataModel.nickname);
            toOtherActivity.putExtra("statusValue", userInfoDataModel.getFollowStatus().getValue());
            toOtherActivity.setClass(context, OtherActivity2.class);
            context.startActivity(toOtherActivity);
        }
    }
}
