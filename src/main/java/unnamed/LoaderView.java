/*
 * Draws a loader made of a ring of fixed blobs and one smaller blob orbiting through them, joining
 * the moving blob to each nearby fixed blob with a blob-like bridge of cubic Bezier curves. A
 * SpinnerAnimation running 1200 ms per loop feeds a progress fraction to onProgress, which stores
 * it and invalidates. onDraw then moves blob 0 to that point on the orbit and calls drawBridge
 * once per fixed blob. Spinning starts on attach or when visible and stops on detach or when
 * hidden. All sizes, including the measured square, derive from circleRadius through buildBlobs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

/**
 * A basic loader view which displays a fancy
 * graphic animation for displaying content as
 * it's being loaded.
 * 
 */
public class LoaderView extends View implements SpinnerAnimation.TransformListener {
    
    /**
     * Fraction of one orbit, from 0 to 1, as reported by the animation.
     */
    private float progress;
    private SpinnerAnimation animation;
    /**
     * Read only in buildBlobs, so a change through setItemCount shows only after the blobs are
     * rebuilt.
     */
    private int blobCount = 8;
    private Paint paint = new Paint();
    private ArrayList<Blob> blobs = new ArrayList<Blob>();
    private float viewSize;
    private float center;
    private float orbitRadius;
    /**
     * Base size from which the view size, orbit and blob radii are all derived.
     */
    private float circleRadius = 20f;
    /**
     * Largest fractional growth of a fixed blob, reached when the moving blob sits on its center.
     */
    private final float ratio = 0.2f;
    /**
     * Used to turn a radius direction into its tangent for the Bezier handles.
     */
    private float halfPi;
    /**
     * Multiplied by the threshold to cap the handle length factor.
     */
    private float stretch = 2f;
    
    public LoaderView(Context context) {
        super(context);
        init();
    }
    
    /*********************************
     * Setup Methods
     *********************************/
    
