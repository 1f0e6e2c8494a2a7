/*
 * Resolves theme and view colour attributes to colour ints, blends colours and classifies them as
 * light or dark. It also computes a Poly1305 tag, using readUnsignedLe32 and writeLe32 to move
 * between bytes and 32-bit words. The light check keeps its XYZ result in a per-thread scratch
 * array.
 */
package app.ads.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.Arrays;

import theme.ThemeAttributes;

public final class ResourceColorUtils {
    /** One scratch array per thread for colour space conversions. */
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    public static int resolveViewColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue value = ThemeAttributes.resolveOrThrow(attr, context, view.getClass().getCanonicalName());
        int resourceId = value.resourceId;
        // A resourceId of 0 means the attribute holds the colour itself in data; otherwise the id
        // names a colour resource that ContextCompat loads.
        return resourceId != 0 ? ContextCompat.getColor(context, resourceId) : value.data;
    }

    // Converts the color to CIE XYZ and treats a luminance (Y) above 50 as light.
    public static boolean isLightColor(int color) {
        // Colour 0 returns false before the scratch array is touched. For any other colour the
        // alpha is ignored, since only red, green and blue are read.
        if (color == 0) {
            return false;
        }
        double[] xyz = TEMP_ARRAY.get();
        if (xyz == null) {
            xyz = new double[3];
            TEMP_ARRAY.set(xyz);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (xyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double srgbRed = red / 255.0d;
        // Each channel is scaled to 0..1 and linearised with the sRGB curve. For grey 128: 0.502
        // gives ((0.502 + 0.055) / 1.055)^2.4 ≈ 0.216, so Y ≈ 21.6 and the colour counts as dark;
        // white gives Y = 100 and counts as light.
        double linearRed = srgbRed < 0.04045d ? srgbRed / 12.92d : Math.pow((srgbRed + 0.055d) / 1.055d, 2.4d);
        double srgbGreen = green / 255.0d;
        double linearGreen = srgbGreen < 0.04045d ? srgbGreen / 12.92d : Math.pow((srgbGreen + 0.055d) / 1.055d, 2.4d);
        double srgbBlue = blue / 255.0d;
        double linearBlue = srgbBlue < 0.04045d ? srgbBlue / 12.92d : Math.pow((srgbBlue + 0.055d) / 1.055d, 2.4d);
        xyz[0] = ((0.1805d * linearBlue) + ((0.3576d * linearGreen) + (0.4124d * linearRed))) * 100.0d;
        xyz[1] = ((0.0722d * linearBlue) + ((0.7152d * linearGreen) + (0.2126d * linearRed))) * 100.0d;
        xyz[2] = ((linearBlue * 0.9505d) + ((linearGreen * 0.1192d) + (linearRed * 0.0193d))) * 100.0d;
        return xyz[1] / 100.0d > 0.5d;
    }

    // Poly1305 one-time authenticator: key bytes 0..15 give the clamped r, bytes 16..31 are added as s.
    public static byte[] poly1305Mac(byte[] key, byte[] message) {
        // r is split into five 26-bit limbs starting at bits 0, 26, 52, 78 and 104 by reading
        // words at byte offsets 0, 3, 6, 9 and 12 and shifting by 0, 2, 4, 6 and 8. The second
        // masks clamp r. key needs at least 32 bytes, or the reads throw
        // ArrayIndexOutOfBoundsException.
        long r0 = (readUnsignedLe32(0, key) >> 0) & 67108863;
        long r1 = (readUnsignedLe32(3, key) >> 2) & 67108863 & 67108611;
        long r2 = (readUnsignedLe32(6, key) >> 4) & 67108863 & 67092735;
        long r3 = (readUnsignedLe32(9, key) >> 6) & 67108863 & 66076671;
        long r4 = (readUnsignedLe32(12, key) >> 8) & 67108863 & 1048575;
        // Multiplying by 5 folds products above 2^130 back in, since 2^130 equals 5 modulo 2^130 -
        // 5.
        long s1 = r1 * 5;
        long s2 = r2 * 5;
        long s3 = r3 * 5;
        long s4 = r4 * 5;
        byte[] block = new byte[17];
        long h1 = 0;
        long h2 = 0;
        long h3 = 0;
        long h4 = 0;
        long h0 = 0;
        int i = 0;
        while (i < message.length) {
            int min = Math.min(16, message.length - i);
            System.arraycopy(message, i, block, 0, min);
            // For a full block this 1 lands in block[16] and becomes bit 128 through the shift by
            // 24 in limb 4. For a short tail it sits inside the first 16 bytes, and everything
            // after it, including block[16], is zeroed.
            block[min] = 1;
            if (min != 16) {
                Arrays.fill(block, min + 1, 17, (byte) 0);
            }
            long a0 = h0 + ((readUnsignedLe32(0, block) >> 0) & 67108863);
            long a1 = h1 + ((readUnsignedLe32(3, block) >> 2) & 67108863);
            long a2 = h2 + ((readUnsignedLe32(6, block) >> 4) & 67108863);
            long a3 = h3 + ((readUnsignedLe32(9, block) >> 6) & 67108863);
            long a4 = h4 + (((readUnsignedLe32(12, block) >> 8) & 67108863) | (block[16] << 24));
            // Limbs stay close to 26 bits, so each of these sums of five products fits in a long.
            long d0 = (a4 * s1) + ((a3 * s2) + ((a2 * s3) + ((a1 * s4) + (a0 * r0))));
            long d1 = (a4 * s2) + ((a3 * s3) + ((a2 * s4) + ((a1 * r0) + (a0 * r1)))) + (d0 >> 26);
            long d2 = (a4 * s3) + ((a3 * s4) + ((a2 * r0) + ((a1 * r1) + (a0 * r2)))) + (d1 >> 26);
            long d3 = (a4 * s4) + ((a3 * r0) + ((a2 * r1) + ((a1 * r2) + (a0 * r3)))) + (d2 >> 26);
            long d4 = (a4 * r0) + ((a3 * r1) + ((a2 * r2) + ((a1 * r3) + (a0 * r4)))) + (d3 >> 26);
            // The carry out of d4 lies above bit 130 and re-enters at the bottom multiplied by 5.
            // An empty message skips the loop and leaves h at 0, so the tag is just s.
            long carry = ((d4 >> 26) * 5) + (d0 & 67108863);
            h0 = carry & 67108863;
            i += 16;
            h4 = d4 & 67108863;
            h3 = d3 & 67108863;
            h2 = d2 & 67108863;
            h1 = (d1 & 67108863) + (carry >> 26);
        }
        long t2 = h2 + (h1 >> 26);
        long g2 = t2 & 67108863;
        long t3 = h3 + (t2 >> 26);
        long g3 = t3 & 67108863;
        long t4 = h4 + (t3 >> 26);
        long g4 = t4 & 67108863;
        long t0 = ((t4 >> 26) * 5) + h0;
        long g0 = t0 & 67108863;
        long g1 = (h1 & 67108863) + (t0 >> 26);
        // h + 5 - 2^130, used only when it does not go negative
        long m0 = g0 + 5;
        long m1 = (m0 >> 26) + g1;
        long m2 = g2 + (m1 >> 26);
        long m3 = g3 + (m2 >> 26);
        long m4 = g4 + (m3 >> 26) + -67108864;
        // keepMask is all ones when m4 went negative, which keeps h as it is; otherwise the
        // reduced m limbs are chosen, without a branch.
        long keepMask = m4 >> 63;
        long takeMask = ~keepMask;
        long f1 = ((m1 & 67108863) & takeMask) | (g1 & keepMask);
        long f2 = (g2 & keepMask) | ((m2 & 67108863) & takeMask);
        long f3 = (g3 & keepMask) | ((m3 & 67108863) & takeMask);
        // The limbs are repacked into four 32-bit words (26+6, 20+12, 14+18 and 8+24 bits) and s
        // from key bytes 16..31 is added with carry. The carry out of the top word is dropped,
        // which gives the sum modulo 2^128.
        long out0 = readUnsignedLe32(16, key) + (((g0 & keepMask) | ((m0 & 67108863) & takeMask) | (f1 << 26)) & 4294967295L);
        long out1 = readUnsignedLe32(20, key) + (((f1 >> 6) | (f2 << 20)) & 4294967295L) + (out0 >> 32);
        long out2 = readUnsignedLe32(24, key) + (((f3 << 14) | (f2 >> 12)) & 4294967295L) + (out1 >> 32);
        long keyTail = readUnsignedLe32(28, key);
        byte[] mac = new byte[16];
        writeLe32(0, out0 & 4294967295L, mac);
        writeLe32(4, out1 & 4294967295L, mac);
        writeLe32(8, out2 & 4294967295L, mac);
        writeLe32(12, ((((f3 >> 18) | (((g4 & keepMask) | (m4 & takeMask)) << 8)) & 4294967295L) + keyTail + (out2 >> 32)) & 4294967295L, mac);
        return mac;
    }

    public static int resolveThemeColor(Context context, int attr, int fallback) {
        TypedValue value = ThemeAttributes.resolve(context, attr);
        if (value == null) {
            return fallback;
        }
        int resourceId = value.resourceId;
        return resourceId != 0 ? ContextCompat.getColor(context, resourceId) : value.data;
    }

    public static int applyAlphaOverlay(float alpha, int backgroundColor, int overlayColor) {
        // The overlay's own alpha is scaled and rounded first; an opaque overlay at alpha 0.5 gets
        // 255 * 0.5 = 127.5, rounded to 128.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * alpha)), backgroundColor);
    }

    public static long readUnsignedLe32(int offset, byte[] bytes) {
        // Masking after widening to long clears the sign extension when the top byte is 128 or
        // more. Requires offset + 3 < bytes.length.
        return (((bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8) | ((bytes[offset + 2] & 255) << 16)) | ((bytes[offset + 3] & 255) << 24)) & 4294967295L;
    }

    /**
     * Writes the low 32 bits of value little-endian at pos..pos+3. Higher bits are dropped.
     */
    public static void writeLe32(int pos, long value, byte[] out) {
        for (int i = 0; i < 4; i++) {
            out[pos + i] = (byte) (255 & value);
            value >>= 8;
        }
    }
}
