package app.ads;

/**
 * Base of the ad size classes; BannerAdSize describes its size through its own constructor.
 */
public class BaseAdSize {
}
