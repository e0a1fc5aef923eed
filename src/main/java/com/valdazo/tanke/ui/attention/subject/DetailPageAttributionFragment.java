/*
 * Shows a list of subject entries passed in through the fragment arguments, and opens a subject
 * page when one is tapped. createView inflates the layout, finds the list and back views, caches
 * the host activity, and reads the "subjectModels" list and the "rcmdSource" string from the
 * arguments, falling back to an empty list. refresh wraps the current list in a new
 * SubjectAdapter2. updateSubjectModels swaps in a new list and rebuilds the adapter, but only once
 * an adapter already exists. A row tap starts SubjectInfoPageActivity with that row's id, name and
 * the stored rcmdSource. A tap on the back view asks a hosting DetailActivity to remove its drop
 * series.
 */
package com.valdazo.tanke.ui.attention.subject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage.DetailSubjectModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;

import app.subject.SubjectAdapter2;

import java.util.ArrayList;

public class DetailPageAttributionFragment extends FgmFather implements AdapterView.OnItemClickListener, View.OnClickListener {
    public ListView listView;
    public Activity activity;
    public View finishBackView;
    public ArrayList<DetailSubjectModel> subjectModels;
    public SubjectAdapter2 adapter;
    /**
     * Copied from the "rcmdSource" argument and forwarded unchanged in every row-tap intent; it
     * stays null when the argument is absent.
     */
    public String rcmdSource;

    /**
     * Listeners are registered here, not in initListeners, which is empty. Both views are assigned
     * in createView, so calling this before createView throws a NullPointerException.
     */
    @Override
    public void clearState() {
        finishBackView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * A null argument keeps the current list. adapter is only assigned inside refresh, so nothing
     * is rebuilt until refresh has been called directly once. After that, every non-null list
     * produces a fresh adapter. The final notifyDataSetChanged also runs on the existing adapter
     * when the argument is null.
     */
    public void updateSubjectModels(ArrayList<DetailSubjectModel> subjectModels) {
        if (subjectModels != null) {
            this.subjectModels = subjectModels;
            if (this.adapter != null) {
                refresh();
            }
        }

        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void clearAdapter() {
        if (this.adapter != null) {
            this.adapter.clear();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String msg) {

    }


    @Override
    public void refresh() {
        // Builds a new adapter on every call instead of updating the old one; listView must
        // already exist from createView.
        adapter = new SubjectAdapter2(activity, subjectModels);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.v_finish_back) {
            if (activity != null) {
                if (activity instanceof DetailActivity) {
                    ((DetailActivity) activity).removeDropSeries();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes subjectModels directly, so the rows must line up with that list. The
        // size check ignores taps past its end, for example position 3 on a three-item list.
        if (activity != null && subjectModels != null && position < subjectModels.size()) {
            DetailSubjectModel model = subjectModels.get(position);
            if (model != null) {
                Intent intent = new Intent(activity, SubjectInfoPageActivity.class);
                intent.putExtra("subjectInfoPageObjectId", model.getsId());
                intent.putExtra("subjectInfoPageTitle", model.getSubjectName());
                // rcmdSource is passed even when it is null.
                intent.putExtra("rcmdSource", rcmdSource);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // a container.
        View view = inflater.inflate(R.layout.fragment_detail_page_attribution, null);
        listView = (ListView) view.findViewById(R.id.lv_frg_detail_page_attribution);
        finishBackView = view.findViewById(R.id.v_finish_back);

        Bundle bundle = getArguments();
        activity = getActivity();

        if (bundle != null) {
            if (bundle.containsKey("subjectModels")) {
                // The unchecked cast runs inside try, so a value that is not an ArrayList only
                // gets its stack trace printed. subjectModels then stays null, and the check below
                // replaces it with an empty list.
                try {
                    subjectModels = (ArrayList<DetailSubjectModel>) bundle.getSerializable("subjectModels");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bundle.containsKey("rcmdSource")) {
                rcmdSource = bundle.getString("rcmdSource");
            }
        }

        // Ensures refresh always hands the adapter a non-null list, even when the arguments are
        // missing or unreadable.
        if (subjectModels == null) {
            subjectModels = new ArrayList<>();
        }
        return view;
    }
}
