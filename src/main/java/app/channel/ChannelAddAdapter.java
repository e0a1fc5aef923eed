/*
 * Backs the grid of channels that can be added on the home page. It holds a list of ChannelItem
 * and renders each one as a rounded label whose text starts with a small add icon. Callers mark
 * one cell with setSelectedPosition and later remove it with deleteItem. setShowAddItem decides
 * whether the last cell is drawn blank. Any failure in getView is logged, reported as an analytics
 * event and replaced by an empty View, so one bad row does not stop the grid from drawing.
 */
package app.channel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import app.config4.ActivityStack;
import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * 首页频道添加adapter
 */
public class ChannelAddAdapter extends BaseAdapter {
    /**
     * TextView 频道内容
     */
    public TextView textView;
    public Context context;
    public List<ChannelItem> channelList;
    /**
     * When false, the final list entry renders with empty text. setShowAddItem does not refresh
     * the grid by itself.
     */
    public boolean showAddItem = true;
    /**
     * Index of the cell drawn without text, where -1 means none. deleteItem removes the entry at
     * this index.
     */
    public int selectedPosition = -1;

    public ChannelAddAdapter(Context context, List<ChannelItem> list) {
        this.context = context;
        this.channelList = list;
    }

    /**
     * 添加频道单元
     */
    public void addItem(ChannelItem item) {
        channelList.add(item);
        notifyDataSetChanged();
    }

    public List<ChannelItem> getChannelList() {
        return channelList;
    }

    @Override
    public ChannelItem getItem(int position) {
        if (channelList != null && channelList.size() != 0) {
            // Returns null only for a null or empty list. On a non-empty list, an out-of-range
            // position still throws from List.get.
            return channelList.get(position);
        }
        return null;
    }

    public boolean isShowAddItem() {
        return showAddItem;
    }

    public void deleteItem() {
        // Expects setSelectedPosition to have stored a valid index first. With the default -1,
        // List.remove throws.
        channelList.remove(selectedPosition);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setChannelList(List<ChannelItem> list) {
        // Does not call notifyDataSetChanged, so the grid keeps showing the old rows until
        // something else triggers a refresh.
        channelList = list;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            // A fresh row is inflated on every call and convertView is not reused. As a result,
            // the textView field always points at the label of the most recently built cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_item, null);
            textView = convertView.findViewById(R.id.text_item);
            ImageView newIcon = convertView.findViewById(R.id.icon_new);
            textView.setBackgroundDrawable(ThemeManager.getCachedRoundFifteenDrawable());

            textView.setTextColor(ThemeManager.textBlack);
            textView.setEnabled(false);
            newIcon.setVisibility(View.GONE);
            ChannelItem item = getItem(position);

            // Example: the name "Sports" becomes "  Sports". The span below covers index 0 only,
            // so the icon replaces the first space and the second space separates the icon from
            // the text.
            SpannableString spannableString = new SpannableString("  " + item.getCategoryName());// 第一个空格在该类中实际不会输出（占位符）
            Drawable drawable = CommonUtils.getResources().getDrawable(ThemeManager.nightMode ? R.drawable.icon_pindao_tianjia_night : R.drawable.icon_pindao_tianjia);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(12F), CommonUtils.dpToPx(12F));// 设置图片显示大小
            ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            textView.setText(spannableString);

            // Both blanking checks run after setText, so they override the icon label. The rounded
            // background stays, which leaves an empty cell.
            if (!showAddItem && position == channelList.size() - 1) {
                textView.setText("");
            }

            if (selectedPosition == position) {
                textView.setText("");
            }

            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            // The event id joins three parts with "////": the exception text, the current activity
            // class (or "null"), and this adapter's class.
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(),
                    e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + getClass().toString());
            return new View(TankeApplication.getInstance());
        }
    }

    public void setShowAddItem(boolean showAddItem) {
        this.showAddItem = showAddItem;
    }

}
