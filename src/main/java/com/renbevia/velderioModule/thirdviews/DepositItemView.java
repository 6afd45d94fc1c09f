/*
 * Builds the input for one payment form field, chosen by the field's type string. "select" and
 * "country" give a spinner, and any other type gives an EditText set up for numbers, a time
 * picker, plain text or a hidden preset value. Each input is tagged with the field's key. The
 * field is validated against its regexp, and callers read the result through `isFieldValid` along
 * with the field via `getDepositItemType`.
 */
package com.renbevia.velderioModule.thirdviews;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.renbevia.payment.entities.PaymentField;
import com.renbevia.velderioModule.R;
import com.rey.material.widget.Spinner;

import java.util.Calendar;
import java.util.regex.Pattern;

public class DepositItemView extends LinearLayout {
    private static final String SELECT = "select";
    /**
     * Only "select", "country", "number", "time" and "hidden" are matched by value. "text" and any
     * other string fall through to the plain text input.
     */
    public static final String TEXT = "text";
    private static final String TIME = "time";
    public static final String NUMBER = "number";
    private static final String HIDDEN = "hidden";
    public static final String COUNTRY = "country";
    private PaymentField depositItemType;
    /**
     * Starts false. Spinners and fields without a regexp become valid at once. A hidden field
     * with a regexp is checked against its value. Any other field with a regexp stays false until
     * its first text change; each field with one is rechecked on every edit.
     */
    private boolean isFieldValid = false;

    public DepositItemView(Context context) {
        super(context);
    }

    public DepositItemView(Context context, final PaymentField fieldType) {
        super(context);
        // `init` works from its parameter, so it does not depend on depositItemType being assigned
        // after it.
        init(fieldType);
        this.depositItemType = fieldType;
    }

    private void init(final PaymentField fieldType) {
        String type = fieldType.getType();
        // A switch on a String throws NullPointerException if the field has no type.
        switch (type) {
            case SELECT:
                inflate(getContext(), R.layout.payment_spinner, this);
                Spinner spinnerOpt = findViewById(R.id.payment_spinner);
                // Spinner entries come from the field's own option titles.
                ArrayAdapter adapterOpt = new ArrayAdapter(getContext(), R.layout.row_spn, fieldType.getOptsTitles());
                adapterOpt.setDropDownViewResource(R.layout.row_spn_dropdown);
                spinnerOpt.setTag(fieldType.getKey());
                isFieldValid = true;
                spinnerOpt.setAdapter(adapterOpt);
                break;
            case COUNTRY:
                inflate(getContext(), R.layout.payment_spinner, this);
                Spinner spinner = findViewById(R.id.payment_spinner);
                // Country entries come from the app's resource array, not from the field.
                ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.row_spn, getContext().getResources().getStringArray(R.array.countries));
                adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
                spinner.setTag(fieldType.getKey());
                isFieldValid = true;
                spinner.setAdapter(adapter);
                break;
            default:
                inflate(getContext(), R.layout.payment_edit_text, this);
                final EditText editText = findViewById(R.id.editText);
                editText.setBackgroundColor(Color.TRANSPARENT);
                editText.setTag(fieldType.getKey());
                editText.setHint(fieldType.getTitle());
                editText.requestFocusFromTouch();

                if (fieldType.getType().equals(NUMBER)) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (fieldType.getType().equals(TIME)) {

                    // Captured once when the view is built, so the picker always opens at that
                    // time rather than at the time of the click.
                    Calendar mcurrentTime = Calendar.getInstance();
                    final int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    final int minute = mcurrentTime.get(Calendar.MINUTE);

                    // Not focusable, so no keyboard opens. The time can only be entered through
                    // the dialog.
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);

                    editText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                    // Values are not zero-padded, so 9:05 is written as "9:5".
                                    // This text is what the regexp watcher below checks.
                                    editText.setText(selectedHour + ":" + selectedMinute);
                                }
                            }, hour, minute, true);

                            mTimePicker.setTitle("");
                            mTimePicker.show();
                        }
                    });
                } else {

                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    editText.setTag(fieldType.getKey());

                    // Carries the value supplied by the field definition without taking any space
                    // in the layout. The value is set before any watcher is added, so it is
                    // checked here; without a regexp the field is made valid below.
                    if (fieldType.getType().equals(HIDDEN)) {
                        editText.setText(fieldType.getValue());
                        isFieldValid = isStringValid(fieldType.getValue(), fieldType.getRegexp());
                        editText.setVisibility(GONE);
                    }
                }

                // With a regexp, validity is recomputed on every text change, including text set
                // by the time picker. Without one, any value counts as valid.
                if (!TextUtils.isEmpty(fieldType.getRegexp())) {

                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                            Log.d("paternAndValidation", fieldType.getRegexp());
                            // Uses `matches()`, so the whole text must match. For example, the
                            // pattern \d{4} rejects "12345".
                            isFieldValid = isStringValid(editable.toString(), fieldType.getRegexp());
                        }
                    });

                } else {
                    isFieldValid = true;
                }

                break;
        }
    }

    public boolean isFieldValid() {
        return isFieldValid;
    }

    protected boolean isStringValid(String stringToValidate, String patternString) {
        // Compiles the pattern on every call. An invalid pattern throws PatternSyntaxException
        // from here.
        return Pattern.compile(patternString).matcher(stringToValidate).matches();
    }

    public PaymentField getDepositItemType() {
        return depositItemType;
    }
}
