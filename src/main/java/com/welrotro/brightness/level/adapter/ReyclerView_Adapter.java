/*
 * Shows each stored brightness preset as a titled row and, when a row is tapped, applies that
 * preset to the system screen brightness. A tap may first show an interstitial ad. If it does, the
 * brightness change waits until the ad is closed; otherwise it runs at once, and in both cases a
 * fresh ad is requested for the next tap. On Android M and later the change only goes ahead when
 * the app may write system settings; otherwise the write-settings screen for this package is
 * opened. Applied values are also pushed into the static percent label and seek bar of
 * Start_Activity.
 */
package com.welrotro.brightness.level.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welrotro.brightness.level.R;
import com.welrotro.brightness.level.activities.Start_Activity;
import com.welrotro.brightness.level.classes.Toast_masage;
import com.welrotro.brightness.level.model.Model_Class;

import java.util.ArrayList;

public class ReyclerView_Adapter extends RecyclerView.Adapter<ReyclerView_Adapter.BrightnessHolder> {

    InterstitialAd interstitial;

    /**
     * Static, so the list given to the most recently built adapter is the one every instance reads
     * from.
     */
    public static ArrayList<Model_Class> list;
    public static int pos;
    /**
     * Last brightness written, on the system 0-255 scale, shared by all click handlers of this
     * adapter.
     */
    int bri;
    private Context context;
    private Model_Class model_class;
    /**
     * Resolver used for both Settings.System writes, taken once from the constructor's context.
     */
    ContentResolver contentResolver;

    public ReyclerView_Adapter(Context context, ArrayList<Model_Class> list) {
        this.list = list;
        this.context = context;
        model_class = new Model_Class(context);

        // Starts loading the first ad at construction so one may be ready by the first tap.
        initializeInterstitialAd();

        contentResolver = context.getContentResolver();


    }

