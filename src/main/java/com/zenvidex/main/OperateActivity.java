/*
 * An arithmetic drill screen that shows one generated question at a time, takes a typed
 * whole-number answer from an on-screen keypad, and scores it. controller reads the question
 * count, difficulty and music setting from the "settings" row with id 1, starts a one-second
 * timer, and asks startRandom for the first question; startRandom hands off to PMCal, MDCal or
 * MIXCal depending on the "choose" extra. The next button checks the typed digits against result,
 * plays a clip through playSound, stores one "grade" row per answer, and after the last question
 * computes Grade, stops the timer and stores one "testview" summary row. The exit button, end
 * button and back key each stop the timer, stop and release the player and finish the activity.
 */
package com.zenvidex.main;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvidex.sqlite3.SQLiteHelper;
import com.zenvidex.util.RandomInt;
import com.zenvidex.util.RandomSymbol;
import com.zenvidex.var.Rect;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Most state lives in fields shared by the listeners built in onCreate, the question generators
 * and the timer runnable, and all of them run on the main thread.
 */
public class OperateActivity extends Activity {

	private Button end_btn = null;
	private Button next_btn = null;
	/**
	 * Display of the digits typed so far; its text is kept equal to show_result by insert_num,
	 * backspace and the next button.
	 */
	private TextView answer_et = null;

	private MediaPlayer player = null;

	/**
	 * Count of submitted answers; the next button compares it with qnum to choose between serving
	 * another question and finishing the test.
	 */
	private int answered_num = 0;
	/**
	 * Start-time string formatted once in controller and written unchanged into every row this
	 * session inserts, so the per-answer rows and the summary row share the same time value.
	 */
	private String now = null;
	/**
	 * Seconds counter incremented by updatehandler and saved as "ran" in the summary row.
	 */
	private int rantime = 0;
	private TextView tv = null;

	private int num1 = 0;
	private int num2 = 0;
	/**
	 * Third operand, drawn and used only for the "MIX" kind of question.
	 */
	private int num3 = 0;

	private int sound = 0;
	/**
	 * Correct answer to the current question, written by PMCal, MDCal or MIXCal and compared with
	 * the parsed input.
	 */
	private int result = 0;
	/**
	 * Operator codes as the generators read them: 0 add, 1 subtract, 2 multiply, 3 divide; PMCal
	 * and MDCal only look at 0 and 1.
	 */
	private int symbol = 0;
	private int symbol2 = 0;

	/**
	 * Question count, loaded from the settings table in controller; it is also the divisor in the
	 * grade formula.
	 */
	private int qnum = 0;
	/**
	 * Difficulty code 0, 1 or 2, which selects the operand generator in startRandom.
	 */
	private int level = 0;
	private int right_num = 0;
	private int error_num = 0;
	private int Grade = 0;

	/**
	 * Text of the current question; after an answer it is extended with the typed answer or the
	 * correct one before being stored.
	 */
	private String expression = null;
	private String str_intent = null;// Intent传过来的字符串
	private String qnum_str = null;
	private String level_str = null;
	private String music_str = null;

	/**
	 * Set to 1 by whichever path first removes the timer callbacks, so the later paths skip the
	 * removal.
	 */
	private int flag = 0;// 记录是否停止计时器
	/**
	 * Becomes 1 once insertData has run, which keeps the summary row from being written twice.
	 */
	private int sql_flag = 0;// 标记是否插入Grad成绩
	/**
	 * Typed digits as a string; the empty string means nothing has been entered and is what the
	 * next button checks.
	 */
	private String show_result = "";
	/**
	 * Correct/wrong label saved with each answer row.
	 */
	private String fin_result = null;

	private Button btn_0 = null;
	private Button btn_1 = null;
	private Button btn_2 = null;
	private Button btn_3 = null;
	private Button btn_4 = null;
	private Button btn_5 = null;
	private Button btn_6 = null;
	private Button btn_7 = null;
	private Button btn_8 = null;
	private Button btn_9 = null;
	private Button btn_back = null;
	/**
	 * One shared scratch object: onCreate overwrites all four values before each control, so its
	 * values only hold for the setMargins call that follows.
	 */
	private Rect rect;// 控制控件的边距

