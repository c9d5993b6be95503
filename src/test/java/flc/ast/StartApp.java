/*
 * Builds and shows the home screen, runs its queued main-thread work, then writes a screenshot
 * through TestSupport and prints the file's absolute path.
 */
package flc.ast;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The README's start command: launches the home screen and writes it to target/home.png. */
public class StartApp extends TestSupport {

    @Test
    public void start() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        System.out.println("Home screen: " + screenshot(home, "home"));
    }
}
