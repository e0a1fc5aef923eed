/*
 * Supplies one TagsItemViewGroup row per TagGroup to a list view. Each row is built once and
 * cached by position in viewGroups, so later getView calls return the same view. Selection is not
 * kept per row: it lives in a static list on TagsItemViewGroup, which the constructor clears and
 * then seeds with the passed models. The count, selected-tag and clear methods all act on that
 * shared list. If building a row throws, the error is reported to the analytics agent and an empty
 * View is returned instead.
 */
package app.tags;

import com.valdazo.tanke.widget.TopicTag.OnTagClickListener;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagsItemViewGroup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;

public class TagsAdapter extends BaseAdapter {
    public Context context;
    public List<TagGroup> groups;
    public List<TagsItemViewGroup> viewGroups;
    public TagsItemViewGroup currentGroup;
    // 传给TagsItemViewGroup的已选标签
    public String[] alreadySelected;
    public OnTagClickListener tagsListener;

    /**
     * Building an adapter resets the static selection, so whatever a previous adapter had selected
     * is dropped. Null groups or models become empty lists.
     */
    public TagsAdapter(Context context, List<TagGroup> groups, List<TagItemModel> models) {
        this.context = context;
        this.groups = groups != null ? groups : new ArrayList<TagGroup>();
        alreadySelected = new String[0];

        if (models != null) {
            allTags = models;
        } else {
            allTags = new ArrayList<>();
        }

        // 先清除一次静态的selectList
        TagsItemViewGroup.clearSelected();

        if (models != null) {
            TagsItemViewGroup.getSelectedList().addAll(models);
        }

        this.viewGroups = new ArrayList<>();
    }

    /**
     * Passed unchanged to every row the adapter builds.
     */
    public List<TagItemModel> allTags;

    /**
     * True when no rows exist yet. Otherwise it returns false as soon as any non-null row reports
     * that it cannot submit.
     */
    public boolean areAllReady() {
        if (viewGroups != null) {
            for (TagsItemViewGroup view : viewGroups) {
                if (view != null) {
                    if (!view.canSubmit()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Copies the shared static list once, and only after at least one non-null row exists. The
     * break keeps the copy from repeating for each row, and with no rows built the result is
     * empty.
     */
    public ArrayList<TagItemModel> getSelectedTags() {
        ArrayList<TagItemModel> tagIds = new ArrayList<>();

        if (viewGroups != null) {
            for (TagsItemViewGroup view : viewGroups) {
                if (view != null) {
                    tagIds.addAll(TagsItemViewGroup.getSelectedList());
                    break;
                }
            }
        }
        return tagIds;
    }

    /**
     * Uses the same gating as getSelectedTags and adds the shared count once, so three built rows
     * with five selected tags give 5, not 15.
     */
    public int getSelectedCount() {
        int count = 0;
        if (viewGroups != null) {
            for (TagsItemViewGroup view : viewGroups) {
                if (view != null) {
                    count += TagsItemViewGroup.getSelectedCount();
                    break;
                }
            }
        }
        return count;
    }

    public void resetGroups() {
        if (viewGroups != null) {
            for (TagsItemViewGroup view : viewGroups) {
                if (view != null) {
                    view.applyThemeColors();
                }
            }
        }
    }

    /**
     * Empties the shared static list if any non-null row exists; later passes of the loop clear a
     * list that is already empty.
     */
    public final void clearSelectedList() {
        if (viewGroups != null) {
            for (TagsItemViewGroup view : viewGroups) {
                if (view != null) {
                    TagsItemViewGroup.getSelectedList().clear();
                }
            }
        }
    }

    public void setAlreadySelected(String[] alreadySelected) {
        this.alreadySelected = alreadySelected;
    }

    public void setTagsListener(OnTagClickListener tagsListener) {
        this.tagsListener = tagsListener;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // New views are stored at their position. Missing earlier positions are padded with null.
            if (position >= viewGroups.size() || viewGroups.get(position) == null) {
                // Each row gets the complete groups list and learns its own index through
                // setPosition.
                currentGroup = new TagsItemViewGroup(context, groups, allTags, tagsListener);
                // alreadySelected is read only at creation. Later setAlreadySelected calls affect
                // only views created afterwards.
                currentGroup.setAlreadySelected(alreadySelected);
                currentGroup.setPosition(position);
                // With two cached rows and position 4, nulls are appended at indexes 2, 3 and 4,
                // and index 4 is then replaced by the new row.
                while (viewGroups.size() <= position) {
                    viewGroups.add(null);
                }
                viewGroups.set(position, currentGroup);
            } else {
                currentGroup = viewGroups.get(position);
            }
            return currentGroup;
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            // The event string joins the exception text, the current activity's class or "null",
            // and this adapter's class, separated by "////".
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////"
                    + (current == null ? "null" : current.getClass().toString()) + "////"
                    + this.getClass().toString());
            return new View(TankeApplication.getInstance());
        }
    }
}
