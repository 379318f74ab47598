/*
 * Click handler that starts SettingActivity from ZakatIndex with an explicit Intent. ZakatIndex is
 * left running beneath it.
 */
package app.todo;

import android.content.Intent;
import android.view.View;

import com.melrador.zakat.SettingActivity;
import com.melrador.zakat.ZakatIndex;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public OpenSettingsClickListener(ZakatIndex index) {
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent= new Intent(index,SettingActivity.class);
        index.startActivity(intent);
    }

    public final ZakatIndex index;
}
