/*
 * Multimap from a key to weakly held values. Every method synchronizes on the instance, so the
 * inner lists are only touched under that lock.
 */
package app.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 弱引用的key-value映射
 */
public class WeakValueListMap<K, V> {
    /**
     * Duplicates are allowed, because put appends without checking for an existing reference.
     */
    public Map<K, List<WeakReference<V>>> cache;

    public WeakValueListMap(){
        this.cache = new HashMap<K, List<WeakReference<V>>>();
    }

    /**
     * Returns strong references to the values still alive and prunes cleared references along the
     * way. A missing or empty key returns the immutable Collections.emptyList, so callers should
     * not add to the result.
     */
    public Collection<V> get2(K k){
        synchronized(this){
            List<WeakReference<V>> values = cache.get(k);
            if(values == null || values.isEmpty()){
                return Collections.emptyList();
            }
            Iterator<WeakReference<V>> iter = values.iterator();
            List<V> list = new ArrayList<V>();
            while(iter.hasNext()){
                WeakReference<V> valueTmp = iter.next();
                V value = valueTmp.get();
                if(value == null){
                    iter.remove();
                }else{
                    list.add(value);
                }
            }
            // When every reference has been cleared, the key is dropped so dead entries do not
            // accumulate.
            if(list.isEmpty()){
                cache.remove(k);
            }
            return list;
        }
    }

    /**
     * Putting the same value twice stores two references, and get2 then returns it twice.
     */
    public void put(K k, V v){
        synchronized(this){
            List<WeakReference<V>> list = cache.get(k);
            if(list == null){
                list = new ArrayList<WeakReference<V>>();
                cache.put(k, list);
            }
            list.add(new WeakReference(v));
        }
    }

    /**
     * Matches by identity (==), not equals, and removes every reference to v. An emptied list
     * stays in the map until get2 prunes that key.
     */
    public void remove(String k, V v){
        synchronized(this){
            List<WeakReference<V>> values = cache.get(k);
            if(values != null){
                Iterator<WeakReference<V>> iter = values.iterator();
                while(iter.hasNext()){
                    WeakReference<V> ref = iter.next();
                    if(ref.get() == v){
                        iter.remove();
                    }
                }
            }
        }
    }
}
