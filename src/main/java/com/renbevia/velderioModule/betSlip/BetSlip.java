package com.renbevia.velderioModule.betSlip;

import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.controllers.NetworkController;
import com.renbevia.velderioModule.controllers.containers.AppData;
import com.renbevia.velderioModule.entities.BetItem;
import com.renbevia.velderioModule.entities.FreeBet;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's selections and how they are to be bet.
 */
public class BetSlip {
    private List<BetItem> betList = new ArrayList<>();
    private BetType betType = BetType.SINGLE;
    private boolean eachWay;
    private boolean superBetEnabled;

    public List<BetItem> getBetList() {
        return betList;
    }

    public void setBetList(List<BetItem> betList) {
        this.betList = betList;
    }

    public BetType getBetType() {
        return betType;
    }

    public boolean isEachWay() {
        return eachWay;
    }

    public void setEachWay(boolean eachWay) {
        this.eachWay = eachWay;
    }

    public boolean isSuperBetEnabled() {
        return superBetEnabled;
    }

    public void setSuperBetEnabled(boolean superBetEnabled) {
        this.superBetEnabled = superBetEnabled;
    }

    /** The combined price: the product of all selections' prices. */
    public double getMultibetK() {
        double k = 1;
        for (BetItem betItem : betList) {
            k *= betItem.getPrice();
        }
        return k;
    }

    /** Single bets are placed one selection at a time from the top of the slip: that one goes. */
    public void deleteSingleEvent() {
        if (!betList.isEmpty()) {
            betList.remove(0);
        }
    }

    public void clearAll() {
        betList.clear();
    }

    /** Gives each selection the free bets that the last free-bet reply holds for its event. */
    public void margeFreeBets() {
        List<FreeBet> freeEvents = DataController.getInstance().getAppData().getFreeEventsList();
        for (BetItem betItem : betList) {
            List<FreeBet> freeBets = new ArrayList<>();
            for (FreeBet freeBet : freeEvents) {
                if (freeBet.getEventId().equals(betItem.getBetId())) {
                    freeBets.add(freeBet);
                }
            }
            betItem.setFreeBets(freeBets);
        }
    }

    public void setFreeBetValues(List<FreeBet> freeBets, String eventId) {
        for (BetItem betItem : betList) {
            if (betItem.getBetId().equals(eventId)) {
                betItem.setFreeBets(freeBets);
            }
        }
    }

    /** Applies the single-bet maximum from the last max-bet reply to every selection. */
    public void updateBetListMaxValue() {
        AppData appData = DataController.getInstance().getAppData();
        for (BetItem betItem : betList) {
            betItem.setMaxValue(appData.getSingleBetMaxValue());
        }
    }

    /** Asks the server for the slip's events again; the reply (52) replaces them. */
    public void betSlipSubscribe() {
        NetworkController.getNetworkController().getBetSlipEvents(betList);
    }
}
