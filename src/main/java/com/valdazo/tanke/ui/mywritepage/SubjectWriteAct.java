/*
 * Lets the user pick one subject from a list passed in the "list" intent extra, and returns its id
 * and name as the activity result. onCreate finds the views and reads that list, then wires the
 * search box. It groups the subjects into displayedSubjects and tags under a "#" header followed
 * by A to Z headers, builds the two adapters and the side bar from them, and applies theme
 * colours. Typing runs a three-tier match over the full list into the second adapter. The adapters
 * report a tapped item through itemClick, which ends the activity.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import advert.TopicSubject;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.SideBar;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;

public class SubjectWriteAct extends SwipeBackActivity implements SubjectSearchAdapter.SubjectItemClickListener, View.OnClickListener {
    public static final int DEFAULT_MODE = 0;
    public UINavigationView navigationView;
    public LinearLayout headerLayout;
    public LinearLayout editorLayout;
    public ProgressBar progressBar;
    public EditText searchInput;
    public ImageView searchDeleteBtn;
    public Button searchCancelBtn;
    public LinearLayout searchLayout;
    public RelativeLayout searchBgLayout;
    public ListView searchListView;
    public SideBar sideBar;
    public Context context;
    public SubjectSearchAdapter adapter = null;
    public SubjectSearchAdapter searchAdapter = null;
    public ListView groupListView = null;
    /**
     * Full subject list. initView replaces it with the "list" extra, which may be null, so the
     * search methods and findByLetter check for null.
     */
    public ArrayList<TopicSubject> subjects = new ArrayList<>();
    /**
     * Rows for the group list: each tag's header TopicSubject followed by that tag's subjects, in
     * setData's order.
     */
    public ArrayList<TopicSubject> displayedSubjects = new ArrayList<>();
    /**
     * Tags that received a header, in the same order as the header rows in displayedSubjects.
     * setupAdapters turns them into side bar characters.
     */
    public ArrayList<String> tags = new ArrayList<>();
    /**
     * A message whose what is DEFAULT_MODE rebuilds both adapters and the side bar on the thread
     * that created this Handler.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DEFAULT_MODE:
                    setupAdapters();
                    break;
            }
        }
    };
    public String searchText;
    public boolean searchActive = false;
    /**
     * showCancelBtn compares the cancel button's visibility against these two values, so its
     * guards hold only while visibility is set through them.
     */
    public int hiddenVisibility = View.GONE;
    public int visibleVisibility = View.VISIBLE;

    /**
     * The group adapter wraps displayedSubjects and tags directly, while the search adapter starts
     * on fresh empty lists that onAutoSearch fills. The side bar gets the first character of each
     * tag, so tags "#", "A", "C" give '#', 'A', 'C'. A letter with no subjects never becomes a
     * tag, so it gets no side bar entry.
     */
    private void setupAdapters() {
        adapter = new SubjectSearchAdapter(context, displayedSubjects, tags, this, 0);
        if (groupListView != null) {
            groupListView.setAdapter(adapter);
        }
        searchAdapter = new SubjectSearchAdapter(context, new ArrayList<TopicSubject>(), new ArrayList<String>(), this, 1);
        if (searchListView != null) {
            searchListView.setAdapter(searchAdapter);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        String[] indexString = tags.toArray(new String[tags.size()]);
        char[] indexs = new char[indexString.length];
        for (int i = 0; i < indexString.length; i++) {
            // DEFAULT_MODE is 0, so this takes each tag's first character, and an empty tag would
            // throw. setData only passes one-character tags.
            indexs[i] = indexString[i].charAt(DEFAULT_MODE);
        }
        if (sideBar != null) {
            sideBar.setSideChar(indexs);
            sideBar.setListView(groupListView);
        }
    }

    /**
     * Must run after initView, because it dereferences the views found there.
     */
    private void bindListeners() {

        searchDeleteBtn.setOnClickListener(this);
        searchCancelBtn.setOnClickListener(this);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the delete button and the results background. Clearing the
                // text hides both and resets the cancel label, which onClick checks before it
                // cancels.
                if (!"".equals(s.toString())) {
                    searchDeleteBtn.setVisibility(View.VISIBLE);
                    searchBgLayout.setVisibility(visibleVisibility);
                } else {
                    searchDeleteBtn.setVisibility(View.GONE);
                    searchBgLayout.setVisibility(hiddenVisibility);
                    searchCancelBtn.setText(R.string.discovery_search_btn_cancel);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches only for non-empty text that carries no UnderlineSpan anywhere. Empty
                // text needs no search, because onTextChanged has already hidden the results.
                if (s.length() > 0) {
                    if (s.getSpans(0, s.length(), UnderlineSpan.class).length == 0) {
                        searchText = searchInput.getText().toString();
                        onAutoSearch(searchText);

                    }
                }
            }
        });
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Returning false leaves the touch unconsumed, so the EditText still handles focus
                // and cursor placement. On finger lift, the cancel button slides in.
                if (action == MotionEvent.ACTION_UP) {
                    showCancelBtn(true);
                    searchCancelBtn.setText(R.string.discovery_search_btn_cancel);
                }
                return false;
            }
        });
    }

    private void initData() {
        setData();
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.act_subject_write);
        context = this;

        navigationView = (UINavigationView) find(R.id.subject_write_navigation);
        groupListView = (ListView) find(R.id.group_list_fgm);
        editorLayout = (LinearLayout) find(R.id.ll_editor_bg_in_fgm);
        progressBar = (ProgressBar) find(R.id.pb_editor_fgm);
        searchBgLayout = (RelativeLayout) find(R.id.rl_editor_search_bg_fgm);
        searchListView = (ListView) find(R.id.lv_editor_search_fgm);
        searchLayout = (LinearLayout) find(R.id.ll_search_layout_fgm);
        searchInput = (EditText) find(R.id.search_input_fgm);
        searchDeleteBtn = (ImageView) find(R.id.search_delete_fgm);
        searchCancelBtn = (Button) find(R.id.search_cancel_fgm);
        sideBar = (SideBar) find(R.id.sideBar_fgm);
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        navigationView.setTitle(R.string.write_setting_subject);
        // This is an unchecked cast, and a missing extra yields null, which the lookup methods
        // treat as an empty list.
        subjects = (ArrayList<TopicSubject>) getIntent().getSerializableExtra("list");

    }

    /**
     * Matches the symbol exactly and case-sensitively, so "A" matches symbol "A" but not "a". It
     * never returns null, and it returns an empty list when subjects or letter is null.
     */
    public final ArrayList<TopicSubject> findByLetter(String letter) {

        ArrayList<TopicSubject> subjectsbyLetter = new ArrayList<>();
        if ((subjects == null || letter == null)) {
            return subjectsbyLetter;
        }
        for (TopicSubject subject : subjects) {
            if (letter.equals(subject.getSymbol())) {
                subjectsbyLetter.add(subject);
            }
        }
        return subjectsbyLetter;
    }

    /**
     * Case-sensitive substring match on the raw subject name, skipping null entries. An empty info
     * would match every subject, which onAutoSearch avoids by returning early on empty text. The
     * next two methods do the same over display name and subtitle.
     */
    public final ArrayList<TopicSubject> searchByName(String info) {

        ArrayList<TopicSubject> subjectsbyName = new ArrayList<>();
        if (subjects != null && subjects.size() > 0) {
            for (TopicSubject subject : subjects) {
                if ((subject != null) && (subject.getRawSubject().contains(info))) {
                    subjectsbyName.add(subject);
                }
            }
        }
        return subjectsbyName;
    }

    public final ArrayList<TopicSubject> searchByPinyin(String info) {
        ArrayList<TopicSubject> subjectsbyPinyin = new ArrayList<>();
        if (subjects != null && subjects.size() > 0) {
            for (TopicSubject subject : subjects) {
                if (subject != null && subject.getDisplayName().contains(info)) {
                    subjectsbyPinyin.add(subject);
                }
            }
        }
        return subjectsbyPinyin;
    }

    public final ArrayList<TopicSubject> searchByInitials(String info) {
        ArrayList<TopicSubject> subjectsbyInitials = new ArrayList<>();
        if (subjects != null && subjects.size() > 0) {
            for (TopicSubject subject : subjects) {
                if (subject != null && subject.getSubtitle().contains(info)) {
                    subjectsbyInitials.add(subject);
                }
            }
        }
        return subjectsbyInitials;
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Appends a header row built from the tag, then all of that tag's subjects. A tag with no
     * subjects adds nothing, not even to tags. Each call appends, so running setData twice would
     * repeat every group.
     */
    public void getListByTag(String tag) {
        ArrayList<TopicSubject> temp;
        temp = findByLetter(tag);
        if (temp != null && temp.size() > 0) {
            TopicSubject tagObj = new TopicSubject(tag);
            displayedSubjects.add(tagObj);
            tags.add(tag);
            displayedSubjects.addAll(temp);
        }
    }


    @Override
    public void itemClick(TopicSubject subject) {
        Intent intent = new Intent();
        intent.putExtra("subjectId", subject.getSubjectId());
        intent.putExtra("subjectName", subject.getRawSubject());
        this.setResult(9016, intent);
        finish();
    }

    /**
     * Tries the matchers in order and shows only the first tier that finds anything: raw name,
     * then display name, then subtitle. Results are cleared first, so stale matches vanish even
     * when nothing matches. Each tier passes its own highlight value to the adapter.
     */
    public void onAutoSearch(String text) {
        if (text.length() == 0) {
            return;
        }
        searchAdapter.clear();
        AppLog.error("IMinfo", "text:" + text);
        ArrayList<TopicSubject> cMap = searchByName(text);
        if (cMap != null && cMap.size() > 0) {
            searchAdapter.addAll(cMap);
            searchAdapter.setHighlight(text, 1);
        } else {
            // Display-name matches are narrowed by the subtitle check below. If that check drops
            // them all, the list stays empty and the subtitle tier is not tried. For example, text
            // "Zh" keeps only matches whose subtitle contains "z".
            cMap = searchByPinyin(text);
            if (cMap != null && cMap.size() > 0) {
                int size = cMap.size();
                // Drop matches whose subtitle lacks the lower-cased first typed character
                for (int i = 0; i < size; i++) {
                    TopicSubject subject = cMap.get(i);
                    if (!subject.getSubtitle().contains(("" + text.charAt(0)).toLowerCase())) {
                        // remove shifts later items left, so i and size step back to examine the
                        // same index again.
                        cMap.remove(subject);
                        i--;
                        size--;
                    }
                }
                if (cMap.size() > 0) {
                    searchAdapter.addAll(cMap);
                    searchAdapter.setHighlight(text, 2);
                }
            } else {
                cMap = searchByInitials(text);
                if (cMap != null && cMap.size() > 0) {
                    searchAdapter.addAll(cMap);
                    searchAdapter.setHighlight(text, 3);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        int v_id = v.getId();
        if (v_id == R.id.iv_search_back) {
            showCancelBtn(false);

        } else if (v_id == R.id.search_cancel_fgm) {
            CharSequence word = searchCancelBtn.getText();
            String wordString = word.toString();
            // The cancel path runs only while the button shows the cancel string, which
            // onTextChanged and the touch listener set. Clearing the text also fires the
            // TextWatcher, which hides the delete button and the results background.
            if (wordString.equals(getResources()
                    .getString(R.string.discovery_search_btn_cancel))) {
                searchInput.setText("");
                searchAdapter.clear();
                searchDeleteBtn.setVisibility(hiddenVisibility);
                CommonUtils.hideKeyboardFor(searchInput, context);
                showCancelBtn(false);
            }
        } else if (v_id == R.id.search_delete_fgm) {
            // Clearing fires onTextChanged, which also hides the results background, while the
            // cancel button stays shown.
            searchInput.setText("");
            searchDeleteBtn.setVisibility(hiddenVisibility);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views and subjects must exist before listeners are bound and before
        // setData groups the list, and refreshTheme colours the views last.
        initView();
        bindListeners();
        initData();
        refreshTheme();
    }


    /**
     * Every view is null-checked and a null context returns early, so this can run before initView
     * without failing. Only the group adapter's holders are re-themed.
     */
    public void refreshTheme() {
        if (context == null) {
            return;
        }


        if (navigationView != null) {
            navigationView.refreshTheme();
        }

        if (adapter != null) {
            adapter.applyThemeToHolders();
        }

        if (headerLayout != null) {
            headerLayout.setBackgroundColor(ThemeManager.bgWhite);
        }

        if (editorLayout != null) {
            editorLayout.setBackgroundColor(ThemeManager.underBgGray);
        }

        if (searchLayout != null) {
            searchLayout.setBackgroundColor(ThemeManager.bgWhite);
        }

        if (searchInput != null) {
            searchInput.setTextColor(ThemeManager.textBlack);
            searchInput.setHintTextColor(ThemeManager.subTextLightGray);
            searchInput.setBackgroundDrawable(ThemeManager.createStrokeDrawable4());
        }

        if (searchCancelBtn != null) {
            searchCancelBtn.setTextColor(ThemeManager.subTextDarkGray);
        }

        if (searchBgLayout != null) {
            searchBgLayout.setBackgroundColor(ThemeManager.underBgGray);
        }

    }

    public void setData() {
        // "#" comes first, then 'A' through 'Z' (65 to 90 inclusive), giving 27 candidate tags.
        // Groups and side bar entries follow that order.
        getListByTag("#");
        for (int i = 'A'; i < 'Z' + 1; i++) {
            String c = "" + (char) i;
            getListByTag(c);
        }
        setupAdapters();
    }

    /**
     * Each branch acts only on a change of state, so repeated calls do nothing. Showing slides the
     * button in from 200 px to the right over 350 ms and sets the input's right margin to 0.
     * Hiding slides it out over 400 ms and restores a 16 dp margin. The layout-params casts need
     * searchInput's parent to be a RelativeLayout.
     */
    public void showCancelBtn(Boolean show) {
        if (show) {
            if (searchCancelBtn.getVisibility() == hiddenVisibility) {
                searchCancelBtn.setVisibility(visibleVisibility);
                AnimatorSet set = new AnimatorSet();
                set.play(ObjectAnimator.ofFloat(searchCancelBtn, "translationX", new float[]{200.0F, 0.0F}));
                set.setDuration(350);
                set.start();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
                layoutParams.rightMargin = 0;
                searchInput.setLayoutParams(layoutParams);
                searchBgLayout.setVisibility(visibleVisibility);
            }
        } else {
            if (searchCancelBtn.getVisibility() == visibleVisibility) {
                AnimatorSet set = new AnimatorSet();
                set.play(ObjectAnimator.ofFloat(searchCancelBtn, "translationX", new float[]{0.0F, 200.0F}));
                set.setDuration(400);
                set.start();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
                layoutParams.rightMargin = CommonUtils.dpToPx(16.0F);
                searchInput.setLayoutParams(layoutParams);
                searchCancelBtn.setVisibility(hiddenVisibility);
                searchBgLayout.setVisibility(hiddenVisibility);
            }
        }

    }
}
