/*
 * Supplies the two pages of a tabbed screen: index 0 is the new report form and index 1 is the
 * history. Each page is created through its fragment's novaInstancia with the same member. TITLES
 * sets both the page count and the tab titles, so both must change together.
 */
package br.com.norvolin.liderprevencoes.FurtoRoubo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociado;

public class meuPagerAdapterFurtoRoubo extends FragmentPagerAdapter
{
    ClasseAssociado _associado;

    String[] TITLES = { "Novo Aviso", "Histórico"};

    public meuPagerAdapterFurtoRoubo(FragmentManager fragmentManager, ClasseAssociado associado)
    {
        super(fragmentManager);
        _associado =  associado;
    }

    @Override
    public Fragment getItem(int i)
    {
        // This blank fragment is returned only for an index other than 0 or 1, which getCount
        // never allows.
        Fragment fragment = new Fragment();
        switch (i)
        {
            case 0:
                fragment = fragmentNovoAviso.novaInstancia(_associado);
                break;
            case 1:
                fragment = fragmentHistoricoFurtoRoubo.novaInstancia(_associado);
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return TITLES[position];
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }
}
