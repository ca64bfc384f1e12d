/*
 * Plain data holder for one goods item as the server returns it, with two nested types for its
 * spec groups and their options. Prices, names and units stay strings exactly as set, while sales
 * and stock are ints. The recommend and hot_category lists reuse this same type, so a related item
 * can carry lists of its own. Fields that are never set stay null, 0 or false. Nothing here checks
 * or links the lists: matching a spec choice to a price entry is left to the code that reads
 * prices and sku.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

import java.util.List;

/**
 * A goods item. sku holds the spec groups (Guige) with their options (GuigeP); order is set on
 * the client to the group's position. Each prices entry is keyed by the chosen option ids joined
 * with "_".
 */
public class ProductData extends BaseEntity {
    private String id;
    private String name;
    /**
     * The price is text and is not parsed here, so any arithmetic on it must parse it first and
     * cope with a null or malformed value.
     */
    private String price;
    private String unit;
    private String image;
    /**
     * Units sold, as an int, so it reads 0 when never set.
     */
    private int sale_num;
    private String category_id;
    private List<String> images;
    /**
     * The stock is 0 when unset, which cannot be told apart from an explicit stock of zero.
     */
    private int stock;
    /**
     * The related items are the same type and may hold their own recommend lists, so code that
     * walks them should not assume a single level.
     */
    private List<ProductData> recommend;
    private List<ProductData> hot_category;
    private String content;
    /**
     * This is false by default when the value is never set.
     */
    private boolean is_collect;
    private List<ProPricesData> prices;
    private List<Guige> sku;
    private String length_unit;
    private String warehouse;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSale_num() {
        return sale_num;
    }

    public void setSale_num(int sale_num) {
        this.sale_num = sale_num;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public List<ProductData> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<ProductData> recommend) {
        this.recommend = recommend;
    }

    public List<ProductData> getHot_category() {
        return hot_category;
    }

    public void setHot_category(List<ProductData> hot_category) {
        this.hot_category = hot_category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The getter keeps the field's is_ prefix, which gives the doubled name isIs_collect; callers
     * must use it as spelled.
     */
    public boolean isIs_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public List<ProPricesData> getPrices() {
        return prices;
    }

    public void setPrices(List<ProPricesData> prices) {
        this.prices = prices;
    }

    public List<Guige> getSku() {
        return sku;
    }

    public void setSku(List<Guige> sku) {
        this.sku = sku;
    }

    public String getLength_unit() {
        return length_unit;
    }

    public void setLength_unit(String length_unit) {
        this.length_unit = length_unit;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    /**
     * One spec group: a display name, its options in child, and an int order that is 0 until it is
     * set.
     */
    public static class Guige extends BaseEntity {
        private String name;
        private List<GuigeP> child;
        private int order;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GuigeP> getChild() {
            return child;
        }

        public void setChild(List<GuigeP> child) {
            this.child = child;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }

    /**
     * One selectable option within a group; its id is the part that goes into the joined key used
     * to find a prices entry, and its order is 0 until set.
     */
    public static class GuigeP extends BaseEntity {
        private String id;
        private String name;
        private int order;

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

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }
}
