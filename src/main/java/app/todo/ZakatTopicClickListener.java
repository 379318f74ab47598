/*
 * Click handler tied to one Zakat topic by the option given at construction. Option 0 opens
 * ZakatInQuraan, 1 ZakatCondition, 2 ZakatType and 3 ZakatRecipient. Each branch finishes
 * ZakatIndex, starts the topic activity and shows a short toast with the topic's title string.
 */
package app.todo;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melrador.Zakat.R;
import com.melrador.zakat.ZakatCondition;
import com.melrador.zakat.ZakatInQuraan;
import com.melrador.zakat.ZakatIndex;
import com.melrador.zakat.ZakatRecipient;
import com.melrador.zakat.ZakatType;

public final class ZakatTopicClickListener implements View.OnClickListener {
    public ZakatTopicClickListener(ZakatIndex index, int option) {
        this.index = index;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but option is final, so at most one matches. Any value
        // outside 0 to 3 makes the click do nothing, and ZakatIndex stays open.
        if (option == 0) {
            // finish only asks for ZakatIndex to close, so the startActivity and toast after it
            // still run with its context.
            index.finish();
            Intent intent1 = new Intent(index, ZakatInQuraan.class);
            index.startActivity(intent1);
            Toast.makeText(index, index.getString(R.string.zakat_in_quraan), Toast.LENGTH_SHORT).show();
        }
        if (option == 1) {
            index.finish();
            Intent intent2 = new Intent(index, ZakatCondition.class);
            index.startActivity(intent2);
            Toast.makeText(index, index.getString(R.string.zakat_conditions), Toast.LENGTH_SHORT).show();
        }
        if (option == 2) {
            index.finish();
            Intent intent3 = new Intent(index, ZakatType.class);
            index.startActivity(intent3);
            Toast.makeText(index, index.getString(R.string.zakat_types), Toast.LENGTH_SHORT).show();
        }
        if (option == 3) {
            index.finish();
            Intent intent4 = new Intent(index, ZakatRecipient.class);
            index.startActivity(intent4);
            Toast.makeText(index, index.getString(R.string.zakat_recipient), Toast.LENGTH_SHORT).show();
        }
    }

    public final ZakatIndex index;
    public final int option;
}
