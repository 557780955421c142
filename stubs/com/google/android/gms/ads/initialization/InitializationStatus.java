// Stand-in for the ad SDK's initialization status (the SDK is not served here; ads are not rebuilt).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
