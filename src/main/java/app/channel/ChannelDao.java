/*
 * Declares the channel storage operations, each naming its table on every call: clearing a table,
 * updating rows, querying one or many rows as column-to-string maps, saving a ChannelItem and
 * deleting rows by a where clause with bound arguments.
 */
package app.channel;

import android.content.ContentValues;

import com.valdazo.tanke.ui.mainpage.ChannelItem;

import java.util.List;
import java.util.Map;

public interface ChannelDao {
	/**
	 * 清空表格
	 * */
	void clearTable(String table);
	/**
	 * 修改行
	 * */
	boolean updateRows(ContentValues cv, String where, String[] whereArgs, String table);
	/**
	 * 查询表格
	 * */
	Map<String, String> queryRow(String where, String[] whereArgs, String table);
	/**
	 * 查询表格
	 * */
	List<Map<String, String>> queryRows(String where, String[] whereArgs, String table);
	/**
	 * 保存频道
	 * */
	boolean saveChannel(ChannelItem channel, String table);
	/**
	 * 删除行
	 * */
	boolean deleteRows(String where, String[] whereArgs, String table);
}
