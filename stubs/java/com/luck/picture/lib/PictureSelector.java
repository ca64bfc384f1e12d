// Stand-in for the PictureSelector library, served only with androidx (which clashes with
// android.support): opens the system's image picker and turns its answer into LocalMedia files.
package com.luck.picture.lib;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    private static Context sContext;

    private final Fragment mFragment;

    private PictureSelector(Fragment fragment) {
        mFragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        sContext = fragment.getActivity().getApplicationContext();
        return new PictureSelector(fragment);
    }

    /** Only PictureMimeType.ofImage() is asked for, so the picker always shows images. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mFragment);
    }

    /** Copies the picked image into the app's cache and answers it; empty when nothing readable came back. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return result;
        }
        ContentResolver resolver = sContext.getContentResolver();
        String type = resolver.getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = new File(sContext.getCacheDir(),
                "picked_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return result;
        }
        result.add(new LocalMedia(file.getAbsolutePath()));
        return result;
    }
}
