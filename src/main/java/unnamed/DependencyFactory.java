/*
 * Adapts an owner factory and a dependency key into an ObjectProvider, so a dependency can be
 * handed around and resolved later.
 */
package unnamed;

public final class DependencyFactory implements ObjectProvider {
    public final OwnerFactory ownerFactory;
    public final DependencyType dependency;

    public DependencyFactory(OwnerFactory ownerFactory,
                              DependencyType dependency) {
        this.ownerFactory = ownerFactory;
        this.dependency = dependency;
    }

    public static ObjectProvider create(OwnerFactory ownerFactory, DependencyType dependency) {
        return new DependencyFactory(ownerFactory, dependency);
    }

    @Override
    public Object get() {
        // Resolves the dependency again on each call through the static OwnerFactory.provide,
        // using the pair captured at construction. No result is cached here.
        return OwnerFactory.provide(ownerFactory, dependency);
    }
}
