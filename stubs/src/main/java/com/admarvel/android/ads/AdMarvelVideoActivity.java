// Stand-in for the AdMarvel ad SDK's screen of the same name, which no registry here serves.
package com.admarvel.android.ads;

import android.app.Activity;

public class AdMarvelVideoActivity extends Activity {
}
