/*
 * Robolectric tests for the static helpers of AdOverlayLauncher, CallbackAdapter and
 * ResourceColorUtils. They cover theme colour lookup with and without a fallback, the light-colour
 * test and alpha blending, little-endian 32-bit read and write, Poly1305 test vectors, both ways
 * launchAdOverlay starts an activity, and the MediaFormat and string helpers. Each test builds its
 * own inputs and checks exact results.
 */
package app.ads.util;

import static app.ads.util.AdOverlayLauncher.launchAdOverlay;
import static app.ads.util.AdOverlayLauncher.setCodecSpecificData;
import static app.ads.util.AdOverlayLauncher.setOptionalInteger;
import static app.ads.util.CallbackAdapter.concatFive;
import static app.ads.util.CallbackAdapter.stateName;
import static app.ads.util.ResourceColorUtils.applyAlphaOverlay;
import static app.ads.util.ResourceColorUtils.isLightColor;
import static app.ads.util.ResourceColorUtils.poly1305Mac;
import static app.ads.util.ResourceColorUtils.readUnsignedLe32;
import static app.ads.util.ResourceColorUtils.resolveThemeColor;
import static app.ads.util.ResourceColorUtils.resolveViewColor;
import static app.ads.util.ResourceColorUtils.writeLe32;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adoverlay.LaunchIntentInfo;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void themeColours() {
        // The Material Light theme defines textColorPrimary but not the appcompat colorPrimary,
        // which gives one attribute that resolves and one that does not.
        Context ctx = new ContextThemeWrapper(app, android.R.style.Theme_Material_Light);
        int attr = android.R.attr.textColorPrimary; // a colour state list: its default colour
        // The expected colour comes from the platform's own styled-attribute lookup, so no colour
        // value is hard-coded.
        int expected = ctx.obtainStyledAttributes(new int[] {attr}).getColor(0, 0);
        // The fallback 1 is ignored because the attribute resolves.
        assertEquals(expected, resolveThemeColor(ctx, attr, 1));
        assertEquals(expected, resolveViewColor(new View(ctx), attr));
        int missing = androidx.appcompat.R.attr.colorPrimary;
        // For a missing attribute, resolveThemeColor returns the fallback, while resolveViewColor
        // has no fallback and throws IllegalArgumentException.
        assertEquals(7, resolveThemeColor(ctx, missing, 7));
        assertThrows(IllegalArgumentException.class, () -> resolveViewColor(new View(ctx), missing));
    }

    @Test
    public void colourMathsAndLeHelpers() {
        // Pure green is light but pure red is dark, although each has one channel at 255, so the
        // channels are weighted rather than averaged.
        assertFalse(isLightColor(0));
        assertTrue(isLightColor(0x00BCBCBC)); // Y just above 50, alpha ignored
        assertFalse(isLightColor(0xFFBBBBBB)); // Y just below 50
        assertTrue(isLightColor(0xFF00FF00));
        assertFalse(isLightColor(0xFFFF0000));
        // Overlay alpha 255 * 0.3 rounds to 77.
        assertEquals(0xFF4D4D4D, applyAlphaOverlay(0.3f, 0xFF000000, 0xFFFFFFFF));

        // The least significant byte comes first: 78 56 34 92 reads as 0x92345678. The top byte is
        // above 0x7F, so a long is needed to return the value unsigned.
        byte[] b = {0x78, 0x56, 0x34, (byte) 0x92, 0};
        assertEquals(0x92345678L, readUnsignedLe32(0, b));
        // Writing at offset 1 stores only the low 32 bits, 0x23456789, as 89 67 45 23 in bytes 1
        // to 4; the 0x1 above them is dropped and byte 0 is left as it was.
        writeLe32(1, 0x123456789L, b);
        assertArrayEquals(new byte[] {0x78, (byte) 0x89, 0x67, 0x45, 0x23}, b);
    }

    /**
     * The leading "1" keeps leading zero bytes that BigInteger would drop, and the copy then
     * removes the extra first byte; s must have an even number of digits.
     */
    private static byte[] hex(String s) {
        byte[] b = new BigInteger("1" + s, 16).toByteArray();
        return Arrays.copyOfRange(b, 1, b.length);
    }

    @Test
    public void poly1305MatchesRfc8439() {
        byte[] key = hex("85d6be7857556d337f4452fe42d506a80103808afb0db2fd4abff6af4149f51b");
        assertArrayEquals(hex("a8061dc1305136c6c22b8baf0c0127a9"),
                poly1305Mac(key, "Cryptographic Forum Research Group".getBytes()));
        // Appendix A.3 #5 (s overflows 2^128) and #6 (h reaches the modulus).
        String two = "02" + "0".repeat(30);
        String three = "03" + "0".repeat(30);
        // Each key is 32 bytes, r then s, and each tag is 16 bytes.
        assertArrayEquals(hex(three), poly1305Mac(hex(two + "f".repeat(32)), hex(two)));
        assertArrayEquals(hex(three), poly1305Mac(hex(two + "0".repeat(32)), hex("f".repeat(32))));
    }

    @Test
    public void launchAdOverlayBothPaths() {
        // Records the order in which the parcel's callbacks run.
        List<String> calls = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AdOverlayInfoParcel p = new AdOverlayInfoParcel();
        // Type 4 with no l and a launch intent takes the direct path: k, H and r run in that
        // order, and the intent is started from the activity that m returns.
        p.t = 4;
        p.k = () -> calls.add("click");
        p.H = () -> calls.add("launch");
        p.r = () -> calls.add("left");
        p.m = () -> activity;
        p.j = new LaunchIntentInfo();
        p.j.intent = new Intent("x.VIEW");
        // With useActivityContext set, the intent is started from the activity itself, so it needs
        // no NEW_TASK flag.
        p.j.useActivityContext = true;
        launchAdOverlay(app, p, false);
        assertEquals(List.of("click", "launch", "left"), calls);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("x.VIEW", started.getAction());
        assertFalse(newTask(started)); // started from the activity

        // Other types, and type 4 with a listener, go through AdActivity.
        p.t = 1;
        // useClientJar is copied onto the AdActivity intent as an extra.
        p.v = new AdOverlayInfoParcel.VersionInfo();
        p.v.useClientJar = true;
        // true becomes the shouldCallOnOverlayOpened extra; the call is made with the application
        // context, and an activity started from a non-activity context needs
        // FLAG_ACTIVITY_NEW_TASK.
        launchAdOverlay(app, p, true);
        started = shadowOf(activity).getNextStartedActivity();
        String adActivity = "com.google.android.gms.ads.AdActivity";
        assertEquals(adActivity, started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("com.google.android.gms.ads.internal.overlay.useClientJar", false));
        assertTrue(started.getBooleanExtra("shouldCallOnOverlayOpened", false));
        assertTrue(newTask(started));
        p.t = 4;
        // A non-null l sends type 4 to AdActivity as well; with the activity passed as context,
        // NEW_TASK stays unset.
        p.l = new Object();
        launchAdOverlay(activity, p, false);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(adActivity, started.getComponent().getClassName());
        assertFalse(newTask(started));
    }

    /**
     * True when the intent carries FLAG_ACTIVITY_NEW_TASK.
     */
    private static boolean newTask(Intent i) {
        return (i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
    }

    @Test
    public void mediaFormatAndStringHelpers() {
        MediaFormat f = new MediaFormat();
        byte[] csd0 = {1};
        // Each array becomes a csd-N entry in list order: csd-0, then csd-1.
        setCodecSpecificData(f, List.of(csd0, new byte[] {3}));
        csd0[0] = 9; // wrapped, not copied
        assertEquals(9, f.getByteBuffer("csd-0").get(0));
        assertTrue(f.containsKey("csd-1"));
        // -1 means absent, so no key is set, while any other value, including -2, is stored.
        setOptionalInteger(f, "w", -1);
        setOptionalInteger(f, "h", -2);
        assertFalse(f.containsKey("w"));
        assertEquals(-2, f.getInteger("h"));

        assertEquals("abcde", concatFive("a", "b", "c", "d", "e").toString());
        // Only 1 to 3 have names.
        assertEquals("UNKNOWN", stateName(1));
        assertEquals("NOT_REQUIRED", stateName(2));
        assertEquals("REQUIRED", stateName(3));
        assertThrows(NullPointerException.class, () -> stateName(4));
    }
}
