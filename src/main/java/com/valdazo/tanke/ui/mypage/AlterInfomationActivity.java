/*
 * Screen for editing one profile field, picked by the "title" extra: nickname, signature or
 * gender. onCreate reads the extras and wires the bar buttons in initView, then initData shows and
 * configures only the matching editor, and refreshTheme colors the views. The text editors keep a
 * length counter current and enable the save button only when the text differs from initInfo. The
 * chosen value goes back to the caller in an RESULT_OK intent under "nick", "signature" or
 * "gender", set either by finish(false) or by a gender tap; finish(true) closes without setting a
 * result.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

public class AlterInfomationActivity extends SwipeBackActivity{
    public RelativeLayout navLayout;
    /**
     * Set to false only on the nickname screen when UserInfo reports an authorType above zero; the
     * nickname then stays read-only.
     */
    public boolean editable = true;

    public MyScrollView rootScrollView;
    public TextView backButton;
    public TextView titleText;
    public TextView rightButton;
    public TextView wordCountText;
    public TextView nickNotModifyText;

    public EditText nickInput;
    public EditText signatureInput;
    public LinearLayout genderLayout;
    public TextView maleText;
    public TextView femaleText;
    public TextView secrecyText;
    public ImageView maleIcon;
    public ImageView femaleIcon;
    public ImageView secrecyIcon;

    public Intent intent;
    public String title;      //详细编辑的标题  eg:昵称 性别

    public String initInfo;    // 数据详细内容

    /**
     * Read from config key "signatureMax" with 500 as the default; it bounds the input filter, the
     * watcher's truncation and the counter text alike.
     */
    public int signatureMax;    //签名可编辑字符数


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initView();
        initData();
        refreshTheme();
        initListener();
        initExtra();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // The theme is applied before setContentView so the inflated layout picks it up.
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false);
        setContentView(R.layout.activity_alter_infomation);

        findViews();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing true makes finish skip building a result, so the caller gets no edited
                // value.
                finish(true);
            }
        });


        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing false makes finish build the result from the current input of whichever
                // editor matches title.
                finish(false);
            }
        });

        intent = getIntent();
        title = intent.getStringExtra("title");
        initInfo = intent.getStringExtra("initInfo");
        // A null, empty or whitespace-only title falls back to the generic heading, but initData
        // still compares the raw title to choose the editor.
        if (TextUtils.isEmpty(title) || title.trim().equals("")) {
            titleText.setText(R.string.mine_alter_infomation);
        } else {
            titleText.setText(title);
        }

        titleText.setTextColor(ThemeManager.textBlack);
        // The save button starts gray; updateSaveButton recolors it and sets its clickability once
        // the watcher runs.
        rightButton.setTextColor(ThemeManager.subTextDarkGray);
        rightButton.setText(R.string.save_button);
        rightButton.setVisibility(View.VISIBLE);
    }

    public final void initExtra() {

    }

    /**
     * All three editors live in one layout; initData makes visible only the one matching title.
     */
    public final void findViews() {
        navLayout = (RelativeLayout) this.findViewById(R.id.rl_alter_information_nav);
        rootScrollView = (MyScrollView) this.findViewById(R.id.sv_alter_information_root_view);
        backButton = (TextView) this.findViewById(R.id.tv_alterInfo_backImgView);
        titleText = (TextView) this.findViewById(R.id.tv_alterInfo_title_text);
        rightButton = (TextView) this.findViewById(R.id.tv_alterInfo_right_button);
        wordCountText = (TextView) this.findViewById(R.id.tv_alter_infomation_word_count);
        nickNotModifyText = (TextView) this.findViewById(R.id.tv_alter_infomation_nickname_not_modify);

        nickInput = (EditText) this.findViewById(R.id.et_nick_input);
        signatureInput = (EditText) this.findViewById(R.id.et_alter_infomation_signature);
        genderLayout = (LinearLayout) this.findViewById(R.id.ll_alter_information_gender);
        maleText = (TextView) this.findViewById(R.id.tv_alter_information_male);
        femaleText = (TextView) this.findViewById(R.id.tv_alter_information_female);
        secrecyText = (TextView) this.findViewById(R.id.tv_alter_information_secrecy);
        maleIcon = (ImageView) this.findViewById(R.id.iv_male);
        femaleIcon = (ImageView) this.findViewById(R.id.iv_female);
        secrecyIcon = (ImageView) this.findViewById(R.id.iv_secrecy);

    }

    private void initData() {
        signatureMax = CommonUtils.getConfigInt(this, "signatureMax", 500);

        // The caller must pass exactly the localized nickname, signature or gender label as title,
        // since these equals checks pick the editor and finish uses the same checks.
        if (title.equals(getResources().getString(R.string.mine_alter_infomation_nick))) {
            if (nickInput != null) {

                nickInput.setVisibility(View.VISIBLE);

                wordCountText.setVisibility(View.VISIBLE);

                nickInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Nickname is capped at 8 characters. Pasting "abcdefghij" (10) cuts it to
                        // "abcdefgh"; clear and append fire this watcher again, and that pass sees
                        // length 8 and skips the cut.
                        int mTextEditCount = editable.length();

                        if (mTextEditCount > 8) {
                            String textStr = editable.toString().substring(0, 8);
                            editable.clear();
                            editable.append(textStr);
                            mTextEditCount = editable.length();
                            new Color();
                            wordCountText.setTextColor(Color.rgb(119, 119, 119));
                        }

                        // The counter turns darker gray at the limit and lighter gray below it.
                        if (mTextEditCount == 8) {
                            wordCountText.setTextColor(Color.rgb(119, 119, 119));
                        }
                        if (mTextEditCount < 8) {
                            wordCountText.setTextColor(Color.rgb(181, 181, 181));
                        }
                        updateSaveButton(nickInput);
                        // The counter reads e.g. "5/8" after five characters.
                        wordCountText.setText(mTextEditCount + "/8");
                    }
                });

                // The starting value is cut to 8 so setText stays within the cap; setText also
                // fires the watcher, so the counter and save button reflect the loaded text from
                // the start, and unchanged text leaves save disabled.
                if (initInfo.length() > 8) {
                    initInfo = initInfo.substring(0, 8);
                }
                nickInput.setText(initInfo);

                editable = (UserInfo.getInstance().authorType > 0) ? false : true;

                // When editable, the caret goes to the end of the loaded nickname before the field
                // gets focus after 300.
                if (editable) {
                    nickInput.setSelection(initInfo.length());
                    setEditFocas(nickInput, 300);
                } else {
                    // When locked, touch cannot focus the field; the note explaining the nickname
                    // cannot be changed is shown and the counter hidden.
                    nickInput.setFocusableInTouchMode(false);
                    nickNotModifyText.setVisibility(View.VISIBLE);

                    wordCountText.setVisibility(View.GONE);
                }
            }


        } else if (title.equals(getResources().getString(R.string.mine_alter_infomation_signature))) {
            if (signatureInput != null) {

                // LengthFilter stops typing or setting text past signatureMax; the watcher's own
                // truncation below cuts any longer text back as well.
                signatureInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(signatureMax)});    //edittext最大可输入的输入字数
                signatureInput.setVisibility(View.VISIBLE);

                // The counter starts at e.g. "0/500" and is rewritten by the watcher on each
                // change.
                wordCountText.setText("0" + "/" + signatureMax);
                wordCountText.setVisibility(View.VISIBLE);

                signatureInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        int mTextEditCount = editable.length();
                        if (mTextEditCount > signatureMax) {
                            String textStr = editable.toString().substring(0, signatureMax);
                            editable.clear();
                            editable.append(textStr);
                            mTextEditCount = editable.length();
                        }
                        int mResidueCount = signatureMax;

                        wordCountText.setText(mTextEditCount + "/" + signatureMax);

                        updateSaveButton(signatureInput);
                    }
                });
                // Only a non-blank initInfo is loaded, cut to signatureMax first; otherwise the
                // hint shows and the counter keeps its zero reading.
                if (initInfo != null && initInfo != "" && initInfo.trim().length() != 0) {
                    int length = initInfo.length();
                    if (length > signatureMax) {
                        initInfo = initInfo.substring(0, signatureMax);
                    }
                    signatureInput.setText(initInfo);
                    signatureInput.setSelection(initInfo.length());
                } else {
                    signatureInput.setHint(R.string.mine_alter_infomation_signature_hint);
                }
                setEditFocas(signatureInput, 300);
            }

        } else if (title.equals(getResources().getString(R.string.mine_alter_infomation_gender))) {
            // Gender is saved by tapping a row, so no save button or counter is shown.
            rightButton.setVisibility(View.GONE);
            wordCountText.setVisibility(View.GONE);

            // initInfo is matched against three fixed labels to mark the current choice; any other
            // value leaves the icons as the layout defines them.
            if (initInfo.equals("男")) {
                maleIcon.setVisibility(View.VISIBLE);
                femaleIcon.setVisibility(View.GONE);
                secrecyIcon.setVisibility(View.GONE);
            } else if (initInfo.equals("女")) {
                femaleIcon.setVisibility(View.VISIBLE);
                maleIcon.setVisibility(View.GONE);
                secrecyIcon.setVisibility(View.GONE);
            } else if (initInfo.equals("保密")) {
                secrecyIcon.setVisibility(View.VISIBLE);
                femaleIcon.setVisibility(View.GONE);
                maleIcon.setVisibility(View.GONE);
            }

            genderLayout.setVisibility(View.VISIBLE);
            maleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    maleIcon.setVisibility(View.VISIBLE);
                    femaleIcon.setVisibility(View.GONE);

                    Intent intent = new Intent();
                    // The result carries the tapped row's displayed text, not a code.
                    // finish(false) then finds the gender title matches neither branch, so this
                    // result is kept.
                    intent.putExtra("gender",maleText.getText().toString());
                    AlterInfomationActivity.this.setResult(RESULT_OK,intent);
                    finish(false);
                }
            });
            femaleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    maleIcon.setVisibility(View.GONE);
                    femaleIcon.setVisibility(View.VISIBLE);
                    Intent intent = new Intent();
                    intent.putExtra("gender",femaleText.getText().toString());
                    AlterInfomationActivity.this.setResult(RESULT_OK,intent);
                    finish(false);

                }
            });
            secrecyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    secrecyIcon.setVisibility(View.VISIBLE);
                    maleIcon.setVisibility(View.GONE);
                    femaleIcon.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    intent.putExtra("gender",secrecyText.getText().toString());
                    AlterInfomationActivity.this.setResult(RESULT_OK,intent);
                    finish(false);
                }
            });
        }
    }

    /**
     * Counts as changed only when the field is non-null and differs from initInfo; a null
     * initInfo counts as empty text.
     */
    public final boolean isTextChanged(EditText editText) {
        if (editText != null && editText.getText().toString() != null && !editText.getText().toString().equals(initInfo == null ? "" : initInfo)) {
            return true;
        }
        return false;
    }


    /**
     * Green and clickable only when the text differs from initInfo; otherwise gray and not
     * clickable, so saving unchanged text is blocked.
     */
    public final void updateSaveButton(EditText editText) {
        if (isTextChanged(editText)) {
            rightButton.setTextColor(ThemeManager.darkGreen);
            rightButton.setClickable(true);
        } else {
            rightButton.setTextColor(ThemeManager.subTextMediumGray);
            rightButton.setClickable(false);
        }
    }


    /**
     * Overload taking isGoBack: false builds a result from the editor matching title, true skips
     * it; both then close through super.finish().
     */
    public void finish(boolean isGoBack) {
        if (!isGoBack) {
            if (title.equals(getResources().getString(R.string.mine_alter_infomation_nick))) {
                Intent intent = new Intent();
                // The nickname is sent as typed, already capped at 8 by the watcher.
                intent.putExtra("nick", nickInput.getText().toString());
                setResult(RESULT_OK, intent);
            } else if (title.equals(getResources().getString(R.string.mine_alter_infomation_signature))) {
                // The signature is sent as typed, already bounded by signatureMax.
                String signatureMessage = signatureInput.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("signature", signatureMessage);
                setResult(RESULT_OK, intent);

            }
        }
        super.finish();
    }


    private void initListener() {
    }


    private void refreshTheme() {
        navLayout.setBackgroundColor(ThemeManager.navBg);
        rootScrollView.setBackgroundColor(ThemeManager.underBgGray);
        // The nickname field gets rounded corners of radius 20 dp, the signature field 6 dp; all
        // views are styled whether or not initData made them visible.
        nickInput.setBackgroundDrawable(ThemeManager.createRoundedDrawableCustom(CommonUtils.dpToPx(20.0F)));
        signatureInput.setBackgroundDrawable(ThemeManager.createRoundedDrawableCustom(CommonUtils.dpToPx(6.0F)));
        // Each gender row gets its own selector drawable for touch feedback.
        maleText.setBackgroundDrawable(ThemeManager.createSelector());
        femaleText.setBackgroundDrawable(ThemeManager.createSelector());
        secrecyText.setBackgroundDrawable(ThemeManager.createSelector());

        backButton.setTextColor(ThemeManager.textBlack);
        nickNotModifyText.setTextColor(ThemeManager.subTextLightGray);
    }

}
