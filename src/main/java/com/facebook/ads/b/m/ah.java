package com.facebook.ads.b.m;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Reports video progress for an ad by listening to events on the controller's event bus.
 */
public class ah extends f
{
    @NonNull
    private final com.facebook.ads.b.g.p<com.facebook.ads.b.j.d.a.m> a = new com.facebook.ads.b.g.p<com.facebook.ads.b.j.d.a.m>()
    {
        public Class<com.facebook.ads.b.j.d.a.m> a()
        {
            return com.facebook.ads.b.j.d.a.m.class;
        }

        public void a(com.facebook.ads.b.j.d.a.m event)
        {
            assert ah.this != null;
            if (ah.this != null)
            {
                ah.this.a();
            }
        }
    };

    @NonNull
    private final com.facebook.ads.b.g.p<com.facebook.ads.b.j.d.a.e> b = new com.facebook.ads.b.g.p<com.facebook.ads.b.j.d.a.e>()
    {
        public Class<com.facebook.ads.b.j.d.a.e> a()
        {
            return com.facebook.ads.b.j.d.a.e.class;
        }

        public void a(com.facebook.ads.b.j.d.a.e event)
        {
            assert ah.this != null;
            if (ah.this != null)
            {
                ah.this.b();
            }
        }
    };

    @NonNull
    private final com.facebook.ads.b.g.p<com.facebook.ads.b.j.d.a.g> c = new com.facebook.ads.b.g.p<com.facebook.ads.b.j.d.a.g>()
    {
        public Class<com.facebook.ads.b.j.d.a.g> a()
        {
            return com.facebook.ads.b.j.d.a.g.class;
        }

        // The first g event only sets the flag; c() runs from the second event onward.
        public void a(com.facebook.ads.b.j.d.a.g event)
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
    private final com.facebook.ads.b.g.p<com.facebook.ads.b.j.d.a.k> d = new com.facebook.ads.b.g.p<com.facebook.ads.b.j.d.a.k>()
    {
        public Class<com.facebook.ads.b.j.d.a.k> a()
        {
            return com.facebook.ads.b.j.d.a.k.class;
        }

        public void a(com.facebook.ads.b.j.d.a.k event)
        {
            // The event itself is ignored; the position is read from the controller when the event
            // arrives.
            int currentDurationMs = ah.this.g.getCurrentPosition();
            ah.this.a(currentDurationMs);
        }
    };

    @NonNull
    private final com.facebook.ads.b.g.p<com.facebook.ads.b.j.d.a.b> e = new com.facebook.ads.b.g.p<com.facebook.ads.b.j.d.a.b>()
    {
        public Class<com.facebook.ads.b.j.d.a.b> a()
        {
            return com.facebook.ads.b.j.d.a.b.class;
        }

        public void a(com.facebook.ads.b.j.d.a.b event)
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
    private final com.facebook.ads.b.g.p<com.facebook.ads.b.j.d.a.l> f = new com.facebook.ads.b.g.p<com.facebook.ads.b.j.d.a.l>()
    {
        public Class<com.facebook.ads.b.j.d.a.l> a()
        {
            return com.facebook.ads.b.j.d.a.l.class;
        }

        public void a(com.facebook.ads.b.j.d.a.l event)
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
        adController.getEventBus().a(this.d);
        adController.getEventBus().a(this.a);
        adController.getEventBus().a(this.c);
        adController.getEventBus().a(this.b);
        adController.getEventBus().a(this.e);
        adController.getEventBus().a(this.f);
    }

    /**
     * Registers five listeners; the l-event listener f is not registered here.
     */
    public ah(@NonNull Context context, @NonNull p adEventManager, @NonNull com.facebook.ads.b.j.h adController, @NonNull String encodedImpressionReport, @Nullable Bundle viewabilityBundle)
    {
        super(context, adEventManager, adController, encodedImpressionReport, viewabilityBundle);
        this.h = false;
        this.g = adController;
        adController.getEventBus().a(this.d);
        adController.getEventBus().a(this.a);
        adController.getEventBus().a(this.c);
        adController.getEventBus().a(this.b);
        adController.getEventBus().a(this.e);
    }

    /**
     * Unregisters all six listeners, f too when the constructor registered it.
     */
    public void f()
    {
        this.g.getEventBus().b(this.d);
        this.g.getEventBus().b(this.a);
        this.g.getEventBus().b(this.c);
        this.g.getEventBus().b(this.b);
        this.g.getEventBus().b(this.e);
        this.g.getEventBus().b(this.f);
    }
}
