/*
 * A BaseAdapter that shows a caller-owned list of UserInfoDataModel rows. Each row view comes from
 * a DonationsListItem holder, which is built with the whole list and then given its row position.
 * Holders are kept in the view tag for reuse and also collected in items, so releaseItems can
 * reach every holder created. If building a row throws, the error becomes an analytics event and
 * an empty View is returned, so the list still draws.
 */
package app.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.detailpage.sendgifts.DonationsListItem;
import com.umeng.analytics.MobclickAgent;

import app.config4.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class DonationListAdapter extends BaseAdapter {

    /**
     * This is the caller's list, stored by reference, so clearUsers and addUsers change the
     * caller's list too.
     */
    public final List<UserInfoDataModel> users;
    public           Context             context;
    /**
     * Only getView adds to this list, one entry per new holder, and nothing in this class removes
     * entries.
     */
    public List<DonationsListItem> items = new ArrayList<>();


    public DonationListAdapter(Context context, List<UserInfoDataModel> users) {
        this.users = users;
        this.context = context;

    }


    /**
     * This does not call notifyDataSetChanged, so the list view picks up the change only when
     * something else notifies it.
     */
    public void clearUsers(){
        users.clear();
    }

    /**
     * Calls applyThemeColors on every holder created so far, recycled ones included. Null entries are
     * skipped, and an empty list does nothing.
     */
    public void releaseItems() {
        if (items != null && items.size() > 0) {
            for (DonationsListItem popupController : items) {
                if (popupController != null) {
                    popupController.applyThemeColors();
                }
            }
        }
    }

    /**
     * The new rows are appended to the shared list and the view is refreshed at once.
     */
    public void addUsers(List<UserInfoDataModel> users) {
        this.users.addAll(users);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not follow a user when the list is cleared or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        try {
            DonationsListItem vh = null;
            View cv = null;
            // A view without a tag gets a new holder as well; this includes the empty View from
            // the catch block below when it comes back as convertView.
            if (convertView == null || convertView.getTag() == null) {
                vh = new DonationsListItem(context,users);
                cv = vh.getConvertView();
                cv.setTag(vh);
                // The new holder starts hidden; the only row data it receives afterwards is the
                // setPosition call below.
                vh.hide();
                if (items != null) {
                    items.add(vh);
                }
            } else {
                cv = convertView;
                vh = (DonationsListItem) cv.getTag();
            }
            if (vh != null) {
                vh.setPosition(position);
            }
            return cv;
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            // The event text joins the exception, the current activity's class (or "null") and
            // this adapter's class with "////".
            MobclickAgent.onEvent(TankeApplication.getInstance(),
                    e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////"
                            + this.getClass().toString());
            // This View has no tag, so if it comes back for reuse, getView builds a fresh holder
            // for it.
            return new View(TankeApplication.getInstance());
        }
    }
}
