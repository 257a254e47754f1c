// Stand-in for the Google Mobile Ads SDK's InterstitialAd (an ad service, not rebuilt here): the
// app only declares fields of this type and never calls it.
package com.google.android.gms.ads;

/**
 * Has no members, unlike the ads SDK's class.
 */
public class InterstitialAd {
}
