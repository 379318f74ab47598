package app.todo;

import android.os.AsyncTask;

import com.melrador.zakat.MainScreen;

public final class LoadTodoTask extends AsyncTask<Integer, Void, TodoItem> {
    public LoadTodoTask(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final TodoItem doInBackground(Integer... params) {
        // Only params[0] is read, so execute needs at least one id.
        return ((TodoDaoImpl) screen.database.todoDao()).findById(params[0]);
    }

    @Override
    public final void onPostExecute(TodoItem todo) {
        screen.adapter.addTask(todo);
    }

    public final MainScreen screen;
}
