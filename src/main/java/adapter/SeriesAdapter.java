package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talbezo.tanke.bean.HotSeries;
import com.valdazo.tanke.ui.discoverypage.hot.hotBooks.HotBookVerticalItem;

import java.util.List;

/**
 * The book rows of a discovery "more" list (DiscoveryMoreActivity, search type 4): one
 * HotBookVerticalItem per book; a tap is the list's item click (the page opens the book).
 */
public class SeriesAdapter extends ArrayAdapter<HotSeries> {

    public SeriesAdapter(Context context, int resource, List<HotSeries> series) {
        super(context, resource, series);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotBookVerticalItem item = convertView instanceof HotBookVerticalItem
                ? (HotBookVerticalItem) convertView
                : new HotBookVerticalItem(getContext());
        item.setData(getItem(position));
        return item;
    }

    /** Rows take the current theme when they are bound again. */
    public void refreshTheme() {
        notifyDataSetChanged();
    }
}
