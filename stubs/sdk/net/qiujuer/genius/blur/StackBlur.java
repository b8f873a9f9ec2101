// Stand-in for Genius blur (not served by any registry): stack blur of a bitmap, done in Java
// (the library does it in native code). Each pixel becomes the average of its neighbours within
// the radius, weighted by a triangle (radius + 1 at the centre down to 1 at the edge), first
// along the rows and then along the columns.
package net.qiujuer.genius.blur;

import android.graphics.Bitmap;

public final class StackBlur {

    private StackBlur() {
    }

    /**
     * Blurs the bitmap with this radius in pixels. With canReuseInBitmap and a mutable ARGB_8888
     * bitmap the pixels are blurred in place and the same bitmap comes back; otherwise a blurred
     * copy does. A radius below 1 leaves the pixels as they are.
     */
    public static Bitmap blurNatively(Bitmap original, int radius, boolean canReuseInBitmap) {
        if (original == null) {
            return null;
        }
        Bitmap bitmap;
        if (canReuseInBitmap && original.isMutable() && original.getConfig() == Bitmap.Config.ARGB_8888) {
            bitmap = original;
        } else {
            bitmap = original.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == 0 || h == 0) {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        int[] line = new int[Math.max(w, h)];
        int[] out = new int[Math.max(w, h)];
        for (int y = 0; y < h; y++) {
            System.arraycopy(pixels, y * w, line, 0, w);
            blurLine(line, out, w, radius);
            System.arraycopy(out, 0, pixels, y * w, w);
        }
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                line[y] = pixels[y * w + x];
            }
            blurLine(line, out, h, radius);
            for (int y = 0; y < h; y++) {
                pixels[y * w + x] = out[y];
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One pass over n pixels. The weighted sum moves one pixel at a time: the left half (with the
     * centre) loses one weight each, the right half gains one, the pixel falling off the left is
     * dropped and the one entering on the right comes in with weight 1. Edges repeat the end
     * pixels.
     */
    private static void blurLine(int[] src, int[] dst, int n, int radius) {
        long divisor = (long) (radius + 1) * (radius + 1);
        long[] sum = new long[4];
        long[] sumOut = new long[4];
        long[] sumIn = new long[4];
        for (int i = -radius; i <= radius; i++) {
            int p = src[clamp(i, n)];
            int weight = radius + 1 - Math.abs(i);
            for (int c = 0; c < 4; c++) {
                int v = channel(p, c);
                sum[c] += (long) v * weight;
                if (i <= 0) {
                    sumOut[c] += v;
                } else {
                    sumIn[c] += v;
                }
            }
        }
        for (int x = 0; x < n; x++) {
            dst[x] = (int) (sum[3] / divisor) << 24 | (int) (sum[2] / divisor) << 16
                    | (int) (sum[1] / divisor) << 8 | (int) (sum[0] / divisor);
            int leaving = src[clamp(x - radius, n)];
            int entering = src[clamp(x + radius + 1, n)];
            int nextCentre = src[clamp(x + 1, n)];
            for (int c = 0; c < 4; c++) {
                sum[c] -= sumOut[c];
                sumOut[c] -= channel(leaving, c);
                sumIn[c] += channel(entering, c);
                sum[c] += sumIn[c];
                int centre = channel(nextCentre, c);
                sumOut[c] += centre;
                sumIn[c] -= centre;
            }
        }
    }

    private static int channel(int pixel, int c) {
        return (pixel >>> (c * 8)) & 0xFF;
    }

    private static int clamp(int i, int n) {
        return i < 0 ? 0 : (i >= n ? n - 1 : i);
    }
}
