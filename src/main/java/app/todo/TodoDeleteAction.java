package app.todo;

import com.melrador.zakat.MyDatabase;

public final class TodoDeleteAction extends y0.b_2
{
    public TodoDeleteAction(MyDatabase mDatabase)
    {
        super(mDatabase);
    }

    @Override
    public final String b()
    {
        return "DELETE FROM `todo` WHERE `todo_id` = ?";
    }

    public final void c(d1.e_2 stmt, TodoItem entity)
    {
        stmt.c(1, entity.id);
    }
}
