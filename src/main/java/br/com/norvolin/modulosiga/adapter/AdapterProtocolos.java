/*
 * Binds ClasseProtocolo entries to rows from lista_protocolos, showing each protocol's status,
 * number and formatted opening date, with the status text colored by its value. Tapping a row
 * hands that entry to SigaActivity.carregarDetalhesSinistro, but only when the adapter's context
 * is a SigaActivity. So the context given to the constructor decides whether a tap does anything.
 */
package br.com.norvolin.modulosiga.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulosiga.R;
import br.com.norvolin.modulosiga.controller.SigaActivity;
import br.com.norvolin.modulosiga.objetodominio.ClasseProtocolo;
import br.com.norvolin.modulosiga.util.UtilsMobile;

import java.util.List;

public class AdapterProtocolos extends RecyclerView.Adapter<AdapterProtocolos.ViewHolder> {

    private List<ClasseProtocolo> _listaProtocolos;
    private Context _context;

    /**
     * _context serves both for the color lookups and as the target of row taps.
     */
    public AdapterProtocolos(Context _context, List<ClasseProtocolo> _listaProtocolos) {
        this._listaProtocolos = _listaProtocolos;
        this._context = _context;
    }

    @NonNull
    @Override
    public AdapterProtocolos.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lista_protocolos, viewGroup, false);
        return new AdapterProtocolos.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull AdapterProtocolos.ViewHolder viewHolder, int position) {
        try {

            ClasseProtocolo _protocolo = _listaProtocolos.get(position);
            for (int i = 0; i < _listaProtocolos.size(); i++) {

                viewHolder.txtSituacao.setText(_protocolo.getSituacao_evento());
                viewHolder.txtProtocolo.setText(_protocolo.getProtocolo());
                // The raw registration date is passed through UtilsMobile.formataData before it is
                // shown.
                viewHolder.txtDataAbertura.setText(UtilsMobile.formataData(_protocolo.getData_cadastro_evento()));

                // A null situation is shown in orange, like any other status.
                switch(String.valueOf(_protocolo.getSituacao_evento())) {
                    // Matching is exact and case-sensitive: ABERTO uses the vermelho color and
                    // FECHADO and FINALIZADO share verde, so any other spelling falls to the
                    // default.
                    case "ABERTO":
                        viewHolder.txtSituacao.setTextColor(_context.getResources().getColor(R.color.vermelho));
                        break;
                    case "FECHADO":
                        viewHolder.txtSituacao.setTextColor(_context.getResources().getColor(R.color.verde));
                        break;
                    case "FINALIZADO":
                        viewHolder.txtSituacao.setTextColor(_context.getResources().getColor(R.color.verde));
                        break;
                    default:
                        viewHolder.txtSituacao.setTextColor(_context.getResources().getColor(R.color.laranja));
                        break;
                }
            }

            // The listener captures this row's entry, and each bind replaces the listener, so a
            // recycled holder opens its current item.
            viewHolder.linearLayoutList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a SigaActivity context opens the details; with any other context the
                    // tap does nothing.
                    if(AdapterProtocolos.this._context instanceof SigaActivity){
                        ((SigaActivity)_context).carregarDetalhesSinistro(_protocolo);
                    }
                }
            });
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of throwing.
        return _listaProtocolos != null ? _listaProtocolos.size() : 0;
    }

    /**
     * Holds one row's view lookups; linearLayoutList is the clickable row container.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private AppCompatTextView txtSituacao, txtDataAbertura, txtProtocolo;
        private LinearLayoutCompat linearLayoutList;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);

            linearLayoutList = itemView.findViewById(R.id.linearLayoutList);
            txtSituacao = itemView.findViewById(R.id.txtSituacao);
            txtDataAbertura = itemView.findViewById(R.id.txtDataAbertura);
            txtProtocolo = itemView.findViewById(R.id.txtProtocolo);
        }

    }

}
