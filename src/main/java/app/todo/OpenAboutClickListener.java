/*
 * Click handler that opens the About activity from ZakatIndex. ZakatIndex is not finished, so Back
 * returns to it.
 */
package app.todo;

import android.content.Intent;
import android.view.View;

import com.melrador.zakat.About;
import com.melrador.zakat.ZakatIndex;

public final class OpenAboutClickListener implements View.OnClickListener {
    public OpenAboutClickListener(ZakatIndex index) {
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(index, About.class);
        index.startActivity(intent);

    }

    public final ZakatIndex index;
}
