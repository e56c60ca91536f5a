package com.vungle.publisher;

/**
 * Factory for {@link Animations.Animation} instances.
 * <p>
 * Creates a new, member-injected instance with every call to get().
 * 
 */
public final class AnimationFactory implements dagger.internal.Factory<Animations.Animation> {

    private final dagger.MembersInjector<Animations.Animation> membersInjector;

    @Override
    public final Animations.Animation get() {
        // Each call builds a fresh Animation and passes it through the members injector, so no
        // instance is shared between callers.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new Animations.Animation());
    }

    private AnimationFactory(dagger.MembersInjector<Animations.Animation> membersInjector) {
        // Runs only with assertions enabled; otherwise a null injector is stored unchecked.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    /**
     * Creates a new factory.
     * 
     * @param membersInjector
     *            injects the members of each new instance
     * @return a new factory
     */
    public static dagger.internal.Factory<Animations.Animation> create(
            dagger.MembersInjector<Animations.Animation> membersInjector) {
        return new AnimationFactory(membersInjector);
    }
}
