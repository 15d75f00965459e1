/*
 * Fills two spinners, language and screen rotation, from choice lists in Constants, presets each
 * to the position kept in LocalStore, and only then attaches its listener. A chosen position is
 * both the list index and the value stored, so the order of each Constants list fixes what a
 * stored number means. The language listener hands a changed position to saveLanguage; the
 * rotation listener stores the position and then calls Constants.doScreenRotation on this
 * activity.
 */
package com.dalrimex.tamilnadu_textbooks.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.model.SpinnerModel;
import com.dalrimex.tamilnadu_textbooks.utility.Analytic;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;
import com.dalrimex.tamilnadu_textbooks.utility.LocalStore;

import java.util.ArrayList;

/**
 * The language and screen rotation choices of the options menu, on one screen. Each shows the
 * stored choice and stores a new one at once.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setToolbar(Constants.SETTINGS, null);
        Analytic.sendScreenImageName(this, getApplication(), Constants.SETTINGS);

        setChoices((Spinner) findViewById(R.id.spLanguage), Constants.getArrLang(), LocalStore.getLanguage(this),
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The spinner can report its preset position once the listener is
                        // attached, so a position equal to the stored one is ignored; without
                        // this, opening the screen would save the same language again.
                        if (position == LocalStore.getLanguage(SettingsActivity.this)) {
                            return;
                        }
                        saveLanguage(SettingsActivity.this, position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        setChoices((Spinner) findViewById(R.id.spScreenRotation), Constants.getArrScreenRotaion(), LocalStore.getScreenRotation(this),
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // There is no such check here, so a repeated report of the stored position
                        // stores it again and reapplies the same rotation.
                        LocalStore.setScreenRotation(SettingsActivity.this, position);
                        Constants.doScreenRotation(SettingsActivity.this);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }

    private void setChoices(Spinner spinner, ArrayList<SpinnerModel> choices, int selected, AdapterView.OnItemSelectedListener listener) {
        // Names are added in list order, so spinner position i is choices.get(i), and selected
        // must be an index into choices.
        ArrayList<String> names = new ArrayList<>();
        for (SpinnerModel choice : choices) {
            names.add(choice.getDisplayName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selected);
        spinner.setOnItemSelectedListener(listener);
    }
}
