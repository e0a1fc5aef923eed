/*
 * Shows topic subjects in a RecyclerView with one footer row after them, and keeps a single
 * selection by id and title. Data arrives through setSubjects or prependSubject. getItemCount adds
 * one slot past the last subject, and getItemViewType maps that slot to the footer type. Each
 * bound row's click listener changes selectedId and selectedTitle, then rebinds every row so each
 * status view is re-marked against the shared selectedId. The footer view is either passed in
 * through setFooterView or built once in onCreateViewHolder.
 */
package com.valdazo.tanke.ui.mywritepage.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import advert.TopicSubject;

import com.ixberel.ixberel.R;

import app.report.LoadMoreFooter;

import java.util.ArrayList;

import app.util.ThemeManager;
import app.util.ContentTextHelper;

public class SubjectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_SUBJECT = 0;

    public static final int VIEW_TYPE_FOOTER = 1;

    public Context         context;
    public ArrayList<TopicSubject> subjects;
    public LoadMoreFooter footerView;

    /**
     * Id of the selected subject, or -1 after a click clears the selection; each bound row
     * compares its subject id with it.
     */
    public int selectedId;
    /**
     * Updated together with selectedId by clicks and by prependSubject, but setSelectedId leaves
     * it unchanged.
     */
    public String selectedTitle;

    public SubjectListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Creates the list on first use and inserts at index 0, then selects the new subject and
     * rebinds all rows. Example: prepending C to [A, B] gives [C, A, B], and C's status view is
     * marked selected.
     */
    public void prependSubject(TopicSubject newSubject) {
        if (null == subjects) subjects = new ArrayList<>();
        subjects.add(0, newSubject);

        selectedId = newSubject.getSubjectId();
        selectedTitle = newSubject.getRawSubject();
        notifyDataSetChanged();
    }

    /** 获取当前已选话题ID */
    public int getSelectedId() {
        return selectedId;
    }

    /** 获取当前已选话题标题 */
    public String getSelectedTitle() {
        return selectedTitle;
    }

    /**
     * Stores the caller's list reference and rebinds; passing null makes getItemCount return 0, so
     * neither subjects nor the footer are shown.
     */
    public void setSubjects(ArrayList<TopicSubject> subjects) {
        this.subjects = subjects;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer: 3 subjects give 4 items, with positions 0 to 2 for
        // subjects and 3 for the footer.
        return subjects == null ? 0 : subjects.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the slot just past the last subject, which is the
        // footer.
        if (position == subjects.size()) return VIEW_TYPE_FOOTER;
        return VIEW_TYPE_SUBJECT;
    }

    /**
     * A null footer is stored as null, and onCreateViewHolder then builds its own LoadMoreFooter.
     */
    public void setFooterView(LoadMoreFooter footerView) {
        this.footerView = footerView;
        if (this.footerView != null)
            footerView.applyTheme();
    }

    /**
     * Changes only the id, so getSelectedTitle can still return an earlier title.
     */
    public void setSelectedId(int id) {
        this.selectedId = id;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubjectViewHolder) {
            // Only subject holders reach this line, so position is below subjects.size(); the
            // divider is hidden on the last subject, the row just above the footer.
            final TopicSubject subject = subjects.get(position);
            // Captured so the click listener compares this row's id with selectedId as it stands
            // at click time.
            final int id = subject.getSubjectId();

            ((SubjectViewHolder) holder).dividerView.setVisibility(position == subjects.size() - 1 ? View.GONE : View.VISIBLE);
            ((SubjectViewHolder) holder).titleView.setText(subject.getRawSubject());
            ((SubjectViewHolder) holder).statusView.setSelected(id == selectedId);

            // Theme colors are applied on every bind, so a reused row picks up the current
            // ThemeManager values.
            holder.itemView.setBackgroundDrawable(ThemeManager.createSelector());
            ((SubjectViewHolder) holder).dividerView.setBackgroundColor(ThemeManager.dividingLine);
            ((SubjectViewHolder) holder).titleView.setTextColor(ContentTextHelper.getHintColor());

            // Tapping the selected row clears the selection (id -1, title null); tapping any other
            // row selects it. A full rebind is needed so the previously selected row also loses
            // its mark.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (id == selectedId) {
                        selectedId = -1;
                        selectedTitle = null;
                    } else {
                        selectedId = id;
                        selectedTitle = subject.getRawSubject();
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // Inflated without attaching to the parent, because RecyclerView attaches the item
            // view itself.
            case VIEW_TYPE_SUBJECT: return new SubjectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_subject_list, parent, false));
            case VIEW_TYPE_FOOTER: {
                // The footer is created once, then reused for every footer holder; it is disabled
                // and made non-clickable.
                if (footerView == null) {
                    footerView = new LoadMoreFooter(context);
                    footerView.setEnabled(false);
                    footerView.setClickable(false);
                }
                return new FooterViewHolder(footerView);
            }
        }
        return null;
    }

    /**
     * Holds the title, status and divider views looked up once from item_subject_list.
     */
    public static class SubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView statusView;

        public View dividerView;

        public SubjectViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            statusView = itemView.findViewById(R.id.tv_status);

            dividerView = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Wraps the footer view without adding any fields.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
