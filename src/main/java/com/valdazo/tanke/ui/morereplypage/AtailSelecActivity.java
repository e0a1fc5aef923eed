/*
 * Activity that shows a two-section contact list and returns the picked contact's name to its
 * caller. Section 0 holds frequent contacts read from ContactHistory. Section 1 holds the
 * attention list, loaded page by page through AttentionListRequest. Scrolling to the bottom while
 * the footer is in Wait requests the next page, using the current list size as the offset. Each
 * page comes back through deliverContacts into onContactsLoaded, which merges it and refreshes the
 * adapter. Picking a row records the contact in history, sets the result and finishes.
 */
package com.valdazo.tanke.ui.morereplypage;

import com.valdazo.tanke.ui.detailpage.BackClickListener;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ArticleLikeUser;
import com.talbezo.tanke.bean.UserSession;
import app.util.ThemeManager;
import app.util.AppLog;
import com.valdazo.tanke.enums.OrderBy;
import com.valdazo.tanke.ui.mypage.AttentionListRequest;
import com.valdazo.tanke.ui.otherpage.UserInfoItem;
import com.valdazo.tanke.widget.SectionAdapter;
import app.report.LoadMoreFooter;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class AtailSelecActivity extends SwipeBackActivity implements AbsListView.OnScrollListener, SectionAdapter.SectionCallback {
    public OrderBy selectMode = OrderBy.None;
    @ViewInject(R.id.contact_listView)
    private ListView contactListView;
    @ViewInject(R.id.contact_navigation)
    private UINavigationView navigationView;
    boolean isLoading;
    private ContactHistory contactHistory;
    private ArrayList<ArticleLikeUser> frequentContacts;
    private ArrayList<ArticleLikeUser> attentionContacts;
    private SectionAdapter adapter;
    private LoadMoreFooter footerView;

    // Used by the delayed load task to read the loading flag
    static boolean isLoading(AtailSelecActivity activity) {
        return activity.isLoading;
    }

    // Used by the attention list callback to hand over the loaded contacts
    static void deliverContacts(AtailSelecActivity activity, ArrayList list, boolean loadMore) {
        activity.onContactsLoaded(list, loadMore);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before setupAdapter, because injection fills contactListView and
        // footerView, which setupAdapter uses.
        initViews();

        initData();
        setupAdapter();
        PushAgent.getInstance(this).onAppStart();
    }

    public void initViews() {
        ThemeManager.applyTheme(this);
        // Indexes 0 and 1 below follow the order of this attribute array; green and white are the
        // fallbacks when the theme leaves an attribute unset.
        TypedArray themeColors = obtainStyledAttributes(new int[]{R.attr.navigationbar_bg, R.attr.title_color});

        int navBgColor = themeColors.getColor(0, Color.GREEN);
        int navTitleColor = themeColors.getColor(1, Color.WHITE);
        themeColors.recycle();

        app.util.ViewUtils.setStatusBarColor(this, navBgColor, false, false);

        setContentView(R.layout.activity_mycontact);
        // Injection has to follow setContentView so the annotated fields can be found in the
        // inflated layout.
        ViewUtils.inject(this);

        footerView = new LoadMoreFooter(this);
        // The footer is added before setAdapter is called in setupAdapter, and its status gates
        // paging in onScroll.
        contactListView.addFooterView(footerView);
        contactListView.setOnScrollListener(this);

        navigationView.setLeftVisible(true);

        navigationView.setTitleColor(navTitleColor);
        navigationView.setTitle(R.string.navigation_atial);

        navigationView.setLeftClickListener(new BackClickListener(this));
    }


    private void initData() {
        contactHistory = new ContactHistory(this);
        attentionContacts = new ArrayList<ArticleLikeUser>();
        frequentContacts = contactHistory.getContacts();
    }

    private void setupAdapter() {
        adapter = new SectionAdapter();
        adapter.callback = this;
        contactListView.setAdapter(adapter);
        contactListView.setOnItemClickListener(adapter.itemClickListener);

        // With fewer than 10 frequent contacts, or none, the first attention page loads at once
        // from offset 0. Otherwise the footer waits, and the first scroll to the bottom loads
        // offset 0.
        if (frequentContacts == null || frequentContacts.size() < 10) {
            loadContacts(0);
        } else {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
        }
    }

    private void loadContacts(final int count) {
        // Offset 0 means the first page, so the flag is reset and DelayedLoadTask runs after one
        // second.
        if (count == 0) {
            isLoading = false;

            new Handler().postDelayed(new DelayedLoadTask(this), 1000L);
        }

        // Loading status stops onScroll from starting another request while this one is pending,
        // since onScroll loads only in Wait.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);

        UserSession userSession = UserSession.getInstance();
        AppLog.d("关注列表接口");
        new AttentionListRequest(this).requestAttentionList(count, userSession.userId, new AttentionListCallback(this, userSession));
    }


    private void onContactsLoaded(ArrayList<ArticleLikeUser> contacts, boolean loadMore) {
        // loadMore true puts the footer back to Wait so the next scroll fetches more. False shows
        // Logo, which ends paging.
        footerView.setStatus(loadMore ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);

        mergeContacts(contacts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 10 rows in total, 7 as the first visible row and 3 visible rows gives
        // 7+3=10 >= 10, so the bottom is reached.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && attentionContacts != null) {
            if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                loadContacts(attentionContacts.size());
            }
        }
    }

    @Override
    public int getSectionCount() {
        return 2;
    }

    @Override
    public int getItemCountInSection(int section) {
        // A non-empty section gets one header row plus its contacts, so 4 frequent contacts give 5
        // rows. An empty section gives 0 rows, which hides its header too.
        if (section == 0) {
            if (frequentContacts != null && frequentContacts.size() > 0) {
                return frequentContacts.size() + 1;
            }
        } else if (section == 1) {
            if (attentionContacts != null && attentionContacts.size() > 0) {
                return attentionContacts.size() + 1;
            }
        }

        return 0;
    }

    @Override
    public View getItemView(SectionAdapter.SectionPosition info) {
        View itemView;

        // Row 0 is the section header. Rows from 1 up map to list index row-1.
        if (info.row == 0) {
            //头部
            itemView = LayoutInflater.from(this).inflate(R.layout.discovery_list_view_header, null);
            TextView textView = (TextView) itemView.findViewById(R.id.text);
            if (info.section == 0) {
                textView.setText(R.string.atail_often_contacts);
            } else if (info.section == 1) {
                textView.setText(R.string.atail_myattention_contacts);
            }

        } else {
            if (info.section == 0) {
                //组0 ：经常联系人
                UserInfoItem user = new UserInfoItem(this, frequentContacts);
                user.setPosition(info.row - 1);
                itemView = user.getConvertView();
            } else if (info.section == 1) {
                UserInfoItem user = new UserInfoItem(this, attentionContacts);
                user.setPosition(info.row - 1);
                itemView = user.getConvertView();
            } else {
                // Placeholder for a section outside 0 and 1, which getSectionCount never reports.
                itemView = new View(this);
            }

        }

        return itemView;
    }

    @Override
    public View getDividerView(int section) {
        // A divider appears only before section 1, and only when section 0 has rows. Otherwise an
        // empty View fills the slot.
        if (section > 0 && getItemCountInSection(section - 1) > 0) {
            return LayoutInflater.from(this).inflate(R.layout.discovery_list_view_divide, null);
        } else {
            return new View(this);
        }
    }

    @Override
    public void onItemClick(SectionAdapter.SectionPosition info) {
        if (info.section == 0) {
            // Turns the row into a list index by dropping the header row. This changes the passed
            // object in place. The bounds check below skips the header, which becomes -1.
            info.row -= 1;
            if (info.row >= 0 && info.row < frequentContacts.size()) {
                onContactSelected(frequentContacts.get(info.row));
            }
        } else if (info.section == 1) {
            info.row -= 1;
            if (info.row >= 0 && info.row < attentionContacts.size()) {
                onContactSelected(attentionContacts.get(info.row));
            }
        }
    }

    private void onContactSelected(ArticleLikeUser user) {
        //记录经常联系人
        contactHistory.record(user);

        //返回
        Intent data = new Intent();
        // The caller reads the chosen name from the "atailName" extra.
        data.putExtra("atailName", user.name);
        setResult(RESULT_OK, data);
        finish();

    }


    private void mergeContacts(ArrayList<ArticleLikeUser> contacts) {
        if (contacts != null) {
            // Each page is appended in arrival order, and the list size becomes the next offset. A
            // null page leaves both lists unchanged.
            attentionContacts.addAll(contacts);

            //跟经常联系人中已有的数据，如果有数据修改可以更新数据并且replace修改内存
            if (frequentContacts != null && frequentContacts.size() > 0) {
                for (ArticleLikeUser contact : contacts) {
                    for (ArticleLikeUser frequentContact : frequentContacts) {
                        // Contacts are matched by id. If any of nickname, description, name or
                        // portrait differ, the fresh copy replaces the stored one in history and
                        // at the same index in memory.
                        if (contact.id == frequentContact.id) {
                            if (!contact.getNickname().equals(frequentContact.getNickname()) || !contact.description.equals(frequentContact.description)
                                    || !contact.name.equals(frequentContact.name) || !contact.portrait.equals(frequentContact.portrait)) {
                                contactHistory.replace(contact);
                                // set replaces the element without changing the list size. The
                                // break then ends the search for this contact after its first
                                // match.
                                int i = frequentContacts.indexOf(frequentContact);
                                frequentContacts.set(i, contact);
                            }
                            break;
                        }
                    }
                }
            }

        }

    }
}
