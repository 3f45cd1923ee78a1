/*
 * Feeds a RecyclerView of vehicle cards: each ClasseVeiculo fills one item_card_veiculos card with
 * model, plate, model year, chassis and status. onCreateViewHolder inflates the card, and the
 * inner ViewHolder looks up its five text views once. onBindViewHolder then only writes values
 * into the views the holder already has. The status text also picks the colour it is drawn in.
 */
package br.com.norvolin.liderprevencoes.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseVeiculo;
import br.com.norvolin.liderprevencoes.R;

import java.util.List;

public class adapterListaVeiculosRecycler extends RecyclerView.Adapter<adapterListaVeiculosRecycler.ViewHolder>
{


    /**
     * Held by reference, and a null list gives a count of zero.
     */
    private List<ClasseVeiculo> _listaVeiculos;
    private Context _context;
    private RecyclerView _recycler;

    public adapterListaVeiculosRecycler(List<ClasseVeiculo> _listaVeiculos, Context _context, RecyclerView _recycler)
    {
        this._listaVeiculos = _listaVeiculos;
        this._context = _context;
        this._recycler = _recycler;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflated with the parent and attachToRoot false, so the card gets the parent's layout
        // params while the RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_veiculos, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position)
    {
        try
        {
            holder.txtVeiculoAssociado.setText(_listaVeiculos.get(position).getModelo());
            holder.txtPlacaVeiculoAssociado.setText(_listaVeiculos.get(position).getPlaca());
            holder.txtAnoModeloVeiculo.setText(_listaVeiculos.get(position).getAno_modelo());
            holder.txtChassi.setText(_listaVeiculos.get(position).getChassi());

            // The status is read once and used for both the text and the colour choice.
            String situacao = _listaVeiculos.get(position).getSituacao();
            holder.txtSituacao.setText(situacao);

            // TextUtils.equals is null-safe and case-sensitive. "ATIVO" gives green and
            // "INADIMPLENTE" gives yellow; anything else, including null or "ativo", gives red.
            // The colour is set on every bind because holders are recycled: a card reused from a
            // red row turns green when it is rebound to an active vehicle.
            if (TextUtils.equals(situacao, "ATIVO"))
                holder.txtSituacao.setTextColor(Color.GREEN);
            else if (TextUtils.equals(situacao, "INADIMPLENTE"))
                holder.txtSituacao.setTextColor(Color.YELLOW);
            else
                holder.txtSituacao.setTextColor(Color.RED);
        }
        catch (Exception ex)
        {

        }
    }

    @Override
    public int getItemCount()
    {
        if (_listaVeiculos != null)
            return _listaVeiculos.size();

        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        /**
         * Looked up once per holder, so binding never searches the view tree.
         */
        private TextView txtVeiculoAssociado, txtPlacaVeiculoAssociado, txtAnoModeloVeiculo, txtChassi, txtSituacao;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            txtVeiculoAssociado = itemView.findViewById(R.id.txtVeiculoAssociado);
            txtPlacaVeiculoAssociado = itemView.findViewById(R.id.txtPlacaVeiculoAssociado);
            // These field names differ from the layout ids (txtAnoVeiculoAssociado,
            // txtChassiVeiculoAssociado, txtSituacaoVeiculoAssociado), so a rename on either side
            // must keep this mapping.
            txtAnoModeloVeiculo = itemView.findViewById(R.id.txtAnoVeiculoAssociado);
            txtChassi = itemView.findViewById(R.id.txtChassiVeiculoAssociado);
            txtSituacao = itemView.findViewById(R.id.txtSituacaoVeiculoAssociado);
        }
    }

}
