/*
 * Builds and shows a full-screen translucent dialog for one ReaderInfo medal: the icon comes from
 * getDisplayTitle, the name from getCoverUrl and the obtain-way text from getAuthorName. The
 * action button's label, color and background depend on viewType plus isUsing, isFinished and
 * getChapterCount. Its click handler re-checks the same conditions before opening getExtra. The
 * inflated root acts as a tap-to-dismiss mask, and the content panel's height is set from the
 * screen height before showing.
 */
package app.medal;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;

import app.model2.ReaderInfo;
import app.util.CommonUtils;
import app.util.Navigator;

/**
 * 勋章详情弹窗
 */
public class MedalDetailDialog {

    /**
     * 显示位置：我佩戴的
     */
    public static final int TYPE_WEAR = 0;

    /**
     * 显示位置：获取
     */
    public static final int TYPE_OBTAIN = 1;

    /**
     * 显示位置：获取方式
     */
    public static final int TYPE_WAY = 2;

    /**
     * 显示弹窗
     *
     * @param context  上下文
     * @param model    勋章数据
     * @param viewType 显示位置
     */
    public static void show(Context context, final ReaderInfo model, final int viewType) {
        // The log line tolerates a null model, but everything after it dereferences the model
        // directly, so callers must pass a non-null one.
        Log.d("MedalDetailDialog", "show called, viewType=" + viewType + ", model=" + (model != null ? model.getCoverUrl() : "null"));
        if (context == null) {
            Log.d("MedalDetailDialog", "context is null, returning");
            return;
        }

        // With the MATCH_PARENT window set below, this theme lets the inflated root cover the
        // whole screen as a see-through mask.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_medal_detail, null);

        ImageView medalIcon = (ImageView) view.findViewById(R.id.iv_medal_detail);
        TextView nameText = (TextView) view.findViewById(R.id.tv_medal_name_detail);
        TextView obtainWayText = (TextView) view.findViewById(R.id.tv_medal_obtain_way);
        TextView actionButton = (TextView) view.findViewById(R.id.btn_medal_action_detail);
        ImageView closeButton = (ImageView) view.findViewById(R.id.iv_close);
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.ll_medal_detail_content);

        // Glide.with(context) ties the request to the given context's lifecycle.
        Glide.with(context)
            .load(model.getDisplayTitle())
            .into(medalIcon);
        nameText.setText(model.getCoverUrl());
        obtainWayText.setText(model.getAuthorName());

        // 设置按钮样式
        if (viewType == TYPE_WAY) {
            // TYPE_WAY always shows the same white button, whatever the model's state.
            actionButton.setText("获取方式");
            actionButton.setTextColor(Color.WHITE);
            actionButton.setBackgroundResource(R.drawable.bg_medal_button);
        } else if (viewType == TYPE_WEAR) {
            // In TYPE_WEAR the label only reflects isUsing; clicking the button just dismisses.
            if (model.isUsing()) {
                actionButton.setText("已佩戴");
                actionButton.setTextColor(0xFF03B6BA);
                actionButton.setBackgroundResource(R.drawable.bg_medal_button_wearing);
            } else {
                actionButton.setText("佩戴");
                actionButton.setTextColor(Color.WHITE);
                actionButton.setBackgroundResource(R.drawable.bg_medal_button);
            }
        } else {
            // TYPE_OBTAIN
            if (model.isFinished()) {
                // Any viewType other than TYPE_WAY or TYPE_WEAR lands here. isFinished is checked
                // first, then only getChapterCount() == 1 counts as obtainable; e.g. an unfinished
                // medal with a count of 3 gets the grey 不可获取 button.
                actionButton.setText("已获取");
                actionButton.setTextColor(0xFF03B6BA);
                actionButton.setBackgroundResource(R.drawable.bg_medal_button_wearing);
            } else if (model.getChapterCount() == 1) {
                actionButton.setText("获取");
                actionButton.setTextColor(Color.WHITE);
                actionButton.setBackgroundResource(R.drawable.bg_medal_button);
            } else {
                actionButton.setText("不可获取");
                actionButton.setTextColor(0xFF999999);
                actionButton.setBackgroundResource(R.drawable.bg_medal_button_disabled);
            }
        }

        // Every click ends in dismiss. TYPE_WAY opens getExtra only when it is non-empty, and
        // TYPE_OBTAIN only under the condition that produced the 获取 label, so 已获取 and 不可获取 simply
        // close the dialog.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewType == TYPE_WAY) {
                    if (!CommonUtils.isEmpty(model.getExtra())) {
                        Navigator.openLink(context, model.getExtra());
                    }
                } else if (viewType == TYPE_OBTAIN) {
                    if (model.getChapterCount() == 1 && !model.isFinished()) {
                        Navigator.openLink(context, model.getExtra());
                    }
                }
                dialog.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 阻止点击内容区域关闭弹窗
        contentLayout.setOnClickListener(new View.OnClickListener() {
            // Giving the panel a listener makes it clickable, so it consumes taps that would
            // otherwise reach the root view's dismissing listener.
            @Override
            public void onClick(View v) {
                // 不处理，防止关闭
            }
        });

        // 点击遮罩关闭弹窗
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only taps outside the content panel reach this, since the panel consumes its
                // own.
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(android.R.style.Animation_InputMethod);

            // 内容高度取屏幕高度的60%
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            int maxHeight = (int) (screenHeight * 0.6);
            // The inner min never exceeds maxHeight, so the result is always 60% of the screen
            // height; e.g. 2000px at density 3: min(1800, 1200) = 1200, then max(1200, 1200) =
            // 1200.
            int finalHeight = Math.max(maxHeight, Math.min((int) (context.getResources().getDisplayMetrics().density * 600.0F), maxHeight));

            // 动态设置弹窗高度
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            // The cast requires the panel's parent in the layout to be a FrameLayout;
            // setLayoutParams makes the new height trigger a relayout.
            params.height = finalHeight;
            contentLayout.setLayoutParams(params);
        }

        dialog.show();
    }
}
