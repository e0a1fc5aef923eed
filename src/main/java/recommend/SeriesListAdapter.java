/*
 * Feeds a list view with SeriesItemHolder rows for either series or subjects, chosen by mode: 0
 * uses seriesItems, 1 uses subjectItems, and any other value shows nothing. getView creates a
 * holder for each row that lacks a tagged convertView, keeps it in holders, reuses it through the
 * view tag, and binds it with setPosition. refreshHolders restyles every holder created so far,
 * for example after a theme change.
 */
package recommend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.config4.ActivityStack;
import app.report.PopupController;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.mainpage.series.UpdataItemBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SeriesListAdapter extends BaseAdapter {

    public List<UpdataItemBean> seriesItems = new ArrayList<>();
    public List<SeriesItemHolder> holders = new ArrayList<>();
    public Context context;
    public String fromPage;
    public int mode;

    /**
     * Mode 0 counts series and 1 counts subjects; any other mode gives 0 rows.
     */
    public int countItems() {
        int count = 0;

        switch (mode) {
            case 0:
                count = seriesItems.size();
                break;
            case 1:
                count = subjectItems.size();
                break;
            default:
                break;
        }

        return count;
    }
    public List<SubjectModel> subjectItems = new ArrayList<>();
    /**
     * An out-of-range position, a null list or an unknown mode returns a fresh placeholder Object
     * instead of null.
     */
    public Object getItemAt(int position) {
        switch (mode) {
            case 0:
                if (seriesItems != null && position < seriesItems.size()) {
                    return seriesItems.get(position);
                }
                break;
            case 1:
                if (subjectItems != null && position < subjectItems.size()) {
                    return subjectItems.get(position);
                }
                break;
            default:
                return new Object();
        }
        return new Object();

    }

    public void refreshHolders() {
        if (holders != null && holders.size() > 0) {
            for (SeriesItemHolder holder : holders) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }
    }

    public SeriesListAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setSeriesItems(List<UpdataItemBean> seriesItems) {
        this.seriesItems = seriesItems;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSubjectItems(List<SubjectModel> subjectItems) {
        this.subjectItems = subjectItems;
    }

    @Override
    public int getCount() {
        return countItems();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupController holder = null;

        try {

            // A view without a holder tag is treated as new, so it is rebuilt instead of cast.
            if (convertView == null || convertView.getTag() == null) {
                // The holder's list is seriesItems whenever that is non-empty, else subjectItems,
                // regardless of mode; the holder then picks its bind method from each item's type.
                List finishTitles = null;
                if (seriesItems != null && seriesItems.size() > 0) {
                    finishTitles = seriesItems;
                } else if (subjectItems != null && subjectItems.size() > 0) {
                    finishTitles = subjectItems;
                }
                SeriesItemHolder itemHolder = new SeriesItemHolder(context, finishTitles);
                holder = itemHolder;
                itemHolder.setFromPage(fromPage);
                // Kept so refreshHolders can reach every row created, including rows currently
                // being recycled.
                holders.add(itemHolder);
                convertView = holder.getConvertView();
                convertView.setTag(holder);
                holder.hide();
            } else {
                holder = (PopupController) convertView.getTag();
            }

            if (holder != null) {
                holder.setPosition(position);
            }

            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + getClass().toString());
            return new View(TankeApplication.getInstance());
        }
    }
}
