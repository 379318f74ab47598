package app.todo;

// Data access for the todo table; TodoDaoImpl holds the statements.
public interface TodoDao {
}
