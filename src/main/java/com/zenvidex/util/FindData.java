/*
 * Turns every row of a table with time, sum, right, ran and grade columns into a string map and
 * returns them as a list, one map per row.
 */
package com.zenvidex.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class FindData {
	private ArrayList<HashMap<String, String>> al=null;
	private Cursor cursor=null;
	public static void main(String[] args) {
	}

	/*
	 * 查询数据库,从数据库中检索相关数据
	 */
	public ArrayList<HashMap<String, String>> GetData(SQLiteDatabase database,String table){
		al=new ArrayList<HashMap<String,String>>();
		cursor=database.query(table, new String[]{"time","sum","right","ran","grade"}, null, null, null, null, null);
		while(cursor.moveToNext()){
			HashMap<String, String> map=new HashMap<String, String>();
			map.put("time", cursor.getString(cursor.getColumnIndex("time")));
			// Stored under qnum, not the column name sum; likewise ran becomes rantime below.
			map.put("qnum", cursor.getString(cursor.getColumnIndex("sum")));
			map.put("right", cursor.getString(cursor.getColumnIndex("right")));
			map.put("rantime", cursor.getString(cursor.getColumnIndex("ran")));
			map.put("grade", cursor.getString(cursor.getColumnIndex("grade")));
			al.add(map);
		}
		// Closed here so each call releases its cursor before returning.
		cursor.close();
		return al;
	}

}
