package com.fennovo.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fennovo.baselibrary.base.ApplicationDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BitmapHelperTest {

    @Test
    public void saveImageWritesAJpegIntoTheTempFolder() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        String path = BitmapHelper.saveImage(bitmap);
        File file = new File(path);
        assertEquals(ApplicationDelegate.getTempImageFolder(), file.getParentFile());
        assertTrue(file.getName().endsWith(".jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertTrue(bitmap.isRecycled());
    }
}
