/*
 * Drives SudGameManager through its decorator's player and game state callbacks. It checks the
 * player count and playing flag the manager keeps, and the answers sent back through the handle.
 * The manager is fetched with getInstance, and the player state built here is cleared at the end.
 */
package com.live.allo.game_center.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.live.allo.game_center.decorator.SudFSMMGDecorator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import tech.sud.mgp.core.ISudFSMStateHandle;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class SudGameManagerTest {

    /**
     * Each success adds the reply JSON and each failure adds it prefixed with "failure ", so one
     * list records both outcomes in order.
     */
    private final List<String> answers = new ArrayList<>();
    private final ISudFSMStateHandle handle = new ISudFSMStateHandle() {
        @Override
        public void success(String dataJson) {
            answers.add(dataJson);
        }

        @Override
        public void failure(String dataJson) {
            answers.add("failure " + dataJson);
        }
    };

    @Test
    public void gameStatesKeepTrackOfPlayersInAndPlaying() {
        SudGameManager manager = SudGameManager.getInstance();
        SudFSMMGDecorator game = manager.sudFSMMGDecorator;
        // Wires the manager as its own decorator's listener, so the state callbacks below reach
        // the manager's counters.
        game.setSudFSMMGListener(manager);

        game.onPlayerStateChange(handle, "11", "mg_common_player_in", "{\"isIn\":true,\"seatIndex\":0}");
        game.onPlayerStateChange(handle, "12", "mg_common_player_in", "{\"isIn\":true,\"seatIndex\":1}");
        // Players 11 and 12 in at seats 0 and 1 give a count of 2, but being in does not make
        // anyone playing.
        assertEquals(2, manager.getGamePlayer());
        assertFalse(manager.playerIsGaming());

        // Cleared first, so the single answer counted below is the one for this playing callback,
        // and it must carry ret_code 0.
        answers.clear();
        game.onPlayerStateChange(handle, "11", "mg_common_player_playing", "{\"isPlaying\":true}");
        assertTrue(manager.playerIsGaming());
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).contains("\"ret_code\":0"));

        // Player 11 leaving drops the count from 2 to 1 and also clears the playing flag set just
        // above.
        game.onPlayerStateChange(handle, "11", "mg_common_player_in", "{\"isIn\":false}");
        assertEquals(1, manager.getGamePlayer());
        assertFalse("a player who left is no longer playing", manager.playerIsGaming());

        answers.clear();
        // A state name the manager has no case for must still get exactly one answer through the
        // handle.
        game.onGameStateChange(handle, "mg_state_the_app_does_not_know", "{}");
        assertEquals("an unknown state is still answered", 1, answers.size());

        // Brings the player count back to zero.
        manager.clearGamePlayerState();
        assertEquals(0, manager.getGamePlayer());
    }
}
