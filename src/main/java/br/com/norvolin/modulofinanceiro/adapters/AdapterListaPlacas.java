/*
 * Fills a RecyclerView with vehicle rows from a list of ClasseVeiculoLib, each showing the plate,
 * a "make - model" line and a status label whose icon tint and text colour depend on the status
 * string. The list and a click callback come in through the constructor. onCreateViewHolder
 * inflates item_lista_placas. onBindViewHolder writes one vehicle into its row and routes a tap on
 * the row layout to the callback. The list is held by reference, and a null list counts as zero
 * rows.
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
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseVeiculoLib;

import java.util.List;

public class AdapterListaPlacas extends RecyclerView.Adapter<AdapterListaPlacas.ViewHolder> {

    private Context _context;
    private List<ClasseVeiculoLib> _listaVeiculos;
    /**
     * Shared across onCreateViewHolder calls, so it always holds the most recently inflated row
     * rather than one per holder.
     */
    private View view;
    private LayoutInflater layoutInflater;
    /**
     * Dereferenced on every tap without a null check, so it must be non-null for row clicks to
     * work.
     */
    private iAdapterListenerPlaca<ClasseVeiculoLib> _adapterListinerVeiculo;

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list are what
     * get read at bind and click time.
     */
    public AdapterListaPlacas(Context context, List<ClasseVeiculoLib> listaVeiculos, iAdapterListenerPlaca<ClasseVeiculoLib> adapterListinerVeiculo) {
        _context = context;
        _listaVeiculos = listaVeiculos;
        _adapterListinerVeiculo = adapterListinerVeiculo;
    }

    /**
     * Caches the row's views by id once per inflated row; txt is the label that the null-list
     * branch of onBindViewHolder fills.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt;
        TextView txtPlaca, txtModelo, txtStatusVeiculo;
        ImageView imagemStatusVeiculoRV;
        private LinearLayout linearPlacas;

        public ViewHolder(View view) {
            super(view);
            txt = view.findViewById(R.id.txt_vp_item_list_placas);
            linearPlacas = view.findViewById(R.id.linearPlacas);
            txtPlaca = view.findViewById(R.id.txtPlaca);
            txtModelo = view.findViewById(R.id.txtModelo);
            imagemStatusVeiculoRV = view.findViewById(R.id.imagemStatusVeiculoRV);
            txtStatusVeiculo = view.findViewById(R.id.txtStatusVeiculo);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (_listaVeiculos != null) {
            layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attachToRoot false lets the row's layout params resolve against
            // the RecyclerView while leaving RecyclerView to attach the row itself.
            view = layoutInflater.inflate(R.layout.item_lista_placas, parent, false);
            new AdapterListaPlacas.ViewHolder(view);
        }
        return new ViewHolder(view);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // These views are looked up again from itemView on every bind, while the click listener
        // below uses the holder's cached row layout instead.
        final TextView txtNenhumRegistro = holder.itemView.findViewById(R.id.txt_vp_item_list_placas);
        final LinearLayout linearPlacas = holder.itemView.findViewById(R.id.linearPlacas);
        final TextView txtPlaca = holder.itemView.findViewById(R.id.txtPlaca);
        final TextView txtModelo = holder.itemView.findViewById(R.id.txtModelo);
        final ImageView imagemStatusVeiculoRV = holder.itemView.findViewById(R.id.imagemStatusVeiculoRV);
        final TextView txtStatusVeiculo = holder.itemView.findViewById(R.id.txtStatusVeiculo);


        if (_listaVeiculos != null) {
            // The listener captures the bound position, so a tap reports whatever vehicle sits at
            // that index of _listaVeiculos at the moment of the click.
            holder.linearPlacas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _adapterListinerVeiculo.itemClickedPlacas(_listaVeiculos.get(position));
                }
            });

            layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            txtPlaca.setText(_listaVeiculos.get(position).getPlaca());
            // Make and model are format arguments, never the pattern, so a '%' in them is shown as is.
            txtModelo.setText(String.format("%s - %s", _listaVeiculos.get(position).getMarca(), _listaVeiculos.get(position).getModelo()));

            // Status matching is exact and case-sensitive, and TextUtils.equals treats a null
            // status as no match rather than throwing. Each recognised status tints the shared
            // icon and the text with the same colour; for example, "ATIVO" sets #7FB414 on both.
            if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "INATIVO")) {
                imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                imagemStatusVeiculoRV.setColorFilter(Color.parseColor("#CD0A20"));
                txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
                txtStatusVeiculo.setTextColor(Color.parseColor("#CD0A20"));
            } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "ATIVO")) {
                imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                imagemStatusVeiculoRV.setColorFilter(Color.parseColor("#7FB414"));
                txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
                txtStatusVeiculo.setTextColor(Color.parseColor("#7FB414"));
            } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "PENDENTE")) {
                imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                imagemStatusVeiculoRV.setColorFilter(Color.parseColor("#FFCD00"));
                txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
                txtStatusVeiculo.setTextColor(Color.parseColor("#FFCD00"));
            } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "INADIMPLENTE")) {
                imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                imagemStatusVeiculoRV.setColorFilter(Color.parseColor("#F96D00"));
                txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
                txtStatusVeiculo.setTextColor(Color.parseColor("#F96D00"));
            } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "NEGADO")) {
                imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                imagemStatusVeiculoRV.setColorFilter(Color.BLACK);
                txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
                txtStatusVeiculo.setTextColor(Color.BLACK);
            } else if(TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "EM AVALIACAO / FOTOS EM ANALISE")){
                imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                imagemStatusVeiculoRV.setColorFilter(_context.getResources().getColor(R.color.laranja));
                txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
                txtStatusVeiculo.setTextColor(_context.getResources().getColor(R.color.laranja));
            } else {
                // Any unrecognised status still shows its text, but in gray, and the icon's image
                // and tint are not set in this branch.
                txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
                txtStatusVeiculo.setTextColor(Color.GRAY);
            }

        } else {
            txtNenhumRegistro.setText("Nenhum veículo encontrado!");
            linearPlacas.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (_listaVeiculos != null) {
            return _listaVeiculos.size();
        } else {
            return 0;
        }
    }
}
