/*
 * Builds a RecyclerView side menu from ClasseMenuLateral entries, each row showing a name and an
 * icon found by drawable name. The integer resource TIPO_MENU_LATERAL chooses the row layout: 1
 * picks modelo1 and any other value picks modelo2. A tap on a row's linhaMenuLateral passes the
 * menu name to the caller's adapterMenuLateralListner, so the host decides what each name opens.
 */
package br.com.norvolin.liderprevencoes.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseMenuLateral;
import br.com.norvolin.liderprevencoes.R;

import java.util.List;

public class adapterMenuLateral extends RecyclerView.Adapter<adapterMenuLateral.ViewHolder>
{

    List<ClasseMenuLateral> _lista;
    Context _context;
    RecyclerView _recycler;
    /**
     * Called with the menu name on every row tap; onClick calls it without a null check, so it
     * must be set.
     */
    adapterMenuLateralListner _listner;

    /**
     * Read again from resources each time a holder is created, and only used there.
     */
    private int _tipoMenuLateral;

    public adapterMenuLateral(List<ClasseMenuLateral> _lista, Context _context, RecyclerView _recycler, adapterMenuLateralListner _listner)
    {
        this._lista = _lista;
        this._context = _context;
        this._recycler = _recycler;
        this._listner = _listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Because the value comes from resources, it can vary by resource qualifier. For example,
        // a qualified values folder that sets 2 selects modelo2 for that configuration.
        _tipoMenuLateral = parent.getResources().getInteger(R.integer.TIPO_MENU_LATERAL);

        if (_tipoMenuLateral == 1)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_lateral_modelo1, parent, false);
            return new ViewHolder(view);
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_lateral_modelo2, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position)
    {
        try
        {
            holder.txtNomeMenu.setText(_lista.get(position).getNomeMenu());

            // getIdentifier looks up a drawable in this package by the name stored in the entry,
            // and returns 0 when no drawable has that name.
            int resourceID = _context.getResources().getIdentifier(_lista.get(position).getIconeMenu(), "drawable", _context.getPackageName());
            holder.imagemIconeMenu.setImageResource(resourceID);
            holder.imagemIconeMenu.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The listener keeps the position from bind time and reads the name from the list only
            // at click time. Each rebind replaces the listener on the recycled row.
            holder.linhaMenuLateral.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String nomeMenu = _lista.get(position).getNomeMenu();
                    _listner.onClickMenuLateralItem(nomeMenu);
                }
            });

        }
        catch (Exception ex)
        {
            // On failure, a long toast is shown and the row keeps whatever was set before the
            // exception.
            ex.printStackTrace();
            Toast.makeText(_context, "Falha ao montar menu Lateral", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public int getItemCount()
    {

        if (_lista != null)
            return _lista.size();

        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        private TextView txtNomeMenu;
        private ImageView imagemIconeMenu;
        private LinearLayout linhaMenuLateral;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);

            txtNomeMenu = itemView.findViewById(R.id.txtTituloMenu);
            imagemIconeMenu = itemView.findViewById(R.id.imagemIconeMenu);
            linhaMenuLateral = itemView.findViewById(R.id.linhaMenuLateral);


        }

        @Override
        public void onClick(View v)
        {

        }
    }

    /**
     * Implemented by the host to react to a menu tap, given the tapped entry's name.
     */
    public interface adapterMenuLateralListner
    {
        void onClickMenuLateralItem(String nomeMenu);

    }

}
