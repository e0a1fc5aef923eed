/*
 * Supplies one ClassifyItemsFgm page per channel item to the classification ViewPager and tracks
 * which fragment and which category id sit at each position. instantiateItem records both,
 * destroyItem forgets them, and getItemPosition compares the recorded id with the current channel
 * list, so after notifyDataSetChanged only pages whose category changed are rebuilt. getItemId
 * returns the category id, so FragmentPagerAdapter keys its cached fragments by category rather
 * than by position. The activity uses the fragment map to tell when page 0 exists and to re-theme
 * live pages.
 */
package com.valdazo.tanke.ui.classify;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.mainpage.ChannelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

import app.model2.EventTracker;

public class ClassifyAdapter extends FragmentPagerAdapter {
    public List<String> categoryNames;
    public List<ChannelItem> channelItems;
    /**
     * Maps each position, as a string, to the category id that position held when its page was
     * instantiated.
     */
    public Map<String, String> categoryIds;

    /**
     * Live page fragments by position, filled in instantiateItem and cleared in destroyItem.
     */
    public Map<Integer, FgmFather> fragments = new HashMap<>();

    public ClassifyAdapter(FragmentManager fm, List<String> names, List<ChannelItem> channelItems) {
        super(fm);
        if (names != null) {
            this.categoryNames = names;
        } else {
            this.categoryNames = new ArrayList<>();
        }
        if (channelItems != null) {
            this.channelItems = channelItems;
        } else {
            this.channelItems = new ArrayList<>();
        }
        this.categoryIds = new HashMap<>();
    }

    /**
     * Turns true once instantiateItem has stored a ClassifyItemsFgm for position 0; the activity
     * polls this before selecting the first page.
     */
    public boolean isFirstPageLoaded() {
        FgmFather fgm = fragments.get(0);
        if (fgm instanceof ClassifyItemsFgm) {
            return true;
        }
        return false;
    }

    public void refreshFragmentThemes() {
        for (FgmFather fgmFather : fragments.values()) {
            if (fgmFather != null && fgmFather instanceof ClassifyItemsFgm) {
                ((ClassifyItemsFgm) fgmFather).refreshAdapter();
            }
        }
    }

    public void setChannelItems(List<ChannelItem> channelItems) {
        this.channelItems = channelItems;
    }

    /**
     * Positions past channelItems are ignored. Otherwise it logs a CategoriesClick event with the
     * channel name and, if that page's fragment is live, calls its onPageHidden.
     */
    public void onCategorySelected(int position) {
        if (position < channelItems.size()){
            final ChannelItem channelItem = channelItems.get(position);
            EventTracker.logEventWithParams("CategoriesClick", new HashMap<String, String>() {
                {
                    put("ChannelName", channelItem.getCategoryNameSave());
                }
            });

            FgmFather fgm = fragments.get(position);
            if (fgm instanceof ClassifyItemsFgm) {
                fgm.onPageHidden();
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        categoryIds.remove(String.valueOf(position));
        super.destroyItem(container, position, object);
    }

    public void setCategoryNames(List<String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    @Override
    public int getCount() {
        // The page count follows categoryNames while pages are built from channelItems; the two
        // differ in length when the channel list holds null items. Null names give 4.
        return categoryNames == null ? 4 : categoryNames.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (channelItems == null || channelItems.size() <= position)
            return null;
        ChannelItem item = channelItems.get(position);
        if (item != null) {
            ClassifyItemsFgm fgm = new ClassifyItemsFgm();
            //在这里传入cid
            fgm.setCategory(item.getCategoryId(), item.getCategoryName());
            return fgm;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        try {
            if (channelItems.size() > position && channelItems.get(position) != null) {
                ChannelItem item = channelItems.get(position);
                return StringUtils.parseInt(item.getCategoryId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // -1 is POSITION_UNCHANGED and -2 is POSITION_NONE. A tracked fragment is unchanged only
        // if its position still exists and its category id equals the one recorded at
        // instantiation; recorded "12" against current "15" gives -2, and the pager destroys and
        // recreates that page. Untracked objects get the default result.
        Iterator<Integer> keyIterator = fragments.keySet().iterator();
        while (keyIterator.hasNext()) {
            Integer key = keyIterator.next();
            FgmFather fgmFather = fragments.get(key);
            if (fgmFather == object) {
                if (channelItems.size() > key && channelItems.get(key) != null && channelItems.get(key).getCategoryId() != null) {
                    if (channelItems.get(key).getCategoryId().equals(categoryIds.get(String.valueOf(key)))) {
                        return -1;
                    }
                }
                return -2;
            }
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (categoryNames == null || categoryNames.size() <= position)
            return "精选";
        return categoryNames.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The id is recorded before super.instantiateItem, which may hand back a fragment already
        // held by the FragmentManager; either way that fragment is stored in fragments.
        if (channelItems.size() > position && channelItems.get(position) != null) {
            ChannelItem item = channelItems.get(position);
            if (item != null) {
                categoryIds.put(String.valueOf(position), item.getCategoryId());
            }
        }
        Object object = super.instantiateItem(container, position);
        if (object instanceof FgmFather) {
            fragments.put(position, (FgmFather) object);
        }
        return object;
    }
}
