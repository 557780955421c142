// Stand-in for the ad SDK's banner (the SDK is not served here; ads are not rebuilt): a plain,
// empty View that inflates from a layout tag and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
