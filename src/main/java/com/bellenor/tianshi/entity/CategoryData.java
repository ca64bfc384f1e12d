/*
 * Describes one node of a category tree: its id, title and image, child categories of the same
 * type, and the brands it contains.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

import java.util.List;

public class CategoryData extends BaseEntity {
    private String id;
    private String title;
    private String image;
    /**
     * children reuses CategoryData, so the depth of the tree is limited only by the data; walking
     * it needs recursion, and a leaf holds whatever value was set, which may be null.
     */
    private List<CategoryData> children;
    /**
     * brands uses the nested Brands type, which carries an id, unlike the top-level BrandData.
     */
    private List<Brands> brands;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<CategoryData> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryData> children) {
        this.children = children;
    }

    public List<Brands> getBrands() {
        return brands;
    }

    public void setBrands(List<Brands> brands) {
        this.brands = brands;
    }

    /**
     * Holds only an id and a name.
     */
    public static class Brands extends BaseEntity {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
