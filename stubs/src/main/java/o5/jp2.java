// Stand-in for the Mobile Ads SDK's o5.jp2: only a source type app.ads.DeferredCall takes.
package o5;

public class jp2 {
}
