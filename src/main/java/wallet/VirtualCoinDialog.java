/*
 * Dialog for entering a money amount and seeing the matching coin count or, in edit mode, for
 * confirming a plain message. setEditing must be called before the dialog is created, because
 * onCreate reads editing to choose which content to show. In the default mode, onTextChanged
 * parses each edit into amount, validates it and restyles the pay button. Pay hands amount to the
 * OnIconAmountListener and dismisses, but only while valid is true.
 */
package wallet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.report.BaseDialog;

import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

public class VirtualCoinDialog extends BaseDialog implements View.OnClickListener, TextWatcher {
    public Context context;
    public View contentView;
    public TextView coinCountText;
    /**
     * Gates the pay click; it is set by showDefaultContent, showEditMode and onTextChanged.
     */
    public boolean valid;
    public TextView titleText;
    public EditText amountInput;
    public TextView moneyTitleText;
    /**
     * Last parsed input value, reset to 0.0 when parsing fails; this is the value the listener
     * receives.
     */
    public double amount;
    /**
     * Read only in onCreate, so changing it after the dialog has been created does not change the
     * content shown.
     */
    public boolean editing;
    public TextView secondText;
    public TextView cancelButton;
    public TextView payButton;
    public LinearLayout rootLayout;
    public RelativeLayout moneyLayout;
    public RelativeLayout iconLayout;
    public FrameLayout closeLayout;
    public TextView itemText;
    public String message;

    public OnIconAmountListener listener;

    public VirtualCoinDialog(Context context) {
        super(context);
        this.context = context;
    }

    public VirtualCoinDialog(Context context, int themeResId, OnIconAmountListener onIconAmountListener) {
        super(context, themeResId);
        this.context = context;
        this.listener = onIconAmountListener;
    }

    /**
     * Default recharge content. It starts invalid, so pay does nothing until a number is typed.
     */
    private void showDefaultContent() {
        this.moneyTitleText.setText(CommonUtils.getString(R.string.money_count) + "(元)");
        this.amountInput.setHint("可填1-1000");
        this.titleText.setText(R.string.other_money);
        this.coinCountText.setText("0");
        this.payButton.setText(R.string.recharge);
        this.secondText.setText(R.string.mine_virtual_icon);
        this.amountInput.setInputType(2);
        this.valid = false;
    }


    private void bindListeners() {
        this.payButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.amountInput.addTextChangedListener(this);
        this.closeLayout.setOnClickListener(this);
    }

    private void findViews() {
        this.coinCountText = findViewById(R.id.tv_virtual_coin);
        this.titleText = findViewById(R.id.tv_virtual_coin_title);
        this.moneyTitleText = findViewById(R.id.tv_virtual_coin_money_title);
        this.amountInput = findViewById(R.id.et_virtual_coin_money);
        this.secondText = findViewById(R.id.tv_virtual_coin_second);
        this.coinCountText = findViewById(R.id.tv_virtual_coin);
        this.cancelButton = findViewById(R.id.tv_virtual_coin_cancle);
        this.payButton = findViewById(R.id.tv_virtual_coin_pay);
        this.rootLayout = findViewById(R.id.ll_other_money_root);
        this.moneyLayout = findViewById(R.id.rl_virtual_icon_money);
        this.iconLayout = findViewById(R.id.rl_virtual_icon_icon);
        this.closeLayout = findViewById(R.id.fl_cancle_root);
        this.itemText = findViewById(R.id.tv_item_pure_text);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }


    /**
     * Hides both amount rows and the close frame, shows message and marks the dialog valid. Pay
     * then succeeds without input and reports the current amount, which is 0.0 unless text was
     * entered. Needs contentView, so it only works after onCreate has inflated it.
     */
    public void showEditMode() {
        this.iconLayout.setVisibility(View.GONE);
        this.moneyLayout.setVisibility(View.GONE);
        this.closeLayout.setVisibility(View.GONE);
        this.titleText.setText(R.string.editor_info);
        this.payButton.setText(R.string.confirm);
        this.itemText.setVisibility(View.VISIBLE);
        this.itemText.setText(this.message);
        this.valid = true;
        this.payButton.setTextColor(Color.parseColor("#ffffff"));
        this.payButton.setBackgroundDrawable(new ThemeManager().createSolidStrokeDrawable(ThemeManager.darkGreen, ThemeManager.zeroValue, 0, 15.0f));
        this.contentView.requestLayout();
    }

