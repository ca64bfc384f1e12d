/*
 * Checks that BitmapHelper.saveImage writes a small bitmap as a .jpg file directly inside the
 * application's temp image folder, and that the file really holds JPEG data.
 */
package com.fennovo.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.fennovo.baselibrary.base.ApplicationDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BitmapHelperTest {

    @Test
    public void saveImageWritesAJpegIntoTheTempFolder() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        File file = new File(BitmapHelper.saveImage(bitmap));
        assertEquals(ApplicationDelegate.getTempImageFolder(), file.getParentFile());
        assertTrue(file.getName().endsWith(".jpg"));
        byte[] data = Files.readAllBytes(file.toPath());
        // JPEG start-of-image marker
        assertEquals(0xFF, data[0] & 0xFF);
        assertEquals(0xD8, data[1] & 0xFF);
        // saveImage recycles the bitmap it is given, so a caller cannot draw it again afterwards.
        assertTrue(bitmap.isRecycled());
    }
}
