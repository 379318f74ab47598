package app.todo;

import android.content.DialogInterface;
import android.widget.Toast;

import com.melrador.Zakat.R;
import com.melrador.zakat.TodoZakatActivity;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
  public final TodoZakatActivity activity;
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    TodoZakatActivity currentActivity = this.activity;
    TodoItem itemToDelete = currentActivity.todo;
    (new DeleteTodoTask(currentActivity))
            .execute(new TodoItem[]{itemToDelete});
    // The toast appears immediately, before the background delete has finished. A duration of 0
    // equals Toast.LENGTH_SHORT.
    Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.this_record_deleted), 0).show();

  }
  public DeleteConfirmListener(TodoZakatActivity activity) {
    super();
    this.activity = activity;
  }
}
