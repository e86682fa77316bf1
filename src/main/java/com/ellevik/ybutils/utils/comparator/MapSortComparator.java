/*
 * Orders Map.Entry objects by key or by value, ascending or descending, for use wherever a
 * Comparator is taken. The type and order fields choose the branch in compare. The chainable
 * setters change them on this same instance, so a comparator shared between sorts keeps its last
 * settings. When no custom comparator is set for the chosen side, the private compareTo fallback
 * compares as text if either side is a String, and otherwise as doubles.
 */
package com.ellevik.ybutils.utils.comparator;

import androidx.annotation.IntDef;

import com.ellevik.ybutils.utils.ObjUtils;

import java.util.Comparator;
import java.util.Map;

/**
 *  Map对象根据key或value升序与降序排序器
 */
public class MapSortComparator<K, V> implements Comparator<Map.Entry<K, V>> {
    /**
     * Selects which side of each entry compare reads; any other int makes compare return 0.
     */
    @IntDef({Type.KEY, Type.VALUE})
    public @interface Type {
        int KEY = 0;
        int VALUE = 1;
    }
    /**
     * ASC keeps the operands in order, DESC swaps them before comparing.
     */
    @IntDef({Order.DESC, Order.ASC})
    public @interface Order {
        int ASC = 0;
        int DESC = 1;
    }
    @Type
    private int type = Type.KEY;
    @Order
    private int order = Order.ASC;
    /**
     * Optional for both sides; when null, that side goes through the compareTo fallback.
     */
    private Comparator<K> keyComparator;
    private Comparator<V> valComparator;
    
    public MapSortComparator() {}
    public MapSortComparator(@Type int type, @Order int order) {
        this.type = type;
        this.order = order;
    }
    
    /**
     * 比较Map中指定位置数据的大小
     * @param obj1      Map中obj1位置的值
     * @param obj2      Map中obj2位置的值
     * @return          负数：obj1 < obj2; 0: obj1 = obj2 或无法比较; 正数: obj1 > obj2
     */
    private int compareTo(Object obj1, Object obj2) {
        // A null on either side counts as equal to the other operand instead of throwing.
        if (obj1 == null || obj2 == null) return 0;
    
        //若类型中有一方为String类型，都视为String类型比较
        if (obj1 instanceof String || obj2 instanceof String) {
            //视为String进行比较
            return ObjUtils.parseString(obj1).compareTo(ObjUtils.parseString(obj2));
        }
        //否则，按照数字进行比较
        double obj1Num = ObjUtils.parseDouble(obj1);
        // Neither operand is a String here, so both are compared numerically after conversion by
        // ObjUtils.parseDouble.
        double obj2Num = ObjUtils.parseDouble(obj2);
        //比较
        return Double.compare(obj1Num, obj2Num);
    }
    
    
    //通过Key进行排序
    public MapSortComparator<K, V> keyAsc() {
        type = Type.KEY;
        order = Order.ASC;
        return this;
    }
    public MapSortComparator<K, V> keyDesc() {
        type = Type.KEY;
        order = Order.DESC;
        return this;
    }
    public MapSortComparator<K, V> setKeyComparator(Comparator<K> comparator) {
        keyComparator = comparator;
        return this;
    }
    
    //通过Value进行排序
    public MapSortComparator<K, V> valueAsc() {
        type = Type.VALUE;
        order = Order.ASC;
        return this;
    }
    public MapSortComparator<K, V> valueDesc() {
        type = Type.VALUE;
        order = Order.DESC;
        return this;
    }
    public MapSortComparator<K, V> setValComparator(Comparator<V> comparator) {
        valComparator = comparator;
        return this;
    }
    
    //设置自定义Map数据的比较规则，若未设置自定义规则则排序使用的规则将与对照组保持一致（默认比较器）
    @Override
    public int compare(Map.Entry<K, V> v1, Map.Entry<K, V> v2) {
        // Descending is done by reversing the operands: if the ascending call on keys 3 and 7 is
        // negative, the descending call compares 7 with 3 and is positive. An unknown type or
        // order ends in 0.
        switch (type) {
            case Type.KEY : {
                K k1 = v1.getKey();
                K k2 = v2.getKey();
                switch (order) {
                    case Order.ASC : //升序
                        return keyComparator != null ? keyComparator.compare(k1, k2) : compareTo(k1, k2);
                    
                    case Order.DESC : //降序
                        return keyComparator != null ? keyComparator.compare(k2, k1) : compareTo(k2, k1);
                    
                    default : return 0;
                }
            }
            
            case Type.VALUE : {
                V vv1 = v1.getValue();
                V vv2 = v2.getValue();
                switch (order) {
                    case Order.ASC : //升序
                        return valComparator != null ? valComparator.compare(vv1, vv2) : compareTo(vv1, vv2);
                    
                    case Order.DESC : //降序
                        return valComparator != null ? valComparator.compare(vv2, vv1) : compareTo(vv2, vv1);
                    
                    default : return 0;
                }
            }
        }
        return 0;
    }
}
