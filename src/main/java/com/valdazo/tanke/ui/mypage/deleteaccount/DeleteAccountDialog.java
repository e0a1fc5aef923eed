/*
 * Builds the account-deletion notice dialog. DialogBuilder inflates the notice layout into a
 * DeleteAccountDialog, looks up its views, fills in the current user's avatar and nickname from
 * UserInfo, and colours the views from the static ThemeManager values. Callers may set the
 * negative and positive listeners before build(). build() runs bindViews() and then applyTheme(),
 * in that order, because applyTheme reads the view fields and lists that bindViews fills.
 */
package com.valdazo.tanke.ui.mypage.deleteaccount;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.widget.roundview.RoundImageViewNoPadding;

import app.report.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

/**
 * (注销账号提示对话框)
 */
public class DeleteAccountDialog extends BaseDialog {

    /**
     * build() uses this form and passes the R.style.dialog theme.
     */
    public DeleteAccountDialog(Context context, int theme) {
        super(context, theme);
    }

    public DeleteAccountDialog(Context context) {
        super(context);
    }

    /**
     * (注销账号提示对话框的Builder)
     */
    public static class DialogBuilder {
        public Context context;
        /**
         * Both listeners stay null until setClickListeners runs. A null listener leaves its button
         * with no click handler from this builder.
         */
        public DialogInterface.OnClickListener positiveListener,negativeListener;

        /**
         * These fields are null until build() runs. Each build() call replaces them with the views
         * of the newly inflated layout.
         */
        public View dialogView;
        public ConstraintLayout dialogContainer;
        public TextView noticeView;
        public TextView cancelButton, confirmButton;
        public View tipContainer;
        public View topLine, bottomLine, bottomDivider;
        public RoundImageViewNoPadding avatarView;
        public TextView titleView;
        public View contentView;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * 设置取消键和确定键监听器
         */
        public DialogBuilder setClickListeners(DialogInterface.OnClickListener negativeListener,DialogInterface.OnClickListener positiveListener){
            // The negative listener comes first in the parameter list, and either one may be null.
            // Returning this lets build() be chained onto the call.
            this.negativeListener = negativeListener;
            this.positiveListener = positiveListener;
            return this;
        }

