/*
 * Opens SettingActivity and checks the seeded values: a count of 10, music on and the level-1
 * image. It also checks keypad input into the count, the level dialog and the music toggle
 * swapping background drawables, and what save writes to settings row 1 of database hc. The last
 * test saves level 2 and builds OperateActivity to see that the saved level reaches the quiz.
 */
package com.zenvidex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.zenvidex.sqlite3.SQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	/**
	 * The index equals the digit, as in OperateActivityTest but with the settings keypad.
	 */
	private static final int[] KEYS = { R.id.set_btn_0, R.id.set_btn_1, R.id.set_btn_2, R.id.set_btn_3,
			R.id.set_btn_4, R.id.set_btn_5, R.id.set_btn_6, R.id.set_btn_7, R.id.set_btn_8, R.id.set_btn_9 };
	private SettingActivity settings;

	@Before
	public void open() {
		settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	@Test
	public void opensWithTheSeededSettings() {
		assertEquals("10", count());
		assertEquals(R.drawable.on, image(R.id.music_btn));
		assertEquals(R.drawable.sp_1_up, image(R.id.mySpinner));
	}

	@Test
	public void keypadReplacesTheCountTakesFiveDigitsAndDropsTheLast() {
		// The first digit replaces the seeded 10 instead of being appended to it. Later digits
		// append up to five in all, so typing 3 and then 456789 leaves 34567.
		type("3");
		assertEquals("3", count());
		type("456789");
		assertEquals("34567", count());
		press(R.id.set_btn_back);
		assertEquals("3456", count());
	}

	@Test
	public void levelDialogAndMusicButtonChangeTheirImages() {
		press(R.id.mySpinner);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.level2_btn).performClick();
		// Picking a level closes the dialog.
		assertFalse(dialog.isShowing());
		assertEquals(R.drawable.sp_2_up, image(R.id.mySpinner));
		press(R.id.music_btn);
		assertEquals(R.drawable.off, image(R.id.music_btn));
		press(R.id.music_btn);
		assertEquals(R.drawable.on, image(R.id.music_btn));
	}

	@Test
	public void saveStoresTheSettingsAndShowsTheToast() {
		press(R.id.mySpinner);
		ShadowDialog.getLatestDialog().findViewById(R.id.level2_btn).performClick();
		press(R.id.music_btn);
		type("25");
		press(R.id.save_setting);
		// Level 2 is stored as difficulty 1, music off as 0, and the typed count as qnum.
		assertEquals("1 0 25", stored());
		assertEquals(R.id.save_to, ShadowToast.getLatestToast().getView().getId());
	}

	@Test
	public void zeroCountIsNotStored() {
		press(R.id.music_btn);
		type("0");
		press(R.id.save_setting);
		// The music change is still stored, but a count of 0 is not: qnum stays 10 and no toast is
		// shown.
		assertEquals("0 0 10", stored());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void quizAsksTwoDigitNumbersAfterLevelTwoIsSaved() {
		press(R.id.mySpinner);
		ShadowDialog.getLatestDialog().findViewById(R.id.level2_btn).performClick();
		press(R.id.save_setting);
		// The quiz plays media, so the MediaPlayer shadow needs media info before OperateActivity
		// is built.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperateActivity.class).putExtra("choose", "PM");
		OperateActivity quiz = Robolectric.buildActivity(OperateActivity.class, intent).setup().get();
		String asked = ((TextView) quiz.findViewById(R.id.question_content)).getText().toString();
		// Level 2 gives two-digit operands made only of digits 1 to 9, and the displayed question
		// ends with '='.
		assertTrue(asked, asked.matches("[1-9]{2}[-+][1-9]{2}="));
	}

	private void type(String digits) {
		for (char digit : digits.toCharArray()) {
			press(KEYS[digit - '0']);
		}
	}

	private void press(int id) {
		settings.findViewById(id).performClick();
	}

	private String count() {
		return ((TextView) settings.findViewById(R.id.question_count)).getText().toString();
	}

	private int image(int id) {
		// getCreatedFromResId gives the drawable resource that the background was inflated from,
		// so images are compared as resource ids.
		return shadowOf(settings.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private String stored() {
		// A second helper on the same database name reads what save wrote.
		Cursor row = new SQLiteHelper(settings, "hc", null, 1).getReadableDatabase()
				.rawQuery("select difficulty, music, qnum from settings where id=1", null);
		row.moveToFirst();
		return row.getString(0) + " " + row.getString(1) + " " + row.getString(2);
	}
}
