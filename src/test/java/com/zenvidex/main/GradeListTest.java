/*
 * Plays two two-question PM sessions through OperateActivity, one all right and one with its first
 * answer wrong. It then checks that GradeList shows one row per session, that clicking a row
 * starts GradeActivity with that row's values as extras, and that GradeActivity lists that
 * session's questions. The two sessions share the asked list, so the checks depend on the order in
 * which finishSession is called.
 */
package com.zenvidex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvidex.sqlite3.SQLiteHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenvidex")
public class GradeListTest {
	/**
	 * Holds the expected stored expression of every question across both sessions in the order
	 * asked, so indices 2 and 3 belong to the second session.
	 */
	private final List<String> asked = new ArrayList<String>();

	@Before
	public void twoQuestionsASession() {
		// Robolectric's MediaPlayer shadow needs media info for any data source it is given; this
		// answers every source with a 500 ms length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Sets qnum to 2 in settings row 1 of database hc, so each session ends after two answers.
		ContentValues values = new ContentValues();
		values.put("qnum", 2);
		new SQLiteHelper(RuntimeEnvironment.getApplication(), "hc", null, 1).getWritableDatabase()
				.update("settings", values, "id=?", new String[] { "1" });
	}

	@Test
	public void listsEachFinishedSessionAndOpensItsGrades() {
		finishSession(0);
		// Moves the clock on between sessions, so the two rows get different answer_time texts, as
		// the assertNotEquals below requires.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
		finishSession(1);
		GradeList list = Robolectric.buildActivity(GradeList.class).setup().get();
		ListView rows = list.findViewById(R.id.myLV);
		assertEquals(2, rows.getAdapter().getCount());
		String first = text(row(rows, 0), R.id.answer_time);
		assertNotEquals(first, text(row(rows, 1), R.id.answer_time));
		// First session: 2 asked, 2 right, grade 100.
		assertEquals("2 2 100", text(row(rows, 0), R.id.answer_qnum) + " " + text(row(rows, 0), R.id.answer_right)
				+ " " + text(row(rows, 0), R.id.answer_grade));
		// Second session: one of the two answers is wrong, so the grade is 50.
		assertEquals("2 1 50", text(row(rows, 1), R.id.answer_qnum) + " " + text(row(rows, 1), R.id.answer_right)
				+ " " + text(row(rows, 1), R.id.answer_grade));

		// Position 1 is the second session, the one with a wrong answer.
		rows.performItemClick(row(rows, 1), 1, 1);
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(GradeActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(text(row(rows, 1), R.id.answer_time), opened.getStringExtra("time"));
		assertEquals("2 1 50", opened.getStringExtra("qnum") + " " + opened.getStringExtra("right") + " "
				+ opened.getStringExtra("grade"));
		assertEquals(text(row(rows, 1), R.id.answer_rantime), opened.getStringExtra("rantime"));

		GradeActivity grades = Robolectric.buildActivity(GradeActivity.class, opened).setup().get();
		assertEquals(opened.getStringExtra("time"), text(grades.findViewById(R.id.list_time), R.id.list_time));
		// GradeActivity adds 分 after the grade and 秒 after the rantime.
		assertEquals("50分", text(grades.findViewById(R.id.gc_ll2), R.id.list_grade));
		assertEquals(opened.getStringExtra("rantime") + "秒", text(grades.findViewById(R.id.gc_ll2), R.id.list_rantime));
		ListView questions = grades.findViewById(R.id.myGradeLV);
		assertEquals(2, questions.getAdapter().getCount());
		// The second session's first question was answered wrong, so its stored expression carries
		// the typed answer and the right one, and the result reads 错误.
		assertEquals(asked.get(2) + " 错误", text(row(questions, 0), R.id.list_expression) + " "
				+ text(row(questions, 0), R.id.list_result));
		assertEquals(asked.get(3) + " 正确", text(row(questions, 1), R.id.list_expression) + " "
				+ text(row(questions, 1), R.id.list_result));
	}

	@Test
	public void listIsEmptyWithNoFinishedSession() {
		GradeList list = Robolectric.buildActivity(GradeList.class).setup().get();
		assertEquals(0, ((ListView) list.findViewById(R.id.myLV)).getAdapter().getCount());
	}

	/** Plays one session of two questions, the first wrongCount of them answered wrong. */
	private void finishSession(int wrongCount) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperateActivity.class).putExtra("choose", "PM");
		OperateActivity quiz = Robolectric.buildActivity(OperateActivity.class, intent).setup().get();
		for (int i = 0; i < 2; i++) {
			String question = OperateActivityTest.question(quiz);
			// An offset of 1 types the right answer plus one, which is a wrong reply.
			long offset = i < wrongCount ? 1 : 0;
			long right = OperateActivityTest.reply(quiz, offset);
			// Builds the expected expression as question=typed answer, followed by 正确答案 and the
			// right answer only when the reply was wrong.
			asked.add(question + "=" + (right + offset) + (offset == 0 ? "" : "正确答案" + right));
		}
	}

	private static View row(ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		// Asks the adapter for the row view directly, so rows can be read without the ListView
		// laying them out.
		return adapter.getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
