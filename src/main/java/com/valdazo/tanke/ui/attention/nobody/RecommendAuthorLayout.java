/*
 * A titled section that lists authors in a horizontal RecyclerView. setAuthors hands the list to a
 * RecommendAuthorAdapter and registers this layout as its item-click listener. A click on a valid
 * position logs an event and opens OtherActivity2 with that author's user id. When showMediaFirst
 * was set, the intent also asks that page to show media first. applyTheme recolors the background
 * and title and then calls the adapter's releaseHolders.
 */
package com.valdazo.tanke.ui.attention.nobody;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.EventTracker;
import app.model3.AuthorInfo;
import app.util.CommonUtils;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;

import java.util.List;

public class RecommendAuthorLayout extends RelativeLayout implements DefaultAdapter.OnItemClickListener {
    public Context context;
    public RecommendAuthorAdapter adapter;
    public RecyclerView recyclerView;
    public TextView titleView;
    public List<AuthorInfo> authors;
    /**
     * Set by setAuthors and read on each click, so it applies to every author in the current list.
     */
    public boolean showMediaFirst;

    public RecommendAuthorLayout(Context context) {
        this(context,null);
    }

    public RecommendAuthorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing this as the parent attaches the inflated layout directly under this
        // RelativeLayout.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.my_recyclerview, this);
        initViews(layoutView);
    }
    private void initViews(View view){
        titleView = view.findViewById(R.id.myrecyclerview_textview);
        recyclerView = view.findViewById(R.id.myrecyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public void applyTheme() {
        setBackgroundColor(ThemeManager.bgWhiteColor);
        if (titleView != null) {
            titleView.setTextColor(ThemeManager.textBlackColor);
        }
        if (adapter != null) {
            adapter.releaseHolders();
        }
    }

    public void setAuthors(List<AuthorInfo> authors,boolean showMediaFirst) {
        this.showMediaFirst = showMediaFirst;
        // The adapter is built on the first call and rebuilt whenever a different list is passed,
        // so it shows the same list that the clicks below use.
        if (adapter == null || this.authors != authors) {
            // The lists are compared by reference. Passing the same list object again keeps the
            // adapter, while a new list with equal contents still rebuilds it.
            adapter=new RecommendAuthorAdapter(context,authors);
        }
        // The click listener is set on every call, including when the existing adapter is reused.
        adapter.setItemClickListener(this);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        // The list is stored only after the comparison above, so that check always sees the
        // previous list.
        this.authors = authors;
    }

    @Override
    public void onItemClick(DefaultHolder holder, int position) {
        // Positions outside the list are ignored; with three authors, for example, position 3
        // opens nothing.
        if (authors != null && position >= 0 && position < authors.size()) {
            //跳转到其他人
            EventTracker.logEvent(context,"event_1070");
            Intent intent = new Intent(context, OtherActivity2.class);
            intent.putExtra("otherUserId", authors.get(position).getUserId());
            // The extra is added only when true, so the target page sees it as absent otherwise.
            if (showMediaFirst)
                intent.putExtra("needFirstShowMedia", true);
            CommonUtils.startActivitySafely(intent);
        }
    }

    public void setTitle(String name) {
        if (titleView != null) {
            titleView.setText(name);
        }
    }
}
