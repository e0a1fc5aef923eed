/*
 * Feeds a list from one growing list of UserInfoDataModel entries, where a single mode chosen by
 * appendItems decides which holder class builds every row. The constructor runs setSlot, which
 * turns the section counts into distinct mode numbers. getView compares currentMode against those
 * numbers, creates the matching holder, records it in that kind's list and binds it by position.
 * getItemViewType splits the media and article modes into two view types for recycling.
 * refreshMediaHolders and releaseHolders walk the recorded holders to resync play buttons or
 * reapply theme colours.
 */
package app.article.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.otherpage.UserInfoItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;
import app.report.PopupController;

public class UserInfoAdapter extends BaseAdapter {

    /**
     * These constants are compared with a model's articleType, and VIEW_TYPE_PRIMARY is also
     * returned directly as a view type in media mode.
     */
    public static final int VIEW_TYPE_PRIMARY = 1;
    public static final int VIEW_TYPE_SECONDARY = 2;

    public int pageType = 0;
    public List<UserInfoDataModel> items = new ArrayList<>();
    public List<OtherSeriesHolder> bookHolders = new ArrayList<>();
    public List<OtherSubjectHolder> articleListHolders = new ArrayList<>();

    public List<ArticleItemHolder> primaryCardHolders = new ArrayList<>();
    public List<ArticleItemHolder> secondaryCardHolders = new ArrayList<>();
    public List<UserInfoItem> primaryInfoItems = new ArrayList<>();
    public List<UserInfoItem> secondaryInfoItems = new ArrayList<>();
    public List<ReactionItemHolder> articleHolders = new ArrayList<>();
    public List<ReactionSeriesHolder> seriesHolders = new ArrayList<>();
    public List<MediaItemHolder> mediaHolders = new ArrayList<>();

    /**
     * Mode numbers for each section, filled by setSlot; a section whose count is zero keeps -1.
     */
    public int listTypeTemp = -1;
    public int authorTypeTemp = -1;

    public int infoTypeTemp = -1;
    public int secondaryInfoTypeTemp = -1;
    public int articleTypeTemp = -1;
    public int bookTypeTemp = -1;
    public int seriesTypeTemp = -1;
    public int mediaTypeTemp = -1;
    public int extraTypeTemp = -1;
    public int authorTypeTempSecondary = -1;

    public int listCount;
    public int cardCount;
    public int secondaryCardCount;
    public int extraCount;
    public int mediaCount;
    public int bookCount;
    public int seriesCount;
    public Context context;

    /**
     * One mode applies to all rows: the latest appendItems call sets it for the whole list,
     * including rows appended earlier.
     */
    public int currentMode;

    public UserInfoAdapter(Context context, int pageType, int listCount, int mediaCount, int cardCount,
                           int secondaryCardCount, int bookCount, int seriesCount, int extraCount) {
        this.context = context;
        this.pageType = pageType;
        this.listCount = listCount;
        this.mediaCount = mediaCount;
        this.cardCount = cardCount;
        this.secondaryCardCount = secondaryCardCount;
        this.bookCount = bookCount;
        this.seriesCount = seriesCount;
        this.extraCount = extraCount;
        // Slots are numbered from the counts given here; changing a count field later has no
        // effect unless setSlot is called again.
        setSlot();
    }

    public void clearItems() {
        // Only the data is cleared; currentMode and the recorded holder lists are kept.
        items.clear();
    }

