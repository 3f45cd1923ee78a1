/*
 * Backs a spinner or list with a list of strings. For each position it inflates one
 * spinner_listasimples row and writes that position's string into the row's txtItem view.
 */
package br.com.norvolin.liderprevencoes.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.norvolin.liderprevencoes.R;

import java.util.List;

public class adapterListaSimples extends BaseAdapter
{


    Context _context;
    List<String> _minhaLista;

    LayoutInflater layoutInflater;

    /**
     * The list is kept by reference and not copied, so counts and rows always reflect what the
     * caller's list holds when the host asks.
     */
    public adapterListaSimples(Context _context, List<String> _minhaLista)
    {
        this._context = _context;
        this._minhaLista = _minhaLista;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the host draws no rows.
        if (_minhaLista != null)
            return _minhaLista.size();
        return 0;
    }

    @Override
    public Object getItem(int position)
    {
        try
        {
            return _minhaLista.get(position);

        }
        catch (Exception ex)
        {
            return ex;
        }
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.spinner_listasimples, parent, false);
        // A failure while filling the row, such as a position past the end of the list, is
        // printed, and the row is still returned with its text left unset.
        try
        {
            TextView txtItem = view.findViewById(R.id.txtItem);
            txtItem.setText(_minhaLista.get(position).toString());

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return view;
    }
}
