/*
 * Runs one timed round of the game on a full-screen GL surface and hands the score to ResultScreen
 * when the activity pauses. onCreate takes the round length from the "time" extra. It moves the
 * round counter on when the previous round left a score, and opens the score database before it
 * reads scores. The static database handle, CrazyLinkConstent and ControlCenter.mTimer are shared
 * static state, so addScore and getScore_static work only after some instance has run
 * createDatabase.
 */
package elong.hservices;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import elong.hservices.Core.ControlCenter;

import java.io.File;

public class CrazyLinkActivity extends AppCompatActivity {

	CrazyLinkGLSurfaceView mGLSurfaceView;
	private MediaPlayer mp;
	/**
	 * Static so that addScore and getScore_static can use it without an instance; each onCreate
	 * reopens it and onDestroy closes it.
	 */
	static SQLiteDatabase govindaDB = null;

	public int sai=8;
	/**
	 * Holds the text of the "time" extra; it stays "0" when the intent carries no extras.
	 */
	String time="0";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {

			Bundle extras = getIntent().getExtras();
			if(extras !=null)
			{
				time= extras.getString("time");
				System.out.println("Restart variable is having value sai::"+time);

				// The round length comes from the "time" extra. Text that is null or not a number
				// makes Integer.valueOf throw, and the last round's length stays.
				try {
					CrazyLinkConstent.MAX_TIME=Integer.valueOf(time);
				}
				catch (NumberFormatException e)
				{
				}

			}
			else
				System.out.println("Restart variable is null");

			System.out.println("sais score LOADING59:"+ CrazyLinkConstent.totalscore+": main"+ CrazyLinkConstent.roundcount);

			// A positive carried-over score marks a finished round: the score is cleared and the
			// round counter advances, on top of the increment onPause already made.
			if( CrazyLinkConstent.totalscore> 0) {

				CrazyLinkConstent.totalscore=0;
				CrazyLinkConstent.roundcount++;
			}

			System.out.println("inside sai starting app13");
			// Must come before super.onCreate and any setContentView, because window features
			// cannot be requested once content is added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);

			//Score Database Details
			createDatabase();

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);


			setContentView(R.layout.activity_crazy_link);

			getWindow().setFormat(PixelFormat.TRANSLUCENT);

			// The GL view is then set as content and replaces the inflated layout, so only the
			// view's constructor depends on the earlier layout.
			mGLSurfaceView = new CrazyLinkGLSurfaceView(this);



			//to set our gui screen
			setContentView(mGLSurfaceView);


			mGLSurfaceView.requestFocus();
			mGLSurfaceView.setFocusableInTouchMode(true);

			System.out.println("sai score0: "+ CrazyLinkConstent.totalscore+": main"+ CrazyLinkConstent.roundcount);
			if(( CrazyLinkConstent.roundcount>=2) && ( CrazyLinkConstent.totalscore> 0)){

				System.out.println("sai score2: "+ CrazyLinkConstent.totalscore+": main"+ CrazyLinkConstent.roundcount);
			}

			getScore();

