// Stand-in for the Mobile Ads SDK's launch event observer: only onLaunch, which app.ads.util calls.
package adevents;

public interface LaunchObserver {
    void onLaunch();
}
