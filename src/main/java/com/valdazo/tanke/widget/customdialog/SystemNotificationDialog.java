/*
 * Builds a dialog that cannot be cancelled and asks the user to turn on system notifications,
 * optionally offering a coin reward. Callers configure a Builder through chained setters, then
 * call build. build inflates the layout, binds its views into the Builder's own fields, styles
 * them for the current day or night theme and wires three buttons. The cancel button reports an
 * event and dismisses the dialog. The agree button reports an event and hands the dialog to a
 * ChoiceListener, and the coin button shows a toast and does the same.
 */
package com.valdazo.tanke.widget.customdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;

import app.model2.EventTracker;
import app.report.BaseDialog;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

import java.util.HashMap;

public class SystemNotificationDialog extends BaseDialog {

    public SystemNotificationDialog(Context context) {
        super(context);
    }

    public SystemNotificationDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds both the settings and, once build runs, the bound views. build reads each setting
     * once, so the setters take effect only if they are called before it.
     */
    public static class Builder {

        public Context context;

        /**
         * The default title, shown unless setTitle replaces it.
         */
        public String title = "开启系统通知权限";

        public String desc;

        public ChoiceListener listener;

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_desc)
        ImageView ivDesc;
        @BindView(R.id.tv_desc1)
        TextView tvDesc1;
        @BindView(R.id.tv_desc2)
        TextView tvDesc2;
        @BindView(R.id.tv_desc3)
        TextView tvDesc3;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_agree)
        TextView tvAgree;
        @BindView(R.id.ll_bg)
        LinearLayout llBg;
        @BindView(R.id.tv_coin)
        TextView tvCoin;
        @BindView(R.id.ll_desc)
        LinearLayout llDesc;
        @BindView(R.id.tv_desc_custom)
        TextView tvDescCustom;
        /**
         * A positive value replaces the agree button with the coin button; zero or a negative
         * value keeps the agree button.
         */
        public int coinCount;
        public String source;//来源

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, ChoiceListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The order matters here: the views must be bound before any styling or visibility step
         * touches them, and the click handlers capture the dialog created here.
         */
        public SystemNotificationDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final SystemNotificationDialog dialog = new SystemNotificationDialog(context,
                    R.style.dialog);
            // Inflated without a parent, so its layout params come from the addContentView call
            // below.
            View layout = inflater.inflate(R.layout.dialog_system_notification_layout, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Binds this Builder, not the dialog, as the target and fills the @BindView fields
            // from this layout. Calling build again rebinds those fields to the newer layout.
            ButterKnife.bind(this, layout);

            if (llBg != null) {
                int bgColor = ThemeManager.bgWhite;
                // The fill and stroke both use the theme's white background, with zero stroke
                // width and a 10dp corner radius.
                llBg.setBackground(ThemeManager.createSolidStrokeDrawable(bgColor, bgColor, 0, CommonUtils.dpToPx(10.0F)));
            }

            ivDesc.setImageResource(ThemeManager.isNightTheme ? R.drawable.img_tongzhiquanxian_night : R.drawable.img_tongzhiquanxian);
            tvDesc1.setTextColor(ContentTextHelper.getPlaceholderColor());
            tvDesc2.setTextColor(ContentTextHelper.getPlaceholderColor());
            tvDesc3.setTextColor(ContentTextHelper.getPlaceholderColor());
            tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
            tvTitle.setText(title);


            // One 4dp-square marker drawable is shared as the left drawable of all three
            // description lines. setBounds is required because setCompoundDrawables uses the
            // drawable's current bounds rather than its intrinsic size.
            Drawable drawable = context.getResources().getDrawable(ThemeManager.isNightTheme ? R.drawable.img_biaozhu_night : R.drawable.img_biaozhu);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(4.0F), CommonUtils.dpToPx(4.0F));
            tvDesc1.setCompoundDrawablePadding(CommonUtils.dpToPx(8.0F));
            tvDesc1.setCompoundDrawables(drawable, null, null, null);
            tvDesc2.setCompoundDrawablePadding(CommonUtils.dpToPx(8.0F));
            tvDesc2.setCompoundDrawables(drawable, null, null, null);
            tvDesc3.setCompoundDrawablePadding(CommonUtils.dpToPx(8.0F));
            tvDesc3.setCompoundDrawables(drawable, null, null, null);

            // Cancel gets an outline look: a transparent fill with a 1dp stroke and an 18dp
            // radius. Agree and coin are filled with the same colour and have no stroke.
            tvCancel.setBackground(ThemeManager.createSolidStrokeDrawable(Color.TRANSPARENT, Color.parseColor("#0EC2A7"), CommonUtils.dpToPx(1.0F), CommonUtils.dpToPx(18.0F)));
            tvAgree.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#0EC2A7"), Color.parseColor("#0EC2A7"), 0, CommonUtils.dpToPx(18.0F)));
            tvCoin.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#0EC2A7"), Color.parseColor("#0EC2A7"), 0, CommonUtils.dpToPx(18.0F)));



            // showIcon is true by default, so the image shows unless setShowIcon(false) was
            // called.
            ivDesc.setVisibility(showIcon ? View.VISIBLE : View.GONE);

            // With coinCount 20, the coin button shows and agree is hidden; with 0, the reverse.
            // The coin text is formatted even when the button is hidden.
            tvCoin.setVisibility(coinCount > 0  ? View.VISIBLE : View.GONE);
            tvAgree.setVisibility(coinCount > 0  ? View.GONE : View.VISIBLE);
            tvCoin.setText(String.format(context.getString(R.string.notice_open_coin), coinCount));

            // A non-empty desc replaces the three-line bullet list with a single custom text. A
            // null or empty desc shows the list instead.
            if (!TextUtils.isEmpty(desc)) {
                llDesc.setVisibility(View.GONE);
                tvDescCustom.setVisibility(View.VISIBLE);
                tvDescCustom.setText(desc);
            } else {
                llDesc.setVisibility(View.VISIBLE);
                tvDescCustom.setVisibility(View.GONE);
            }

            // Only this button dismisses the dialog on its own.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportFunction("不用了");
                    dialog.dismiss();
                }
            });
            // Passes false to mark an agree click and leaves dismissing to the listener. A
            // listener must have been supplied, since it is called without a check.
            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportFunction("去开启");
                    listener.onChoice(dialog, false);
                }
            });
            final SystemNotificationDialog dialogRef = dialog;
            // Debounced so that rapid repeat taps do not fire the coin choice twice. It passes
            // true so the listener can tell it apart from agree.
            tvCoin.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    CommonUtils.showShortToast("点击领领取读点币");
                    listener.onChoice(dialogRef, true);
                }
            });

            dialog.setContentView(layout);
            // The back key and outside touches leave the dialog open, so it closes only through
            // cancel or through the listener.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            return dialog;

        }

        /**
         * Initialised when the Builder is constructed, so it already holds true when build reads
         * it.
         */
        public boolean showIcon = true;

        /**
         * Logs a pushopenrequest event with the button label and the configured source. If
         * setSource was never called, the Source value is null.
         */
        public final void reportFunction(final String functionname) {
            EventTracker.logEventWithParams("pushopenrequest",
                    new HashMap<String, String>() {
                        {
                            put("functionname", functionname);
                            put("Source", source);
                        }
                    });
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setListener(ChoiceListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCoinCount(int coin) {
            this.coinCount = coin;
            return this;
        }

        public Builder setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
            return this;
        }
    }

    public interface ChoiceListener {

        /**
         * check is true when the coin button was pressed and false for the agree button; either
         * way the dialog is still showing.
         */
        void onChoice(SystemNotificationDialog dialog, boolean check);
    }
}
