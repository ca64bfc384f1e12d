package com.bellenor.tianshi.product;

import android.content.Context;

/**
 * Horizontal list of the product page's hot goods (hot_category); the rows and taps are those of
 * the recommend list.
 */
public class ProductHotAdapter extends ProductTypeAdapter {

    public ProductHotAdapter(Context context) {
        super(context);
    }
}
