package com.vungle.publisher;

/**
 * The animations whose instances {@link AnimationFactory} creates.
 */
public class Animations {

    /**
     * An animation; its members are filled by the injector that the factory is given.
     */
    public static class Animation {
    }
}
