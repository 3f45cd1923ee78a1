/*
 * Lists addresses in an adapter view, one lista_endereco row per ClasseEndereco. Each row shows
 * street and number, then neighbourhood and city/state, then a distance. The adapter builds its
 * own Localizacao from the context when it is constructed. Each row's distance is that object's
 * getDistanciaEntre result for the address's latitude and longitude, followed by " km". The class
 * also implements the Localizacao listener interface, with an empty callback.
 */
package br.com.norvolin.liderprevencoes.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Localizacao;

import java.util.List;

public class adapterLocalizarEndereco extends BaseAdapter implements Localizacao.LocalicacaoListiner
{


    Context _context;
    List<ClasseEndereco> _listaEndereco;
    LayoutInflater layoutInflater;
    Localizacao _localizacao;


    public adapterLocalizarEndereco(Context _context, List<ClasseEndereco> _listaEndereco)
    {
        this._context = _context;
        this._listaEndereco = _listaEndereco;
        // One Localizacao per adapter, shared by the distance lookup of every row.
        this._localizacao = new Localizacao(_context);
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so no rows are requested.
        if (_listaEndereco == null)
            return 0;

        return _listaEndereco.size();
    }

    @Override
    public Object getItem(int position)
    {
        return _listaEndereco.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Declared outside the try so the catch can return the partly filled row, or null if
        // inflation itself failed.
        View v = null;
        try
        {
            layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = layoutInflater.inflate(R.layout.lista_endereco, parent, false);

            TextView txtLogradouro = v.findViewById(R.id.labelEndereco1);
            TextView txtBairroCidade = v.findViewById(R.id.labelEndereco2);
            TextView txtDistancia = v.findViewById(R.id.labelDistancia);

            // Example: logradouro "Rua A" with numero 10 shows "Rua A, 10", and bairro "Centro",
            // cidade "X", estados "SP" shows "Centro, X/SP". Null parts appear as "null" through
            // string concatenation.
            txtLogradouro.setText(_listaEndereco.get(position).getLogradouro() + ", " + _listaEndereco.get(position).getNumero());
            txtBairroCidade.setText(_listaEndereco.get(position).getBairro() + ", " + _listaEndereco.get(position).getCidade() + "/" + _listaEndereco.get(position).getEstados());

            double latitude = _listaEndereco.get(position).getLatitude();
            double longitude = _listaEndereco.get(position).getLongitude();

            txtDistancia.setText(_localizacao.getDistanciaEntre(latitude, longitude) + " km");

            return v;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // The inflated row is returned as far as it was filled, since a null view makes the
            // host list throw and breaks the whole list rather than one row.
            return v;
        }
    }

    /**
     * Required by the listener interface; it does nothing here.
     */
    @Override
    public void AtualizarMapa(ClasseEndereco endereco)
    {

    }
}
