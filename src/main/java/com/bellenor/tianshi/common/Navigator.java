/*
 * Starting points for screens: the main activity opens through an Intent, while login and product
 * detail open as fragments that UIDevice.showAdaptiveUI shows by class name.
 */
package com.bellenor.tianshi.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.util.UIDevice;
import com.bellenor.tianshi.MainActivity;
import com.bellenor.tianshi.login.LoginFragment;
import com.bellenor.tianshi.product.ProductFragment;

public class Navigator {

    public static void navigatorToMain(Context context) {
        // The Intent carries no flags and no extras.
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void navigatorToLogin(Context context) {
        // Passes null as the arguments, so the login fragment receives no Bundle.
        UIDevice.showAdaptiveUI(context, LoginFragment.class.getName(), null);
    }

    /**
     * id is "productId", or "productId:priceId" to preselect that price.
     */
    public static void navigatorToProductDetail(Context context, String id) {
        Bundle args = new Bundle();
        // The id, for example "12" or "12:34", goes into the Bundle unparsed under AppDefs.ARG_ID.
        args.putString(AppDefs.ARG_ID, id);
        UIDevice.showAdaptiveUI(context, ProductFragment.class.getName(), args);
    }
}
