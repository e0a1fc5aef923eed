/*
 * Shows a full-width list of options at the bottom of the screen, for either a playback timer
 * (mode 0) or playback speed (mode 1), and reports the chosen option's value string to a
 * SelectionListener. configure stores the mode and the preselected value, then calls loadOptions.
 * loadOptions fills the label list and the label-to-value map, maps the preselected value to
 * selectedIndex, and builds the rows. A row click updates selectedIndex, notifies the listener,
 * logs an event and rebuilds the whole list so that the selected state is redrawn. The constructor
 * only inflates and binds, so configure must follow it before any rows appear.
 */
package com.valdazo.tanke.widget.customdialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.MediaSettingItem;

import app.report.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

import app.model2.EventTracker;

/**
 * 有声故事公共设置弹窗
 * 支持 mode: 0=定时播放 1=播放速度
 */
public class MediaSettingDialog extends BaseDialog {

    /**
     * Receives the tapped option's value string: "-1", "0" or a millisecond count in timer mode,
     * or a factor such as "1.25" in speed mode.
     */
    public interface SelectionListener {
        void onSelected(String value);
    }

    public Context context;
    public SelectionListener listener;

    // 配置参数
    public int mode;          // 0=timer 1=speed
    /**
     * The preselection is given as a value, not a label, and is matched against valueMap values in
     * syncSelectedIndex.
     */
    public String selectedValue;