        /**
         * 创建对话框
         */
        public DeleteAccountDialog build(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final DeleteAccountDialog dialog = new DeleteAccountDialog(context,R.style.dialog);
            // The layout is inflated with no parent, so the layout attributes on its root element
            // are not applied by this inflate call.
            dialogView = inflater.inflate(R.layout.dialog_delete_account_notice, null);
            dialog.addContentView(dialogView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // bindViews must run before applyTheme and before the listeners are attached, because
            // both dereference the view fields it sets.
            bindViews();
            applyTheme();
            // Each handler only forwards the click, passing the dialog and the matching
            // BUTTON_POSITIVE or BUTTON_NEGATIVE code. Nothing here dismisses the dialog, so a
            // listener that should close it has to call dismiss itself.
            if(positiveListener !=null){
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if(negativeListener !=null){
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        negativeListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            dialog.setContentView(dialogView);
            return dialog;
        }

        /**
         * Each list holds three views in layout order, with index 0 for item 1. bindViews appends
         * to these lists, so they are empty until build() has run.
         */
        public List<View> tipPointViews = new ArrayList<>();
        public List<TextView> tipViews = new ArrayList<>();
        public List<TextView> statusViews = new ArrayList<>();
        public List<ImageView> statusIcons = new ArrayList<>();
        public TextView usernameView;
        /**
         * 绑定views
         */
        public final void bindViews() {
            dialogContainer = dialogView.findViewById(R.id.cl_delete_account_dialog);
            titleView = dialogView.findViewById(R.id.tv_delete_account_dialog_title);
            topLine = dialogView.findViewById(R.id.v_delete_account_dialog_top_line);
            avatarView = dialogView.findViewById(R.id.xriv_delete_account_dialog_user_head);
            usernameView = dialogView.findViewById(R.id.tv_delete_account_dialog_username);
            tipContainer = dialogView.findViewById(R.id.v_delete_account_dialog_tip_container);
            tipPointViews.add(dialogView.findViewById(R.id.v_delete_account_dialog_tip_point_1));
            tipPointViews.add(dialogView.findViewById(R.id.v_delete_account_dialog_tip_point_2));
            tipPointViews.add(dialogView.findViewById(R.id.v_delete_account_dialog_tip_point_3));
            tipViews.add(dialogView.findViewById(R.id.tv_delete_account_dialog_tip_1));
            tipViews.add(dialogView.findViewById(R.id.tv_delete_account_dialog_tip_2));
            tipViews.add(dialogView.findViewById(R.id.tv_delete_account_dialog_tip_3));
            statusViews.add(dialogView.findViewById(R.id.tv_delete_account_status_1));
            statusViews.add(dialogView.findViewById(R.id.tv_delete_account_status_2));
            statusViews.add(dialogView.findViewById(R.id.tv_delete_account_status_3));
            statusIcons.add(dialogView.findViewById(R.id.iv_delete_account_status_1));
            statusIcons.add(dialogView.findViewById(R.id.iv_delete_account_status_2));
            statusIcons.add(dialogView.findViewById(R.id.iv_delete_account_status_3));
            noticeView = dialogView.findViewById(R.id.tv_delete_account_notice);
            bottomLine = dialogView.findViewById(R.id.v_delete_account_dialog_bottom_line);
            bottomDivider = dialogView.findViewById(R.id.v_delete_account_dialog_bottom_divide);
            cancelButton = dialogView.findViewById(R.id.tv_cancel_button);
            confirmButton = dialogView.findViewById(R.id.tv_confirm_button);
            // The dots use the fixed colour #F95F42 instead of a ThemeManager value, so they look
            // the same in day and night themes.
            for (int i = 0; i < tipPointViews.size(); i++){
                tipPointViews.get(i).setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#F95F42"),Color.parseColor("#F95F42"),0, CommonUtils.dpToPx(2.0f)));
            }
            // The avatar loads only when the stored head URL is non-empty. Otherwise avatarView
            // keeps what the layout gives it. The URL asks for a thumbnail 40dp wide, converted to
            // pixels.
            String headStr = UserInfo.getInstance().getHead();
            if (!CommonUtils.isEmpty(headStr)) {
                String strHead = ImageUrls.thumbnailWidthUrl(headStr,CommonUtils.dpToPx(40.0f));
                Glide.with(context).load(strHead).
                        into(avatarView);
            }
            usernameView.setText(UserInfo.getInstance().getNickname());
        }

        /**
         * 根据当前主题设置各控件的颜色
         */
        public void applyTheme(){
            // applyTheme reads ThemeManager's static colours once. A dialog built in the day theme
            // keeps those colours if the theme changes while it is open.
            dialogContainer.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.bgWhite, ThemeManager.bgWhite, 0, CommonUtils.dpToPx(4.0f)));
            titleView.setTextColor(ThemeManager.textBlack);
            usernameView.setTextColor(ThemeManager.textBlack);
            // This colour is picked here rather than taken from ThemeManager: #333333 in the night
            // theme and #f8f8f8 otherwise.
            tipContainer.setBackgroundColor(Color.parseColor(ThemeManager.isNightTheme ? "#333333" : "#f8f8f8"));
            topLine.setBackgroundColor(ThemeManager.dividingLine);
            bottomLine.setBackgroundColor(ThemeManager.dividingLine);
            bottomDivider.setBackgroundColor(ThemeManager.dividingLine);
            // The count of three is fixed, so tipViews must already hold at least three entries
            // from bindViews. Otherwise get(i) throws IndexOutOfBoundsException.
            for (int i = 0; i < 3; i++){
                tipViews.get(i).setTextColor(ThemeManager.textBlack);
            }
            noticeView.setTextColor(ThemeManager.textBlack);
            // Only the cancel text is recoloured. The confirm button keeps the text colour set in
            // its layout.
            cancelButton.setTextColor(ThemeManager.subTextMediumGray);
        }
    }
}
