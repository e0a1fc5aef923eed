/*
 * Holds the views of one income row and fills them either from a raw JSON entry of dataList
 * (setPosition) or from a typed IncomeItemModel (bindModel). Binding stores userId, articleId and
 * articleType in fields, which onClick later reads to open the article detail page or the payer's
 * profile. pendingDescribe records the description most recently bound, so that a slow icon
 * download started by loadIconSpan updates the text only if the holder has not been rebound since.
 * Both constructors bind the child views and apply theme colours before any data is set.
 */
package app.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixberel.ixberel.R;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.view2.CenteredImageSpan;
import app.report.PopupController;

import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import com.talbezo.tanke.bean.RecommendArticleLikeUser;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.detailpage1.vip.model.TicketUserModel;
import com.valdazo.tanke.ui.mainpage.items.ArticleDonationItem;
import com.valdazo.tanke.ui.money.IncomeItemModel;
import com.valdazo.tanke.ui.money.WalletRecordInfo;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import drawable.IconTextDrawable;

public class IncomeViewHolder implements PopupController, View.OnClickListener {
    public TextView sayingText;
    public TextView nameText;
    public TextView payTimeText;
    public RelativeLayout middleLayout;
    public RoundImageView headImage;
    public View convertView;
    public RelativeLayout rootLayout;
    public RelativeLayout belowLayout;
    public ImageView middleIcon;
    public TextView middleText;
    public ImageView belowIcon;
    public TextView belowText;
    public int userId;
    public int articleId;
    public int articleType;
    public ImageView nameIcon;
    public View divider;//分隔线
    public TextView incomeText;
    public ArticleDonationItem donationItem;
    public JSONObject currentItem;
    private SpannableString pendingDescribe;

    public Context context;
    public JSONArray dataList = new JSONArray();

    /**
     * Wraps a view that was inflated elsewhere; dataList stays the empty array from its
     * initializer, so setPosition draws nothing until dataList is replaced.
     */
    public IncomeViewHolder(Context c, View convertView) {
        this.articleType = 1;
        this.context = c;
        bindViews(convertView);
        headImage.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        applyThemeColors();
    }


    /**
     * Inflates its own row layout, and a null list is swapped for an empty one so that the size
     * check in setPosition never dereferences null.
     */
    public IncomeViewHolder(Context t, JSONArray dataList) {
        this.articleType = 1;
        this.context = t;
        this.dataList = dataList;
        if (dataList == null) {
            this.dataList = new JSONArray();
        }
        convertView = CommonUtils.inflateLayout(R.layout.income_adapter_layout);
        bindViews(convertView);
        headImage.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        applyThemeColors();
    }

    /**
     * Looks up every child view once; all later binding and styling methods assume these fields
     * are set. The donation strip's icons are sized to 27dp here.
     */
    private void bindViews(View convertView) {
        nameText = (TextView) convertView.findViewById(R.id.money_name);
        payTimeText = (TextView) convertView.findViewById(R.id.money_pay_time);
        sayingText = (TextView) convertView.findViewById(R.id.saying);
        headImage = (RoundImageView) convertView.findViewById(R.id.roundimagehead);
        nameIcon = (ImageView) convertView.findViewById(R.id.money_name_icon);

        rootLayout = (RelativeLayout) convertView.findViewById(R.id.moneyincomroot);
        middleIcon = (ImageView) convertView.findViewById(R.id.moneyin_iconmiddle);
        middleText = (TextView) convertView.findViewById(R.id.moneyin_middletv);
        belowLayout = (RelativeLayout) convertView.findViewById(R.id.moneyin_belowlay);
        belowIcon = (ImageView) convertView.findViewById(R.id.moneyin_belowicon);
        belowText = (TextView) convertView.findViewById(R.id.moneyin_belowtv);
        middleLayout = (RelativeLayout) convertView.findViewById(R.id.moneyin_middlelay);
        divider = convertView.findViewById(R.id.v_divide);
        incomeText = (TextView) convertView.findViewById(R.id.tv_current_item_income);
        donationItem = convertView.findViewById(R.id.money_horizen_icon_view);
        donationItem.setIconWidth(CommonUtils.dpToPx(27));
    }


