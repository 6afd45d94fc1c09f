package com.renbevia.velderioModule.controllers;

import android.os.Handler;
import android.os.Looper;

import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.betSlip.BetType;
import com.renbevia.velderioModule.entities.BetItem;
import com.renbevia.velderioModule.entities.Bets;
import com.renbevia.velderioModule.entities.EventDetails;
import com.renbevia.velderioModule.utils.LogUtils;
import com.renbevia.velderioModule.utils.networker.MessageReceiver;
import com.renbevia.velderioModule.utils.networker.Update;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's one WebSocket connection to the backend. A request is
 * {"command": name, "params": {...}, "rid": "n"}, where n is the MessageReceiver case that reads
 * its reply; a reply {"rid": "n", "data": {...}} hands its data to that case on the main thread.
 */
public class NetworkController {
    private static final String TAG = "NetworkController";
    private static final NetworkController networkController = new NetworkController();
    private static String backendAddress;
    private WebSocketClient socket;
    /** Requests made before the connection is open; they go out as soon as it is. */
    private final List<String> pending = new ArrayList<>();

    public static NetworkController getNetworkController() {
        return networkController;
    }

    /** Points the app at a backend other than the backend_address resource, from the next connect() on. */
    public static void setBackendAddress(String address) {
        backendAddress = address;
    }

    /** Opens the connection unless it is open or opening, then asks for a session (reply 28). */
    public synchronized void connect() {
        String address = backendAddress != null ? backendAddress : DataController.getResources().getString(R.string.backend_address);
        if (socket == null || socket.isClosing() || socket.isClosed() || !socket.getURI().toString().equals(address)) {
            if (socket != null) {
                socket.close();
            }
            socket = new WebSocketClient(URI.create(address)) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    synchronized (NetworkController.this) {
                        for (String request : pending) {
                            send(request);
                        }
                        pending.clear();
                    }
                }

                @Override
                public void onMessage(String message) {
                    receive(message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    LogUtils.i(TAG, "Connection closed: " + reason);
                }

                @Override
                public void onError(Exception e) {
                    LogUtils.i(TAG, "Connection error: " + e);
                }
            };
            socket.connect();
        }
        send("request_session", 28);
    }

    /** Sends one request; params are given as key, value, key, value... */
    public synchronized void send(String command, int rid, Object... params) {
        try {
            JSONObject paramsObject = new JSONObject();
            for (int i = 0; i < params.length; i += 2) {
                paramsObject.put((String) params[i], params[i + 1]);
            }
            String request = new JSONObject().put("command", command).put("params", paramsObject).put("rid", String.valueOf(rid)).toString();
            if (socket != null && socket.isOpen()) {
                socket.send(request);
            } else {
                pending.add(request);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void receive(String message) {
        try {
            JSONObject reply = new JSONObject(message);
            final String rid = reply.optString("rid");
            final String data = reply.optString("data");
            int id;
            try {
                id = Integer.parseInt(rid);
            } catch (NumberFormatException e) {
                id = -1;
            }
            final int caseId = id;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (caseId >= 0 && caseId < 30) {
                        MessageReceiver.getInstance().onReceive(data, caseId);
                    } else {
                        MessageReceiver.getInstance().onReceiveVelderioResponse(data, caseId, rid);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static JSONArray betIds(List<BetItem> betItems) {
        JSONArray ids = new JSONArray();
        for (BetItem betItem : betItems) {
            ids.put(betItem.getBetId());
        }
        return ids;
    }

    public void login(String username, String password) {
        send("login", 1, "username", username, "password", password);
    }

    public void getUserProfile() {
        send("get_user_profile", 3);
    }

    /** The reply to this one is read by no case. */
    public void unsubscribeProfile() {
        send("unsubscribe", 0, "subid", Update.BALANCE_SUID);
    }

    /** The reply to this one is read by no case. */
    public void registerPushNotifications(String userId) {
        send("register_push_notifications", 0, "user_id", userId);
    }

    public void getActiveStep() {
        send("get_active_step", 64);
    }

    public void getUserState() {
        send("get_user_state", 61);
    }

    public void getVideoUrl() {
        send("get_video_url", 47);
    }

    public void getUserCurrency(String currencyName) {
        send("get_currency", 75, "currency", currencyName);
    }

    public void getSportBonusRules() {
        send("get_sport_bonus_rules", 131);
    }

    public void getValidateRecapcha() {
        send("validate_recaptcha", 127);
    }

    public void getPartnerConfig() {
        send("get_partner_config", 93);
    }

    public void getFractionalOdds() {
        send("get_fractional_odds", 129);
    }

    public void getBetShops() {
        send("get_bet_shops", 59);
    }

    public void getAvailableVideoProviders() {
        send("get_video_providers", 78);
    }

    public void searchCallCompetitions() {
        send("search_competitions", 34);
    }

    /** Asks for the state of the bets' events: recent bets are read by 70, the full history by 73. */
    public void getChashoutEvents(List<Bets> bets, boolean recent) {
        JSONArray ids = new JSONArray();
        for (Bets bet : bets) {
            for (EventDetails event : bet.getEvents()) {
                ids.put(event.getId());
            }
        }
        send("get_cash_out_events", recent ? 70 : 73, "ids", ids);
    }

    public void getRecentBetsByFilter(String date, String betType) {
        send("get_recent_bets", 46, "date", date, "type", betType);
    }

    public void getBetHistory(String date, String outcome, String poolBets) {
        send("get_bet_history", 50, "date", date, "outcome", outcome, "pool_bets", poolBets);
    }

    public void getFreeBets(List<BetItem> betItems, BetType betType) {
        send("get_free_bets", 67, "ids", betIds(betItems), "type", betType.name());
    }

    /** betIds are joined by commas; the max of a single bet is read by 77, any other by 76. */
    public void getMaxBetValue(String betIds, boolean single) {
        send("get_max_bet", single ? 77 : 76, "ids", betIds);
    }

    public void getBetSlipEvents(List<BetItem> betItems) {
        send("get_bet_slip_events", 52, "ids", betIds(betItems));
    }
}
