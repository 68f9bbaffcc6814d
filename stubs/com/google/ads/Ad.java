// Stand-in for the AdMob SDK (can't be had here): what shows an ad.
package com.google.ads;

public interface Ad {
}
