/*
 * Binds the VIP area's header card: avatar, nickname, a VIP or expiry line, and an open/renew
 * button. bindUser has two paths. When someone is logged in, it styles the card by whether the
 * passed user has VIP, and it takes the name and avatar from the logged-in user singleton. When
 * nobody is logged in, it shows fixed logged-out text. Tapping the button logs an event and opens
 * VipPageActivity. Tapping the info area opens the user's own profile, or the login flow when not
 * logged in.
 */
package com.valdazo.tanke.ui.vipArea;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.vip.VipPageActivity;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.TimeUtils;

import com.bumptech.glide.RequestBuilder;

/**
 * VIP专区用户信息ViewHolder
 */
public class VipAreaUserInfoViewHolder extends RecyclerView.ViewHolder {

    public Context context;

    public TextView nameText;
    public TextView descText;
    public TextView statusText;

    public RoundImageView avatar;
    public LinearLayout infoLayout;

    public VipAreaUserInfoViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        initViews(itemView);
    }

    private void initViews(View view) {

        nameText = view.findViewById(R.id.tv_vip_user_name);
        descText = view.findViewById(R.id.tv_user_desc);
        statusText = view.findViewById(R.id.tv_user_status);
        avatar = view.findViewById(R.id.riv_user_icon);
        infoLayout = view.findViewById(R.id.ll_user_info);

        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logs the tap under "VIPhomeclick", with the button's function name as the only
                // parameter.
                EventTracker.logEventWithParams("VIPhomeclick", new HashMap<String, String>() {{
                    put("FunctionName", "会员信息");
                }});

                Intent intent = new Intent(context, VipPageActivity.class);
                // The extras carry the source, the fromPage label and the recommendation source
                // for VipPageActivity to read; the source goes in as a HashMap, which is
                // Serializable.
                HashMap<String, String> sourceMap = new HashMap<>();
                sourceMap.put("source", "会员精选");
                intent.putExtra("sourceMap", sourceMap);
                intent.putExtra("fromPage", "VIP专区-开通/续费按钮");
                intent.putExtra("rcmdSource", "rcmd_source_buildin_13");
                context.startActivity(intent);
            }
        });

        infoLayout.setOnClickListener(this::openProfile);
    }

    /**
     * Whether someone is logged in is checked on each tap, not at bind time, so a login that
     * happens after binding still opens the profile.
     */
    private void openProfile(View view) {
        if (!UserInfo.getInstance().isLogin()) {
            Navigator.openLoginOrOneTap(context);
        } else {
            Intent intent = new Intent(context, OtherActivity2.class);
            // The profile opened is the logged-in user's own id, not the id of the user passed to
            // bindUser.
            intent.putExtra("otherUserId", UserInfo.getInstance().userId);
            CommonUtils.startActivitySafely(intent);
        }
    }

    /**
     * VIP status and end day come from the userInfo argument; nickname and avatar come from
     * UserInfo.getInstance(). With a null argument, or nobody logged in, the logged-out branch
     * runs.
     */
    public void bindUser(UserInfo userInfo) {

        UserInfo currentUser = UserInfo.getInstance();

        String normalColor = "#FFFFFF";
        String vipColor = "#FFCC12";
        String descNomalColor = "#CCCCCC";
        boolean isVip = false;
        // Starts as the non-VIP background, so the logged-out branch reuses it as it is.
        int bgRes = R.drawable.shape_vip_user_info_status_bg_normal;
        if (userInfo != null && currentUser != null && currentUser.isLogin()) {

            isVip = userInfo.getVip() == 1;

            if (userInfo.getVip() == 1) {
                avatar.setUserIsVip(true);
                statusText.setText("VIP权益");
                // getEndDay is a long, and DateFormat.format treats a Number as epoch
                // milliseconds, so it prints as yyyy-MM-dd and fills the deadline string.
                descText.setText(String.format(context.getString(R.string.vip_area_vip_deadline), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(userInfo.getEndDay())));
            } else {
                avatar.setUserIsVip(false);
                avatar.invalidate();
                long endDay = userInfo.getEndDay();
                // A lapsed VIP whose end day is at most 365 days away, by TimeUtils.daysBetween,
                // sees a line built with the inclusive day count. For example, an end day 100 days
                // ago uses the status template. An end day of 0, or one older than a year, falls
                // back to the generic open-VIP prompt.
                if (endDay > 0 && TimeUtils.daysBetween(endDay, System.currentTimeMillis()) <= 365) {
                    descText.setText(String.format(context.getString(R.string.vip_area_vip_status_desc), TimeUtils.dayCountInclusive(endDay, System.currentTimeMillis())));
                } else {
                    descText.setText("现在开通VIP，畅享VIP会员特权。");
                }
                statusText.setText("开通VIP");
            }
            nameText.setText(currentUser.getNickname());
            final String head = currentUser.getHead();
            if (!CommonUtils.isEmpty(head)) {
                // Requests a thumbnail sized to 48dp in pixels. Glide shows the default photo
                // while loading and if the load fails.
                String url = ImageUrls.thumbnailWidthUrl(head, CommonUtils.dpToPx(48));
                if (avatar != null) {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                            .load(url)
                            .placeholder(R.drawable.img_me_photo))
                            .error(R.drawable.img_me_photo))
                            .into(avatar);
                }
            } else {
                if (avatar != null) {
                    avatar.setImageResource(R.drawable.img_me_photo);
                }
            }
            // VIP: the name and button text are yellow, the description is white. Non-VIP: the
            // name and button text are white, the description is light grey.
            nameText.setTextColor(Color.parseColor(isVip ? vipColor : normalColor));
            descText.setTextColor(Color.parseColor(isVip ? normalColor : descNomalColor));
            bgRes = isVip ? R.drawable.shape_vip_user_info_status_bg : R.drawable.shape_vip_user_info_status_bg_normal;
            statusText.setBackgroundResource(bgRes);
            statusText.setTextColor(Color.parseColor(isVip ? vipColor: normalColor));
        } else {
            // Every view is reset here. Holders are recycled, so skipping a view would leave the
            // previous user's VIP badge, avatar or colors on it.
            avatar.setUserIsVip(false);
            avatar.setImageResource(R.drawable.img_me_photo);
            nameText.setText(R.string.not_login);
            descText.setText(R.string.not_login_signature);
            statusText.setText("开通VIP");
            statusText.setTextColor(Color.parseColor(normalColor));
            nameText.setTextColor(Color.parseColor(normalColor));
            descText.setTextColor(Color.parseColor(descNomalColor));
            statusText.setBackgroundResource(bgRes);
        }
    }
}
