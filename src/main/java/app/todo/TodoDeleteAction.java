package app.todo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melrador.zakat.MyDatabase;

public final class TodoDeleteAction extends EntityDeletionOrUpdateAdapter<TodoItem>
{
    public TodoDeleteAction(MyDatabase mDatabase)
    {
        super(mDatabase);
    }

    @Override
    public final String createQuery()
    {
        return "DELETE FROM `todo` WHERE `todo_id` = ?";
    }

    public final void bind(SupportSQLiteStatement stmt, TodoItem entity)
    {
        // Only the id is bound; every other field of the entity is ignored.
        stmt.bindLong(1, entity.id);
    }
}
