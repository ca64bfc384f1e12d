package com.fennovo.baselibrary.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fennovo.baselibrary.base.StackActivity;

public class UIDevice {

    /**
     * Opens a StackActivity hosting the fragment class with the given arguments (null allowed).
     */
    public static void showAdaptiveUI(Context context, String fragmentClassName, Bundle args) {
        Intent intent = new Intent(context, StackActivity.class);
        intent.putExtra(StackActivity.EXTRA_FRAGMENT, fragmentClassName);
        intent.putExtra(StackActivity.EXTRA_ARGS, args);
        context.startActivity(intent);
    }
}
