package app.todo;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import androidx.room.RoomSQLiteQuery;

import com.melrador.Zakat.R;
import com.melrador.zakat.MainScreen;

public final class GoldSumTask extends AsyncTask<Double, Void, Double> {
    public GoldSumTask(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final Double doInBackground(Double... params) {
        TodoDaoImpl dao = (TodoDaoImpl) screen.database.todoDao();
        // The query has no bind arguments, hence the 0. The acquired query is handed back through
        // release in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM (amount) AS value FROM todo", 0);
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = dao.database.query(query);
        try {
            // No rows or a NULL sum yield null
            return cursor.moveToFirst() && !cursor.isNull(0) ? Double.valueOf(cursor.getDouble(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void onPostExecute(Double value) {

        if (value != null) {
            screen.sumContainer.setVisibility(View.VISIBLE);
            screen.sumText.setText(String.valueOf(value));
            SharedPreferences sp = androidx.preference.PreferenceManager.getDefaultSharedPreferences(screen.getApplicationContext());
            // The stored gold_at_country text becomes the currency label. When nothing is stored,
            // the other_Country default selects the your_currency string instead.
            String b = sp.getString("gold_at_country", "other_Country");
            if (b.equals("other_Country")) {
                screen.currencyText.setText(screen.getString(R.string.your_currency));
            } else {
                screen.currencyText.setText(b);
            }
            System.out.println("getSum:  " + String.valueOf(value));
        } else
            screen.sumContainer.setVisibility(View.GONE);
    }

    public final MainScreen screen;
}
