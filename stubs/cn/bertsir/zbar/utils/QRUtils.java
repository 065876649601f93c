// Stand-in for the zbar QRCode library's code drawer (cn.bertsir.zbar.utils.QRUtils): a QR-like picture, not a scannable code.
package cn.bertsir.zbar.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.Arrays;

public class QRUtils {

    private static final int MODULES = 25;
    private static final int SCALE = 10;
    private static final int MARGIN = 2;

    private static QRUtils instance;

    public static synchronized QRUtils getInstance() {
        if (instance == null) {
            instance = new QRUtils();
        }
        return instance;
    }

    /** Three corner squares as in a QR code; the other modules are the text's UTF-8 bits, repeated, under a checker mask. */
    public Bitmap createQRCode(String content) {
        byte[] bytes = content.getBytes(Charset.forName("UTF-8"));
        // Every picture here is (25 + 2 * 2) * 10 = 290 pixels square, whatever the text's length,
        // because the bits repeat to fill 25 by 25 modules; a real QR code gets more modules as
        // its content grows.
        int size = (MODULES + 2 * MARGIN) * SCALE;
        int[] pixels = new int[size * size];
        Arrays.fill(pixels, Color.WHITE);
        for (int y = 0; y < MODULES; y++) {
            for (int x = 0; x < MODULES; x++) {
                if (isDark(x, y, bytes)) {
                    for (int py = 0; py < SCALE; py++) {
                        int row = ((y + MARGIN) * SCALE + py) * size + (x + MARGIN) * SCALE;
                        Arrays.fill(pixels, row, row + SCALE, Color.BLACK);
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    private static boolean isDark(int x, int y, byte[] bytes) {
        int cx = x < 8 ? 3 : x >= MODULES - 8 ? MODULES - 4 : -1;
        int cy = y < 8 ? 3 : y >= MODULES - 8 ? MODULES - 4 : -1;
        if (cx >= 0 && cy >= 0 && !(x >= MODULES - 8 && y >= MODULES - 8)) {
            int d = Math.max(Math.abs(x - cx), Math.abs(y - cy));
            return d == 3 || d <= 1;
        }
        if (bytes.length == 0) {
            return false;
        }
        int bit = y * MODULES + x;
        boolean set = ((bytes[(bit / 8) % bytes.length] >> (bit % 8)) & 1) == 1;
        return set ^ ((x + y) % 2 == 0);
    }
}
