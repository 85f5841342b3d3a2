/*
 * Drives the start screen under Robolectric through its user paths: opening at the system
 * brightness with stored presets listed, moving the slider, saving a preset, tapping one, and
 * leaving through the back dialog. Each test calls start(), which sets the system brightness to
 * 127 before the activity is built, so the slider opens at (127 * 100) / 255 = 49. The static
 * seekBar and text_per are read straight off Start_Activity. The main looper is idled after clicks
 * whose effects are posted.
 */
package com.welrotro.brightness.level.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrotro.brightness.level.R;
import com.welrotro.brightness.level.model.Model_Class;
import com.welrotro.brightness.level.sqliteHelpr.SqliteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Start_ActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The brightness must be written before setup, because onCreate reads it only once to place
     * the slider and label.
     */
    private Start_Activity start() {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 127);
        return Robolectric.buildActivity(Start_Activity.class).setup().get();
    }

    /**
     * Returns -1 for a setting that was never written.
     */
    private static int setting(Context context, String name) {
        return Settings.System.getInt(context.getContentResolver(), name, -1);
    }

    private static void save(Start_Activity activity, String name) {
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        activity.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the list's child at that position as a TextView whose text is the preset's name, so it
     * sees only rows the list has already laid out.
     */
    private static TextView row(Start_Activity activity, int position) {
        return (TextView) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    @Test
    public void startsAtTheSystemBrightnessWithTheSavedPresets() {
        // The preset is stored before start(), so the list that onCreate builds already contains
        // it.
        Model_Class preset = new Model_Class(context);
        preset.setBri_name("Night");
        preset.setBri_value("10");
        new SqliteHelper(context).addBrightness(preset);

        Start_Activity activity = start();
        assertEquals(49, Start_Activity.seekBar.getProgress());
        assertEquals("49 %", Start_Activity.text_per.getText().toString());
        assertTrue(activity.findViewById(R.id.name).isShown());
        assertTrue(activity.findViewById(R.id.save).isShown());
        assertEquals("Night", row(activity, 0).getText().toString());
    }

    @Test
    public void movingTheSliderWritesTheBrightnessAndTheLabel() {
        Start_Activity activity = start();
        // A key press counts as a user change, unlike setProgress, so the listener writes the
        // setting. Progress 50 gives ((50 + 1) * 255) / 100 = 130, and the label reads (130 * 100)
        // / 255 = 50 %.
        Start_Activity.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(50, Start_Activity.seekBar.getProgress());
        assertEquals("50 %", Start_Activity.text_per.getText().toString());
        assertEquals(130, setting(activity, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, setting(activity, Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void savingStoresTheSlidersProgressAndListsIt_anEmptyNameIsRefused() {
        Start_Activity activity = start();
        save(activity, "");
        assertEquals("please enter a name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new SqliteHelper(activity).getAllBrightness().size());

        // setProgress is not a user change, so the listener returns early and only the slider
        // moves. Saving then stores that progress, 30, as text.
        Start_Activity.seekBar.setProgress(30);
        save(activity, "Reading");
        Model_Class saved = new SqliteHelper(activity).getAllBrightness().get(0);
        assertEquals("Reading", saved.getBri_name());
        assertEquals("30", saved.getBri_value());
        assertEquals("Reading", row(activity, 0).getText().toString());
    }

    @Test
    public void tappingASavedPresetBringsTheSliderBackToIt() {
        Start_Activity activity = start();
        Start_Activity.seekBar.setProgress(30);
        save(activity, "Reading");
        // Moves the slider away from 30, so the checks below show the tap bringing it back.
        Start_Activity.seekBar.setProgress(80);

        // save() idled the looper, so the new adapter's ad has already loaded and the tap waits
        // for that ad to close. Progress 30 then gives ((30 + 1) * 255) / 100 = 79 and a label of
        // (79 * 100) / 255 = 30 %.
        row(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the loaded ad is shown and closed
        assertEquals(30, Start_Activity.seekBar.getProgress());
        assertEquals("30 %", Start_Activity.text_per.getText().toString());
        assertEquals(79, setting(activity, Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void backOpensTheExitDialogAndExitFinishes() {
        Start_Activity activity = start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The Exit button both dismisses the dialog and finishes the activity.
        dialog.findViewById(R.id.Exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
