/*
 * Plays rounds as a user does. A round is opened from the level map, the main looper's clock is
 * moved on to drive the one-second timer, and touches are sent to the board view. It checks the
 * screen set-up, the swap rules, the single end of a round, pausing, the intent that leaving
 * sends, restarts and the score store.
 */
package elong.hservices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import elong.hservices.Core.ControlCenter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CrazyLinkActivityTest {

	/**
	 * Without media info the screens' players play nothing, so every test sets it first.
	 */
	@Before
	public void media() {
		Host.media();
	}

	/** Opens the level map and starts the round of level 1 from its button. */
	private static ActivityController<CrazyLinkActivity> playLevel1() {
		// The level-1 button starts the round's intent, and that intent carries the "time" extra.
		ResultScreen map = Robolectric.buildActivity(ResultScreen.class).setup().get();
		map.findViewById(R.id.button1).performClick();
		return Robolectric.buildActivity(CrazyLinkActivity.class, shadowOf(map).getNextStartedActivity()).setup();
	}

	/**
	 * The round's end and its leaving start the map through the application context, so the intent
	 * is read from the application, not from an activity.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Moving the clock runs each one-second post that falls due, so N seconds take N ticks off the
	 * timer.
	 */
	private static void seconds(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static void touch(View board, int row, int col) {
		int cell = board.getWidth() / ControlCenter.SIZE;
		// The tap lands in the centre of a cell, which the view maps back to row y/cell and column
		// x/cell.
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, col * cell + cell / 2, row * cell + cell / 2, 0));
	}

	@Test
	public void aLevelOpensItsRoundFullScreenWithTheBoardAndTheMusic() throws Exception {
		// A left-over score must be reset to 0 when the round starts.
		CrazyLinkConstent.totalscore = 500;
		CrazyLinkActivity round = playLevel1().get();
		// 75 is level 1's round length.
		assertEquals(75, CrazyLinkConstent.MAX_TIME);
		assertEquals(0, CrazyLinkConstent.totalscore);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, round.getRequestedOrientation());
		assertTrue((round.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(CrazyLinkActivity.govindaDB.isOpen());
		assertSame(round.mGLSurfaceView, ((ViewGroup) round.findViewById(android.R.id.content)).getChildAt(0));
		MediaPlayer music = Host.player(round, "mp");
		assertTrue(music.isPlaying() && music.isLooping());
	}

	@Test
	public void touchesThatLineUpTilesScoreAndASwapThatLinesUpNoneChangesNothing() {
		CrazyLinkGLSurfaceView board = playLevel1().get().mGLSurfaceView;
		int[][] tiles = board.mControlCenter.board;
		for (int row = 0; row < ControlCenter.SIZE; row++)
			for (int col = 0; col < ControlCenter.SIZE; col++)
				tiles[row][col] = (row + 2 * col) % ControlCenter.KINDS;
		// The pattern alone has no line, because a row steps by 2 and a column by 1 (mod 6).
		// Setting row 0 to 5, 5, 4 makes a line one swap away.
		tiles[0][0] = tiles[0][1] = tiles[1][2];
		// Copies of the dealt rows, so that the swap-back can be compared.
		int[][] dealt = { tiles[0].clone(), tiles[1].clone() };
		touch(board, 0, 0);
		// Swapping (0,0) and (1,0) gives 1, 5, 4 over 5, 3, 5, which holds no line, so the tiles
		// go back and nothing scores.
		touch(board, 1, 0);
		assertArrayEquals(dealt, new int[][] { tiles[0], tiles[1] });
		assertEquals(0, CrazyLinkConstent.totalscore);
		touch(board, 0, 2);
		// Moving the 5 at (1,2) up makes 5, 5, 5 in row 0, which is worth 300 at step 1. Refills
		// may chain further, hence >=.
		touch(board, 1, 2);
		assertTrue(CrazyLinkConstent.totalscore >= 300);
	}

	@Test
	public void timeUpStoresTheScoreOnceAndOpensTheLevelMapWhichUnlocksLevel2() {
		playLevel1();
		// 30000 is over level 1's 25000, so the map should unlock level 2.
		CrazyLinkConstent.totalscore = 30000;
		// After 74 ticks one second is left and nothing has started.
		seconds(74);
		assertNull(nextStarted());
		seconds(1);
		Intent map = nextStarted();
		assertEquals(ResultScreen.class.getName(), map.getComponent().getClassName());
		// Once the round is over, resume posts nothing, so another 75 seconds store and open
		// nothing again.
		ControlCenter.mTimer.resume();
		seconds(75);
		assertNull(nextStarted());
		ResultScreen opened = Robolectric.buildActivity(ResultScreen.class, map).setup().get();
		assertEquals(2, opened.getStage());
		assertEquals("Your Latest Score is :30000", Host.title());
	}

	@Test
	public void theTimerStopsWhileTheRoundIsPausedAndGoesOnAfter() {
		ActivityController<CrazyLinkActivity> round = playLevel1();
		seconds(70);
		// Pausing the activity stops the timer and also opens the map; that intent is drained so
		// that only the round's end is looked for later.
		round.pause();
		nextStarted();
		seconds(60);
		assertNull(nextStarted());
		// 70 seconds before the pause and 5 after make up the 75.
		round.resume();
		seconds(5);
		assertEquals(ResultScreen.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void leavingTheRoundOpensTheLevelMapWithTheScore() {
		ActivityController<CrazyLinkActivity> round = playLevel1();
		CrazyLinkConstent.totalscore = 1200;
		round.pause();
		Intent map = nextStarted();
		assertEquals(ResultScreen.class.getName(), map.getComponent().getClassName());
		// The score travels as a string extra.
		assertEquals("1200", map.getStringExtra("totalscore"));
	}

	@Test
	public void restartStartsTheLastRoundAgain() {
		playLevel1();
		ResultScreen map = Robolectric.buildActivity(ResultScreen.class).setup().get();
		map.findViewById(R.id.restart).performClick();
		CrazyLinkActivity again = Robolectric.buildActivity(CrazyLinkActivity.class, nextStarted()).setup().get();
		assertSame(again.mGLSurfaceView, ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0));
		// The restarted round has the last length again, 75.
		assertEquals(75, ControlCenter.mTimer.left);
	}

	@Test
	public void aRoundWhoseLengthIsNoNumberPlaysTheLastLength() {
		playLevel1();
		// "soon" is no number, so MAX_TIME keeps the 75 of the round before.
		CrazyLinkActivity again = Robolectric.buildActivity(CrazyLinkActivity.class, new Intent().putExtra("time", "soon")).setup().get();
		assertSame(again.mGLSurfaceView, ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(75, ControlCenter.mTimer.left);
	}

	@Test
	public void theScoreStoreGivesTheLastPositiveScoreElse67() {
		CrazyLinkActivity round = playLevel1().get();
		assertEquals(67, round.getScore());
		// Zeros do not replace a stored score, so after 5, 0, 12, 0 the store gives 12.
		for (int score : new int[] { 5, 0, 12, 0 })
			CrazyLinkActivity.addScore(score);
		assertEquals(12, round.getScore());
		assertEquals(12, CrazyLinkActivity.getScore_static());
		round.deleteScore();
		assertEquals(67, CrazyLinkActivity.getScore_static());
		round.deleteDatabase();
		// Deleting the database removes its file, "MyScore".
		assertFalse(round.getDatabasePath("MyScore").exists());
	}
}
