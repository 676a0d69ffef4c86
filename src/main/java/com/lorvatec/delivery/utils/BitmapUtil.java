/*
 * Draws a Code 128 barcode as a Bitmap by encoding the content with ZXing into a BitMatrix and
 * copying it pixel by pixel.
 */
package com.lorvatec.delivery.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

/**
 * 条形码图片
 */
public class BitmapUtil {

    /**
     * Requested size only: the writer may return a wider matrix when the code needs more modules,
     * so the bitmap size is read from the matrix.
     */
    private static final int WIDTH = 600;
    private static final int HEIGHT = 160;

    /**
     * A Code 128 barcode of content, black bars on white.
     */
    public static Bitmap CreateOneDCode(String content) throws WriterException {
        // Throws WriterException for content that Code 128 can't encode.
        BitMatrix matrix = new Code128Writer().encode(content, BarcodeFormat.CODE_128, WIDTH, HEIGHT);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels are stored row by row at index y * width + x; in a 600-wide matrix, (5, 2) is
        // 1205.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
