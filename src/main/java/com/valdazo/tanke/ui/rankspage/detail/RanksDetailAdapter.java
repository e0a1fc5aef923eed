/*
 * Adapts a RankItem list to ListView rows of four kinds chosen from each item's rank type:
 * subject, book, article and user holders. getView builds one holder per kind and tags its view
 * with a kind-specific id, so a recycled view is reused only by the same kind. Every holder it
 * builds is recorded in holders, and recycleHolders walks that list to bind each one again. Clicks
 * arrive from the holders through the four holder listener interfaces and go unchanged to the
 * ItemListener, and a failure while building a row is logged, reported through MobclickAgent and
 * replaced by a blank View.
 */
package com.valdazo.tanke.ui.rankspage.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import app.config4.ActivityStack;
import app.util.AppLog;

import rank.ItemView;
import rank.RankItem;

public class RanksDetailAdapter extends ArrayAdapter<RankItem> implements RanksArticleHolder.OnArticleClickListener
        , RanksBookHolder.OnBookClickListener, RankUserViewHolder.OnUserClickListener, RankSubjectViewHolder.OnVoteClickListener {

    public Context context;
    public ItemListener listener;

    /**
     * List read by getCount and getView; it is the list handed in, so appends by the caller show
     * after notifyDataSetChanged, and setItems may point it at another list.
     */
    public ArrayList<RankItem> items;

    /**
     * Every holder built by getView, in creation order; the list only grows until clearItems.
     */
    public ArrayList<ItemView> holders = new ArrayList<>();

    /**
     * Receives holder clicks with the value each holder passes.
     */
    public interface ItemListener {
        void onArticleClick(int subjectId);

        void onBookClick(int subjectId);

        void onUserClick(int position);

        void onVote(int position);
    }


    public RanksDetailAdapter(Context context, int textViewResourceId,
                              ArrayList<RankItem> items) {
        super(context, textViewResourceId, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (this.items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Four kinds, matching the values 0 to 3 from getItemViewType, so ListView hands getView
        // only convertViews built for the same kind.
        return 4;
    }

    /**
     * Returns 3 for types 8 and 9, 1 for types 2 and 10, 0 for the remaining 1, 3 and 5 and
     * above, and 2 for type 4; any other value also gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        RankItem item = items.get(position);
        if (item.getRankType() == 8
                || item.getRankType() == 9) {
            return 3;
        } else if (item.getRankType() == 2
                || item.getRankType() == 10) {
            return 1;
        } else if (item.getRankType() == 1
                || item.getRankType() == 3
                || item.getRankType() >= 5) {
            return 0;
        } else if (item.getRankType() == 4) {
            return 2;
        }
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            View v;
            ItemView holder = null;
            RankItem c = items.get(position);

            // The tag id is chosen with the same order of tests as getItemViewType, so each kind
            // stores its holder under its own id.
            int tagKey = R.id.item_ranks_article;
            if (c.getRankType() == 8
                    || c.getRankType() == 9) {
                tagKey = R.id.item_ranks_subject;
            } else if (c.getRankType() == 2
                    || this.items.get(position).getRankType() == 10) {
                tagKey = R.id.item_ranks_book;
            } else if (c.getRankType() == 1
                    || c.getRankType() == 3
                    || c.getRankType() >= 5) {
                tagKey = R.id.item_ranks_article;
            } else if (c.getRankType() == 4) {
                tagKey = R.id.item_ranks_user;
            }

            // A new row builds the holder for its kind; rank types below 1 match no branch, leave
            // holder null and end in the catch below.
            if (convertView == null) {
                if (c.getRankType() == 8
                        || c.getRankType() == 9) {
                    holder = new RankSubjectViewHolder(this.context, this.items);
                } else if (c.getRankType() == 2
                        || this.items.get(position).getRankType() == 10) {
                    holder = new RanksBookHolder(this.context, this.items);
                } else if (c.getRankType() == 1
                        || c.getRankType() == 3
                        || c.getRankType() >= 5) {
                    holder = new RanksArticleHolder(this.context, this.items);
                } else if (c.getRankType() == 4) {
                    holder = new RankUserViewHolder(this.context, this.items);
                }

                v = holder.getConvertView();
                v.setTag(tagKey, holder);

                holder.recycle();

                if (this.holders == null) {
                    this.holders = new ArrayList<>();
                }

                this.holders.add(holder);
            } else {
                v = convertView;
                // A recycled view tagged under a different id gives null here, and the block below
                // then builds a fresh holder and view.
                holder = (ItemView) v.getTag(tagKey);
            }

            if (holder == null) {
                if (c.getRankType() == 8
                        || c.getRankType() == 9) {
                    holder = new RankSubjectViewHolder(this.context, this.items);
                } else if (c.getRankType() == 2
                        || this.items.get(position).getRankType() == 10) {
                    holder = new RanksBookHolder(this.context, this.items);
                } else if (c.getRankType() == 1
                        || c.getRankType() == 3
                        || c.getRankType() >= 5) {
                    holder = new RanksArticleHolder(this.context, this.items);
                } else if (c.getRankType() == 4) {
                    holder = new RankUserViewHolder(this.context, this.items);
                }

                v = holder.getConvertView();
                v.setTag(tagKey, holder);

                holder.recycle();

                if (this.holders == null) {
                    this.holders = new ArrayList<>();
                }

                this.holders.add(holder);
            }

            // Listeners are set again on every call, so a reused holder reports to this adapter.
            if (holder instanceof RanksBookHolder) {
                ((RanksBookHolder) holder).setListener(this);
            } else if (holder instanceof RanksArticleHolder) {
                ((RanksArticleHolder) holder).setRankListener(this);
            } else if (holder instanceof RankUserViewHolder) {
                ((RankUserViewHolder) holder).setListener(this);
            } else if (holder instanceof RankSubjectViewHolder) {
                ((RankSubjectViewHolder) holder).setListener(this);
            }

            // The holder was built with the whole list and is given the row index here.
            holder.setPosition(position);

            return v;
        } catch (Exception e) {
            e.printStackTrace();
            // The report joins the exception text, the current activity's class or "null", and
            // this class, separated by "////".
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            return new View(TankeApplication.getInstance());
        }
    }

    /**
     * A null list becomes a new empty one, so getView never meets a null list after this call.
     */
    public void setItems(ArrayList<RankItem> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
    }

    /**
     * A null listener is logged and ignored, and the previous listener stays.
     */
    public void setListener(ItemListener listener) {
        if (listener != null) {
            this.listener = listener;
        } else {
            AppLog.error("RanksListener", "Mul listener is null" + listener + " this:" + this);
        }
    }

    @Override
    public void onArticleClick(int position) {
        if (this.listener != null) {
            this.listener.onArticleClick(position);
        } else {
            AppLog.error("RanksListener", "listener is null" + this.listener + " this:" + this);
        }
    }

    @Override
    public void onBookClick(int position) {
        if (this.listener != null) {
            this.listener.onBookClick(position);
        } else {
            AppLog.error("RanksListener", "listener is null:" + this.listener + " this:" + this);
        }
    }

    @Override
    public void onUserClick(int position) {
        if (this.listener != null) {
            this.listener.onUserClick(position);
        } else {
            AppLog.error("RanksListener", "listener is null" + this.listener + " this:" + this);
        }
    }

    @Override
    public void onVote(int position) {
        if (this.listener != null) {
            this.listener.onVote(position);
        }
    }

    public ItemListener getListener() {
        return listener;
    }

    /**
     * Empties the list the adapter holds, which is the caller's own list when it was set from
     * there, and forgets all holders, so recycleHolders then binds none.
     */
    public void clearItems() {
        if (this.items != null) {
            this.items.clear();
        }
        if (this.holders != null) {
            this.holders.clear();
        }
    }

    /**
     * Calls bind on each holder built so far; the fragment's applyTheme uses this.
     */
    public void recycleHolders() {
        if (this.holders != null && this.holders.size() > 0) {
            for (ItemView holder : this.holders) {
                if (holder != null) {
                    holder.bind();
                }
            }
        }
    }
}
