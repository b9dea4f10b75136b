// Stand-in for the ad service's error report.
package com.google.android.gms.ads;

public class AdError {
}
