/*
 * Creates the app's SQLite schema on first open: a settings table seeded with one default row,
 * plus empty testview and grade tables.
 */
package com.zenvidex.sqlite3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*
 * 建立数据库
 */
public class SQLiteHelper extends SQLiteOpenHelper{

	public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table settings(id int,difficulty int,music int,qnum int)");
		// Seeds the only settings row, id 1, with qnum 10.
		db.execSQL("insert into settings values(1,0,1,10)");
		db.execSQL("create table testview(time varchar(50),sum int,right int,ran int,grade int)");
		db.execSQL("create table grade(time varchar(50),expression varchar(50),result varchar(50))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
