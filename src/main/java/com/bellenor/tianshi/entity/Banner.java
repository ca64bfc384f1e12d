/*
 * Holds one banner: an image plus a type code that says how to read target.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

/**
 * type "1"/"4": target is a product id, "2": a category id, "3": web content.
 */
public class Banner extends BaseEntity {
    private String image;
    private String type;
    /**
     * target is a String for every type; for example type "2" with target "15" names category 15,
     * and "1" with "15" names product 15.
     */
    private String target;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
