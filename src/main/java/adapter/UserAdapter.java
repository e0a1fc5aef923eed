package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.discoverypage.search.DiscoveryUserInfoItem;

import java.util.List;

/**
 * The user rows of a discovery "more" list (DiscoveryMoreActivity, search type 1): one
 * DiscoveryUserInfoItem per user, which opens the user's page and follows on its own.
 */
public class UserAdapter extends ArrayAdapter<UserInfoDataModel> {

    public UserAdapter(Context context, int resource, List<UserInfoDataModel> users) {
        super(context, resource, users);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscoveryUserInfoItem item = convertView instanceof DiscoveryUserInfoItem
                ? (DiscoveryUserInfoItem) convertView
                : new DiscoveryUserInfoItem(getContext());
        item.bind(getItem(position));
        return item;
    }

    /** Rows take the current theme when they are bound again. */
    public void refreshTheme() {
        notifyDataSetChanged();
    }
}
