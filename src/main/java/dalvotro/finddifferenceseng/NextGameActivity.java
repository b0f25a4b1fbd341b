/*
 * Shows the screen between stages: it plays a sound if sound is enabled, starts an 8-second
 * countdown and then reveals a Next button that closes the screen. While the countdown runs, it
 * walks a chain of ad networks. The Zapr video loads first; if it is not ready, the chain moves to
 * the Zapr interstitial, then an AdMarvel interstitial, then an AdMob interstitial. The flag
 * checkAD is shared across these callbacks: it is set only when the AdMarvel request fails. At the
 * end of the countdown, the flag decides whether the AdMob ad is shown before Next appears.
 */
package dalvotro.finddifferenceseng;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelUtils.ErrorReason;
import com.admarvel.android.ads.AdMarvelUtils.SDKAdNetwork;
import com.admarvel.android.ads.AdMarvelVideoActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.redbricklane.zapr.bannersdk.ZaprInterstitialAd;
import com.redbricklane.zapr.bannersdk.ZaprInterstitialAdEventListener;
import com.redbricklane.zapr.videosdk.ZaprVideoAd;
import com.redbricklane.zapr.videosdk.ZaprVideoAdEventListener;
import com.redbricklane.zapr.videosdk.net.VideoAdResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import dalvotro.finddifferenceseng.utility.Prefs;

public class NextGameActivity extends Activity 