    /**
     * Numbers each section that has items after the three fixed ones,
     * then mirrors those numbers against the article slot.
     */
    public final void setSlot() {
        // These first three values are overwritten at the end. E.g. with only mediaCount and
        // cardCount above zero, media takes 3 and card 4; then info becomes 2, secondary info 3,
        // article 4, media 4 - 3 = 1 and card 4 - 4 = 0. In general n sections with items end with
        // n-1 down to 0 in the order tested, and info, secondary info and article take n, n+1 and
        // n+2, so no two numbered slots share a value; with n = 0 they are 0, 1 and 2.
        infoTypeTemp = 2;
        secondaryInfoTypeTemp = 1;
        articleTypeTemp = 0;
        int temp = 2;
        if (mediaCount > 0) {
            temp++;
            mediaTypeTemp = temp;
        }
        if (secondaryCardCount > 0) {
            temp++;
            authorTypeTempSecondary = temp;
        }
        if (bookCount > 0) {
            temp++;
            bookTypeTemp = temp;
        }
        if (cardCount > 0) {
            temp++;
            authorTypeTemp = temp;
        }
        if (listCount > 0) {
            temp++;
            listTypeTemp = temp;
        }
        // This local copy has the field's value and is read again in the mirroring step.
        int extraCount = this.extraCount;
        if (extraCount > 0) {
            temp++;
            extraTypeTemp = temp;
        }
        if (seriesCount > 0) {
            temp++;
            seriesTypeTemp = temp;
        }

        infoTypeTemp = temp - 2;
        secondaryInfoTypeTemp = temp - 1;
        articleTypeTemp = temp;
        if (mediaCount > 0) {
            mediaTypeTemp = articleTypeTemp - mediaTypeTemp;
        }
        if (secondaryCardCount > 0) {
            authorTypeTempSecondary = articleTypeTemp - authorTypeTempSecondary;
        }
        if (bookCount > 0) {
            bookTypeTemp = articleTypeTemp - bookTypeTemp;
        }
        if (cardCount > 0) {
            authorTypeTemp = articleTypeTemp - authorTypeTemp;
        }
        if (listCount > 0) {
            listTypeTemp = articleTypeTemp - listTypeTemp;
        }
        if (extraCount > 0) {
            extraTypeTemp = articleTypeTemp - extraTypeTemp;
        }
        if (seriesCount > 0) {
            seriesTypeTemp = articleTypeTemp - seriesTypeTemp;
        }
    }

    /**
     * Re-reads the player state for every media holder created so far, so each play button
     * reflects current playback.
     */
    public void refreshMediaHolders() {
        if (mediaHolders != null && mediaHolders.size() > 0) {
            for (MediaItemHolder holder : mediaHolders) {
                if (holder != null) {
                    holder.updatePlayState();
                }
            }
        }
    }

    /**
     * Calls applyThemeColors on every tracked holder of each kind, skipping nulls.
     */
    public void releaseHolders() {
        if (primaryCardHolders != null && primaryCardHolders.size() > 0) {
            for (ArticleItemHolder holder : primaryCardHolders) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }
        if (secondaryCardHolders != null && secondaryCardHolders.size() > 0) {
            for (ArticleItemHolder holder : secondaryCardHolders) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }
        if (primaryInfoItems != null && primaryInfoItems.size() > 0) {
            for (UserInfoItem holder : primaryInfoItems) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }
        if (secondaryInfoItems != null && secondaryInfoItems.size() > 0) {
            for (UserInfoItem holder : secondaryInfoItems) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }
        if (articleHolders != null && articleHolders.size() > 0) {
            for (ReactionItemHolder holder : articleHolders) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }
        if (bookHolders != null && bookHolders.size() > 0) {
            for (OtherSeriesHolder holder : bookHolders) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }
        if (seriesHolders != null && seriesHolders.size() > 0) {
            for (ReactionSeriesHolder holder : seriesHolders) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }
        if (mediaHolders != null && mediaHolders.size() > 0) {
            for (MediaItemHolder holder : mediaHolders) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }
        if (articleListHolders != null && articleListHolders.size() > 0) {
            for (OtherSubjectHolder holder : articleListHolders) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }
    }