	private int sound_flag = 0;
	private SoundPool sp = null;
	private int play = 0;
	private int final_flag = 0;
	/**
	 * 1 when the music setting is on. Every player call but the release on leaving the page is
	 * guarded by this flag.
	 */
	private int musicFlag = 0;
	private LinearLayout ll = null;
	private LinearLayout test_ll = null;
	// 自定义Toast
	private Toast toast = null;

	private Button exit_btn = null;// 返回按钮

	 //设置文字大小
	private int ScreenWidth=0;
	private int bgWidth=800;
	private int WordPx=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.test_view);// 绘制测试页面
		toast = new Toast(getApplicationContext());

		// 获取传入的运算类型
		Intent intent = getIntent();
		// startRandom compares this with "PM", "MD" and "MIX" to decide which kind of question to
		// build.
		str_intent = intent.getStringExtra("choose");
		// 根据分辨率调整字体大小
		ScreenWidth=DisplaySet.getInstance(this).getWidth();
		WordPx=ScreenWidth*40/bgWidth;

		next_btn = (Button) findViewById(R.id.next_btn);// 初始化控件
		// All margins are scaled from an 800×480 layout; e.g. on a 1280 px wide screen the left
		// margin becomes 130*1280/800 = 208 px.
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 130 / 800;
		rect.right = DisplaySet.getInstance(OperateActivity.this).getWidth() * 424 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 215 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 200 / 480;
		MarginLayoutParams next_mlp = (MarginLayoutParams) next_btn.getLayoutParams();
		next_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		// 设置按钮焦点事件
		next_btn.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focus listeners change the drawable when a button is focused without touch, such
				// as with a key or trackball.
				if (hasFocus == true) {
					next_btn.setBackgroundResource(R.drawable.next_btn_dwn);
				} else {
					next_btn.setBackgroundResource(R.drawable.next_btn_up);
				}
			}
		});
		next_btn.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false from onTouch leaves the event to the button's own handling, so
				// its click listener still fires after press swaps the image.
				press(event, next_btn, R.drawable.next_btn_dwn,
						R.drawable.next_btn_up);
				return false;
			}
		});

		// 确定结束答题按钮
		end_btn = (Button) findViewById(R.id.end_btn);
		exit_btn = (Button) findViewById(R.id.op_exit_btn);

		// 返回按钮
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 700 / 800;
		rect.right = DisplaySet.getInstance(OperateActivity.this).getWidth() * 10 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 5 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 400 / 480;
		MarginLayoutParams exit_mlp = (MarginLayoutParams) exit_btn.getLayoutParams();
		exit_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);

		exit_btn.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus==true) {
					exit_btn.setBackgroundResource(R.drawable.exit_btn_down);
				} else {
					exit_btn.setBackgroundResource(R.drawable.exit_btn_up);
				}
			}
		});

		exit_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The exit path stops the timer only if no earlier path has, then stops and
				// releases the player before finishing.
				if (flag != 1) {
					handler.removeCallbacks(updatehandler);
					flag = 1;
				}
				if (musicFlag == 1) {
					if (player.isPlaying()) {
						player.stop();
					}
				}
				player.release();
				// Reset to 0 on every path that leaves this screen: exit button, end button and
				// back key.
				Rect.isInter = 0;
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
				OperateActivity.this.finish();
			}
		});
        
		exit_btn.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, exit_btn, R.drawable.exit_btn_down,
						R.drawable.exit_btn_up);
				return false;
			}
		});
		
		
		
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 130 / 800;
		rect.right= DisplaySet.getInstance(OperateActivity.this).getWidth() * 424 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 290 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 125 / 480;

		MarginLayoutParams end_mlp = (MarginLayoutParams) end_btn.getLayoutParams();
		end_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		end_btn.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {
					end_btn.setBackgroundResource(R.drawable.end_btn_down);
				} else {
					end_btn.setBackgroundResource(R.drawable.end_btn_up);
				}
			}
		});
		end_btn.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, end_btn, R.drawable.end_btn_down,
						R.drawable.end_btn_up);
				return false;
			}
		});

		// 题目显示区
		tv = (TextView) findViewById(R.id.question_content);
		// Size is given in raw pixels so WordPx is used exactly as computed above.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, WordPx);
		tv.setTextColor(Color.WHITE);
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 120 / 800;
		rect.right = DisplaySet.getInstance(OperateActivity.this).getWidth() * 430 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 112 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 300 / 480;
		MarginLayoutParams tv_mlp = (MarginLayoutParams) tv.getLayoutParams();
		tv_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		// 答案显示区
		answer_et = (TextView) findViewById(R.id.answer_result);
		answer_et.setTextSize(TypedValue.COMPLEX_UNIT_PX, WordPx);
		answer_et.setTextColor(Color.BLACK);
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 405 / 800;
		rect.right = DisplaySet.getInstance(OperateActivity.this).getWidth() * 100 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 112 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 300 / 480;
		MarginLayoutParams et_mlp = (MarginLayoutParams) answer_et.getLayoutParams();
		et_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		// 动态加载按键
		btn_0 = (Button) findViewById(R.id.btn_0);
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 410 / 800;
		rect.right = DisplaySet.getInstance(OperateActivity.this).getWidth() * 309 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 180 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 248 / 480;
		MarginLayoutParams btn0_mlp = (MarginLayoutParams) btn_0.getLayoutParams();
		btn0_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		btn_0.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {
					btn_0.setBackgroundResource(R.drawable.num0_btn_down);
				} else {
					btn_0.setBackgroundResource(R.drawable.num0_btn_up);
				}
			}
		});
		btn_0.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each digit key only appends through insert_num, which enforces the length cap.
				insert_num("0");
			}
		});
		btn_0.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_0, R.drawable.num0_btn_down,
						R.drawable.num0_btn_up);
				return false;
			}
		});

		btn_1 = (Button) findViewById(R.id.btn_1);
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 490 / 800;
		rect.right = DisplaySet.getInstance(OperateActivity.this).getWidth() * 229 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 180 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 248 / 480;
		MarginLayoutParams btn1_mlp = (MarginLayoutParams) btn_1.getLayoutParams();
		btn1_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		btn_1.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {
					btn_1.setBackgroundResource(R.drawable.num1_btn_down);
				} else {
					btn_1.setBackgroundResource(R.drawable.num1_btn_up);
				}
			}
		});
		btn_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				insert_num("1");
			}
		});
		btn_1.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_1, R.drawable.num1_btn_down,
						R.drawable.num1_btn_up);
				return false;
			}
		});

		btn_2 = (Button) findViewById(R.id.btn_2);
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 575 / 800;
		rect.right = DisplaySet.getInstance(OperateActivity.this).getWidth() * 144 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 180 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 248 / 480;
		MarginLayoutParams btn2_mlp = (MarginLayoutParams) btn_2.getLayoutParams();
		btn2_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		btn_2.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {
					btn_2.setBackgroundResource(R.drawable.num2_btn_down);
				} else {
					btn_2.setBackgroundResource(R.drawable.num2_btn_up);
				}
			}
		});
		btn_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				insert_num("2");
			}
		});
		btn_2.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_2, R.drawable.num2_btn_down,
						R.drawable.num2_btn_up);
				return false;
			}
		});

		btn_3 = (Button) findViewById(R.id.btn_3);
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 410 / 800;
		rect.right = DisplaySet.getInstance(OperateActivity.this).getWidth() * 309 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 240 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 188 / 480;
		MarginLayoutParams btn3_mlp = (MarginLayoutParams) btn_3.getLayoutParams();
		btn3_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		btn_3.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {
					btn_3.setBackgroundResource(R.drawable.num3_btn_down);
				} else {
					btn_3.setBackgroundResource(R.drawable.num3_btn_up);
				}
			}
		});
		btn_3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				insert_num("3");
			}
		});
		btn_3.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_3, R.drawable.num3_btn_down,
						R.drawable.num3_btn_up);
				return false;
			}
		});

		btn_4 = (Button) findViewById(R.id.btn_4);
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 490 / 800;
		rect.right = DisplaySet.getInstance(OperateActivity.this).getWidth() * 229 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 240 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 188 / 480;
		MarginLayoutParams btn4_mlp = (MarginLayoutParams) btn_4.getLayoutParams();
		btn4_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		btn_4.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {
					btn_4.setBackgroundResource(R.drawable.num4_btn_down);
				} else {
					btn_4.setBackgroundResource(R.drawable.num4_btn_up);
				}
			}
		});
		btn_4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				insert_num("4");
			}
		});
		btn_4.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_4, R.drawable.num4_btn_down,
						R.drawable.num4_btn_up);
				return false;
			}
		});

		btn_5 = (Button) findViewById(R.id.btn_5);
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 575 / 800;
		rect.right = DisplaySet.getInstance(OperateActivity.this).getWidth() * 144 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 240 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 188 / 480;
		MarginLayoutParams btn5_mlp = (MarginLayoutParams) btn_5.getLayoutParams();
		btn5_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		btn_5.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {
					btn_5.setBackgroundResource(R.drawable.num5_btn_down);
				} else {
					btn_5.setBackgroundResource(R.drawable.num5_btn_up);
				}
			}
		});
		btn_5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				insert_num("5");
			}
		});
		btn_5.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_5, R.drawable.num5_btn_down,
						R.drawable.num5_btn_up);
				return false;
			}
		});

		btn_6 = (Button) findViewById(R.id.btn_6);
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 410 / 800;
		rect.right = DisplaySet.getInstance(OperateActivity.this).getWidth() * 309 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 295 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 133 / 480;
		MarginLayoutParams btn6_mlp = (MarginLayoutParams) btn_6.getLayoutParams();
		btn6_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		btn_6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				insert_num("6");
			}
		});
		btn_6.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {
					btn_6.setBackgroundResource(R.drawable.num6_btn_down);
				} else {
					btn_6.setBackgroundResource(R.drawable.num6_btn_up);
				}
			}
		});
		btn_6.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_6, R.drawable.num6_btn_down,
						R.drawable.num6_btn_up);
				return false;
			}
		});

		btn_7 = (Button) findViewById(R.id.btn_7);
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 490 / 800;
		rect.right = DisplaySet.getInstance(OperateActivity.this).getWidth() * 229 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 295 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 133 / 480;
		MarginLayoutParams btn7_mlp = (MarginLayoutParams) btn_7.getLayoutParams();
		btn7_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		btn_7.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {
					btn_7.setBackgroundResource(R.drawable.num7_btn_down);
				} else {
					btn_7.setBackgroundResource(R.drawable.num7_btn_up);
				}
			}
		});
		btn_7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				insert_num("7");
			}
		});
		btn_7.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_7, R.drawable.num7_btn_down,
						R.drawable.num7_btn_up);
				return false;
			}
		});

		btn_8 = (Button) findViewById(R.id.btn_8);
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 575 / 800;
		rect.right = DisplaySet.getInstance(OperateActivity.this).getWidth() * 144 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 295 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 133 / 480;
		MarginLayoutParams btn8_mlp = (MarginLayoutParams) btn_8.getLayoutParams();
		btn8_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		btn_8.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {
					btn_8.setBackgroundResource(R.drawable.num8_btn_down);
				} else {
					btn_8.setBackgroundResource(R.drawable.num8_btn_up);
				}
			}
		});
		btn_8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				insert_num("8");
			}
		});
		btn_8.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_8, R.drawable.num8_btn_down,
						R.drawable.num8_btn_up);
				return false;
			}
		});

		btn_9 = (Button) findViewById(R.id.btn_9);
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 410 / 800;
		rect.right = DisplaySet.getInstance(OperateActivity.this).getWidth() * 309 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 345 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 83 / 480;
		MarginLayoutParams btn9_mlp = (MarginLayoutParams) btn_9.getLayoutParams();
		btn9_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		btn_9.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {
					btn_9.setBackgroundResource(R.drawable.num9_btn_down);
				} else {
					btn_9.setBackgroundResource(R.drawable.num9_btn_up);
				}
			}
		});
		btn_9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				insert_num("9");
			}
		});
		btn_9.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_9, R.drawable.num9_btn_down,
						R.drawable.num9_btn_up);
				return false;
			}
		});

		btn_back = (Button) findViewById(R.id.btn_back);
		rect.left = DisplaySet.getInstance(OperateActivity.this).getWidth() * 490 / 800;
		rect.right = DisplaySet.getInstance(OperateActivity.this).getWidth() * 148 / 800;
		rect.top = DisplaySet.getInstance(OperateActivity.this).getHeight() * 345 / 480;
		rect.bottom = DisplaySet.getInstance(OperateActivity.this).getHeight() * 83 / 480;
		MarginLayoutParams btn_back_mlp = (MarginLayoutParams) btn_back.getLayoutParams();
		btn_back_mlp.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		btn_back.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {
					btn_back.setBackgroundResource(R.drawable.backspace_btn_down);
				} else {
					btn_back.setBackgroundResource(R.drawable.backspace_btn_up);
				}
			}
		});
		btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Backspace drops the last typed character and refreshes the display; with nothing
				// typed it does nothing.
				if (show_result.equals(null) || show_result.equals(""))
					;
				else {
					show_result = show_result.substring(0,
							show_result.length() - 1);
					answer_et.setText(show_result);
					System.out.println(show_result);
				}

			}
		});
		btn_back.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, btn_back, R.drawable.backspace_btn_down,
						R.drawable.backspace_btn_up);
				return false;
			}
		});

		// 初始化，直接调用函数
		controller();
		// 绘制题干并设置下一题按钮的监听
		next_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Once answered_num reaches qnum, further presses only show
				// the finished toast and log the totals.
				if (answered_num < qnum) {
					// 判断是否达到题目数量
					System.out.println(show_result);

					// An empty answer only shows a prompt toast; no counter changes and the
					// question stays on screen.
					if (show_result.equals(""))// 判断输入是否为空
					{
						// 自定义Toast
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.insert_toast,
								(ViewGroup) findViewById(R.id.insert_to));
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.setDuration(Toast.LENGTH_SHORT);
						toast.setView(layout);
						toast.show();
					} else {
						// 解决输入框长度问题
						show_result = show_result.trim();
						// insert_num caps input at 9 digits, so keypad input always passes this
						// check and fits in a long; the int result widens to long for the
						// comparison.
						if (show_result.length() < 10) {
							long getResult = Long.parseLong(show_result);
							// A correct answer is stored as the question plus the typed value,
							// e.g. "12+7" becomes "12+7=19".
							expression += "=" + getResult;
							if (result == getResult) {
								right_num++;
								fin_result = "正确";
								// The first correct answer of the session plays one clip and later
								// ones another; the wrong branch below does the same with
								// error_num.
								if (right_num == 1) {
									if (musicFlag == 1) {
										if (player.isPlaying()) {
											player.stop();
										}
									}
									playSound(R.raw.right); // 设置音频for
															// right
								} else {
									if (musicFlag == 1) {
										if (player.isPlaying()) {
											player.stop();
										}
									}
									playSound(R.raw.right_again); // 设置音频for
																	// right_again
								}
								// 调用Toast
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(
										R.layout.yes_toast,
										(ViewGroup) findViewById(R.id.yes_to));
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(Toast.LENGTH_SHORT);
								toast.setView(layout);
								toast.show();
							} else {
								error_num++;
								// For a wrong answer only the correct value is appended, e.g.
								// "12+7" becomes "12+7正确答案19"; the typed value is not stored.
								expression += "正确答案" + result;
								fin_result = "错误";
								if (error_num == 1) {
									playSound(R.raw.wrong); // 设置音频for
															// wrong
								} else {
									playSound(R.raw.wrong_again); // 设置音频for
																	// wrong_again
								}
								LayoutInflater inflater = getLayoutInflater();
								View layout = inflater.inflate(
										R.layout.wrong_toast,
										(ViewGroup) findViewById(R.id.wrong_to));
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setDuration(Toast.LENGTH_SHORT);
								toast.setView(layout);
								toast.show();
							}
							// The answer row is written right after the counters change, so a test
							// left early still keeps the rows of the questions already answered.
							show_result = "";
							answered_num++;
							insertInTime();// 转换完成立即进行数据库插入操作
							// Another question is drawn until the count reaches qnum; on the last
							// answer the grade is set, a closing clip plays and the summary row is
							// written.
							if (answered_num != qnum) {
								startRandom();
							} else {
								if (musicFlag == 1) {
									if (player.isPlaying()) {
										player.stop();
									}
								}
								if (right_num == qnum) {
									Grade = 100;
									playSound(R.raw.all_right);
								} else {
									// Integer division happens before the multiply: qnum 10 with 7
									// right gives 10*7 = 70, while qnum 7 with 6 right gives 14*6
									// = 84. A grade of exactly 80 takes the first branch and 60
									// the second.
									Grade = (100 / qnum) * right_num;
									if (Grade <= 100 && Grade >= 80) {
										playSound(R.raw.low_of_80);
									} else if (Grade <= 80 && Grade >= 60) {
										playSound(R.raw.low_of_60);
									} else if (Grade < 60) {
										playSound(R.raw.trrible);
									}

								}
								// The timer is stopped before insertData so the stored "ran" value
								// is the final count.
								if (flag != 1) {
									handler.removeCallbacks(updatehandler);
									flag = 1;
								}
								if (sql_flag != 1) {
									insertData();
									sql_flag = 1;
								}
							}
							// Clears the display; show_result was already emptied above.
							answer_et.setText("");

						}
					}
				}// end if answered_num<qnum

				else {
					// 自定义Toast
					LayoutInflater inflater = getLayoutInflater();
					// After the test ends the next button only shows the finished toast and prints
					// the answered count, grade and seconds.
					View layout = inflater.inflate(R.layout.finsh_toast,
							(ViewGroup) findViewById(R.id.finsh_to));
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();
					System.out.println("答了：" + answered_num + "道题目," + "得分:" + Grade);
					System.out.println(rantime + "秒");
				}
			}
		});

		// 结束该次答题并返回
		end_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The end button does the same teardown as the exit button and the back key: stop
				// the timer once, stop and release the player, then finish.
				if (flag != 1) {
					handler.removeCallbacks(updatehandler);
					flag = 1;
					System.out.println(rantime + "秒");
				}
				if (musicFlag == 1) {
					if (player.isPlaying()) {
						player.stop();
					}
				}
				player.release();
				Rect.isInter = 0;
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
				finish();
			}
		});

	}

	// 捕获返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean isFinish = true;

		// Only a first, non-repeated BACK press is handled here and returns true; every other key
		// goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) { // 按下的如果是BACK，同时没有重复
			if (flag != 1) {
				handler.removeCallbacks(updatehandler);
				flag = 1;
				System.out.println(rantime + "秒");
			}
			if (musicFlag == 1) {
				if (player.isPlaying()) {
					player.stop();
				}
			}
			player.release();

			Rect.isInter = 0;

			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			finish();

		} else {
			isFinish = super.onKeyDown(keyCode, event);
		}
		return isFinish;
	}

	// 初始化
	private void controller() {
		// 创建日期获取
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		now = formatter.format(curDate);
		System.out.println(now);

		// post runs updatehandler at once, and it then reschedules itself, so rantime is already 1
		// at the start and counts each second begun rather than each finished one.
		handler.post(updatehandler);
		// 试卷信息获取
		// 调用数据库
		SQLiteHelper sqlh = new SQLiteHelper(this, "hc", null, 1);
		SQLiteDatabase db = sqlh.getWritableDatabase();
		Cursor cursor = db.query("settings", new String[] { "qnum",
				"difficulty", "music" }, "id=?", new String[] { "1" }, null,
				null, null);
		// 取出cursor中的设置
		while (cursor.moveToNext()) {
			qnum_str = cursor.getString(cursor.getColumnIndex("qnum"));
			level_str = cursor.getString(cursor.getColumnIndex("difficulty"));
			music_str = cursor.getString(cursor.getColumnIndex("music"));
		}
		cursor.close();
		db.close();
		// 赋值
		qnum = Integer.parseInt(qnum_str);
		level = Integer.parseInt(level_str);
		musicFlag = Integer.parseInt(music_str);
		// The level is printed one-based, so code 0 shows as 1.
		System.out.println("习题的数量为" + qnum_str + "，等级是" + (level + 1));

		// A player exists before any answer is checked, so playSound and the exit paths always
		// have an object to stop or release.
		player = MediaPlayer.create(this, R.raw.right);

		// 开始随机
		startRandom();

	}

	// 数字变化
	private void insert_num(String add_num) {
		// Input longer than 9 digits is ignored, which keeps the Long.parseLong in the next button
		// within range.
		if (show_result.length() < 9) {
			show_result = show_result + add_num;
			answer_et.setText(show_result);
		}

	}

	/**
	 * Sound plays only when the music setting is 1. Each call replaces the field with a new
	 * non-looping player for the given clip, stopping the old one if it is still playing and
	 * releasing it.
	 */
	private void playSound(int sound) {
		if (musicFlag == 1) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			player = MediaPlayer.create(this, sound);
			player.setLooping(false);
			player.start();
		}
	}

	// sql时间插入功能
	private void insertInTime() {
		// Opens the database, inserts one "grade" row for the answer just checked, and closes it
		// again on every call.
		SQLiteHelper sqlh = new SQLiteHelper(this, "hc", null, 1);
		SQLiteDatabase db = sqlh.getWritableDatabase();
		ContentValues data = new ContentValues();
		data.put("time", now);
		data.put("expression", expression); // 题目
		data.put("result", fin_result); // 是否正确
		db.insert("grade", null, data);
		data.clear();
		db.close();
	}

	/**
	 * Writes the one summary row of the test: total, right count, seconds and grade, under the
	 * session's start time.
	 */
	private void insertData() {
		SQLiteHelper sqlh = new SQLiteHelper(this, "hc", null, 1);
		SQLiteDatabase db = sqlh.getWritableDatabase();
		ContentValues data = new ContentValues();
		data.put("time", now);
		data.put("sum", qnum);
		data.put("right", right_num);
		data.put("ran", rantime);
		data.put("grade", Grade);
		db.insert("testview", null, data);
		data.clear();
		db.close();
	}

	// 定义运算符随机
	private void startRandom() {
		// Two operands are drawn from the generator picked by level; RandomInt decides their
		// ranges.
		RandomInt randomInt = new RandomInt();
		// 等级的转换
		if (level == 0) {
			num1 = randomInt.GetInt();
			num2 = randomInt.GetInt();
		} else if (level == 1) {
			num1 = randomInt.levelTwo();
			num2 = randomInt.levelTwo();
		} else if (level == 2) {
			num1 = randomInt.levelThree();
			num2 = randomInt.levelThree();
		}
		// 随机算术符号
		RandomSymbol rs = new RandomSymbol();
		// The second operator is drawn every time but is only used by MIXCal.
		symbol2 = rs.getMIXSymbol();
		if (str_intent.equals("PM")) {
			symbol = rs.getPMSymbol();
			PMCal(num1, num2, symbol);
		} else if (str_intent.equals("MD")) {
			symbol = rs.getMDSymbol();
			MDCal(num1, num2, symbol);
		} else if (str_intent.equals("MIX")) {
			// For the MIX kind, the third operand comes from levelTwo at both level 1 and level 2.
			if (level == 0) {
				num3 = randomInt.GetInt();
			} else if (level == 1) {
				num3 = randomInt.levelTwo();
			} else if (level == 2) {
				num3 = randomInt.levelTwo();
			}
			symbol = rs.getMIXSymbol();
			MIXCal(num1, num2, num3, symbol, symbol2);
		}
		// The question is shown with a trailing "=" for the keypad answer; when MDCal redraws
		// through startRandom, the inner call has already set the final expression and this line
		// repeats it.
		tv.setText(expression + "=");
	}

	// 开一个方法去计算加减
	private void PMCal(int num1, int num2, int symbol) {
		// Code 0 adds and code 1 subtracts after swapping the operands so the larger comes first,
		// e.g. 3 and 8 give "8-3" with result 5.
		if (symbol == 0) {
			expression = num1 + "+" + num2;
			result = num1 + num2;
		} else if (symbol == 1) {
			if (num1 < num2) {
				int temp = num2;
				num2 = num1;
				num1 = temp;
			}
			expression = num1 + "-" + num2;
			result = num1 - num2;
		}
		System.out.println(expression + "=" + result);
	}

	// 开一个方法去计算乘除
	private void MDCal(int num1, int num2, int MDsymbol) {
		if (MDsymbol == 0) {
			expression = num1 + "×" + num2;
			result = num1 * num2;
		} else if (MDsymbol == 1) {
			// Division is only accepted when it is exact and the dividend is not smaller, e.g. 12
			// and 4 give "12÷4" = 3; otherwise startRandom draws fresh operands and a fresh
			// operator, repeating until one fits.
			if (num1 % num2 == 0 && (num1 >= num2)) {
				expression = num1 + "÷" + num2;
				result = num1 / num2;
			} else {
				startRandom();
			}
		}
	}

	// 开一个方法去计算混合运算
	private void MIXCal(int num1, int num2, int num3, int symbol, int symbol2) {
		System.out.println("symbol" + symbol);
		System.out.println("symbol2" + symbol2);
		// Cleared first because the subtraction case below calls this method again and needs it to
		// rebuild the whole question from scratch.
		expression = "";
		result = 0;
		if (symbol == 0)// 第一个时加
		{
			expression = num1 + "+" + num2;
			result = num1 + num2;
			System.out.println(expression + "=" + result);
		} else if (symbol == 1)// 第一个是减
		{
			if (num1 < num2) {
				int temp = num2;
				num2 = num1;
				num1 = temp;
			}
			expression = num1 + "-" + num2;
			result = num1 - num2;
			System.out.println(expression + "=" + result);
		}

		else if (symbol == 2)// 第一个是乘
		{
			expression = num1 + "×" + num2;
			result = num1 * num2;
		} else if (symbol == 3)// 第一个是除
		{
			// An inexact division turns into multiplication, e.g. 7 and 2 give "7×2" = 14.
			if (num1 % num2 == 0 && (num1 >= num2)) {
				expression = num1 + "÷" + num2;
				result = num1 / num2;
			} else {
				expression = num1 + "×" + num2;
				result = num1 * num2;
			}

		}
		if (symbol2 == 0) // 第二个是加
		{
			expression += "+" + num3;
			result += num3;
			System.out.println(expression + "=" + result);
		} else if (symbol2 == 1)// 第二个是减
		{
			// If subtracting would go negative the question is rebuilt with num3 one smaller, e.g.
			// 2+1 with num3 = 5 retries with 4, then 3, ending at "2+1-3" = 0.
			if (result < num3)// 结果不能为负，减小第三个数重新计算
				MIXCal(num1, num2, num3 - 1, symbol, symbol2);
			else {
				expression += "-" + num3;
				result -= num3;
				System.out.println(expression + "=" + result);
			}
		}

		else if (symbol2 == 2)// 第2个是乘
		{
			// Parentheses are added after a first + or - so the text matches the left-to-right
			// result, e.g. "(3+4)×2" = 14; after × or ÷ no parentheses are needed.
			if (symbol == 0 || symbol == 1)
				expression = "(" + expression + ")×" + num3;
			else
				expression += "×" + num3;
			result *= num3;
			System.out.println(expression + "=" + result);
		} else if (symbol2 == 3)// 第2个是除，按乘处理
		{
			if (symbol == 0 || symbol == 1)
				expression = "(" + expression + ")×" + num3;
			else
				expression += "×" + num3;
			result *= num3;
			System.out.println(expression + "=" + result);
		}
	}

	// 设置计时监听器功能
	Handler handler = new Handler();
	Runnable updatehandler = new Runnable() {

		@Override
		public void run() {
			// Reposting first keeps a one-second chain alive until removeCallbacks is called on
			// one of the exit paths or at the end of the test.
			handler.postDelayed(updatehandler, 1000);
			rantime++;// 在每次计时时加1秒

		}
	};

	// 自定义按钮焦点
	public void press(MotionEvent event, Button ib, int btn_down, int btn_up) {

		// Only ACTION_DOWN and ACTION_UP change the image; any other action, such as a cancelled
		// touch, leaves the current drawable as it is.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下事件
			ib.setBackgroundResource(btn_down);
		}

		else if (event.getAction() == MotionEvent.ACTION_UP) {// 放开事件
			ib.setBackgroundResource(btn_up);
		}

	}

}
