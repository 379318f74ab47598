package app.todo;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
  // Intentionally does nothing; the dialog just closes.
  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
  }
