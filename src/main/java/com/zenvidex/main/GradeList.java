/*
 * Lists each finished test that FindData reads from the testview of the hc database, and opens the
 * detail screen for a tapped row. Each row is a map whose five values the adapter shows and, on a
 * tap, copies into extras for GradeActivity, which uses the time value to fetch that test's
 * expressions. Margins come from DisplaySet sizes scaled from an 800 by 480 layout. The exit
 * button and the back key both set rect.isInter to 0 and finish with a slide animation.
 */
package com.zenvidex.main;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zenvidex.sqlite3.SQLiteHelper;
import com.zenvidex.util.FindData;
import com.zenvidex.var.Rect;

import java.util.ArrayList;
import java.util.HashMap;

public class GradeList extends Activity {
	private ListView lv = null;
	private Button exit_btn = null;
	private Rect rect = new Rect();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grade_list);

		lv = (ListView) findViewById(R.id.myLV);
		// On an 800x480 screen these equal the design values 150, 150, 110 and 100; at 1280x720
		// they become 240, 240, 165 and 150.
		rect.left = DisplaySet.getInstance(this).getWidth()*150/800;
		rect.right = DisplaySet.getInstance(this).getWidth()*150/800;
		rect.top = DisplaySet.getInstance(this).getHeight()*110/480;
		rect.bottom = DisplaySet.getInstance(this).getHeight()*100/480;
		((ViewGroup.MarginLayoutParams) lv.getLayoutParams()).setMargins(rect.left, rect.top, rect.right, rect.bottom); //设置margin
		
		SQLiteHelper SQLH = new SQLiteHelper(this,"hc",null,1);
		SQLiteDatabase db = SQLH.getReadableDatabase();
		// Each map must carry the keys time, qnum, right, rantime and grade used by the adapter and
		// GoToGrade.
		ArrayList<HashMap<String, String>> al = new FindData().GetData(db, "testview");
		exit_btn = (Button)findViewById(R.id.glist_exit_btn);		
		// The exit button margins are computed after the list's and overwrite the same Rect
		// fields.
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
				return false;
			}
		});
		
		// The five keys pair by index with the five view ids, so reordering one array without the
		// other shows values in the wrong fields.
		SimpleAdapter sa = new SimpleAdapter(this, al,
				R.layout.grade_view,
				new String[] { "time","qnum","right","rantime" ,"grade" },
				new int[] { R.id.answer_time, R.id.answer_qnum,
						R.id.answer_right, R.id.answer_rantime, R.id.answer_grade});
		lv.setAdapter(sa);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// getItem returns the map placed in al at that position, so the tapped row's keys go
			// straight to GoToGrade.
			HashMap<String,String> map = (HashMap<String,String>)lv.getAdapter().getItem(position);
			GoToGrade(map);
			
		}
		
		});// 设置监听事件,响应用户的点击
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	private void GoToGrade(HashMap<String,String> map) {// 跳转到成绩详情界面
	    // A key missing from the map puts a null extra, which GradeActivity then reads back as
	    // null.
	    Intent intent = new Intent();
	    intent.putExtra("time", map.get("time"));
	    intent.putExtra("qnum", map.get("qnum"));
	    intent.putExtra("right", map.get("right"));
	    intent.putExtra("rantime", map.get("rantime"));
	    intent.putExtra("grade", map.get("grade"));
	    intent.setClass(GradeList.this, GradeActivity.class);
	    GradeList.this.startActivity(intent);// 启动成绩详情界面
		}
	//实现按钮点击效果
	public void press(MotionEvent event,Button ib,int btn_down,int btn_up){
			// Shows the press image on DOWN and the normal image on UP; onTouch returns false, so
			// the click still reaches the exit listener.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				 ib.setBackgroundResource(btn_down); 
			 else if (event.getAction() == MotionEvent.ACTION_UP)
				ib.setBackgroundResource(btn_up); 
		 }
		 
	//重写onKeyDown响应系统返回主菜单事件 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first, non-repeated back press is consumed; the list then finishes with the
		// same slide animation as the exit button.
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
