// Stand-in for the Guohead SDK's ad view (can't be had here): no ad can be served, so a load
// leaves the view empty.
package com.guohead.sdk;

import android.content.Context;
import android.view.View;

public class GHView extends View {
	String adUnitId;

	public GHView(Context context) {
		super(context);
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void startLoadAd() {
	}

	public void destroy() {
	}
}
