/*
 * Holds what server replies bring about sports, prematch lists, searches, bets and the bet slip,
 * so controllers can share it through getters and setters. Most setters store the list they are
 * given by reference. The two bet-slip setters push their selections into BetSlipController's slip
 * instead of keeping them here. updateEventChashouts and setCashoutValue change existing Bets
 * objects in place by matching ids, and updateEventChashouts then asks ViewController to redraw
 * the list that changed.
 */
package com.renbevia.velderioModule.controllers.containers;

import com.renbevia.velderioModule.controllers.BetSlipController;
import com.renbevia.velderioModule.controllers.ViewController;
import com.renbevia.velderioModule.entities.BetItem;
import com.renbevia.velderioModule.entities.Bets;
import com.renbevia.velderioModule.entities.Competition;
import com.renbevia.velderioModule.entities.EventDetails;
import com.renbevia.velderioModule.entities.FreeBet;
import com.renbevia.velderioModule.entities.Game;
import com.renbevia.velderioModule.entities.Region;
import com.renbevia.velderioModule.entities.Sport;

import java.util.ArrayList;
import java.util.List;

/**
 * What the server's replies carry about sports, bets and the bet slip.
 */
public class AppData {
    /**
     * Static, so one value is shared by every AppData instance and can be set without one.
     */
    private static String sessionId;
    /**
     * The lists start empty, so their getters return an empty list, not null, before the first
     * reply arrives.
     */
    private List<Sport> sportList = new ArrayList<>();
    private List<Region> prematchRegions = new ArrayList<>();
    private List<Competition> prematchCompetition = new ArrayList<>();
    /**
     * A single Sport whose games carry the prematch games; it is null until set.
     */
    private Sport prematchGameList;
    private Sport quickBetGame;
    private Game activeGame;
    private List<Competition> competitionSearch = new ArrayList<>();
    private List<Game> gamesSearch = new ArrayList<>();
    private List<Bets> recentBetHistory = new ArrayList<>();
    private List<Bets> allBetsList = new ArrayList<>();
    private String availableVideoProviders;
    private List<EventDetails> placeBetResponse = new ArrayList<>();
    private List<FreeBet> freeEventsList = new ArrayList<>();
    private String singleBetMaxValue;
    /**
     * This list is read by initEventListFromCompetition to rebuild the slip.
     */
    private List<Sport> betSlipSportList = new ArrayList<>();


    public static void setSessionId(String sessionId) {
        AppData.sessionId = sessionId;
    }

    /**
     * Returns the stored list itself, so a change made by one caller is seen by every other
     * reader.
     */
    public List<Sport> getSportList() {
        return sportList;
    }

    /**
     * Stores the given list by reference; passing null replaces the empty default with null.
     */
    public void setSportList(List<Sport> sportList) {
        this.sportList = sportList;
    }

    public void setPrematchRegions(List<Region> prematchRegions) {
        this.prematchRegions = prematchRegions;
    }

    public void setPrematchCompetition(List<Competition> prematchCompetition) {
        this.prematchCompetition = prematchCompetition;
    }

    public void setPrematchGameList(Sport prematchGameList) {
        this.prematchGameList = prematchGameList;
    }

    public void setQuickBetGame(Sport quickBetGame) {
        this.quickBetGame = quickBetGame;
    }

    public void setActiveGame(Game activeGame) {
        this.activeGame = activeGame;
    }

    public void setCompetitionSearch(List<Competition> competitionSearch) {
        this.competitionSearch = competitionSearch;
    }

    public List<Game> getGamesSearch() {
        return gamesSearch;
    }

    public void setGamesSearch(List<Game> gamesSearch) {
        this.gamesSearch = gamesSearch;
    }

    public List<Bets> getRecentBetHistory() {
        return recentBetHistory;
    }

    public void setRecentBetHistory(List<Bets> recentBetHistory) {
        this.recentBetHistory = recentBetHistory;
    }

    public void setAllBetsList(List<Bets> allBetsList) {
        this.allBetsList = allBetsList;
    }

    /** The bets of the full history that are not settled yet. */
    public List<Bets> getAllUnsettledBetsList() {
        // A new list is built on each call, but it holds the same Bets objects as the history.
        List<Bets> unsettled = new ArrayList<>();
        for (Bets bet : allBetsList) {
            // For example, a history whose outcomes are 0, 1 and 0 gives a list of two bets.
            if (bet.getOutcome() == Bets.OUTCOME_UNSETTLED) {
                unsettled.add(bet);
            }
        }
        return unsettled;
    }

    /**
     * Puts the events' new state into the bets that hold them, then redraws the recent list or the
     * full history.
     */
    public void updateEventChashouts(List<Bets> bets, List<EventDetails> events, boolean recent) {
        // Every event of every bet is checked against the whole events list, so the work grows as
        // bets times bet events times events.
        for (Bets bet : bets) {
            List<EventDetails> betEvents = bet.getEvents();
            for (int i = 0; i < betEvents.size(); i++) {
                for (EventDetails event : events) {
                    if (event.getId().equals(betEvents.get(i).getId())) {
                        // The stored object is replaced, not copied into, and if two events share
                        // an id the later one wins.
                        betEvents.set(i, event);
                    }
                }
            }
        }
        // The flag picks which view redraws after the merge.
        if (recent) {
            ViewController.getViewController().updateRecentBetsList(false);
        } else {
            ViewController.getViewController().updateAllBetsList();
        }
    }

    /** Gives each bet the cash-out amount calculated for it. */
    public void setCashoutValue(List<Bets> bets, List<Bets> values) {
        // A bet with no matching value keeps its old amount, and duplicate ids in values let the
        // last one win. For example, bet A at 5.0 with a value for A of 7.5 becomes 7.5.
        for (Bets value : values) {
            for (Bets bet : bets) {
                if (bet.getId().equals(value.getId())) {
                    bet.setCashOutAmount(value.getCashOutAmount());
                }
            }
        }
    }

    public void setAvailableVideoProviders(String availableVideoProviders) {
        this.availableVideoProviders = availableVideoProviders;
    }

    /**
     * Nothing is kept in AppData; the list goes straight to the slip held by BetSlipController.
     */
    public void setBetSlipList(List<BetItem> betSlipList) {
        BetSlipController.getBetSlip().setBetList(betSlipList);
    }

    public List<EventDetails> getPlaceBetResponse() {
        return placeBetResponse;
    }

    public void setPlaceBetResponse(List<EventDetails> placeBetResponse) {
        this.placeBetResponse = placeBetResponse;
    }

    public List<FreeBet> getFreeEventsList() {
        return freeEventsList;
    }

    public void setFreeEventsList(List<FreeBet> freeEventsList) {
        this.freeEventsList = freeEventsList;
    }

    public String getSingleBetMaxValue() {
        return singleBetMaxValue;
    }

    public void setSingleBetMaxValue(String singleBetMaxValue) {
        this.singleBetMaxValue = singleBetMaxValue;
    }

    public void setBetSlipSportList(List<Sport> betSlipSportList) {
        this.betSlipSportList = betSlipSportList;
    }

    /** Rebuilds the slip's selections from the events of the slip's sport list. */
    public void initEventListFromCompetition() {
        // For example, one sport with two games of 3 and 2 events gives 5 items, in game order. An
        // empty sport list gives an empty slip, which replaces whatever the slip held.
        List<BetItem> events = new ArrayList<>();
        for (Sport sport : betSlipSportList) {
            for (Game game : sport.getGames()) {
                events.addAll(game.getEvents());
            }
        }
        BetSlipController.getBetSlip().setBetList(events);
    }
}