implements AdMarvelInterstitialAdListener, ZaprInterstitialAdEventListener,ZaprVideoAdEventListener {

	private boolean mPlaySound;
	
	int	Low = 1;
	int	High = 4;
	Random r = new Random();
	/**
	 * nextInt(3) + 1 gives 1, 2 or 3, so the xr <= 5 test in onCreate always passes.
	 */
	int xr = r.nextInt(High-Low) + Low; 
	int THEScore;
	//ADMARVEL
	private AdMarvelInterstitialAds adMarvelInterstitialAds;
	Map<String, Object> targetParams;
	String interstitialSiteId = "YOUR_ADMARVEL_SITE_ID";
	String partnerId = "YOUR_ADMARVEL_PARTNER_ID";
	private AdMarvelActivity adMarvelActivity = null;
	private AdMarvelVideoActivity adMarvelVideoActivity = null;
	//GoogleAD
	private InterstitialAd mInterstitial;
	//ZAPR
	ZaprInterstitialAd mInterstitialAd;
	ZaprVideoAd VInterstitialAd;
	/**
	 * The coordinates are copied once, right after the listener is constructed, and are not
	 * refreshed later.
	 */
	double lat, lon;
	private CountDownTimer mCountDown;
	Button next;
	private TextView counterm,textcounterm;
	/**
	 * The flag is true only after the AdMarvel request fails and is cleared when an ad is received
	 * or loaded; onFinish shows the AdMob ad only while it is true.
	 */
	boolean checkAD = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_top,R.anim.fadeout);
        setContentView(R.layout.activity_next);
        
        
		next = (Button) findViewById(R.id.btnNext);
		// ============SOUND===========
		mPlaySound = Prefs.getSoundPref(this.getApplicationContext());
		if(mPlaySound){
		final MediaPlayer mp1 = MediaPlayer.create(this, R.raw.tru);
		mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
					mp.release();
			}
		});
		mp1.start();
		}
	
		counterm=(TextView) findViewById(R.id.counterm);
		textcounterm=(TextView) findViewById(R.id.textcounterm);
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		mInterstitialAd = new ZaprInterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_ZAPR_INTERSTITIAL_UNIT_ID");
		mInterstitialAd.setInterstitialAdEventListener(this);
		VInterstitialAd=new ZaprVideoAd(this);
		VInterstitialAd.setAdUnitId("YOUR_ZAPR_VIDEO_UNIT_ID");
		// The video load starts here. Its result arrives in onAdReady or onVideoAdError, and
		// either one continues the fallback chain.
		VInterstitialAd.loadAd();
		VInterstitialAd.setZaprVideoAdEventListener(this);
		    MyLocationListener myListener = new MyLocationListener(this);
					lat = myListener.latitude;
				    lon  = myListener.longitude;
		    
		 	  //GOOGLEAD
		mInterstitial.setAdListener(new AdListener(){
    	    // Closing the AdMob ad reveals Next, the same reveal the countdown performs when no ad
    	    // is shown.
    	    public void onAdClosed() {

    			THEScore=getSharedPreferences("FIND_DIFF",MODE_PRIVATE).getInt("YOURSCORE",0);
    		
    			    counterm.setVisibility(View.INVISIBLE);
					textcounterm.setVisibility(View.INVISIBLE);
					next.setVisibility(View.VISIBLE);
    		
    	        }
    	});
		
		
		 TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	        String carrierName = manager.getNetworkOperatorName();  
	        Map<SDKAdNetwork, String> publisherIds = new HashMap<SDKAdNetwork, String>();
	       
	        AdMarvelUtils.initialize(this, publisherIds);
	        AdMarvelUtils.enableLogging(true); 
	        targetParams = new HashMap<String, Object>();
	        targetParams.put("CARRIER",carrierName);
	        targetParams.put("CATEGORY", "GAME");
			targetParams.put("LANGUAGE", "English");
			// The coordinates are joined with a comma, for example 12.5 and 77.6 become
			// "12.5,77.6".
			targetParams.put("GEOLOCATION", String.valueOf(lat) + ","+ String.valueOf(lon));
	        adMarvelInterstitialAds = new AdMarvelInterstitialAds(getApplicationContext());
    		adMarvelInterstitialAds.setListener(this); 

    		if(xr <= 5){
    			// This anonymous listener replaces the one set just above, so AdMarvel callbacks
    			// go here rather than to the activity's own overrides.
    			adMarvelInterstitialAds.setListener(new AdMarvelInterstitialAds.AdMarvelInterstitialAdListener() {
       			 
       		        @Override 
       		        public void onRequestInterstitialAd(AdMarvelInterstitialAds interstitialAdsObj) {
       		         
       		        	Log.e("TAAAAAAAAAAG","ONREQUEST");
       		        }
       		     
       		  
       		          public void onReceiveInterstitialAd(SDKAdNetwork network, AdMarvelInterstitialAds interstitialAdsObj, AdMarvelAd adMarvelAd){
       			           checkAD = false; 
       			          // A received AdMarvel ad is displayed at once, and checkAD stays false
       			          // so no AdMob ad follows it.
       			          interstitialAdsObj.displayInterstitial(NextGameActivity.this, network, partnerId, adMarvelAd);
       			           
       		         }
       	
       		            @Override
       		           public void onFailedToReceiveInterstitialAd(SDKAdNetwork network, AdMarvelInterstitialAds interstitialAdsObj, int errorCode, ErrorReason errorReason){
       			               // Setting the flag lets the countdown end show the AdMob ad if that
       			               // ad has loaded by then.
       			               checkAD = true; 
       		         Log.e("admarvel", "onFailedToReceiveInterstitialAd; errorCode: " 
       		        		+ errorCode + " errorReason: " + errorReason.toString());
       		        Log.e("TAAAAAAAAAAG","F__TORECIEVE");
           			//GoogleAd   
           			    mInterstitial.loadAd(new AdRequest.Builder().build());
       		         }
       		        
       		            public void onClickInterstitialAd(String url, AdMarvelInterstitialAds interstitialAdsObj){
       		              
       		            }
       		            
       		            public void onCloseInterstitialAd(AdMarvelInterstitialAds interstitialAdsObj){
       		            
       		            }

       		         @Override
       				public void onInterstitialDisplayed(
       						AdMarvelInterstitialAds interstitialAdsObj) {
       				}

       				@Override
       				public void onAdMarvelVideoActivityLaunched(
       						AdMarvelVideoActivity adMarvelVideoActivity,
       						AdMarvelInterstitialAds interstitialAdsObj) {
       				}
       			
       				@Override
       				public void onAdmarvelActivityLaunched(
       						AdMarvelActivity adMarvelActivity,
       				AdMarvelInterstitialAds interstitialAdsObj) {

       				}
       			});

    			
    			 // The countdown runs for 8000 ms and ticks every 1000 ms. Each tick shows whole
    			 // seconds left by integer division, for example 6999 ms shows 6.
    			 mCountDown = new CountDownTimer(8000, 1000) {

    			        public void onTick(long millisUntilFinished) {
    			            counterm.setText("" + millisUntilFinished / 1000);
    			        }

    			        public void onFinish() {

    			            mCountDown.cancel();
    			            
    			            // If AdMarvel failed but the AdMob ad has not finished loading, the
    			            // else branch reveals Next at once, and an AdMob ad that loads later
    			            // is not shown by this code.
    			            if(checkAD && mInterstitial.isLoaded()){
    			            mInterstitial.show();//SHOWAD
    			            }
    			        	else{
    			            THEScore=getSharedPreferences("FIND_DIFF",MODE_PRIVATE).getInt("YOURSCORE",0);
    			            
    			    			    counterm.setVisibility(View.INVISIBLE);
    							textcounterm.setVisibility(View.INVISIBLE);
    							next.setVisibility(View.VISIBLE);
    			        	}
    					
    			        }
    			    }.start();
    		
    		}
    		else{
    			
    			counterm.setVisibility(View.INVISIBLE);
				textcounterm.setVisibility(View.INVISIBLE);
				next.setVisibility(View.VISIBLE);
    		}
		    
		
		next.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				final MediaPlayer mp = MediaPlayer.create(NextGameActivity.this,R.raw.clic);
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
							mp.release();
					}
				});
				mp.start();
				// Next only closes this screen, returning to whichever activity started it.
				finish();
			}
		});
		
		
		
		
	}
	
	
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the initialize call in onCreate. The countdown stops with the screen, and the
		// video ad is destroyed only if it was created.
		AdMarvelUtils.uninitialize(this);
		if (mCountDown != null) {
			mCountDown.cancel();
		}
		
		if (VInterstitialAd != null) {

			VInterstitialAd.destroy();

			}
	}

	@Override
	public void onAdMarvelVideoActivityLaunched(
			AdMarvelVideoActivity adMarvelVideoActivity,
			AdMarvelInterstitialAds interstitialAdsObj) {
		
	}





	@Override
	public void onAdmarvelActivityLaunched(AdMarvelActivity adMarvelActivity,
			AdMarvelInterstitialAds interstitialAdsObj) {
		
	}





	@Override
	public void onClickInterstitialAd(String url,
			AdMarvelInterstitialAds interstitialAdsObj) {
		
	}





	@Override
	public void onCloseInterstitialAd(
			AdMarvelInterstitialAds interstitialAdsObj) {
		
	}





	@Override
	public void onFailedToReceiveInterstitialAd(SDKAdNetwork network,
			AdMarvelInterstitialAds interstitialAdsObj, int errorCode,
			ErrorReason errorReason) {
		
	}





	@Override
	public void onInterstitialDisplayed(
			AdMarvelInterstitialAds interstitialAdsObj) {
		
	}





	@Override
	public void onReceiveInterstitialAd(SDKAdNetwork network,
			AdMarvelInterstitialAds interstitialAdsObj, AdMarvelAd adMarvelAd) {
		checkAD = false;
	}





	@Override
	public void onRequestInterstitialAd(
			AdMarvelInterstitialAds interstitialAdsObj) {
		
	}





	@Override
	public void onInterstitialAdLoaded() {
		// The Zapr interstitial is shown as soon as it loads. Clearing checkAD keeps the countdown
		// end from also showing an AdMob ad.
		mInterstitialAd.showInterstitialAd();//SHOWAD
		checkAD = false;
	}





	@Override
	public void onInterstitialAdShown() {
		
	}





	@Override
	public void onInterstitialAdClicked() {
		
	}





	@Override
	public void onInterstitialAdClosed() {
	
	}





	@Override
	public void onFailedToLoadInterstitialAd(int errorCode, String message) {
		Log.e("ZAAAAAAA","onFailedTOReceive");
		// A failed Zapr interstitial passes the chain to AdMarvel, using the carrier, category,
		// language and location built in onCreate.
		adMarvelInterstitialAds.requestNewInterstitialAd(
	    		getApplicationContext(), targetParams, partnerId, interstitialSiteId);

	}





	@Override
	public void onVideoAdError(int errorCode, String message) {
		Log.e("ZAAAAAAA","VideoFailedTOReceive");
		// A video error skips straight to the Zapr interstitial, the next step of the chain.
		mInterstitialAd.loadInterstitialAd();
		
	}





	@Override
	public void onResponseReceived(VideoAdResponse response) {
		
	}





	@Override
	public void onAdReady(VideoAdResponse response, String message) {
		
		checkAD = false;
		// A loaded video is shown immediately; otherwise the chain moves on to the Zapr
		// interstitial.
		if(VInterstitialAd.isVideoAdLoaded()){
			VInterstitialAd.showVideoAd();
		}
		else{
		mInterstitialAd.loadInterstitialAd();
		}
		
	}





	@Override
	public void onVideoAdStarted() {
		
	}





	@Override
	public void onVideoAdClicked() {
		
	}





	@Override
	public void onVideoAdFinished() {
		
	}





	@Override
	public void onVideoPlayerClosed() {
		
	}





	/**
	 * The empty body ignores the back button, so the Next button is the only way to leave this
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		
	}

	
	
}
