// Stand-in for PictureSelector's option chain (the library is served only with androidx, which
// clashes with android.support): the system picker picks one image and has no use for these options.
package com.luck.picture.lib;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class PictureSelectionModel {

    private final Fragment mFragment;

    PictureSelectionModel(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Each option setter here ignores its argument and returns this, unlike PictureSelector, where
     * they set the selection count, cropping, compression and preview of its picker.
     */
    public PictureSelectionModel maxSelectNum(int count) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int count) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enabled) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enabled) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enabled) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enabled) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enabled) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enabled) {
        return this;
    }

    public PictureSelectionModel compress(boolean enabled) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean enabled) {
        return this;
    }

    public PictureSelectionModel isGif(boolean enabled) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enabled) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean enabled) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean enabled) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enabled) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean enabled) {
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean enabled) {
        return this;
    }

    /** Opens the system's image picker; its answer comes to the fragment's onActivityResult. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        // PictureSelector starts its own gallery screen here; this stub starts the system's
        // ACTION_GET_CONTENT picker instead.
        mFragment.startActivityForResult(intent, requestCode);
    }
}
