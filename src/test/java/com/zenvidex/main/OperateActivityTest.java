/*
 * Drives OperateActivity through its keypad and buttons for each question kind. answer() works out
 * each question independently, and the test checks the toasts and the rows written to the grade
 * and testview tables of database hc. setQnum changes settings row 1 and is called before start,
 * so the session length is in place when the activity is built. question, answer and reply are
 * package-level static helpers that GradeListTest also uses.
 */
package com.zenvidex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.zenvidex.sqlite3.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OperateActivityTest {
	/**
	 * The index equals the digit, so KEYS[d] is the button for digit d.
	 */
	private static final int[] KEYS = { R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
			R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9 };
	private static final Pattern NUMBER = Pattern.compile("\\d+");
	private SQLiteDatabase db;
	private OperateActivity quiz;

	@Before
	public void settings() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		db = new SQLiteHelper(RuntimeEnvironment.getApplication(), "hc", null, 1).getWritableDatabase();
		// A count of six keeps the session open for all six questions that answerAll asks.
		setQnum(6);
	}

	@Test
	public void addAndSubtractQuestions() {
		// Subtraction questions never go below zero, because a >= b.
		answerAll("PM", "\\d+[-+]\\d+", (a, b, op) -> op.equals("+") || a >= b);
	}

	@Test
	public void multiplyAndDivideQuestions() {
		// Division questions always divide exactly.
		answerAll("MD", "\\d+[×÷]\\d+", (a, b, op) -> op.equals("×") || a % b == 0);
	}

	@Test
	public void mixedQuestions() {
		// Either the first step is bracketed or not, and the second operator is never ÷; the rule
		// checks only the first operator and its two numbers.
		answerAll("MIX", "\\(?\\d+[-+×÷]\\d+\\)?[-+×]\\d+", (a, b, op) -> !op.equals("÷") || a % b == 0);
	}

	@Test
	public void emptyAnswerAsksForOneAndKeepsTheQuestion() {
		start("PM");
		String asked = question(quiz);
		press(R.id.next_btn);
		// The toast's view id tells which toast was shown. Here it is insert_to, and no grade row
		// is written.
		assertEquals(R.id.insert_to, ShadowToast.getLatestToast().getView().getId());
		assertEquals(asked, question(quiz));
		assertEquals(0, count("grade"));
	}

	@Test
	public void keypadTakesNineDigitsAndBackDropsTheLast() {
		start("PM");
		// The presses are 1 through 9 and then 0 (10 % 10). The tenth digit is refused, leaving
		// nine.
		for (int i = 1; i <= 10; i++) {
			press(KEYS[i % 10]);
		}
		TextView answer = quiz.findViewById(R.id.answer_result);
		assertEquals("123456789", answer.getText().toString());
		press(R.id.btn_back);
		assertEquals("12345678", answer.getText().toString());
	}

	@Test
	public void finishingWritesOneSummaryRow() {
		setQnum(3);
		start("PM");
		for (int i = 0; i < 3; i++) {
			reply(quiz, 0);
		}
		press(R.id.next_btn);
		assertEquals(R.id.finsh_to, ShadowToast.getLatestToast().getView().getId());
		// This second session answers the first question wrong and the next two right, so its
		// grade is (100 / 3) * 2 = 33 * 2 = 66 under integer division.
		start("MD");
		reply(quiz, 1);
		reply(quiz, 0);
		reply(quiz, 0);
		Cursor rows = db.rawQuery("select sum, right, ran, grade from testview", null);
		assertEquals(2, rows.getCount());
		rows.moveToFirst();
		assertEquals(3, rows.getInt(0));
		assertEquals(3, rows.getInt(1));
		// ran is only checked to be at least 1.
		assertTrue(rows.getInt(2) >= 1);
		assertEquals(100, rows.getInt(3));
		rows.moveToNext();
		assertEquals(2, rows.getInt(1));
		assertEquals((100 / 3) * 2, rows.getInt(3));
	}

	@Test
	public void endLeavesWithoutASummary() {
		start("MIX");
		reply(quiz, 0);
		press(R.id.end_btn);
		assertTrue(quiz.isFinishing());
		// The one answer is kept in grade, but ending early writes no testview summary.
		assertEquals(1, count("grade"));
		assertEquals(0, count("testview"));
	}

	@Test
	public void exitStopsTheTimer() {
		start("PM");
		press(R.id.op_exit_btn);
		assertTrue(quiz.isFinishing());
		// Leaving must remove the updatehandler callback from the activity's handler.
		assertFalse(quiz.handler.hasCallbacks(quiz.updatehandler));
	}

	interface Rule {
		boolean holds(long a, long b, String op);
	}

	/** Answers six questions of one kind, right and wrong in turn, and checks what is stored. */
	private void answerAll(String kind, String shape, Rule rule) {
		start(kind);
		List<String> expected = new ArrayList<String>();
		for (int i = 0; i < 6; i++) {
			String asked = question(quiz);
			assertTrue(asked, asked.matches(shape));
			// Takes the first number as a, and the character just before the second number as op.
			// For (12+3)×4 that gives a = 12, op '+' and b = 3.
			Matcher m = NUMBER.matcher(asked);
			m.find();
			long a = Long.parseLong(m.group());
			m.find();
			String op = asked.substring(m.start() - 1, m.start());
			assertTrue(asked, rule.holds(a, Long.parseLong(m.group()), op));
			// Even-numbered questions are answered right and odd-numbered ones wrong, by one.
			long right = reply(quiz, i % 2);
			if (i % 2 == 0) {
				assertEquals(R.id.yes_to, ShadowToast.getLatestToast().getView().getId());
				expected.add(asked + "=" + right + " 正确");
			} else {
				assertEquals(R.id.wrong_to, ShadowToast.getLatestToast().getView().getId());
				// A wrong answer is stored as the typed answer followed directly by 正确答案 and the
				// right answer, with no space before 正确答案.
				expected.add(asked + "=" + (right + 1) + "正确答案" + right + " 错误");
			}
		}
		List<String> stored = new ArrayList<String>();
		Cursor rows = db.rawQuery("select expression, result from grade", null);
		while (rows.moveToNext()) {
			stored.add(rows.getString(0) + " " + rows.getString(1));
		}
		assertEquals(expected, stored);
	}

	private void start(String kind) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperateActivity.class);
		quiz = Robolectric.buildActivity(OperateActivity.class, intent.putExtra("choose", kind)).setup().get();
	}

	static String question(Activity quiz) {
		String text = ((TextView) quiz.findViewById(R.id.question_content)).getText().toString();
		// Drops the trailing '=' that the displayed question ends with.
		return text.substring(0, text.length() - 1);
	}

	/** Works the question out from left to right: a bracket only ever holds the first step. */
	static long answer(String question) {
		// Only digit runs match, so a bracket is skipped, and the operator is read just before
		// each later number. For (3+4)×2 the steps are 3, then +4 giving 7, then ×2 giving 14.
		Matcher m = NUMBER.matcher(question);
		m.find();
		long value = Long.parseLong(m.group());
		while (m.find()) {
			long next = Long.parseLong(m.group());
			char op = question.charAt(m.start() - 1);
			// Division truncates, and any character other than +, - or × is treated as ÷.
			value = op == '+' ? value + next : op == '-' ? value - next : op == '×' ? value * next : value / next;
		}
		return value;
	}

	/** Types the right answer plus offset on the keypad, presses 下一题 and gives the right answer. */
	static long reply(Activity quiz, long offset) {
		long right = answer(question(quiz));
		for (char digit : Long.toString(right + offset).toCharArray()) {
			// digit - '0' turns the character into its KEYS index.
			quiz.findViewById(KEYS[digit - '0']).performClick();
		}
		quiz.findViewById(R.id.next_btn).performClick();
		return right;
	}

	private void press(int id) {
		quiz.findViewById(id).performClick();
	}

	private void setQnum(int qnum) {
		ContentValues values = new ContentValues();
		values.put("qnum", qnum);
		db.update("settings", values, "id=?", new String[] { "1" });
	}

	private long count(String table) {
		// Counts every row of the table.
		return android.database.DatabaseUtils.queryNumEntries(db, table);
	}
}
