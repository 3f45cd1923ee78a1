/*
 * Shows branch offices in a RecyclerView as item_card_onde_estamos cards with name, address and
 * distance. The distance comes from the adapter's own Localizacao, which the constructor builds
 * once. Tapping a card starts OndeEstamosDetalheActivity from the adapter's context, passing that
 * branch's ClasseFilial in the extra "OndeEstamos". If binding fails, only a short toast is shown
 * and the card stays as far as it was filled.
 */
package br.com.norvolin.liderprevencoes.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseFilial;
import br.com.norvolin.liderprevencoes.OndeEstamos.OndeEstamosDetalheActivity;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Localizacao;

import java.util.List;

public class adapterOndeEstamosLista extends RecyclerView.Adapter<adapterOndeEstamosLista.ViewHolder>
{

    List<ClasseFilial> _listaOndeEstamos;
    Context _context;
    RecyclerView _recycler;
    Localizacao localizacao;

    public adapterOndeEstamosLista(List<ClasseFilial> _listaOndeEstamos, Context _context, RecyclerView _recycler)
    {
        this._listaOndeEstamos = _listaOndeEstamos;
        this._context = _context;
        this._recycler = _recycler;
        // Shared by all rows; each bind asks it for a distance from the row's coordinates.
        this.localizacao = new Localizacao(_context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_onde_estamos, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position)
    {
        try
        {
            holder.txtNomeFilial.setText(_listaOndeEstamos.get(position).getNome());
            holder.txtEnderecoFilial.setText(_listaOndeEstamos.get(position).getEndereco());

            double latitude = _listaOndeEstamos.get(position).getLatitude();
            double longitude = _listaOndeEstamos.get(position).getLongitude();
            // Whatever getDistanciaEntre returns is printed as is, with " km" appended and no
            // rounding here.
            String distanciaEntre = localizacao.getDistanciaEntre(latitude, longitude) + " km";

            holder.txtDistancia.setText(distanciaEntre);

            localizacao.stopGPS();

            // The click handler keeps the bind-time position and reads the list entry only when
            // tapped. Rebinding a recycled card replaces the handler.
            holder.linhaItemOndeEstamos.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // startActivity is called on the stored context without
                    // FLAG_ACTIVITY_NEW_TASK, so that context must be one that can start
                    // activities this way, such as an Activity.
                    Intent detalhesIntent = new Intent(_context, OndeEstamosDetalheActivity.class);
                    // Putting the object in the Intent requires ClasseFilial to be Serializable or
                    // Parcelable. A receiver must read it under the same key, "OndeEstamos".
                    detalhesIntent.putExtra("OndeEstamos", _listaOndeEstamos.get(position));
                    _context.startActivity(detalhesIntent);
                }
            });


        }
        catch (Exception ex)
        {
            Toast.makeText(_context, "Ocorreu uma falha ao carregar lista.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount()
    {
        return _listaOndeEstamos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        /**
         * Looked up once in the holder constructor, so binding only sets values.
         */
        TextView txtNomeFilial;
        TextView txtEnderecoFilial;
        TextView txtDistancia;
        LinearLayout linhaItemOndeEstamos;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);

            txtNomeFilial = itemView.findViewById(R.id.txtNomeFilial);
            txtEnderecoFilial = itemView.findViewById(R.id.txtEnderecoFilial);
            txtDistancia = itemView.findViewById(R.id.txtDistancia);
            // The card's clickable row, which receives its click listener at bind time.
            linhaItemOndeEstamos = itemView.findViewById(R.id.linhaItemOndeEstamos);

        }
    }

}
