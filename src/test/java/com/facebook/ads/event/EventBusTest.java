package com.facebook.ads.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EventBusTest {
    static class Tick extends n {
    }

    static class SubTick extends Tick {
    }

    static class Tock extends n {
    }

    private final List<String> log = new ArrayList<>();
    private final o<p, n> bus = new o<>();

    private <E extends n> p<E> handler(final Class<E> type, final String name, final n publishes) {
        return new p<E>() {
            @Override
            public Class<E> a() {
                return type;
            }

            @Override
            public void a(E event) {
                log.add(name + " got " + event.getClass().getSimpleName());
                if (publishes != null) {
                    bus.publish(publishes);
                }
                log.add(name + " done");
            }
        };
    }

    @Test
    public void deliversByExactTypeOnceEachHandler() {
        p<Tick> tick = handler(Tick.class, "tick", null);
        assertTrue(bus.a(tick));
        assertFalse(bus.a(tick));
        bus.publish(new SubTick());
        bus.publish(new Tock());
        bus.publish(new Tick());
        assertEquals(Arrays.asList("tick got Tick", "tick done"), log);
    }

    @Test
    public void queuesEventsPublishedDuringADispatch() {
        p<Tick> tick = handler(Tick.class, "tick", new Tock());
        p<Tock> tock = handler(Tock.class, "tock", null);
        bus.a(tick);
        bus.a(tock);
        bus.publish(new Tick());
        assertEquals(Arrays.asList("tick got Tick", "tick done", "tock got Tock", "tock done"), log);
    }

    @Test
    public void stopsDeliveringAfterUnregister() {
        p<Tick> tick = handler(Tick.class, "tick", null);
        bus.a(tick);
        assertTrue(bus.b(tick));
        assertFalse(bus.b(tick));
        bus.publish(new Tick());
        assertEquals(0, log.size());
    }
}
