/*
 * Binds a list of ClasseVeiculoLib vehicles to item_lista_veiculo rows, each holding the plate, a
 * "make - model" line, a status label coloured by status and a Switch whose click hands the row's
 * vehicle to the hosting Context. The Context passed to the constructor doubles as the click
 * callback and must implement the nested iAdapterListenerVeiculos. atualizarItens swaps in a new
 * list and redraws every row, and a null list yields zero rows. Binding runs inside a try block,
 * so a failure while filling a row is printed and the row keeps whatever was set before it.
 */
package br.com.norvolin.modulofinanceiro.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseVeiculoLib;

import java.util.List;

public class AdapterListaVeiculos extends RecyclerView.Adapter<AdapterListaVeiculos.ViewHolder> {

    private Context _context;
    private List<ClasseVeiculoLib> _listaVeiculos;
    iAdapterListenerVeiculos _adapterListenerVeiculos;

    /**
     * The cast makes the Context the click callback; a Context that does not implement
     * iAdapterListenerVeiculos throws ClassCastException here, before any row is shown.
     */
    public AdapterListaVeiculos(Context context,List<ClasseVeiculoLib> listaVeiculos) {
        _context = context;
        _listaVeiculos = listaVeiculos;
        _adapterListenerVeiculos = (iAdapterListenerVeiculos) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating from the parent's context with attachToRoot false gives the row correct layout
        // params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lista_veiculo,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try{
            if (_listaVeiculos != null) {

                // The callback fires on the Switch's click rather than on a checked-state change,
                // and it reads the vehicle at the position captured when the row was bound.
                holder.botaoVincular.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        _adapterListenerVeiculos.itemClickedVeiculo(_listaVeiculos.get(position));
                    }
                });

                holder.txtPlaca.setText(_listaVeiculos.get(position).getPlaca());
                // Make and model are format arguments, never the pattern, so a '%' in them is
                // shown as is.
                holder.txtModelo.setText(String.format("%s - %s", _listaVeiculos.get(position).getMarca(), _listaVeiculos.get(position).getModelo()));

                // Uses the same status-to-colour mapping as AdapterListaPlacas: an exact,
                // case-sensitive match where null matches nothing, with unknown statuses shown in
                // gray text and the icon left unset.
                if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "INATIVO")) {
                    holder.imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                    holder.imagemStatusVeiculoRV.setColorFilter(Color.parseColor("#CD0A20"));
                    holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
                    holder.txtStatusVeiculo.setTextColor(Color.parseColor("#CD0A20"));
                } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "ATIVO")) {
                    holder.imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                    holder.imagemStatusVeiculoRV.setColorFilter(Color.parseColor("#7FB414"));
                    holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
                    holder.txtStatusVeiculo.setTextColor(Color.parseColor("#7FB414"));
                } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "PENDENTE")) {
                    holder.imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                    holder.imagemStatusVeiculoRV.setColorFilter(Color.parseColor("#FFCD00"));
                    holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
                    holder.txtStatusVeiculo.setTextColor(Color.parseColor("#FFCD00"));
                } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "INADIMPLENTE")) {
                    holder.imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                    holder.imagemStatusVeiculoRV.setColorFilter(Color.parseColor("#F96D00"));
                    holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
                    holder.txtStatusVeiculo.setTextColor(Color.parseColor("#F96D00"));
                } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "NEGADO")) {
                    holder.imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                    holder.imagemStatusVeiculoRV.setColorFilter(Color.BLACK);
                    holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
                    holder.txtStatusVeiculo.setTextColor(Color.BLACK);
                } else if (TextUtils.equals(_listaVeiculos.get(position).getSituacao(), "EM AVALIACAO / FOTOS EM ANALISE")) {
                    holder.imagemStatusVeiculoRV.setImageResource(R.drawable.ic_sinal_status);
                    holder.imagemStatusVeiculoRV.setColorFilter(_context.getResources().getColor(R.color.laranja));
                    holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
                    holder.txtStatusVeiculo.setTextColor(_context.getResources().getColor(R.color.laranja));
                } else {
                    holder.txtStatusVeiculo.setText(_listaVeiculos.get(position).getSituacao());
                    holder.txtStatusVeiculo.setTextColor(Color.GRAY);
                }

            } else {
                holder.txtNenhumRegistro.setText("Nenhum veículo encontrado!");
                holder.linearPlacas.setVisibility(View.VISIBLE);
            }

        }catch (Exception ex){
            // Any exception while binding is only printed and swallowed, so the list keeps
            // scrolling with this row partly filled.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (_listaVeiculos != null) {
            return _listaVeiculos.size();
        } else {
            return 0;
        }
    }

    /**
     * Replaces the list reference without copying it and calls notifyDataSetChanged, so every
     * visible row is rebound; passing null leaves the RecyclerView with no rows.
     */
    public void atualizarItens(List<ClasseVeiculoLib> lista) {
        this._listaVeiculos = lista;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row view once when the row is inflated, so binds reuse these fields instead of
     * searching the view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtNenhumRegistro,txtPlaca,txtModelo,txtStatusVeiculo;
        private Switch botaoVincular;
        private ImageView imagemStatusVeiculoRV;
        private LinearLayout linearPlacas;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtNenhumRegistro = itemView.findViewById(R.id.txtNenhumRegistro);
            linearPlacas = itemView.findViewById(R.id.linearPlacas);
            txtPlaca = itemView.findViewById(R.id.txtPlaca);
            txtModelo = itemView.findViewById(R.id.txtModelo);
            imagemStatusVeiculoRV = itemView.findViewById(R.id.imagemStatusVeiculoRV);
            txtStatusVeiculo = itemView.findViewById(R.id.txtStatusVeiculo);
            botaoVincular = itemView.findViewById(R.id.botaoVincular);

        }
    }

    /**
     * Must be implemented by the Context given to the constructor; it receives the vehicle whose
     * Switch was clicked.
     */
    public interface iAdapterListenerVeiculos {
        void itemClickedVeiculo(ClasseVeiculoLib item);
    }

}
