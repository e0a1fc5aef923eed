package com.valdazo.tanke.ui.im;

import android.view.View;

import com.ixberel.ixberel.R;

import java.util.ArrayList;

import app.group.AttentionUserInfo;
import app.group.GroupMemberAdapter;

/**
 * Loads the user list off the main thread (AttentionUserInfoActivity.loadData): in "at" mode the
 * often-used contacts come first, then the followed users in the sections "#" and A to Z. Then, on
 * the main thread, the list and search adapters and the side bar index are set up, the index
 * holding the first character of each section title in list order.
 */
class AttentionLoadRunnable implements Runnable {

    private final AttentionUserInfoActivity activity;

    AttentionLoadRunnable(AttentionUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.fromAtMode) {
            activity.loadLocalSection(activity.getString(R.string.atail_often_contacts));
        }
        activity.addSection("#", false);
        for (char c = 'A'; c <= 'Z'; c++) {
            activity.addSection(c + "", false);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUsers();
            }
        });
    }

    private void showUsers() {
        // Section titles double as the adapter's disabled items, so header rows are not clickable.
        activity.userAdapter = new GroupMemberAdapter(activity.fromAtMode, activity, activity.userList,
                activity.sectionTitles, activity);
        activity.groupList.setAdapter(activity.userAdapter);
        // Search results carry no headers and are highlighted (search sets the mode per match).
        activity.searchAdapter = new GroupMemberAdapter(activity.fromAtMode, activity,
                new ArrayList<AttentionUserInfo>(), new ArrayList<String>(), activity, 1);
        activity.searchResultList.setAdapter(activity.searchAdapter);
        activity.progressBar.setVisibility(View.GONE);

        char[] sideChars = new char[activity.sectionTitles.size()];
        for (int i = 0; i < sideChars.length; i++) {
            sideChars[i] = activity.sectionTitles.get(i).charAt(0);
        }
        activity.sideBar.setSideChar(sideChars);
        activity.sideBar.setListView(activity.groupList);
    }
}
