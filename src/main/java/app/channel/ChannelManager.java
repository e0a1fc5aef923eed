/*
 * Keeps the navigation channels in two static seed lists, defaultChannels for the bar and
 * extraChannels for channels that can be added, and mirrors the user's arrangement in a SQLite
 * table through SqliteChannelDao. The static lookups search both seed lists, extraChannels first.
 * getInstance creates a single instance, and its constructor seeds the "channel" table from both
 * lists when the table has no recommended rows. Reads fall back to the seed lists and reseed the
 * table when it is empty. getRecommendedChannels sets hasLoadedFromDb, which changes what
 * getCustomChannels returns, so the order in which the two are called matters.
 */
package app.channel;

import android.database.SQLException;

import com.valdazo.tanke.ui.mainpage.ChannelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

/**
 * 频道管理类
 */
public class ChannelManager {

	// 默认显示在导航栏的频道列表
	public static ArrayList<ChannelItem> defaultChannels = new ArrayList<>();

	// 默认不显示在导航栏的频道列表
	public static ArrayList<ChannelItem> extraChannels = new ArrayList<>();

	/**
	 * Set only by getRecommendedChannels after it has read recommended rows; getCustomChannels
	 * uses it to choose between an empty list and the static extraChannels.
	 */
	public boolean hasLoadedFromDb = false;
	public SqliteChannelDao channelDao;
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	public static ChannelManager instance;

	// 初始化默认频道
	static {
		// 关注
		ChannelItem followItem = new ChannelItem("10", "关注", "2", "1", "0", "1", "1", "0", 1);
		// The order of each list here becomes the saved order: resetChannels stores each item's
		// index as orderLocal, so 关注 gets 0, 发现 1 and 推荐 2.
		defaultChannels.add(followItem);

		// 发现
		ChannelItem foundItem = new ChannelItem("22", "发现", "2", "1", "0", "1", "1", "0", 1);
		defaultChannels.add(foundItem);

		// 推荐
		ChannelItem recommendItem = new ChannelItem("5", "推荐", "1", "1", "0", "1", "1", "0", 1);
		defaultChannels.add(recommendItem);

		// 系列 1/1/1
		ChannelItem seriesItem = new ChannelItem("17", "系列", "1", "1", "1", "1", "1", "0", 1);
		defaultChannels.add(seriesItem);

		// 连载
		ChannelItem serializeItem = new ChannelItem("20", "连载", "1", "1", "1", "1", "1", "0", 1);
		defaultChannels.add(serializeItem);

		// 魔剧
		ChannelItem sureFlyItem = new ChannelItem("21", "魔剧", "1", "1", "1", "1", "1", "0", 1);
		extraChannels.add(sureFlyItem);

		// 有声
		ChannelItem audioItem = new ChannelItem("23", "有声", "1", "1", "1", "1", "1", "0", 1);
		extraChannels.add(audioItem);

		// VIP
		ChannelItem VipItem = new ChannelItem("24", "VIP", "1", "1", "1", "1", "1", "0", 1);
		// VIP and 最新 go into defaultChannels even though they are declared after the first extra
		// entries, so the saved orderLocal puts them at indexes 5 and 6 of the bar list.
		defaultChannels.add(VipItem);

		// 最新
		ChannelItem newestItem = new ChannelItem("27", "最新", "1", "1", "1", "1", "1", "0", 1);
		defaultChannels.add(newestItem);

		// 爱情 1/2
		ChannelItem love = new ChannelItem("25", "爱情", "1", "2", "1", "1", "1", "0", 2);
		extraChannels.add(love);

		// 悬疑 1/3
		ChannelItem mystery = new ChannelItem("30", "悬疑", "1", "3", "1", "1", "1", "0", 3);
		extraChannels.add(mystery);

		// 灵异 1/6
		ChannelItem paranormal = new ChannelItem("45", "灵异", "1", "6", "1", "1", "1", "0", 6);
		extraChannels.add(paranormal);

		// 传奇 1/9
		ChannelItem legend = new ChannelItem("57", "传奇", "1", "9", "1", "1", "1", "0", 9);
		extraChannels.add(legend);

		// 奇幻 1/8
		ChannelItem wonderful = new ChannelItem("55", "奇幻", "1", "8", "1", "1", "1", "0", 8);
		extraChannels.add(wonderful);

		// 婚姻 1/4
		ChannelItem marriage = new ChannelItem("35", "婚姻", "1", "4", "1", "1", "1", "0", 4);
		extraChannels.add(marriage);

		// 世情 1/5
		ChannelItem worldly = new ChannelItem("40", "世情", "1", "5", "1", "1", "1", "0", 5);
		extraChannels.add(worldly);

		// 古风 1/10
		ChannelItem antiquity = new ChannelItem("60", "古风", "1", "10", "1", "1", "1", "0", 10);
		extraChannels.add(antiquity);

		// 科幻 1/14
		ChannelItem scienceFiction = new ChannelItem("90", "科幻", "1", "14", "1", "1", "1", "0", 14);
		extraChannels.add(scienceFiction);

		// 绘本 1/12
		ChannelItem picBook = new ChannelItem("70", "绘本", "1", "12", "1", "1", "1", "0", 12);
		extraChannels.add(picBook);

		// 青春 1/7
		ChannelItem youth = new ChannelItem("50", "青春", "1", "7", "1", "1", "1", "0", 7);
		extraChannels.add(youth);

		// 励志 1/11
		ChannelItem inspiring = new ChannelItem("65", "励志", "1", "11", "1", "1", "1", "0", 11);
		extraChannels.add(inspiring);

		// 纯爱 1/13
		ChannelItem pureLove = new ChannelItem("75", "纯爱", "1", "13", "1", "1", "1", "0", 13);
		extraChannels.add(pureLove);

		// 寓言 1/15
		ChannelItem allegory = new ChannelItem("95", "寓言", "1", "15", "1", "1", "1", "0", 15);
		extraChannels.add(allegory);

		// 百合 1/16
		ChannelItem lilly = new ChannelItem("100", "百合", "1", "16", "1", "1", "1", "0", 16);
		extraChannels.add(lilly);

		// 萌宠 1/17
		ChannelItem lovelyPet = new ChannelItem("105", "萌宠", "1", "17", "1", "1", "1", "0", 17);
		extraChannels.add(lovelyPet);

		// 真事 1/17
		ChannelItem trueStory = new ChannelItem("110", "真事", "1", "17", "1", "1", "1", "0", 17);
		extraChannels.add(trueStory);
	}


