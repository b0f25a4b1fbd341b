/*
 * Robolectric tests of PlayActivity's rounds and of the ads run by its base class
 * TestingAdmobActivity. Each test builds its own activity through start, taps through the image
 * matrix that the activity inverts, and reads results from the "FIND_DIFF" preferences and the
 * shadow's started-activity queue. The stub ad SDKs answer through the main looper as their static
 * fill flags say, so tests set those flags before start and idle the looper before asserting.
 */
package dalvotro.finddifferenceseng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.redbricklane.zapr.bannersdk.ZaprBannerAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import dalvotro.finddifferenceseng.utility.Common;
import dalvotro.finddifferenceseng.utility.Prefs;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
	/**
	 * A wildcard because one test builds TestingAdmobActivity itself; every test must assign it,
	 * since stopPlay destroys it.
	 */
	ActivityController<? extends TestingAdmobActivity> controller;
	PlayActivity play;

	@Before
	public void battery() {
		// Sticky, so a battery read during setup finds level 80; a test that wants another level
		// sends its own broadcast before start.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));
	}

	@After
	public void stopPlay() {
		controller.destroy();
		// These flags are static and outlive a test, so they are cleared to keep a fill from
		// reaching the next one.
		ZaprBannerAd.fill = false;
		AdMarvelInterstitialAds.fill = false;
	}

	void start() {
		ActivityController<PlayActivity> playController = Robolectric.buildActivity(PlayActivity.class).setup();
		controller = playController;
		play = playController.get();
	}

	/** Taps the picture where the picture's pixel x,y is shown. */
	void tap(ImageView picture, int x, int y) {
		float[] point = {x, y};
		// The forward mapping, the inverse of the activity's; no padding is added, so the pictures
		// must have none.
		picture.getImageMatrix().mapPoints(point);
		long now = SystemClock.uptimeMillis();
		picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
	}

	int score() {
		return play.getSharedPreferences("FIND_DIFF", Context.MODE_PRIVATE).getInt("YOURSCORE", 0);
	}

	String started() {
		// getNextStartedActivity removes the intent it returns, so a second call gives the next
		// one, or null.
		return shadowOf(play).getNextStartedActivity().getComponent().getClassName();
	}

	/** Waits for the ad timer's first tick and the ad answers that follow it. */
	void awaitTick() throws InterruptedException {
		// Polls up to 500 times, 10 ms apart, until adView is set, idling the main looper each
		// time so posted ad answers run.
		for (int k = 0; k < 500 && play.adView == null; k++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the ad timer's next tick at once, as the real timer does once a minute. */
	void tick() throws Exception {
		// Read by name through reflection, so renaming that field fails only when a test runs.
		Field tick = TestingAdmobActivity.class.getDeclaredField("TimerRunnable");
		tick.setAccessible(true);
		((Runnable) tick.get(play)).run();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void assertBanners(int zapr, int adMarvel, int adMob) {
		assertEquals(zapr, play.findViewById(R.id.zaprAdView).getVisibility());
		assertEquals(adMarvel, play.findViewById(R.id.adView2).getVisibility());
		assertEquals(adMob, play.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void roundPlayedSavesPointsAndStartsNextStage() {
		start();
		int[][] spots = play.stages.get(0);
		tap(play.picture1, spots[0][0], spots[0][1]);
		// A tap 5 pixels off the same spot on the other picture still hits it, but the spot is
		// already found, so the score stays at one POINTS.
		tap(play.picture2, spots[0][0] + 5, spots[0][1]);
		assertEquals(PlayActivity.POINTS, score());
		for (int k = 1; k < spots.length; k++) {
			tap(play.picture2, spots[k][0], spots[k][1]);
		}
		assertEquals(spots.length * PlayActivity.POINTS, score());
		assertEquals(2, Prefs.getStagePref(play));
		assertEquals(NextGameActivity.class.getName(), started());
		assertEquals(2, play.stage);
		assertFalse(play.isFinishing());
	}

	@Test
	public void lastStageWonStartsWinAndSavesStageOne() {
		// Stage 2 must be the last line of stages.txt for roundWon to open WinActivity.
		Prefs.setStagePref(RuntimeEnvironment.getApplication(), 2);
		start();
		for (int[] spot : play.stages.get(1)) {
			tap(play.picture1, spot[0], spot[1]);
		}
		assertEquals(WinActivity.class.getName(), started());
		assertEquals(1, Prefs.getStagePref(play));
		assertTrue(play.isFinishing());
	}

	@Test
	public void threeMissesLoseTheRound() {
		start();
		// Corner presses that must lie more than RADIUS from every stage-1 spot to count as
		// misses.
		tap(play.picture1, 0, 0);
		tap(play.picture2, 299, 0);
		assertFalse(play.isFinishing());
		tap(play.picture1, 0, 199);
		assertEquals(LostActivity.class.getName(), started());
		assertTrue(play.isFinishing());
	}

	@Test
	public void bannerFallsBackToAdMobWhenNoNetworkFills() throws InterruptedException {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(12.5);
		location.setLongitude(77.6);
		// simulateLocation gives the shadow manager a last known network fix before the activity
		// starts.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(location);
		start();
		awaitTick();
		assertEquals(12.5, play.lat, 0);
		assertEquals(77.6, play.lon, 0);
		assertBanners(View.GONE, View.GONE, View.VISIBLE);
	}

	@Test
	public void zaprBannerFillingHidesTheOthersUntilItFails() throws Exception {
		ZaprBannerAd.fill = true;
		start();
		awaitTick();
		assertBanners(View.VISIBLE, View.GONE, View.GONE);
		ZaprBannerAd.fill = false;
		tick();
		assertBanners(View.GONE, View.GONE, View.VISIBLE);
	}

	@Test
	public void halfBatteryRequestsAnInterstitialOnTheSecondTick() throws Exception {
		AdMarvelInterstitialAds.fill = true;
		// Replaces the level-80 broadcast from @Before. With 40, the first tick starts nothing and
		// the second opens the AdMarvel stub's screen.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40));
		start();
		awaitTick();
		assertNull(shadowOf(play).getNextStartedActivity());
		tick();
		assertEquals(AdMarvelActivity.class.getName(), started());
	}

	@Test
	public void screenWithoutLayoutStopsAndCloses() {
		controller = Robolectric.buildActivity(TestingAdmobActivity.class).setup();
		controller.pause().stop();
	}

	@Test
	public void admobOnlyShowsTheAdMobBannerAlone() {
		start();
		play.AdmobOnly();
		assertBanners(View.GONE, View.GONE, View.VISIBLE);
	}

	@Test
	public void missingAssetGivesTheLauncherIcon() {
		start();
		// A missing asset decodes as the launcher icon, compared by size; stage1a.png is 300
		// pixels wide.
		Bitmap icon = BitmapFactory.decodeResource(play.getResources(), R.drawable.ic_launcher);
		Bitmap bitmap = Common.loadImageFromAsset(play, "none.png");
		assertEquals(icon.getWidth(), bitmap.getWidth());
		assertEquals(icon.getHeight(), bitmap.getHeight());
		assertEquals(icon.getWidth(), ((BitmapDrawable) Common.loadImageFromAsset1(play, "none.png")).getBitmap().getWidth());
		assertEquals(300, Common.loadImageFromAsset(play, "stage1a.png").getWidth());
	}
}
