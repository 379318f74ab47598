/*
 * Fragment that only inflates the zakat_el_ziro3_fragment layout, without attaching it to the
 * container, and returns it. It sets no listeners and keeps no state.
 */
package app.todo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrador.Zakat.R;

public class ZakatZiroFragment extends androidx.fragment.app.Fragment {

   @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.zakat_el_ziro3_fragment, container, false);
        return view;
    }

}
