/*
 * Shows a sectioned list of users in one of two modes: as a picker that returns the chosen
 * nickname to its caller ("at" mode), or as a browser that opens a user's profile page. onCreate
 * picks the mode from the "fromAt" extra, then finds the views, attaches listeners, starts
 * AttentionLoadRunnable on a new thread and applies ThemeManager colors. addSection and
 * loadLocalSection each append a header item and then its members to userList. Each header title
 * is also recorded in sectionTitles, so a click on a header can be told apart from a click on a
 * user. In at mode, finish sets RESULT_OK with an "atailName" extra, which is empty when nothing
 * was picked. search fills searchAdapter from name, keyword, then tag matches.
 */
package com.valdazo.tanke.ui.im;

import app.util.ViewUtils;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ArticleLikeUser;
import com.talbezo.tanke.bean.UserSession;
import app.util.CommonUtils;
import app.util.AppLog;
import app.util.ThemeManager;
import com.valdazo.tanke.ui.morereplypage.ContactHistory;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.SideBar;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.group.AttentionDataSource;
import app.group.AttentionUserInfo;
import app.group.GroupMemberAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttentionUserInfoActivity extends SwipeBackActivity implements View.OnClickListener, GroupMemberAdapter.OnItemClickListener {
    private LinearLayout bgOuterLayout;
    private LinearLayout bgInnerLayout;

    private LinearLayout searchLayout;
    EditText searchInput;
    ImageView searchDelete;
    Button searchCancel;
    RelativeLayout searchBgLayout;
    private UINavigationView navigationView;

    /**
     * Contact history that loadLocalSection reads and selectUser writes to when a user is picked.
     */
    private ContactHistory dataManager;
    ListView searchResultList;

    private Context context;
    String searchKeyword;

    /**
     * Source of section members through searchMembers and of the three search queries.
     */
    AttentionDataSource searchHelper;

    SideBar sideBar;
    ProgressBar progressBar;

    /**
     * Stays null until selectUser sets a result, so finish can tell that a user was already chosen
     * and must not replace that result with an empty name.
     */
    private Intent resultIntent;

    GroupMemberAdapter userAdapter = null;
    GroupMemberAdapter searchAdapter = null;

    ListView groupList = null;

    /**
     * Flat list that mixes header items, built with the one-argument constructor, with the user
     * items that follow each header.
     */
    List<AttentionUserInfo> userList = new ArrayList<AttentionUserInfo>();
    /**
     * Titles of the headers in userList; selectUser ignores any item whose special title tag is
     * one of these.
     */
    List<String> sectionTitles = new ArrayList<String>();

    /**
     * True unless the "fromAt" extra is exactly "isAttention"; it decides the title, whether the
     * search bar shows, how clicks are handled and the result that finish sets.
     */
    boolean fromAtMode = true;
    /**
     * Stays 0 when the session has no positive user id.
     */
    long currentUserId = 0;

    int hiddenVisibility = View.GONE;
    int visibleVisibility = View.VISIBLE;

    private boolean isSearching = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setStatusBarColor(this, ThemeManager.navigationColor, false, false);
        setContentView(R.layout.activity_attention_info);
        context = this;
        // The literal is compared first, so a missing (null) extra leaves at mode on.
        if ("isAttention".equals(getIntent().getStringExtra("fromAt"))) {
            fromAtMode = false;
        } else {
            fromAtMode = true;
        }
        UserSession mSession = UserSession.getInstance();
        if (mSession.userId > 0) {
            currentUserId = mSession.userId;
        }
        // initViews reads fromAtMode, so the mode must be set before it, and bindListeners needs
        // the views that initViews finds; updateTheme skips the user adapter while it is still
        // null.
        initViews();
        bindListeners();
        loadData();
        updateTheme();
    }

    private void initViews() {
        groupList = (ListView) this.findViewById(R.id.group_list);
        bgOuterLayout = (LinearLayout) findViewById(R.id.ll_attention_bg_out);
        bgInnerLayout = (LinearLayout) findViewById(R.id.ll_attention_bg_in);
        progressBar = (ProgressBar) findViewById(R.id.pb_attention);
        searchBgLayout = (RelativeLayout) findViewById(R.id.rl_attention_search_bg);
        searchResultList = (ListView) findViewById(R.id.lv_attention_search);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search_layout);

        searchInput = (EditText) findViewById(R.id.search_input);
        searchDelete = (ImageView) findViewById(R.id.search_delete);
        searchCancel = (Button) findViewById(R.id.search_cancel);
        navigationView = (UINavigationView) findViewById(R.id.my_attention_navigation);
        navigationView.setLeftVisible(true);
        sideBar = (SideBar) findViewById(R.id.sideBar);


        // At mode shows the search bar under the at title; browse mode hides the search bar.
        if (fromAtMode) {
            navigationView.setTitle(getString(R.string.navigation_atial));
            searchLayout.setVisibility(visibleVisibility);
        } else {
            navigationView.setTitle(getString(R.string.navigation_myattention));
            searchLayout.setVisibility(hiddenVisibility);
        }
    }

    private void bindListeners() {
        navigationView.setLeftClickListener(new AttentionBackClickListener(this));

        searchDelete.setOnClickListener(this);
        searchCancel.setOnClickListener(this);
        searchInput.addTextChangedListener(new AttentionSearchTextWatcher(this));

        searchInput.setOnTouchListener(new AttentionSearchTouchListener(this));
    }

    public void loadData() {
        // Both helpers are assigned before the thread starts, so the runnable, which is handed
        // this activity, finds them already set.
        dataManager = new ContactHistory(this);
        searchHelper = new AttentionDataSource(context);
        new Thread(new AttentionLoadRunnable(this)).start();
    }

    public void addSection(String sectionName, boolean isFrequent) {
        // Only a non-empty result adds anything: three members for section "A" add four items, the
        // "A" header followed by the three users.
        ArrayList<AttentionUserInfo> myIMUserList = searchHelper.searchMembers(sectionName, isFrequent);
        if (myIMUserList != null && myIMUserList.size() > 0) {
            userList.add(new AttentionUserInfo(sectionName));
            sectionTitles.add(sectionName);
            userList.addAll(myIMUserList);
        }
    }

    public void updateTheme() {
        // Every view is null-checked, so this can run before initViews or before an adapter
        // exists; nothing happens while context is unset.
        if (context != null) {
            if (userAdapter != null) {
                userAdapter.refreshColors();
            }
            if (navigationView != null) {
                navigationView.setBackgroundColor(ThemeManager.navigationColor);
                navigationView.setTitleColor(ThemeManager.titleColor);
            }
            if (bgOuterLayout != null) {
                bgOuterLayout.setBackgroundColor(ThemeManager.navigationColor);
            }
            if (bgInnerLayout != null) {
                bgInnerLayout.setBackgroundColor(ThemeManager.backgroundColor);
            }
            if (searchLayout != null) {
                searchLayout.setBackgroundColor(ThemeManager.searchBarColor);
            }
            if (searchInput != null) {
                searchInput.setBackgroundDrawable(ThemeManager.getSearchInputDrawable());
            }
            if (searchCancel != null) {
                searchCancel.setTextColor(ThemeManager.buttonTextColor);
            }
            if (searchBgLayout != null) {
                searchBgLayout.setBackgroundColor(ThemeManager.backgroundColor);
            }
        }
    }

    void loadLocalSection(String title) {
        // Builds a section from the stored contact history: each non-null ArticleLikeUser is
        // copied field by field into an AttentionUserInfo tagged with title, and null entries are
        // skipped.
        List<ArticleLikeUser> articleUsers = dataManager.getContacts();
        List<AttentionUserInfo> userItems = new ArrayList<AttentionUserInfo>();
        if (articleUsers != null && articleUsers.size() > 0) {
            for (ArticleLikeUser likeUser : articleUsers) {
                if (likeUser != null) {
                    AttentionUserInfo user = new AttentionUserInfo();
                    user.setUserId(likeUser.userId);
                    user.setNickName(likeUser.nickName);
                    user.setHead(likeUser.headUrl);
                    user.setSignature(likeUser.signature);
                    user.setTag(title);
                    user.setFollowStatus(likeUser.getStatus());
                    userItems.add(user);
                }
            }
        }

        // The header is added only when at least one contact was converted, so an empty or
        // all-null history adds no section.
        if (userItems != null && userItems.size() > 0) {
            userList.add(new AttentionUserInfo(title));
            sectionTitles.add(title);
            userList.addAll(userItems);
        }
    }

    private void selectUser(AttentionUserInfo item) {
        ArticleLikeUser user = new ArticleLikeUser();
        // Null items and header items are ignored and leave the screen open; a header is
        // recognised by its special title tag appearing in sectionTitles.
        if (item != null && !sectionTitles.contains(item.getSpecialTitleTag())) {
            user.userId = item.getUserId();
            user.nickName = item.getNickName();
            user.headUrl = item.getHead();
            user.signature = item.getSignature();
            user.setStatus(item.getFollowStatus());

            // The picked user is stored in contact history before the result is set; since
            // resultIntent is now non-null, finish keeps this nickname.
            dataManager.addContact(user);
            resultIntent = new Intent();
            AppLog.log("IMinfo", "nickName:" + item.getNickName());
            resultIntent.putExtra("atailName", item.getNickName());
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void finish() {
        // Leaving at mode without a pick still returns RESULT_OK with an empty "atailName", so the
        // caller receives the extra either way.
        if (fromAtMode && resultIntent == null) {
            resultIntent = new Intent();
            AppLog.log("IMinfo", "nickName:");
            resultIntent.putExtra("atailName", "");
            setResult(RESULT_OK, resultIntent);
        }
        super.finish();
    }

    /**
     * Outside "at" mode, item.getFollowStatus() must not be null, because its value is passed as
     * "statusValue".
     */
    @Override
    public void onItemClick(AttentionUserInfo item) {
        // At mode hands the item to selectUser; browse mode opens OtherActivity2 with the user id,
        // the nickname and the numeric follow status value.
        if (fromAtMode) {
            selectUser(item);
        } else {
            Intent intent = new Intent();
            intent.putExtra("otherUserId", item.getUserId());
            intent.putExtra("name", item.getNickName());
            intent.putExtra("statusValue", item.getFollowStatus().getValue());
            intent.setClass(this, OtherActivity2.class);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_delete:
                // Clearing the field leaves the search panel open; only the delete icon is hidden.
                searchInput.setText("");
                searchDelete.setVisibility(hiddenVisibility);
                break;
            case R.id.search_cancel:
                // Acts only while the button's label is the cancel string: it resets the query and
                // the results, hides the keyboard and collapses the search panel.
                if (searchCancel.getText().toString().equals(getResources().getString(R.string.discovery_search_btn_cancel))) {
                    isSearching = true;
                    searchInput.setText("");
                    searchAdapter.clear();
                    searchDelete.setVisibility(hiddenVisibility);
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    setSearchVisible(false);
                }
                break;
            case R.id.search_back:
                setSearchVisible(false);
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    public void setSearchVisible(Boolean visible) {
        if (visible) {
            // Each branch first checks the cancel button's current visibility, so repeated calls
            // with the same value do nothing instead of replaying the animation and the layout
            // change.
            if (searchCancel.getVisibility() == View.GONE) {
                searchCancel.setVisibility(View.VISIBLE);
                //当版本大于等于11的时候开始动画，因为属性动画是android3.0以上的功能
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    // Slides the cancel button in from 200 px to the right, over 350 ms.
                    final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(searchCancel, "translationX", 200, 0);
                    final AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(alphaAnimator);
                    animatorSet.setDuration(350);
                    animatorSet.start();
                }

                // Setting the input's right margin to 0 gives the cancel button room; the search
                // background overlay appears along with it.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
                layoutParams.rightMargin = 0;
                searchInput.setLayoutParams(layoutParams);
                searchBgLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (searchCancel.getVisibility() == View.VISIBLE) {
                //当版本大于等于11的时候开始动画，因为属性动画是android3.0以上的功能
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    // Slides the button 200 px to the right over 400 ms; the right margin then
                    // returns to 16 dp, converted to pixels.
                    final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(searchCancel, "translationX", 0, 200);
                    final AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(alphaAnimator);
                    animatorSet.setDuration(400);
                    animatorSet.start();
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
                layoutParams.rightMargin = CommonUtils.dp2px(16.0F);
                searchInput.setLayoutParams(layoutParams);
                searchCancel.setVisibility(View.GONE);
                searchBgLayout.setVisibility(View.GONE);
            }
        }
    }

    public void search(String text) {
        // An empty query returns at once and keeps the current results; a non-empty one first
        // clears searchAdapter, which must already be assigned.
        if (text.length() != 0) {
            searchAdapter.clear();
            AppLog.log("IMinfo", "text:" + text);
            ArrayList<AttentionUserInfo> items = searchHelper.searchByName(text);
            // Name matches win and are highlighted with mode 1. Keyword matches (mode 2) are tried
            // only when there are no name matches, and tag matches (mode 3) only when the keyword
            // query returns nothing.
            if (items != null && items.size() > 0) {
                searchAdapter.addAll(items);
                searchAdapter.setHighlight(text, 1);
            } else {
                items = searchHelper.searchByKeyword(text);
                if (items != null && items.size() > 0) {
                    int len = items.size();
                    for (int i = 0; i < len; i++) {
                        AttentionUserInfo item = items.get(i);
                        // Keeps a keyword match only if its pinyin contains the query's first
                        // character in lower case: for "Zx" the test is "z", so pinyin "zxy" stays
                        // and "abc" goes. After a removal, len and i both step back so the element
                        // that shifted into slot i is checked next; with [a, b, c], removing b at
                        // i = 1 makes slot 1 hold c on the next pass.
                        if (!item.getPinyin().contains((text.charAt(0) + "").toLowerCase())) {
                            items.remove(item);
                            --len;
                            --i;
                        }
                    }
                    // If every keyword match was removed, the adapter stays empty and the tag
                    // query is not tried.
                    if (items != null && items.size() > 0) {
                        searchAdapter.addAll(items);
                        searchAdapter.setHighlight(text, 2);
                    }
                } else {
                    items = searchHelper.searchByTag(text);
                    if (items != null && items.size() > 0) {
                        searchAdapter.addAll(items);
                        searchAdapter.setHighlight(text, 3);
                    }
                }
            }
        }
    }
}
