/*
 * Shows a settings screen where the player types a question count on an on-screen keypad, picks a
 * difficulty from a pop-up dialog and toggles music, then saves all three into row 1 of the
 * settings table. onCreate does all the wiring: each button gets a margin scaled from an 800 by
 * 480 reference layout, a focus listener and a touch listener that swap its pressed and released
 * images through press, and a click action. Typed digits build up in show_result through
 * insert_num and the backspace button. level and musicFlag start from the stored row and are
 * written back only when save is clicked. Leaving through the exit button or the back key sets
 * Rect.isInter to 0 and finishes with a slide animation.
 */
package com.zenvidex.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvidex.sqlite3.SQLiteHelper;
import com.zenvidex.var.Rect;

/**
 * The Rect static fields serve as a scratch box: each layout block overwrites all four of them
 * just before its setMargins call, so a new block must set every value before using them.
 */
public class SettingActivity extends Activity {
	
	private Button save_btn=null;
	/**
	 * Shows the question count. It is filled from the stored qnum on start, then from show_result
	 * as keys are pressed, and read back on save.
	 */
	private TextView save_et=null;
	/**
	 * Opened once in onCreate with the name "hc" and version 1, and kept so the save handler can
	 * get a writable database later.
	 */
	private SQLiteHelper SQLH=null;
	private SQLiteDatabase db=null;
	private Button sp=null;
	
	/**
	 * Difficulty held in memory. It is loaded from the stored row, set to 0 or 1 by the level
	 * dialog and persisted only on save. It also picks which pair of spinner images the touch
	 * handler swaps.
	 */
	private int level=0;
	
	private Button btn_0=null;
	private Button btn_1=null;
	private Button btn_2=null;
	private Button btn_3=null;
	private Button btn_4=null;
	private Button btn_5=null;
	private Button btn_6=null;
	private Button btn_7=null;
	private Button btn_8=null;
	private Button btn_9=null;
	private Button btn_back=null;
	
	/**
	 * Digits typed on the keypad, at most five. It starts empty rather than with the stored count,
	 * so the first key press replaces the loaded value shown in save_et.
	 */
	private String show_result="";
	
	private Button exit_btn=null;
	
	private RadioGroup musicRG=null;
	private RadioButton musicON=null;
	private RadioButton musicOFF=null;
	
	/**
	 * Music counts as on only when this is 1, both when the images are chosen on load and when the
	 * toggle runs.
	 */
	private int musicFlag=0;
	private LinearLayout ll=null;
	
	private Button music_btn=null;
	
	private Spinner musicSP=null;
	private Rect rect= new Rect();
	
	private Button level1_btn=null;
	private Button level2_btn=null;
	private Button level3_btn=null;
	private RelativeLayout rl=null;
	
	/**
	 * Created once and reused by every save that stores a count, with its view replaced each time.
	 */
	private Toast toast=null;
	
