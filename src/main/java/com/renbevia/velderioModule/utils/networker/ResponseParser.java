/*
 * One shared instance does all the parsing and holds no fields of its own. Every converter goes
 * through object() or list(). object() turns text into a JSONObject, giving an empty one for null
 * or malformed text. list() builds one entity per array element through a Maker, which here is an
 * entity's JSONObject constructor. Converters given a whole reply first take its "details" text
 * through details() and then parse that. Converters given a fragment parse it straight away.
 */
package com.renbevia.velderioModule.utils.networker;

import com.renbevia.loginregistration.entity.Message;
import com.renbevia.loginregistration.entity.Partner;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.velderioModule.add_new_document.UserDocument;
import com.renbevia.velderioModule.entities.AccumulatorBonus;
import com.renbevia.velderioModule.entities.AutoBetInfo;
import com.renbevia.velderioModule.entities.BetItem;
import com.renbevia.velderioModule.entities.BetStatus;
import com.renbevia.velderioModule.entities.BetTotals;
import com.renbevia.velderioModule.entities.Bets;
import com.renbevia.velderioModule.entities.Betshop;
import com.renbevia.velderioModule.entities.BuddyUser;
import com.renbevia.velderioModule.entities.CasinoProfitItem;
import com.renbevia.velderioModule.entities.Competition;
import com.renbevia.velderioModule.entities.CurrencyObject;
import com.renbevia.velderioModule.entities.DepositLimits;
import com.renbevia.velderioModule.entities.EventDetails;
import com.renbevia.velderioModule.entities.FreeBet;
import com.renbevia.velderioModule.entities.Game;
import com.renbevia.velderioModule.entities.PaymentStatus;
import com.renbevia.velderioModule.entities.ProfitItem;
import com.renbevia.velderioModule.entities.Region;
import com.renbevia.velderioModule.entities.Sport;
import com.renbevia.velderioModule.entities.Transaction;
import com.renbevia.velderioModule.entities.bonuses.BonuseItem;
import com.renbevia.velderioModule.entities.document.DocumetDto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns the server's replies into entities. A converter takes the whole reply or the part of it
 * that MessageReceiver hands over (its "data", "details", ...); lists are JSON arrays of objects,
 * and text that is not what a converter reads gives an empty list or an empty entity.
 */
public class ResponseParser {
    /**
     * Created when the class loads and handed out by getInstance.
     */
    private static final ResponseParser responseParser = new ResponseParser();

    /**
     * Builds one entity from one array element. The converters pass constructor references such as
     * Sport::new.
     */
    private interface Maker<T> {
        T make(JSONObject json);
    }

    public static ResponseParser getInstance() {
        return responseParser;
    }

