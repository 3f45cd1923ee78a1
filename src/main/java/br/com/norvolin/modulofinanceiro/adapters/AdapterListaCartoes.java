/*
 * Lists saved credit cards in a RecyclerView. Each row shows a brand icon, the card's final
 * digits, its data_cadastro value and its linked vehicles, and a tap on the remove button passes
 * the card and its position to the listener. atualizarItens replaces the list and redraws every
 * row, and a null list counts as zero items.
 */
package br.com.norvolin.modulofinanceiro.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.dto.ClasseRetornoCartaoCreditoSGA;

import java.util.List;

public class AdapterListaCartoes extends RecyclerView.Adapter<AdapterListaCartoes.ViewHolder> {

    private List<ClasseRetornoCartaoCreditoSGA> _listaCartoes;
    private iAdapterListenerCartoes _iAdapterListenerCartoes;
    Context _context;
    LayoutInflater layoutInflater;
    View view;


    public AdapterListaCartoes(Context context, List<ClasseRetornoCartaoCreditoSGA> listaCartoes, iAdapterListenerCartoes iAdapterListenerCartoes) {
        this._context = context;
        this._listaCartoes = listaCartoes;
        this._iAdapterListenerCartoes = iAdapterListenerCartoes;
    }

    @NonNull
    @Override
    public AdapterListaCartoes.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (_listaCartoes != null) {
            layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_lista_meuscartoes, parent, false);

            new ViewHolder(view);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        try {
            if (_listaCartoes != null) {
                // The index is captured at bind time and is refreshed only when the row is bound
                // again, which atualizarItens causes for all rows.
                holder.botaoRemoverCartao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        _iAdapterListenerCartoes.itemClickedCartao(_listaCartoes.get(position), position);
                    }
                });

                String nomeBandeiraCartao = _listaCartoes.get(position).getBandeira_cartao();

                // TextUtils.equals accepts null, so a missing brand falls to the last branch.
                // Clearing the drawable there keeps a recycled row from showing the previous
                // card's icon. Matching is exact and case-sensitive.
                if (TextUtils.equals(nomeBandeiraCartao, "VISA")) {
                    holder.imagemBandeiraCartao.setImageResource(R.drawable.icone_cartao_visa);
                } else if (TextUtils.equals(nomeBandeiraCartao, "MASTERCARD")) {
                    holder.imagemBandeiraCartao.setImageResource(R.drawable.icone_cartao_mastercard);
                } else {
                    holder.imagemBandeiraCartao.setImageDrawable(null);
                }

                holder.txtNumeroCartao.setText(_listaCartoes.get(position).getNumero_final_cartao());

                holder.txtVencimentoCartao.setText(_listaCartoes.get(position).getData_cadastro());
                holder.placasVinculadas.setText(_listaCartoes.get(position).getVeiculos_vinculados());
            }
        } catch (Exception e) {
            // An exception while filling the row is only printed, and the row keeps whatever it
            // had been given so far, possibly values from a recycled item.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows, so RecyclerView makes no bind calls for it.
        if (_listaCartoes != null) {
            return _listaCartoes.size();
        } else {
            return 0;
        }
    }

    /**
     * The new list is kept by reference and every row is rebound; no per-item change events are
     * sent.
     */
    public void atualizarItens(List<ClasseRetornoCartaoCreditoSGA> listaCartoes) {
        this._listaCartoes = listaCartoes;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearCartoes;
        TextView txtNenhumRegistro;
        private ImageView imagemBandeiraCartao;
        private TextView txtNumeroCartao;
        private TextView txtVencimentoCartao;
        private ImageView botaoRemoverCartao;
        private TextView placasVinculadas;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linearCartoes = itemView.findViewById(R.id.linearCartoes);
            txtNenhumRegistro = itemView.findViewById(R.id.txtNenhumRegistro);
            imagemBandeiraCartao = itemView.findViewById(R.id.imagemBandeiraCartao);
            txtNumeroCartao = itemView.findViewById(R.id.txtNumeroCartao);
            txtVencimentoCartao = itemView.findViewById(R.id.txtVencimentoCartao);
            botaoRemoverCartao = itemView.findViewById(R.id.botaoRemoverCartao);
            placasVinculadas = itemView.findViewById(R.id.placasVinculadas);
        }

    }

    /**
     * Receives the card whose remove button was tapped, together with its adapter position.
     */
    public interface iAdapterListenerCartoes {
        void itemClickedCartao(ClasseRetornoCartaoCreditoSGA cartao, int position);
    }
}