    /**
     * Applies fixed colours, including the pale pay button. Every view is null-checked, so it
     * tolerates running before findViews.
     */
    public final void applyColors() {
        if (this.rootLayout != null) {
            this.rootLayout.setBackgroundDrawable(new ThemeManager().createSolidStrokeDrawable(Color.parseColor("#ffffff"), ThemeManager.zeroValue, 0, 15.0f));
        }
        if (this.titleText != null) {
            this.titleText.setTextColor(Color.parseColor("#414141"));
        }
        if (this.moneyTitleText != null) {
            this.moneyTitleText.setTextColor(Color.parseColor("#414141"));
        }
        if (this.amountInput != null) {
            this.amountInput.setHintTextColor(Color.parseColor("#a0a0a0"));

        }
        if (this.coinCountText != null) {
            this.coinCountText.setTextColor(Color.parseColor("#a0a0a0"));
        }
        if (this.moneyLayout != null) {
            this.moneyLayout.setBackgroundDrawable(new ThemeManager().createSolidStrokeDrawable(ThemeManager.zeroValue, Color.parseColor("#dcdcdc"), 1, 15.0f));
        }
        if (this.iconLayout != null) {
            this.iconLayout.setBackgroundDrawable(new ThemeManager().createSolidStrokeDrawable(ThemeManager.zeroValue, Color.parseColor("#dcdcdc"), 1, 15.0f));
        }
        if (this.payButton != null) {
            this.payButton.setTextColor(Color.parseColor("#adede3"));
            this.payButton.setBackgroundDrawable(new ThemeManager().createSolidStrokeDrawable(Color.parseColor("#4cc2aa"), ThemeManager.zeroValue, 0, 15.0f));
        }
        if (this.secondText != null) {
            this.secondText.setTextColor(Color.parseColor("#414141"));
        }
        if (this.itemText != null) {
            this.itemText.setTextColor(ThemeManager.textColorA0to66);
        }
    }

    /**
     * A null message becomes an empty string, so showEditMode never sets null text.
     */
    public void setEditing(boolean editing, String message) {
        this.editing = editing;
        if (message == null) {
            this.message = "";
        } else {
            this.message = message;
        }
    }


    @Override
    public void onClick(View view) {
        // The close frame always dismisses. Pay only acts while valid, notifying the listener when
        // one was given and then dismissing.
        switch (view.getId()) {

            case R.id.fl_cancle_root: {
                dismiss();
            }
            break;
            case R.id.tv_virtual_coin_pay: {
                if (this.valid) {
                    if (this.listener != null) {
                        this.listener.setIconAmount(this.amount);
                    }
                    dismiss();
                }
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_virual_icon_other_money, null);
        setContentView(this.contentView);
        findViews();
        // In edit mode, applyColors runs first so that showEditMode's solid green pay button
        // overrides the pale one. In default mode, the content is set before the colours.
        // Listeners are bound last, after every view has been found.
        if (this.editing) {
            applyColors();
            showEditMode();
        } else {
            showDefaultContent();
            applyColors();
        }
        bindListeners();
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            if ("".equals(charSequence.toString())) {
                this.valid = false;
                this.payButton.setTextColor(Color.parseColor("#adede3"));
                this.payButton.setBackgroundDrawable(new ThemeManager().createSolidStrokeDrawable(Color.parseColor("#4cc2aa"), ThemeManager.zeroValue, 0, 15.0f));
            } else {
                this.payButton.setTextColor(Color.parseColor("#ffffff"));
                this.payButton.setBackgroundDrawable(new ThemeManager().createSolidStrokeDrawable(ThemeManager.darkGreen, ThemeManager.zeroValue, 0, 15.0f));
            }
            // Empty or non-numeric text throws here and ends in the catch, which sets amount to
            // 0.0 and greys the coin count. For empty text, valid was already cleared above.
            this.amount = Double.valueOf(charSequence.toString()).doubleValue();
            if (this.amount > 1000.0d) {
                this.valid = false;
                this.payButton.setTextColor(Color.parseColor("#adede3"));
                // Over the limit, the typed text also turns red in addition to the pale button.
                this.amountInput.setTextColor(Color.parseColor("#FC5355"));
                this.payButton.setBackgroundDrawable(new ThemeManager().createSolidStrokeDrawable(Color.parseColor("#4cc2aa"), ThemeManager.zeroValue, 0, 15.0f));
            } else {
                this.amountInput.setTextColor(Color.parseColor("#000000"));
                this.valid = true;
            }
            this.coinCountText.setTextColor(Color.parseColor("#414141"));
            this.coinCountText.setText(String.valueOf(StringUtils.formatDecimal(this.amount * 100.0d)));
        } catch (Exception exception) {
            exception.printStackTrace();
            this.amount = 0.0d;
            this.coinCountText.setText(String.valueOf(StringUtils.formatDecimal(this.amount)));
            this.coinCountText.setTextColor(Color.parseColor("#a0a0a0"));
        }
    }
}
