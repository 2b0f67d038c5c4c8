package elong.hservices;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Looper;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the tests and the start share: the host's media, the screens' players, the latest dialog. */
final class Host {

	/** Robolectric's player plays nothing until it is told what the media is: ten minutes of it here. */
	static void media() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	static MediaPlayer player(Object screen, String name) throws ReflectiveOperationException {
		Field field = screen.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (MediaPlayer) field.get(screen);
	}

	/** The screen's music, set to fail as a device does on a call that its state bars. */
	static MediaPlayer strict(Object screen) throws ReflectiveOperationException {
		MediaPlayer music = player(screen, "mp");
		shadowOf(music).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		return music;
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a button of the latest dialog and lets the main thread run what that posts. */
	static void press(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String title() {
		return shadowOf(dialog()).getTitle().toString();
	}
}
