package keys;

/**
 * Names of the keys that requests put their values under.
 */
public class KeyLookup {

    /**
     * @return the key a value is sent under: the name itself
     */
    public static String lookup(String name) {
        return name;
    }
}
