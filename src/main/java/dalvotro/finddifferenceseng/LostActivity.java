/*
 * Shows the game-over screen: it plays a sound once, reads the stored score from the "FIND_DIFF"
 * preferences, adds 1500 and displays the sum. The image button resets the stored progress to
 * stage 1, starts PlayActivity and closes this screen. The play-again button initializes Swarm and
 * submits the displayed sum to a leaderboard.
 */
package dalvotro.finddifferenceseng;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmLeaderboard;

import dalvotro.finddifferenceseng.utility.Prefs;

public class LostActivity extends Activity {
	int Score;
	int Score2;
	private ImageView mBtnSingle;
	TextView yourScore;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_lost);
	        // The player releases itself when playback completes, so each creation of this screen
	        // frees its own player.
	        final MediaPlayer mpl = MediaPlayer.create(this, R.raw.los);
			mpl.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mpl.start();

			mBtnSingle = (ImageView) findViewById(R.id.imageView1);
			mBtnSingle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final MediaPlayer mp = MediaPlayer.create(LostActivity.this, R.raw.clic);
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					mp.start();

					// The stage is written after the clear, so the value 1 is the last thing
					// stored before PlayActivity starts.
					Prefs.clearPref(getApplicationContext());
					Prefs.setStagePref(getApplicationContext(), 1);
					Intent play = new Intent(LostActivity.this, PlayActivity.class);
					startActivity(play);
					// Finishing here means pressing back from the new game does not return to this
					// screen.
					finish();
				}
			});
			 
		Score=getSharedPreferences("FIND_DIFF",MODE_PRIVATE).getInt("YOURSCORE",0);
		     	    Button next = (Button) findViewById(R.id.btnPlayAgain);
		     	    next.setOnClickListener(new View.OnClickListener() {
		     	        public void onClick(View v) {
		     	        	
		     	        	// Swarm is initialized on every click, right before the score
		     	        	// submission that depends on it.
		     	        	leaderboard();
		                    SwarmLeaderboard.submitScoreAndShowLeaderboard(15914, Score2);
		     	        }
		     	    });
		     	   yourScore=(TextView) findViewById(R.id.yourScore);
			     	  // The click listener reads Score2 when clicked, not when it was created, so
			     	  // it submits this sum: a stored 2300 gives 3800, and a missing key gives 0 +
			     	  // 1500 = 1500.
			     	  Score2=Score+1500;
			     	yourScore.setText(Integer.toString(Score2));
	 }

	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.main, menu);
	        return true;
	    }
	 public void leaderboard(){
	        // Swarm app id and app key
	        Swarm.init(this, 0, "YOUR_SWARM_APP_KEY");
	    }

}
