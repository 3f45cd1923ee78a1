/*
 * Binds a list of ClasseHistorico entries to RecyclerView rows inflated from lista_historico. The
 * ViewHolder looks up the marker icon, the two task text views and the executed-by views once per
 * inflated row. onBindViewHolder then fills them from the entry at the bound position, switching
 * between a summary style and a normal style with a checked or unchecked marker. The list is kept
 * by reference, so changes to it appear only after the adapter is notified.
 */
package br.com.norvolin.modulosiga.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulosiga.R;
import br.com.norvolin.modulosiga.objetodominio.ClasseHistorico;

import java.util.List;

public class AdapterHistorico extends RecyclerView.Adapter<AdapterHistorico.ViewHolder> {

    /**
     * Kept as passed in; a null list gives zero rows through getItemCount.
     */
    private List<ClasseHistorico> _listaHistorico;
    private Context _context;

    public AdapterHistorico(Context _context, List<ClasseHistorico> _listaHistorico) {
        this._listaHistorico = _listaHistorico;
        this._context = _context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lista_historico, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Any exception is caught and leaves the row partly bound, for example a null field on the
        // entry that makes a switch or the replace throw.
        try {
            ClasseHistorico _historico = _listaHistorico.get(position);
            for (int i = 0; i < _listaHistorico.size(); i++) {
                String eh_resumo = _historico.getEh_resumo();
                String finalizado = _historico.getFinalizado();
                String tarefa = _historico.getTarefa();
                String executado_por = _historico.getExecutado_por();
                String executado_por_status = executado_por.replace("executado por:","");

                // "S" shows the task as a summary line with no marker icon, and "N" shows it as a
                // normal line with the icon. Any other value changes no visibility, so a recycled
                // row keeps whatever its previous binding set.
                switch (eh_resumo) {
                    case "S":
                        viewHolder.txtTarefaResumo.setText(tarefa);
                        viewHolder.txtTarefaResumo.setVisibility(View.VISIBLE);
                        viewHolder.txtTarefa.setVisibility(View.GONE);
                        viewHolder.iconeMarcador.setVisibility(View.GONE);
                        break;
                    case "N":
                        viewHolder.txtTarefa.setText(tarefa);
                        viewHolder.txtTarefa.setVisibility(View.VISIBLE);
                        viewHolder.txtTarefaResumo.setVisibility(View.GONE);
                        viewHolder.iconeMarcador.setVisibility(View.VISIBLE);
                        break;
                }

                // "S" picks the checked marker drawable and "N" the unchecked one; any other value
                // leaves the previous image.
                switch (finalizado) {
                    case "S":
                        viewHolder.iconeMarcador.setImageResource(R.drawable.icone_marcado_ativado);
                        break;
                    case "N":
                        viewHolder.iconeMarcador.setImageResource(R.drawable.icone_marcado_desativado);
                        break;
                }

                // Values of two characters or fewer hide the executed-by block. Longer values show
                // it, with the literal "executado por:" prefix removed from the text.
                if(executado_por.length() > 2){
                    viewHolder.txtExecutadoPor.setText(executado_por_status);
                    viewHolder.labelExecutadoPor.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.labelExecutadoPor.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        // A null list yields no rows instead of throwing.
        return _listaHistorico != null ? _listaHistorico.size() : 0;
    }

    /**
     * Holds the view lookups for one row; labelExecutadoPor is the container that is shown or
     * hidden around the executed-by text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private AppCompatImageView iconeMarcador;
        private AppCompatTextView txtTarefaResumo, txtTarefa, txtExecutadoPor;
        private LinearLayoutCompat labelExecutadoPor;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);

            iconeMarcador = itemView.findViewById(R.id.icone_marcador);
            txtTarefaResumo = itemView.findViewById(R.id.txtTarefaResumo);
            txtTarefa = itemView.findViewById(R.id.txtTarefa);
            txtExecutadoPor = itemView.findViewById(R.id.txtExecutadoPor);
            labelExecutadoPor = itemView.findViewById(R.id.labelExecutado);
        }

    }
}
