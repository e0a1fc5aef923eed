/*
 * Backs a list of subjects with one SubjectItemHolder per row view it creates. getView either
 * reuses the holder stored as a view's tag or builds a new one and records it in holders. It then
 * binds the position and reapplies theme colors. applyThemeToHolders recolors every holder created
 * so far, so a theme switch also reaches rows that are not being rebound. Each holder gets the
 * adapter's items list by reference when it is built, and keeps that list even after clear() swaps
 * in a new one.
 */
package app.subject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage.DetailSubjectModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;

public class SubjectAdapter2 extends BaseAdapter {
    /**
     * Holder of the row most recently handled by getView; each call overwrites it.
     */
    public SubjectItemHolder currentHolder;
    public Context context;
    /**
     * Every holder getView has created, in creation order. Entries are only ever added, so the
     * list grows with the number of distinct row views the list inflates.
     */
    public List<SubjectItemHolder> holders;
    /**
     * Kept by reference, not copied, so later changes to the caller's list show up after
     * notifyDataSetChanged.
     */
    public ArrayList<DetailSubjectModel> items;

    public SubjectAdapter2(Context context, ArrayList<DetailSubjectModel> subjectModels) {
        // A null context falls back to the application instance, so holders always get some
        // context to inflate with.
        if (context != null) {
            this.context = context;
        } else {
            this.context = TankeApplication.getInstance();
        }
        // A null list becomes an empty one, so getItem can index it without a null check.
        if (subjectModels == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = subjectModels;
        }
        this.holders = new ArrayList();
    }

    public void applyThemeToHolders() {
        if (this.holders != null) {
            for (SubjectItemHolder holder : this.holders) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }
    }


    /**
     * Empties the list shown. The caller's list (kept by reference) is left as it is.
     */
    public void clear() {
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        try {
            // A view without a holder tag is not reused. It is replaced by the view of a freshly
            // built holder.
            if (convertView == null || convertView.getTag() == null) {
                this.currentHolder = new SubjectItemHolder(this.context, this.items);
                convertView = this.currentHolder.getConvertView();
                // The tag is set only when the holder produced a view. The holder is recorded
                // either way.
                if (convertView != null) {
                    convertView.setTag(this.currentHolder);
                }
                // Recorded so applyThemeToHolders can recolor this row later.
                this.holders.add(this.currentHolder);
            } else {
                this.currentHolder = (SubjectItemHolder) convertView.getTag();
            }
            if (this.currentHolder != null) {
                this.currentHolder.setPosition(position);
                this.currentHolder.applyThemeColors();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + getClass().toString());
            convertView = new View(TankeApplication.getInstance());
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // An empty list gives a count of 0, so the list asks for no rows after clear().
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside items throw IndexOutOfBoundsException.
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the positions, so they are not stable when the list changes.
        return (long) position;
    }
}
