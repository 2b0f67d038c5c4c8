/*
 * Shows the home menu: a looping background track, buttons for start, about, rating and a
 * companion app, and a levels-and-score dialog gated by an interstitial ad. When the ad is closed,
 * a new ad loads and FirstScreen relaunches itself. The static fromadd counter tells the new
 * instance to open the levels-and-score dialog. Back presses are counted so that only the second
 * and later ones ask to exit.
 */
package elong.hservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FirstScreen extends Activity {

    /**
     * Never reset, so after the first back press every later press shows the exit dialog.
     */
    public int exitcount=0;
    InterstitialAd mInterstitialAd;
    private MediaPlayer mp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.first_screen_layout);

        song_start();

        // A value above 1 means this instance was launched by adclose_home after an ad, so it
        // shows the dialog the ad replaced and resets the flag.
        if(fromadd >1 ){
            show_levels_score_dialog();
            fromadd = 1;
        }


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads the next ad before relaunching, so a later tap can show an ad again.
                requestNewInterstitial();
                adclose_home();
            }
        });

        requestNewInterstitial();

    }

    public void song_start(){
        if (mp == null){
            mp = MediaPlayer.create(this, R.raw.s_background);
            mp.setLooping(true);
            mp.start();
        }
    }

    /**
     * Static so the value survives the relaunch in adclose_home; it starts at 1, and one ad close
     * raises it to 2.
     */
    static int fromadd = 1;

    public void start(View view)
    {
        // Pauses rather than stops, so onResume can continue the same track.
        mp.pause();
        Intent intent = new Intent(this,ResultScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    public void onResume(){
        super.onResume();
        song_start();
        // song_start only creates the player when it is missing, so this call is what resumes
        // playback paused in onPause.
        mp.start();
    }
    @Override
    public void onPause(){
        super.onPause();
        mp.pause();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void about(View view){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View views = layoutInflater.inflate(R.layout.about_orgi_custom,null);

        alertDialogBuilder.setTitle("Know it..");
        alertDialogBuilder.setView(views);

        alertDialogBuilder.setPositiveButton("Ok!!!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int arg1) {
                dlg.cancel();
            }
        });
        alertDialogBuilder.show();
    }



    public void levels_score(View v){


        // With no ad ready the dialog opens at once; otherwise it opens only after the ad closes,
        // through adclose_home.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            show_levels_score_dialog();
        }


    }

    public void show_levels_score_dialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View views = layoutInflater.inflate(R.layout.levels_score_custom,null);

        alertDialogBuilder.setTitle("Levels - Score");
        alertDialogBuilder.setView(views);

        alertDialogBuilder.setPositiveButton("Ok!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int arg1) {
                dlg.cancel();
            }
        });
        alertDialogBuilder.show();
    }

    public void rating_feedback(View view){

        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=elong.hservices"));
        startActivity(viewIntent);
    }

    public void adclose_home()
    {
        Intent intent = new Intent(this,FirstScreen.class);
        startActivity(intent);
        // Incremented after startActivity, which is asynchronous, so the new instance still reads
        // the raised value in its onCreate.
        fromadd++;
    }

    public void ttdapplink(View view)
    {
        String packagename= "com.example.hservices.ttdinfo";
        // This returns null when the package is not installed, and the resulting startActivity
        // failure is caught below.
        Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(packagename);
        try {

            startActivity(LaunchIntent);

        }catch(Exception ex){
            //Printing Error from catch{} when package is not found
            System.out.println("in exception");


            // Every exception from the launch attempt leads to the download prompt, not only a
            // missing package.
            ttdInfoNotInstalled();

        }
    }


    public void ttdInfoNotInstalled()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View views = layoutInflater.inflate(R.layout.custom,null);

        alertDialogBuilder.setTitle("Download 'TTD Info' app");
        TextView text=views.findViewById(R.id.text);
        text.setText("As per Size concerns we splitted the game & app in to Two parts to serve you better experience,we request to accept & download the 'TTD Info' app");
        text.setTextSize(14);
        ImageView image = views.findViewById(R.id.image);
        image.setImageResource(R.drawable.gopuram);
        alertDialogBuilder.setView(views);

        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int arg1) {
                dlg.cancel();
                // Closes the dialog first, then opens the store page for the companion package.
                Intent viewIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.hservices.ttdinfo"));
                startActivity(viewIntent);

            }
        });
        alertDialogBuilder.show();


    }

    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), "Govinda..", Toast.LENGTH_SHORT).show();

        // The first press only shows the toast; the counter then becomes 1, so the second press
        // opens the dialog.
        if (exitcount > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this);
            builder.setTitle("Exit");
            builder.setMessage("Do you really want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int id) {
                                    // "Yes" sends the user to the launcher with a HOME intent and
                                    // does not finish this activity, so it stays in the back
                                    // stack.
                                    Intent intent = new Intent(
                                            Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_HOME);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int id) {
                                    dialog.cancel();
                                }
                            });
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        exitcount++;
    }
}