    //样式化
    @Override
    public void applyThemeColors() {
        // belowText doubles as a check that bindViews has run before any view is recoloured.
        if (belowText != null) {
            payTimeText.setTextColor(ThemeManager.subTextLightGray);
            sayingText.setTextColor(ThemeManager.darkGreen);
            nameText.setTextColor(ThemeManager.textBlack);
            belowText.setTextColor(ThemeManager.textColor89to66);
            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
            belowLayout.setBackgroundDrawable(ThemeManager.createFlatRadius4());
            divider.setBackgroundColor(Color.parseColor(ThemeManager.isNightTheme ? "#222222" : "#f0f0f0"));
            // This colour replaces the selector drawable set three lines above, so the root ends
            // with a flat detail-background colour.
            rootLayout.setBackgroundColor(ThemeManager.detailBgColor);
            if (donationItem != null) {
                donationItem.applyTheme();
            }
            donationItem.setBackgroundColor(ThemeManager.detailBgColor);
        }
    }


    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        // A position past the end of the list changes nothing, and the row keeps whatever it
        // showed before.
        if (position < dataList.size()) {
            currentItem = dataList.getJSONObject(position);
            // Clearing this makes any icon download that bindModel started for an earlier item
            // drop its result on arrival.
            pendingDescribe = null;
            long createTime = currentItem.getLongValue("createTime");
            if (createTime != 0) {
                payTimeText.setText(TimeUtils.formatDateTimeOrEmpty(createTime));
            } else {
                payTimeText.setText("");
            }
            // When authorType is missing, the name icon keeps the visibility left by the previous
            // binding of this recycled row.
            if (currentItem.containsKey("authorType")) {
                if (currentItem.getIntValue("authorType") == 0) {
                    nameIcon.setVisibility(View.GONE);
                } else {
                    nameIcon.setVisibility(View.VISIBLE);
                    nameIcon.setImageResource(R.drawable.icon_zuozhebiaoshi);
                }
            }

            String icon = currentItem.getString("icon");

            if (CommonUtils.isEmpty(icon)) {
                // Cancelling Glide first stops an older load for a recycled row from landing after
                // the placeholder is shown.
                Glide.with(context).clear(middleIcon);
                middleIcon.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            } else {
                Glide.with(context).load(icon).into(middleIcon);
            }

            int gId = currentItem.getIntValue("gId");
            int articleType = currentItem.getIntValue("articleType");
            String contents = currentItem.getString("content");
            String giftName = currentItem.getString("giftName");
            String giftNum = currentItem.getString("giftNum");
            String prefix = currentItem.getString("prefix");
            String title = currentItem.getString("title");
            // A positive gift id shows name and count, e.g. giftName "rose" and giftNum "3" give
            // "rose×3". Otherwise a fixed tip label is shown.
            if (gId > 0) {
                middleText.setText(giftName + "×" + giftNum);
            } else {
                middleText.setText("打赏");
            }

            if (CommonUtils.isEmpty(contents)) {
                sayingText.setText("");
                sayingText.setVisibility(View.GONE);
            } else {
                sayingText.setVisibility(View.VISIBLE);
                sayingText.setText(contents);
            }
            // Stored so that onClick passes the same article type to the detail page.
            this.articleType = articleType;
            // Type 2 prefixes the title with the item's prefix and a space, and uses the
            // long-article icon. Every other type shows the bare title with the short-article
            // icon.
            if (articleType == 2) {
                belowText.setText(prefix + " " + title);
                belowIcon.setImageResource(R.drawable.icon_hot_search_long_article);
            } else {
                belowText.setText(title);
                belowIcon.setImageResource(R.drawable.icon_hot_search_short_article);
            }

            // These ids feed onClick (bindModel sets the payer's userId).
            userId = currentItem.getIntValue("userId");
            articleId = currentItem.getIntValue("articleId");
        }
    }


    /**
     * Colours the text up to the first space black, e.g. "Alice tipped" colours "Alice". With no
     * space the whole string is coloured. The span lengths come from text, so text must not be
     * null.
     */
    public final SpannableString colorPrefix(String text) {
        int index = text.indexOf(" ");
        SpannableString result = new SpannableString(text);
        if (index >= 0) {
            result.setSpan(new ForegroundColorSpan(ThemeManager.textBlack), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            result.setSpan(new ForegroundColorSpan(ThemeManager.textBlack), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }


    /**
     * Returns true only when the multi-payer avatar strip is shown, and bindModel uses false as
     * its cue to show the single payer instead. A missing detail or null payer list throws inside
     * the try and yields false.
     */
    public final boolean bindDonationUsers(IncomeItemModel model) {
        try {

            if (donationItem == null || model == null) return false;
            List<TicketUserModel> payUsers = model.getDetail().getPayUsers();
            // Exactly one payer hides the strip, and bindModel then shows that payer's name and
            // avatar.
            if (payUsers.size() == 1) { // 单人赠送礼物 则不显示赞赏布局
                donationItem.setVisibility(View.GONE);
                return false;
            }

            // The count is passed on only above three, e.g. count 5 gives 5 and count 3 gives 0.
            int donationCount = model.getDetail().count > 3 ? model.getDetail().count : 0;

            if (payUsers.size() > 0) {
                // 转换数据结构
                ArrayList<RecommendArticleLikeUser> users = new ArrayList<>();
                // Null entries are skipped, so the strip can show fewer users than
                // payUsers.size().
                for (int i = 0; i < payUsers.size(); i++) {
                    TicketUserModel payUser = payUsers.get(i);
                    if (payUser != null) {
                        RecommendArticleLikeUser userItem = new RecommendArticleLikeUser();
                        userItem.articleId = payUser.articleId;
                        userItem.head = payUser.head;
                        userItem.userId = payUser.userId;
                        // The payer's authorType travels in extraValue, the only field of the
                        // strip's user type that carries it.
                        userItem.extraValue = payUser.authorType;
                        users.add(userItem);
                    }
                }

                donationItem.setVisibility(View.VISIBLE);
                donationItem.setMaxUserIcon(3);

                IconTextDrawable iconTextDrawable = new IconTextDrawable(context);
                iconTextDrawable.setText(String.valueOf(donationCount));
                iconTextDrawable.setBounds(0, 0, CommonUtils.dpToPx(13), CommonUtils.dpToPx(3));

                // 创建ImageSpan
                SpannableString spannableString = new SpannableString("[]");
                CenteredImageSpan imageSpan = new CenteredImageSpan(iconTextDrawable, ImageSpan.ALIGN_BOTTOM);
                spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // Hands the converted users and the clamped count to the strip, which is limited
                // to three icons just above.
                donationItem.setDonationCount(users, donationCount);
                return true;
            } else {
                donationItem.setVisibility(View.GONE);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取自身的view
     * */
    @Override
    public View getConvertView() {
        return convertView;
    }

    /**
     * Binds a typed record. It tries the avatar strip first, and only if that declines does it
     * fill name, VIP badge, avatar and userId from the first payer. It then sets the time,
     * description (with an optional trailing icon), the below-line text chosen by wpId, and the
     * formatted amount.
     */
    public void bindModel(IncomeItemModel item) {
        if (item == null || item.getDetail() == null) return;
        WalletRecordInfo detail = item.getDetail();
        // 尝试绑定头像数据
        boolean isBindDonationData = bindDonationUsers(item);
        if (!isBindDonationData) {
            if (detail.getPayUsers().size() >= 1) {
                TicketUserModel userModel = detail.getPayUsers().get(0);
                if (userModel != null) {
                    userId = userModel.userId;
                    nameText.setText(userModel.nickName);
                    headImage.setUserIsVip(userModel.vip == 1);
                    String iconUrl = userModel.head;
                    if (!CommonUtils.isEmpty(iconUrl)) {
                        // Requests a thumbnail sized to the 44dp avatar instead of the full image.
                        iconUrl = ImageUrls.thumbnailWidthUrl(iconUrl, CommonUtils.dpToPx(44));
                        Glide.with(context).load(iconUrl).into(headImage);
                    } else {
                        Glide.with(context).clear(headImage);
                        headImage.setImageResource(ThemeManager.imgPortrait136pxThirdId);
                    }
                }
            }
        }
        long createTime = item.getCreateTime();
        if (createTime != 0) {
            payTimeText.setText(TimeUtils.formatDateTimeOrEmpty(createTime));
        } else {
            payTimeText.setText("");
        }
        middleLayout.setVisibility(View.GONE);
        incomeText.setVisibility(View.VISIBLE);
        // The two trailing spaces reserve room: loadIconSpan later covers the last character with
        // the icon, leaving one space as a gap.
        SpannableString describeSS = colorPrefix(detail.getDescribe() + "  ");
        // With no icon, the description is set at once without the spaces. With an icon, the text
        // is set at once and set again with the icon when the bitmap arrives.
        pendingDescribe = describeSS;
        // pendingDescribe is assigned before this branch, so the identity check in the download
        // callback matches this exact object.
        if (StringUtils.isBlank(detail.getIcon())) {
            sayingText.setText(colorPrefix(detail.getDescribe()));
        } else {
            sayingText.setText(describeSS);
            loadIconSpan(describeSS, detail.getIcon());
        }
        String belowContent = "";
        // wpId 12 shows a fixed "view details" label and 13 shows the item's own desc, both
        // without an icon. Any other id shows the object name, with the long-article icon for
        // objectType 2 and the short one otherwise.
        if (item.getWpId() == 12) {
            belowIcon.setVisibility(View.GONE);
            belowContent = "查看详情";
        } else if (item.getWpId() == 13) {
            belowContent = item.getDesc();
            belowIcon.setVisibility(View.GONE);
        } else {
            belowContent = detail.getObjectName();
            belowIcon.setVisibility(View.VISIBLE);
            if (detail.objectType == 2) {
                belowIcon.setImageResource(R.drawable.icon_hot_search_long_article);
            } else {
                belowIcon.setImageResource(R.drawable.icon_hot_search_short_article);
            }
        }
        belowText.setText(belowContent);

        // e.g. an amount formatted as "12.50" is shown as "¥12.50".
        String coins = "¥" + StringUtils.formatDecimal(item.getAmount());
        incomeText.setText(coins);
    }

    // 图标加载完成后放在描述文字末尾
    public final void loadIconSpan(SpannableString describeSS, String url) {
        boolean isExist = !StringUtils.isBlank(url);

        if (isExist) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // This is a reference comparison. If setPosition or a later bindModel
                            // has replaced pendingDescribe, this bitmap belongs to an old item and
                            // is discarded.
                            if (describeSS != pendingDescribe) {
                                return;
                            }
                            Drawable drawable = new BitmapDrawable(resource);
                            drawable.setBounds(0, 0, CommonUtils.dpToPx(23), CommonUtils.dpToPx(23));
                            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                            if (describeSS != null) {
                                // Covers only the final character, which is the second of the two
                                // spaces appended in bindModel.
                                describeSS.setSpan(span, describeSS.length() - 1, describeSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // Setting the text again is needed for the new span to be drawn,
                            // because the TextView shows the state the string had when it was last
                            // set.
                            getSayingView(IncomeViewHolder.this).setText(describeSS);
                        }
                    });
        }

    }

    public static TextView getSayingView(IncomeViewHolder incomeViewHolder) {
        return incomeViewHolder.sayingText;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The whole row opens the article detail page with the bound articleId and articleType,
        // and the avatar opens the bound userId's profile. Both read fields left by the last
        // setPosition or bindModel.
        switch (v.getId()) {

            case R.id.moneyincomroot:
                intent = new Intent(context, DetailActivity.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("articleType", articleType);
                intent.putExtra("appSceneType", 238);
                CommonUtils.startActivitySafely(intent);
                break;

            case R.id.roundimagehead:
                intent = new Intent(context, OtherActivity2.class);
                intent.putExtra("otherUserId", userId);
                CommonUtils.startActivitySafely(intent);
                break;


        }
    }
}
