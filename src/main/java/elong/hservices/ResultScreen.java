/*
 * Shows the result map after a round. It reads the last score and unlocked stage from a private
 * SQLite database and unlocks the next stage when the score beats that stage's threshold. Finished
 * stages get ticks and the current one gets an orange circle. Seven image buttons start a new
 * CrazyLinkActivity round, each with its own time value. The score is rewritten with status 1 at
 * the end of onCreate, so one stored score can unlock a stage and raise the score dialog only
 * once. Interstitial ads follow the dialogs, and background music is paused and restarted with the
 * lifecycle.
 */
package elong.hservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

/**
 * Stage values written to stage_tb by this class are 2 to 7 for the highest open level and 8 once
 * the game is completed; getStage reports 0 when no positive value exists, which leaves only the
 * first level open.
 */
public class ResultScreen extends Activity {

	static String totalscore = "0";
	static String resultScreentotalscore;
	TextView scoretextfield;
	ImageView moreInfo;
	String returnedfromgame = "";
	private MediaPlayer mp,mp_completion;
	TextView successmsg;
	/**
	 * Static so that the static addScore and deleteStage_static can use the database opened by the
	 * last createDatabase call.
	 */
	static SQLiteDatabase govindaDB = null;
	/**
	 * Holds {score, status} from getScore. Only status 0 lets a score unlock a stage or show the
	 * score dialog; this screen writes scores back with status 1, and getScore reports 9 when no
	 * row has a positive score.
	 */
	int[] score_from_DB =new int[2];
	ImageView b1,b2,b3,b4,b5,b6,b7;
	ImageView t1,t2,t3,t4,t5,t6,t7;
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		song_start();
		setContentView(R.layout.result_layout);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			returnedfromgame = extras.getString("time");
		}
		
		mInterstitialAd = new InterstitialAd(this);
	    // set the ad unit ID
	    mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    
		// The new ResultScreen opened after an ad closes runs onCreate again; because the score
		// was already rewritten with status 1, that pass shows the start dialog but no unlock or
		// score dialog.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {                    
				// Load the next ad and reopen the result screen.
				requestNewInterstitial();
				adclose_home();
			}
		});
		requestNewInterstitial();
		scoretextfield = findViewById(R.id.scoretextfield);
		moreInfo = findViewById(R.id.button);

		b1 = findViewById(R.id.button1);
		b2 = findViewById(R.id.button2);
		b3 = findViewById(R.id.button3);
		b4 = findViewById(R.id.button4);
		b5 = findViewById(R.id.button5);
		b6 = findViewById(R.id.button6);
		b7 = findViewById(R.id.button7);


		t1 = findViewById(R.id.tick1);
		t2 = findViewById(R.id.tick2);
		t3 = findViewById(R.id.tick3);
		t4 = findViewById(R.id.tick4);
		t5 = findViewById(R.id.tick5);
		t6 = findViewById(R.id.tick6);
		t7 = findViewById(R.id.tick7);
		
		successmsg = findViewById(R.id.successmsg);


		// Only button1 starts enabled; the stage checks below re-enable every other button whose
		// level is open.
		b2.setEnabled(false);
		b3.setEnabled(false);
		b4.setEnabled(false);
		b5.setEnabled(false);
		b6.setEnabled(false);
		b7.setEnabled(false);

		t1.setVisibility(View.INVISIBLE);
		t2.setVisibility(View.INVISIBLE);
		t3.setVisibility(View.INVISIBLE);
		t4.setVisibility(View.INVISIBLE);
		t5.setVisibility(View.INVISIBLE);
		t6.setVisibility(View.INVISIBLE);
		t7.setVisibility(View.INVISIBLE);


		int i;

		i=CrazyLinkConstent.totalscore;
		System.out.println("i :"+i);
		try{
			// The database must be opened first, because getScore and getStage both query
			// govindaDB.
			createDatabase();

			score_from_DB = getScore();
			// stage_from_DB keeps the stage from before any unlock for all checks below, and each
			// block needs a different value, so at most one unlock can happen per visit.
			int stage_from_DB = getStage();

			// Receives the stage from before any unlock; this dialog opens first and the score
			// dialog, if any, appears over it.
			showStart(getStage());
			System.out.println("in stage   score_from_DB dev::" + score_from_DB[0]);
			System.out.println("in score score_from_DB  dev::" + score_from_DB[0]);

			// Score thresholds by stored stage: 0 needs more than 25,000, 2 more than 50,000, 3
			// more than 100,000, 4 more than 5,000,000, 5 more than 20,000,000, 6 more than
			// 50,000,000 and 7 more than 100,000,000. Example: stage 3, score 150,000 and status 0
			// store stage 4, enable b4 and tick t3.
			if(stage_from_DB == 7 && score_from_DB[0]>100000000 && score_from_DB[1]==0){
				successmsg.setText("Congratualtions...Completed the Game. Your gift is 'Govinda'\n Update your details in gamesite.example/game for avail gift with this sanpshot");
				System.out.println("Congratualtions...Completed the Game Your gift is 'Govinda'");
				song_game_completion();
				// Clearing the table first leaves the new stage as the only row getStage will see.
				deleteStage();
				addstage(8);
				t7.setVisibility(View.VISIBLE);

			}
			if(stage_from_DB == 6 && score_from_DB[0]>50000000 && score_from_DB[1]==0){
				System.out.println("sixth level completing condition");
				if(stage_from_DB == 6){
					successmsg.setText("Unlocked the 7th Level ");
					System.out.println("Unlocked the 7th Level ");
					song_game_completion();
					deleteStage();
					addstage(7);
					b7.setEnabled(true);
					t6.setVisibility(View.VISIBLE);
				}

			}

			if(stage_from_DB == 5 && score_from_DB[0]>20000000 && score_from_DB[1]==0){
				System.out.println("fifth level completing condition");
				if(stage_from_DB == 5){
					successmsg.setText("Unlocked the sixth Level ");
					System.out.println("Unlocked the sixth Level ");
					song_game_completion();
					deleteStage();
					addstage(6);
					b6.setEnabled(true);
					t5.setVisibility(View.VISIBLE);
				}

			}
			if(stage_from_DB == 4 && score_from_DB[0]>5000000 && score_from_DB[1]==0){
				System.out.println("fifth level completing condition");
				if(stage_from_DB == 4){
					successmsg.setText("Unlocked the Fifth Level ");
					System.out.println("Unlocked the Fifth Level ");
					song_game_completion();
					deleteStage();
					addstage(5);
					b5.setEnabled(true);
					t4.setVisibility(View.VISIBLE);
				}

			}

			if(stage_from_DB == 3 && score_from_DB[0]>100000 && score_from_DB[1]==0){
				System.out.println("second level completing condition");
				if(stage_from_DB == 3){
					successmsg.setText("Unlocked the Fourth Level ");
					System.out.println("Unlocked the Fourth Level ");
					song_game_completion();
					deleteStage();
					addstage(4);
					b4.setEnabled(true);
					t3.setVisibility(View.VISIBLE);
				}

			}

			if(stage_from_DB == 2 && score_from_DB[0]>50000 && score_from_DB[1]==0){
				System.out.println("second level completing condition");
				if(stage_from_DB == 2){
					successmsg.setText("Unlocked the Third Level ");
					System.out.println("Unlocked the Third Level ");
					song_game_completion();
					deleteStage();
					addstage(3);
					b3.setEnabled(true);
					t2.setVisibility(View.VISIBLE);
				}

			}
			System.out.println("in stage   score_from_DB dev22::" + score_from_DB[0]);
			System.out.println("in score score_from_DB  dev22::" + score_from_DB[0]);
			// For stage 0 the table is not cleared first, since getStage found no positive stage;
			// after addstage(2) it returns 2.
			if(score_from_DB[0]>25000 && stage_from_DB == 0 && score_from_DB[1]==0){

				System.out.println("first level completing condition");
				if(stage_from_DB == 0){
					addstage(2);
					successmsg.setText("Unlocked the Second Level");
					song_game_completion();
					b2.setEnabled(true);
					t1.setVisibility(View.VISIBLE);
					System.out.println("Unlocked the Second Level");
				}
			}
			System.out.println("in stage   score_from_DB dev33::" + score_from_DB[0]);
			System.out.println("in score score_from_DB  dev33::" + score_from_DB[0]);
			System.out.println("in score score_from_DB  dev99::" + score_from_DB[1]);
			// All backgrounds are cleared, then getStage is read again so the orange circle
			// follows a stage unlocked just above. Example: an unlock from 2 to 3 highlights b3,
			// while the ladder below still uses the old value 2.
			makeTransparent_buttons();
			switch (getStage()) {
			case 0:
				b1.setBackgroundResource(R.drawable.circle_orange);
				break;
			case 2:
				b2.setBackgroundResource(R.drawable.circle_orange);
				break;
			case 3:
				b3.setBackgroundResource(R.drawable.circle_orange);
				break;
			case 4:
				b4.setBackgroundResource(R.drawable.circle_orange);
				break;
			case 5:
				b5.setBackgroundResource(R.drawable.circle_orange);
				break;
			case 6:
				b6.setBackgroundResource(R.drawable.circle_orange);
				break;
			case 7:
				b7.setBackgroundResource(R.drawable.circle_orange);
				break;
			default: 
				break;
			}

			// Uses the stage from before any unlock: a stage n of 2 or more enables buttons 2 to n
			// and ticks every level below n. Example: stage 4 enables b2, b3 and b4 and shows t1,
			// t2 and t3.
			if(stage_from_DB>=2){b2.setEnabled(true);
			t1.setVisibility(View.VISIBLE);
			if(stage_from_DB >2) 
				t2.setVisibility(View.VISIBLE);
			}

			if(stage_from_DB>=3){b3.setEnabled(true);
			if(stage_from_DB >3)
				t3.setVisibility(View.VISIBLE);
			}

			if(stage_from_DB>=4){b4.setEnabled(true);
			if(stage_from_DB >4) t4.setVisibility(View.VISIBLE);}

			if(stage_from_DB>=5){b5.setEnabled(true);
			if(stage_from_DB >5) t5.setVisibility(View.VISIBLE);}

			if(stage_from_DB>=6){b6.setEnabled(true);
			if(stage_from_DB >6) t6.setVisibility(View.VISIBLE);
			}
			if(stage_from_DB>=7){b7.setEnabled(true);
			if(stage_from_DB >7) t7.setVisibility(View.VISIBLE);}

			// Only an unprocessed score (status 0) opens the score dialog, carrying the unlock
			// message set above if one was set.
			if(score_from_DB[1]==0)
				showScore(""+score_from_DB[0],successmsg.getText().toString());

			System.out.println("totalscore score_from_DB dev::" + score_from_DB[0]);
			scoretextfield.setText(""+score_from_DB[0]);
		}
		catch(Exception e){ 
			System.out.println("in exception score_from_DB dev::" + e);
		}
		
		// Replaces all score rows with one row holding the same score and status 1, so the next
		// visit neither unlocks again nor repeats the score dialog.
		deleteScore();
		addScore(score_from_DB[0]);
		// The score and message stay hidden on the map; they are shown through the dialogs.
		scoretextfield.setVisibility(View.INVISIBLE);
		successmsg.setVisibility(View.INVISIBLE);
	}

	/**
	 * The "Restart" extra with "yesRestart" goes both into the result and into the launched
	 * activity, with the last round's length as its "time". CLEAR_TOP removes activities above an
	 * existing CrazyLinkActivity in the task.
	 */
	public void restart(View view) {
		Intent intent = new Intent(this, CrazyLinkActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("Restart", "yesRestart");
		intent.putExtra("time", "" + CrazyLinkConstent.MAX_TIME);
		System.out.println("inside dev restart method new 2");
		// setResult only matters to a caller that started this screen for a result; the new
		// activity receives the same extras either way.
		setResult(Activity.RESULT_OK, intent);
		startActivity(intent);
	}

	public void start(int time) {
		// Clearing the scores first means the next ResultScreen sees only what the new round
		// stores; if nothing is stored, getScore returns {0, 9} and nothing unlocks.
		deleteScore();
		Intent intent = new Intent(this, CrazyLinkActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The round length travels as a string; the stage buttons pass 75, 125, 200, 225, 235, 245
		// and 300.
		intent.putExtra("time", "" + time);
		mp.pause();
		startActivity(intent);
		System.out.println("inside dev start method new 2");
	}

	public void createDatabase(){
		try{
			// CREATE TABLE IF NOT EXISTS lets this run on every visit without error; any failure
			// is only logged, leaving govindaDB as it was.
			govindaDB=openOrCreateDatabase("MyScore", MODE_PRIVATE, null);
			govindaDB.execSQL("CREATE TABLE IF NOT EXISTS score_tb (id integer primary key, scoreresult integer,statuss integer);");
			govindaDB.execSQL("CREATE TABLE IF NOT EXISTS stage_tb (id integer primary key, stagecompleted integer);");
			File f = this.getApplicationContext().getDatabasePath("MyScore.db");
			if (f.exists()) {

			}
		} catch (Exception e) { Log.e("Govinda ERROR", "Error Creating Database"); }
	}



	/**
	 * Walks all rows and keeps the score and status of the last row whose score is positive.
	 * Example: rows (0,1), (500,0), (0,0) give {500, 0}; with no positive score the defaults {0,
	 * 9} are returned.
	 */
	public int[] getScore(){
		int[] score_status=new int[2]; 
		int score_last;
		int status_last;
		score_status[0]=0;
		score_status[1]=9;
		Cursor cursor = govindaDB.rawQuery("SELECT * FROM score_tb", null);
		int id_column = cursor.getColumnIndex("id");
		int score_column = cursor.getColumnIndex("scoreresult");
		int status_column = cursor.getColumnIndex("statuss");
		cursor.moveToFirst();
		String scorelist = "";
		if (cursor != null && cursor.getCount()>0) {
			do {
				String id = cursor.getString(id_column);
				String scoreresult = cursor.getString(score_column);
				String statusresult = cursor.getString(status_column);
				scorelist += id + " : " + scoreresult+":"+statusresult + "\n";
				score_last=Integer.parseInt(scoreresult);
				status_last=Integer.parseInt(statusresult);
				if(score_last > 0){score_status[0] = score_last;score_status[1] = status_last;}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return score_status;
	}

	public void deleteScore(){
		govindaDB.execSQL("DELETE FROM score_tb;");
	}
	
	public void stage1(View view){
		start(75);
	}

	public void song_start(){
		// The looping player is created only when none exists; onResume releases it first, so each
		// resume restarts the track from its beginning.
		if(mp==null){
			mp=MediaPlayer.create(this,R.raw.s_background);
			mp.setLooping(true);
			mp.start();
		}
	}
	public void song_game_completion(){
		// The level-up player is created once per activity instance, so later calls in the same
		// instance play nothing.
		if(mp_completion==null){
			mp_completion=MediaPlayer.create(this,R.raw.s_levelup);
			mp_completion.start();
		}
	}

	public void addstage(int stage){
		System.out.println ("adding dev stage:"+stage);
		try
		{
			System.out.println ("adding dev inside try");
			// Appends one row; SQLite assigns the id, and the stage number is placed straight into
			// the SQL text.
			govindaDB.execSQL("INSERT INTO stage_tb (stagecompleted) VALUES ("+stage+");");
			System.out.println ("after dev adding stage:"+stage);						
		}catch(Exception e){
			System.out.println ("adding stage: exception"+e);
		}
	}

	/**
	 * Returns the stagecompleted value of the last row holding a positive value, or 0 when the
	 * table is empty or has none.
	 */
	public int getStage(){
		int stageid_last=0; 
		int stageid_list;
		Cursor cursor = govindaDB.rawQuery("SELECT * FROM stage_tb", null);
		int id_column = cursor.getColumnIndex("id");
		int stage_column = cursor.getColumnIndex("stagecompleted");
		cursor.moveToFirst();
		String stagelist = "";
		if (cursor != null && cursor.getCount()>0) {
			do {
				String id = cursor.getString(id_column);
				String stageresult = cursor.getString(stage_column);
				stagelist += id + " : " + stageresult + "\n";
				stageid_list = Integer.parseInt(stageresult);
				if(stageid_list > 0)
					stageid_last = stageid_list;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return stageid_last;
	}
	public void deleteStage(){
		govindaDB.execSQL("DELETE FROM stage_tb;");
	}
	/**
	 * Static, so it can run without a ResultScreen instance. If no database has been opened yet
	 * the call throws, and the exception is swallowed with no toast.
	 */
	public static void deleteStage_static(){
		try{
			govindaDB.execSQL("DELETE FROM stage_tb;");
			Toast.makeText(Myapp.getAppContext(),"Stages Reseted",Toast.LENGTH_SHORT).show();
		}catch(Exception e){

		}
	}
	/**
	 * A loaded ad takes the place of the help dialog; otherwise the help dialog opens and its
	 * single button closes it.
	 */
	public void moreinfo(View view){
		
		if (mInterstitialAd.isLoaded()) {    
		    mInterstitialAd.show();
     	}
		else{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("How to Play...");
		alertDialogBuilder
		.setMessage("       Second Level Unlock: 40,000\n       Third Level Unlock: 75,000\n       Game Completion: 1,00,000\n       **Unlock and Win a gift **\n       share the screenshot in http://gamesite.example/game")
		.setCancelable(false)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener()
		{      public void onClick(DialogInterface dialog, int id) {
			// if this button is clicked, just close
			// the dialog box and do nothing
			dialog.cancel();
		}});
		// Create the alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		}
	}
	public void stage2(View view){
		
		start(125);
		
	}
	public void stage3(View view){
		
		start(200);
		
	}
	
	public void stage4(View view){
		start(225);
		
	}
	
	public void stage5(View view){
		
		start(235);
		
	}
	public void stage6(View view){
		
		start(245);
		
	}
	
	public void stage7(View view){
		
		start(300);
		
	}
	
	
	public void reset(View view){
		
			exitdialog();
	}
	
	/**
	 * Resource id 0 removes the background, so only the button picked afterwards shows the orange
	 * circle.
	 */
	public  void makeTransparent_buttons(){
		b1.setBackgroundResource(0);
		b2.setBackgroundResource(0);
		b3.setBackgroundResource(0);
		b4.setBackgroundResource(0);
		b5.setBackgroundResource(0);
		b6.setBackgroundResource(0);
		b7.setBackgroundResource(0);
	}
	
	/**
	 * The icon is set for stages up to 7; after completion (stage 8) the layout's own image stays.
	 * Dismissing the dialog tries to show an ad.
	 */
	public void showStart(int stage_from_DB){
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				LayoutInflater layoutInflater = LayoutInflater.from(this);
				//Making the Custom View for Start
				View views = layoutInflater.inflate(R.layout.custom, null);
				alertDialogBuilder.setTitle("Click on the Below icon \n in the map to  Start Game");
				ImageView image = views.findViewById(R.id.image);
				if(stage_from_DB <= 7 )
				{
					image.setBackgroundResource(R.drawable.circle_orange);
					image.setImageResource(R.drawable.user_black);
				}
				
			
				alertDialogBuilder.setView(views);
				
				alertDialogBuilder.setPositiveButton("Ok!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dlg, int sumthin) {
						dlg.cancel();
						showAds();
					}
				});
				
				alertDialogBuilder.show(); 
			
	}//End ofshowStart
	public void showScore(String score_from_DB, String successmsg){
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				LayoutInflater layoutInflater = LayoutInflater.from(this);
				//Making the Custom View for Score
				View views = layoutInflater.inflate(R.layout.custom, null);
				alertDialogBuilder.setTitle("Your Latest Score is :"+score_from_DB);
				TextView text = views.findViewById(R.id.text);
				text.setText(successmsg+" !!");
				ImageView image = views.findViewById(R.id.image);
				text.setTextSize(14);
				// Only the game-completion message set in onCreate starts with this prefix, so
				// only completion shows the prize image.
				if(successmsg.startsWith("Congratualtions"))
				{
					image.setImageResource(R.drawable.money_prize);
				}
				else{
					image.setImageResource(R.drawable.gopuram);
				}
				alertDialogBuilder.setView(views);

				alertDialogBuilder.setPositiveButton("Ok!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dlg, int sumthin) {
						dlg.cancel();
						showAds();
					}
				});
				alertDialogBuilder.show(); 

	}//end of showScore()
	
	
	/**
	 * Static, using the shared govindaDB. Every row it writes has status 1, which stops that score
	 * from unlocking or being shown again; failures are printed and ignored.
	 */
	public static void addScore(int score){
		System.out.println ("adding dev score:"+score);
		int entry = 1;
		try
		{
			System.out.println ("adding dev inside try in result");
			govindaDB.execSQL("INSERT INTO score_tb (scoreresult,statuss) VALUES ("+score+","+entry+");");
			System.out.println ("after dev adding score result:"+score);						
		}catch(Exception e){
			System.out.println ("adding score: exception"+e);
		}
	}
	
	/**
	 * addTestDevice marks the device with that id as a test device; other devices get normal ads.
	 */
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
	        .build();

	    mInterstitialAd.loadAd(adRequest);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		stopPlaying();
		song_start();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		mp.pause();
	}
	
	@Override
	public void onBackPressed() {
		Toast.makeText(getApplicationContext(), "Govinda", Toast.LENGTH_SHORT).show(); 
		mp.pause();
		Intent intent = new Intent(this,FirstScreen.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		}
	
	private void stopPlaying() {
		if(mp != null){
			mp.stop();
			mp.release();
			mp = null;
		}
	}
	/**
	 * "Yes" clears both tables, stops the music and ends the process; if any of these steps
	 * throws, FirstScreen opens with NO_HISTORY instead. "No" only closes the dialog.
	 */
	public void exitdialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle("Reset");
 
        // set dialog message
        alertDialogBuilder
                .setMessage("Do you really want to Reset? \n Game will exit ,Please open again")
                .setCancelable(false)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                    	try{
                    		Toast.makeText(getBaseContext(),"Stages Reseted",Toast.LENGTH_SHORT).show();
                    		deleteStage();
                        	deleteScore();
                        	mp.stop();
                    		System.exit(0);
                    	}
                    	catch(Exception e){
                    		Intent intent = new Intent(ResultScreen.this,FirstScreen.class);
                        	intent.setFlags(  Intent.FLAG_ACTIVITY_NO_HISTORY);
                        	startActivity(intent);
                    	}
                       
                    }
                })
                .setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
}
	/**
	 * Opens a new ResultScreen on top of this one; its onCreate reads the database again and shows
	 * the start dialog.
	 */
	public void adclose_home(){
		Intent intent = new Intent(this, ResultScreen.class);
		startActivity(intent);
	}
	
	/**
	 * Does nothing when no ad has loaded; new loads come only from onCreate and the close
	 * listener.
	 */
	public void showAds(){
		if (mInterstitialAd.isLoaded()) {    
		    mInterstitialAd.show();
     	}
	}
}
