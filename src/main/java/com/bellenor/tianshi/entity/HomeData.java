/*
 * The home page payload: a list of Banner entries and a list of top-level CategoryData nodes.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

import java.util.List;

public class HomeData extends BaseEntity {
    private List<Banner> banners;
    /**
     * Each CategoryData entry can carry nested children and brands.
     */
    private List<CategoryData> categories;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<CategoryData> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryData> categories) {
        this.categories = categories;
    }
}
