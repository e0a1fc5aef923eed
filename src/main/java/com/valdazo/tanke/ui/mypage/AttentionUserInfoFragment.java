/*
 * Shows the user's followed accounts as a sectioned list with a side index bar and a search
 * overlay, and in pick mode lets the user choose one. createView inflates and themes the views,
 * and clearState wires the search listeners, so it must run after createView. syncAndLoad works on
 * a background thread. It compares the server's follow count with the local database, may start a
 * sync and waits for it to finish, then builds userItems and sectionLetters. It posts them to
 * handler4, and handler4 rebuilds the adapters on the handler's thread. loadGeneration is shared
 * between the loader and the handler so that only the newest load reaches the screen. searchUsers
 * needs searchAdapter and attentionDataSource, both set up by a finished load.
 */
package com.valdazo.tanke.ui.mypage;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

import app.account.FriendListSyncer;
import app.group.AttentionDataSource;
import app.group.AttentionUserInfo;
import app.group.GroupMemberAdapter;
import app.listitem.AccountActionCallback;
import app.social.BrowseHistory;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * 关注用户主Fragment内容显示。
 * 包括成员搜索，成员列表，排序索引等。
 */
public class AttentionUserInfoFragment extends FgmFather implements GroupMemberAdapter.OnItemClickListener, View.OnClickListener {
    public View rootView11;
    public GroupMemberAdapter adapter = null;
    public GroupMemberAdapter searchAdapter = null;
    public ListView groupListView = null;
    public List<AttentionUserInfo> userItems = new ArrayList<AttentionUserInfo>();
    public List<String> sectionLetters = new ArrayList<String>(); // 存放存在的汉语拼音首字母
    public AccountActionCallback callback;
    public boolean pickMode = false; //选择联系人模式
    public BrowseHistory userInfoDao;
    public LinearLayout outerBgLayout, innerBgLayout;
    public ProgressBar progressBar;
    public RelativeLayout searchBgLayout;
    public ListView searchListView;
    public LinearLayout searchLayout;
    public EditText searchInput;
    public ImageView searchDeleteButton;
    public Button searchCancelButton;
    public SideBar sideBar;
    public AttentionDataSource attentionDataSource;
    public String searchKeyword;
    public Context context;
    public Intent intent;
    public static final int DEFAULT_MODE = 0;

    /**
     * Server-side follow count copied from UserInfo in createView; it stays 0 unless that count is
     * positive.
     */
    public long attentionCount = 0;
    /**
     * Used only by checkSyncResult. The sync trigger in syncAndLoad compares against a literal 3
     * instead.
     */
    public int syncThreshold = 3;  //本地存贮和服务器关注数据不超过多少为正常数据。
    public boolean isInitialized = false;
    /**
     * Held for a whole background load, so two loads never rebuild the shared lists at the same
     * time.
     */
    private final Object loadLock = new Object();
    /**
     * Incremented on every syncAndLoad call. A load, or its handler message, whose generation no
     * longer matches is dropped.
     */
    private volatile int loadGeneration = 0;

    // 隐藏、显示时使用的可见性取值
    public int hiddenVisibility = View.GONE;
    public int shownVisibility = View.VISIBLE;

