/*
 * Shows the fitr tab as a static layout with no logic. attachToRoot is false because the fragment
 * manager adds the view itself.
 */
package app.todo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrador.Zakat.R;

public class FitrFragment extends Fragment {

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zakat_el_fitr_fragment, container, false);

  }
}
