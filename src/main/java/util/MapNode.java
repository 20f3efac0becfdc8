package util;

/**
 * One entry of a LinkedMap, as remove() hands it back.
 */
public class MapNode<V> {

    private final V value;

    MapNode(V value) {
        this.value = value;
    }

    public V getValue() {
        return value;
    }
}
