// Stand-in for Google Mobile Ads' banner view: a plain View that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** No listener is set on a banner here, so a load has no one to answer. */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