    /**
     * 布局初始化创建View
     *
     * @param inflater 创建View Inflater布局文件
     * @param group    包含这个Fragment的ViewGroup容器
     * @return rootView Fragment根视图
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup group) {
        rootView11 = inflater.inflate(R.layout.fragment_myattention_info, group, false);
        context = getActivity();
        int Count = UserInfo.getInstance().attentioncount;
        if (Count > 0) {
            attentionCount = Count;
        }
        groupListView = (ListView) rootView11.findViewById(R.id.group_list_fgm);
        outerBgLayout = (LinearLayout) rootView11.findViewById(R.id.ll_attention_bg_out_fgm);
        innerBgLayout = (LinearLayout) rootView11.findViewById(R.id.ll_attention_bg_in_fgm);
        progressBar = (ProgressBar) rootView11.findViewById(R.id.pb_attention_fgm);
        searchBgLayout = (RelativeLayout) rootView11.findViewById(R.id.rl_attention_search_bg_fgm);
        searchListView = (ListView) rootView11.findViewById(R.id.lv_attention_search_fgm);
        searchLayout = (LinearLayout) rootView11.findViewById(R.id.ll_search_layout_fgm);
        searchInput = (EditText) rootView11.findViewById(R.id.search_input_fgm);
        searchDeleteButton = (ImageView) rootView11.findViewById(R.id.search_delete_fgm);
        searchCancelButton = (Button) rootView11.findViewById(R.id.search_cancel_fgm);
        sideBar = (SideBar) rootView11.findViewById(R.id.sideBar_fgm);

        if (pickMode) {
            searchLayout.setVisibility(shownVisibility);
        } else {
            searchLayout.setVisibility(hiddenVisibility);
        }
        applyTheme();

        return rootView11;
    }

    /**
     * 按分组标签从数据库加载关注用户，并追加为一个分组。
     *
     * @param label 分组标签
     */
    public void addSection(String label, boolean showHeader) {
        // A header item and a side-bar letter are added only when the label has members. For
        // example, if no one falls under "Q", neither a "Q" header nor a 'Q' index entry appears.
        ArrayList<AttentionUserInfo> tmpUsers = attentionDataSource.searchMembers(label, showHeader);
        if (tmpUsers != null && tmpUsers.size() > 0) {
            userItems.add(new AttentionUserInfo(label));
            sectionLetters.add(label);
            userItems.addAll(tmpUsers);
        }
    }

