/*
 * Sends the user to the app's store page, first through the market: scheme and then through the
 * web listing.
 */
package app.todo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melrador.zakat.ZakatIndex;

public final class RateAppClickListener implements View.OnClickListener {
    public RateAppClickListener(ZakatIndex index) {
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=com.melrador.Zakat");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);


        // NO_HISTORY keeps the store page off the back stack. MULTIPLE_TASK with NEW_DOCUMENT
        // opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            index.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Reached only when no installed app handles market: links. This fallback intent
            // carries none of the flags above.
            index.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.melrador.Zakat")));
        }
    }

    public final ZakatIndex index;
}
