/*
 * Implements ChannelDao on SQLite through a ChannelDbHelper built from the given context. Most
 * operations open the database from the helper and close it in a finally block. Every value is
 * read back as a string, and SQL nulls become empty strings. saveChannel works as an upsert keyed
 * on categoryId, and clearTable also resets the table's autoincrement sequence. Failures are
 * mostly printed and reported as false or an empty result rather than thrown.
 */
package app.channel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valdazo.tanke.ui.mainpage.ChannelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqliteChannelDao implements ChannelDao{
	
	public ChannelDbHelper dbHelper = null;

	public SqliteChannelDao(Context context) {
		this.dbHelper = new ChannelDbHelper(context);
	}

	@Override
	public void clearTable(String table) {
		// Deletes every row, then resets the sqlite_sequence entry so new autoincrement ids start
		// over. Unlike the other methods, this one catches no errors.
		dbHelper.getWritableDatabase().execSQL("DELETE FROM "+ table +";");
		this.resetAutoIncrement(table);
	}

	@Override
	public boolean updateRows(ContentValues cv, String where, String[] whereArgs, String table) {
		SQLiteDatabase db = null;
		try{
			db = dbHelper.getWritableDatabase();
			// Returns true only when at least one row changed; no match or an exception gives
			// false.
			return db.update(table, cv, where, whereArgs)>0? true:false;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}finally{
			if(db!=null)db.close();
		}
	}

	@Override
	public Map<String, String> queryRow(String where, String[] whereArgs, String table) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		Map<String, String> map = new HashMap<String, String>();
		try{
			db = dbHelper.getReadableDatabase();
			// Each matched row overwrites the same map, so with several matches the last row's
			// values are returned. No match or an error returns an empty map.
			cursor = db.query(true, table, null, where, whereArgs, null, null, null,null);
			String[] cols = cursor.getColumnNames();
			while(cursor.moveToNext()){
				for(int i=0; i<cols.length; i++){
					int colIndex = cursor.getColumnIndex(cols[i]);
					String value = cursor.getString(colIndex)==null?"":cursor.getString(colIndex);
					map.put(cols[i], value);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{ if(db!=null)db.close(); if(cursor!=null)cursor.close();} catch(Exception e) { }
		}
		return map;
	}

	@Override
	public List<Map<String, String>> queryRows(String where, String[] whereArgs, String table) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try{
			db = dbHelper.getReadableDatabase();
			// A null selection reads every row, and each row becomes its own map keyed by column
			// name.
			cursor = db.query(false, table, null, where, whereArgs, null, null, null, null);
			String[] cols = cursor.getColumnNames();
			while(cursor.moveToNext()){
				Map<String, String> map = new HashMap<String, String>();
				for(int j=0; j<cols.length; j++){
					String value=cursor.getString(cursor.getColumnIndex(cols[j]))==null?"":cursor.getString(cursor.getColumnIndex(cols[j]));
					map.put(cols[j], value);
				}
				list.add(map);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{ if(db!=null)db.close(); if(cursor!=null)cursor.close();} catch(Exception e) { }
		}
		return list;
	}

	@Override
	public boolean saveChannel(ChannelItem c, String table) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try{
			db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("categoryId", c.getCategoryId());
			values.put("categoryName", c.getCategoryNameSave());
			values.put("method", c.getMethod());
			values.put("orderNum", c.getOrderNum());
			values.put("editable", c.getEditable());
			values.put("enable", c.getEnable());
			values.put("available", c.getAvailable());
			values.put("recommended", c.getRecommended());
			values.put("orderLocal", c.getOrderLocal());

			// Looks for a row with the same categoryId. If one exists, it is deleted and the new
			// values are inserted, so the row is replaced and gets a new rowid; otherwise the
			// values are simply inserted.
			cursor = db.query(false, table, null, "categoryId= ?", new String[]{c.categoryId}, null, null, null,null);
			long result = 0;

			if(cursor.moveToNext()){
				//存在
				db.delete(table, "categoryId= ?", new String[]{c.categoryId});
				result = db.insert(table, null, values);
			}
			else{
				//不存在
				result = db.insert(table, null, values);
			}

			// insert returns -1 on failure, which becomes false; if that insert followed the
			// delete, the old row is already gone.
			return result==-1? false:true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}finally{
			if(db!=null)db.close();
			if(cursor!=null)cursor.close();
		}
	}

	@Override
	public boolean deleteRows(String where, String[] whereArgs, String table) {
		SQLiteDatabase db = null;
		try{
			db = dbHelper.getWritableDatabase();
			// True only when at least one row was deleted.
			return db.delete(table, where, whereArgs)>0? true:false;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}finally{
			if(db!=null)db.close();
		}
	}
	
	/**
	 * Only rows whose recommended is "1" or "0" are checked, so a row with any other value is not
	 * found. Each call runs two full queries.
	 */
	public final boolean containsChannel(ChannelItem c, String table){
		List<Map<String, String>> listRecommended = queryRows("recommended= ?", new String[]{"1"}, table);
		List<Map<String, String>> listUnRecommended = queryRows("recommended= ?", new String[]{"0"}, table);
		return containsCategoryId(c, listRecommended) || containsCategoryIdInList(c, listUnRecommended);
	}
	
	/**
	 * Compares the item's id string with each row's categoryId; an empty list gives false.
	 */
	public final boolean containsCategoryId(ChannelItem c, List<Map<String, String>> list){
		for(int i=0; i<list.size(); i++){
			if(c.getCategoryId().equals(list.get(i).get("categoryId")))
				return true;
		}
		return false;
	}
	
	public final boolean containsCategoryIdInList(ChannelItem c, List<Map<String, String>> list){
		for(int i=0; i<list.size(); i++){
			if(c.getCategoryId().equals(list.get(i).get("categoryId")))
				return true;
		}
		return false;
	}
	
	/**
	 * Sets the stored sequence for the named table back to 0. A table with no row in
	 * sqlite_sequence is left unchanged.
	 */
	public final void resetAutoIncrement(String table){
		String sql = "update sqlite_sequence set seq=0 where name=?";
		dbHelper.getWritableDatabase().execSQL(sql, new Object[]{table});
	}


}
