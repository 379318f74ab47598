package app.todo;

import android.content.Context;

import androidx.fragment.app.c0_2;
import androidx.fragment.app.y_2;

import com.melrador.Zakat.R;

public final class TabPagerAdapter extends c0_2 {

  public static final int[] fragmentTitles = {
    R.string.zakat_el_mal_fragment,
    R.string.zakat_el_fitr_fragment,
    R.string.zakat_gold_fragment,
    R.string.zakat_el_ziro3_fragment,
    R.string.zakat_animals_fragment
  };
  public final Context context;


  public TabPagerAdapter(Context context, y_2 fm) {
    super(fm);
    this.context = context;

  }




}
