// Stand-in for AdMob's NativeAd: only a type; the app declares a field of it and nothing more.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
}
