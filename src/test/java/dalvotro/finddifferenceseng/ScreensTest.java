/*
 * Robolectric tests of the between-round, lost and won screens. They drive time with the paused
 * main looper, running the countdown with idleFor and single tasks with runOneTask. They save the
 * score straight into the "FIND_DIFF" preferences and read submitted scores from the Swarm stub's
 * static map, which is cleared before each test.
 */
package dalvotro.finddifferenceseng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.swarmconnect.SwarmLeaderboard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

import dalvotro.finddifferenceseng.utility.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	ShadowLooper looper = shadowOf(Looper.getMainLooper());

	@Before
	public void media() {
		// Every MediaPlayer source gets a 100 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		SwarmLeaderboard.scores.clear();
	}

	@After
	public void noFill() {
		InterstitialAd.fill = false;
	}

	void saveScore(int score) {
		RuntimeEnvironment.getApplication().getSharedPreferences("FIND_DIFF", Context.MODE_PRIVATE).edit().putInt("YOURSCORE", score).commit();
	}

	String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void nextShowsAfterTheCountdownAndCloses() {
		NextGameActivity next = Robolectric.setupActivity(NextGameActivity.class);
		View button = next.findViewById(R.id.btnNext);
		// 7900 ms leaves the countdown at 0 with the button hidden; the next task shows it.
		looper.idleFor(Duration.ofMillis(7900));
		assertEquals("0", text(next, R.id.counterm));
		assertEquals(View.INVISIBLE, button.getVisibility());
		looper.runOneTask();
		assertEquals(View.VISIBLE, button.getVisibility());
		// Back is ignored on this screen; only the button finishes it.
		next.onBackPressed();
		assertFalse(next.isFinishing());
		button.performClick();
		assertTrue(next.isFinishing());
	}

	@Test
	public void googleInterstitialShowsAtTheEndAndNextAfterItCloses() {
		InterstitialAd.fill = true;
		NextGameActivity next = Robolectric.setupActivity(NextGameActivity.class);
		View button = next.findViewById(R.id.btnNext);
		looper.idleFor(Duration.ofMillis(7900));
		// With a fill, the end of the countdown shows the interstitial instead of the button. The
		// stub posts onAdClosed, and idling runs it to show the button.
		looper.runOneTask();
		assertEquals(View.INVISIBLE, button.getVisibility());
		looper.idle();
		assertEquals(View.VISIBLE, button.getVisibility());
	}

	@Test
	public void lostShowsScoreSubmitsItAndStartsANewGame() {
		saveScore(2300);
		Prefs.setStagePref(RuntimeEnvironment.getApplication(), 2);
		LostActivity lost = Robolectric.setupActivity(LostActivity.class);
		// The shown and submitted score is not the saved one: 2300 saved at stage 2 gives 3800.
		assertEquals("3800", text(lost, R.id.yourScore));
		lost.findViewById(R.id.btnPlayAgain).performClick();
		assertEquals(Arrays.asList(3800), SwarmLeaderboard.scores.get(15914));
		// This click starts a new game: score 0, stage 1 and a fresh PlayActivity, and the lost
		// screen closes.
		lost.findViewById(R.id.imageView1).performClick();
		Context app = RuntimeEnvironment.getApplication();
		assertEquals(0, app.getSharedPreferences("FIND_DIFF", Context.MODE_PRIVATE).getInt("YOURSCORE", 0));
		assertEquals(1, Prefs.getStagePref(app));
		assertEquals(PlayActivity.class.getName(), shadowOf(lost).getNextStartedActivity().getComponent().getClassName());
		assertTrue(lost.isFinishing());
	}

	@Test
	public void winShowsScoreAndSubmitsIt() {
		saveScore(12000);
		WinActivity win = Robolectric.setupActivity(WinActivity.class);
		assertEquals("17000", text(win, R.id.yourScore));
		win.findViewById(R.id.btnPlayAgain).performClick();
		assertEquals(Arrays.asList(17000), SwarmLeaderboard.scores.get(15914));
	}
}
