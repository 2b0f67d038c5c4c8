/*
 * Opens the level map in set states and checks what it shows and unlocks. visit() writes a stage
 * and a score into the map's database, the same one the round writes to, then opens a new map that
 * reads them. The tests cover buttons, ticks and ring, the thresholds for each stage, the round
 * lengths, ads, the reset and the back key.
 */
package elong.hservices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

	/**
	 * Each table is indexed by level - 1.
	 */
	private static final int[] BUTTONS = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7 };
	private static final int[] TICKS = { R.id.tick1, R.id.tick2, R.id.tick3, R.id.tick4, R.id.tick5, R.id.tick6, R.id.tick7 };

	@Before
	public void media() {
		Host.media();
	}

	/** Opens the level map after a round: the stage stored, then the round's score as the round stores it. */
	private static ResultScreen visit(int stage, int score) {
		ResultScreen before = Robolectric.buildActivity(ResultScreen.class).setup().get();
		// Each visit starts from no stage; a stage of 0 is left unwritten.
		before.deleteStage();
		if (stage > 0)
			before.addstage(stage);
		// CrazyLinkActivity.addScore writes to the round's handle, so it is pointed at the map's
		// database for the score to land where the new map reads.
		CrazyLinkActivity.govindaDB = ResultScreen.govindaDB;
		CrazyLinkActivity.addScore(score);
		return Robolectric.buildActivity(ResultScreen.class).setup().get();
	}

	private static int resId(Drawable drawable) {
		// Gives 0 when the view has no drawable, which also covers a button with no ring.
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void theMapEnablesOpenLevelsTicksPassedOnesAndRingsTheCurrent() {
		// Stage 0 shows the same as stage 1, so 1 is skipped.
		for (int stage : new int[] { 0, 2, 3, 4, 5, 6, 7, 8 }) {
			ResultScreen map = visit(stage, 0);
			for (int level = 1; level <= 7; level++) {
				View button = map.findViewById(BUTTONS[level - 1]);
				// A level is open from stage 1 up to the stored stage, ticked only below it, and
				// ringed only at max(1, stage). For stage 3, for example, levels 1 to 3 are open,
				// 1 and 2 are ticked and 3 is ringed.
				assertEquals(level == 1 || level <= stage, button.isEnabled());
				assertEquals(stage > level, map.findViewById(TICKS[level - 1]).getVisibility() == View.VISIBLE);
				assertEquals(level == Math.max(1, stage) ? R.drawable.circle_orange : 0, resId(button.getBackground()));
			}
			assertEquals("Click on the Below icon \n in the map to  Start Game", Host.title());
		}
	}

	@Test
	public void eachStageUnlocksTheNextOverItsScoreWithTheSoundAndTheScoreDialog() throws Exception {
		// Each pair is {stored stage, score that stage must beat}.
		int[][] rules = { { 0, 25000 }, { 2, 50000 }, { 3, 100000 }, { 4, 5000000 }, { 5, 20000000 }, { 6, 50000000 }, { 7, 100000000 } };
		for (int[] rule : rules) {
			int level = Math.max(1, rule[0]);
			// A score equal to the threshold unlocks nothing and plays no completion sound.
			ResultScreen map = visit(rule[0], rule[1]);
			assertEquals(rule[0], map.getStage());
			assertNull(Host.player(map, "mp_completion"));
			// One point over unlocks the next level. For stage 2 and 50001, for example, the stage
			// becomes 3, level 2 is ticked and button 3 is enabled.
			map = visit(rule[0], rule[1] + 1);
			assertEquals(level + 1, map.getStage());
			assertNotNull(Host.player(map, "mp_completion"));
			assertEquals(View.VISIBLE, map.findViewById(TICKS[level - 1]).getVisibility());
			if (level < 7)
				assertEquals(true, map.findViewById(BUTTONS[level]).isEnabled());
			assertEquals("Your Latest Score is :" + (rule[1] + 1), Host.title());
			ImageView image = shadowOf(Host.dialog()).getView().findViewById(R.id.image);
			// Only the last level's win shows the money prize.
			assertEquals(level == 7 ? R.drawable.money_prize : R.drawable.gopuram, resId(image.getDrawable()));
		}
	}

	@Test
	public void aScoreUnlocksOneLevelOnceAndThenShowsNoScoreDialog() throws Exception {
		visit(0, 60000);
		// The score is stored once, so a second visit unlocks nothing more and shows the start
		// dialog.
		ResultScreen again = Robolectric.buildActivity(ResultScreen.class).setup().get();
		assertEquals(2, again.getStage());
		assertArrayEquals(new int[] { 60000, 1 }, again.getScore());
		assertNull(Host.player(again, "mp_completion"));
		assertEquals("Click on the Below icon \n in the map to  Start Game", Host.title());
	}

	@Test
	public void eachLevelClearsTheScoreStopsTheMusicAndStartsItsRound() throws Exception {
		ResultScreen map = visit(7, 500);
		MediaPlayer music = Host.strict(map);
		// These are the lengths, in seconds, that levels 1 to 7 pass in "time".
		int[] seconds = { 75, 125, 200, 225, 235, 245, 300 };
		for (int level = 0; level < 7; level++) {
			map.findViewById(BUTTONS[level]).performClick();
			Intent round = shadowOf(map).getNextStartedActivity();
			assertEquals(CrazyLinkActivity.class.getName(), round.getComponent().getClassName());
			assertEquals("" + seconds[level], round.getStringExtra("time"));
		}
		// Each level's click first clears the stored score.
		assertArrayEquals(new int[] { 0, 9 }, map.getScore());
		// After a round has started, pausing the map must have the music stopped, with no call
		// that the strict player bars.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(map);
		assertFalse(music.isPlaying());
	}

	@Test
	public void moreInfoShowsHowToPlayOrALoadedAdWhoseCloseReopensTheMap() {
		ResultScreen map = Robolectric.buildActivity(ResultScreen.class).setup().get();
		map.findViewById(R.id.button).performClick();
		assertEquals("How to Play...", Host.title());
		// Once an ad is loaded, the button shows the ad instead, and closing it reopens the map.
		map.mInterstitialAd.setLoaded(true);
		map.findViewById(R.id.button).performClick();
		assertEquals(ResultScreen.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theStartDialogsOkShowsALoadedAd() {
		ResultScreen map = Robolectric.buildActivity(ResultScreen.class).setup().get();
		map.mInterstitialAd.setLoaded(true);
		// The start dialog opens with the map, so its OK can be pressed right away.
		Host.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(ResultScreen.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resetKeepsAllOnNoAndOnYesClearsAllAndEndsTheProcess() {
		ResultScreen map = visit(3, 60000);
		map.findViewById(R.id.reset).performClick();
		// "No" keeps the stage.
		Host.press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(3, map.getStage());
		int[] exit = { -1 };
		SecurityManager host = System.getSecurityManager();
		// The manager records System.exit's status and throws so the process keeps running. Every
		// other check is let through, so the old manager can be put back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("the test goes on");
			}
		});
		try {
			map.findViewById(R.id.reset).performClick();
			Host.press(DialogInterface.BUTTON_POSITIVE);
		} finally {
			// The old manager is always put back, even if the press fails.
			System.setSecurityManager(host);
		}
		// "Yes" ends the process with status 0 after clearing the stage and the score.
		assertEquals(0, exit[0]);
		assertEquals(0, map.getStage());
		assertArrayEquals(new int[] { 0, 9 }, map.getScore());
	}

	@Test
	public void backShowsAToastStopsTheMusicAndOpensTheHomeScreen() throws Exception {
		ResultScreen map = Robolectric.buildActivity(ResultScreen.class).setup().get();
		MediaPlayer music = Host.strict(map);
		map.onBackPressed();
		// The back key shows a toast first.
		assertEquals("Govinda", ShadowToast.getTextOfLatestToast());
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(map);
		assertFalse(music.isPlaying());
		// Back opens the home screen.
		assertEquals(FirstScreen.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deleteStageStaticClearsTheStagesWithAToast() {
		ResultScreen map = visit(5, 0);
		// The static reset clears the stored stage and shows a toast.
		ResultScreen.deleteStage_static();
		assertEquals("Stages Reseted", ShadowToast.getTextOfLatestToast());
		assertEquals(0, map.getStage());
	}
}
