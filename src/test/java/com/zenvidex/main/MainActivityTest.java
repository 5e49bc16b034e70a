/*
 * Starts MainActivity with the NotePad provider registered and READ_PHONE_STATE granted. It then
 * checks the unregistered dialog, the closed lookup cursor and which screen each menu button
 * starts. The static Rect.isInter is shared state: it is 1 after a button starts a screen, and
 * while it is 1 another tap starts nothing, so every test and every button check resets it first.
 */
package com.zenvidex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

import com.zenvidex.code.NotePad;
import com.zenvidex.code.NotePadProvider;
import com.zenvidex.var.Rect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void start() {
		// A static field keeps its value between tests in the same JVM, so it is reset before
		// MainActivity is built.
		Rect.isInter = 0;
		// The provider answers every query with an empty cursor, so the registration lookup finds
		// no note and the unregistered dialog is shown.
		Robolectric.setupContentProvider(NotePadProvider.class, NotePad.AUTHORITY);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startShowsTheUnregisteredDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("软件未注册", shadowOf(dialog).getTitle().toString());
		assertEquals("请联系经销商进行购买", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void screenSizeLookupClosesItsCursor() {
		// cur is set by the app's lookup code, so if that never ran this line fails with a
		// NullPointerException rather than an assertion.
		assertTrue(NotePadProvider.cur.isClosed());
	}

	@Test
	public void menuButtonsStartTheirScreens() {
		assertStarts(R.id.jian_jia_fa, OperateActivity.class, "PM");
		assertStarts(R.id.cheng_chu_fa, OperateActivity.class, "MD");
		assertStarts(R.id.hun_he_yun_suan, OperateActivity.class, "MIX");
		// GradeList and SettingActivity are started without a choose extra, so getStringExtra
		// gives null.
		assertStarts(R.id.cheng_ji_lie_biao, GradeList.class, null);
		assertStarts(R.id.she_zhi, SettingActivity.class, null);
	}

	@Test
	public void secondTapWhileAScreenIsOpenStartsNothing() {
		((Button) activity.findViewById(R.id.jian_jia_fa)).performClick();
		// Takes the first started intent off the queue, so the null check below only sees what the
		// second tap starts.
		shadowOf(activity).getNextStartedActivity();
		assertEquals(1, Rect.isInter);
		((Button) activity.findViewById(R.id.she_zhi)).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private void assertStarts(int button, Class<?> screen, String choose) {
		Rect.isInter = 0;
		((Button) activity.findViewById(button)).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		assertEquals(choose, started.getStringExtra("choose"));
	}
}
