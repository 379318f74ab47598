/*
 * Supplies the five tab fragments and their titles to a ViewPager. fragmentTitles sets both the
 * tab count and the title order, so the positions in getItem must stay aligned with it when tabs
 * are added or reordered.
 */
package app.todo;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.melrador.Zakat.R;

public final class TabPagerAdapter extends FragmentPagerAdapter {

  public static final int[] fragmentTitles = {
    R.string.zakat_el_mal_fragment,
    R.string.zakat_el_fitr_fragment,
    R.string.zakat_gold_fragment,
    R.string.zakat_el_ziro3_fragment,
    R.string.zakat_animals_fragment
  };
  public final Context context;


  public TabPagerAdapter(Context context, FragmentManager fm) {
    super(fm);
    this.context = context;

  }

  @Override
  public Fragment getItem(int position) {
    switch (position) {
      case 0: return new ZakatMenuFragment();
      case 1: return new FitrFragment();
      case 2: return new ZakatGoldFragment();
      case 3: return new ZakatZiroFragment();
      // Covers position 4, the animals tab, and any other index.
      default: return new AnimalsFragment();
    }
  }

  @Override
  public int getCount() {
    return fragmentTitles.length;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // A position outside 0 to 4 throws ArrayIndexOutOfBoundsException.
    return context.getString(fragmentTitles[position]);
  }




}
