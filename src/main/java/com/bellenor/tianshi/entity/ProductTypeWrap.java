/*
 * Wraps one row of a mixed list so that a single adapter can tell rows apart by the int type.
 * Depending on that type, one of categoryData, content or brandData carries the row's data, and
 * the others may stay null.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

/**
 * A row of the category and sort panels (client side): 1 header, 2 category, 3 sort text or
 * brands, 4 brand.
 */
public class ProductTypeWrap extends BaseEntity {
    /**
     * The type is 0 until set, which matches none of the row kinds listed in the class comment.
     */
    private int type;
    private CategoryData categoryData;
    private String content;
    private BrandData brandData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CategoryData getCategoryData() {
        return categoryData;
    }

    public void setCategoryData(CategoryData categoryData) {
        this.categoryData = categoryData;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public BrandData getBrandData() {
        return brandData;
    }

    public void setBrandData(BrandData brandData) {
        this.brandData = brandData;
    }
}
