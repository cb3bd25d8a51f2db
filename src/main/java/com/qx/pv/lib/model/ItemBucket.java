/*
 * Holds a named, keyed group of items of any type T. Items are filled one at a time through
 * addItem or replaced as a whole through setItems. Equality and hashing use only key, so two
 * buckets with the same key count as one in a HashSet or HashMap even when their names, paths or
 * items differ.
 */
package com.qx.pv.lib.model;

import java.util.ArrayList;
import java.util.List;

public class ItemBucket<T> {
    private String name;
    private String path;
    private String key;
    /**
     * Starts as an empty ArrayList, so addItem works without a prior setItems; setItems stores the
     * caller's list reference, and later addItem calls write into that list.
     */
    private List<T> items = new ArrayList<>();

    public void addItem(T media) {
        items.add(media);
    }

    public List<T> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getKey() {
        return key;
    }

    // 重写equals()方法
    @Override
    public boolean equals(Object obj) {
        // 检查是否同一个对象的引用
        if (this == obj) {
            return true;
        }
        // 检查是否为同一个类的对象
        if (!(obj instanceof ItemBucket)) {
            return false;
        }
        // 强制转换为当前类类型
        ItemBucket that = (ItemBucket) obj;
        // 比较属性值
        return this.key.equals(that.key);
    }

    @Override
    public int hashCode() {
        // 定义一个计算哈希码的规则
        int result = key.hashCode();
        // 与 equals() 方法中比较的属性相同
        // 返回计算结果
        return result;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
