// Stand-in for PictureSelector's media kinds (the library is served only with androidx, which
// clashes with android.support); only images are picked here.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final int IMAGE = 1;

    public static int ofImage() {
        return IMAGE;
    }
}
