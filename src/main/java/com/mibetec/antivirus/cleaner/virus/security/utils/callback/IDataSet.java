/*
 * Contract for a generic set of items: add one or many, remove one, read the backing set and count
 * the items.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.callback;

import java.util.Collection;
import java.util.Set;

public interface IDataSet<T> {
    /**
     * 增加元素
     * @param item
     * @return 元素是否被被成功添加
     */
    boolean addItem(T item);
    boolean removeItem(T item);
    boolean addItems(Collection<? extends T> items);
    Set<T> getSet();
    int getItemCount();

}
