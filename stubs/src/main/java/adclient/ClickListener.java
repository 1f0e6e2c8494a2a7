// Stand-in for the Mobile Ads SDK's ad click listener: only onClick, which app.ads.util calls.
package adclient;

public interface ClickListener {
    void onClick();
}
