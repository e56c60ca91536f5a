/*
 * Animation whose only effect is to pass each interpolated time, from 0 to 1 per loop, to a
 * listener, which uses it as its own progress and redraws.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation that reports each interpolated
 * progress value to a listener.
 * 
 */
public class SpinnerAnimation extends Animation {
    
    public interface TransformListener {
        public void onProgress(float progress);
    }
    
    private TransformListener listener;
    
    public SpinnerAnimation(TransformListener listener) {
        // The listener must be non-null, since every frame calls it unchecked.
        this.listener = listener;
    }
    
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // The value has already passed through the interpolator, so with a linear one it equals
        // the elapsed fraction of the loop.
        listener.onProgress(interpolatedTime);
    }
    
}
