/*
 * Lists linked vehicles in item_lista_veiculo_vinculado rows, each showing the plate, a "make -
 * model" line and an image that passes the row's vehicle to the hosting Context through the nested
 * iAdapterListenerVeiculos. It works like AdapterListaVeiculos without the status label. The
 * Context is cast to the callback in the constructor, atualizarItens replaces the list and
 * redraws, and a null list means zero rows.
 */
package br.com.norvolin.modulofinanceiro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseVeiculoLib;

import java.util.List;

public class AdapterListaVeiculosVinculados extends RecyclerView.Adapter<AdapterListaVeiculosVinculados.ViewHolder> {

    Context _context;
    private List<ClasseVeiculoLib> _listaVeiculos;
    iAdapterListenerVeiculos _adapterListenerVeiculos;

    public AdapterListaVeiculosVinculados(Context context,List<ClasseVeiculoLib> listaVeiculos) {
        _context = context;
        _listaVeiculos = listaVeiculos;
        // A Context that does not implement this class's iAdapterListenerVeiculos throws
        // ClassCastException at construction.
        _adapterListenerVeiculos = (iAdapterListenerVeiculos) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_veiculo_vinculado,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try{
            if (_listaVeiculos != null) {

                // A tap only reports the vehicle at the bound position to the callback; the
                // adapter never removes it from its own list, so the caller must pass a new list
                // through atualizarItens.
                holder.botaoRemoverVeiculo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        _adapterListenerVeiculos.itemClickedVeiculo(_listaVeiculos.get(position));
                    }
                });

                holder.txtPlaca.setText(_listaVeiculos.get(position).getPlaca());
                // Make and model are format arguments, never the pattern, so a '%' in either is
                // shown as is.
                holder.txtModelo.setText(String.format("%s - %s", _listaVeiculos.get(position).getMarca(), _listaVeiculos.get(position).getModelo()));

            } else {
                holder.txtNenhumRegistro.setText("Nenhum veículo encontrado!");
                holder.linearVeiculoVinculado.setVisibility(View.VISIBLE);
            }

        }catch (Exception ex){
            // Binding errors are printed and swallowed, leaving the row partly filled instead of
            // crashing the list.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (_listaVeiculos != null) {
            return _listaVeiculos.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds the new list by reference and rebinds every row through notifyDataSetChanged; null
     * shows no rows.
     */
    public void atualizarItens(List<ClasseVeiculoLib> lista) {
        this._listaVeiculos = lista;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView txtNenhumRegistro,txtPlaca,txtModelo;
        private LinearLayout linearVeiculoVinculado;
        private ImageView botaoRemoverVeiculo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtNenhumRegistro = itemView.findViewById(R.id.txtNenhumRegistro);
            linearVeiculoVinculado = itemView.findViewById(R.id.linearVeiculoVinculado);
            txtPlaca = itemView.findViewById(R.id.txtPlaca);
            txtModelo = itemView.findViewById(R.id.txtModelo);
            botaoRemoverVeiculo = itemView.findViewById(R.id.botaoRemoverVeiculo);

        }
    }

    /**
     * Declared separately from the interface of the same name in AdapterListaVeiculos, so a
     * Context used with both adapters has to implement two distinct types.
     */
    public interface iAdapterListenerVeiculos {
        void itemClickedVeiculo(ClasseVeiculoLib item);
    }
}
