/*
 * Shows a list of ClasseFurtoRoubo records as RecyclerView cards with the opening date, status,
 * occurrence type and vehicle plate. onCreateViewHolder inflates an item_card_historico_furtoroubo
 * card, and the nested ViewHolder looks up its four text views once. onBindViewHolder then fills
 * those views from the list entry at the given position. The list passed to the constructor is
 * held by reference and read at each bind, and a null list counts as zero rows.
 */
package br.com.norvolin.liderprevencoes.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseFurtoRoubo;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.UtilsMobile;

import java.util.List;

public class adapterGridFurtoRoubo extends RecyclerView.Adapter<adapterGridFurtoRoubo.ViewHolder> {

    Context _context;
    RecyclerView _recycle;
    List<ClasseFurtoRoubo> _minhaLista;


    public adapterGridFurtoRoubo(Context context, RecyclerView recycle, List<ClasseFurtoRoubo> minhaLista) {
        _context = context;
        _recycle = recycle;
        _minhaLista = minhaLista;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_historico_furtoroubo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {

            // If any getter or the date formatting throws, the catch shows a short toast. Fields
            // not yet reached keep their earlier text, which on a recycled card belongs to another
            // record.
            holder.txtData.setText(UtilsMobile.formatarData(_minhaLista.get(position).getDataAbertura()));
            holder.txtStatus.setText(_minhaLista.get(position).getStatus());
            holder.txtTipo.setText(_minhaLista.get(position).getTipoOcorrencia());
            holder.txtVeiculo.setText(_minhaLista.get(position).getPlacaVeiculoAssociado());

        } catch (Exception e) {
            Toast.makeText(_context, "Ocorreu uma falha ao carregar lista.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be attached before data exists without
        // failing.
        if (_minhaLista != null) {
            return _minhaLista.size();
        }
        return 0;
    }

    /**
     * The views are looked up once per inflated card and then reused on every bind of that holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtData;
        private final TextView txtStatus;
        private final TextView txtTipo;
        private final TextView txtVeiculo;

        public ViewHolder(View itemView) {
            super(itemView);

            txtData = itemView.findViewById(R.id.txtDataAssistencia);
            txtStatus = itemView.findViewById(R.id.txtStatusAssistencia);
            txtTipo = itemView.findViewById(R.id.txtTipoOcorrencia);
            txtVeiculo = itemView.findViewById(R.id.txtVeiculoAssociado);
        }
    }

}
