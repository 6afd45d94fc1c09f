/*
 * Builds BetSlipItemView rows on the welcome screen over the shared BetSlip, which slip() fills
 * through ResponseParser. The tests check bet counts per type, the single bet's price and the
 * each-way toggle. They also cover the stake filter, the max stake from the backend, and replies
 * that add free bets or change the slip after a bet. Each row's listener appends reported stakes
 * to stakes, so its last element is the latest report.
 */
package com.renbevia.velderioModule.thirdviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevia.loginregistration.entity.Partner;
import com.renbevia.velderioModule.AppTest;
import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.betSlip.BetSlip;
import com.renbevia.velderioModule.betSlip.BetType;
import com.renbevia.velderioModule.controllers.BetSlipController;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.utils.BetSlipType;
import com.renbevia.velderioModule.utils.networker.ResponseParser;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class BetSlipItemViewTest extends AppTest {
    private final BetSlip slip = BetSlipController.getBetSlip();
    private final List<Float> stakes = new ArrayList<>();

    private void slip(String events) {
        slip.setBetList(ResponseParser.getInstance().convertBetSlipList(events));
    }

    /**
     * The listener drops the bet type and records only the stake.
     */
    private BetSlipItemView row(BetSlipType type, int events) {
        return new BetSlipItemView(welcome, type, events, (stake, betSlipType) -> stakes.add(stake));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBetCountOfEachTypeAndThePriceOfASingleBet() {
        slip("[{\"id\": \"11\", \"price\": 1.5}, {\"id\": \"12\", \"price\": 2.2345}]");
        // Each count is the number of bets of that type over that many selections. Patent on 3 is
        // 3+3+1=7, and Yankee on 4 is 6+4+1=11. Lucky 15 adds the 4 singles to a Yankee for 15.
        // Heinz on 6 is 15+20+15+6+1=57, and Goliath on 8 is 256-1-8=247. A Double on 3 selections
        // makes 3 pairs.
        Object[][] cases = {{BetSlipType.Patent, 3, "7x"}, {BetSlipType.Yankee, 4, "11x"}, {BetSlipType.Lucky_15, 4, "15x"},
                {BetSlipType.Heinz, 6, "57x"}, {BetSlipType.Goliath, 8, "247x"}, {BetSlipType.Double, 3, "3x"}};
        for (Object[] c : cases) {
            BetSlipItemView row = row((BetSlipType) c[0], (Integer) c[1]);
            assertEquals(c[2], text(row, R.id.txt_koef));
            // Each case makes more than one bet, so no single-bet price is shown.
            assertFalse(row.findViewById(R.id.txt_price).isShown());
        }
        BetSlipItemView row = row(BetSlipType.Double, 2);
        assertEquals("Double", text(row, R.id.txt_type));
        // 1.5 × 2.2345 = 3.35175, shown with two decimals.
        assertEquals("3.35", text(row, R.id.txt_price));
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_price).getVisibility());
        // Three events turn the Double into 3 bets, so the price hides again.
        row.changeEventCount(3);
        assertEquals("3x", text(row, R.id.txt_koef));
        assertEquals(View.GONE, row.findViewById(R.id.txt_price).getVisibility());
    }

    @Test
    public void eachWayIsOfferedOnlyWhenEverySelectionAllowsItAndTogglesTheSlip() {
        slip("[{\"id\": \"11\", \"ew_allowed\": true}, {\"id\": \"12\", \"ew_allowed\": false}]");
        // One selection without ew_allowed hides each-way for the whole row.
        assertEquals(View.GONE, row(BetSlipType.Double, 2).findViewById(R.id.ew_main_layout).getVisibility());
        slip("[{\"id\": \"11\", \"ew_allowed\": true}]");
        BetSlipItemView row = row(BetSlipType.Single, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ew_main_layout).getVisibility());
        TextView eachWay = row.findViewById(R.id.ew_checkbox);
        // Each click flips the slip's each-way flag and swaps the icon and its color.
        eachWay.performClick();
        assertTrue(slip.isEachWay());
        assertEquals(DataController.iconsConteyner.icon_iconset_ok_round, eachWay.getText().toString());
        assertEquals(ContextCompat.getColor(welcome, R.color.list_item_cold_text_color), eachWay.getCurrentTextColor());
        eachWay.performClick();
        assertFalse(slip.isEachWay());
        assertEquals(DataController.iconsConteyner.icon_iconset_circle, eachWay.getText().toString());
        assertEquals(ContextCompat.getColor(welcome, R.color.greyCheckedBox), eachWay.getCurrentTextColor());
    }

    @Test
    public void theStakeTakesAtMostTwoDecimalsAndIsReported() {
        EditText stake = row(BetSlipType.Single, 1).findViewById(R.id.txt_stake);
        stake.setText("12.345");
        // The filter refuses 12.345 as a whole, so the empty field stays empty.
        assertEquals("", stake.getText().toString());
        stake.setText("12.34");
        assertEquals(12.34f, stakes.get(stakes.size() - 1), 0);
        // Appending a third decimal is refused, which leaves 12.34.
        stake.getText().append("5");
        assertEquals("12.34", stake.getText().toString());
        stake.setText("");
        // An empty field is reported as a stake of 0.
        assertEquals(0f, stakes.get(stakes.size() - 1), 0);
    }

    @Test
    public void maxFillsTheStakeFromTheBackend() throws Exception {
        slip("[{\"id\": \"11\", \"price\": 1.5}, {\"id\": \"12\", \"price\": 2}]");
        backend.setReply("get_max_bet", "{\"details\": {\"amount\": \"25.5\"}}");
        BetSlipItemView row = row(BetSlipType.Double, 2);
        row.findViewById(R.id.btn_max).performClick();
        // The request lists the slip's event ids, joined by commas in slip order.
        assertEquals("11,12", awaitRequest("get_max_bet", 76).optString("ids"));
        waitFor(() -> text(row, R.id.txt_stake).equals("25.5"));
        // Only the backend's amount is reported, once, after the row writes it into the field.
        assertEquals(List.of(25.5f), stakes);
    }

    @Test
    public void slipEventsGetTheirFreeBetsFromTheBackend() throws Exception {
        DataController.getInstance().setSignIn(true);
        DataController.getInstance().setPartnerConfig(new Partner(new JSONObject("{\"free_bets_enabled\": true}")));
        backend.setReply("get_free_bets", "{\"details\": [{\"event_id\": \"12\", \"amount\": 5}]}");
        // This reply fills the slip with two events. The free bet names event 12, so only the
        // second event gets one.
        receiver.onReceiveVelderioResponse("{\"data\": [{\"id\": \"11\"}, {\"id\": \"12\"}]}", 52, "52");
        assertEquals(2, slip.getBetList().size());
        waitFor(() -> slip.getBetList().get(1).getFreeBets().size() == 1);
        assertEquals(0, slip.getBetList().get(0).getFreeBets().size());
        // Passed straight to the receiver, this reply gives the first event a free bet of 2.
        receiver.onReceiveVelderioResponse("{\"details\": [{\"amount\": 2}]}", 1167, "1167");
        assertEquals(2, slip.getBetList().get(0).getFreeBets().get(0).getAmount(), 0);
        // The partner config lives in DataController, which outlives the test, and AppTest does
        // not reset it.
        DataController.getInstance().setPartnerConfig(null);
    }

    @Test
    public void placingASingleBetRemovesItsEventAndOtherTypesEmptyTheSlip() {
        String success = "{\"result\": \"OK\", \"details\": {\"amount\": \"10\"}}";
        slip("[{\"id\": \"11\"}, {\"id\": \"12\"}]");
        BetSlipController.placedBetType = BetType.SINGLE;
        BetSlipController.sIsBetBlocked = true;
        // For a SINGLE bet, success removes the first event (11), keeps 12 and lifts the bet
        // block.
        receiver.onReceiveVelderioResponse(success, 54, "54");
        assertEquals("12", slip.getBetList().get(0).getBetId());
        assertEquals(1, slip.getBetList().size());
        assertFalse(BetSlipController.sIsBetBlocked);
        // The success text takes the amount "10" and an empty second value.
        assertEquals(string(R.string.bet_success, "10", ""), dialogText());
        BetSlipController.placedBetType = BetType.SYSTEM;
        // For SYSTEM, the same reply empties the slip.
        receiver.onReceiveVelderioResponse(success, 54, "54");
        assertTrue(slip.getBetList().isEmpty());
    }

    @Test
    public void aRefusedBetKeepsItsCodesUnlessTheResultIs2033() {
        // The result may come as text or as a number. A refusal keeps each event's code.
        receiver.onReceiveVelderioResponse("{\"result\": \"1800\", \"details\": [{\"id\": \"11\", \"code\": 1800}]}", 54, "54");
        assertEquals(1800, DataController.getInstance().getAppData().getPlaceBetResponse().get(0).getCode());
        // Result 2033 with an empty list leaves the stored refusal of 1800 in place.
        receiver.onReceiveVelderioResponse("{\"result\": 2033, \"details\": []}", 54, "54");
        assertEquals(1, DataController.getInstance().getAppData().getPlaceBetResponse().size());
    }
}
