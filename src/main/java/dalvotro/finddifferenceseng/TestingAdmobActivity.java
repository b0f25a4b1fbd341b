/*
 * Rotates banner ads across three networks and shows interstitials when the battery is low or a
 * charger is plugged in. onCreate gathers carrier and language into targetParams and prepares the
 * AdMarvel interstitial, whose listener displays each ad as soon as it arrives. SetupAds starts a
 * timer that runs TimerRunnable on the UI thread every minute. Each run reloads the Zapr banner
 * through SAds and checks battery level and charger to decide whether to request an interstitial.
 * Banners fall back through callbacks: a Zapr failure requests an AdMarvel banner, and an AdMarvel
 * failure reveals and loads AdMob.
 */
package dalvotro.finddifferenceseng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelUtils.ErrorReason;
import com.admarvel.android.ads.AdMarvelUtils.SDKAdNetwork;
import com.admarvel.android.ads.AdMarvelVideoActivity;
import com.admarvel.android.ads.AdMarvelView;
import com.admarvel.android.ads.AdMarvelView.AdMarvelViewListener;
import com.admarvel.android.util.Logging;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.redbricklane.zapr.bannersdk.ZaprBannerAd;
import com.redbricklane.zapr.bannersdk.ZaprBannerAdEventListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TestingAdmobActivity extends Activity implements ZaprBannerAdEventListener{

	AdRequest adRequest;
	AdView adView;
	AdMarvelView adMarvelView2;
	ZaprBannerAd mBannerAd;

	Timer requestIntervalTimer;
	/**
	 * Targeting for the interstitial requests and for the AdMarvel banner requested in
	 * onFailedToLoadBannerAd. It is filled only in onCreate, which also builds
	 * adMarvelInterstitialAds, so SetupAds needs onCreate to have run first.
	 */
	Map<String, Object> targetParams;
	
	/**
	 * Partner and site ids sent with every AdMarvel request; TimerRunnable picks one of the three
	 * interstitial site ids from battery level or charger.
	 */
	String partnerId="YOUR_ADMARVEL_PARTNER_ID";
	String siteId="YOUR_ADMARVEL_SITE_ID";
	String interstitialSiteId50="YOUR_ADMARVEL_INTERSTITIAL_SITE_ID_50";
	String interstitialSiteId30="YOUR_ADMARVEL_INTERSTITIAL_SITE_ID_30";
	String interstitialSiteIdcharge="YOUR_ADMARVEL_INTERSTITIAL_SITE_ID_CHARGE";

	private AdMarvelInterstitialAds adMarvelInterstitialAds;
	private AdMarvelActivity adMarvelActivity = null;
	private AdMarvelVideoActivity adMarvelVideoActivity = null;

	/**
	 * Coordinates copied in SAds from a new MyLocationListener and sent as the GEOLOCATION target.
	 */
	double lon;
	double lat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// find carrier name
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Network operator name as reported by the phone; it may be empty when there is no
		// network.
		String carrierName = manager.getNetworkOperatorName();
		Locale locale = Locale.getDefault();
		String lan = locale.getDisplayLanguage();

		// mandatory step
		AdMarvelUtils.initialize(this, null);

		// to enable logging, use the below code (Optional - for debugging
		// only)
		AdMarvelUtils.enableLogging(true);

		/**
		 * ** Interstitial Ad code snippet
		 * **/

		// Populate the target parameters
		targetParams = new HashMap<String, Object>();
		targetParams.put("CARRIER", carrierName);
		targetParams.put("CATEGORY", "Games_Puzzle");
		targetParams.put("LANGUAGE", lan);

		// Instantiate the interstitial ads
		adMarvelInterstitialAds = new AdMarvelInterstitialAds(
				getApplicationContext(), 0, 0x726D6D, 0xFF00, 0x00000000);

		// Set listener for interstitial ad
		adMarvelInterstitialAds
				.setListener(new AdMarvelInterstitialAdListener() {

					@Override
					public void onRequestInterstitialAd(
							AdMarvelInterstitialAds ads) {
					}

					// Displays immediately, so every filled request ends with an interstitial
					// shown over this activity.
					@Override
					public void onReceiveInterstitialAd(SDKAdNetwork network,
							AdMarvelInterstitialAds ads, AdMarvelAd ad) {
						// Display the interstitial ad
						ads.displayInterstitial(TestingAdmobActivity.this, network, partnerId,
								ad);
					}

					@Override
					public void onFailedToReceiveInterstitialAd(
							SDKAdNetwork network, AdMarvelInterstitialAds ads,
							int arg2, ErrorReason reason) {
					}

					@Override
					public void onCloseInterstitialAd(AdMarvelInterstitialAds arg0) {
					}

					@Override
					public void onAdmarvelActivityLaunched(
							AdMarvelActivity activity,
							AdMarvelInterstitialAds interstitialObject) {
					}

					@Override
					public void onAdMarvelVideoActivityLaunched(
							AdMarvelVideoActivity activity,
							AdMarvelInterstitialAds interstitialObject) {
					}

					@Override
					public void onClickInterstitialAd(String arg0,
							AdMarvelInterstitialAds arg1) {
					}

					@Override
					public void onInterstitialDisplayed(
							AdMarvelInterstitialAds arg0) {
					}
				});

		/**
		 * ** Interstitial Ad code snippet Ends **
		 */

	}

	/**
	 * Entry point for the banner and interstitial cycle; each call starts another timer, and
	 * onDestroy cancels only the one stored last.
	 */
	public void SetupAds ()
	{
		adRequest = new AdRequest.Builder().build();
		requestIntervalTimer = new Timer();
		// First tick at delay 0, then one every REQUEST_INTERVAL ms, i.e. every 60 seconds.
		requestIntervalTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the timer's own thread, while SAds and the visibility changes
				// touch views, so the work is posted to the UI thread.
				runOnUiThread(TimerRunnable);
			}
		}, 0, REQUEST_INTERVAL);
	}
	/**
	 * Runs on every tick and expects the current content view to hold adView, zaprAdView and
	 * adView2; it re-reads the views and re-registers the AdMarvel listener each time.
	 */
	public void SAds ()
	{
		adView = (AdView) findViewById(R.id.adView);
		// Loading the Zapr banner starts the fallback chain, ending in either onBannerAdLoaded or
		// onFailedToLoadBannerAd through the listener set here.
		mBannerAd = (ZaprBannerAd) findViewById(R.id.zaprAdView);mBannerAd.setAdUnitId("YOUR_ZAPR_AD_UNIT_ID");mBannerAd.setBannerAdEventListener(this);mBannerAd.loadAd();
		final TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		final String carrierName = manager.getNetworkOperatorName();

		final MyLocationListener myListener = new MyLocationListener(this);
		// Read right after construction, so these are whatever values the listener holds at that
		// moment.
		lat = myListener.latitude;
		lon = myListener.longitude;

		// mandatory step
		AdMarvelUtils.initialize(this, null);

		final Map<String, Object> targetParams = new HashMap<String, Object>();

		// provide your desired targeting parameters via the targetParams map.
		targetParams.put("CARRIER", carrierName);
		targetParams.put("CATEGORY", "GAME");
		targetParams.put("LANGUAGE", "English");
		// Example: lat 12.5 and lon 77.25 give the string "12.5,77.25".
		targetParams.put("GEOLOCATION", String.valueOf(lat) + "," + String.valueOf(lon));

		adMarvelView2 = (AdMarvelView) findViewById(R.id.adView2);

		// Ad fit to screen (true) or Ad orientation (false, default)
		adMarvelView2.setEnableFitToScreenForTablets(true);
		// disable animations if placed in a ListView
		adMarvelView2.setDisableAnimation(false);

		// Whichever network fills hides the others, which the next tick may ask again. Only one
		// banner is visible at a time.
		adMarvelView2.setListener(new AdMarvelViewListener() {

			@Override
			public void onReceiveAd(AdMarvelView adMarvelView) {

				adMarvelView.focus();

				Log.e("TAAAAAAAAAAG", "onReceive");
				adView.setVisibility(View.GONE);
				mBannerAd.setVisibility(View.GONE);
				adMarvelView2.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailedToReceiveAd(AdMarvelView adMarvelView,
					int errorCode, ErrorReason errorReason) {
				Log.e("TAAAAAAAAAAG", "onFailedTOReceive");
				adMarvelView2.setVisibility(View.GONE);
				mBannerAd.setVisibility(View.GONE);
				// AdMob is loaded only when it was hidden, so further AdMarvel failures while
				// AdMob is showing send no new AdMob request.
				if(adView.getVisibility()==View.GONE){
					adView.setVisibility(View.VISIBLE);
			        adView.loadAd(adRequest);
				}
		
			}

			@Override
			public void onClickAd(AdMarvelView adMarvelView, String clickUrl) {

			}

			@Override
			public void onRequestAd(AdMarvelView adMarvelView) {

			}

			@Override
			public void onExpand(AdMarvelView adMarvelView) {


			}

			@Override
			public void onClose(AdMarvelView adMarvelView) {

			}

		});

	}

	/**
	 * Shows only AdMob, using a local AdView and request; the adView and adRequest fields are left
	 * untouched.
	 */
	public void AdmobOnly ()
	{
		adMarvelView2 = (AdMarvelView) findViewById(R.id.adView2);
		adMarvelView2.setVisibility(View.GONE);
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		// Create an ad request.
		AdRequest adRequest2 = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest2);
	}

	public void onDestroy() {

		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
		if (requestIntervalTimer != null)
		{
			// Cancelling stops any further ticks; setting the field to null lets a repeated call
			// skip this block.
			requestIntervalTimer.cancel();
			requestIntervalTimer.purge();
			requestIntervalTimer = null;
		}
		if (mBannerAd != null) {
			mBannerAd.destroy();
		}
		AdMarvelView adMarvelView2 = (AdMarvelView) findViewById(R.id.adView2);
		if (adMarvelView2 != null) {
			adMarvelView2.destroy();
		}
		// Pairs with AdMarvelUtils.initialize in onCreate and SAds.
		AdMarvelUtils.uninitialize(this);
	}		

	protected void onPause() {
		super.onPause();
		// findViewById can return null here, and the resulting exception is caught and logged
		// instead of stopping the activity from pausing.
		try {
			AdMarvelView adMarvelView2 = (AdMarvelView) findViewById(R.id.adView2);
			adMarvelView2.pause(this);
		} catch (Exception e) {
			Logging.log(e.getStackTrace().toString());
		}

	}

	public void onStop() {
		super.onStop();
		AdMarvelView adMarvelView2 = (AdMarvelView) findViewById(R.id.adView2);
		if (adMarvelView2 != null) {
			adMarvelView2.stop(this);
		}
	}

	protected void onResume() {
		super.onResume();
		try {
			AdMarvelView adMarvelView2 = (AdMarvelView) findViewById(R.id.adView2);
			adMarvelView2.resume(this);
		} catch (Exception e) {
			Logging.log(e.getStackTrace().toString());
		}
	}

	/**
	 * Timer runnable to interval requests
	 */
	final int REQUEST_INTERVAL = 60000;
	/**
	 * Tick counters that throttle interstitials, one for battery-level ads and one for charger
	 * ads; starting at 3 means the first request can happen on the second tick.
	 */
	int levelCooldown = 3;
	int chargeCooldown = 3;
	private Runnable TimerRunnable = new Runnable() {
		@Override
		public void run() {

			int perc;
			SAds ();

			IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);  
			Intent bp = registerReceiver(null, filter);
			// A missing level reads as 100 and matches no level branch; a missing plug state reads
			// as -1 and matches no charger branch.
			perc = bp.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
			int chargeState= bp.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			levelCooldown=levelCooldown-1;
			// Both counters drop once per tick before the checks. The level branches cover 32 to
			// 50 and 0 to 30, so a level of exactly 31 triggers neither.
			chargeCooldown=chargeCooldown-1;
			/**
			 * ** Interstitial Ad display snippet
			 * **/ 
					
			if (perc>31 && perc<=50 && levelCooldown<=1){
					adMarvelInterstitialAds.requestNewInterstitialAd(getApplicationContext(), targetParams,
						partnerId, interstitialSiteId50);
					// Example: after a request the counter is 8 and reaches 1 again on the seventh
					// tick, about seven minutes later. The +3 on the other counter delays a
					// charger ad in the same window.
					levelCooldown=8;chargeCooldown=chargeCooldown+3;
			}
			else if (perc<=30 && levelCooldown<=1){
				adMarvelInterstitialAds.requestNewInterstitialAd(getApplicationContext(), targetParams,
						partnerId, interstitialSiteId30);
				levelCooldown=8;chargeCooldown=chargeCooldown+3;
			}
			
			////////////////////////////////////
			if (chargeState==BatteryManager.BATTERY_PLUGGED_USB && chargeCooldown<=1){
					// USB and AC use the same charger site id; any other plug state skips both
					// branches.
					adMarvelInterstitialAds.requestNewInterstitialAd(getApplicationContext(), targetParams,
						partnerId, interstitialSiteIdcharge);
					// A counter keeps falling while its condition is unmet. After ten unplugged
					// ticks, chargeCooldown is -7, and the +3 from a level ad only lifts it to -4,
					// so both ads can be requested in the same tick.
					chargeCooldown=8;levelCooldown=levelCooldown+3;
			}
			else if (chargeState==BatteryManager.BATTERY_PLUGGED_AC && chargeCooldown<=1){
				adMarvelInterstitialAds.requestNewInterstitialAd(getApplicationContext(), targetParams,
						partnerId, interstitialSiteIdcharge);
				chargeCooldown=8;levelCooldown=levelCooldown+3;
			}
			
			
			/**
			 * ** Interstitial Ad display snippet Ends **
			 */
			}
	};

	@Override
	public void onBannerAdClicked() {
		
	}

	@Override
	public void onBannerAdLoaded() {

		// The Zapr banner won, so the AdMob and AdMarvel views are hidden; onDestroy releases them.
		if(mBannerAd.getVisibility()==View.GONE){
			mBannerAd.setVisibility(View.VISIBLE);
	        
		}
		adView.setVisibility(View.GONE);
			adMarvelView2.setVisibility(View.GONE);
	}

	@Override
	public void onFailedToLoadBannerAd(int arg0, String arg1) {
		Log.e("TAAAAAAAAAAG", "Zaper Banner FailedToLoad");
		// Falls back to the AdMarvel banner with the targeting built in onCreate; the result
		// arrives in the listener set in SAds.
		adMarvelView2.requestNewAd(targetParams, partnerId, siteId);
	}
	

}
