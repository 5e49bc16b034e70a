/*
 * Reports screen width and height through one lazily created shared instance. Each size is first
 * taken from the window's default display, then replaced by an integer from the notes provider
 * stored under a matching title, if one can be read. getInstance keeps its first context and
 * refreshes both sizes on every call.
 */
package com.zenvidex.code;

import android.app.Activity;
import android.content.Context;

public class DisplaySet {
	private static int screen_width;
	private static int screen_height;
	private static DisplaySet display;
	private static  Context mContext;
	
	private DisplaySet(Context context){
		mContext=context;
		GetScreenSize();
	}
	/**
	 * The context argument only matters on the first call; afterwards the stored one is reused.
	 */
	public static DisplaySet getInstance(Context context) {
		  if (display == null) {
			  display = new DisplaySet(context);
		  }
		  GetScreenSize();
		  return display;
	}
	public int getWidth(){
		return screen_width;
	}
	public int getHeight(){
		return screen_height;
	}
	public static void GetScreenSize(){
		screen_width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
		screen_height = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
		String[] projection = new String[]{
				"title",   
	       	"note", 
	  };
		try{
			NotePadProvider.cur = mContext.getContentResolver().query(
					NotePad.Notes.CONTENT_URI, projection,
					"title=?", new String[] {"屏幕宽度"},
					null);
			NotePadProvider.cur.moveToFirst();
			// If no row matches, getString on an unpositioned cursor throws, and the catch keeps
			// the display width; a non-numeric note ends the same way.
			screen_width = Integer.parseInt(NotePadProvider.cur.getString(NotePadProvider.cur.getColumnIndex("note")));
		}catch (Exception e) {
			System.err.print(e);
		}finally{
			if (NotePadProvider.cur != null) NotePadProvider.cur.close();
		}
		try{
			NotePadProvider.cur = mContext.getContentResolver().query(
				NotePad.Notes.CONTENT_URI, projection,
				"title=?",	new String[] {"屏幕高度"}, 
				null);
			NotePadProvider.cur.moveToFirst();
			screen_height = Integer.parseInt(NotePadProvider.cur.getString(NotePadProvider.cur.getColumnIndex("note")));
		}catch (Exception e) {
				System.err.print(e);
			}finally{
				if (NotePadProvider.cur != null) NotePadProvider.cur.close();
			}
	}
}
