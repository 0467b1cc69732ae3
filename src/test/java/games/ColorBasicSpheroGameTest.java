package games;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ColorBasicSpheroGameTest {

    @Test
    public void commandsFollowTheEegValue() {
        ColorBasicSpheroGame game = new ColorBasicSpheroGame();
        assertEquals("0.0f:0.5f:255:20:147", game.prepareGame().toString());
        // rising from the initial 0: slowly back, yellow
        assertEquals("180.0f:0.1f:255:255:0", game.countCommandToSend(10).toString());
        // unchanged: stop, royal blue, heading kept
        assertEquals("180.0f:0.0f:58:95:205", game.countCommandToSend(10).toString());
        // falling: slowly front, pink
        assertEquals("0.0f:0.1f:255:20:147", game.countCommandToSend(5).toString());
        // above 13: faster back, lawn green
        assertEquals("180.0f:0.2f:124:252:0", game.countCommandToSend(14).toString());
    }
}
