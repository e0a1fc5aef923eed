/*
 * Builds the consent dialog entirely in code: a white rounded panel with a title, a message whose
 * two bracketed names are tappable links, and two equal buttons. A Builder only carries the
 * context and callback into the private constructor. The constructor locks the dialog against back
 * and outside taps, so the buttons are the only way out. What follows a tap is left to the
 * Callback, except that agree dismisses the dialog when no callback was given. Each link starts
 * UserProtocolActivity with resource ids for its title and page address.
 */
package agreement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;

/**
 * The first-start dialog asking the user to accept the user agreement and the privacy policy
 * (both open in the protocol page). It cannot be cancelled: the callback is told of 同意 or
 * 暂不使用 and decides what follows.
 */
public class AgreementDialog extends Dialog {

    /**
     * Both methods receive the dialog itself so the receiver can dismiss it or keep it open.
     */
    public interface Callback {
        void onAgree(AgreementDialog dialog);

        void onDisagree(AgreementDialog dialog);
    }

    private final Callback callback;

    private AgreementDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the next line, this makes the back key and taps outside do nothing.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(buildContent(context));
        Window window = getWindow();
        if (window != null) {
            // Clears the default window frame so only the rounded white background of the content
            // shows, with its corners visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class Builder {
        private final Context context;
        private final Callback callback;

        public Builder(Context context, Callback callback) {
            this.context = context;
            this.callback = callback;
        }

        public AgreementDialog build() {
            return new AgreementDialog(context, callback);
        }
    }

    private View buildContent(Context context) {
        // Sizes are given in dp and multiplied by density; at density 2.0, pad is 40 px, the
        // minimum width 560 px and the corner radius 20 px.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth((int) (280 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText("用户协议与隐私政策");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.parseColor("#FF333333"));
        title.setGravity(Gravity.CENTER);
        title.getPaint().setFakeBoldText(true);
        title.setPadding(pad, pad, pad, 0);
        root.addView(title);

        // The link texts come from these names, while the page opened for the user link is titled
        // by a different string resource.
        String userName = context.getString(R.string.user_protocal_name);
        String privacyName = context.getString(R.string.privacy_protocal_name);
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append("欢迎使用！我们依据法律法规收集、使用个人信息。使用前请仔细阅读");
        appendLink(text, userName, R.string.login_service_protocal_name, R.string.settings_user_protocol_url);
        text.append("和");
        appendLink(text, privacyName, R.string.privacy_protocal_name, R.string.settings_privacy_protocols_url);
        text.append("，点击“同意”即表示你已阅读并同意上述协议。");
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setTextColor(Color.parseColor("#FF666666"));
        message.setLineSpacing(4 * density, 1f);
        // Without a movement method the ClickableSpans would not receive taps; the transparent
        // highlight below hides the press color over the link.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setHighlightColor(Color.TRANSPARENT);
        message.setPadding(pad, pad / 2, pad, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView disagree = button(context, "暂不使用", Color.parseColor("#FF999999"));
        // With no callback, this button does nothing and the dialog stays up.
        disagree.setOnClickListener(v -> {
            if (callback != null) {
                callback.onDisagree(this);
            }
        });
        TextView agree = button(context, "同意", Color.parseColor("#FF0EC2A7"));
        agree.setOnClickListener(v -> {
            if (callback != null) {
                callback.onAgree(this);
            } else {
                // Only when there is no callback does the dialog close itself on agreeing.
                dismiss();
            }
        });
        // Width 0 with weight 1 on both buttons gives each one half of the row, 48 dp high.
        buttons.addView(disagree, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        buttons.addView(agree, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void appendLink(SpannableStringBuilder text, String name, final int titleRes, final int urlRes) {
        // The start is taken before appending, so the span covers the name together with both
        // brackets.
        int start = text.length();
        text.append("《").append(name).append("》");
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), UserProtocolActivity.class);
                // The extras are int resource ids, not resolved strings.
                intent.putExtra("title", titleRes);
                intent.putExtra("loadUrl", urlRes);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FF0EC2A7"));
                // Colors the link text in the same accent as the agree button and removes the
                // default underline.
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private TextView button(Context context, String label, int color) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
