/*
 * Backs the draggable grid of the user's chosen home-page channels. Drag code calls setDragging
 * and moveItem; moveItem reorders channelList and records dropPosition, so the next render after
 * dragging stops shows the dropped cell blank and selected. setDeletePosition blanks a cell that
 * deleteItem later removes. Entries whose getEditable() equals "1" render in the theme's black,
 * while the rest render in gray without the new icon. Each add, move or delete sets changed, which
 * callers read through isChanged.
 */
package app.channel;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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
import app.util.ThemeManager;

/**
 * 首页频道拖拽adapter
 */
public class ChannelDragAdapter extends BaseAdapter {
    public static final String TAG = "DragAdapter";
    /**
     * TextView 频道内容
     */
    public TextView textView;
    /**
     * true if is dragging
     */
    public boolean dragging = false;
    /**
     * true if need select
     */
    public boolean pendingSelect = false;
    /**
     * Target index of the last moveItem call. getView reads it together with pendingSelect.
     */
    public int dropPosition;
    public Context context;
    public List<ChannelItem> channelList;
    /**
     * Set to true by addItem, moveItem and deleteItem. Nothing in this class sets it back to
     * false.
     */
    public boolean changed = false;
    public boolean showAddItem = true;
    public int deletePosition = -1;
    public boolean showNewIcon = false;
    public int selectedPosition = -1;

    public ImageView newIcon;

    public ChannelDragAdapter(Context context, List<ChannelItem> list) {
        this.context = context;
        this.channelList = list;
    }

    /**
     * 添加频道单元
     */
    public void addItem(ChannelItem item) {
        channelList.add(item);
        changed = true;
        notifyDataSetChanged();
    }

    /**
     * 移动频道单元到指定位置
     */
    public void moveItem(int oldPosition, int newPosition) {
        dropPosition = newPosition;
        ChannelItem channel = getItem(oldPosition);
        Log.d("DragAdapter", "startPostion=" + oldPosition + ";endPosition=" + newPosition);
        // Example with [A,B,C,D,E]. Moving 1 to 3 inserts B at 4, giving [A,B,C,D,B,E], then
        // removes index 1, giving [A,C,D,B,E] with B at 3. Moving 3 to 1 inserts D at 1, giving
        // [A,D,B,C,D,E]; the original D has shifted to index 4, hence remove(oldPosition + 1).
        if (oldPosition < newPosition) {
            channelList.add(newPosition + 1, channel);
            channelList.remove(oldPosition);
        } else {
            channelList.add(newPosition, channel);
            channelList.remove(oldPosition + 1);
        }
        pendingSelect = true;
        changed = true;
        notifyDataSetChanged();
    }

    public List<ChannelItem> getChannelList() {
        return channelList;
    }

    @Override
    public ChannelItem getItem(int position) {
        if (channelList != null && channelList.size() != 0) {
            return channelList.get(position);
        }
        return null;
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isShowAddItem() {
        return showAddItem;
    }

    public void deleteItem() {
        // Expects setDeletePosition to have stored a valid index. With -1, List.remove throws.
        channelList.remove(deletePosition);
        deletePosition = -1;
        changed = true;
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
            // A new row is inflated on every call, so textView and newIcon always refer to the
            // most recently built cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_item, null);
            textView = convertView.findViewById(R.id.text_item);
            textView.setBackgroundDrawable(ThemeManager.getCachedRoundFifteenDrawable());
            ChannelItem item = getItem(position);
            textView.setText(item.getCategoryName());
            newIcon = convertView.findViewById(R.id.icon_new);
            newIcon.setVisibility(showNewIcon ? View.VISIBLE : View.GONE);
            // Calling equals on the constant "1" means a null editable value falls into the gray
            // branch instead of throwing.
            if ("1".equals(item.getEditable())) {
                textView.setTextColor(ThemeManager.textBlack);
                textView.setEnabled(false);
            } else {
                textView.setTextColor(Color.parseColor("#cccccc"));
                newIcon.setVisibility(View.GONE);
            }
            // Runs after the editable branch, so the selected color overrides both the black and
            // the gray.
            if (position == selectedPosition) {
                textView.setTextColor(ThemeManager.darkGreen);
            }
            // pendingSelect is cleared on the first render of dropPosition once dragging is false.
            // Only that one render shows the dropped cell blank and selected; later renders show
            // its name again.
            if (pendingSelect && position == dropPosition && !dragging) {// select item
                textView.setText("");
                textView.setSelected(true);
                textView.setEnabled(true);
                pendingSelect = false;
            }
            // Gives the last cell the same blank, selected and enabled state when the add item is
            // hidden.
            if (!showAddItem && position == channelList.size() - 1) {
                textView.setText("");
                textView.setSelected(true);
                textView.setEnabled(true);
            }
            if (deletePosition == position) {
                textView.setText("");
            }
            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(),
                    e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + getClass().toString());
            return new View(TankeApplication.getInstance());
        }
    }

    public void setShowNewIcon(boolean isShow) {
        // Redraws every cell. The icon stays hidden on non-editable entries regardless of this
        // flag.
        showNewIcon = isShow;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setChannelList(List<ChannelItem> list) {
        channelList = list;
    }

    public void setDeletePosition(int deletePosition) {
        this.deletePosition = deletePosition;
        notifyDataSetChanged();
    }

    /**
     * 设置是否正在拖拽
     */
    public void setDragging(boolean dragging) {
        // Does not notify the adapter. The flag takes effect on whichever render comes next.
        this.dragging = dragging;
    }

    public void setShowAddItem(boolean showAddItem) {
        this.showAddItem = showAddItem;
    }

}
