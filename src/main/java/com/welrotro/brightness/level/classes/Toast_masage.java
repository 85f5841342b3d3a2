/*
 * Shows a short toast with the given text on the given context.
 */
package com.welrotro.brightness.level.classes;

import android.content.Context;
import android.widget.Toast;

public class Toast_masage {
    public static void displayMassage(Context context, String massage) {
        Toast.makeText(context, massage, Toast.LENGTH_SHORT).show();
    }
}
