/*
 * Builds each row in code as a vertical LinearLayout of TextViews, checking the item's class at
 * draw time to pick the title, the id and the reader type. A tap starts DetailActivity for result
 * with request code 1 and the extras articleId and articleType, so the adapter must be built with
 * an Activity as its context. refreshProgress only redraws; the list itself is held by
 * ArrayAdapter.
 */
package com.valdazo.tanke.ui.attention.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdazo.tanke.ui.detailpage1.DetailActivity;

import java.util.ArrayList;

import app.util.CommonUtils;
import app.util.ThemeManager;
import dh.ChapterItem;
import model.ArticleInfo;
import model.MemoModel;

/**
 * The rows of a followed author's stories (ArticleInfo), a book's chapters (ChapterItem) or a
 * subject's stories (MemoModel, the group's name over its first story): each shows its title and
 * opens it in the reader, whose counts come back to AttentionPageActivity.onActivityResult.
 */
public class AttentionPageAdapter<T> extends ArrayAdapter<T> {

    /**
     * The resource id 0 is never used, since getView builds every row itself instead of inflating
     * one.
     */
    public AttentionPageAdapter(Context context, ArrayList<T> items) {
        super(context, 0, items);
    }

    /** A book's download progress changed: the rows are drawn again. */
    public void refreshProgress() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is built on each call, so nothing from an earlier
        // item carries over into this one.
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = CommonUtils.dpToPx(12.0F);
        row.setPadding(pad, pad, pad, pad);
        T item = getItem(position);
        String title = "";
        int articleId = 0;
        // Type 2 goes only to chapters; stories and memos keep 1, and an item of any other class
        // gets an empty title and id 0 yet still opens the reader when tapped.
        int articleType = 1;
        if (item instanceof ArticleInfo) {
            title = ((ArticleInfo) item).getTitle();
            articleId = ((ArticleInfo) item).getArticleId();
        } else if (item instanceof ChapterItem) {
            title = ((ChapterItem) item).getTitle();
            articleId = ((ChapterItem) item).getId();
            articleType = 2;
        } else if (item instanceof MemoModel) {
            MemoModel memo = (MemoModel) item;
            // Memos not flagged to show the header get just their title line.
            if (memo.getShowHeader()) {
                row.addView(text(memo.getGroupKey(), ThemeManager.subTextDarkGray));
            }
            title = memo.getTitle();
            articleId = memo.getArticleId();
        }
        row.addView(text(title, ThemeManager.textBlack));
        // Copied into final locals for the click listener, which runs after getView has returned.
        final int id = articleId;
        final int type = articleType;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("articleId", id);
                intent.putExtra("articleType", type);
                ((Activity) getContext()).startActivityForResult(intent, 1);
            }
        });
        return row;
    }

    private TextView text(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        return view;
    }
}
