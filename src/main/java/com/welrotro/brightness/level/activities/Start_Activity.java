package com.welrotro.brightness.level.activities;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrotro.brightness.level.R;
import com.welrotro.brightness.level.adapter.ReyclerView_Adapter;
import com.welrotro.brightness.level.classes.BackPres_Function;
import com.welrotro.brightness.level.classes.Toast_masage;
import com.welrotro.brightness.level.model.Model_Class;
import com.welrotro.brightness.level.sqliteHelpr.SqliteHelper;

/**
 * Start screen: a brightness slider with its percent label, a field and button to save the
 * slider's value as a named preset, and the list of saved presets. The adapter writes the two
 * static views when a preset is applied.
 */
public class Start_Activity extends Activity {

    public static TextView text_per;
    public static SeekBar seekBar;

    private EditText name;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        text_per = findViewById(R.id.text_per);
        seekBar = findViewById(R.id.seekBar);
        name = findViewById(R.id.name);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showPresets();

        // Start at the current system brightness, on the adapter's scale.
        int bri = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        text_per.setText((bri * 100) / 255 + " %");
        seekBar.setProgress((bri * 100) / 255);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The adapter sets the progress itself when it applies a preset.
                if (!fromUser) {
                    return;
                }
                try {
                    // Convert the slider's progress to a 0-255 value, as the adapter does
                    int bri = ((progress + 1) * 255) / 100;
                    text_per.setText((bri * 100) / 255 + " %");

                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, bri);
                } catch (Exception e) {
                    Toast_masage.displayMassage(Start_Activity.this, "Unable to change the brightness check permission!");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (name.getText().toString().equals("")) {
                    Toast_masage.displayMassage(Start_Activity.this, "please enter a name");
                    return;
                }
                Model_Class model_class = new Model_Class(Start_Activity.this);
                model_class.setBri_name(name.getText().toString());
                model_class.setBri_value(String.valueOf(seekBar.getProgress()));
                new SqliteHelper(Start_Activity.this).addBrightness(model_class);
                showPresets();
            }
        });
    }

    /**
     * A new adapter over the stored presets, so a newly saved one shows.
     */
    private void showPresets() {
        recyclerView.setAdapter(new ReyclerView_Adapter(this, new SqliteHelper(this).getAllBrightness()));
    }

    @Override
    public void onBackPressed() {
        new BackPres_Function(this).backpresFunctions();
    }
}
