/*
 * Binds one reaction row, showing an item's title with VIP and audio icons and its brief, from the
 * other_action_item layout. The constructor inflates and themes it, and setPosition fills it from
 * dataList.
 */
package app.article.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfoDataModel;

import java.util.List;

import app.report.PopupController;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.CommonUtils;

public class ReactionItemHolder implements PopupController {

    // 横坐标16dp 纵坐标4dp
    public int horizontalMargin = 42;
    public int verticalMargin = 12;

    public Context context;
    public List<UserInfoDataModel> dataList;

    public View rootView;
    public TextView titleView;
    public TextView contentView;
    // 整个View
    public RelativeLayout rootLayout;

    public ReactionItemHolder(Context context, List<UserInfoDataModel> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Overwrites the field initializers with density-converted values, so the pixel counts
        // after construction depend on the device.
        horizontalMargin = CommonUtils.dpToPx(16);
        verticalMargin = CommonUtils.dpToPx(4);
        initViews();
        applyThemeColors();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.other_action_item, null);
        rootLayout = rootView.findViewById(R.id.reaction_item_rootview);
        titleView = rootView.findViewById(R.id.reaction_title);
        contentView = rootView.findViewById(R.id.reaction_content);
    }

    @Override
    public void applyThemeColors() {
        rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        titleView.setTextColor(ThemeManager.textBlack);
        contentView.setTextColor(ThemeManager.subTextDarkGray);
    }

    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        // Out-of-range positions and null items return early and keep the previous text; a
        // negative position still throws from get.
        if (dataList.size() <= position) {
            return;
        }
        UserInfoDataModel data = dataList.get(position);
        if (data == null) {
            return;
        }
        contentView.setText(data.getBrief());
        if (CommonUtils.isEmpty(data.getTitle())) {
            titleView.setText("");
        } else {
            // The audio icon here reads the audio field. The brief above is set even when the
            // title is empty.
            titleView.setText(SpanUtils.appendVipIconsToText(data.getTitle(), 1 == data.isVip, 1 == data.audio, 15));
        }
    }

    @Override
    public View getConvertView() {
        return rootView;
    }
}