    public void syncAndLoad() {
        userInfoDao = new BrowseHistory(context);
        attentionDataSource = new AttentionDataSource(context);
        // Example: two quick refreshes get generations 1 and 2. If thread 1 takes the lock after
        // the second increment, it returns at once. If it already finished, its message carries
        // arg1 = 1, and handler4 ignores it because loadGeneration is 2.
        final int generation = ++loadGeneration;
        if (progressBar != null) {
            progressBar.setVisibility(shownVisibility);
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (loadLock) {
                if (generation != loadGeneration) return;
                // Each load starts from empty lists; the shown adapter keeps the old ones until rebuildAdapters.
                userItems = new ArrayList<AttentionUserInfo>();
                sectionLetters = new ArrayList<String>();
                long dbAttentionNumber = attentionDataSource.getCount();
                SharedPreferences preference = TankeApplication.getInstance().getSharedPreferences("appConfiger", Context.MODE_PRIVATE);

                boolean isRefresh = preference.getBoolean("attentionUserInfoRefresh", false);

                // 判断数据库存贮关注数据，与服务器对应差值超过多少去同步
                if (Math.abs(attentionCount - dbAttentionNumber) > 3 && !TankeApplication.getInstance().isLoaddingAttention() && !TankeApplication.getInstance().isSaveDatabaseing()) {
                    FriendListSyncer syncer = new FriendListSyncer();
                    int myselfKey = UserInfo.getInstance().userId;
                    syncer.syncFriendList(myselfKey, context, 0);
                    preference.edit().putBoolean("attentionUserInfoRefresh", true).commit();
                    CommonUtils.showShortToast("关注数据同步中...");
                }

                // Polls once a second while either flag is set, still holding loadLock, so later
                // loads queue behind this wait. An interrupt is only logged, and polling goes on.
                while (TankeApplication.instance().isLoaddingAttention() || TankeApplication.getInstance().isSaveDatabaseing()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // 再次判断同步结果，给出Toast提示
                checkSyncResult();

                // The recent-contacts section is added first, so in pick mode it sits above "#" in
                // both the list and the side bar.
                if (pickMode) {
                    loadUsersSection(TankeApplication.getInstance().getString(R.string.atail_often_contacts));
                }

                String name = "#";
                addSection(name, pickMode);

                // 加载contacts信息
                for (int i = 65; i < 91; i++) {
                    char c = (char) i;
                    String t = c + "";
                    addSection(t, pickMode);
                }

                // arg1 carries this load's generation so the handler can tell whether a newer load
                // has started since.
                handler4.obtainMessage(0, generation, 0).sendToTarget();
                }
            }

            // Re-reads the server count from UserInfo, which may have changed during the sync, and
            // clamps negative values to 0. Example: 40 on the server and 30 locally is more than
            // syncThreshold apart, so the failure toast shows, but only if no load is still in
            // progress.
            private void checkSyncResult() {
                long dbNum = attentionDataSource.getCount();

                int currNumber = UserInfo.getInstance().attentioncount;
                if (currNumber <= 0) {
                    currNumber = 0;
                }
                AppLog.info("IMinfo", "checkDonload dbAttentionNumber:" + dbNum + " currentAttentionCount:" + currNumber);
                if (Math.abs(currNumber - dbNum) > syncThreshold && !TankeApplication.getInstance().isLoaddingAttention()) {
                    CommonUtils.showShortToast("关注数据同步失败,请检查网络设置");
                }
            }
        });
        t.start();
    }

    /**
     * 加载常用联系人信息
     *
     * @param label 常用联系人分组标签
     */
    public final void loadUsersSection(String label) {
        // Builds the recent-contacts section from browse history, skipping null entries and
        // tagging each item with the section label. Nothing is added when no entries are usable.
        List<UserInfoDataModel> hisList = userInfoDao.getHistory();
        List<AttentionUserInfo> sectionItems = new ArrayList<AttentionUserInfo>();
        AttentionUserInfo userInfo;
        if (hisList != null && hisList.size() > 0) {
            for (UserInfoDataModel user : hisList) {
                if (user != null) {
                    userInfo = new AttentionUserInfo();
                    userInfo.setUserId(user.userid);
                    userInfo.setNickName(user.nickname);
                    userInfo.setHead(user.head);
                    userInfo.setSignature(user.signature);
                    userInfo.setTag(label);
                    userInfo.setFollowStatus(user.getFollowStatus());
                    sectionItems.add(userInfo);
                }
            }
        }

        if (sectionItems.size() > 0) {
            userItems.add(new AttentionUserInfo(label));
            sectionLetters.add(label);
            userItems.addAll(sectionItems);
        }
    }

    /**
     * Rebuilds the adapters only when the message's generation matches the current one, so results
     * from a superseded load never replace newer ones.
     */
    public Handler handler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (msg.arg1 == loadGeneration) {
                        rebuildAdapters();
                    }
            }
        }
    };

    private void rebuildAdapters() {
        // The main adapter takes the current lists by reference. The search adapter starts empty
        // and is filled later by searchUsers.
        adapter = new GroupMemberAdapter(pickMode, context, userItems, sectionLetters, this);
        if (groupListView != null) {
            groupListView.setAdapter(adapter);
        }
        searchAdapter = new GroupMemberAdapter(pickMode, context, new ArrayList<AttentionUserInfo>(), new ArrayList<String>(), this, DEFAULT_MODE + 1);
        if (searchListView != null) {
            searchListView.setAdapter(searchAdapter);
        }

        if (progressBar != null) {
            progressBar.setVisibility(hiddenVisibility);
        }
        //右侧索引栏设置
        String[] sections = sectionLetters.toArray(new String[sectionLetters.size()]);
        char[] sideArray = new char[sections.length];
        for (int i = 0; i < sections.length; i++) {
            sideArray[i] = sections[i].charAt(0);
        }
        if (sideBar != null) {
            sideBar.setSideChar(sideArray);
            sideBar.setListView(groupListView);
        }
    }

    @Override
    public void onItemClick(AttentionUserInfo user) {
        if (user == null) return;
        if (pickMode) {
            saveUserItem(user);
        } else {
            if (callback != null) {
                callback.startOtherAct(user.getUserId(), user.getNickName(), user.getFollowStatus().getValue());
            }
        }
    }

    public AccountActionCallback getCallback() {
        return callback;
    }

    public void setCallback(AccountActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showEmpty() {

    }

    public void onPageShown() {

    }

    @Override
    public void clearState() {
        // Registers the search listeners on views found in createView, so this must run after
        // createView.
        searchDeleteButton.setOnClickListener(this);
        searchCancelButton.setOnClickListener(this);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the delete icon and the search overlay. Empty text hides
                // both and resets the cancel button's label.
                if (!"".equals(s.toString())) {
                    searchDeleteButton.setVisibility(View.VISIBLE);
                    searchBgLayout.setVisibility(shownVisibility);
                } else {
                    searchDeleteButton.setVisibility(View.GONE);
                    searchBgLayout.setVisibility(hiddenVisibility);
                    searchCancelButton.setText(R.string.discovery_search_btn_cancel);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches only when the text is non-empty and carries no UnderlineSpan. Otherwise
                // the previous results stay in place.
                if (s.length() > 0 && s.getSpans(0, s.length(), UnderlineSpan.class).length == 0) {
                    searchKeyword = searchInput.getText().toString();
                    searchUsers(searchKeyword);
                }
            }
        });

        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the search bar when the finger lifts. Returning false lets the EditText
                // still handle the touch for focus and cursor placement.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    toggleSearchBar(true);
                    searchCancelButton.setText(R.string.discovery_search_btn_cancel);
                }
                return false;
            }
        });
    }

    // 依次按三种方式查找匹配的关注用户，前一种有结果时不再继续
    public void searchUsers(String keyword) {
        // Also returns before the first load completes, because searchAdapter is still null then.
        if (keyword.length() == 0) return;
        if (searchAdapter == null) return;
        searchAdapter.clear();
        AppLog.error("IMinfo", "text:" + keyword);
        // Stage 1: name matches. The second argument to setHighlight records which stage produced
        // the results.
        ArrayList<AttentionUserInfo> searchResult = attentionDataSource.searchByName(keyword);
        if (searchResult != null && searchResult.size() > 0) {
            searchAdapter.addAll(searchResult);
            searchAdapter.setHighlight(keyword, 1);
            return;
        }
        searchResult = attentionDataSource.searchByKeyword(keyword);
        if (searchResult != null && searchResult.size() > 0) {
            // Keeps only results whose first-spell string contains the keyword's first character
            // in lowercase. After a removal, i and size are both decremented so the element
            // shifted into slot i is checked next. Example: for "Zh", a result with first spell
            // "lm" is removed. Stage 3 is skipped even if nothing survives.
            for (int i = 0, size = searchResult.size(); i < size; i++) {
                AttentionUserInfo r = searchResult.get(i);
                String info = r.getFirstSpell();
                if (!info.contains(("" + keyword.charAt(0)).toLowerCase())) {
                    searchResult.remove(r);
                    i--;
                    size--;
                }
            }
            if (searchResult.size() > 0) {
                searchAdapter.addAll(searchResult);
                searchAdapter.setHighlight(keyword, 2);
            }
            return;
        }

        // Stage 3: tag matches, reached only when both earlier stages return nothing.
        searchResult = attentionDataSource.searchByTag(keyword);
        if (searchResult != null && searchResult.size() > 0) {
            searchAdapter.addAll(searchResult);
            searchAdapter.setHighlight(keyword, 3);
        }
    }

    public void setPickMode(boolean pickMode) {
        // Acts only on an actual change, and updates the search layout only if the views exist.
        // createView applies the mode otherwise. The list's sections follow pickMode as it was at
        // load time, so they change only on the next syncAndLoad.
        if (this.pickMode != pickMode) {
            this.pickMode = pickMode;
            if (searchLayout != null) {
                if (pickMode) {
                    searchLayout.setVisibility(shownVisibility);
                } else {
                    searchLayout.setVisibility(hiddenVisibility);
                }
            }
        }
    }

    @SuppressLint("NewApi")
    public void toggleSearchBar(Boolean isOretn) {
        if (isOretn) {
            if (searchCancelButton.getVisibility() == hiddenVisibility) {
                searchCancelButton.setVisibility(shownVisibility);
                AnimatorSet aset = new AnimatorSet();
                aset.play(ObjectAnimator.ofFloat(searchCancelButton, "translationX", 200, 0));
                aset.setDuration(350);
                aset.start();

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
                lp.rightMargin = 0;
                searchInput.setLayoutParams(lp);

                searchBgLayout.setVisibility(shownVisibility);
            }
        } else {
            if (searchCancelButton.getVisibility() == shownVisibility) {
                AnimatorSet aset = new AnimatorSet();
                aset.play(ObjectAnimator.ofFloat(searchCancelButton, "translationX", 0, 200));
                aset.setDuration(400);
                aset.start();

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
                lp.rightMargin = CommonUtils.dpToPx(16);
                searchInput.setLayoutParams(lp);

                searchCancelButton.setVisibility(hiddenVisibility);
                searchBgLayout.setVisibility(hiddenVisibility);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 文本框后的叉号单击事件
            case R.id.search_delete_fgm:
                // Clearing the text also fires onTextChanged, which hides the overlay and resets
                // the cancel label.
                searchInput.setText("");
                searchDeleteButton.setVisibility(hiddenVisibility);// 设置搜索栏中的删除按钮不可见
                break;

            case R.id.search_cancel_fgm:
                // Acts only while the button shows the cancel string. The touch and empty-text
                // handlers set that label.
                if (searchCancelButton.getText().toString().equals(getResources().getString(R.string.discovery_search_btn_cancel))) { // 点击取消
                    searchInput.setText("");
                    if (searchAdapter != null) {
                        searchAdapter.clear();
                    }
                    searchDeleteButton.setVisibility(hiddenVisibility);
                    CommonUtils.hideKeyboardFor(searchInput, context);
                    toggleSearchBar(false);
                }
                break;

            case R.id.iv_search_back:
                toggleSearchBar(false);
                break;

        }
    }

    public final void saveUserItem(AttentionUserInfo user) {
        // Ignores null and empty users. Otherwise it copies the user's fields into a history
        // record, so the user appears in the recent-contacts section on the next pick-mode load.
        // It then hands the nickname and id to the callback.
        if (user == null || user.isEmpty()) return;
        UserInfoDataModel info = new UserInfoDataModel();
        info.userid = user.getUserId();
        info.nickname = user.getNickName();
        info.head = user.getHead();
        info.signature = user.getSignature();
        info.setFollowStatus(user.getFollowStatus());
        userInfoDao.addHistory(info);
        if (callback != null) {
            callback.sendNickName(user.getNickName(), user.getUserId());
        }
    }

    @Override
    public void refresh() {
        // Runs a full reload, including the count comparison and a possible sync.
        syncAndLoad();
    }

    /**
     * 相关背景设置
     */
    public void applyTheme() {
        // Returns when context is null, which is the case before createView sets it. Each color is
        // applied only to views that exist, so the method can run again after a theme change. The
        // list adapter is recolored once a load has created it.
        if (context == null)
            return;

        if (adapter != null) {
            adapter.refreshColors();
        }

        if (outerBgLayout != null) {
            outerBgLayout.setBackgroundColor(ThemeManager.bgWhite);
        }

        if (innerBgLayout != null) {
            innerBgLayout.setBackgroundColor(ThemeManager.underBgGray);
        }

        if (searchLayout != null) {
            searchLayout.setBackgroundColor(ThemeManager.bgWhite);
        }

        if (searchInput != null) {
            searchInput.setTextColor(ThemeManager.textBlack);
            searchInput.setHintTextColor(ThemeManager.subTextLightGray);
            searchInput.setBackgroundDrawable(ThemeManager.createStrokeDrawable4());
        }

        if (searchCancelButton != null) {
            searchCancelButton.setTextColor(ThemeManager.subTextDarkGray);
        }

        if (searchBgLayout != null) {
            searchBgLayout.setBackgroundColor(ThemeManager.underBgGray);
        }

    }
}
