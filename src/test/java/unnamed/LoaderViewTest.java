/*
 * Draws LoaderView into a bitmap under native graphics and reads single pixels to check that a
 * blob moves with the progress given to onProgress.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoaderViewTest {

    private static int pixelAfter(LoaderView view, float progress, int x, int y) {
        // A fresh bitmap each call starts all transparent, so a pixel of 0 means nothing was drawn
        // there.
        Bitmap bitmap = Bitmap.createBitmap(280, 280, Bitmap.Config.ARGB_8888);
        view.onProgress(progress);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void movingBlobFollowsTheProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoaderView view = new LoaderView(activity);
        activity.setContentView(view);
        // Both specs of 0 are UNSPECIFIED, so the view picks its own size, expected to be 280
        // wide.
        view.measure(0, 0);
        assertEquals(280, view.getMeasuredWidth());
        view.layout(0, 0, 280, 280);
        // progress 1/16 puts the moving blob between two fixed ones, at about {232, 178}
        assertNotEquals(0, pixelAfter(view, 0.0625f, 232, 178));
        // half way round it sits at the left of the orbit, and that spot is empty
        assertEquals(0, pixelAfter(view, 0.5f, 232, 178));
        // At progress 0.5 the blob is drawn at {40, 140}.
        assertNotEquals(0, pixelAfter(view, 0.5f, 40, 140));
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
