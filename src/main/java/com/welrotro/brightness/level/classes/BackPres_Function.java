/*
 * Builds the dialog shown on back press: a rating bar plus an exit button that dismisses the
 * dialog and finishes the activity. A five-star rating opens this app's store page, and any other
 * rating opens a second dialog asking for feedback text. Submitting non-empty text closes both
 * dialogs and finishes the activity, while cancel closes only the feedback dialog. The context
 * must be an Activity, since both finishing paths cast it.
 */
package com.welrotro.brightness.level.classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.welrotro.brightness.level.R;

public class BackPres_Function {
    Context context;


    public BackPres_Function(Context context) {
        this.context = context;

    }

    public void backpresFunctions() {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_ratingbar_dialog);

        final Button exit_btn = dialog.findViewById(R.id.Exit);
        final RatingBar ratingBar = dialog.findViewById(R.id.rating);

        exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });


        dialog.show();

        // Fires on every rating change, so each change to a value below five stars opens another
        // feedback dialog.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Only an exact 5.0 opens the store.
                if (ratingBar.getRating() == 5.0f) {

                    // The market: scheme needs a store app; without one, startActivity throws
                    // ActivityNotFoundException, caught below. The rating dialog stays open in
                    // both cases.
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        context.startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast_masage.displayMassage(context, "Unable to find the market app");
                    }

                } else {


                    final Dialog dialog1 = new Dialog(context);
                    dialog1.setContentView(R.layout.custom_feedbac);

                    final Button submitbtn = dialog1.findViewById(R.id.submit);
                    final Button cancelbtn = dialog1.findViewById(R.id.cancel);
                    final EditText editText = dialog1.findViewById(R.id.ed);

                    submitbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The feedback text is only checked for emptiness and is not stored or
                            // passed on here.
                            if (editText.getText().toString().equals("")) {
                                Toast_masage.displayMassage(context, "please enter feedback");


                            } else {
                                dialog1.dismiss();
                                // Also closes the outer rating dialog before the activity
                                // finishes.
                                dialog.dismiss();
                                Toast_masage.displayMassage(context, "Thanks for your feedback!");
                                ((Activity) context).finish();
                            }
                        }
                    });


                    cancelbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog1.dismiss();
                        }
                    });


                    dialog1.show();


                }
            }
        });


    }
}
