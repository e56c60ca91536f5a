/*
 * AnimationFactory.create wraps a member injector, here one that records each instance, in a
 * dagger Factory; each get must build a new Animation and pass it to the injector once, in call
 * order.
 */
package com.vungle.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AnimationFactoryTest {

    @Test
    public void getInjectsAFreshAnimationEachTime() {
        final List<Animations.Animation> injected = new ArrayList<>();
        dagger.internal.Factory<Animations.Animation> factory = AnimationFactory.create(injected::add);

        Animations.Animation first = factory.get();
        Animations.Animation second = factory.get();

        assertNotSame(first, second);
        assertEquals(2, injected.size());
        assertSame(first, injected.get(0));
        assertSame(second, injected.get(1));
    }
}
