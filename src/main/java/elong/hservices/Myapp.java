package elong.hservices;

import android.app.Application;
import android.content.Context;

/**
 * The application, named in the manifest. Its context lets the static methods of the screens
 * start activities and show toasts.
 */
public class Myapp extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getAppContext() {
		return context;
	}
}
