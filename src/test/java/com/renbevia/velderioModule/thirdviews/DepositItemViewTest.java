/*
 * Tests that DepositItemView builds the right widget for each PaymentField type and checks its
 * input. Each row is built from a JSON field description on the welcome activity. A select or
 * country field gets a Spinner, and every other type gets an EditText. The time field fills its
 * text from a TimePickerDialog. A field with a regexp is valid only while its whole text matches.
 */
package com.renbevia.velderioModule.thirdviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.renbevia.payment.entities.PaymentField;
import com.renbevia.velderioModule.AppTest;
import com.renbevia.velderioModule.R;
import com.rey.material.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DepositItemViewTest extends AppTest {
    /**
     * Parses the JSON text into a PaymentField and builds its row on the welcome activity; a
     * malformed string throws JSONException, which fails the test.
     */
    private DepositItemView row(String field) throws Exception {
        return new DepositItemView(welcome, new PaymentField(new JSONObject(field)));
    }

    @Test
    public void eachFieldTypeGetsItsWidget() throws Exception {
        // The opts titles fill the spinner adapter in order, so index 1 holds "B"; the field key
        // becomes the spinner's tag.
        DepositItemView select = row("{\"type\": \"select\", \"key\": \"bank\", \"opts\": [{\"title\": \"A\"}, {\"title\": \"B\"}]}");
        Spinner banks = select.findViewById(R.id.payment_spinner);
        assertEquals("B", banks.getAdapter().getItem(1));
        assertEquals("bank", banks.getTag());
        // A select row counts as valid without any user input.
        assertTrue(select.isFieldValid());

        DepositItemView country = row("{\"type\": \"country\", \"key\": \"country\"}");
        Spinner countries = country.findViewById(R.id.payment_spinner);
        // A country field needs no opts: its spinner has one adapter item per entry of the
        // countries string array.
        assertEquals(welcome.getResources().getStringArray(R.array.countries).length, countries.getAdapter().getCount());
        assertTrue(country.isFieldValid());

        // An unrecognised type falls back to a text field, with the title as hint and the key as
        // tag; with no regexp it is valid even while empty.
        DepositItemView text = row("{\"type\": \"unknown\", \"key\": \"name\", \"title\": \"Name\"}");
        EditText name = text.findViewById(R.id.editText);
        assertEquals("Name", name.getHint().toString());
        assertEquals("name", name.getTag());
        assertTrue(text.isFieldValid());

        EditText number = row("{\"type\": \"number\", \"key\": \"n\"}").findViewById(R.id.editText);
        // This is an equality check, so the input type must be exactly TYPE_CLASS_NUMBER, with no
        // variation flags added.
        assertEquals(InputType.TYPE_CLASS_NUMBER, number.getInputType());

        EditText hidden = row("{\"type\": \"hidden\", \"key\": \"h\", \"value\": \"42\"}").findViewById(R.id.editText);
        // A hidden field keeps its preset value as text but is laid out as GONE.
        assertEquals("42", hidden.getText().toString());
        assertEquals(View.GONE, hidden.getVisibility());
    }

    @Test
    public void theTimePickerWritesHourAndMinute() throws Exception {
        EditText time = row("{\"type\": \"time\", \"key\": \"t\"}").findViewById(R.id.editText);
        time.performClick();
        // Clicking the field opens the picker, and the test takes the latest dialog shown.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 5);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        // Hour and minute are written without zero padding: 9 and 5 give "9:5", not "09:05".
        assertEquals("9:5", time.getText().toString());
    }

    @Test
    public void aFieldWithARegexpIsValidOnlyWhileItsWholeTextMatches() throws Exception {
        // After Java and JSON unescaping, the pattern is \d{4}: exactly four digits.
        DepositItemView row = row("{\"type\": \"text\", \"key\": \"card\", \"regexp\": \"\\\\d{4}\"}");
        EditText card = row.findViewById(R.id.editText);
        assertFalse(row.isFieldValid());
        card.setText("12345");
        // An empty text fails, and so does "12345", because a four-digit part is not enough when
        // the whole text must match.
        assertFalse(row.isFieldValid());
        card.setText("1234");
        assertTrue(row.isFieldValid());
        card.setText("12a4");
        assertFalse(row.isFieldValid());
        // A hidden field's value is checked as it stands, as nobody can edit it.
        assertTrue(row("{\"type\": \"hidden\", \"key\": \"h\", \"value\": \"1234\", \"regexp\": \"\\\\d{4}\"}").isFieldValid());
    }
}
