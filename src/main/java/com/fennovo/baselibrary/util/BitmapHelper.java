/*
 * Loads, rotates, recompresses and saves Android bitmaps. getBitmapRotateAngle reads the EXIF
 * orientation as the angle that createBitmap expects when it decodes a file upright. compressImage
 * shrinks an image toward a byte limit, and saveImage writes it to a file. saveImage and
 * compressImage recycle the bitmap they are given, so callers must stop using it afterwards;
 * bmpToByteArray lets the caller choose.
 */
package com.fennovo.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import com.fennovo.baselibrary.base.ApplicationDelegate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapHelper {
    private static final String TAG = BitmapHelper.class.getName();
    private static final String JPEG_FILE_SUFFIX = ".jpg";

    public static final SimpleDateFormat FILE_NAME_GENERATOR = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");

    /**
     * 以"yyyyMMdd_HHmmssSSS"的格式来生成文件。
     *
     * @param cameraBitmap
     * @return
     */
    public static String saveImage(Bitmap cameraBitmap) {
        if (cameraBitmap == null || cameraBitmap.isRecycled()) {
            return null;
        }
        // Names have millisecond resolution. Two saves in the same millisecond get the same name,
        // and the later write replaces the earlier file.
        String timestamp = BitmapHelper.FILE_NAME_GENERATOR.format(new Date());
        String imageFileName = timestamp + BitmapHelper.JPEG_FILE_SUFFIX;
        File pictureFile = new File(ApplicationDelegate.getTempImageFolder(), imageFileName);
        return saveImage(cameraBitmap, Bitmap.CompressFormat.JPEG, pictureFile);
    }

    /**
     * Writes at quality 100 in the given format and returns the absolute path. It returns null
     * when compress reports failure or an exception occurs. Once the null checks pass, the bitmap
     * is recycled in finally on every outcome, success included.
     */
    public static String saveImage(Bitmap bitmap, Bitmap.CompressFormat format, File pictureFile) {
        if (bitmap == null || bitmap.isRecycled() || pictureFile == null) {
            return null;
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(pictureFile);
            if (bitmap.compress(format, 100, fileOutputStream)) {
                // Closed before the path is returned so the bytes are flushed. If close throws,
                // the IOException catch runs and the method returns null.
                fileOutputStream.close();
                return pictureFile.getAbsolutePath();
            }

        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            bitmap.recycle();
        }

        return null;
    }

    /**
     * With angle 0, Bitmap.createBitmap can return the same instance. That is why the source is
     * recycled only when a new bitmap was made. A file that can't be decoded gives null.
     */
    public static Bitmap createBitmap(String fileName, int rotateAngle) {
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeFile(fileName);
            // A missing, unreadable or non-image file decodes to null.
            if (bitmap == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateAngle);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            if (bitmap != rotated) {
                bitmap.recycle();
            }

            return rotated;
        } catch (OutOfMemoryError e) {
            // If decoding ran out of memory, bitmap is still null here. If rotation ran out, the
            // unrotated decoded image is returned, because recycling happens only after
            // createBitmap succeeds.
            return bitmap;
        }
    }

    public static int getBitmapRotateAngle(String fileName) {
        int angle = 0;

        ExifInterface exif = null;
        try {
            // A file that cannot be read leaves exif null, so the angle stays 0.
            exif = new ExifInterface(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (exif != null) {
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            // Only the three pure rotations are mapped. Undefined, normal and mirrored
            // orientations all give 0, so mirroring is not handled.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
            }
        }
        return angle;
    }


    /**
     * maxSize is compared with the JPEG byte length, so it is in bytes. A null image throws, since
     * only OutOfMemoryError is caught.
     */
    public static Bitmap compressImage(Bitmap image, int maxSize) {

        try {
            int options = 100;
            int cut = 10;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);

            Log.i(TAG, "0 length = " + baos.toByteArray().length);

            // The size at quality 100 picks a starting quality and step: over 2 MiB gives 10 and
            // 3, over 1 MiB gives 20 and 5, over 500 KiB gives 50 and 10, and anything smaller
            // gives 90 and 10.
            if (baos.toByteArray().length > 2 * 1024 * 1024) {//照片很大，压缩表的小，多点。
                options = 10;
                cut = 3;
            } else if (baos.toByteArray().length > 1024 * 1024) {
                options = 20;
                cut = 5;
            } else if (baos.toByteArray().length > 500 * 1024) {
                options = 50;
                cut = 10;
            } else {
                options = 90;
                cut = 10;
            }
            // Each pass encodes at the current quality and then lowers it, and the step drops to 1
            // once quality is 5 or less. For the 20/5 tier, if nothing fits, the encodes run 20,
            // 15, 10, 5, 4, 3, 2, and then quality 1 ends the loop. The 90/10 tier stops after
            // encoding 10, because quality falls to 0. The result can still exceed maxSize, and if
            // the quality-100 output already fits, the loop never runs.
            Log.i(TAG, "1 options = " + options + " cut = " + cut);

            //怕最后面的内容减的太多，用户判断一下options
            while (baos.toByteArray().length > maxSize && options > 1) {
                Log.i(TAG, "2 length = " + baos.toByteArray().length + " options = " + options + " cut = " + cut);
                baos.reset();  //清空baos
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                if (options <= 5) cut = 1;
                options -= cut;
            }
            Log.i(TAG, "-------------  3 length = " + baos.toByteArray().length);
            // The input is recycled here, and the caller gets a newly decoded bitmap, which may be
            // null. On OutOfMemoryError the input is left unrecycled and null is returned.
            image.recycle();
            //把压缩后的数据baos存放到ByteArrayInputStream中
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            //把ByteArrayInputStream数据生成图片
            return BitmapFactory.decodeStream(isBm, null, null);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Bitmap 转化为 byte[]
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress because the pixels are needed for encoding.
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
