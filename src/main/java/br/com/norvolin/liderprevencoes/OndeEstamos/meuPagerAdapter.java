/*
 * Feeds a ViewPager two pages, a list page and a map page, both built from the same list given to
 * the constructor. TITLES sets both the page count and the tab titles, so getItem is asked only
 * for positions 0 and 1.
 */
package br.com.norvolin.liderprevencoes.OndeEstamos;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseFilial;

import java.util.List;

public class meuPagerAdapter extends FragmentPagerAdapter {

    String[] TITLES = { "Lista", "Mapa"};
    List<ClasseFilial> _listaOndeEstamos;

    public meuPagerAdapter(FragmentManager fm,  List<ClasseFilial> _listaOndeEstamos, Activity activity) {
        super(fm);
        this._listaOndeEstamos = _listaOndeEstamos;
    }

    @Override
    public Fragment getItem(int position) {
        // This placeholder is returned only for a position outside 0–1. Note that novaInstancia
        // itself can return null.
        Fragment fragment = new Fragment();
        switch (position) {
            case 0:
                // FragmentPagerAdapter calls getItem only when a page is not already held by the
                // FragmentManager, so each page is normally built once.
                fragment = fragmentOndeEstamosLista.novaInstancia(_listaOndeEstamos);
                break;
            case 1:
                fragment = fragmentOndeEstamosMapa.novaInstancia(_listaOndeEstamos);
                break;
        }
        return fragment;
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
