/*
 * Feeds a list of SubjectModel rows to a list view by building one SubjectItemView per new row and
 * reusing it through the row View's tag. The adapter keeps its own subjects list, and every item
 * view it creates goes into itemViews so theme colors can be reapplied to all of them. Set
 * enabled, pageType and showTags before rows are built, because getView copies them into each new
 * item view. Only pageType is copied again when a row is reused. Any exception in getView is
 * reported as an analytics event and replaced by a blank View.
 */
package app.attention;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import app.report.PopupController;
import app.util.AppLog;
import app.config4.ActivityStack;

public class AttentionPageAdapter extends ArrayAdapter<SubjectModel> {

    public Context context;
    public ArrayList<SubjectModel> subjects;
    /**
     * Entries are only added, one per row view created in getView, so this holds every controller
     * the adapter has built.
     */
    public ArrayList<PopupController> itemViews = new ArrayList<>();
    public AttentionAdapterListener listener;
    public boolean enabled;
    public int pageType;
    public boolean showTags;

    public AttentionPageAdapter(Context context, ArrayList<SubjectModel> subjects) {
        // Resource id 0 is passed because getView inflates rows itself through SubjectItemView
        // rather than letting ArrayAdapter inflate a layout.
        super(context, 0, subjects);
        this.subjects = subjects;
        this.context = context;
        this.enabled = true;
    }

    public void clearSubjects(){
        if (subjects != null){
            subjects.clear();
        }
    }

    public AttentionAdapterListener getListener() {
        return listener;
    }

    /**
     * Reapplies ThemeManager colors to every tracked item view, for example after a theme switch.
     */
    public void recycleItems() {
        if (itemViews != null) {
            for (PopupController itemView : itemViews) {
                itemView.applyThemeColors();
            }
        }
    }

    /**
     * Same effect as recycleItems, but tolerates an empty list and null entries.
     */
    public void releaseAllItems() {
        if (itemViews != null && itemViews.size() > 0) {
            for (PopupController itemView : itemViews) {
                if (itemView != null) {
                    itemView.applyThemeColors();
                }
            }
        }
    }

    public void disable() {
        this.enabled = false;
    }

    public void setShowTags(boolean showTags) {
        this.showTags = showTags;
    }

    /**
     * Copies the incoming items into the existing list instead of replacing the reference, so the
     * item views that were handed this list see the new contents. Null input just empties it. No
     * change notification is sent, so callers still need notifyDataSetChanged.
     */
    public void setSubjects(ArrayList<SubjectModel> subjects) {
        if (this.subjects == null) {
            this.subjects = new ArrayList<>();
        }
        if (subjects != null) {
            clearSubjects();
            this.subjects.addAll(subjects);
        } else {
            clearSubjects();
        }
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two view types are declared, while getItemViewType reports type 0 for every position.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            View rView = convertView;
            PopupController subjectItemView = null;
            if (subjects != null && position < subjects.size()) {
                SubjectModel subject = subjects.get(position);
                if (subject != null) {
                    // A recycled view with no tag has no controller to recover, so a fresh item
                    // view is built for it.
                    if (convertView == null || convertView.getTag() == null) {
                        subjectItemView = new SubjectItemView(context, subjects);
                        ((SubjectItemView) subjectItemView).setShowAuthor(showTags);
                        // disableClick must come before setPageType, because setPageType installs
                        // the click listeners and reads the clickable flag at that moment.
                        if (!enabled) {
                            ((SubjectItemView) subjectItemView).disableClick();
                        }
                        ((SubjectItemView) subjectItemView).setPageType(pageType);
                        rView = subjectItemView.getConvertView();
                        if (rView != null) {
                            // The tag links the row View to its controller, which is how the reuse
                            // branch below gets it back.
                            rView.setTag(subjectItemView);
                            subjectItemView.hide();
                            if (itemViews == null) {
                                itemViews = new ArrayList<>();
                            }
                            itemViews.add(subjectItemView);
                        }
                    } else {
                        rView = convertView;
                        // On reuse, the previous controller is rebound to the new position instead
                        // of inflating again.
                        subjectItemView = (PopupController) rView.getTag();
                    }

                    if (subjectItemView != null) {
                        // setPosition rebinds text, counts and cover image from subjects at this
                        // index. Setting pageType again reinstalls the click listeners for the
                        // reused row.
                        subjectItemView.setPosition(position);
                        ((SubjectItemView) subjectItemView).setPageType(pageType);

                        //添加标签
                        if (showTags && pageType == 2 && subject.getTags() != null && subject.getTags().size() != 0) {
                            ((SubjectItemView) subjectItemView).addTags(subjects.get(position).getTags());
                        }
                    }
                }
            }
            return rView;
        } catch (Exception e) {
            e.printStackTrace();
            // The event text joins the exception, the current activity class (or "null") and this
            // adapter's class with "////" separators.
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(),
                    e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
        }
        // Reached only after an exception, so the list still gets a non-null row.
        return new View(TankeApplication.getInstance());
    }

    public void setListener(AttentionAdapterListener listener) {
        // A null listener is logged and ignored, leaving any earlier listener in place.
        if (listener != null) {
            this.listener = listener;
        } else {
            AppLog.error("AttentionPageAdapterListener", "Mul listener is null" + listener +" this:"+ this);
        }
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public interface AttentionAdapterListener {

    }
}
