package util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map that keeps insertion order and can be walked while entries are added or removed:
 * beginIteration() takes the values as they are then, and next() hands them out one by one
 * (null at the end). All methods are synchronized.
 */
public class LinkedMap<K, V> {

    private final Map<K, MapNode<V>> nodes = new LinkedHashMap<>();
    private List<V> walk = new ArrayList<>();
    private int position;

    public synchronized void put(K key, V value) {
        nodes.put(key, new MapNode<V>(value));
    }

    public synchronized V get(K key) {
        MapNode<V> node = nodes.get(key);
        return node == null ? null : node.getValue();
    }

    /**
     * Returns the removed entry, or null when the key was not there.
     */
    public synchronized MapNode<V> remove(K key) {
        return nodes.remove(key);
    }

    public synchronized int size() {
        return nodes.size();
    }

    public synchronized void beginIteration() {
        walk = new ArrayList<>(nodes.size());
        for (MapNode<V> node : nodes.values()) {
            walk.add(node.getValue());
        }
        position = 0;
    }

    public synchronized V next() {
        return position < walk.size() ? walk.get(position++) : null;
    }
}
