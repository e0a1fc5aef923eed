/*
 * Adapts a shared list of AccountModel to rows that are each built and bound by an
 * AccountItemHolder. When a row is created, its holder gets the account list, the account that
 * AppPrefs.getFirstAccount returned when the adapter was constructed, and the listener set at that
 * moment. Every holder that is created is also kept in holders, so applyTheme can recolor all rows
 * without rebinding them. If building or binding a row throws, an analytics event records the
 * failure and a blank View is returned in place of the row.
 */
package app.listitem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AccountModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;
import app.util.AppPrefs;
import network2.ResponseHandler;

public class AccountAdapter extends ArrayAdapter<AccountModel> {

    /**
     * This list only grows: a holder is added for every row view that is inflated and is never
     * removed.
     */
    public List<AccountItemHolder> holders = new ArrayList<>();

    public Context context;
    public ResponseHandler listener;
    /**
     * This value is read once, in the constructor, so a later change to the stored first account
     * is not reflected until a new adapter is created.
     */
    public AccountModel currentAccount;
    public List<AccountModel> accounts;

    public AccountAdapter(@NonNull Context context, int resource, @NonNull List<AccountModel> objects) {
        super(context, resource, objects);
        this.context = context;
        // The list is kept by reference, and getCount reads its live size.
        this.accounts = objects;
        this.currentAccount = AppPrefs.getFirstAccount();
    }

    public ResponseHandler getListener() {
        return listener;
    }

    public void applyTheme() {
        for (AccountItemHolder accountItemHolder : holders) {
            accountItemHolder.applyThemeColors();
        }
    }

    public void setListener(ResponseHandler listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        try {
            AccountItemHolder holder;
            // A recycled view without a tag, such as the blank fallback View, is treated as
            // unusable, and a fresh holder is built.
            if (convertView == null || convertView.getTag() == null) {
                holder = new AccountItemHolder(context, accounts,currentAccount);
                holder.setAdapter(this);
                // The listener is copied into the holder only here, so calling setListener after
                // rows exist does not reach those existing holders.
                holder.setListener(getListener());
                holders.add(holder);
                convertView = holder.getConvertView();
                convertView.setTag(holder);
            } else {
                holder = (AccountItemHolder) convertView.getTag();
            }
            if (holder != null) {
                holder.setPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            // The event id is the exception text, the current activity's class (or "null"), and
            // this adapter's class, joined by "////".
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            // The fallback view carries no tag, so the next time it is recycled a real row is
            // rebuilt.
            convertView = new View(TankeApplication.getInstance());
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
