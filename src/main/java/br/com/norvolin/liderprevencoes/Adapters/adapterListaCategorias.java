/*
 * Serves a list of ClasseCategoriaBeneficio entries to an AdapterView, with each row showing a
 * category name and its number of benefits. getView ignores convertView and inflates a fresh
 * lista_categorias row on every call. getItem returns the raw entry, and getItemId returns the
 * position.
 */
package br.com.norvolin.liderprevencoes.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseCategoriaBeneficio;
import br.com.norvolin.liderprevencoes.R;

import java.util.List;

public class adapterListaCategorias extends BaseAdapter {

    List<ClasseCategoriaBeneficio> _listaCategorias;
    Context _context;
    LayoutInflater layoutInflater;

    public adapterListaCategorias(Context context, List<ClasseCategoriaBeneficio> listaCategorias) {
        _context = context;
        _listaCategorias = listaCategorias;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        if (_listaCategorias != null) {
            return _listaCategorias.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        return _listaCategorias.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.lista_categorias, parent, false);

            TextView labelCategoria = view.findViewById(R.id.labelCategoria);
            TextView quantidadeBeneficios = view.findViewById(R.id.quantidadeBeneficios);

            labelCategoria.setText(_listaCategorias.get(position).getCategoria());
            // The count is converted to text because setText with an int would treat it as a
            // string resource id. A count of 7 therefore shows as "7".
            quantidadeBeneficios.setText(String.valueOf(_listaCategorias.get(position).getQtdBeneficios()));

            return view;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // This is reached only when inflation or binding throws. Unlike adapterListaBeneficios, it
        // returns no partly filled row.
        return null;
    }
}
