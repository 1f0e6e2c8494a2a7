/*
 * Does nothing when called; MainActivity.initAds hands it to the mobile ads initializer.
 */
package com.ixrania.tautvydas.lithuanianradioonline.activity;

import l4.c_2;

public final class EmptyInitCallback implements c_2 {
    @Override
    public final void a() {}
}
