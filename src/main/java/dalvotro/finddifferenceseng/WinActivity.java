package dalvotro.finddifferenceseng;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmLeaderboard;

public class WinActivity extends Activity {
	int Score;
	int Score2;
	TextView yourScore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_win);




		//do a sound.
		MediaPlayer mpww = MediaPlayer.create(this , R.raw.win);
		// Releasing on completion frees the native player, since a new one is created on every
		// visit and click.
		mpww.setOnCompletionListener(new OnCompletionListener(){
			@Override
			public void onCompletion(MediaPlayer mp){
				mp.release();
			}
		});
		mpww.start();

		//The SharedPreference is an XML file that will store only a key-pair value
		SharedPreferences settings = getSharedPreferences("FIND_DIFF", MODE_PRIVATE);

		//Here we will get the "YOURSCORE" key from the XML
		//and if we cannot find it we will assign this value zero.
		Score = settings.getInt("YOURSCORE", 0);

		// Adds a fixed 5000 to the stored score. A stored 12000 is shown and submitted as 17000;
		// with no stored score, 5000.
		Score2=Score + 5000;
		Button next = (Button) findViewById(R.id.btnPlayAgain);

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//sound.
				MediaPlayer mp = MediaPlayer.create(WinActivity.this , R.raw.clic);
				mp.setOnCompletionListener(new OnCompletionListener(){
					@Override
					public void onCompletion(MediaPlayer mp){
						mp.release();
					}
				});
				mp.start();
				// Swarm is initialized on each click, right before the score is submitted.
				leaderboard();
				SwarmLeaderboard.submitScoreAndShowLeaderboard(15914, Score2);
			}
		});

		yourScore = (TextView) findViewById(R.id.yourScore);
		yourScore.setText(Integer.toString(Score2));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	public void leaderboard(){
		Swarm.init(this, 11104, "YOUR_SWARM_APP_KEY");}
}
