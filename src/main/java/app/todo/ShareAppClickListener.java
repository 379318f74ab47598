/*
 * Shares the app as plain text. The subject comes from share_body, and the message is try_my_app
 * followed by the store link. It is offered through a chooser titled "Share Via ".
 */
package app.todo;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.melrador.Zakat.R;
import com.melrador.zakat.ZakatIndex;

public final class ShareAppClickListener implements View.OnClickListener {
    public ShareAppClickListener(ZakatIndex index) {
        this.index = index;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void onClick(View v) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, index.getString(R.string.share_body));
        shareIntent.putExtra(Intent.EXTRA_TEXT, index.getString(R.string.try_my_app) +
                "\nhttps://play.google.com/store/apps/details?id=com.melrador.Zakat");

        // resolveActivity returns null when no app accepts this ACTION_SEND. The click then does
        // nothing rather than throwing ActivityNotFoundException.
        if (shareIntent.resolveActivity(index.getPackageManager()) != null) {
            index.startActivity(Intent.createChooser(shareIntent, "Share Via "));
        }
    }


    public final ZakatIndex index;
}
