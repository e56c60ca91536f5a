package com.vungle.publisher;

/**
 * Factory for {@link Animations.Animation} instances.
 * <p>
 * Creates a new, member-injected instance with every call to get().
 * 
 */
public final class AnimationFactory implements dagger.internal.Factory<Animations.Animation> {

    private final dagger.MembersInjector<Animations.Animation> provider;

    @Override
    public final Animations.Animation get() {
        // Each call builds a fresh Animation and passes it with the provider, so no instance is
        // shared between callers.
        return dagger.internal.MembersInjectors.injectMembers(provider, new Animations.Animation());
    }

    private AnimationFactory(dagger.MembersInjector<Animations.Animation> provider) {
        // Runs only with assertions enabled; otherwise a null provider is stored unchecked.
        assert provider != null;
        this.provider = provider;
    }

    /**
     * Creates a new factory.
     * 
     * @param provider
     *            injects the members of each new instance
     * @return a new factory
     */
    public static dagger.internal.Factory<Animations.Animation > create(
            dagger.MembersInjector<Animations.Animation> provider) {
        return new AnimationFactory(provider);
    }
}