    private void init() {
        halfPi = (float) (Math.PI / 2);
        paint.setColor(0xff33a7ff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Blobs are built once here with the default radius; setCircleRadius rebuilds them.
        buildBlobs();
    }
    
    /**
     * Draws the fixed blob B, enlarged while blob A is near, and a bridge shape from A to B when
     * they are close enough and neither circle contains the other.
     */
    private void drawBridge(Canvas canvas, int indexB, int
            indexA, float threshold, float stretch, float maxDistance) {
        
        // From onDraw, blobA is the moving blob 0 and blobB the fixed blob at indexB.
        Blob blobA = blobs.get(indexA), blobB = blobs.get(indexB);
        final float[] posA = blobA.position;
        final float[] posB = blobB.position;
        final float radiusA = blobA.radius;
        float radiusB = blobB.radius;
        final float distance = VectorMath.distance(posA, posB);
        
        // With circleRadius 20, maxDistance is 60; at distance 30 influence is 0.5, so radiusB grows
        // from 20 to 22.
        if (distance < maxDistance) {
            final float influence = 1 - distance / maxDistance;
            radiusB *= 1 + ratio * influence;
        }
        
        // A zero radius would divide by zero in the angle formulas below.
        if (radiusA == 0 || radiusB == 0) {
            return;
        }
        
        // the first bridge also draws the glowing moving blob
        if (indexB == 1) {
            // With circleRadius 20 and radiusA 15, the halo circle has radius 45 while the
            // gradient fades to transparent at 40; CLAMP keeps the transparent edge color beyond
            // that.
            paint.setShader(new RadialGradient(posA[0], posA[1],
                    2 * circleRadius, 0x8033a7ff, 0, Shader.TileMode.CLAMP));
            canvas.drawCircle(posA[0], posA[1], 3 * radiusA, paint);
            // The shader is cleared so the solid blob, the fixed blob and the bridge use the plain
            // paint color.
            paint.setShader(null);
            canvas.drawCircle(posA[0], posA[1], radiusA, paint);
        }
        
        canvas.drawCircle(posB[0], posB[1], radiusB, paint);
        
        // Beyond maxDistance no bridge is drawn; when one circle lies within the other, the
        // tangent angle's acos argument would leave the range -1 to 1.
        if (distance > maxDistance || distance <= Math.abs(radiusA - radiusB)) {
            return;
        }
        
        final float uA, uB;
        
        // For overlapping circles the law of cosines gives, at each center, the angle between the
        // center line and the intersection points.
        if (distance < radiusA + radiusB) {
            uA = (float) (Math.acos((radiusA * radiusA + distance * distance -
                    radiusB * radiusB) / (2 * radiusA * distance)));
            uB = (float) (Math.acos((radiusB * radiusB + distance * distance -
                    radiusA * radiusA) / (2 * radiusB * distance)));
        } else {
            // Separate circles have no intersection, so the bridge starts from the center line and
            // moves toward the tangent angles.
            uA = 0;
            uB = 0;
        }
        
        final float[] diff = new float[]{posB[0] - posA[0], posB[1] - posA[1]};
        // Direction from A's center to B's, the base of all four attachment angles.
        final float uAP = (float) (Math.atan2(diff[1], diff[0]));
        // Angle at A of the outer common tangent, the widest point a bridge can attach.
        final float uAMax = (float) (Math.acos((radiusA - radiusB) / distance));
        // The threshold places the attachment point that fraction of the way from the intersection
        // angle to the tangent angle, 60% with 0.6, on each side of the center line.
        final float angle1a = uAP + uA + (uAMax - uA) * threshold;
        final float angle1b = uAP - uA - (uAMax - uA) * threshold;
        // B's attachment angles mirror A's around the opposite direction, pointing back toward A.
        final float angle2a = (float) (uAP + Math.PI - uB - (Math.PI - uB - uAMax) * threshold);
        final float angle2b = (float) ((Math.PI - uB - uAMax) * threshold + (uAP - Math.PI + uB));
        
        // These offsets are relative to each circle's center and are shifted to absolute points
        // below.
        final float[] p1a = VectorMath.fromPolar(angle1a, radiusA);
        final float[] p1b = VectorMath.fromPolar(angle1b, radiusA);
        final float[] p2a = VectorMath.fromPolar(angle2a, radiusB);
        final float[] p2b = VectorMath.fromPolar(angle2b, radiusB);
        
        final float[] point1a = new float[]{p1a[0] + posA[0], p1a[1] + posA[1]};
        final float[] point1b = new float[]{p1b[0] + posA[0], p1b[1] + posA[1]};
        final float[] point2a = new float[]{p2a[0] + posB[0], p2a[1] + posB[1]};
        final float[] point2b = new float[]{p2b[0] + posB[0], p2b[1] + posB[1]};
        
        // Handle length factor: capped at threshold * stretch (0.6 * 2 = 1.2) and by the gap
        // relative to the radii sum, then shrunk while distance is under half that sum.
        final float tLen = Math.min(threshold * stretch, VectorMath.length(new float[]{point1a[0] - point2a[0], point1a[1] - point2a[1]}) / (radiusA + radiusB))
                * Math.min(1f, 2 * distance / (radiusA + radiusB));
        
        // Handles scale with each circle's radius, so the larger circle gets the longer handle.
        final float handleLengthA = radiusA * tLen;
        final float handleLengthB = tLen * radiusB;
        
        // bezier control handles, tangent to the circles
        final float[] p1aC = VectorMath.fromPolar(angle1a - halfPi, handleLengthA);
        final float[] p2aC = VectorMath.fromPolar(angle2a + halfPi, handleLengthB);
        final float[] p2bC = VectorMath.fromPolar(angle2b - halfPi, handleLengthB);
        final float[] p1bC = VectorMath.fromPolar(halfPi + angle1b, handleLengthA);
        
        // Outline: curve from A's upper point to B, straight across B, curve back to A's lower
        // point, then close.
        Path path = new Path();
        path.moveTo(point1a[0], point1a[1]);
        path.cubicTo(point1a[0] + p1aC[0], point1a[1] + p1aC[1], point2a[0] + p2aC[0], point2a[1] + p2aC[1], point2a[0], point2a[1]);
        path.lineTo(point2b[0], point2b[1]);
        path.cubicTo(point2b[0] + p2bC[0], point2b[1] + p2bC[1], point1b[0] + p1bC[0], point1b[1] + p1bC[1], point1b[0], point1b[1]);
        path.lineTo(point1a[0], point1a[1]);
        path.close();
        canvas.drawPath(path, paint);
    }
    
    private void stopSpin() {
        // Clearing the animation stops further onProgress calls; postInvalidate redraws once with
        // the last progress.
        clearAnimation();
        postInvalidate();
    }
    
    private void startSpin() {
        // The animation is created once and reused on each restart.
        if (animation == null) {
            animation = new SpinnerAnimation(this);
            animation.setDuration(1200L);
            animation.setInterpolator(new LinearInterpolator());
            // Linear timing with endless repeats gives a constant orbit speed of one turn per 1200
            // ms.
            animation.setRepeatCount(Animation.INFINITE);
        }
        
        startAnimation(animation);
    }
    
    private void buildBlobs() {
        // Cleared first so a rebuild after setCircleRadius does not append to the old blobs.
        blobs.clear();
        
        // With circleRadius 20 the view is 280 square, the center is at 140 and the orbit radius
        // is 100.
        viewSize = 14 * circleRadius;
        center = 7 * circleRadius;
        orbitRadius = center - 2 * circleRadius;
        
        Blob blob = new Blob();
        blob.position = new float[]{center + orbitRadius, center};
        // The moving blob is three quarters the size of the fixed ones, 15 for a radius of 20.
        blob.radius = circleRadius / 4 * 3;
        
        blobs.add(blob);
        
        // Fixed blobs sit at angles 2πi/blobCount for i from 1 to blobCount; with 8 they are 45
        // degrees apart, and i equal to blobCount lands on angle 0.
        for (int i = 1; i <= blobCount; i++) {
            blob = new Blob();
            blob.position = new float[]{(float) (center + orbitRadius * Math.cos(2 * Math.PI * i / blobCount)),
                    (float) (center + orbitRadius * Math.sin(2 * Math.PI * i / blobCount))};
            blob.radius = circleRadius;
            blobs.add(blob);
        }
    }
    
    /*********************************
     * Animation Callbacks
     *********************************/
    
    @Override
    public void onProgress(float progress) {
        // Invoked on every animation frame; invalidate schedules onDraw with the new position.
        this.progress = progress;
        invalidate();
    }
    
    /*********************************
     * Layout Methods
     *********************************/
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting only after attaching ties the spin to the view being in a window.
        startSpin();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        // Stopped before the superclass detaches, while the view is still attached.
        stopSpin();
        super.onDetachedFromWindow();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Progress 0.25 gives angle π/2, placing blob 0 at (140, 240) when circleRadius is 20.
        blobs.get(0).position[0] = (float) (center + orbitRadius * Math.cos(progress * 2 * Math.PI));
        blobs.get(0).position[1] = (float) (center + orbitRadius * Math.sin(progress * 2 * Math.PI));
        
        // Index 0 is the moving blob, so only the fixed blobs from 1 onward are bridged, each with
        // a reach of three circle radii.
        for (int i = 1, len = blobs.size(); i < len; i++) {
            drawBridge(canvas, i, 0, 0.6f, stretch, circleRadius * 3);
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored; the view is always a viewSize square, cut to int.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) viewSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) viewSize, MeasureSpec.EXACTLY));
    }
    
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        
        // Both hidden states stop the spin; any other visibility, including a change on an
        // ancestor, restarts it.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopSpin();
        } else {
            startSpin();
        }
    }
    
    /*********************************
     * Accessor Methods
     *********************************/
    
    public void setCircleRadius(int circleRadius) {
        // Geometry depends on circleRadius, so the blobs are rebuilt at once, and the size too.
        this.circleRadius = circleRadius;
        // Rebuilt at once because blob positions and the view size come from circleRadius.
        buildBlobs();
        // Needed so onMeasure reports the new viewSize.
        requestLayout();
    }
    
    public void setItemCount(int count) {
        this.blobCount = count;
    }
    
    public void setPaintMode(int mode) {
        // Mode 0 draws outlines; any other value fills.
        paint.setStyle(mode == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
    }
    
}
