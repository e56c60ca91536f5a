package com.facebook.ads.b.m;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.ads.event.EventHandler;
import com.facebook.ads.video.VideoView;
import com.facebook.ads.video.events.CompleteEvent;
import com.facebook.ads.video.events.PauseEvent;
import com.facebook.ads.video.events.PlayEvent;
import com.facebook.ads.video.events.ProgressEvent;
import com.facebook.ads.video.events.SeekEvent;
import com.facebook.ads.video.events.SkipEvent;

/**
 * Reports video progress for an ad by listening to events on the controller's event bus.
 */
public class ah extends f
{
    @NonNull
    private final EventHandler<SkipEvent> a = new EventHandler<SkipEvent>()
    {
        public Class<SkipEvent> getEventType()
        {
            return SkipEvent.class;
        }

        public void handle(SkipEvent event)
        {
            assert ah.this != null;
            if (ah.this != null)
            {
                ah.this.a();
            }
        }
    };

    @NonNull
    private final EventHandler<PauseEvent> b = new EventHandler<PauseEvent>()
    {
        public Class<PauseEvent> getEventType()
        {
            return PauseEvent.class;
        }

        public void handle(PauseEvent event)
        {
            assert ah.this != null;
            if (ah.this != null)
            {
                ah.this.b();
            }
        }
    };

    @NonNull
    private final EventHandler<PlayEvent> c = new EventHandler<PlayEvent>()
    {
        public Class<PlayEvent> getEventType()
        {
            return PlayEvent.class;
        }

        // The first g event only sets the flag; c() runs from the second event onward.
        public void handle(PlayEvent event)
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
    private final EventHandler<ProgressEvent> d = new EventHandler<ProgressEvent>()
    {
        public Class<ProgressEvent> getEventType()
        {
            return ProgressEvent.class;
        }

        public void handle(ProgressEvent event)
        {
            // The event itself is ignored; the position is read from the controller when the event
            // arrives.
            int currentDurationMs = ah.this.g.getCurrentPosition();
            ah.this.a(currentDurationMs);
        }
    };

    @NonNull
    private final EventHandler<CompleteEvent> e = new EventHandler<CompleteEvent>()
    {
        public Class<CompleteEvent> getEventType()
        {
            return CompleteEvent.class;
        }

        public void handle(CompleteEvent event)
        {
            ah.this.b(ah.this.g.getCurrentPosition());
        }
    };

    /**
     * Tracks whether a g event has already been seen. It starts false in both constructors.
     */
    private boolean h;

    @NonNull
    private final VideoView g;

    @NonNull
    private final EventHandler<SeekEvent> f = new EventHandler<SeekEvent>()
    {
        public Class<SeekEvent> getEventType()
        {
            return SeekEvent.class;
        }

        public void handle(SeekEvent event)
        {
            ah.this.a(event.getFrom(), event.getTo());
        }
    };

    /**
     * Registers all six listeners, including the one for l events.
     */
    public ah(@NonNull Context context, @NonNull p adEventManager, @NonNull VideoView adController, @NonNull String encodedImpressionReport)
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
    public ah(@NonNull Context context, @NonNull p adEventManager, @NonNull VideoView adController, @NonNull String encodedImpressionReport, @Nullable Bundle viewabilityBundle)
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
