/*
 * Shows a full-screen menu of five image buttons plus an exit button, and checks registration
 * before the menu can be used. Each button's margins are scaled from an 800×480 design to the real
 * screen through DisplaySet. All buttons share the rect object, both as scratch space for margins
 * and through its isInter flag as a one-shot guard on navigation. isRegister runs in onCreate:
 * Get_Cursour looks up a note whose title is the encrypted device UUID, and Istryto reads an
 * encrypted "权限" note that may limit use to a number of hours. If the check fails, a dialog
 * appears whose only outcome is System.exit.
 */
package com.zenvidex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zenvidex.code.NotePad;
import com.zenvidex.code.NotePadProvider;
import com.zenvidex.code.SimpleCrypto;
import com.zenvidex.var.Rect;

import java.util.UUID;

public class MainActivity extends Activity {
	private Button jia_jian_fa_btn = null;
	private Button cheng_chu_fa_btn = null;
	private Button hun_he_yun_suan_btn = null;
	private Button cheng_ji_lie_biao_btn = null;
	private Button she_zhi_btn = null;
	private Intent intent = null;
	private Button exit_btn = null;
	/**
	 * Reused for every button's margins, so each block overwrites the previous values; its isInter
	 * field also gates all five click handlers.
	 */
	private Rect rect = new Rect();
	private Class cl = null;
	/**
	 * Decrypted text of the "权限" note, set only as a side effect of Istryto and read afterwards by
	 * CheckNote.
	 */
	String permissions = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); /* 取消拿标题头 */
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		/* 全屏设置 */
		setContentView(R.layout.test); // test.xml
		// Runs before any button is wired; if the dialog opens, onCreate still finishes, but the
		// dialog's two exits end the process.
		isRegister();

		exit_btn = (Button) this.findViewById(R.id.mian_exit_btn);
		// Multiplying before dividing keeps integer precision; on a 1600-pixel-wide screen the
		// left margin is 1600*700/800 = 1400.
		rect.left = DisplaySet.getInstance(this).getWidth() * 700 / 800;
		rect.right = DisplaySet.getInstance(this).getWidth() * 10 / 800;
		rect.top = DisplaySet.getInstance(this).getHeight() * 5 / 480;
		rect.bottom = DisplaySet.getInstance(this).getHeight() * 400 / 480;
		MarginLayoutParams layoutParams2 = (MarginLayoutParams) exit_btn.getLayoutParams();
		layoutParams2.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		exit_btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				System.exit(0);
			}
		});
		/* 按钮触屏回调函数 */
		exit_btn.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				press(event, exit_btn, R.drawable.exit_btn_down, R.drawable.exit_btn_up);
				// Returning false leaves the event unconsumed, so the click listener still
				// receives the tap after press has swapped the image.
				return false;
			}
		});

		jia_jian_fa_btn = (Button) this.findViewById(R.id.jian_jia_fa);
		rect.left = DisplaySet.getInstance(this).getWidth() * 285 / 800;
		rect.right = DisplaySet.getInstance(this).getWidth() * 269 / 800;
		// For every menu button the top and bottom fractions sum to 415/480 and left plus right to
		// 554/800, so each button keeps the same box and only its vertical position moves (90,
		// 155, 215, 280, 345).
		rect.top = DisplaySet.getInstance(this).getHeight() * 90 / 480;
		rect.bottom = DisplaySet.getInstance(this).getHeight() * 325 / 480;
		MarginLayoutParams layoutParams = (MarginLayoutParams) jia_jian_fa_btn.getLayoutParams();
		layoutParams.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		jia_jian_fa_btn.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					jia_jian_fa_btn.setBackgroundResource(R.drawable.pm_btn_down);
				} else {
					jia_jian_fa_btn.setBackgroundResource(R.drawable.pm_btn_up);
				}
			}

		});
		/* 点击按钮回调函数 */
		jia_jian_fa_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The first accepted click sets isInter to 1, and nothing in this class resets it,
				// so later clicks in this activity are ignored.
				if (rect.isInter == 0) {
					intent = new Intent();
					// OperateActivity receives "PM", "MD" or "MIX" under the key "choose"; the
					// list and settings screens get an Intent with no extras.
					intent.putExtra("choose", "PM");
					send(OperateActivity.class, intent);
					rect.isInter = 1;
				}
			}

		});
		/* 按钮触屏回调函数 */
		jia_jian_fa_btn.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, jia_jian_fa_btn, R.drawable.pm_btn_down, R.drawable.pm_btn_up);
				return false;
			}

		});

		cheng_chu_fa_btn = (Button) this.findViewById(R.id.cheng_chu_fa);
		rect.left = DisplaySet.getInstance(this).getWidth() * 285 / 800;
		rect.right = DisplaySet.getInstance(this).getWidth() * 269 / 800;
		rect.top = DisplaySet.getInstance(this).getHeight() * 155 / 480;
		rect.bottom = DisplaySet.getInstance(this).getHeight() * 260 / 480;
		MarginLayoutParams Params = (MarginLayoutParams) cheng_chu_fa_btn.getLayoutParams();
		Params.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		cheng_chu_fa_btn.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					cheng_chu_fa_btn.setBackgroundResource(R.drawable.md_btn_down);
				} else {
					cheng_chu_fa_btn.setBackgroundResource(R.drawable.md_btn_up);
				}
			}

		});
		cheng_chu_fa_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rect.isInter == 0) {
					intent = new Intent();
					intent.putExtra("choose", "MD");
					send(OperateActivity.class, intent);
					rect.isInter = 1;
				}
			}

		});
		cheng_chu_fa_btn.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, cheng_chu_fa_btn, R.drawable.md_btn_down, R.drawable.md_btn_up);
				return false;
			}

		});

		hun_he_yun_suan_btn = (Button) this.findViewById(R.id.hun_he_yun_suan);
		rect.left = DisplaySet.getInstance(this).getWidth() * 285 / 800;
		rect.right = DisplaySet.getInstance(this).getWidth() * 269 / 800;
		rect.top = DisplaySet.getInstance(this).getHeight() * 215 / 480;
		rect.bottom = DisplaySet.getInstance(this).getHeight() * 200 / 480;
		MarginLayoutParams Params2 = (MarginLayoutParams) hun_he_yun_suan_btn.getLayoutParams();
		Params2.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		hun_he_yun_suan_btn.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					hun_he_yun_suan_btn.setBackgroundResource(R.drawable.mix_btn_down);
				} else {
					hun_he_yun_suan_btn.setBackgroundResource(R.drawable.mix_btn_up);
				}
			}

		});
		hun_he_yun_suan_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rect.isInter == 0) {
					intent = new Intent();
					intent.putExtra("choose", "MIX");
					send(OperateActivity.class, intent);
					rect.isInter = 1;
				}
			}

		});
		hun_he_yun_suan_btn.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, hun_he_yun_suan_btn, R.drawable.mix_btn_down, R.drawable.mix_btn_up);
				return false;
			}

		});

		cheng_ji_lie_biao_btn = (Button) this.findViewById(R.id.cheng_ji_lie_biao);
		rect.left = DisplaySet.getInstance(this).getWidth() * 285 / 800;
		rect.right = DisplaySet.getInstance(this).getWidth() * 269 / 800;
		rect.top = DisplaySet.getInstance(this).getHeight() * 280 / 480;
		rect.bottom = DisplaySet.getInstance(this).getHeight() * 135 / 480;
		MarginLayoutParams Params3 = (MarginLayoutParams) cheng_ji_lie_biao_btn.getLayoutParams();
		Params3.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		cheng_ji_lie_biao_btn.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					cheng_ji_lie_biao_btn.setBackgroundResource(R.drawable.gradelist_btn_down);
				} else {
					cheng_ji_lie_biao_btn.setBackgroundResource(R.drawable.gradelist_btn_up);
				}
			}

		});
		cheng_ji_lie_biao_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rect.isInter == 0) {
					intent = new Intent();
					send(GradeList.class, intent);
					rect.isInter = 1;

				}
			}

		});
		cheng_ji_lie_biao_btn.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, cheng_ji_lie_biao_btn, R.drawable.gradelist_btn_down, R.drawable.gradelist_btn_up);
				return false;
			}

		});

		she_zhi_btn = (Button) this.findViewById(R.id.she_zhi);
		rect.left = DisplaySet.getInstance(this).getWidth() * 285 / 800;
		rect.right = DisplaySet.getInstance(this).getWidth() * 269 / 800;
		rect.top = DisplaySet.getInstance(this).getHeight() * 345 / 480;
		rect.bottom = DisplaySet.getInstance(this).getHeight() * 70 / 480;
		MarginLayoutParams Params4 = (MarginLayoutParams) she_zhi_btn.getLayoutParams();
		Params4.setMargins(rect.left, rect.top, rect.right, rect.bottom);
		she_zhi_btn.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					she_zhi_btn.setBackgroundResource(R.drawable.settings_btn_down);
				} else {
					she_zhi_btn.setBackgroundResource(R.drawable.settings_btn_up);
				}
			}

		});
		she_zhi_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rect.isInter == 0) {
					intent = new Intent();
					send(SettingActivity.class, intent);
					rect.isInter = 1;

				}
			}

		});
		she_zhi_btn.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				press(event, she_zhi_btn, R.drawable.settings_btn_down, R.drawable.settings_btn_up);
				return false;
			}
		});

	}

	/* 数据传输函数 */
	public void send(Class cl, Intent intent) {
		try {
			// An exception from setClass, startActivity or the transition is printed and
			// swallowed, and the caller still sets isInter to 1.
			intent.setClass(this, cl);
			startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/* 按钮回调函数内容 */
	public void press(MotionEvent event, Button button, int btn_down, int btn_up) {
		// Only ACTION_DOWN and ACTION_UP change the background; moves and other actions leave the
		// current image in place.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			button.setBackgroundResource(btn_down);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			button.setBackgroundResource(btn_up);
		}
	}

	public String getUUID(Context context) {

		TelephonyManager telephonyManager;

		String tmDevice, tmSerial, androidId;

		telephonyManager = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);

		// Concatenating with "" turns a null return into the text "null", so the hashCode calls
		// below never see null.
		tmDevice = "" + telephonyManager.getDeviceId();

		tmSerial = "" + telephonyManager.getSimSerialNumber();

		androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),

		android.provider.Settings.Secure.ANDROID_ID);

		// The high 64 bits come from the ANDROID_ID hash, and the low 64 from the device-ID hash
		// shifted into the top half, OR'ed with the SIM-serial hash.
		UUID deviceUuid = new UUID(androidId.hashCode(),

		((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

		String deviceId = deviceUuid.toString();

		return deviceId;

	}

	void Get_Cursour() {
		String test_selection;
		String[] test_selectionArgs;

		String[] test_col = { "title", "note" };
		String test_str = "";
		String test_encrypt = this.getUUID(this);
		try {
			// If encryption throws, test_str keeps its initial value and the query still runs with
			// it as the title to match.
			test_str = SimpleCrypto.encrypt("mb", test_encrypt);

		} catch (Exception e) {

			e.printStackTrace();

		}
		test_selection = "title=?";
		test_selectionArgs = new String[] { test_str };
		// The cursor is stored in the static NotePadProvider.cur, which CheckNote reads right
		// after this call, so this must run first.
		NotePadProvider.cur = managedQuery(NotePad.Notes.CONTENT_URI, test_col, test_selection, test_selectionArgs,
				null);
	}

	private void openSetupDialog() {

		// Both pressing the button and cancelling the dialog (for example with Back) call
		// System.exit(0), so the app cannot continue unregistered.
		new AlertDialog.Builder(this).setTitle("软件未注册").setMessage("请联系经销商进行购买")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {// 添加确定按钮
					public void onClick(DialogInterface dialog, int which) {// 确定按钮的响应事件

						System.exit(0);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						System.exit(0);

					}
				}).show();
	}

	public void isRegister() {

		if (!CheckNote()) {
			openSetupDialog();
		}

	}

	/***********************************************************
	 * 判断是否注册
	 ************************************************************/
	private boolean CheckNote() {
		boolean ret = false;
		try {
			Get_Cursour();
			// An empty cursor means no note is titled with the encrypted device ID, and the result
			// stays false.
			if (NotePadProvider.cur.moveToFirst()) {

				// Istryto must run before the permissions checks below, because it is what fills
				// permissions.
				if (!Istryto()) {

					// No decrypted permissions (for example, no "权限" note) counts as registered.
					if (permissions == null) {
						ret = true;
						return ret;
					}

					// When the text contains "类别", it must also contain "学习" to pass; text without
					// "类别" passes outright.
					if (permissions.contains("类别")) {
						if (permissions.contains("学习"))
							ret = true;

					} else {
						ret = true;
					}
				}

			}
		} catch (Exception e) {
			// Any exception, including a null NotePadProvider.cur, reports the app as
			// unregistered.
			ret = false;
		}

		return ret;
	}

	boolean Istryto() {
		String[] projection;
		String mSelectionValue;
		String[] mSelectionArgs;
		String note;
		int h = 0;

		projection = new String[] { "title", "note", "created", "modified" };
		Cursor cur;

		// True means the limited-use window has ended; every path that finds no limit or finds
		// time remaining sets it to false.
		boolean ret = true;

		try {
			mSelectionValue = "title=?";
			mSelectionArgs = new String[] { "权限" };
			cur = managedQuery(NotePad.Notes.CONTENT_URI, projection, mSelectionValue, mSelectionArgs, null);
			if (cur.moveToFirst()) {
				note = cur.getString(cur.getColumnIndex("note"));

				if (note != null) {
					try {
						// If decryption throws, permissions keeps its previous value; if that is
						// null, the contains call below throws and the outer catch returns false.
						permissions = SimpleCrypto.decrypt("mb", note);
						// 解密
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (permissions.contains("试用")) {
						// The hour count is parsed from index 2 up to the unit, so text of the
						// form 试用3天 yields 3*24 = 72 hours, and 试用5小时 yields 5. With neither unit
						// h is 0, which no elapsed time satisfies.
						if (permissions.contains("天"))
							h = Integer.parseInt(permissions.substring(2, permissions.indexOf("天"))) * 24;
						else if (permissions.contains("小时"))
							h = Integer.parseInt(permissions.substring(2, permissions.indexOf("小时")));
						else
							h = 0;

						// The "modified" column is parsed as epoch milliseconds, and ti is the
						// number of whole hours elapsed since then.
						long modtime = Long.parseLong(cur.getString(cur.getColumnIndex("modified")));
						long now = System.currentTimeMillis();
						long ti = (now - modtime) / (1000 * 60 * 60);

						// With h = 72 and the note modified 10 hours ago, ti = 10 and the window
						// is still open. A modified time in the future gives a negative ti and
						// falls to the expiry branch.
						if (ti < h && ti >= 0) {
							ret = false;
						} else {

							try {
								// On expiry, the note titled with the encrypted device ID is
								// deleted, the one Get_Cursour looked up, so later launches fail
								// at moveToFirst in CheckNote.
								note = SimpleCrypto.encrypt("mb", this.getUUID(this));
							} catch (Exception e) {

								e.printStackTrace();

							}
							mSelectionValue = "title=?";
							mSelectionArgs = new String[] { note };
							this.getContentResolver().delete(NotePad.Notes.CONTENT_URI, mSelectionValue, mSelectionArgs);
						}

					} else
						ret = false;
				} else
					ret = false;

			} else
				ret = false;

		} catch (Exception e) {
			// Any query or parse failure, such as a non-numeric "modified" value, is treated as no
			// time limit, so the method returns false.
			ret = false;
		}

		return ret;
	}

}
