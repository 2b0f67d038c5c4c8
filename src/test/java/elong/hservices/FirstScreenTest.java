/*
 * Drives the home screen through its buttons, its back key and its lifecycle. Each click reads the
 * activity it started, and dialogs and toasts are read through Host. Ads are marked loaded by
 * hand; show() then closes them at once, so the close path runs.
 */
package elong.hservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstScreenTest {

	private ActivityController<FirstScreen> controller;
	private FirstScreen home;

	@Before
	public void open() {
		Host.media();
		// setup() runs the whole start of the screen's lifecycle, so the music is already playing
		// in each test.
		controller = Robolectric.buildActivity(FirstScreen.class).setup();
		home = controller.get();
	}

	private Intent click(int id) {
		home.findViewById(id).performClick();
		// This is null when the click started nothing, for example when it opened a dialog.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void theLauncherOpensWithItsLayoutAndLoopsTheMusic() throws Exception {
		// The manifest must resolve the launcher intent to this screen.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(home.getPackageName());
		assertEquals(FirstScreen.class.getName(), home.getPackageManager().resolveActivity(main, 0).activityInfo.name);
		assertTrue(home.findViewById(R.id.start) instanceof Button);
		MediaPlayer music = Host.player(home, "mp");
		assertTrue(music.isPlaying() && music.isLooping());
	}

	@Test
	public void startStopsTheMusicAndOpensTheLevelMapAndTheMusicPlaysOnReturn() throws Exception {
		// The strict player fails on a call its state bars, so stopping and then restarting the
		// music must keep each call legal.
		MediaPlayer music = Host.strict(home);
		assertEquals(ResultScreen.class.getName(), click(R.id.start).getComponent().getClassName());
		assertFalse(music.isPlaying());
		// Returning from the map passes through restart, which must start the music again.
		controller.pause().stop().restart().resume();
		assertTrue(music.isPlaying());
	}

	@Test
	public void aboutShowsItsDialog() {
		click(R.id.about);
		assertEquals("Know it..", Host.title());
	}

	@Test
	public void levelsScoreShowsItsDialogAtOnceWithNoAd() {
		click(R.id.levels_score);
		assertEquals("Levels - Score", Host.title());
	}

	@Test
	public void levelsScoreShowsALoadedAdThenTheDialogOnTheReopenedHomeScreen() {
		// The ad closes as soon as it is shown, and its close reopens the home screen; the dialog
		// appears only on that new screen.
		home.mInterstitialAd.setLoaded(true);
		Intent reopened = click(R.id.levels_score);
		// No dialog is open on the first screen while the ad is up.
		assertNull(Host.dialog());
		assertEquals(FirstScreen.class.getName(), reopened.getComponent().getClassName());
		Robolectric.buildActivity(FirstScreen.class, reopened).setup();
		assertEquals("Levels - Score", Host.title());
	}

	@Test
	public void rateOpensTheStorePage() {
		Intent store = click(R.id.rating_feedback);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store page is that of this app's own package.
		assertTrue(store.getDataString().endsWith("details?id=elong.hservices"));
	}

	@Test
	public void ttdInfoLaunchesTheCompanionAppWhenInstalled() {
		ComponentName app = new ComponentName("com.example.hservices.ttdinfo", "com.example.hservices.ttdinfo.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// The package manager now resolves a launcher activity for the companion package, so the
		// click opens it and no download dialog appears.
		shadowOf(home.getPackageManager()).addActivityIfNotPresent(app);
		shadowOf(home.getPackageManager()).addIntentFilterForActivity(app, launcher);
		assertEquals(app, click(R.id.ttdapplink).getComponent());
		assertNull(Host.dialog());
	}

	@Test
	public void ttdInfoOffersItsDownloadWhenMissing() {
		// With the companion absent, the click starts nothing and opens the download dialog
		// instead.
		assertNull(click(R.id.ttdapplink));
		assertEquals("Download 'TTD Info' app", Host.title());
		Host.press(DialogInterface.BUTTON_POSITIVE);
		// The dialog's positive button opens the companion's store page.
		assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("details?id=com.example.hservices.ttdinfo"));
	}

	@Test
	public void backShowsAToastFirstThenAsksToExit() {
		// The first back press only shows a toast.
		home.onBackPressed();
		assertEquals("Govinda..", ShadowToast.getTextOfLatestToast());
		assertNull(Host.dialog());
		// The second back press asks to exit.
		home.onBackPressed();
		assertEquals("Exit", Host.title());
		Host.press(DialogInterface.BUTTON_NEGATIVE);
		// "No" keeps the user here, so nothing starts.
		assertNull(shadowOf(home).getNextStartedActivity());
		home.onBackPressed();
		Host.press(DialogInterface.BUTTON_POSITIVE);
		// "Yes" leaves by starting the home screen.
		assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void theMusicPausesWithTheScreenAndPlaysOnResume() throws Exception {
		MediaPlayer music = Host.player(home, "mp");
		controller.pause();
		assertFalse(music.isPlaying());
		controller.resume();
		assertTrue(music.isPlaying());
	}
}
