/*
 * Tests the exit dialog that back opens and the rating path it offers. Before each test, the
 * activity starts with unresolved activity starts set to throw, back is pressed, and the exit
 * dialog is kept. Five stars opens the store listing when an app resolves it and shows a toast
 * otherwise. Fewer stars opens a feedback form over the exit dialog. The form's submit refuses
 * empty text, and with text it closes both dialogs and finishes the activity, while cancel closes
 * only the form.
 */
package com.welrotro.brightness.level.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;

import com.welrotro.brightness.level.R;
import com.welrotro.brightness.level.activities.Start_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackPres_FunctionTest {
    private Start_Activity activity;
    private Dialog exit;

    @Before
    public void openTheExitDialog() {
        // Starting an activity that nothing resolves throws, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
        activity.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
    }

    /**
     * Setting the rating fires the bar's listener. The latest dialog is then the feedback form if
     * one opened, or else the exit dialog.
     */
    private Dialog rate(float stars) {
        ((RatingBar) exit.findViewById(R.id.rating)).setRating(stars);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fiveStarsOpensTheStoreListingAndTheExitDialogStays() {
        // Registers an app for this package's store listing, so starting it succeeds instead of
        // throwing.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);

        rate(5);
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(exit.isShowing());
    }

    @Test
    public void fiveStarsWithoutAStoreAppToasts() {
        // Nothing resolves the market link here, so the start fails and a toast is shown instead.
        rate(5);
        assertEquals("Unable to find the market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLowerRatingAsksForFeedback_emptyIsRefusedAndTextFinishes() {
        Dialog feedback = rate(3);
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("please enter feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());

        ((EditText) feedback.findViewById(R.id.ed)).setText("More presets");
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("Thanks for your feedback!", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isShowing());
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelClosesOnlyTheFeedbackForm() {
        Dialog feedback = rate(2);
        feedback.findViewById(R.id.cancel).performClick();
        assertFalse(feedback.isShowing());
        assertTrue(exit.isShowing());
        assertFalse(activity.isFinishing());
    }
}
