/*
 * Routes published events to the handlers registered for the event's exact class. Handlers are
 * held through weak references, so the bus keeps none of them alive. register and unregister edit
 * per-class lists, and compact purges collected entries. publish drains a FIFO queue through
 * dispatch, so events raised from inside a handler are delivered after the current one finishes.
 * All public methods lock the bus instance.
 */
package com.facebook.ads.event;

import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class EventBus<T extends EventHandler, E extends BusEvent> {
    private final Map<Class<E>, List<WeakReference<T>>> handlersByType = new HashMap<>();
    private final Queue<E> pendingEvents = new ArrayDeque<>();

    public synchronized boolean register(T handler) {
        if (handler != null) {
            Class<E> eventClass = handler.getEventType();
            if (this.handlersByType.get(eventClass) == null) {
                this.handlersByType.put(eventClass, new ArrayList<WeakReference<T>>());
            }
            List<WeakReference<T>> handlers = this.handlersByType.get(eventClass);
            // Purging first lets the identity check below ignore dead entries; a handler already
            // present returns false and is not added twice.
            compact(handlers);
            int size = handlers.size();
            for (int i = 0; i < size; i++) {
                if (handlers.get(i).get() == handler) {
                    return false;
                }
            }
            return handlers.add(new WeakReference<>(handler));
        }
        return false;
    }

    public synchronized boolean unregister(@Nullable T handler) {
        boolean removed;
        if (handler == null) {
            removed = false;
        } else {
            List<WeakReference<T>> handlers = this.handlersByType.get(handler.getEventType());
            if (handlers == null) {
                removed = false;
            } else {
                int size = handlers.size();
                for (int i = 0; i < size; i++) {
                    if (handlers.get(i).get() == handler) {
                        // Clearing rather than removing leaves a dead entry, which compact drops
                        // on the next register or dispatch for this type.
                        handlers.get(i).clear();
                        return true;
                    }
                }
                removed = false;
            }
        }
        return removed;
    }

    // Drops the references whose handlers were already collected, keeping the order of the rest
    private void compact(List<WeakReference<T>> handlers) {
        int index = 0;
        if (handlers != null) {
            for (int i = 0; i < handlers.size(); i++) {
                if (handlers.get(i).get() != null) {
                    // Two-pointer pass: for [a, cleared, b], b is copied to slot 1, index ends at
                    // 2, and the tail loop trims the list to [a, b].
                    handlers.set(index, handlers.get(i));
                    index++;
                }
            }
            for (int i = handlers.size() - 1; i >= index; i--) {
                handlers.remove(i);
            }
        }
    }

    private void dispatch(E event) {
        List<WeakReference<T>> handlers;
        EventHandler handler;
        // Looked up by the event's runtime class, so handlers registered for a supertype are not
        // reached.
        if ((handlers = this.handlersByType.get(event.getClass())) != null) {
            compact(handlers);
            if (!handlers.isEmpty()) {
                // Iterates a snapshot so handlers can register or unregister during delivery
                // without disturbing this loop.
                Iterator<WeakReference<T>> it = new ArrayList<>(handlers).iterator();
                while (it.hasNext()) {
                    handler = it.next().get();
                    if (handler != null && handler.canHandle(event)) {
                        handler.handle(event);
                    }
                }
            }
        }
    }

    // Events published while a dispatch is running are queued and delivered afterwards in order
    public synchronized void publish(E event) {
        if (this.pendingEvents.isEmpty()) {
            this.pendingEvents.add(event);
            while (!this.pendingEvents.isEmpty()) {
                // Calling peek before remove keeps the queue non-empty while handlers run, which
                // is how a nested publish on this thread knows to enqueue instead of dispatching.
                dispatch(this.pendingEvents.peek());
                this.pendingEvents.remove();
            }
        } else {
            this.pendingEvents.add(event);
        }
    }
}
