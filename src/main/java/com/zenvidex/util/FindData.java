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
		// A new list is built on each call; an empty table gives an empty list.
		al=new ArrayList<HashMap<String,String>>();
		// These column names must match the testview table created in SQLiteHelper.
		cursor=database.query(table, new String[]{"time","sum","right","ran","grade"}, null, null, null, null, null);
		while(cursor.moveToNext()){
			HashMap<String, String> map=new HashMap<String, String>();
			
			String time=cursor.getString(cursor.getColumnIndex("time"));
			// Map keys differ from column names: "sum" is stored as "qnum" and "ran" as "rantime".
			String qnum=cursor.getString(cursor.getColumnIndex("sum"));
			String right=cursor.getString(cursor.getColumnIndex("right"));
			String rantime=cursor.getString(cursor.getColumnIndex("ran"));
			String grade=cursor.getString(cursor.getColumnIndex("grade"));
			
			map.put("time", time);
			map.put("qnum", qnum);
			map.put("right", right);
			map.put("rantime", rantime);
			map.put("grade", grade);
			al.add(map);
		}
		cursor.close();
		return al;
	}

}
