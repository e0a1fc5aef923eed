/*
 * Shows a bottom-anchored notice dialog that lists new features from a NewFunctionNoticeModel. The
 * constructor inflates the layout and binds the views, so setNotice can fill the title, button
 * label and feature rows at any time after construction. onCreate, which runs when the dialog is
 * first shown, sizes the window, installs the click handlers and applies the theme colours. The
 * confirm button reads the stored notice, so setNotice must be called before the dialog can be
 * confirmed.
 */
package com.valdazo.tanke.widget.customdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.NewFunctionNoticeModel;
import com.valdazo.tanke.widget.NewFunctionItem;

import app.report.BaseDialog;

import java.util.List;

import app.model2.UrlRoute;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

/**
 * @方法描述: 新功能/公告弹窗
 */
public class AppNewFunctionDialog extends BaseDialog {

    /**
     * Kept for building feature rows and for navigation from the confirm button.
     */
    public Context context;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_content_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    public NewFunctionNoticeModel notice;

    /**
     * @构造函数: AppNewFunctionDialog, 创建一个AppNewFunctionDialog对象
     */
    public AppNewFunctionDialog(@NonNull Context context) {
        super(context, R.style.vipEndTipDialog);
        initView(context);
    }

    private void setupListeners() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // When a link is present the route is opened first; in either case the dialog then
                // closes.
                String btnUrl = notice.getBtnUrl();
                if (!TextUtils.isEmpty(btnUrl)) {
                    new UrlRoute(btnUrl).navigate(context, 251);
                }
                dismiss();
            }
        });
    }

    private void initView(Context context) {
        this.context = context;
        setContentView(R.layout.dialog_app_new_function);
        // Binding must follow setContentView, since the views are looked up in the layout that
        // call inflated.
        ButterKnife.bind(this);
    }

    private void applyTheme() {
        tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        rlContent.setBackground(ThemeManager.createCornerRadiiDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dpToPx(12), CommonUtils.dpToPx(12), 0.0f, 0.0f));
        // The close icon follows the night setting as it stands when onCreate runs.
        ivClose.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_sousuo_guan_night : R.drawable.icon_sousuo_guan);
        tvConfirm.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#00E3C1"), Color.parseColor("#00C2D6"), CommonUtils.dpToPx(8f), GradientDrawable.Orientation.LEFT_RIGHT));
    }

    public final void bindContent() {
        tvTitle.setText(notice.getTitle());
        // An empty link gives an acknowledgement label and a link gives a learn-more label,
        // matching what the confirm click does.
        if (TextUtils.isEmpty(notice.getBtnUrl())) {
            tvConfirm.setText("我知道了");
        } else {
            tvConfirm.setText("进一步了解情况");
        }
        // Clearing first lets setNotice be called again without duplicating rows.
        llContainer.removeAllViews();
        List<NewFunctionNoticeModel.NewFunctionModel> functionList = notice.getFunctionList();
        if (functionList != null) {
            final int size = functionList.size();
            // Null entries add nothing; a 1dp divider inset 52dp from the left follows each entry
            // whose index is not the last, e.g. three items give item, divider, item, divider,
            // item.
            for (int index = 0; index < size; index++) {
                NewFunctionNoticeModel.NewFunctionModel item = functionList.get(index);
                if (item != null) {
                    NewFunctionItem functionItem = new NewFunctionItem(context);
                    functionItem.setModel(item).refresh();
                    llContainer.addView(functionItem);
                    if (index != size - 1) {
                        View view = new View(context);
                        view.setBackgroundColor(ContentTextHelper.getShadowColor());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(1));
                        layoutParams.leftMargin = CommonUtils.dpToPx(52);
                        view.setLayoutParams(layoutParams);
                        llContainer.addView(view);
                    }
                }
            }
        }
    }

    public AppNewFunctionDialog setNotice(NewFunctionNoticeModel notice) {
        this.notice = notice;
        bindContent();
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = CommonUtils.getScreenWidth(context);
        // The window spans the full screen width and sits at the bottom.
        lp.width = (int) (screenWidth * 1.0f);
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);
        // Back presses and outside touches do not close it, leaving the close icon and the confirm
        // button to dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setupListeners();
        applyTheme();
    }
}