    /**
     * Never throws and never returns null, so the converters' opt lookups on the result fall back
     * to their defaults for null or malformed text.
     */
    private static JSONObject object(String text) {
        try {
            return text == null ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Stops at the first element that is not an object and keeps what was built before it, so
     * [{..},{..},5] gives two items. Null, or text that is not an array, gives an empty list. The
     * exception is printed, not rethrown.
     */
    private static <T> List<T> list(String array, Maker<T> maker) {
        List<T> items = new ArrayList<>();
        try {
            JSONArray json = array == null ? new JSONArray() : new JSONArray(array);
            for (int i = 0; i < json.length(); i++) {
                items.add(maker.make(json.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Gives null when "details" is missing. A nested object or array comes back as its JSON text,
     * which object() or list() then parse again.
     */
    private static String details(String reply) {
        return object(reply).optString("details", null);
    }

    public List<UserProfileGlobal> convertUserProfileGlobal(String reply) {
        // A missing "profile" array gives an empty list rather than null.
        return list(object(reply).optString("profile", null), UserProfileGlobal::new);
    }

    /** Updates the profiles the reply names by id, in place; a profile not in the list is added. */
    public void updateUserProfileGlobal(String reply, List<UserProfileGlobal> profiles) {
        JSONArray array = object(reply).optJSONArray("profile");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            UserProfileGlobal match = null;
            // The inner loop scans the whole list, so if two profiles share an id, the last one is
            // updated. A profile with a null id is never matched. An element without an id matches
            // only a profile whose id is the empty string.
            for (UserProfileGlobal profile : profiles) {
                if (profile.getId() != null && profile.getId().equals(json.optString("id"))) {
                    match = profile;
                }
            }
            if (match != null) {
                match.update(json);
            } else {
                // A profile added here stays in the list for the later elements, so a later
                // element with the same id updates it instead of adding a second one.
                profiles.add(new UserProfileGlobal(json));
            }
        }
    }

    /** An operator's reply: one profile object. */
    public UserProfileGlobal convertUserProfile(String reply) {
        // The profile object is turned back into text and parsed again. A missing profile
        // therefore gives an entity built from an empty object, not null.
        return new UserProfileGlobal(object(object(reply).optString("profile", null)));
    }

    public double convertUserBalance(String reply) {
        // A missing or non-numeric balance gives 0.
        return object(reply).optDouble("balance", 0);
    }

    public CurrencyObject convertCurrencyObject(String data) {
        return new CurrencyObject(object(data));
    }

    public List<Transaction> convertTransactionHistory(String reply) {
        // As with the other details() converters, a reply such as {"details":[{..},{..}]} gives
        // two entities, and a reply without details gives an empty list.
        return list(details(reply), Transaction::new);
    }

    public List<ProfitItem> convertProfitItemResponse(String objects) {
        return list(objects, ProfitItem::new);
    }

    public List<CasinoProfitItem> convertCasinoProfitItemResponse(String rows) {
        return list(rows, CasinoProfitItem::new);
    }

    public DepositLimits convertDepositLimits(String reply) {
        return new DepositLimits(object(details(reply)));
    }

    public List<Message> convertMessages(String reply) {
        return list(details(reply), Message::new);
    }

    public List<PaymentStatus> convertWithdrawStatus(String reply) {
        return list(details(reply), PaymentStatus::new);
    }

    public List<PaymentStatus> convertDepositStatus(String reply) {
        return list(details(reply), PaymentStatus::new);
    }

    public List<BuddyUser> convertBuddyUser(String users) {
        return list(users, BuddyUser::new);
    }

    public List<Betshop> convertBetshops(String betshops) {
        return list(betshops, Betshop::new);
    }

    public DocumetDto convertDocument(String reply) {
        return new DocumetDto(object(details(reply)));
    }

    public List<UserDocument> convertDocumentList(String reply) {
        return list(details(reply), UserDocument::new);
    }

    public List<Sport> convertSportsTypes(String data) {
        return list(data, Sport::new);
    }

    public List<Region> convertRegions(String data) {
        return list(data, Region::new);
    }

    public List<Competition> convertCompetition(String data) {
        return list(data, Competition::new);
    }

    /** A sport with its games. */
    public Sport convertQucikBetGame(String data) {
        // Builds one entity from the data object, not a list.
        return new Sport(object(data));
    }

    public Game convertActiveGame(String data) {
        return new Game(object(data));
    }

    public List<Competition> convertCompetitionSearch(String data) {
        return list(data, Competition::new);
    }

    public List<Game> convertGameSearch(String data) {
        return list(data, Game::new);
    }

    public List<Bets> convertBetHistory(String reply) {
        return list(details(reply), Bets::new);
    }

    public List<EventDetails> convertEventList(String data) {
        return list(data, EventDetails::new);
    }

    /** Each bet's id and the cash-out amount calculated for it. */
    public List<Bets> convertCashoutCalculatedData(String details) {
        return list(details, Bets::new);
    }

    /** Null when the reply has no details. */
    public AutoBetInfo convertBetInfo(String reply) {
        // Unlike the other details converters, this one returns null instead of an empty entity
        // when details is missing or is not an object.
        JSONObject details = object(reply).optJSONObject("details");
        return details == null ? null : new AutoBetInfo(details);
    }

    public List<BonuseItem> convertFreeBetsHistory(String reply) {
        return list(details(reply), BonuseItem::new);
    }

    public List<Partner> convertPartnerConfig(String reply) {
        return list(details(reply), Partner::new);
    }

    /** Decimal odds and how each is written as a fraction, e.g. "1.50" to "1/2". */
    public Map<String, String> convertFractionalOdds(String reply) {
        Map<String, String> odds = new HashMap<>();
        JSONObject details = object(details(reply));
        // Copies each key of the details object with its value as text, so a number value becomes
        // its string form. A reply without details gives an empty map, and the HashMap keeps no
        // key order.
        for (Iterator<String> keys = details.keys(); keys.hasNext(); ) {
            String key = keys.next();
            odds.put(key, details.optString(key));
        }
        return odds;
    }

    public List<AccumulatorBonus> convertAccumulatorBonusRulesResponse(String details) {
        return list(details, AccumulatorBonus::new);
    }

    public BetTotals convertBetTotal(String reply) {
        return new BetTotals(object(details(reply)));
    }

    public BetStatus convertBetStatus(String reply) {
        return new BetStatus(object(details(reply)));
    }

    public List<BetItem> convertBetSlipList(String data) {
        return list(data, BetItem::new);
    }

    /** The events a placed bet was refused for, each with the server's code. */
    public List<EventDetails> convertBetSlipResponse(String details) {
        return list(details, EventDetails::new);
    }

    public List<FreeBet> convertFreeBets(String reply) {
        return list(details(reply), FreeBet::new);
    }

    public List<Sport> convertBetSlipEventsList(String data) {
        return list(data, Sport::new);
    }
}
