/*
 * Shows the detail of one past test. Its summary values arrive as string extras, and the
 * expression and result pairs recorded for that test are read from the grade table by matching the
 * time extra. Views are placed by margins scaled from an 800 by 480 layout to the DisplaySet size,
 * reusing one Rect whose four fields are overwritten before each setMargins. Both the exit button
 * and the back key set rect.isInter to 0 and finish with a slide animation.
 */
package com.zenvidex.main;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zenvidex.sqlite3.SQLiteHelper;
import com.zenvidex.var.Rect;

import java.util.ArrayList;
import java.util.HashMap;

public class GradeActivity extends Activity {
	private ListView GradeLV = null;
	private TextView listTime = null;
	private TextView listQnum = null;
	private TextView listRight = null;
	private TextView listRantime = null;
	private TextView listGrade = null;
	private Button exit_btn = null;
	
	private LinearLayout mygcll2 = null; 
	/**
	 * Scratch space for margins: each block must set all four fields before setMargins, or
	 * leftover values from the previous view would apply.
	 */
	private Rect rect = new Rect();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grade_content);
		Intent intent = this.getIntent();
		// time doubles as the key for the grade rows queried below; the other four extras are only
		// displayed.
		String time = intent.getStringExtra("time");
		String qnum = intent.getStringExtra("qnum");
		String right = intent.getStringExtra("right");
		String rantime = intent.getStringExtra("rantime");
		String grade = intent.getStringExtra("grade");
		
		exit_btn = (Button)findViewById(R.id.gc_exit_btn);		
		// Margins scale the 800x480 design. On a 1600x960 screen left is 1600*700/800 = 1400,
		// right 20, top 10 and bottom 800. Integer division truncates, so 1000 wide gives left 875
		// and right 12.
		rect.left = DisplaySet.getInstance(this).getWidth()*700/800; 
		rect.right = DisplaySet.getInstance(this).getWidth()*10/800;
		rect.top = DisplaySet.getInstance(this).getHeight()*5/480;
		rect.bottom = DisplaySet.getInstance(this).getHeight()*400/480;		
		((ViewGroup.MarginLayoutParams) exit_btn.getLayoutParams()).setMargins(rect.left, rect.top, rect.right, rect.bottom); //设置margin	
		exit_btn.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				rect.isInter = 0;
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				finish();
			}
		});
		exit_btn.setOnTouchListener(new View.OnTouchListener() {				
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 press(event,exit_btn,R.drawable.exit_btn_down,R.drawable.exit_btn_up);
				// Returning false leaves the event unconsumed, so the button still handles it and
				// its click listener fires after the background swap.
				return false;
			}
		});
		
		mygcll2 = (LinearLayout)findViewById(R.id.gc_ll2);
		rect.left = DisplaySet.getInstance(GradeActivity.this).getWidth()*150/800;
		rect.right = DisplaySet.getInstance(GradeActivity.this).getWidth()*150/800;
		rect.top = DisplaySet.getInstance(GradeActivity.this).getHeight()*155/480;
		rect.bottom = DisplaySet.getInstance(GradeActivity.this).getHeight()*295/480;		
		((ViewGroup.MarginLayoutParams) mygcll2.getLayoutParams()).setMargins(rect.left, rect.top, rect.right, rect.bottom); //设置margin
		
		GradeLV = (ListView)findViewById(R.id.myGradeLV);
		rect.left = DisplaySet.getInstance(GradeActivity.this).getWidth()*150/800;
		rect.right = DisplaySet.getInstance(GradeActivity.this).getWidth()*150/800;
		rect.top = DisplaySet.getInstance(GradeActivity.this).getHeight()*190/480;
		rect.bottom = DisplaySet.getInstance(GradeActivity.this).getHeight()*100/480;		
		((ViewGroup.MarginLayoutParams) GradeLV.getLayoutParams()).setMargins(rect.left, rect.top, rect.right, rect.bottom); //设置margin
		
		
		listTime = (TextView)findViewById(R.id.list_time);
		listQnum = (TextView)findViewById(R.id.list_qnum);
		listRight = (TextView)findViewById(R.id.list_right);
		listRantime = (TextView)findViewById(R.id.list_rantime);
		listGrade = (TextView)findViewById(R.id.list_grade);
		
		listTime.setText(time);
		rect.left = DisplaySet.getInstance(GradeActivity.this).getWidth()*150/800;
		rect.right = DisplaySet.getInstance(GradeActivity.this).getWidth()*150/800;
		rect.top = DisplaySet.getInstance(GradeActivity.this).getHeight()*110/480;
		rect.bottom = DisplaySet.getInstance(GradeActivity.this).getHeight()*330/480;		
		((ViewGroup.MarginLayoutParams) listTime.getLayoutParams()).setMargins(rect.left, rect.top, rect.right, rect.bottom); //设置margin
		// Grade and elapsed time get unit suffixes; a null extra shows as "null" followed by the
		// suffix.
		listGrade.setText(grade+"分");
		listQnum.setText(qnum);
		listRantime.setText(rantime+"秒");
		listRight.setText(right);
		
		ArrayList<HashMap<String,String>> al = new ArrayList<HashMap<String,String>>();
		String expression = "";
		String result = "";
		SQLiteHelper SQLH = new SQLiteHelper(this, "hc", null, 1);  
	    SQLiteDatabase db = SQLH.getReadableDatabase();
		// Selects every row whose time column equals the time extra, so all expressions recorded
		// for that test appear; no match gives an empty list.
		Cursor cursor  =db.query("grade", new String[]{"expression","result"}, "time=?", new String[]{time}, null, null, null); 
		while(cursor.moveToNext()){
			HashMap<String, String> map = new HashMap<String, String>();
			expression = cursor.getString(cursor.getColumnIndex("expression"));	
			result = cursor.getString(cursor.getColumnIndex("result"));
			System.out.println(expression);
			System.out.println(result);
			map.put("expression",expression);
			map.put("result",result);
			al.add(map);
		}
		// Cursor and database are closed only after every row has been copied into maps, which the
		// adapter keeps using.
		cursor.close();
		db.close();
		
		// Each key in the from array binds to the view id at the same index in the to array.
		SimpleAdapter sa = new SimpleAdapter(this,al,R.layout.grade_content_list,
				new String[]{"expression","result"},
				new int[]{R.id.list_expression,R.id.list_result});
		GradeLV.setAdapter(sa);
	}
	
	//实现按钮点击效果
    public void press(MotionEvent event,Button ib,int btn_down,int btn_up){
		// Only DOWN and UP change the image; other actions leave the current background.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			 ib.setBackgroundResource(btn_down); 
		 else if (event.getAction() == MotionEvent.ACTION_UP)
			ib.setBackgroundResource(btn_up); 
	 }
    
	//重写onKeyDown响应系统返回主菜单事件 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	
		// Returning true consumes the back press; other keys and repeats fall through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			//参数repeatCount表示按键被重复的次数。当长时间按住某个按键时，repeatCount 重复累加
			//屏蔽了界面的的onKeyDown，加个重复次数判断，避免KEYCODE_BACK的重复触发。
			rect.isInter = 0;
			finish();
    		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);	
    		return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
