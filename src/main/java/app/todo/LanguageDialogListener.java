/*
 * Applies the language picked in a dialog, then restarts MainActivity. Index 0 sets "en" and index
 * 1 sets "ar", each with a long toast.
 */
package app.todo;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.melrador.zakat.MainActivity;

public final class LanguageDialogListener implements DialogInterface.OnClickListener {
    public LanguageDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

            // Any other index skips setLocale and the toast. The dialog is still dismissed and the
            // activity still restarted.
            switch (which) {
                case 0:
                    activity.setLocale("en");
                    Toast.makeText(activity, "App Run in English", Toast.LENGTH_LONG).show();

                    break;
                case 1:

                    activity.setLocale("ar");

                    Toast.makeText(activity, "التطبيق يعمل بالغة العربية", Toast.LENGTH_LONG).show();

                    break;

            }
        // The dialog is dismissed before finish, then MainActivity is started again from a new
        // explicit Intent.
        activity.languageDialog.dismiss();
        activity.finish();
        activity.startActivity(new Intent(activity, MainActivity.class));

    }
    public final MainActivity activity;
}