	private int ScreenWidth=0;
	private int bgWidth=800;//游戏界面的总宽度
	/**
	 * Text size in pixels, scaling a 38-unit font on the 800-wide reference. For example, a
	 * 1280-pixel screen gives 1280*38/800 = 60, with the fraction dropped.
	 */
	private int WordPx=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because a window feature can only be requested before
		// content is set. The fullscreen flag hides the status bar, so the 480-high reference maps
		// onto the whole display.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.setting);
		ScreenWidth=DisplaySet.getInstance(SettingActivity.this).getWidth();
		WordPx=(ScreenWidth*38)/bgWidth;
		toast=new Toast(getApplicationContext());
		save_btn=(Button)findViewById(R.id.save_setting);
		// Margins are fractions of the 800 by 480 reference, multiplied before dividing so integer
		// division truncates only once: on a 1600-wide screen the left margin is 1600*160/800 =
		// 320. Left plus right (160+394) leaves a 246-unit slot, and top plus bottom (350+65)
		// leaves 65.
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*160/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*394/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*350/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*65/480;
		ViewGroup.MarginLayoutParams layoutsave = (ViewGroup.MarginLayoutParams) save_btn.getLayoutParams();  
		// setMargins takes left, top, right, bottom in that order and edits the button's existing
		// layout params in place.
		layoutsave.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);
		// Focus changes swap the image for key or trackball navigation, where no touch events
		// arrive.
		save_btn.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					save_btn.setBackgroundResource(R.drawable.save_settings_btn_down);
				}
				else
				{
					save_btn.setBackgroundResource(R.drawable.save_settings_btn_up);
				}
			}
		});
		save_btn.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				press(event, save_btn,R.drawable.save_settings_btn_down,R.drawable.save_settings_btn_up);
				// Returning false leaves the touch unconsumed, so the button still handles it and
				// fires its click listener; press only changes the image.
				return false;
			}
		});
		
		save_et=(TextView)findViewById(R.id.question_count);
		// WordPx is used as raw pixels and is not scaled again by density.
		save_et.setTextSize(TypedValue.COMPLEX_UNIT_PX, WordPx);
		save_et.setTextColor(Color.BLACK);
		// Question count slot: 410+200 leaves 190 units wide and 110+310 leaves 60 high on the
		// reference.
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*410/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*200/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*110/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*310/480;
		ViewGroup.MarginLayoutParams layoutet = (ViewGroup.MarginLayoutParams) save_et.getLayoutParams();  
		layoutet.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);
	
		// Although named like a spinner, this is a Button. A click opens the level dialog set up
		// further down, and its image reflects level.
		sp=(Button)findViewById(R.id.mySpinner);
		
		
		exit_btn=(Button)findViewById(R.id.set_exit_btn);
		exit_btn.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				// Settings not yet saved are dropped on this exit, the same as on the back-key
				// path in onKeyDown.
				Rect.isInter=0;
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    			finish();  
			}});
		
		// Top-right corner: 700+10 leaves a 90-unit slot and 5+400 leaves 75.
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*700/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*10/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*5/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*400/480;
		ViewGroup.MarginLayoutParams layoutexit = (ViewGroup.MarginLayoutParams) exit_btn.getLayoutParams();  
		layoutexit.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);
		exit_btn.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					exit_btn.setBackgroundResource(R.drawable.exit_btn_down);
				}
				else
				{
					exit_btn.setBackgroundResource(R.drawable.exit_btn_up);
				}
			}
		});
		exit_btn.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				press(event, exit_btn,R.drawable.exit_btn_down,R.drawable.exit_btn_up);
				return false;
			}
		});
		
		btn_0=(Button)findViewById(R.id.set_btn_0);
		btn_0.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				// Each digit key appends its character through insert_num, which enforces the
				// five-character limit.
				insert_num("0");
			}});
		
		// Keypad grid: the columns start at 450, 535 and 615 units and each leaves an 81-unit
		// slot, since 450+269, 535+184 and 615+104 all reach 719. The rows start at 200, 255, 305
		// and 360 with top plus bottom equal to 428 each time, so every key slot is 52 units high.
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*450/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*269/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*200/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*228/480;
		ViewGroup.MarginLayoutParams layoutbtn0 = (ViewGroup.MarginLayoutParams) btn_0.getLayoutParams();  
		layoutbtn0.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);
		btn_0.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					btn_0.setBackgroundResource(R.drawable.num0_btn_down);
				}
				else
				{
					btn_0.setBackgroundResource(R.drawable.num0_btn_up);
				}
			}
		});
		btn_0.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_0,R.drawable.num0_btn_down,R.drawable.num0_btn_up);
				return false;
			}
		});
		
		btn_1=(Button)findViewById(R.id.set_btn_1);
		btn_1.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					btn_1.setBackgroundResource(R.drawable.num1_btn_down);
				}
				else
				{
					btn_1.setBackgroundResource(R.drawable.num1_btn_up);
				}
			}
		});
		btn_1.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				insert_num("1");
			}});
		// Second column of the first row, which holds 0, 1 and 2.
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*535/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*184/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*200/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*228/480;
		ViewGroup.MarginLayoutParams layoutbtn1 = (ViewGroup.MarginLayoutParams) btn_1.getLayoutParams();  
		layoutbtn1.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);
		btn_1.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_1,R.drawable.num1_btn_down,R.drawable.num1_btn_up);
				return false;
			}
		});
		
		btn_2=(Button)findViewById(R.id.set_btn_2);
		btn_2.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				insert_num("2");
			}});
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*615/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*104/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*200/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*228/480;
		ViewGroup.MarginLayoutParams layoutbtn2 = (ViewGroup.MarginLayoutParams) btn_2.getLayoutParams();  
		layoutbtn2.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);
		btn_2.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					btn_2.setBackgroundResource(R.drawable.num2_btn_down);
				}
				else
				{
					btn_2.setBackgroundResource(R.drawable.num2_btn_up);
				}
			}
		});
		btn_2.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_2,R.drawable.num2_btn_down,R.drawable.num2_btn_up);
				return false;
			}
		});
		
		btn_3=(Button)findViewById(R.id.set_btn_3);
		btn_3.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				insert_num("3");
			}});
		// The second row holds 3, 4 and 5; only the top and bottom margins differ from the first
		// row.
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*450/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*269/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*255/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*173/480;
		ViewGroup.MarginLayoutParams layoutbtn3 = (ViewGroup.MarginLayoutParams) btn_3.getLayoutParams();  
		layoutbtn3.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);
		btn_3.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					btn_3.setBackgroundResource(R.drawable.num3_btn_down);
				}
				else
				{
					btn_3.setBackgroundResource(R.drawable.num3_btn_up);
				}
			}
		});
		btn_3.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_3,R.drawable.num3_btn_down,R.drawable.num3_btn_up);
				return false;
			}
		});
		
		btn_4=(Button)findViewById(R.id.set_btn_4);
		btn_4.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				insert_num("4");
			}});
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*535/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*184/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*255/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*173/480;
		ViewGroup.MarginLayoutParams layoutbtn4 = (ViewGroup.MarginLayoutParams) btn_4.getLayoutParams();  
		layoutbtn4.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);
		btn_4.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					btn_4.setBackgroundResource(R.drawable.num4_btn_down);
				}
				else
				{
					btn_4.setBackgroundResource(R.drawable.num4_btn_up);
				}
			}
		});
		btn_4.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_4,R.drawable.num4_btn_down,R.drawable.num4_btn_up);
				return false;
			}
		});
		
		btn_5=(Button)findViewById(R.id.set_btn_5);
		btn_5.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				insert_num("5");
			}});
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*615/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*104/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*255/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*173/480;
		
		ViewGroup.MarginLayoutParams layoutbtn5 = (ViewGroup.MarginLayoutParams) btn_5.getLayoutParams();  
		layoutbtn5.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);
		btn_5.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					btn_5.setBackgroundResource(R.drawable.num5_btn_down);
				}
				else
				{
					btn_5.setBackgroundResource(R.drawable.num5_btn_up);
				}
			}
		});
		
		btn_5.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_5,R.drawable.num5_btn_down,R.drawable.num5_btn_up);
				return false;
			}
		});
		
		
		
		btn_6=(Button)findViewById(R.id.set_btn_6);
		btn_6.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				insert_num("6");
			}});
		// The third row, at top 305, holds 6, 7 and 8.
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*450/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*269/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*305/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*123/480;
		ViewGroup.MarginLayoutParams layoutbtn6 = (ViewGroup.MarginLayoutParams) btn_6.getLayoutParams();  
		layoutbtn6.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);
		btn_6.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					btn_6.setBackgroundResource(R.drawable.num6_btn_down);
				}
				else
				{
					btn_6.setBackgroundResource(R.drawable.num6_btn_up);
				}
			}
		});
		btn_6.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_6,R.drawable.num6_btn_down,R.drawable.num6_btn_up);
				return false;
			}
		});
		
		btn_7=(Button)findViewById(R.id.set_btn_7);
		btn_7.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				insert_num("7");
			}});
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*535/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*184/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*305/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*123/480;
		ViewGroup.MarginLayoutParams layoutbtn7 = (ViewGroup.MarginLayoutParams) btn_7.getLayoutParams();  
		layoutbtn7.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);
		btn_7.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					btn_7.setBackgroundResource(R.drawable.num7_btn_down);
				}
				else
				{
					btn_7.setBackgroundResource(R.drawable.num7_btn_up);
				}
			}
		});
		btn_7.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_7,R.drawable.num7_btn_down,R.drawable.num7_btn_up);
				return false;
			}
		});
		
		btn_8=(Button)findViewById(R.id.set_btn_8);
		btn_8.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				insert_num("8");
			}});
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*615/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*104/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*305/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*123/480;
		ViewGroup.MarginLayoutParams layoutbtn8 = (ViewGroup.MarginLayoutParams) btn_8.getLayoutParams();  
		layoutbtn8.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);
		btn_8.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					btn_8.setBackgroundResource(R.drawable.num8_btn_down);
				}
				else
				{
					btn_8.setBackgroundResource(R.drawable.num8_btn_up);
				}
			}
		});
		btn_8.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_8,R.drawable.num8_btn_down,R.drawable.num8_btn_up);
				return false;
			}
		});
		
		btn_9=(Button)findViewById(R.id.set_btn_9);
		btn_9.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				insert_num("9");
			}});
		// Bottom row: 9 in the first column, with backspace beside it.
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*450/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*269/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*360/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*68/480;
		ViewGroup.MarginLayoutParams layoutbtn9 = (ViewGroup.MarginLayoutParams) btn_9.getLayoutParams();  
		layoutbtn9.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);
		btn_9.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					btn_9.setBackgroundResource(R.drawable.num9_btn_down);
				}
				else
				{
					btn_9.setBackgroundResource(R.drawable.num9_btn_up);
				}
			}
		});
		btn_9.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_9,R.drawable.num9_btn_down,R.drawable.num9_btn_up);
				return false;
			}
		});
		
		btn_back=(Button)findViewById(R.id.set_btn_back);
		btn_back.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
               // Removes the last typed digit. On an empty string nothing happens, so substring
               // never gets a negative end index.
               if(!show_result.equals(null)&&!show_result.equals(""))
               {
            	  show_result=show_result.substring(0, show_result.length()-1);
  				  // With nothing typed yet, the count loaded from the database stays shown,
  				  // because show_result is empty.
  				  save_et.setText(show_result);
  				  System.out.println(show_result);
  			   }
			}});
		// A right margin of 103 instead of 184 leaves a 162-unit slot, two keys wide.
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*535/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*103/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*360/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*68/480;
		ViewGroup.MarginLayoutParams layoutback = (ViewGroup.MarginLayoutParams) btn_back.getLayoutParams();  
		layoutback.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);
		btn_back.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					btn_back.setBackgroundResource(R.drawable.backspace_btn_down);
				}
				else
				{
					btn_back.setBackgroundResource(R.drawable.backspace_btn_up);
				}
			}
		});
		btn_back.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_back,R.drawable.backspace_btn_down,R.drawable.backspace_btn_up);
				return false;
			}
		});
		music_btn=(Button)findViewById(R.id.music_btn);
		music_btn.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				// Toggles between 0 and 1 in memory only. Any stored value other than 1 counts as
				// off, so one click turns it on. The change reaches the table only on save.
				if(musicFlag==1)
				{
					musicFlag=0;
					music_btn.setBackgroundResource(R.drawable.off);
				}else
				{
					musicFlag=1;
					music_btn.setBackgroundResource(R.drawable.on);
				}
				
			}});
		// Music toggle slot: 275+393 leaves 132 units wide and 270+145 leaves 65 high. The level
		// button further down uses the same columns.
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*275/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*393/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*270/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*145/480;
		ViewGroup.MarginLayoutParams layoutmusic = (ViewGroup.MarginLayoutParams) music_btn.getLayoutParams();  
		layoutmusic.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);

		
		
		sp.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				 
				 // A fresh view and dialog are built on every click, so the listeners below attach
				 // to new buttons each time, and level1_btn and level2_btn point at the latest
				 // dialog's buttons.
				 View view = LayoutInflater.from(SettingActivity.this)  
			               .inflate(R.layout.level, null);  
				final Dialog myDialog=new Dialog(SettingActivity.this,R.style.dialog);
				myDialog.setContentView(view);
				
				 level1_btn=(Button)view.findViewById(R.id.level1_btn);
				 level2_btn=(Button)view.findViewById(R.id.level2_btn);
				level1_btn.setOnClickListener(new Button.OnClickListener(){
					public void onClick(View v) {
						// Level 0 pairs with the sp_1 images; the choice stays in memory until
						// save.
						level=0;
						sp.setBackgroundResource(R.drawable.sp_1_up);
						myDialog.dismiss();
						
					}});
				level1_btn.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						press(event, level1_btn,R.drawable.lv1_down,R.drawable.lv1_up);
						return false;
					}
				});
				level2_btn.setOnClickListener(new Button.OnClickListener(){
					public void onClick(View v) {
						// Level 1 pairs with the sp_2 images.
						level=1;
						sp.setBackgroundResource(R.drawable.sp_2_up);
						myDialog.dismiss();
						
					}});
				level2_btn.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						press(event, level2_btn,R.drawable.lv2_down,R.drawable.lv2_up);
						return false;
					}
				});
				myDialog.show();
			}});
		
		SQLH=new SQLiteHelper(this, "hc", null, 1);
		db=SQLH.getReadableDatabase();
		// Reads the settings row with id 1. If no row matches, the loop body never runs: level and
		// musicFlag keep their default of 0 and the count field keeps its layout text.
		Cursor c=db.query("settings", new String[]{"qnum","difficulty","music"}, "id=?", new String[]{"1"},null,null,null);
		while(c.moveToNext())
		{
			String qnum= c.getString(c.getColumnIndex("qnum"));
			// difficulty is trimmed before parsing. A value that is still not an integer makes
			// parseInt throw NumberFormatException, and so does a non-integer music value.
			String difficulty= c.getString(c.getColumnIndex("difficulty")).trim();
			String music= c.getString(c.getColumnIndex("music"));
			level=Integer.parseInt(difficulty);
			musicFlag=Integer.parseInt(music);
			// Only 1 shows the on image, matching the toggle rule.
			if(musicFlag==1)
			{
				music_btn.setBackgroundResource(R.drawable.on);
			}else
			{
				music_btn.setBackgroundResource(R.drawable.off);
			}
			System.out.println("保存的数据是:"+qnum);
			save_et.setText(qnum);
			// Levels 1 and 2 share the sp_2 image. Any other value leaves the background the
			// layout gave it.
			if(level==0)
			{
				sp.setBackgroundResource(R.drawable.sp_1_up);
			}	
			else if(level==1)
			{
				sp.setBackgroundResource(R.drawable.sp_2_up);
			}else if(level==2)
			{
				sp.setBackgroundResource(R.drawable.sp_2_up);
			}
		}	
		c.close();
		// Picks the pressed and released pair from level at touch time, so it follows changes made
		// in the dialog. With a level outside 0 to 2 the image is not swapped. Returning false
		// lets the click still open the dialog.
		sp.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(level==0)
				press(event, sp,R.drawable.sp_1_down,R.drawable.sp_1_up);
				else if(level==1)
				press(event, sp,R.drawable.sp_2_down,R.drawable.sp_2_up);
				else if(level==2)
				press(event, sp,R.drawable.sp_2_down,R.drawable.sp_2_up);
				return false;
			}
		});
		// Same columns as the music toggle, with 185+230 leaving a 65-unit slot.
		Rect.left=DisplaySet.getInstance(SettingActivity.this).getWidth()*275/800;
		Rect.right=DisplaySet.getInstance(SettingActivity.this).getWidth()*393/800;
		Rect.top=DisplaySet.getInstance(SettingActivity.this).getHeight()*185/480;
		Rect.bottom=DisplaySet.getInstance(SettingActivity.this).getHeight()*230/480;
		ViewGroup.MarginLayoutParams layoutsp = (ViewGroup.MarginLayoutParams) sp.getLayoutParams();  
		layoutsp.setMargins(Rect.left, Rect.top, Rect.right, Rect.bottom);
		save_btn.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				// The writable handle replaces the readable one in db. Difficulty and music are
				// written first, on every click, whatever the count field holds.
				db=SQLH.getWritableDatabase();
				ContentValues cv=new ContentValues();
				cv.put("difficulty", level);
				cv.put("music", musicFlag);
				db.update("settings", cv, "id=?", new String[]{"1"});
				// The count is trimmed when it is read from the view, so spaces around it are
				// dropped before the digit check.
				String count=save_et.getText().toString().trim();
				System.out.println(count);
                int num=count.length();  

                // Walks the characters from last to first. Each non-digit shows a prompt and moves
                // on to the next character.
                while(--num>=0)
                {  
                	if(Character.isDigit(count.charAt(num))==false)
                	{
                		Toast.makeText(SettingActivity.this, "请输入数字", Toast.LENGTH_SHORT).show();
                		continue;
                	}    
					// Under 10 characters means at most 9 digits, which fits a long. With the
					// keypad's five-character limit, a typed value is at most 99999.
					if(count.length()<10)
					{
						long save_count = Long.parseLong(count);
						// A count of zero is not stored, so the previous qnum stays in the table.
						if(save_count!=0)
						{
							// cv still holds difficulty and music from above, so the first such
							// update writes all three columns.
							cv.put("qnum",save_count );
							db.update("settings", cv, "id=?", new String[]{"1"});
				        	 LayoutInflater inflater = getLayoutInflater();  
				        	 // Inflates the custom toast layout and shows it through the reused
				        	 // toast field, at the bottom for a short time.
				        	 View layout = inflater.inflate(R.layout.save_toast,(ViewGroup) findViewById(R.id.save_to)); 
				        	 toast.setGravity(Gravity.BOTTOM, 0, 0);  
				      	    toast.setDuration(Toast.LENGTH_SHORT);   
				      	    toast.setView(layout);  
				      	    toast.show(); 
				      	    // Clearing cv after a write means any later pass through the loop
				      	    // writes qnum alone.
				      	    cv.clear();
						}
					}
                }  
			}});
			
	}
	/**
	 * Acts only on the first back-key event of a press (repeat count 0), so holding the key does
	 * not finish twice. Returning true consumes the event; other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		  if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
		   // Same exit as the exit button: Rect.isInter is set to 0 and unsaved changes are
		   // dropped.
		   Rect.isInter=0;
		   finish();
		   overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		   return true;
		  }
		 return super.onKeyDown(keyCode, event);
		}
		 
		/**
		 * Appends only while fewer than five characters are held, so extra presses are ignored.
		 * With "1234" held, "5" gives "12345" and a following "6" is dropped.
		 */
		private void insert_num(String add_num){
			if(show_result.length()<5)
			{
			show_result=show_result+add_num;
			save_et.setText(show_result);
			}
			
		}
		/**
		 * Sets the pressed image on ACTION_DOWN and the released image on ACTION_UP. Other
		 * actions, such as MOVE or CANCEL, leave the image as it is.
		 */
		public void press(MotionEvent event,Button ib,int btn_down,int btn_up){
			if(event.getAction()==MotionEvent.ACTION_DOWN)
        	{
        		ib.setBackgroundResource(btn_down);
        	}
        	else if (event.getAction()==MotionEvent.ACTION_UP)
        	{
        		ib.setBackgroundResource(btn_up);
        	}
		}
		/**
		 * Same image swap for a Spinner, with invalidate forcing a redraw after each change.
		 */
		public void pressNew(MotionEvent event,Spinner sp,int btn_down,int btn_up){
			if(event.getAction()==MotionEvent.ACTION_DOWN)
        	{
        		sp.setBackgroundResource(btn_down);
        		sp.invalidate();
        	}
        	else if (event.getAction()==MotionEvent.ACTION_UP)
        	{
        		sp.setBackgroundResource(btn_up);
        		sp.invalidate();
        	}
		}
}
