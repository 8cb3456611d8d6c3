/*
 * Groups the shapes of product filter data as inner classes. FromSearchEntity carries category,
 * brand and price options as lists of SimpleEntity id and name pairs, plus a stats string.
 * FromListEntity carries one named filter group with its own SimpleEntity values. The outer class
 * is an ObjectHandler typed to itself and passes its url to the superclass.
 */
package com.ch999.product.data;

import com.gardevex.mylib.http.iface.ObjectHandler;

import java.util.ArrayList;

public class ProductFilterEntity extends ObjectHandler<ProductFilterEntity>{

    public ProductFilterEntity(String url) {
        super(url);
    }

    /**
     * Inner classes that are not static need an enclosing ProductFilterEntity instance, so code
     * that creates them directly with new must go through an outer object.
     */
    public class FromSearchEntity{
        /**
         * The fields have package access and no initializers, so each list is null until it is
         * set; a null list is not the same as an empty filter.
         */
        ArrayList<SimpleEntity> categoryinfo;
        ArrayList<SimpleEntity> brandinfo;
        ArrayList<SimpleEntity> priceinfo;
        String stats;

        public String getStats() {
            return stats;
        }

        public void setStats(String stats) {
            this.stats = stats;
        }

        public ArrayList<SimpleEntity> getCategoryinfo() {
            return categoryinfo;
        }

        public void setCategoryinfo(ArrayList<SimpleEntity> categoryinfo) {
            this.categoryinfo = categoryinfo;
        }

        public ArrayList<SimpleEntity> getBrandinfo() {
            return brandinfo;
        }

        public void setBrandinfo(ArrayList<SimpleEntity> brandinfo) {
            this.brandinfo = brandinfo;
        }

        public ArrayList<SimpleEntity> getPriceinfo() {
            return priceinfo;
        }

        public void setPriceinfo(ArrayList<SimpleEntity> priceinfo) {
            this.priceinfo = priceinfo;
        }
    }

    /**
     * The smallest unit here, an id and a name as strings; both other inner classes build their
     * option lists from it.
     */
    public class SimpleEntity{
        String id;
        String name;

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

    /**
     * One filter group: its own id and name, plus value, the list of options under it.
     */
    public class FromListEntity{
        String id;
        String name;
        ArrayList<SimpleEntity> value;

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

        public ArrayList<SimpleEntity> getValue() {
            return value;
        }

        public void setValue(ArrayList<SimpleEntity> value) {
            this.value = value;
        }
    }

    @Override
    public void onFailur(String failurString, Exception e) {

    }

    @Override
    public void onSuccess(int successString, ProductFilterEntity productFilterEntity) {

    }


}
