/*
 * Binds a subject's list of stories into a RecyclerView with one trailing load-more footer and
 * routes row actions to the hosting screen. Each bind builds status, advert and modification tags,
 * wires a delete icon, a whole-row click and an AdvertMenuClickListener, and reports the row's
 * removed state through OnItemActionListener. Removal happens in two phases: rows are first marked
 * removed and drawn greyed, where manage mode can restore them, and removeMarkedItems later drops
 * them and renumbers the rest. setItems must run before appendItems or reviseArticle, and the
 * context must be a SubjectManagerActivity whenever the editor is opened.
 */
package com.valdazo.tanke.ui.mywritepage.subject;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;
import com.valdazo.tanke.ui.mywritepage.rewrite.ArticleRewriteActivity;
import com.valdazo.tanke.widget.BorderTextView;

import app.report.LoadMoreFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.model2.EventTracker;
import app.page.type.DraftStatus;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;
import app.util.TimeUtils;

public class StoryManagerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;

    /**
     * Null until setItems runs; getItemCount treats null as an empty list with no footer.
     */
    public ArrayList<MyDraftDataModel> dataList;
    public Context context;
    public boolean manageMode;
    public OnItemActionListener listener;
    public LoadMoreFooter footerView;
    /**
     * -1 means no subject was set, in which case openEditor adds no subject extras.
     */
    public int subjectId = -1;
    public String subjectName;
    /**
     * Both counts are set by setAdCounts and read only when a row's advert menu is built, so
     * changing them needs no redraw.
     */
    public int adEnabledCount;
    public int adEligibleCount;

    /**
     * Callbacks to the hosting screen. Positions are the bind-time ones, except for
     * onAdvertChanged, which gets the holder's current adapter position.
     */
    public interface OnItemActionListener {
        void onDeleteClick(int position);
        void onRestoreClick(int position);
        void onRemovedStateBound(int position, boolean removed);
        void onAdvertChanged(int position, MyDraftDataModel draft, boolean isOpen, boolean setAll);
    }

    public StoryManagerListAdapter(Context context, OnItemActionListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Static accessors let the menu listener classes read adapter state.
     */
    public static OnItemActionListener getListener(StoryManagerListAdapter adapter) {
        return adapter.listener;
    }

    public static int getAdEnabledCount(StoryManagerListAdapter adapter) {
        return adapter.adEnabledCount;
    }

    public static int getAdEligibleCount(StoryManagerListAdapter adapter) {
        return adapter.adEligibleCount;
    }

    public static Context getContext(StoryManagerListAdapter adapter) {
        return adapter.context;
    }

    public void setItems(ArrayList<MyDraftDataModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        notifyDataSetChanged();
    }

    public void setSubject(int subjectId, String name) {
        this.subjectId = subjectId;
        this.subjectName = name;
    }

    /**
     * The list passed to setItems is kept as is, so this requires a non-null list and also grows
     * the caller's list.
     */
    public void appendItems(ArrayList<MyDraftDataModel> items) {
        this.dataList.addAll(items);
        notifyDataSetChanged();
    }

    public void setAdCounts(int enabled, int eligible) {
        this.adEnabledCount = enabled;
        this.adEligibleCount = eligible;
    }

    /**
     * A footer set here replaces the one onCreateViewHolder would otherwise create lazily.
     */
    public void setFooterView(LoadMoreFooter footerView) {
        this.footerView = footerView;
        if (footerView != null) {
            footerView.applyTheme();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the slot one past the last data item: with three items, positions 0 to
        // 2 are rows and 3 is the footer.
        if (position == dataList.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    // One extra slot for the footer
    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_story_manager_list, parent, false));
            case TYPE_FOOTER:
                // The footer view is created once and reused, and is made disabled and
                // non-clickable.
                if (footerView == null) {
                    footerView = new LoadMoreFooter(context);
                    footerView.setEnabled(false);
                    footerView.setClickable(false);
                }
                return new FooterViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Footer holders need no binding, so only item rows are handled.
        if (viewHolder instanceof ItemViewHolder) {
            // The advert tip shows only while the preference is unset. The preference is set at
            // once, before the posted task runs, so later binds of row 0 skip the tip even if the
            // popup never appeared.
            if (position == 0 && !AppPrefs.isSubjectManagerAdTipsShown()) {
                final ImageView tipAnchor = ((ItemViewHolder) viewHolder).operationIcon;
                // Posting defers the popup until after this pass. A null window token means the
                // icon is not attached to a window, and a PopupWindow anchored to it could not be
                // shown.
                tipAnchor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tipAnchor.getWindowToken() != null) {
                            showAdTips(tipAnchor);
                        }
                    }
                });
                AppPrefs.setSubjectManagerAdTipsShown(true);
            }
            MyDraftDataModel model = dataList.get(position);
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.deleteIcon.setVisibility(manageMode ? View.VISIBLE : View.GONE);
            holder.divider.setBackgroundColor(ThemeManager.dividingLine);
            // isRemoved is captured at bind time; after a restore, notifyItemChanged rebinds the
            // row, so the captured value and colours are refreshed.
            final boolean isRemoved = model.isRemovedFromSubject();
            if (listener != null) {
                listener.onRemovedStateBound(position, isRemoved);
            }
            int color = isRemoved ? ThemeManager.getThemeColor("#DADADA", "#666666") : ThemeManager.getThemeColor("#313131", "#666666");
            holder.statusView.setTextColor(color);
            holder.titleView.setTextColor(color);
            holder.deleteIcon.setImageResource(isRemoved ? (ThemeManager.isNightTheme ? R.drawable.icon_xilie_huifu_night : R.drawable.icon_xilie_huifu)
                    : R.drawable.icon_xilie_yichu);
            // The format string combines the row's index in the subject with the story title.
            holder.titleView.setText(String.format(context.getResources().getString(R.string.story_title_in_subject), model.getIndexInSubject(), model.getTitle()));
            holder.operationIcon.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_guanli_gengduo_night : R.drawable.icon_guanli_gengduo);
            bindTags(holder, model);
            holder.contentRoot.setBackgroundColor(ThemeManager.getThemeColor("#FFFFFF", "#2b2b2b"));

            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows already marked removed ignore the delete icon, and rows whose
                    // getIsChannel() is "1" show a toast instead of being marked.
                    if (listener != null && !model.isRemovedFromSubject()) {
                        if (TextUtils.equals("1", model.getIsChannel())) {
                            CommonUtils.showShortToast("精选系列不支持移出");
                        } else {
                            listener.onDeleteClick(position);
                        }
                    }
                }
            });
            // A new menu listener is made on each bind, so it always holds this row's current
            // model, position and holder.
            AdvertMenuClickListener menuListener = new AdvertMenuClickListener(StoryManagerListAdapter.this, model, position, viewHolder);
            holder.operationIcon.setOnClickListener(menuListener);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In manage mode a tap only restores a removed row; outside manage mode it
                    // opens the story.
                    if (manageMode) {
                        if (isRemoved) {
                            model.setRemovedFromSubject(false);
                            if (listener != null) {
                                listener.onRestoreClick(position);
                            }
                            notifyItemChanged(position);
                        }
                    } else {
                        openArticle(model);
                    }
                }
            });
        }
    }

    public final void openArticle(MyDraftDataModel draftModel) {
        DraftStatus status = draftModel.myDraftStatus;
        // Unpublished drafts go to the editor and published stories to the detail screen; any
        // other status, such as None, does nothing.
        if (status == DraftStatus.Draft || status == DraftStatus.WaitForReview || status == DraftStatus.Stop) {
            openEditor(draftModel);
        } else if (status == DraftStatus.Published) {
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("articleId", draftModel.articleid);
            intent.putExtra("articleType", 1);
            intent.putExtra("appSceneType", 236);
            context.startActivity(intent);
        }
    }

    public void reviseArticle(int position) {
        final MyDraftDataModel draft;
        // position must be within dataList; a null entry is ignored.
        draft = dataList.get(position);
        if (draft == null) return;
        // Published stories are revised through the rewrite screen after a tracking event is
        // logged; every other status reopens the editor.
        if (draft.myDraftStatus == DraftStatus.Published) {
            EventTracker.logEventWithParams("reviseclick", new HashMap<String, String>() {
                {
                    put("FunctionName", "点击");
                }
            });
            Intent reWriteIntent = new Intent(context, ArticleRewriteActivity.class);
            reWriteIntent.putExtra("articleId", draft.articleid);
            reWriteIntent.putExtra("title", draft.title);
            reWriteIntent.putExtra("article_text", draft.articleContent);
            reWriteIntent.putExtra("rcmdFlag", draft.rcmdFlag);
            context.startActivity(reWriteIntent);
        } else {
            openEditor(draft);
        }
    }

    /**
     * The editor is started for a result with request code 13 through a cast of context, so
     * context must be a SubjectManagerActivity or a ClassCastException is thrown.
     */
    private void openEditor(MyDraftDataModel draft) {
        Intent intent = new Intent(context, MyWriteActivity.class);
        intent.putExtra("addTime", draft.addTime);
        intent.putExtra("articleid", draft.articleid);
        intent.putExtra("v", draft.v);
        intent.putExtra("cv", draft.cv);
        // Subject extras are sent only when setSubject supplied a real id.
        if (subjectId != -1) {
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("subjectName", subjectName);
        }
        intent.putExtra("whereFrom", 1);
        ((SubjectManagerActivity) context).startActivityForResult(intent, 13);
    }

    /**
     * Only marks the row, which stays in the list greyed out until removeMarkedItems runs, so
     * manage mode can still restore it.
     */
    public void setItemRemoved(int position) {
        dataList.get(position).setRemovedFromSubject(true);
        notifyItemChanged(position);
    }

    public void removeMarkedItems() {
        // Removing through the iterator avoids the ConcurrentModificationException that
        // list.remove would raise inside this loop.
        for (Iterator<MyDraftDataModel> iterator = dataList.iterator(); iterator.hasNext(); ) {
            MyDraftDataModel draft = iterator.next();
            if (draft.isRemovedFromSubject()) {
                iterator.remove();
            }
        }
        if (dataList != null && !dataList.isEmpty()) {
            // Indices count down from the top: with three rows left they become 3, 2 and 1.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setIndexInSubject(dataList.size() - i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null or empty list, and an empty string when every row is marked removed.
     */
    public String buildArticleIds() {
        if (dataList == null || dataList.isEmpty()) return null;
        StringBuilder builder = new StringBuilder();
        // Walking from the last row to the first reverses the list order: rows with ids 30, 20 and
        // 10 give "10,20,30".
        for (int i = dataList.size() - 1; i >= 0; i--) {
            MyDraftDataModel draft = dataList.get(i);
            if (!draft.isRemovedFromSubject()) {
                // A comma goes before every id except the first one appended.
                if (!TextUtils.isEmpty(builder.toString())) builder.append(",");
                builder.append(draft.articleid);
            }
        }
        return builder.toString();
    }

    /**
     * Sets the plain status TextView and returns a bordered tag with the same text, or null when
     * the draft has no status or the text ends up empty.
     */
    private BorderTextView buildStatusTag(MyDraftDataModel model, TextView status) {
        BorderTextView result = null;
        if (model.myDraftStatus != null) {
            String statusString = "";
            int statusColorId = R.color.mydraft_status_published;
            // An ended series overrides the status-specific text but keeps the default published
            // colour.
            if (model.getIsEnd()) {
                statusString = context.getResources().getString(R.string.subject_is_over);
            } else {
                switch (model.myDraftStatus) {
                    case Draft:
                        statusString = context.getResources().getString(R.string.mydraft_status_draft);
                        statusColorId = R.color.mydraft_status_draft;
                        break;
                    case WaitForReview:
                        statusString = context.getResources().getString(R.string.mydraft_status_waitforreview);
                        statusColorId = R.color.mydraft_status_waitforreview;
                        break;
                    case Stop:
                        statusString = context.getResources().getString(R.string.did_not_pass);
                        statusColorId = R.color.mydraft_status_stop;
                        break;
                    case Published:
                        // A rcmdFlag other than 0, 1 or 2 leaves the text empty, so no tag is
                        // built.
                        switch (model.rcmdFlag) {
                            case 0:
                                statusString = context.getResources().getString(R.string.mydraft_status_published);
                                break;
                            case 1:
                                statusString = context.getResources().getString(R.string.mydraft_status_rcmdflag);
                                break;
                            case 2:
                                statusString = context.getResources().getString(R.string.article_already_publish);
                                break;
                        }
                        break;
                    default:
                        statusString = context.getResources().getString(R.string.mydraft_status_draft);
                        statusColorId = R.color.mydraft_status_draft;
                }
            }
            // A positive endTime overrides every text and colour chosen above.
            if (model.endTime > 0) {
                statusString = String.format(CommonUtils.getString(R.string.mydraft_status_vip_time), TimeUtils.formatChineseDate(model.endTime));
                statusColorId = R.color.mydraft_status_vip_time;
            }

            // Removed rows get the same grey used for removed titles, while the returned tag keeps
            // the status colour.
            if (model.isRemovedFromSubject()) {
                status.setTextColor(ThemeManager.getThemeColor("#DADADA", "#666666"));
            } else {
                status.setTextColor(context.getResources().getColor(statusColorId));
            }

            status.setText(statusString);

            if (!TextUtils.isEmpty(statusString)) {
                int color = context.getResources().getColor(statusColorId);
                // The fill is the status colour blended at alpha 0.1, giving a faint background
                // behind the text.
                int fillColor = ContentTextHelper.blendAlphaColor(0.1F, color);
                result = new BorderTextView(context).setContent(statusString)
                        .setStrokeColor(color)
                        .setFontColor(color)
                        .setFillColor(fillColor)
                        .applyStyle();
            }
        }
        return result;
    }

    /**
     * Casts to LinearLayout.LayoutParams, so it must run after the tag is added to the
     * LinearLayout container, which assigns those params.
     */
    private void setTagMargin(BorderTextView tv) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        layoutParams.rightMargin = CommonUtils.dpToPx(6f);
        tv.setLayoutParams(layoutParams);
    }

    /**
     * Status 1 and status 2 return tags, and the leading 1a in their fill colours is an alpha of
     * 26 out of 255, about 10%. Status 0 hides modifyStatus and, like any other value, returns
     * null.
     */
    public final BorderTextView buildModifyTag(MyDraftDataModel model, TextView modifyStatus) {
        int status = model.getModifyStatus();
        if (status == 1) {
            return new BorderTextView(context).setContent("修改审核中")
                    .setFontColor(Color.parseColor("#ffb400"))
                    .setStrokeColor(Color.parseColor("#ffb400"))
                    .setFillColor(Color.parseColor("#1affb400"))
                    .applyStyle();
        } else if (status == 2) {
            return new BorderTextView(context).setContent("已修改")
                    .setFontColor(Color.parseColor("#A0A0A0"))
                    .setStrokeColor(Color.parseColor("#A0A0A0"))
                    .setFillColor(Color.parseColor("#1aA0A0A0"))
                    .applyStyle();
        } else if (status == 0) {
            modifyStatus.setVisibility(View.GONE);
        }
        return null;
    }

    public final void bindTags(@NonNull ItemViewHolder holder, MyDraftDataModel model) {
        // Recycled holders still carry the previous row's tags, so the container is cleared before
        // rebuilding.
        holder.tagContainer.removeAllViews();

        BorderTextView statusView = buildStatusTag(model, holder.statusView);
        if (statusView != null) {
            holder.tagContainer.addView(statusView);
            setTagMargin(statusView);
        }

        // The status, advert and modification tags are added in that order, and only the last one
        // gets no right margin.
        if (model.getAdvertStatus() == 1) {
            BorderTextView advertView = new BorderTextView(context).setContent("广告获益")
                    .setFontColor(Color.parseColor("#CC8919"))
                    .setStrokeColor(Color.parseColor("#CC8919"))
                    .setFillColor(Color.parseColor("#1aCC8919"))
                    .applyStyle();
            holder.tagContainer.addView(advertView);
            setTagMargin(advertView);
        }

        BorderTextView modifyView = buildModifyTag(model, holder.modifyStatusView);
        if (modifyView != null) {
            holder.tagContainer.addView(modifyView);
        }
    }

    public final void showAdTips(ImageView from) {
        View tipRoot = View.inflate(context, R.layout.layout_ad_tips_item, null);
        // measure(0, 0) passes unspecified specs, so the tip is measured at its natural size.
        tipRoot.measure(0, 0);
        final PopupWindow popup = new PopupWindow(tipRoot, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The offsets shift the tip 160dp left of the icon's left edge and 24dp up from the icon's
        // bottom edge.
        popup.showAsDropDown(from, -CommonUtils.dpToPx(160f), -CommonUtils.dpToPx(24f));
        // The tip closes on a tap or after the 5000 delay given to runDelayed, whichever comes
        // first.
        tipRoot.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                popup.dismiss();
            }
        });
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                popup.dismiss();
            }
        }, 5000);
    }

    /**
     * Holds the row's views, looked up once per inflated row layout.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout contentRoot;
        public TextView titleView;
        public TextView statusView;
        public ImageView deleteIcon;
        public View divider;
        public TextView modifyStatusView;
        public ImageView operationIcon;
        public LinearLayout tagContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            contentRoot = (LinearLayout) itemView.findViewById(R.id.ll_content_root_view);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);
            divider = itemView.findViewById(R.id.divider);
            modifyStatusView = (TextView) itemView.findViewById(R.id.tv_modify_status);
            operationIcon = (ImageView) itemView.findViewById(R.id.iv_operation);
            tagContainer = (LinearLayout) itemView.findViewById(R.id.ll_tag_container);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
