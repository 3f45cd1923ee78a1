/*
 * Supplies the two pages of the workshop screen, details and portfolio, each built from the same
 * ClasseOficinas given to the constructor.
 */
package br.com.norvolin.liderprevencoes.Oficinas;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseOficinas;

public class meuPagerAdapterOficinas extends FragmentPagerAdapter {

    String[] TITLES = new String[] {"Detalhes", "Portifólio"};
    ClasseOficinas _oficina;

    public meuPagerAdapterOficinas(FragmentManager fm, ClasseOficinas oficina) {
        super(fm);
        _oficina = oficina;
    }

    /**
     * Position 0 gives the details page and position 1 the claims photo page. getCount returns
     * TITLES.length, which is 2, so the pager never reaches the blank default Fragment.
     */
    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment = new Fragment();
        switch (position){
            case 0:
                fragment = fragmentOficinaDetalhes.novaInstancia(_oficina);
                break;
            case 1:
                fragment = fragmentOficinaSinistros.novaInstancia(_oficina);
                break;
        }

        return  fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }
}
