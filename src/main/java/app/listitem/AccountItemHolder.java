/*
 * Builds one account row and binds it to an entry of the shared account list. A "last login" badge
 * appears when the entry's user id matches the account passed in at construction, and the name
 * width shrinks to make room for it. The avatar is loaded with Glide from a 44dp thumbnail URL, or
 * the default photo is used when there is no head image. The check icon is driven by the entry's
 * own isCurrent flag: for the current account a tap does nothing, and for the others a tap sends
 * the position plus a map holding the account to the listener.
 */
package app.listitem;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.AccountModel;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.StringUtils;
import app.util.ThemeManager;
import network2.ResponseHandler;

/**
 * One row of the account list. applyThemeColors applies theme colors, and setPosition rebinds the row to an
 * account.
 */
public class AccountItemHolder implements PopupController {

    public Context context;

    public View convertView;
    public RoundImageView headImage;
    public TextView usernameText;
    public ImageView currentCheck;

    public RelativeLayout container;

    public AccountAdapter adapter;
    public ResponseHandler listener;

    public AccountModel currentAccount;
    public List<AccountModel> accounts;

    public View divider;

    public TextView lastLoginText;

    public AccountItemHolder(Context context, List<AccountModel> accounts,AccountModel currentAccount) {
        this.context = context;
        this.accounts = accounts;
        this.currentAccount = currentAccount;
        init();
    }

    private void init() {
        // The view is inflated with no parent, and the adapter returns it directly as the row
        // view.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_my_account, null);
        bindViews(convertView);
        applyThemeColors();
    }

    private void bindViews(View convertView) {
        container = (RelativeLayout) CommonUtils.findView(convertView,R.id.rl_account_container);
        headImage = (RoundImageView) CommonUtils.findView(convertView,R.id.img_account_user_head);
        usernameText = (TextView) CommonUtils.findView(convertView,R.id.tv_account_username);
        currentCheck = (ImageView) CommonUtils.findView(convertView,R.id.img_account_current_check);
        divider = CommonUtils.findView(convertView,R.id.my_account_divider);
        lastLoginText = (TextView) CommonUtils.findView(convertView,R.id.tv_last_login);
    }

    @Override
    public void applyThemeColors() {
        container.setBackgroundDrawable(ThemeManager.createSelector());
        usernameText.setTextColor(ThemeManager.textBlack);
        // The badge background uses a fixed color rather than a theme color, so theme changes
        // leave it unchanged.
        lastLoginText.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#def95f42"),0,0,CommonUtils.dpToPx(10.0F)));
    }

    @Override
    public void hide() {
    }

    @Override
    public void setPosition(final int position) {
        // A position past the end of the list leaves the row showing whatever it was last bound
        // to.
        if (accounts.size() > position) {
            final AccountModel account = accounts.get(position);
            if (account != null) {
                int rlMargin = 0;
                if (currentAccount != null && currentAccount.getUserId() == account.getUserId()) {
                    lastLoginText.setVisibility(View.VISIBLE);
                    // This reserves 71dp extra for the visible badge; the value feeds the width
                    // calculation below.
                    rlMargin+=71;
                }else {
                    lastLoginText.setVisibility(View.GONE);
                }
                int screenWidth = CommonUtils.getScreenWidth(context);
                // For example, on a 1080px-wide screen at density 3, 160dp is 480px, so the name
                // is capped at 600px; with the badge it becomes 231dp, or 693px, leaving 387px.
                int maxLength = screenWidth - CommonUtils.dpToPx(160 + rlMargin);
                usernameText.setMaxWidth(maxLength);
                headImage.setUserIsVip(account.isVip());
                if (StringUtils.isBlank(account.getHeadImg())) {
                    headImage.setImageResource(R.drawable.img_me_photo);
                } else {
                    // The thumbnail width is 44dp converted to pixels, for example 132px at
                    // density 3.
                    String url = ImageUrls.thumbnailWidthUrl(account.getHeadImg(), CommonUtils.dpToPx(44.0F));
                    Glide.with(context).load(url).placeholder(R.drawable.img_me_photo).error(R.drawable.img_me_photo).into(headImage);
                }
                usernameText.setText(account.getUserName());
                // The check icon follows the entry's isCurrent flag, while the badge above follows
                // the currentAccount comparison, so the two can disagree.
                if (account.isCurrent()) {
                    currentCheck.setImageResource(ThemeManager.textColorDCto66);
                    // An empty listener replaces any listener a recycled row still holds from a
                    // non-current account, so tapping here does nothing.
                    currentCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }else {
                    currentCheck.setImageResource(R.drawable.icon_sign_close);
                    currentCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read at click time, so a listener set after binding
                            // is still used.
                            if (getListener() != null) {
                                Map<String, Object> map = new HashMap<>();
                                // Receivers must read the account from the key "AccountModel".
                                map.put("AccountModel", account);
                                getListener().onResult(position, map);
                            }
                        }
                    });
                }
            }
        }
    }

    public ResponseHandler getListener() {
        return listener;
    }

    public void setListener(ResponseHandler listener) {
        this.listener = listener;
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    public void setAdapter(AccountAdapter adapter) {
        this.adapter = adapter;
    }

}
