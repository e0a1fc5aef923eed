/*
 * Builds and shows the bottom-sheet menu for one story row in the subject manager list when that
 * row's operation icon is tapped. The listener captures the adapter, the row's draft, its
 * bind-time position and its view holder, then hands itself to AdvertMenuItemListener, which reads
 * those fields back when an entry is picked. That listener matches entries by their exact label
 * text, so any label added here must stay identical to its case strings.
 */
package com.valdazo.tanke.ui.mywritepage.subject;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.widget.BottomSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.page.type.DraftStatus;
import app.util.DebouncedClickListener;

public class AdvertMenuClickListener extends DebouncedClickListener {

    public final StoryManagerListAdapter adapter;
    public final MyDraftDataModel draft;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public AdvertMenuClickListener(StoryManagerListAdapter adapter, MyDraftDataModel draft, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.draft = draft;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        List<String> strings = new ArrayList<>();

        Map<Integer, String> subTitles = new HashMap<>();

        // Advert toggles are offered only for statuses other than None, Draft, Stop and
        // WaitForReview. In each pair, the first entry acts on this article and the second on the
        // whole series.
        if (draft.myDraftStatus != DraftStatus.None && draft.myDraftStatus != DraftStatus.Draft && draft.myDraftStatus != DraftStatus.Stop && draft.myDraftStatus != DraftStatus.WaitForReview) {
            // An advert status of 1 means adverts are on, so the close entries are offered; any
            // other value offers the open entries.
            if (draft.getAdvertStatus() == 1) {
                strings.add("关闭本文广告");
                strings.add("关闭所有系列作品广告");
                // After two adds the size is 2, so key 1 puts the count subtitle under the
                // series-wide entry, not the single-article one.
                subTitles.put(strings.size() - 1, "已开启" + StoryManagerListAdapter.getAdEnabledCount(adapter) + "个作品");
            } else {
                strings.add("为本文开启广告");
                strings.add("为所有系列作品开启广告");
                subTitles.put(strings.size() - 1, "有" + StoryManagerListAdapter.getAdEligibleCount(adapter) + "个作品可开启广告");
            }
        }

        if (draft.myDraftStatus != DraftStatus.Published) {
            strings.add("发布后可开启广告");
        }

        if (draft.canModify) {
            strings.add("修改");
        }

        BottomSheet.createWithSubTitles(StoryManagerListAdapter.getContext(adapter), strings, subTitles)
                .addTitleItem(draft.getTitle())
                .setOnItemClickListener(new AdvertMenuItemListener(this))
                .showSheet();
    }
}
