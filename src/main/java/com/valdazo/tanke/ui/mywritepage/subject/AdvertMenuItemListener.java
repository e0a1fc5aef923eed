/*
 * Dispatches a chosen entry of the advert bottom sheet by its label text. Revising goes to the
 * adapter with the position captured when the row was bound, and the publish hint only shows a
 * toast. The four advert entries call the adapter's OnItemActionListener.onAdvertChanged, with
 * isOpen meaning open or close and setAll meaning the whole series or just this article. The
 * ad-benefit entry opens a screen through Navigator using the adapter's context.
 */
package com.valdazo.tanke.ui.mywritepage.subject;

import com.valdazo.tanke.widget.BottomSheet;

import app.util.CommonUtils;
import app.util.Navigator;

public class AdvertMenuItemListener implements BottomSheet.ItemClickListener {

    public final AdvertMenuClickListener menuClickListener;

    public AdvertMenuItemListener(AdvertMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    @Override
    public void onMenuItemSelected(int position, String title) {
        // Switching on the title rather than the index keeps dispatch correct even though the
        // sheet's entries vary with draft status and canModify.
        switch (title) {
            case "修改":
                menuClickListener.adapter.reviseArticle(menuClickListener.position);
                break;
            case "发布后可开启广告":
                CommonUtils.showShortToast("请先完成投稿哦");
                break;
            case "为本文开启广告":
                // The adapter's listener and the draft are both checked, so a missing host
                // callback turns the selection into a no-op rather than a crash.
                if (StoryManagerListAdapter.getListener(menuClickListener.adapter) != null && menuClickListener.draft != null) {
                    // getAdapterPosition gives the row's current place in the adapter, which can
                    // differ from the bind-time position after items move, and it can be
                    // RecyclerView.NO_POSITION (-1) when the holder no longer maps to an item.
                    StoryManagerListAdapter.getListener(menuClickListener.adapter).onAdvertChanged(menuClickListener.holder.getAdapterPosition(), menuClickListener.draft, true, false);
                }
                break;
            case "为所有系列作品开启广告":
                if (StoryManagerListAdapter.getListener(menuClickListener.adapter) != null && menuClickListener.draft != null) {
                    StoryManagerListAdapter.getListener(menuClickListener.adapter).onAdvertChanged(menuClickListener.holder.getAdapterPosition(), menuClickListener.draft, true, true);
                }
                break;
            case "关闭本文广告":
                if (StoryManagerListAdapter.getListener(menuClickListener.adapter) != null && menuClickListener.draft != null) {
                    StoryManagerListAdapter.getListener(menuClickListener.adapter).onAdvertChanged(menuClickListener.holder.getAdapterPosition(), menuClickListener.draft, false, false);
                }
                break;
            case "关闭所有系列作品广告":
                if (StoryManagerListAdapter.getListener(menuClickListener.adapter) != null && menuClickListener.draft != null) {
                    StoryManagerListAdapter.getListener(menuClickListener.adapter).onAdvertChanged(menuClickListener.holder.getAdapterPosition(), menuClickListener.draft, false, true);
                }
                break;
            case "不满足广告获益条件":
                Navigator.openAdBenefit(StoryManagerListAdapter.getContext(menuClickListener.adapter));
                break;
        }
    }
}
