/*
 * Prepares a photo for upload in two steps: decodeBitmap loads a size-capped copy, and saveBitmap
 * writes a bitmap out as JPEG.
 */
package com.umeng.fb.example.proguard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/** Shrinks a picked photo before upload. */
public class BitmapUtil {

    /** The image at path, scaled down by a power of two until it fits maxWidth x maxHeight. */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size, filling outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Example: 4000x3000 with a 1024x1024 cap tries 1 and 2 (2000 wide is still too big), and
        // stops at 4 for 1000x750.
        while (options.outWidth / options.inSampleSize > maxWidth || options.outHeight / options.inSampleSize > maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            // Quality 90; the finally block closes the file even if compressing throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
