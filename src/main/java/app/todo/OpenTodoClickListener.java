package app.todo;

import android.content.Intent;
import android.view.View;

import com.melrador.zakat.MainScreen;
import com.melrador.zakat.TodoZakatActivity;

public final class OpenTodoClickListener implements View.OnClickListener {
    public OpenTodoClickListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(screen, TodoZakatActivity.class);
        screen.startActivityForResult(i, 200);
    }

    public final MainScreen screen;
}