	/**
	 * 根据频道id获取频道名称
	 */
	public static String getNameById(int id) {
		// Joins the extra list and then the default seed list, and compares ids as numbers: id 24
		// matches "24" and returns "VIP". Unknown ids and any exception give an empty string. Only
		// the static lists are searched, never the database.
		try {

			ArrayList<ChannelItem> channelsArray = new ArrayList<>();
			channelsArray.addAll(extraChannels);
			channelsArray.addAll(defaultChannels);

			for (int i = 0; i < channelsArray.size(); i++) {
				ChannelItem tempItem = channelsArray.get(i);
				if (tempItem != null) {
					if (StringUtils.parseInt(tempItem.getCategoryId()) == id) {
						return tempItem.getCategoryName();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Matches the name exactly against both seed lists and returns its parsed id. An unknown name,
	 * or one whose lookup throws, gives 5, which is the id of the 推荐 entry.
	 */
	public static int getIdByName(String name){
		try {

			ArrayList<ChannelItem> channelsArray = new ArrayList<>();
			channelsArray.addAll(extraChannels);
			channelsArray.addAll(defaultChannels);

			for (int i = 0; i < channelsArray.size(); i++) {
				ChannelItem tempItem = channelsArray.get(i);
				if (tempItem != null) {
					if (tempItem.getCategoryName().equals(name)) {
						return StringUtils.parseInt(tempItem.getCategoryId());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 5;
	}

	/**
	 * A matching id string returns the shared seed object itself, so changing it changes the
	 * static list. A null id or no match returns a new empty ChannelItem rather than null.
	 * Matching compares exact strings, so "024" does not find "24".
	 */
	public static ChannelItem findChannel(String channelId){
		try {
			if(channelId == null) return new ChannelItem();
			for (ChannelItem c : extraChannels) {
				if(c != null && channelId.equals(c.categoryId)) return c;
			}
			for (ChannelItem c : defaultChannels) {
				if(c != null && channelId.equals(c.categoryId)) return c;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return new ChannelItem();
	}

	/**
	 * ChannelManager初始化 数据库
	 * 
	 * @throws android.database.SQLException
	 */
	public ChannelManager(ChannelDbHelper channelDbHelper) throws SQLException {
		// The field is still null when the constructor runs, so the DAO is always built here from
		// the helper's context.
		if (this.channelDao == null) {
			try {
				this.channelDao = new SqliteChannelDao(channelDbHelper.getContext());
				List<Map<String, String>> channelCursor = this.channelDao.queryRows("recommended= ?", new String[]{"1"}, "channel");
				// 数据库中没有推荐频道时写入默认频道
				if (channelCursor == null || channelCursor.size() <= 0) {
					resetChannels("channel");
				}
			} catch (Exception e) {
				// Exceptions from opening or seeding the database are printed and not rethrown.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 单例实现
	 * 
	 * @throws android.database.SQLException
	 */
	public static ChannelManager getInstance(ChannelDbHelper paramChannelDbHelper) throws SQLException {
		// Later calls ignore their helper argument and return the first instance.
		if (instance == null) {
			instance = new ChannelManager(paramChannelDbHelper);
		}
		return instance;
	}

	/**
	 * 清除所有频道
	 */
	public void clearChannels(String table) {
		// Delegates to SqliteChannelDao.clearTable, which also resets the table's autoincrement
		// counter.
		this.channelDao.clearTable(table);
	}

	/**
	 * 获取不显示在导航栏的频道数据
	 */
	public ArrayList<ChannelItem> getCustomChannels(String table) {
		// Rows whose recommended is "0" are rebuilt field by field from column strings, and
		// orderLocal is parsed back into an int.
		List<Map<String, String>> listCursor = this.channelDao.queryRows("recommended= ?", new String[] { "0" }, table);
		ArrayList<ChannelItem> result = new ArrayList<>();
		if (listCursor != null && listCursor.size() > 0) {
			int len = listCursor.size();
			for (int i = 0; i < len; i++) {
				ChannelItem localChannelItem = new ChannelItem();
				localChannelItem.setCategoryName(listCursor.get(i).get("categoryName"));
				localChannelItem.setCategoryId(listCursor.get(i).get("categoryId"));
				localChannelItem.setMethod(listCursor.get(i).get("method"));
				localChannelItem.setOrderNum(listCursor.get(i).get("orderNum"));
				localChannelItem.setEditable(listCursor.get(i).get("editable"));
				localChannelItem.setEnable(listCursor.get(i).get("enable"));
				localChannelItem.setAvailable(listCursor.get(i).get("available"));
				localChannelItem.setRecommended(listCursor.get(i).get("recommended"));
				localChannelItem.setOrderLocal(StringUtils.parseInt(listCursor.get(i).get("orderLocal")));
				result.add(localChannelItem);
			}
		} else {
			// When there are no non-recommended rows, what comes back depends on hasLoadedFromDb.
			// If no recommended rows have been read yet, it returns the static extraChannels
			// object itself, not a copy. After they have been read, it returns an empty list.
			return hasLoadedFromDb?result:extraChannels;
		}
		return result;
	}

	/**
	 * 获取显示在导航栏的频道数据
	 */
	public ArrayList<ChannelItem> getRecommendedChannels(String table) {
		// Rows come back in the table's query order, since no orderBy is passed; nothing here
		// sorts them by orderLocal.
		List<Map<String, String>> listCursor = this.channelDao.queryRows("recommended= ?", new String[] { "1" }, table);
		if (listCursor != null && listCursor.size() > 0) {
			hasLoadedFromDb = true;

			int rowCount = listCursor.size();
			ArrayList<ChannelItem> result = new ArrayList<>();
			for (int i = 0; i < rowCount; i++) {
				ChannelItem localChannelItem = new ChannelItem();
				localChannelItem.setCategoryName(listCursor.get(i).get("categoryName"));
				localChannelItem.setCategoryId(listCursor.get(i).get("categoryId"));
				localChannelItem.setMethod(listCursor.get(i).get("method"));
				localChannelItem.setOrderNum(listCursor.get(i).get("orderNum"));
				localChannelItem.setEditable(listCursor.get(i).get("editable"));
				localChannelItem.setEnable(listCursor.get(i).get("enable"));
				localChannelItem.setAvailable(listCursor.get(i).get("available"));
				localChannelItem.setRecommended(listCursor.get(i).get("recommended"));
				localChannelItem.setOrderLocal(StringUtils.parseInt(listCursor.get(i).get("orderLocal")));
				result.add(localChannelItem);
			}
			return result;
		}
		// An empty table is reseeded from both static lists and the static defaultChannels object
		// is returned, so hasLoadedFromDb stays false on this path.
		resetChannels(table);
		return defaultChannels;
	}

	/**
	 * 恢复 频道数据
	 */
	public final void resetChannels(String table) {
		// Clearing first makes reseeding start from an empty table. Non-recommended items are
		// written before recommended ones, and since saveChannel replaces rows by categoryId, a
		// later save of the same id wins.
		clearChannels(table);
		saveNonRecommended(extraChannels, table);
		saveRecommended(defaultChannels, table);
	}

	/**
	 * 保存不显示在主栏(自由添加/删除栏)的channel
	 */
	public void saveNonRecommended(List<ChannelItem> paramList, String table) {
		if (paramList != null) {
			for (int i = 0; i < paramList.size(); i++) {
				ChannelItem tempItem = paramList.get(i);
				if (tempItem != null) {
					// The index also counts null slots, so [A, null, B] gives A orderLocal 0 and B
					// 2. The items themselves are changed, which for the seed lists means changing
					// the static objects.
					tempItem.setOrderLocal(i);
					tempItem.setRecommended("0");
					this.channelDao.saveChannel(tempItem, table);
				}
			}
		}
	}

	/**
	 * 保存显示在主栏的channel
	 */
	public void saveRecommended(List<ChannelItem> paramList, String table) {
		if (paramList != null) {
			for (int i = 0; i < paramList.size(); i++) {
				ChannelItem tempItem = paramList.get(i);
				if (tempItem != null) {
					tempItem.setOrderLocal(i);
					// Same as saveNonRecommended, but each item is marked recommended "1".
					tempItem.setRecommended("1");
					this.channelDao.saveChannel(tempItem, table);
				}
			}
		}
	}
}
