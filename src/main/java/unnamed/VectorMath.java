/*
 * Static helpers treating two-element float arrays as x, y vectors, returning float results and
 * new arrays.
 */
package unnamed;

/**
 * Helpers for two-dimensional vector math.
 * 
 **/
public class VectorMath {
    
    public static float length(float[] A) {
        return (float) Math.sqrt(A[0] * A[0] + A[1] * A[1]);
    }
    
    public static float distance (float[] A, float[] B) {
        return (float) Math.sqrt((A[0] - B[0]) * (A[0] - B[0]) + (A[1] - B[1]) * (A[1] - B[1]));
    }
    
    /**
     * The angle is in radians, measured from the positive x axis.
     */
    public static float[] fromPolar(float angle, float length) {
        return new float[]{(float) (length * Math.cos(angle)),
                (float) (length * Math.sin(angle))};
    }
    
}