    public void appendItems(int mode, List<UserInfoDataModel> list) {
        // -1 is the value unnumbered sections keep, so an append under it is ignored and items
        // stay unchanged.
        if (mode == -1) {
            return;
        }
        currentMode = mode;
        // A null list makes addAll throw a NullPointerException, which propagates to the caller.
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // In media mode a row with a positive bookId gets type 1 and the rest type 0; otherwise
        // articleType 2 gives type 1 and anything else type 0, staying within the two types
        // declared by getViewTypeCount.
        if (currentMode == mediaTypeTemp) {
            UserInfoDataModel model = items.get(position);
            if (model != null) {
                if (model.bookId > 0) {
                    return VIEW_TYPE_PRIMARY;
                } else {
                    return 0;
                }
            }
        }
        if (VIEW_TYPE_PRIMARY == items.get(position).articleType) {
            return 0;
        } else if (VIEW_TYPE_SECONDARY == items.get(position).articleType) {
            return 1;
        }

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            PopupController holder = null;
            if (convertView == null || convertView.getTag() == null) {
                // The holder class follows the mode, not the row: list mode builds
                // OtherSeriesHolder into bookHolders, book mode builds OtherSubjectHolder into
                // articleListHolders, and the two card modes share ArticleItemHolder but record it
                // in separate lists.
                if (currentMode == listTypeTemp) {
                    holder = new OtherSeriesHolder(context, items);
                    bookHolders.add((OtherSeriesHolder) holder);
                } else if (currentMode == authorTypeTemp) {
                    holder = new ArticleItemHolder(context, items);
                    primaryCardHolders.add((ArticleItemHolder) holder);
                } else if (currentMode == authorTypeTempSecondary) {
                    holder = new ArticleItemHolder(context, items);
                    secondaryCardHolders.add((ArticleItemHolder) holder);
                } else if (currentMode == bookTypeTemp) {
                    holder = new OtherSubjectHolder(context, items);
                    articleListHolders.add((OtherSubjectHolder) holder);
                } else if (currentMode == mediaTypeTemp) {
                    // Media mode mixes two layouts told apart by getItemViewType: rows with a
                    // positive bookId get an OtherSeriesHolder in layout mode 1, the others a
                    // MediaItemHolder.
                    if (items.size() > position) {
                        UserInfoDataModel model = items.get(position);
                        if (getItemViewType(position) == VIEW_TYPE_PRIMARY) {
                            holder = new OtherSeriesHolder(context, items);
                            ((OtherSeriesHolder) holder).setLayoutMode(1);
                            bookHolders.add((OtherSeriesHolder) holder);
                        } else {
                            holder = new MediaItemHolder(context, items);
                            mediaHolders.add((MediaItemHolder) holder);
                        }
                    }
                } else if (currentMode == infoTypeTemp) {
                    holder = new UserInfoItem(context, items);
                    primaryInfoItems.add((UserInfoItem) holder);
                } else if (currentMode == secondaryInfoTypeTemp) {
                    holder = new UserInfoItem(context, items);
                    secondaryInfoItems.add((UserInfoItem) holder);
                } else if (currentMode == articleTypeTemp) {
                    // Article rows whose articleType is neither 1 nor 2 get no holder.
                    if (VIEW_TYPE_PRIMARY == items.get(position).articleType) {
                        holder = new ReactionItemHolder(context, items);
                        articleHolders.add((ReactionItemHolder) holder);
                    } else if (VIEW_TYPE_SECONDARY == items.get(position).articleType) {
                        holder = new ReactionSeriesHolder(context, items);
                        seriesHolders.add((ReactionSeriesHolder) holder);
                    }
                }
                // When no branch assigned a holder, as in extra or series mode, this call throws
                // and the catch returns a blank view instead.
                convertView = holder.getConvertView();
                convertView.setTag(holder);
                holder.hide();
            } else {
                // Reused views carry the holder set at creation; getItemViewType keeps the two
                // layouts of a mode in separate recycled pools.
                holder = (PopupController) convertView.getTag();
            }

            if (holder != null) {
                // setPosition rebinds the holder to the model now at this position in the shared
                // items list.
                holder.setPosition(position);
            }
            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            // Same report format as the attention feed: exception text, current activity class or
            // "null", and this adapter's class, joined by "////".
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////"
                    + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());

            return new View(TankeApplication.getInstance());
        }
    }

}
