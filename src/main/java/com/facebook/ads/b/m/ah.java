package com.facebook.ads.b.m;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.ads.event.EventHandler;

/**
 * Reports video progress for an ad by listening to events on the controller's event bus.
 */
public class ah extends f
{
    @NonNull
    private final EventHandler<com.facebook.ads.b.j.d.a.m> a = new EventHandler<com.facebook.ads.b.j.d.a.m>()
    {
        public Class<com.facebook.ads.b.j.d.a.m> getEventType()
        {
            return com.facebook.ads.b.j.d.a.m.class;
        }

        public void handle(com.facebook.ads.b.j.d.a.m event)
        {
            assert ah.this != null;
            if (ah.this != null)
            {
                ah.this.a();
            }
        }
    };

    @NonNull
    private final EventHandler<com.facebook.ads.b.j.d.a.e> b = new EventHandler<com.facebook.ads.b.j.d.a.e>()
    {
        public Class<com.facebook.ads.b.j.d.a.e> getEventType()
        {
            return com.facebook.ads.b.j.d.a.e.class;
        }

        public void handle(com.facebook.ads.b.j.d.a.e event)
        {
            assert ah.this != null;
            if (ah.this != null)
            {
                ah.this.b();
            }
        }
    };

    @NonNull
    private final EventHandler<com.facebook.ads.b.j.d.a.g> c = new EventHandler<com.facebook.ads.b.j.d.a.g>()
    {
        public Class<com.facebook.ads.b.j.d.a.g> getEventType()
        {
            return com.facebook.ads.b.j.d.a.g.class;
        }

        // The first g event only sets the flag; c() runs from the second event onward.
        public void handle(com.facebook.ads.b.j.d.a.g event)
        {
            assert ah.this != null;
            if (ah.this != null)
            {
                if (!ah.this.h)
                {
                    ah.this.h = true;
                } else
                {
                    ah.this.c();
                }
            }
        }
    };

    @NonNull
    private final EventHandler<com.facebook.ads.b.j.d.a.k> d = new EventHandler<com.facebook.ads.b.j.d.a.k>()
    {
        public Class<com.facebook.ads.b.j.d.a.k> getEventType()
        {
            return com.facebook.ads.b.j.d.a.k.class;
        }

        public void handle(com.facebook.ads.b.j.d.a.k event)
        {
            // The event itself is ignored; the position is read from the controller when the event
            // arrives.
            int currentDurationMs = ah.this.g.getCurrentPosition();
            ah.this.a(currentDurationMs);
        }
    };

    @NonNull
    private final EventHandler<com.facebook.ads.b.j.d.a.b> e = new EventHandler<com.facebook.ads.b.j.d.a.b>()
    {
        public Class<com.facebook.ads.b.j.d.a.b> getEventType()
        {
            return com.facebook.ads.b.j.d.a.b.class;
        }

        public void handle(com.facebook.ads.b.j.d.a.b event)
        {
            ah.this.b(ah.this.g.getCurrentPosition());
        }
    };

    /**
     * Tracks whether a g event has already been seen. It starts false in both constructors.
     */
    private boolean h;

    @NonNull
    private final com.facebook.ads.b.j.h g;

    @NonNull
    private final EventHandler<com.facebook.ads.b.j.d.a.l> f = new EventHandler<com.facebook.ads.b.j.d.a.l>()
    {
        public Class<com.facebook.ads.b.j.d.a.l> getEventType()
        {
            return com.facebook.ads.b.j.d.a.l.class;
        }

        public void handle(com.facebook.ads.b.j.d.a.l event)
        {
            ah.this.a(event.a(), event.b());
        }
    };

    /**
     * Registers all six listeners, including the one for l events.
     */
    public ah(@NonNull Context context, @NonNull p adEventManager, @NonNull com.facebook.ads.b.j.h adController, @NonNull String encodedImpressionReport)
    {
        super(context, adEventManager, adController, encodedImpressionReport);
        this.h = false;
        this.g = adController;
        adController.getEventBus().register(this.d);
        adController.getEventBus().register(this.a);
        adController.getEventBus().register(this.c);
        adController.getEventBus().register(this.b);
        adController.getEventBus().register(this.e);
        adController.getEventBus().register(this.f);
    }

    /**
     * Registers five listeners; the l-event listener f is not registered here.
     */
    public ah(@NonNull Context context, @NonNull p adEventManager, @NonNull com.facebook.ads.b.j.h adController, @NonNull String encodedImpressionReport, @Nullable Bundle viewabilityBundle)
    {
        super(context, adEventManager, adController, encodedImpressionReport, viewabilityBundle);
        this.h = false;
        this.g = adController;
        adController.getEventBus().register(this.d);
        adController.getEventBus().register(this.a);
        adController.getEventBus().register(this.c);
        adController.getEventBus().register(this.b);
        adController.getEventBus().register(this.e);
    }

    /**
     * Unregisters all six listeners, f too when the constructor registered it.
     */
    public void f()
    {
        this.g.getEventBus().unregister(this.d);
        this.g.getEventBus().unregister(this.a);
        this.g.getEventBus().unregister(this.c);
        this.g.getEventBus().unregister(this.b);
        this.g.getEventBus().unregister(this.e);
        this.g.getEventBus().unregister(this.f);
    }
}
