/*
 * Shows one horizontal list under a themed label and a coloured side strip, filled with hot
 * authors, subjects or books, and opens a page for the item that is tapped. Each setter creates or
 * reuses the adapter for its item type, installs it on the single RecyclerView, and keeps the list
 * so taps can be resolved later. The RecyclerView shows whichever setter ran last, but all three
 * lists stay stored. onItemClick picks the target page from the tapped holder's type and reads the
 * item from the matching stored list.
 */
package com.valdazo.tanke.ui.attention.nobody;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.StringUtils;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;

import java.util.List;

/**
 * Each adapter registers this view as its item click listener, so every tap in the list comes back
 * to onItemClick here.
 */
public class MyRecyclerView extends RelativeLayout implements DefaultAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private Context context;

    private SubjectAdapter subjectAdapter;
    private BookAdapter bookAdapter;
    private HotAuthorAdapter hotAuthorAdapter;

    /**
     * These hold the same list objects that were handed to the adapters. onItemClick uses them to
     * look up an item and to check the tapped position against their size.
     */
    private List<SubjectItem> subjectData;
    private List<BookItem> bookData;
    private List<HotAuthorItem> hotAuthorData;

    private RelativeLayout rootView;
    private TextView tagTextView;

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        //和attachRoot为true 结果是相同的
        View inflate = inflater.inflate(R.layout.my_recyclerview, this);
        initViews(inflate);
    }

    private void initViews(View itemView) {
        rootView = (RelativeLayout) itemView.findViewById(R.id.my_recycler_atten_rootview);
        tagTextView=(TextView)itemView.findViewById(R.id.myrecyclerview_textview);
        //设置布局 水平 横向
        recyclerView = (RecyclerView) itemView.findViewById(R.id.myrecyclerview);
        // A horizontal LinearLayoutManager makes the list scroll sideways in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置竖绿条
        View tagView = itemView.findViewById(R.id.atten_nobody_left_green);
        tagView.setBackgroundDrawable(ThemeManager.getTagDrawable());

    }

    /**
     * Reapplies the current theme colours. It then notifies every adapter created so far,
     * including ones not currently attached, so their rows are rebound after a theme change.
     */
    public void refreshTheme() {
        if (rootView != null) {
            rootView.setBackgroundDrawable(ThemeManager.getBackgroundDrawable());
        }
        if (tagTextView != null) {
            tagTextView.setTextColor(ThemeManager.textColor);
        }

        if (hotAuthorAdapter != null){
            hotAuthorAdapter.notifyDataSetChanged();
        }
        if (subjectAdapter != null){
            subjectAdapter.notifyDataSetChanged();
        }
        if (bookAdapter != null){
            bookAdapter.notifyDataSetChanged();
        }
    }

    public void setHotAuthorData(List<HotAuthorItem> data){
        // The first call builds the adapter. Later calls only swap its items field. Calling
        // setAdapter again afterwards makes the RecyclerView drop its old rows and bind the new
        // list.
        if (hotAuthorAdapter == null){
            hotAuthorAdapter = new HotAuthorAdapter(context,data);
        } else {
            hotAuthorAdapter.items = data;
        }
        hotAuthorAdapter.setItemClickListener(this);
        recyclerView.setAdapter(hotAuthorAdapter);
        hotAuthorData=data;
    }
    public void setSubjectData(List<SubjectItem> data){
        if (subjectAdapter == null){
            subjectAdapter = new SubjectAdapter(context,data);
        } else {
            subjectAdapter.items = data;
        }
        subjectAdapter.setItemClickListener(this);
        recyclerView.setAdapter(subjectAdapter);
        subjectData=data;
    }
    public void setBookData(List<BookItem> data){
        if (bookAdapter == null){
            bookAdapter = new BookAdapter(context,data);
        } else {
            bookAdapter.items = data;
        }
        bookAdapter.setItemClickListener(this);
        recyclerView.setAdapter(bookAdapter);
        bookData=data;
    }

    /**
     * 传入的是R.string.xxx
     * @param res
     */
    public void setAboveTag(int res){
        if (tagTextView != null){
            tagTextView.setText(res);
        }
    }

    @Override
    public void onItemClick(DefaultHolder holder,int position) {

        // The position is checked against the stored list for the holder's own type. A stale
        // position past the end is ignored instead of throwing.
        if (holder instanceof BookItemType){
            if(bookData != null && bookData.size() > 0 && position < bookData.size()){
                Intent intent = new Intent(context, SeriesPageActivity.class);

                String bookId = bookData.get(position).getBookId();
                intent.putExtra("bookId",StringUtils.parseInt(bookId));
                CommonUtils.startActivity(intent);
            }
        }
        else if (holder instanceof SubjectItemType) {
            if (subjectData != null && subjectData.size() > 0
                    && position < subjectData.size()) {

                try {
                    Intent intent = new Intent(context, SubjectInfoPageActivity.class);
                    // Integer.valueOf throws on an id that is not numeric. The surrounding catch
                    // then drops the tap, and no page opens.
                    intent.putExtra("subjectInfoPageObjectId", Integer.valueOf(subjectData.get(position).getId()));

                    intent.putExtra("subjectInfoPageTitle", subjectData.get(position).getTitle());
                    CommonUtils.startActivity(intent);
                } catch (Exception e) {}
            }
        }
        else if (holder instanceof HotAuthorItemType) {
            if (hotAuthorData != null && hotAuthorData.size() > 0
                    && position < hotAuthorData.size()) {

                Intent intent = new Intent(context, OtherActivity2.class);
                String userId = hotAuthorData.get(position).getUserId();
                // Unlike the book and subject ids, the user id is passed on as a string without
                // parsing.
                intent.putExtra("otherUserId", userId);
                CommonUtils.startActivity(intent);
            }
        }
    }
}
