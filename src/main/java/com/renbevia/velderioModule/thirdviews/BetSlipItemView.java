/*
 * Shows one bet-slip row for a single bet type: its label, how many separate bets that type makes
 * from the chosen events, a stake field, a max-stake button and an each-way toggle. The
 * constructor stores the type, event count and listener, then `init` binds the views, wires the
 * listeners and calls `calculateKoef`. Each stake edit goes to the listener together with this
 * row's type. The Max button records this row with `ViewController` and asks `NetworkController`
 * for the max stake for every bet id on the shared slip, and `updateMaxBet` later writes a value
 * into the stake field. `changeEventCount` recomputes the label, count and price for a new number
 * of events.
 */
package com.renbevia.velderioModule.thirdviews;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.controllers.BetSlipController;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.controllers.NetworkController;
import com.renbevia.velderioModule.controllers.ViewController;
import com.renbevia.velderioModule.controllers.containers.IconsTypeEnum;
import com.renbevia.velderioModule.entities.BetItem;
import com.renbevia.velderioModule.interfaces.BetSlipStakeChangeListener;
import com.renbevia.velderioModule.utils.BetSlipType;
import com.renbevia.velderioModule.utils.IconsUtils;
import com.renbevia.velderioModule.utils.UtilsDevice;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class BetSlipItemView extends LinearLayout {
    private TextView txtType;
    private TextView txtKoef;
    private TextView txtPrice;
    private TextView txtEachWay;
    private View ewMainLay;
    private Button btnMax;
    private EditText txtStake;
    /**
     * Each-way toggle state. It starts false, each click on txtEachWay flips it, the new state is
     * also written to the shared bet slip, and `getEachWayState` returns it.
     */
    private boolean mCheckBoxStateChecker;
    /**
     * Number of separate bets this type makes from eventsCount events, as set by `calculateKoef`.
     * It stays 0 if the type is not handled in the switch.
     */
    private long koef = 0;
    private int eventsCount = 0;
    private BetSlipType currentBetSlipType;
    private BetSlipStakeChangeListener betSlipStakeChangeListener;

    public BetSlipItemView(Context context, BetSlipType betSlipType, int eventsCount, BetSlipStakeChangeListener betSlipStakeChangeListener) {
        super(context);
        // These fields are set before `init` because `init` ends in `calculateKoef`, which reads
        // the type and the count, and the stake watcher reads the listener.
        this.currentBetSlipType = betSlipType;
        this.eventsCount = eventsCount;
        this.betSlipStakeChangeListener = betSlipStakeChangeListener;
        init();

    }

    public BetSlipItemView(Context context) {
        super(context);
    }

    private void init() {

        inflate(getContext(), R.layout.betslip_item, this);

        txtType = findViewById(R.id.txt_type);
        txtEachWay = findViewById(R.id.ew_checkbox);
        txtKoef = findViewById(R.id.txt_koef);

        txtPrice = findViewById(R.id.txt_price);

        btnMax = findViewById(R.id.btn_max);
        ewMainLay = findViewById(R.id.ew_main_layout);

        txtStake = findViewById(R.id.txt_stake);
        // Every stake edit goes through the shared input filter before the watcher below parses
        // it.
        txtStake.setFilters(new InputFilter[]{UtilsDevice.STAKE_FORMAT_INPUT_FILTER});

        txtStake.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener, edits only change the field.
                if (betSlipStakeChangeListener != null) {

                    String stringValue = s.toString();

                    // A cleared field would make `Float.valueOf` throw, so empty text is sent as
                    // 0. For example, deleting the last digit of "5" reports 0.
                    if (TextUtils.isEmpty(stringValue)) {
                        stringValue = "0";
                    }
                    betSlipStakeChangeListener.stakeChange(Float.valueOf(stringValue), currentBetSlipType);
                }
            }
        });

        btnMax.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records this row in `ViewController` before `getMaxBet` starts the request.
                ViewController.getViewController().setCurrentBetSlipItemView(BetSlipItemView.this);
                getMaxBet();
            }
        });

        // The initial circle icon and grey colour match mCheckBoxStateChecker starting false.
        IconsUtils.setIcon(txtEachWay, DataController.iconsConteyner.icon_iconset_circle, IconsTypeEnum.icon_iconset_circle);
        txtEachWay.setTextColor(ContextCompat.getColor(this.getContext(), R.color.greyCheckedBox));
        txtEachWay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click swaps the icon and colour and sets the slip-wide each-way flag. The
                // slip therefore holds the state of whichever row was toggled last.
                if (!mCheckBoxStateChecker) {
                    mCheckBoxStateChecker = true;
                    IconsUtils.setIcon(txtEachWay, DataController.iconsConteyner.icon_iconset_ok_round, IconsTypeEnum.icon_iconset_ok_round);
                    txtEachWay.setTextColor(ContextCompat.getColor(BetSlipItemView.this.getContext(), R.color.list_item_cold_text_color));
                    BetSlipController.getBetSlip().setEachWay(true);
                } else {
                    mCheckBoxStateChecker = false;
                    IconsUtils.setIcon(txtEachWay, DataController.iconsConteyner.icon_iconset_circle, IconsTypeEnum.icon_iconset_circle);
                    txtEachWay.setTextColor(ContextCompat.getColor(BetSlipItemView.this.getContext(), R.color.greyCheckedBox));
                    BetSlipController.getBetSlip().setEachWay(false);
                }
            }
        });
        // Runs last, because it writes to views bound above.
        calculateKoef();
    }


    /**
     * Sets the label and counts the bets as a sum of combination counts over eventsCount. Yankee
     * with 4 events gives C(4,2)+C(4,3)+C(4,4) = 6+4+1 = 11. Lucky_15 with 4 events adds the 4
     * singles, giving 15. Patent with 3 events gives 3+3+1 = 7.
     */
    private void calculateKoef() {
        switch (currentBetSlipType) {
            case Single:
                txtType.setText(getResources().getString(R.string.single_key));
                // Singles make one bet per event, so 3 events show "3x".
                koef = eventsCount;
                break;
            case Double:
                txtType.setText(getResources().getString(R.string.double_key));
                koef = get_N_From_M(eventsCount, 2);
                break;
            case Treble:
                txtType.setText(getResources().getString(R.string.treble_key));
                koef = get_N_From_M(eventsCount, 3);
                break;
            case Patent:
                txtType.setText(getResources().getString(R.string.patent_key));
                koef = eventsCount + get_N_From_M(eventsCount, 2) + get_N_From_M(eventsCount, 3);
                break;
            case FourFold:
                // Each fold label is its leg count followed by the shared resource string.
                txtType.setText("4 " + getResources().getString(R.string.fold_and_above_key));
                koef = get_N_From_M(eventsCount, 4);
                break;
            case FiveFold:
                txtType.setText("5 " + getResources().getString(R.string.fold_and_above_key));
                koef = get_N_From_M(eventsCount, 5);
                break;
            case SixFold:
                txtType.setText("6 " + getResources().getString(R.string.fold_and_above_key));
                koef = get_N_From_M(eventsCount, 6);
                break;
            case SevenFold:
                txtType.setText("7 " + getResources().getString(R.string.fold_and_above_key));
                koef = get_N_From_M(eventsCount, 7);
                break;
            case EightFold:
                txtType.setText("8 " + getResources().getString(R.string.fold_and_above_key));
                koef = get_N_From_M(eventsCount, 8);
                break;
            case NineFold:
                txtType.setText("9 " + getResources().getString(R.string.fold_and_above_key));
                koef = get_N_From_M(eventsCount, 9);
                break;
            case TenFold:
                txtType.setText("10 " + getResources().getString(R.string.fold_and_above_key));
                koef = get_N_From_M(eventsCount, 10);
                break;
            case ElevenFold:
                txtType.setText("11 " + getResources().getString(R.string.fold_and_above_key));
                koef = get_N_From_M(eventsCount, 11);
                break;
            case TwelveFold:
                txtType.setText("12 " + getResources().getString(R.string.fold_and_above_key));
                koef = get_N_From_M(eventsCount, 12);
                break;
            case ThirteenFold:
                txtType.setText("13 " + getResources().getString(R.string.fold_and_above_key));
                koef = get_N_From_M(eventsCount, 13);
                break;
            case FourteenFold:
                txtType.setText("14 " + getResources().getString(R.string.fold_and_above_key));
                koef = get_N_From_M(eventsCount, 14);
                break;
            case Trixie:
                txtType.setText(getResources().getString(R.string.trixie_key));
                koef = get_N_From_M(eventsCount, 2) + get_N_From_M(eventsCount, 3);
                break;
            case Yankee:
                txtType.setText(getResources().getString(R.string.yankee_key));
                koef = get_N_From_M(eventsCount, 2) + get_N_From_M(eventsCount, 3) + get_N_From_M(eventsCount, 4);
                break;
            case Lucky_31:
                txtType.setText(getResources().getString(R.string.lucky_31_key));
                koef = eventsCount + get_N_From_M(eventsCount, 2) + get_N_From_M(eventsCount, 3) + get_N_From_M(eventsCount, 4) + get_N_From_M(eventsCount, 5);
                break;
            case Lucky_15:
                txtType.setText(getResources().getString(R.string.lucky_15_key));
                koef = eventsCount + get_N_From_M(eventsCount, 2) + get_N_From_M(eventsCount, 3) + get_N_From_M(eventsCount, 4);
                break;
            case Super_Yankee:
                txtType.setText(getResources().getString(R.string.super_yankee_key));
                koef = get_N_From_M(eventsCount, 2) + get_N_From_M(eventsCount, 3) + get_N_From_M(eventsCount, 4) + get_N_From_M(eventsCount, 5);
                break;
            case Heinz:
                txtType.setText(getResources().getString(R.string.heinz_key));
                koef = get_N_From_M(eventsCount, 2) + get_N_From_M(eventsCount, 3) + get_N_From_M(eventsCount, 4) + get_N_From_M(eventsCount, 5) + get_N_From_M(eventsCount, 6);
                break;
            case Super_Heinz:
                txtType.setText(getResources().getString(R.string.super_heinz_key));
                koef = get_N_From_M(eventsCount, 2) + get_N_From_M(eventsCount, 3) + get_N_From_M(eventsCount, 4) + get_N_From_M(eventsCount, 5) + get_N_From_M(eventsCount, 6) + get_N_From_M(eventsCount, 7);
                break;
            case Lucky_63:
                txtType.setText(getResources().getString(R.string.lucky_63_key));
                koef = eventsCount + get_N_From_M(eventsCount, 2) + get_N_From_M(eventsCount, 3) + get_N_From_M(eventsCount, 4) + get_N_From_M(eventsCount, 5) + get_N_From_M(eventsCount, 6);
                break;
            case Goliath:
                txtType.setText(getResources().getString(R.string.goliath_key));
                koef = get_N_From_M(eventsCount, 2) + get_N_From_M(eventsCount, 3) + get_N_From_M(eventsCount, 4) + get_N_From_M(eventsCount, 5) + get_N_From_M(eventsCount, 6) + get_N_From_M(eventsCount, 7) + get_N_From_M(eventsCount, 8);
                break;
            // An unhandled type leaves koef as it was: 0 on first use, or the previous value after
            // `changeEventCount`.
            default:
                break;
        }
        txtKoef.setText(koef + "x");

        // The price and each-way row are offered only when the type makes exactly one bet, such as
        // a Double over 2 events. When each-way is unavailable, this branch leaves ewMainLay's
        // visibility unchanged.
        if (koef == 1) {
            if (isEachWayAvailable()) {
                ewMainLay.setVisibility(VISIBLE);
            }
            txtPrice.setVisibility(VISIBLE);
            // Shows the slip's multibet coefficient with at most two decimals, so 2.5 shows as
            // "2.5" and 3.456 as "3.46".
            NumberFormat format = new DecimalFormat("#.##");
            txtPrice.setText(format.format(BetSlipController.getBetSlip().getMultibetK()));
        } else {
            ewMainLay.setVisibility(GONE);
            txtPrice.setVisibility(GONE);
        }
    }

    // Number of combinations of n out of m
    private long get_N_From_M(int m, int n) {
        // Computed from factorials, so results are exact only while m ≤ 20, since 21! does not fit
        // in a long. If n > m, factorial(m - n) is 1, so the integer division yields 0. For
        // example, m=2 and n=3 gives 2/6 = 0, so a type needing more events than chosen
        // contributes nothing.
        return (factorial(m) / (factorial(n) * factorial(m - n)));
    }

    public void getMaxBet() {
        // Joins all bet ids on the slip with commas and strips the trailing one. Ids 5 and 7 give
        // "5,7", and an empty slip sends "".
        String betids = "";
        for (BetItem betItem : BetSlipController.getBetSlip().getBetList()) {
            betids += betItem.getBetId() + ",";
        }
        if (!betids.equals("")) {
            betids = betids.substring(0, betids.length() - 1);
        }
        NetworkController.getNetworkController().getMaxBetValue(betids, false);
    }

    public void updateMaxBet(String maxStakeValue) {
        // A max of "0.0" clears the field instead of showing zero. setText still fires the stake
        // watcher, which reports 0 for the empty text.
        if (maxStakeValue.equals("0.0")) {
            maxStakeValue = "";
        }
        txtStake.setText(maxStakeValue);
    }

    public BetSlipType getCurrentBetSlipType() {
        return currentBetSlipType;
    }

    /**
     * Parses the stake field on each call, and returns 0 when the field is empty.
     */
    public float getCurrentStake() {
        float stake = 0;
        String stakeText = txtStake.getText().toString();
        if (!TextUtils.isEmpty(stakeText)) {
            stake = Float.valueOf(stakeText);
        }
        return stake;
    }

    public long getKoef() {
        return koef;
    }

    public boolean getEachWayState() {
        return mCheckBoxStateChecker;
    }

    /**
     * Recomputes the label, count and price visibility, for example when events are added to or
     * removed from the slip.
     */
    public void changeEventCount(int count) {
        this.eventsCount = count;
        calculateKoef();
    }

    private boolean isEachWayAvailable() {
        // Each-way is offered only if every item on the slip supports it. An empty slip counts as
        // available.
        for (BetItem item : BetSlipController.getBetSlip().getBetList()) {
            if (!item.isEwExist()) {
                return false;
            }
        }
        return true;
    }

    private long factorial(int j) {
        long factor = 1;
        // The loop starts at 2, so 0, 1 and negative inputs all return 1.
        for (int i = 2; i <= j; i++) {
            factor *= i;
        }
        return factor;
    }
}
