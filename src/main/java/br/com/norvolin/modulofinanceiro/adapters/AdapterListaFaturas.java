/*
 * Lists invoices in a RecyclerView. Each row shows the status description, the due date passed
 * through UtilsLib.formatarData and the plates, and tints a status icon and the status text by
 * situation. Tapping a row sends the invoice to the listener. atualizarItens swaps the list and
 * rebinds everything, and a null list reports zero items.
 */
package br.com.norvolin.modulofinanceiro.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseFaturas;
import br.com.norvolin.modulofinanceiro.util.UtilsLib;

import java.util.List;

public class AdapterListaFaturas extends RecyclerView.Adapter<AdapterListaFaturas.ViewHolder> {

    private List<ClasseFaturas> _listaFaturas;
    iAadapterListenerFatura<ClasseFaturas> _adapterListiner;
    LayoutInflater layoutInflater;
    private Context _context;
    View view;

    // Construtor
    public AdapterListaFaturas(Context context, List<ClasseFaturas> listaFaturas, iAadapterListenerFatura<ClasseFaturas> iAadapterListenerFatura) {
        this._context = context;
        this._listaFaturas = listaFaturas;
        this._adapterListiner = iAadapterListenerFatura;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (_listaFaturas != null) {
            layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates with the system LayoutInflater from the stored context; the parent is given
            // for layout parameters but the view is not attached to it.
            view = layoutInflater.inflate(R.layout.item_lista_faturas, parent, false);
            new ViewHolder(view);
        }
        return new ViewHolder(view);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // These views are looked up again from itemView on every bind instead of read from the
        // holder fields; both resolve the same ids.
        TextView txt = holder.itemView.findViewById(R.id.txt_vp_item_list);
        LinearLayout linearListaFatura = holder.itemView.findViewById(R.id.linearListaFatura);
        TextView txtStatus = holder.itemView.findViewById(R.id.txtStatusFatura);
        TextView txtDataVencimento = holder.itemView.findViewById(R.id.txtDataVencimento);
        TextView txtPlacas = holder.itemView.findViewById(R.id.txtPlacas);
        ImageView imagemStatusFatura = holder.itemView.findViewById(R.id.imagemStatusFatura);

        if (_listaFaturas != null) {
            // The handler uses the bind-time position, which is refreshed when atualizarItens
            // triggers a rebind.
            holder.linearListaFatura.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _adapterListiner.itemClickedFatura(_listaFaturas.get(position));
                }
            });

            layoutInflater = (LayoutInflater)
                    _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            txtStatus.setText(_listaFaturas.get(position).getDescricao_situacao());
            txtDataVencimento.setText(UtilsLib.formatarData(_listaFaturas.get(position).getData_vencimento()));
            txtPlacas.setText(_listaFaturas.get(position).getPlacas());

            // Matching is exact: ABERTO turns icon and text red, BAIXADO turns them green, and any
            // other value, including null (TextUtils.equals accepts it), uses the orange color
            // resource. Every branch sets both icon and tint because a recycled row keeps its
            // previous color filter.
            if (TextUtils.equals(_listaFaturas.get(position).getDescricao_situacao(), "ABERTO")) {
                imagemStatusFatura.setImageResource(R.drawable.ic_sinal_status);
                imagemStatusFatura.setColorFilter(Color.RED);
                txtStatus.setTextColor(Color.RED);

            } else if (TextUtils.equals(_listaFaturas.get(position).getDescricao_situacao(), "BAIXADO")) {
                imagemStatusFatura.setImageResource(R.drawable.ic_sinal_status);
                imagemStatusFatura.setColorFilter(Color.GREEN);
                txtStatus.setTextColor(Color.GREEN);
            } else {
                imagemStatusFatura.setImageResource(R.drawable.ic_sinal_status);
                imagemStatusFatura.setColorFilter(_context.getResources().getColor(R.color.orange));
                txtStatus.setTextColor((_context.getResources().getColor(R.color.orange)));
            }
        } else {
            txt.setText("Nenhum registro encontrado!");
            linearListaFatura.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public int getItemCount() {
        // A null list reports 0 rows, so RecyclerView makes no bind calls for it.
        if (_listaFaturas != null) {
            return _listaFaturas.size();
        } else {
            return 0;
        }
    }

    /**
     * Keeps the new list by reference and rebinds every row through notifyDataSetChanged.
     */
    public void atualizarItens(List<ClasseFaturas> listaFaturas) {
        this._listaFaturas = listaFaturas;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, found once at creation; onBindViewHolder reads only linearListaFatura
     * from it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        LinearLayout linearListaFatura;
        TextView txtStatus;
        TextView txtDataVencimento;
        TextView txtPlacas;
        ImageView imagemStatusFatura;

        public ViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt_vp_item_list);
            linearListaFatura = itemView.findViewById(R.id.linearListaFatura);
            txtStatus = itemView.findViewById(R.id.txtStatusFatura);
            txtDataVencimento = itemView.findViewById(R.id.txtDataVencimento);
            txtPlacas = itemView.findViewById(R.id.txtPlacas);
            imagemStatusFatura = itemView.findViewById(R.id.imagemStatusFatura);
        }
    }
}
