package com.bradelia.wordsvzombies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric and plays the device's part: the activity's log goes to
 * stdout, the activity runs through its life cycle, the view gets a phone-sized surface and draws a
 * frame, and the engine stand-in's log is printed. Run it with: mvn -B test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        ActivityController<WordsVZombies> controller = GameHost.launch();
        WordsVZombies activity = controller.get();
        GameHost.createSurface(activity);
        controller.pause().stop().destroy();
        System.out.println("--- engine.log ---");
        for (String line : GameHost.engineLog(activity)) {
            System.out.println(line);
        }
    }
}