			System.out.println("ending main sai");


		}
		catch (Exception e)
		{
			// Any setup failure goes straight to the pause path, which opens the result screen.
			onPause();
		}



	}

	@Override
	protected void onStart(){
		super.onStart();
		// The player is created only once per instance, so returning from onStop does not start a
		// second track.
		if (mp == null){
			mp = MediaPlayer.create(this, R.raw.s_background);
			mp.setLooping(true);
			mp.start();
		}
	}

	@Override
	protected void onStop() {
		// Pausing the shared timer here and resuming it in onResume stops round time from running
		// while the screen is hidden.
		ControlCenter.mTimer.pause();
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();


		mGLSurfaceView.onResume();
		ControlCenter.mTimer.resume();

	}

	@Override
	protected void onPause() {
		System.out.println("inside sai pause method");
		super.onPause();

		mGLSurfaceView.onPause();
		mp.pause();
		ControlCenter.mTimer.pause();
		Intent intent = new Intent(this,ResultScreen.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		System.out.println("total score is :"+ CrazyLinkConstent.totalscore);
		 // Each pause counts as a finished round; the score goes to ResultScreen as a string
		 // extra, so "0" is sent when nothing was scored.
		 CrazyLinkConstent.roundcount++;
		intent.putExtra("totalscore", "" + CrazyLinkConstent.totalscore);
		startActivity(intent);


		System.out.println("inside sai pause method end");
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		govindaDB.close();
		mp.stop();
		mp.release();
	}



	//-----------------------------------SCORE Details------------------------------

	public void createDatabase() {
		try {
			// The name has no ".db" suffix; deleteDatabase uses the same "MyScore" name.
			govindaDB = this.openOrCreateDatabase("MyScore", Context.MODE_PRIVATE, null);
			govindaDB.execSQL("CREATE TABLE IF NOT EXISTS score_tb (id integer primary key, scoreresult integer,statuss integer);");
			File file = getApplicationContext().getDatabasePath("MyScore.db");
			boolean exist = file.exists();
		} catch (Exception e) {
			Log.e("Govinda ERROR","Error Creating Database");
		}

		}

	public static void addScore(int score) {

		System.out.println("adding sai score:"+score);
			int entry=0;
		try {
			System.out.println("adding sai inside try in crazy");
			// The id column is an INTEGER PRIMARY KEY, so SQLite assigns it; every row is stored
			// with statuss 0. Failures, such as a handle that was never opened, are printed and
			// ignored.
			govindaDB.execSQL("INSERT INTO score_tb (scoreresult,statuss) VALUES ("+score+","+entry+");");
			System.out.println("after sai adding score crazy:"+score);
		}
		catch(Exception e)
		{
			System.out.println("adding score: exception"+e);
		}
	}

	public static void sendcontrolAnotherInent()
	{
		System.out.println("sendcontrolAnotherInent sai");
		try{

			Intent intent = new Intent(Myapp.getAppContext(),ResultScreen.class);
			// Runs from a static context through the application context, which needs NEW_TASK to
			// start an activity; CLEAR_TOP reuses an existing ResultScreen in that task.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			Myapp.getAppContext().startActivity(intent);

			System.out.println("sendcontrolAnotherInent sai end");


		}
		catch(Exception e)
		{
			System.out.println("sendcontrolAnotherInent sai exception"+e);
		}
	}

	/**
	 * Scans rows in query order and keeps the last positive score, falling back to 67. Example:
	 * scores 10, 0, 25 give 25, and only zeros or no rows give 67.
	 */
	public int getScore() {
		int score = 67;

		Cursor c = govindaDB.rawQuery("SELECT * FROM score_tb", null);
		int id_column = c.getColumnIndex("id");
		int score_column = c.getColumnIndex("scoreresult");
		int status_column = c.getColumnIndex("statuss");
		c.moveToFirst();
		String tempscore = "";
		if (c != null && c.getCount() > 0) {
			do {
				String id = c.getString(id_column);
				String scoreresult = c.getString(score_column);
				String statusresult=c.getString(status_column);
				tempscore = tempscore + id + " : " + scoreresult+":"+statusresult+"\n";
				int score_last=Integer.parseInt(scoreresult);
				if(score_last>0)
					score=score_last;
			} while (c.moveToNext());
		}
		c.close();
		return score;
	}

	/**
	 * Same scan as getScore without reading the status column, callable without an instance.
	 */
	public static int getScore_static() {
		int score = 67;

		Cursor c = govindaDB.rawQuery("SELECT * FROM score_tb", null);
		int id_column = c.getColumnIndex("id");
		int score_column = c.getColumnIndex("scoreresult");
		c.moveToFirst();
		String tempscore = "";
		if (c != null && c.getCount() > 0) {
			do {
				String id = c.getString(id_column);
				String scoreresult = c.getString(score_column);
				tempscore = tempscore + id + " : " + scoreresult+"\n";
				int score_last=Integer.parseInt(scoreresult);
				if(score_last>0)
					score=score_last;
			} while (c.moveToNext());
		}
		c.close();
		return score;
	}

	public static void printToast(String score_display) {

	}

	/**
	 * Empties the table but keeps the schema, so later inserts still work.
	 */
	public void deleteScore() {
		govindaDB.execSQL("DELETE FROM score_tb;");
	}

	public void deleteDatabase() {
		this.deleteDatabase("MyScore");
	}




}
