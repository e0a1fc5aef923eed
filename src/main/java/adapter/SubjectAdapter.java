package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.discoverypage.hot.hotBooks.HotBookVerticalItem;

import java.util.List;

/**
 * The subject rows of a discovery "more" list (DiscoveryMoreActivity, search type 5): one
 * HotBookVerticalItem per subject; a tap is the list's item click (the page opens the subject).
 */
public class SubjectAdapter extends ArrayAdapter<SubjectModel> {

    public SubjectAdapter(Context context, int resource, List<SubjectModel> subjects) {
        super(context, resource, subjects);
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