    // 选项映射
    public HashMap<String, String> valueMap;   // label -> value
    /**
     * HashMap keeps no order, so this list fixes the display order; every entry is also a key in
     * valueMap.
     */
    public List<String> labels;               // 显示顺序
    /**
     * Stays at 0, the first label, when selectedValue is empty or matches no option.
     */
    public int selectedIndex = 0;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_content_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.close_divider)
    View closeDivider;

    public MediaSettingDialog(@NonNull Context context) {
        // init sets the content view and binds the views right away, so the container exists
        // before configure builds rows.
        super(context, R.style.vipEndTipDialog);
        init(context);
    }

    // ==================== 选项数据 ====================

    private void loadOptions() {
        // A mode other than 0 or 1 leaves labels and valueMap as they were, which is null on a
        // first call; syncSelectedIndex then returns early and buildItems adds no rows.
        if (mode == 0) {
            // Timer options: label -> value (millis or special)
            valueMap = new HashMap<>();
            valueMap.put("关闭定时播放", "-1");
            valueMap.put("播完当前故事后", "0");
            // Timer values are milliseconds written as decimal strings, so 10 minutes becomes
            // "600000".
            valueMap.put("10分钟后", String.valueOf(TimeUnit.MINUTES.toMillis(10)));
            valueMap.put("20分钟后", String.valueOf(TimeUnit.MINUTES.toMillis(20)));
            valueMap.put("30分钟后", String.valueOf(TimeUnit.MINUTES.toMillis(30)));
            valueMap.put("40分钟后", String.valueOf(TimeUnit.MINUTES.toMillis(40)));

            labels = new ArrayList<>();
            labels.add("关闭定时播放");
            labels.add("播完当前故事后");
            labels.add("10分钟后");
            labels.add("20分钟后");
            labels.add("30分钟后");
            labels.add("40分钟后");
        } else if (mode == 1) {
            // Speed options
            valueMap = new HashMap<>();
            valueMap.put("正常速度", "1.0");
            valueMap.put("1.25x", "1.25");
            valueMap.put("1.5x", "1.5");
            valueMap.put("1.75x", "1.75");
            valueMap.put("2.0x", "2.0");

            labels = new ArrayList<>();
            labels.add("正常速度");
            labels.add("1.25x");
            labels.add("1.5x");
            labels.add("1.75x");
            labels.add("2.0x");
        }
        // The index must be synced before buildItems, which uses selectedIndex both for the
        // selected row and for the speed title.
        syncSelectedIndex();
        buildItems();
    }

    // ==================== 事件监听 ====================

    private void setupListeners() {
        // Close only dismisses; no selection is reported.
        tvClose.setOnClickListener(v -> dismiss());
    }

    // ==================== 初始化 & 主题 ====================

    private void init(Context context) {
        this.context = context;
        setContentView(R.layout.dialog_media_setting);
        ButterKnife.bind(this);
    }

    private void applyTheme() {
        closeDivider.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
        tvClose.setTextColor(ContentTextHelper.getSecondaryTextColor());
        llContent.setBackground(ThemeManager.createCornerRadiiDrawable(
                ContentTextHelper.getInputBgColor(),
                0, 0, CommonUtils.dpToPx(12.0F), CommonUtils.dpToPx(12.0F), 0f, 0f));
    }

    // ==================== 数据构建 ====================

    /**
     * 根据外部传入的 selectedValue，找到对应的 index
     */
    public final void syncSelectedIndex() {
        // Leaves selectedIndex unchanged when the value is empty or the options are not loaded
        // yet.
        if (TextUtils.isEmpty(selectedValue) || labels == null || valueMap == null) return;
        // 反向查找
        if (!valueMap.containsValue(selectedValue)) return;
        // The loop does not break, so if two labels shared a value the last match would win; with
        // selectedValue "1.5" in speed mode the index becomes 2.
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            if (TextUtils.isEmpty(label)) continue;
            String v = valueMap.get(label);
            if (TextUtils.equals(v, selectedValue)) {
                selectedIndex = i;
            }
        }
    }

    public final void buildItems() {
        // Clearing first lets this run again after every click without duplicating rows.
        llContainer.removeAllViews();

        // Speed mode shows a title header
        if (mode == 1) {
            TextView tvSpeedTitle = new TextView(context);
            tvSpeedTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
            tvSpeedTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvSpeedTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvSpeedTitle.setGravity(Gravity.CENTER_VERTICAL);
            if (valueMap != null && labels != null) {
                // The header shows the value, not the label: index 1 gives "倍速播放 1.25x", and index
                // 0 gives "倍速播放 1.0x".
                tvSpeedTitle.setText("倍速播放 " + valueMap.get(labels.get(selectedIndex)) + "x");
            }
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(48.0F));
            titleParams.leftMargin = CommonUtils.dpToPx(16.0F);
            tvSpeedTitle.setLayoutParams(titleParams);
            // Position 0 is the top, because the container was cleared just above.
            llContainer.addView(tvSpeedTitle, 0);
        }

        if (labels == null) return;
        int count = labels.size();
        for (int i = 0; i < count; i++) {
            MediaSettingItem item = new MediaSettingItem(context);
            String label = labels.get(i);
            // Only the row whose index equals selectedIndex is marked as selected.
            item.setData(label, selectedIndex == i).refresh();
            final int position = i;
            item.setOnClickListener(v -> {
                // selectedIndex changes even without a listener, but the value is reported and the
                // event logged only when a listener is set.
                selectedIndex = position;
                if (listener != null) {
                    String value = valueMap.get(label);
                    listener.onSelected(value);
                    // 埋点
                    if (mode == 1) {
                        // The logged parameter is the display label, such as "1.5x", not the value
                        // string.
                        EventTracker.logEventWithParams("audioquickmode", new HashMap<String, String>() {{
                            put("speed", label);
                        }});
                    } else {
                        EventTracker.logEventWithParams("timedplay", new HashMap<String, String>() {{
                            put("time", label);
                        }});
                    }
                }
                // Rebuilding redraws every row, and the speed title, with the new selection; the
                // dialog stays open.
                buildItems();
            });
            llContainer.addView(item);

            // 分隔线（除最后一项）
            if (i != count - 1) {
                View divider = new View(context);
                divider.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
                // The height is 1 raw pixel, not dp.
                LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                divParams.leftMargin = CommonUtils.dpToPx(16.0F);
                divider.setLayoutParams(divParams);
                llContainer.addView(divider);
            }
        }
    }

    // ==================== 公开方法 ====================

    public MediaSettingDialog configure(int mode, String selectedValue) {
        // configure has to run after the constructor, since loadOptions calls buildItems, which
        // uses the bound container.
        this.mode = mode;
        this.selectedValue = selectedValue;
        loadOptions();
        return this;
    }

    public MediaSettingDialog setListener(SelectionListener listener) {
        this.listener = listener;
        return this;
    }

    // ==================== 窗口适配 ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // The factor 1.0F makes the window exactly the screen width.
        params.width = (int) (CommonUtils.getScreenWidth(context) * 1.0F);
        params.gravity = Gravity.BOTTOM;
        // Pushes the changed width and gravity to the window.
        this.onWindowAttributesChanged(params);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The close listener and theme colours are applied here when the dialog is created, not in
        // the constructor.
        setupListeners();
        applyTheme();
    }
}
