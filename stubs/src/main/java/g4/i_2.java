// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): the base ad view. A plain view: a
// load takes the request and shows a strip of the ad size where an ad would be drawn.
package g4;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    public String adUnitId;
    public f_2 adSize;
    public e_2 loadedRequest;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    /** Loads an ad for the request. */
    public void a(e_2 request) {
        loadedRequest = request;
        setMinimumHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.DKGRAY);
    }
}
