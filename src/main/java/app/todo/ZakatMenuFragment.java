/*
 * Fragment whose layout has a button that opens the ZakatElMalCalculator activity.
 */
package app.todo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melrador.Zakat.R;
import com.melrador.zakat.ZakatElMalCalculator;

public class ZakatMenuFragment extends androidx.fragment.app.Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.zakat_el_mal_fragment, container, false);
        // The button id must exist in zakat_el_mal_fragment. Otherwise findViewById returns null
        // and setOnClickListener throws.
        Button zakatElMalCal=view.findViewById(R.id.zakat_elmal_calculator2);
        zakatElMalCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() supplies the context for the explicit Intent, and the fragment's
                // own startActivity launches it.
                Intent intent = new Intent(getActivity(), ZakatElMalCalculator.class);
                startActivity(intent);
            }
        });
        return view;
    }

}
