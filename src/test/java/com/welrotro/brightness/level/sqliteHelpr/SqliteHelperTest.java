/*
 * Checks the preset table's add, get, update and delete against Robolectric's database, which each
 * test starts with empty. A null id lets the table number rows from 1, and adding an id that
 * already exists is refused. Update and delete find their row by id alone.
 */
package com.welrotro.brightness.level.sqliteHelpr;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.welrotro.brightness.level.model.Model_Class;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SqliteHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SqliteHelper helper = new SqliteHelper(context);

    private Model_Class preset(String id, String name, String value) {
        Model_Class preset = new Model_Class(context);
        preset.setId(id);
        preset.setBri_name(name);
        preset.setBri_value(value);
        return preset;
    }

    @Test
    public void addGetUpdateAndDeleteTouchOnlyTheirRow() {
        // addBrightness returns the new row id: 1 for the first add, then 2.
        assertEquals(1, helper.addBrightness(preset(null, "Night", "10")));
        assertEquals(2, helper.addBrightness(preset(null, "Day", "90")));
        assertEquals("Night", helper.getBrightness("1").getBri_name());

        assertEquals(1, helper.updateBrightness(preset("1", "Dark", "5")));
        assertEquals("5", helper.getBrightness("1").getBri_value());
        assertEquals("Day", helper.getBrightness("2").getBri_name());
        // An update that matches no row returns 0 and, unlike a failed add, shows no toast. The
        // toast count is taken first so the assertion can check that.
        int toasts = ShadowToast.shownToastCount();
        assertEquals(0, helper.updateBrightness(preset("9", "None", "1")));
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Only the id is needed to delete, so name and value are left null.
        helper.deleteBrightness(preset("1", null, null));
        ArrayList<Model_Class> all = helper.getAllBrightness();
        assertEquals(1, all.size());
        assertEquals("Day", all.get(0).getBri_name());
        assertEquals("90", all.get(0).getBri_value());
    }

    @Test
    public void addingAnIdThatExistsFails() {
        helper.addBrightness(preset("7", "Night", "10"));
        // The second add with id 7 returns -1, shows a toast and leaves the first row unchanged.
        assertEquals(-1, helper.addBrightness(preset("7", "Day", "90")));
        assertEquals("Data not saved, Something wrong!", ShadowToast.getTextOfLatestToast());
        assertEquals("Night", helper.getBrightness("7").getBri_name());
    }
}
