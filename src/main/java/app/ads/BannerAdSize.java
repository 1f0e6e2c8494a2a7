/*
 * Final subclass of BaseAdSize built from a full-width flag, a height and a width.
 */
package app.ads;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class BannerAdSize extends BaseAdSize {
    public BannerAdSize(boolean anchorableFullWidth, int height, int width) {

    }
}
