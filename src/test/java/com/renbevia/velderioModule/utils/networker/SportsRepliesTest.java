/*
 * Checks how sports replies fill AppData and what the app requests next. Replies for recent and
 * full bet history store the bets and ask for cash-out events. Cash-out event and value replies
 * are matched onto the stored bets by id. A cash-out result shows an amount and asks for both
 * histories again. The partner config and the sport list and search replies are checked too.
 * Replies come either from the local backend or straight from the receiver with a request id.
 */
package com.renbevia.velderioModule.utils.networker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renbevia.velderioModule.AppTest;
import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.controllers.NetworkController;
import com.renbevia.velderioModule.controllers.ViewController;
import com.renbevia.velderioModule.controllers.containers.AppData;
import com.renbevia.velderioModule.entities.Bets;
import com.renbevia.velderioModule.entities.settings.AppConfig;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

public class SportsRepliesTest extends AppTest {
    /**
     * Three bets with one event each: b1 has outcome 0, b2 has outcome 1, and b3 has no outcome;
     * only e1 carries a price.
     */
    private static final String BETS = "{\"details\": [{\"id\": \"b1\", \"outcome\": 0, \"events\": [{\"id\": \"e1\", \"price\": 1.5}]},"
            + " {\"id\": \"b2\", \"outcome\": 1, \"events\": [{\"id\": \"e2\"}]}, {\"id\": \"b3\", \"events\": [{\"id\": \"e3\"}]}]}";
    /**
     * The AppData inside the shared DataController, where bet and sport lists are stored.
     */
    private final AppData appData = DataController.getInstance().getAppData();

    @Test
    public void recentBetsFromTheBackendAreKeptAndTheirCashOutEventsAskedFor() {
        backend.setReply("get_recent_bets", BETS);
        // Empty filters still send get_recent_bets; the reply is stored in order, so b3 is at
        // index 2.
        NetworkController.getNetworkController().getRecentBetsByFilter("", "");
        // For recent bets, the cash-out request lists the event ids of all three bets, whatever
        // their outcome.
        assertEquals("[\"e1\",\"e2\",\"e3\"]", awaitRequest("get_cash_out_events", 70).optJSONArray("ids").toString());
        assertEquals("b3", appData.getRecentBetHistory().get(2).getId());
    }

    @Test
    public void onlyUnsettledBetsOfTheFullHistoryAskForCashOutEvents() {
        receiver.onReceiveVelderioResponse(BETS, 50, "50");
        // For the full history (id 50), b2 with outcome 1 is left out, while b3 without an outcome
        // is asked for like b1.
        assertEquals("[\"e1\",\"e3\"]", awaitRequest("get_cash_out_events", 73).optJSONArray("ids").toString());
    }

    @Test
    public void cashOutEventsAndValuesLandOnTheirBets() {
        receiver.onReceiveVelderioResponse(BETS, 46, "46");
        // Cash-out event data is matched by event id: only e2 gets the price 3, and e1 keeps its
        // 1.5 from the bets reply.
        receiver.onReceiveVelderioResponse("{\"subid\": \"c1\", \"data\": [{\"id\": \"e2\", \"price\": 3}]}", 70, "70");
        List<Bets> bets = appData.getRecentBetHistory();
        assertEquals(1.5, bets.get(0).getEvents().get(0).getPrice(), 0);
        assertEquals(3, bets.get(1).getEvents().get(0).getPrice(), 0);
        // The cash-out subid is kept in the static field as it is spelled.
        assertEquals("c1", Update.BETS_CHASHOUT_RECENT_SUID);
        // Cash-out values are matched by bet id: b2 gets 7, and b1, which is absent, stays at 0.
        receiver.onReceiveVelderioResponse("{\"details\": [{\"id\": \"b2\", \"cash_out\": 7}]}", 88, "88");
        assertEquals(0, bets.get(0).getCashOutAmount(), 0);
        assertEquals(7, bets.get(1).getCashOutAmount(), 0);
    }

    @Test
    public void theCashedAmountFallsBackAndBothHistoriesAreAskedForAgain() throws Exception {
        // Id 72 with cash_out_price "12" shows cashout_success with "12" and sets the
        // after-full-cash-out flag.
        receiver.onReceiveVelderioResponse("{\"result\": \"Ok\", \"details\": {\"cash_out_price\": \"12\"}}", 72, "72");
        assertEquals(string(R.string.cashout_success, "12"), dialogText());
        assertTrue(ViewController.getViewController().isAfterFullCashOut());
        // A blank price falls back to DataController.getCashOutAmountSize() for the message.
        receiver.onReceiveVelderioResponse("{\"result\": \"Ok\", \"details\": {\"cash_out_price\": \" \"}}", 72, "72");
        assertEquals(string(R.string.cashout_success, DataController.getInstance().getCashOutAmountSize()), dialogText());
        AppConfig config = DataController.getInstance().appConfig;
        // With serverSpring set in the config, the amount comes from new_price, so "9" is shown
        // rather than price "0".
        DataController.getInstance().appConfig = new AppConfig(new JSONObject("{\"main\": {\"serverSpring\": true}}"));
        try {
            receiver.onReceiveVelderioResponse("{\"result\": \"Ok\", \"details\": {\"price\": \"0\", \"new_price\": \"9\"}}", 72, "72");
            assertEquals(string(R.string.cashout_success, "9"), dialogText());
        } finally {
            // Restoring the config in finally keeps later tests on the original config even when
            // the assertion fails.
            DataController.getInstance().appConfig = config;
        }
        // A reply with result "OK" and empty details shows cashed_failed.
        receiver.onReceiveVelderioResponse("{\"result\": \"OK\", \"details\": {}}", 72, "72");
        assertEquals(string(R.string.cashed_failed), dialogText());
        // After these cash-out replies, both recent bets and the full bet history have been
        // requested again.
        awaitRequest("get_recent_bets", 46);
        awaitRequest("get_bet_history", 50);
    }

    @Test
    public void thePartnerConfigAsksForFractionalOdds() {
        // Id 93 stores the first partner config entry, enables free bets, and leads to a
        // get_fractional_odds request.
        receiver.onReceiveVelderioResponse("{\"details\": [{\"id\": \"1\", \"free_bets_enabled\": true}]}", 93, "93");
        assertTrue(DataController.getInstance().isFreeBetEnabled());
        awaitRequest("get_fractional_odds", 129);
        // Clears the partner config on the shared DataController so that the free-bet flag does
        // not carry into later tests.
        DataController.getInstance().setPartnerConfig(null);
    }

    @Test
    public void sportListsKeepTheirSubscriptionAndASearchGoesOnToCompetitions() {
        // Id 31 stores the sport list and keeps its subid in Update.SPORT_LIST_SUID.
        receiver.onReceiveVelderioResponse("{\"subid\": \"s1\", \"data\": [{\"id\": \"1\", \"name\": \"Football\"}]}", 31, "31");
        assertEquals("Football", appData.getSportList().get(0).getName());
        assertEquals("s1", Update.SPORT_LIST_SUID);
        // Id 35 stores the game search results, and the app then requests search_competitions.
        receiver.onReceiveVelderioResponse("{\"data\": [{\"id\": \"g1\", \"name\": \"A - B\"}]}", 35, "35");
        assertEquals("A - B", appData.getGamesSearch().get(0).getName());
        awaitRequest("search_competitions", 34);
    }
}
