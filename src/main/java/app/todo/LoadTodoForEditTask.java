package app.todo;

import android.os.AsyncTask;

import com.melrador.zakat.TodoZakatActivity;

public final class LoadTodoForEditTask extends AsyncTask<Integer, Void, TodoItem> {

  public final TodoZakatActivity activity;

  @Override
  public TodoItem doInBackground(Integer... todoIds) {
    TodoDao dao = activity.database.todoDao();
    // Only the first id is read; extra ids are ignored and an empty call throws.
    int todoId = todoIds[0];
    return ((TodoDaoImpl) dao).findById(todoId);
  }

  @Override
  public void onPostExecute(TodoItem todo) {
    super.onPostExecute(todo);

    this.activity.titleInput.setText(todo.name);
    this.activity.descriptionInput.setText(todo.description);
    // The double amount is shown as text, e.g. 12.5 becomes "12.5".
    this.activity.amountInput.setText(String.valueOf(todo.amount));
    this.activity.dateInput.setText(todo.date);
    this.activity.finishedCheckBox.setChecked(todo.finished);
    this.activity.todo = todo;
  }

  public LoadTodoForEditTask(TodoZakatActivity activity) {
    super();
    this.activity = activity;
  }


}
