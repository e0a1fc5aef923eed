/*
 * Feeds a ListView with invited users, one row each showing coins earned, the user's nickname and
 * their registration time. Rows are recycled through a ViewHolder kept in the view's tag. The
 * holder is coloured once when the row is inflated, and the nickname's width is recomputed on
 * every bind from the measured width of the coin text. Any exception while binding is logged to
 * analytics and replaced by an empty View so the list keeps drawing.
 */
package app.wallet;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.config4.ActivityStack;

import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;
import app.util.ViewUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class InviteHistoryAdapter extends BaseAdapter {

    public Context context;
    public List<UserInfo> items;

    /**
     * A null context falls back to the application instance, and a null list becomes an empty one,
     * so getCount never sees null.
     */
    public InviteHistoryAdapter(Context mContext, List<UserInfo> items) {
        if (mContext == null) {
            this.context = TankeApplication.getInstance();
        } else {
            this.context = mContext;
        }
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    public static class ViewHolder {
        public TextView peopleText;
        public TextView codeText;
        public TextView timeText;
        public View divider;

        public ViewHolder(View convertView) {
            peopleText = (TextView) convertView.findViewById(R.id.tv_invite_success_people);
            codeText = (TextView) convertView.findViewById(R.id.tv_invite_code_number);
            timeText = (TextView) convertView.findViewById(R.id.tv_invite_time);
            divider = convertView.findViewById(R.id.v_item_invite_divide);
        }

        public static View getDivider(ViewHolder holder) {
            return holder.divider;
        }
    }

    public void styleHolder(ViewHolder holder) {
        if (holder != null) {
            holder.codeText.setTextColor(ThemeManager.darkGreen);
            holder.timeText.setTextColor(ThemeManager.textColorA0to66);
            holder.peopleText.setTextColor(ThemeManager.textBlack);
            ViewHolder.getDivider(holder).setBackgroundColor(ThemeManager.underBgGray);
        }
    }

    public final void adjustWidth(ViewHolder holder) {
        if (holder != null) {
            int inviteCodeWidth = ViewUtils.measureWidth(holder.codeText);
            // The nickname gets the screen width minus 56dp of fixed spacing minus the coin text.
            // For example, at density 3 on a 1080px screen with coin text 300px wide, 1080 − 96 −
            // 72 − 300 = 612px.
            int restWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(32) - CommonUtils.dpToPx(24) - inviteCodeWidth;
            ((ViewGroup.MarginLayoutParams) holder.peopleText.getLayoutParams()).width = restWidth;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            UserInfo user;
            // A position past the end binds a blank UserInfo instead of throwing.
            if (items.size() > position) {
                user = items.get(position);
            } else {
                user = new UserInfo();
            }
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_invite_history, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                // Colours are applied only to newly inflated rows, so recycled rows keep the
                // colours they were created with.
                styleHolder(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (holder != null) {
                holder.codeText.setText(CommonUtils.getStringFormat(R.string.invite_gain_coin, String.valueOf(user.getCoinNum())));
                holder.peopleText.setText(CommonUtils.getStringFormat(R.string.invite_people_success, user.getNickname()));
                holder.timeText.setText(CommonUtils.getString(R.string.regsiter_time) + ": " + TimeUtils.formatDateMinute((user.getCreatTime())));
            }
            convertView.setBackgroundColor(ThemeManager.ffto22);
            adjustWidth(holder);

        } catch (Exception e) {
            e.printStackTrace();
            // The analytics event joins the exception text, the foreground activity's class and
            // this adapter's class with "////" separators.
            Activity activity = ActivityStack.getCurrentActivity();
            String currentPage = activity.getClass().toString();
            String currentClass = this.getClass().toString();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + currentPage + "////" + currentClass);
            final View contentView = new View(TankeApplication.getInstance());
            return contentView;
        }
        return convertView;
    }
}
