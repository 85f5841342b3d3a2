/*
 * Exercises the preset adapter directly: rows are created and bound by hand against the activity's
 * list, so a tap reaches the adapter without the list laying anything out. While the adapter's ad
 * has not loaded, a tap applies its preset at once. Once the ad has loaded, the preset is applied
 * only after the ad closes. The ad loads, and later closes, when the main looper is idled. The
 * label is blanked before each test so the test can tell whether a tap wrote it.
 */
package com.welrotro.brightness.level.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.welrotro.brightness.level.R;
import com.welrotro.brightness.level.activities.Start_Activity;
import com.welrotro.brightness.level.model.Model_Class;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReyclerView_AdapterTest {
    private Start_Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
        Start_Activity.text_per.setText("");
    }

    /** A new adapter over presets with these values, named after them; its ad has not loaded yet. */
    private ReyclerView_Adapter adapter(String... values) {
        ArrayList<Model_Class> list = new ArrayList<>();
        for (String value : values) {
            Model_Class preset = new Model_Class(activity);
            preset.setBri_name("Preset " + value);
            preset.setBri_value(value);
            list.add(preset);
        }
        return new ReyclerView_Adapter(activity, list);
    }

    /**
     * The holder is created with the activity's list as parent and view type 0, and binding the
     * position is what gives it a preset for a tap.
     */
    private ReyclerView_Adapter.BrightnessHolder row(ReyclerView_Adapter adapter, int position) {
        ReyclerView_Adapter.BrightnessHolder holder = adapter.onCreateViewHolder((RecyclerView) activity.findViewById(R.id.recyclerView), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static String label() {
        return Start_Activity.text_per.getText().toString();
    }

    private int brightness() {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    @Test
    public void aTapAppliesAtOnceBeforeTheAdLoads_andOnlyOnceItClosesAfter() {
        // Value 49 becomes ((49 + 1) * 255) / 100 = 127, shown as (127 * 100) / 255 = 49 %.
        ReyclerView_Adapter adapter = adapter("49", "99");
        row(adapter, 0).itemView.performClick();
        assertEquals("49 %", label());
        assertEquals(49, Start_Activity.seekBar.getProgress());
        assertEquals(127, brightness());

        shadowOf(Looper.getMainLooper()).idle(); // the next ad loads
        // With the ad loaded, this tap only shows the ad, so the label keeps the first preset's
        // value until the idle closes it. Value 99 then gives (100 * 255) / 100 = 255, shown as
        // 100 %.
        row(adapter, 1).itemView.performClick();
        assertEquals("49 %", label());
        shadowOf(Looper.getMainLooper()).idle(); // it is shown and closed
        assertEquals("100 %", label());
        assertEquals(255, brightness());
    }

    @Test
    public void withoutWritePermissionATapOpensTheSettingsPageAndChangesNothing() {
        // Denies this app the write-settings permission, so the tap sends the user to the system
        // page for granting it instead of applying the preset.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        row(adapter("49"), 0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
        assertEquals("Allow system write settings ==> ON", ShadowToast.getTextOfLatestToast());
        // No preset was applied: the blanked label stays as it was, and the brightness, never
        // written in this test, reads as the -1 default.
        assertEquals("", label());
        assertEquals(-1, brightness());
    }

    @Test
    public void aValueThatIsNotANumberToasts() {
        // A value that does not parse as a number ends in the same toast as a failed write.
        row(adapter("bright"), 0).itemView.performClick();
        assertEquals("Unable to change the brightness check permission!", ShadowToast.getTextOfLatestToast());
    }
}
