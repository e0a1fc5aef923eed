/*
 * Supplies one FgmFather page per channel to a FragmentPagerAdapter and picks the fragment class
 * from the channel's numeric category id. Two maps are keyed by position: fragmentCache holds live
 * fragments, and categoryIds holds the id each position had when it was instantiated.
 * instantiateItem fills both maps and destroyItem clears both. getItemPosition compares the stored
 * id with the current channels list, so after setChannels and a data-set change, a page whose
 * channel changed is rebuilt. getItemId returns the category id, so the FragmentManager's fragment
 * tag follows the channel instead of the position.
 */
package com.valdazo.tanke.ui.mainchoice;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.StringUtils;

import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.attention.mainAttention.MainAttention;
import com.valdazo.tanke.ui.dialogs.AllDialogsFgm;
import com.valdazo.tanke.ui.discoverypage.hot.FgmDiscoveryHot;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.valdazo.tanke.ui.mainpage.FgmRecommendArticleList;
import com.valdazo.tanke.ui.mainpage.FgmVipArticleList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainfgmAdapter extends FragmentPagerAdapter {

	/**
	 * Its size is the page count.
	 */
	private List<String> titles;
    /**
     * Set by the second constructor and by setChannels; the first constructor leaves it null.
     */
    private ArrayList<ChannelItem> channels;
	/**
	 * Category id each position had when it was instantiated, keyed by the position as a string.
	 */
	private Map<String, String> categoryIds;
    /**
     * Live fragments by position, kept so theme and hide calls can reach them directly.
     */
    private Map<Integer, FgmFather> fragmentCache = new HashMap<>();

	/**
	 * Takes only titles; channels stay null until setChannels supplies them.
	 */
	public MainfgmAdapter(FragmentManager fm, List<FgmFather> list,
			List<String> titles) {
		super(fm);
		this.titles = titles;
		categoryIds = new HashMap<>();
	}

	public MainfgmAdapter(FragmentManager fm, List<String> titles, ArrayList<ChannelItem> channels) {
		super(fm);
        // Null inputs become empty lists, so later size() calls on these fields work.
        if (titles!=null){
            this.titles = titles;
        }else{
		    this.titles = new ArrayList<>();
        }
        if (channels!=null){
            this.channels = channels;
        }else{
            this.channels = new ArrayList<>();
        }
		categoryIds = new HashMap<>();
	}

	public Map<Integer, FgmFather> getFragments() {
		if (fragmentCache == null) {
			fragmentCache = new HashMap<>();
		}
		return fragmentCache;
	}

    /**
     * 通知相应的fgm
     * @param index
     */
	public void selectFragment(int index) {
		// Only positions present in the cache are considered. get returns null for a
		// position that is not cached.
		if (fragmentCache.containsKey(index)) {
	        // Only tells the cached fragment that its page is hidden.
	        FgmFather fgmFather = fragmentCache.get(index);
	        if (fgmFather != null) {
	            fgmFather.onPageHidden();
	        }
		}
	}

	public void refreshFragments() {
		// Each cached fragment gets its own type's refresh call. FgmDiscoveryHot reloads adapter
		// data, and fragments of other types are left alone.
		for (FgmFather fgmFather : fragmentCache.values()) {
			if (fgmFather != null){
				if (fgmFather instanceof  MainAttention ){
					((MainAttention)fgmFather).applyTheme();
				} else if (fgmFather instanceof SeriesContainma) {
					((SeriesContainma) fgmFather).applyThemeColors(true);
				} else if (fgmFather instanceof FgmRecommendArticleList) {
					((FgmRecommendArticleList) fgmFather).applyTheme();
				} else if (fgmFather instanceof FgmVipArticleList) {
					((FgmVipArticleList) fgmFather).applyThemeIfChanged();
				} else if(fgmFather instanceof AllDialogsFgm){
					((AllDialogsFgm) fgmFather).applyNavTheme();
				} else if(fgmFather instanceof FgmDiscoveryHot){
					((FgmDiscoveryHot) fgmFather).updateAdapterData();
				}
			}

		}
	}

    /**
     * Stores null as is, unlike the constructor. Pages change only after the caller notifies a
     * data-set change.
     */
    public void setChannels(ArrayList<ChannelItem> channels) {
        this.channels = channels;
    }

    @Override
	public void destroyItem(ViewGroup container, int position, Object object) {
        // Clearing both maps means a position that is built again records fresh values.
        fragmentCache.remove(position);
		categoryIds.remove(String.valueOf(position));
		super.destroyItem(container, position, object);
	}

	public void setTitles(List<String> titles) {
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		// A position past the channel list yields null, and a null channel entry yields a plain
		// FgmRecommendArticleList with no arguments.
		if (channels != null && channels.size() > position) {
			ChannelItem channelItem = channels.get(position);
			if (channelItem != null) {
				Bundle bundle = new Bundle();
				bundle.putString("categoryId", channelItem.getCategoryId());
				bundle.putString("categoryName", channelItem.getCategoryName());
	            FgmFather fragment;
				// Example: id "17" gives a SeriesContainma with itemType 1. Ids not listed below
				// fall to the default list fragment.
				switch (StringUtils.parseInt(channelItem.getCategoryId())){
					case 10:
						fragment = new MainAttention();
						fragment.setArguments(bundle);
						break;
                    // The series cases pass only itemType, not the channel's id or name.
                    case 17:{
                        fragment = new SeriesContainma();
                        Bundle bundleS = new Bundle();
                        bundleS.putInt("itemType", 1);
                        fragment.setArguments(bundleS);
                        break;
                    }

                    case 20:{
                        fragment = new SeriesContainma();
                        Bundle bundleS = new Bundle();
                        bundleS.putInt("itemType", 0);
                        fragment.setArguments(bundleS);
                        break;
                    }
					case 21:{
						//魔剧
						Bundle alldialogsBundle = new Bundle();
						alldialogsBundle.putString("categoryId", "21");
						alldialogsBundle.putString("categoryName", "魔剧");
						alldialogsBundle.putInt("appSceneType", 100);
						fragment = new AllDialogsFgm();
						fragment.setArguments(alldialogsBundle);
						break;
					}
                    case 22:{
						fragment = new FgmDiscoveryHot();
                         break;
                    }
                    // Ids 27 and 24 both build FgmVipArticleList with category "24"; they differ
                    // only in isVipFragm, false here and true for 24.
                    case 27:{
						Bundle vipBundle = new Bundle();
						vipBundle.putString("categoryId", "24");
						vipBundle.putString("categoryName", "VIP");
						vipBundle.putBoolean("isVipFragm" ,false);
						fragment = new FgmVipArticleList();
						fragment.setArguments(vipBundle);
                        break;
                    }
                    case 24:{
						Bundle vipBundle = new Bundle();
						vipBundle.putString("categoryId", "24");
						vipBundle.putString("categoryName", "VIP");
						vipBundle.putBoolean("isVipFragm" ,true);
						fragment = new FgmVipArticleList();
						fragment.setArguments(vipBundle);
                        break;
                    }
					// Only the default case, and id 10 above, get the channel's own id and name
					// bundle.
					default:{
						fragment = new FgmRecommendArticleList();
						fragment.setArguments(bundle);
						break;
					}
				}
			
				return fragment;
			}
			return new FgmRecommendArticleList();
		}
        return null;
	}

    @Override
    public long getItemId(int position) {
        // The parsed category id becomes the item id. If the channel is missing or an exception is
        // thrown, the position is used instead.
        try {
            if(channels.size() > position && channels.get(position) != null)
                return StringUtils.parseInt(channels.get(position).getCategoryId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
	    // Example: position 2 was instantiated with id "22", and channels[2] now has "24". The ids
	    // differ, so POSITION_NONE makes the pager drop the page and build it again.
	    for (Integer key : fragmentCache.keySet()) {
            if (fragmentCache.get(key) == object) {
                if(channels.size() > key && channels.get(key) != null && channels.get(key).getCategoryId()!= null
                        && channels.get(key).getCategoryId().equals(categoryIds.get(String.valueOf(key)))){
                    return POSITION_UNCHANGED;
                } else{
                    return POSITION_NONE;
                }
            }
        }
	    // For fragments not in the cache, the base class returns POSITION_UNCHANGED.
	    return super.getItemPosition(object);
    }

    @Override
	public int getCount() {
		// With null titles, 4 pages are reported.
		return titles == null ? 4 : titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles != null && titles.size() > position ? titles.get(position)
				: "精选";
	}

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
	    // The id is recorded before the base call, which may reuse an existing fragment found by
	    // tag instead of calling getItem.
	    if (channels.size() > position && channels.get(position) != null) {
			categoryIds.put(String.valueOf(position), channels.get(position).getCategoryId());
		}
        Object fgmFather= super.instantiateItem(container, position);
        if (fgmFather instanceof FgmFather){
            // Only FgmFather instances are cached; other results are returned but not tracked.
            fragmentCache.put(position, (FgmFather) fgmFather);
        }
        return fgmFather;
    }
}
