// Stand-in for the Mobile Ads SDK's n4.c2_2 (the video controller): only the type app.ads.VideoControllerProvider returns.
package n4;

public class c2_2 {
}
