// Stand-in for the ad service's AdError (the ads SDK is not served here): only what the app calls.
package com.google.android.gms.ads;

public class AdError {
}
