// Stand-in for the consent SDK's lazy provider: makes the registry's consent manager on first use.
package services;

public final class LazyProvider {
    private final ConsentRegistry registry;
    private ConsentManager manager;

    LazyProvider(ConsentRegistry registry) {
        this.registry = registry;
    }

    public synchronized ConsentManager get() {
        if (manager == null) {
            manager = new ConsentManager(registry);
        }
        return manager;
    }
}
