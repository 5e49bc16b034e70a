/*
 * Provides one shared instance that reports screen width and height in pixels. It takes the
 * display's size first, then lets numeric notes titled 屏幕宽度 and 屏幕高度 in the NotePad provider
 * override each dimension. Every getInstance call re-runs GetScreenSize, which rewrites the static
 * fields, so callers see a provider override as soon as they ask again.
 */
package com.zenvidex.main;

import android.app.Activity;
import android.content.Context;

import com.zenvidex.code.NotePad;
import com.zenvidex.code.NotePadProvider;

public class DisplaySet {
	private static int screen_width;
	private static int screen_height;
	private static DisplaySet display;
	private static  Context mContext;
	
	private DisplaySet(Context context){
		mContext=context;
		GetScreenSize();
	}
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
	/**
	 * The cast requires the first context passed to getInstance to be an Activity.
	 */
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
			// Each lookup has its own try, so a missing or unreadable width override still lets
			// the height override apply, and the finally block closes the shared cursor either
			// way.
			NotePadProvider.cur.moveToFirst();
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
