// Stand-in for the AdMarvel ad SDK's received ad, which no registry here serves.
package com.admarvel.android.ads;

public class AdMarvelAd {
}