    @Override
    public BrightnessHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.titlesnames_layout, parent, false);
        return new BrightnessHolder(view);
    }

    @Override
    public void onBindViewHolder(BrightnessHolder holder, final int position) {

        // A null title leaves the TextView's current text unchanged.
        if (list != null) {
            final Model_Class model_class1 = list.get(position);
            if (model_class1.getBri_name() != null) {
                holder.bri_name.setText(model_class1.getBri_name());
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The preset is read from the list at tap time, using the position captured when
                // the row was bound.
                final Model_Class modelClass = list.get(position);

                // The catch below covers exceptions thrown during this tap, such as a failed
                // settings write or a non-numeric value in the branches without a loaded ad; the
                // onAdClosed bodies run later, outside this try.
                try {


                    // Below M no runtime permission is needed to write system settings, so this
                    // branch goes straight to the ad check.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (interstitial.isLoaded()) {
                            interstitial.show();

                            // The listener is attached after show(), and the brightness change
                            // runs only once the user closes the ad.
                            interstitial.setAdListener(new AdListener() {
                                public void onAdClosed() {
                                    super.onAdClosed();

                                    // Replaces the shown ad with a new instance and starts loading
                                    // it for the next tap.
                                    initializeInterstitialAd();

                                    if (modelClass.getBri_value() != null) {
                                        // The stored value is shifted up by one. For example, "49"
                                        // becomes 50, then 50*255/100 = 127 on the system scale,
                                        // and the label shows 127*100/255 = 49 %. Likewise "99"
                                        // becomes 100, giving 255 and 100 %.
                                        bri = (Integer.parseInt(modelClass.getBri_value()) + 1);

                                        // Convert the bri value from percent to 0-255 value
                                        bri = (bri * 255) / 100;

                                        // Set the bri current value
                                        int brishow = (bri * 100) / 255;
                                        // text_per and seekBar are static views of Start_Activity
                                        // and must already be set when a row is tapped.
                                        Start_Activity.text_per.setText(brishow + " %");

                                        // The seek bar gets the same back-converted percent as the
                                        // label, not the stored value.
                                        Start_Activity.seekBar.setProgress((bri * 100) / 255);

                                        // Set system bri mode to manual
                                        android.provider.Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

                                        // Set the System value
                                        android.provider.Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, bri);


                                    }
                                }
                            });


                        } else {

                            // No ad is ready, so a new load is started and the preset is applied
                            // immediately.
                            initializeInterstitialAd();
                            if (modelClass.getBri_value() != null) {
                                bri = (Integer.parseInt(modelClass.getBri_value()) + 1);

                                // Convert the bri value from percent to 0-255 value
                                bri = (bri * 255) / 100;

                                // Set the bri current value
                                int brishow = (bri * 100) / 255;
                                Start_Activity.text_per.setText(brishow + " %");

                                Start_Activity.seekBar.setProgress((bri * 100) / 255);

                                // Set system bri mode to manual
                                android.provider.Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

                                // Set the System value
                                android.provider.Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, bri);


                            }

                        }

                    } else {

                        // When the permission is missing, this opens the system write-settings
                        // screen and returns false, so the preset is not applied on this tap.
                        if (checkSystemWritePermission()) {

                            if (interstitial.isLoaded()) {
                                interstitial.show();

                                interstitial.setAdListener(new AdListener() {
                                    public void onAdClosed() {
                                        super.onAdClosed();

                                        initializeInterstitialAd();

                                        if (modelClass.getBri_value() != null) {
                                            bri = (Integer.parseInt(modelClass.getBri_value()) + 1);

                                            // Convert the bri value from percent to 0-255 value
                                            bri = (bri * 255) / 100;

                                            // Set the bri current value
                                            int brishow = (bri * 100) / 255;
                                            Start_Activity.text_per.setText(brishow + " %");

                                            Start_Activity.seekBar.setProgress((bri * 100) / 255);

                                            // Set system bri mode to manual
                                            android.provider.Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

                                            // Set the System value
                                            android.provider.Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, bri);


                                        }
                                    }
                                });


                            } else {

                                initializeInterstitialAd();

                                if (modelClass.getBri_value() != null) {
                                    bri = (Integer.parseInt(modelClass.getBri_value()) + 1);

                                    // Convert the bri value from percent to 0-255 value
                                    bri = (bri * 255) / 100;

                                    // Set the bri current value
                                    int brishow = (bri * 100) / 255;
                                    Start_Activity.text_per.setText(brishow + " %");

                                    Start_Activity.seekBar.setProgress((bri * 100) / 255);

                                    // Set system bri mode to manual
                                    android.provider.Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

                                    // Set the System value
                                    android.provider.Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, bri);


                                }

                            }


                        } else {
                            // Shown alongside the settings screen that checkSystemWritePermission
                            // has just opened.
                            Toast_masage.displayMassage(context, "Allow system write settings ==> ON");
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the synchronous path ends here with the same permission
                    // hint, whatever its cause.
                    Toast_masage.displayMassage(context, "Unable to change the brightness check permission!");
                }


            }
        });

    }

    @Override
    public int getItemCount() {


        // Unlike onBindViewHolder, there is no null check here, so a null list throws.
        return list.size();
    }

    /**
     * Holds the title view of one row, looked up once per inflated view.
     */
    class BrightnessHolder extends RecyclerView.ViewHolder {

        TextView bri_name;

        BrightnessHolder(View itemView) {
            super(itemView);

            bri_name = itemView.findViewById(R.id.bri_name);

        }


    }

    /**
     * Each call builds a new InterstitialAd, dropping the previous one, and starts an asynchronous
     * load with the unit id from R.string.interstitial_key; isLoaded() stays false until that load
     * finishes.
     */
    private void initializeInterstitialAd() {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getString(R.string.interstitial_key));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    /**
     * Returns true only on M and later when canWrite allows it. Below M the nested if is skipped
     * and false is returned, which is why the caller checks the version first.
     */
    private boolean checkSystemWritePermission() {
        boolean retVal = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (Settings.System.canWrite(context)) {
                retVal = true;
            } else {
                openAndroidPermissionsMenu();
                retVal = false;
            }
        return retVal;
    }

    private void openAndroidPermissionsMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Opens the per-app modify-system-settings page, addressed by a package: URI for this
            // app.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        }
    }

}
