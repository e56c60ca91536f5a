import com.vungle.publisher.AnimationFactory;
import com.vungle.publisher.Animations;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The library parts' example (com.facebook.ads and com.vungle.publisher): nothing in the app calls them,
 * so each part is shown here, one test method each, under Robolectric.
 * Run with: mvn -q test-compile exec:exec -Dexample=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(LibraryExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void vungleAnimationFactory() {
        System.out.println("== com.vungle.publisher.AnimationFactory");
        dagger.internal.Factory<Animations.Animation> factory = AnimationFactory.create(
                animation -> System.out.println("   injector filled " + animation));
        Animations.Animation first = factory.get();
        Animations.Animation second = factory.get();
        System.out.println("   two gets, two instances: " + (first != second));
    }
}
