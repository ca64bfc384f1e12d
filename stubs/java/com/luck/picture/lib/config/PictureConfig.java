// Stand-in for PictureSelector's constants (the library is served only with androidx, which clashes
// with android.support); see com.luck.picture.lib.PictureSelector.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int CHOOSE_REQUEST = 188;
}
