package unnamed;

/**
 * Represents a floating blob; this is used to
 * visualize a fancy loader graphic as it loads information.
 *
 */
public class Blob {
    
    /**
     * Holds {x, y} in view pixels; LoaderView changes it in place on every frame.
     */
    public float[] position;
    public float radius;
    
}
