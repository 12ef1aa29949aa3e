// Stand-in for the ads SDK's flag store.
package config;

import java.util.HashMap;

public final class FlagHolder {
    public static final FlagHolder instance = new FlagHolder();

    public final Store store = new Store();

    public static final class Store {
        public final HashMap<String, Object> values = new HashMap<>();

        public Object read(String key) {
            return values.get(key);
        }
    }
}
