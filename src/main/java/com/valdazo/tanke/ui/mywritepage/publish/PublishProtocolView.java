/*
 * A publish-page agreement row, plus static helpers for the author agreement state. The view
 * inflates its layout, toggles a local agreed flag and icon when the icon is tapped, and turns the
 * bracketed agreement name in its notice text into a link that opens the protocol page. Callers
 * read the flag with isAgreedState. The two static methods work apart from any view instance:
 * checkAuthorAgreement answers from the cached status or asks the server, and requestAgreement
 * asks the server to record consent. Both report through AgreementCallback and save the outcome to
 * app preferences.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;

import api.ResponseCallback;
import api.Result;

import app.api.AgreementApi;

import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;

import com.alibaba.fastjson.JSON;

import org.apache.http.HttpException;

public class PublishProtocolView extends ConstraintLayout {

    public Context context;

    public ImageView agreeIcon;
    public TextView agreeText;
    /**
     * Starts false, so a new view reports not agreed until the icon is tapped.
     */
    public boolean agreed = false;

    public PublishProtocolView(Context context) {
        super(context);
        this.context = context;
        initLayout(null, 0);
    }

    public PublishProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout(attrs, 0);
    }

    public PublishProtocolView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLayout(attrs, defStyle);
    }

    public final void initLayout(AttributeSet attrs, int defStyle) {
        // Inflating with this view as root attaches the layout's children directly to it, so
        // bindViews can find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.layout_publish_protocol, this);
        bindViews();
    }

    private void bindViews() {
        agreeIcon = findViewById(R.id.iv_notice_agree);
        agreeText = findViewById(R.id.tv_notice_agree);
        agreeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreed) {
                    agreed = false;
                    agreeIcon.setImageResource(R.drawable.icon_zhuxiao_yuedu_no);
                } else {
                    agreed = true;
                    agreeIcon.setImageResource(R.drawable.icon_zhuxiao_yuedu_yes);
                }
            }
        });


        String noticeString = CommonUtils.getString(R.string.publish_read_and_agree);
        SpannableString spanString = new SpannableString(noticeString);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openProtocolPage();
                widget.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The superclass implementation is not called, which skips its underline and
                // leaves only this fixed colour.
                ds.setColor(Color.parseColor("#4169CE"));
            }
        };

        // 《…》 之间的协议名可点击
        int start = noticeString.indexOf("《");
        // Example: with 《 at index 5 and 》 at index 10, end becomes 11 and the span covers indices
        // 5 to 10, brackets included.
        int end = noticeString.indexOf("》", start);
        end = end + 1;
        // If either bracket is missing, the check fails. No 《 gives start -1. No 》 after it gives
        // end 0, which is not above a start of 0 or more.
        if (start >= 0 && end > start) {
            spanString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        agreeText.setText(spanString);
        // LinkMovementMethod is what lets a ClickableSpan in a TextView receive taps.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public boolean isAgreedState() {
        return agreed;
    }

    public void refreshAgreeIcon() {
        // Only the unchecked icon is chosen by theme. When agreed is true, the checked icon is
        // left unchanged.
        if (!agreed) {
            agreeIcon.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_zhuxiao_yuedu_no_night
                    : R.drawable.icon_zhuxiao_yuedu_no);
        }
    }

    /**
     * 跳转创作者协议
     */
    public final void openProtocolPage() {
        Intent intent = new Intent(context, UserProtocolActivity.class);
        // Both extras are string resource ids passed as ints, not resolved text.
        intent.putExtra("title", R.string.writer_service_protocols);
        intent.putExtra("loadUrl", R.string.settings_author_protocol_url);
        CommonUtils.startActivitySafely(intent);
    }

    /**
     * 创作者协议状态回调。
     */
    public interface AgreementCallback {
        void onResult(boolean agreed);
    }

    /**
     * 查询创作者协议状态：本地状态未知时向服务端查询并保存结果。
     *
     * @param callback 结果回调
     */
    public static void checkAuthorAgreement(@NonNull final AgreementCallback callback) {
        int status = UserInfo.getInstance().getAuthorAgreementStatus();
        // -1 marks an unknown status. Any other value is answered at once, and only 1 means
        // agreed.
        if (status == -1) {
            AgreementApi.getAgreementAuthors(new ResponseCallback<String>() {
                @Override
                public void onError(HttpException e, String errorMsg) {
                    // status is -1 inside this branch, so every fallback here reports false,
                    // including the null data and parse failure paths.
                    callback.onResult(status == 1);
                }

                @Override
                public void onResponse(Result<String> result) {
                    if (result.data != null) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(result.data);
                            int agree = -1;
                            if (jsonObject != null) {
                                // A missing agree key reads as 0 through getIntValue. A null
                                // object keeps -1, which is stored as well.
                                agree = jsonObject.getIntValue("agree");
                            }
                            AppPrefs.getAppPrefs("userMessageConfig").edit().putInt("agreementStatus", agree).apply();
                            callback.onResult(agree == 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onResult(status == 1);
                        }
                    } else {
                        callback.onResult(status == 1);
                    }
                }
            });
        } else {
            callback.onResult(status == 1);
        }
    }

    /**
     * 请求同意创作者协议，成功后自动保存状态。
     *
     * @param callback 结果回调，可为 null
     */
    public static void requestAgreement(final AgreementCallback callback) {
        AgreementApi.fetchAgreementAuthors(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String errorMsg) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                try {
                    JSONObject jsonObject = JSON.parseObject(result.data);
                    // getBoolean returns a Boolean. If success is absent, unboxing it throws and
                    // the catch reports false.
                    if (jsonObject != null && jsonObject.getBoolean("success")) {
                        // Only a success response stores 1. Failures leave the saved status as it
                        // was.
                        AppPrefs.getAppPrefs("userMessageConfig").edit().putInt("agreementStatus", 1).apply();
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    } else if (callback != null) {
                        callback.onResult(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }
        });
    }
}
