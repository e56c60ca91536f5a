/*
 * These tests cover EventBus dispatch. A handler registers once, gets only events of its exact
 * type, and stops getting them after unregistering. An event published from inside a handler is
 * delivered after that handler returns. Every handler writes to one shared log, and the order of
 * its entries is what the tests assert.
 */
package com.facebook.ads.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EventBusTest {
    static class Tick extends BusEvent {
    }

    /**
     * A subtype of Tick, used to show that a Tick handler does not receive it.
     */
    static class SubTick extends Tick {
    }

    static class Tock extends BusEvent {
    }

    /**
     * Records each handler's entry and exit in order, for all handlers of a test.
     */
    private final List<String> log = new ArrayList<>();
    private final EventBus<EventHandler, BusEvent> bus = new EventBus<>();

    /**
     * The handler logs "name got Type", optionally publishes one event, then logs "name done".
     * Whether the nested event's lines land before or after "done" shows if it was delivered
     * inline or queued.
     */
    private <E extends BusEvent> EventHandler<E> handler(final Class<E> type, final String name, final BusEvent publishes) {
        return new EventHandler<E>() {
            @Override
            public Class<E> getEventType() {
                return type;
            }

            @Override
            public void handle(E event) {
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
        EventHandler<Tick> tick = handler(Tick.class, "tick", null);
        assertTrue(bus.register(tick));
        // Registering the same handler again returns false and adds no second delivery.
        assertFalse(bus.register(tick));
        bus.publish(new SubTick());
        bus.publish(new Tock());
        bus.publish(new Tick());
        // SubTick and Tock reach no handler. Only the plain Tick produces this one pair of lines.
        assertEquals(Arrays.asList("tick got Tick", "tick done"), log);
    }

    @Test
    public void queuesEventsPublishedDuringADispatch() {
        EventHandler<Tick> tick = handler(Tick.class, "tick", new Tock());
        EventHandler<Tock> tock = handler(Tock.class, "tock", null);
        bus.register(tick);
        bus.register(tock);
        bus.publish(new Tick());
        // tock's lines follow "tick done", so the Tock published during tick's dispatch waited
        // until it returned.
        assertEquals(Arrays.asList("tick got Tick", "tick done", "tock got Tock", "tock done"), log);
    }

    @Test
    public void stopsDeliveringAfterUnregister() {
        EventHandler<Tick> tick = handler(Tick.class, "tick", null);
        bus.register(tick);
        assertTrue(bus.unregister(tick));
        // A second unregister returns false.
        assertFalse(bus.unregister(tick));
        bus.publish(new Tick());
        assertEquals(0, log.size());
    }
}
