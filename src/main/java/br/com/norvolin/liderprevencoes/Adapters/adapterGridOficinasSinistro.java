/*
 * Lists workshops (ClasseOficinas) as cards with a name, an optional photo, five star buttons
 * showing the user's rating, and the distance from the device. The constructor casts the Context
 * to OficinasListiner, so the host must implement it. Tapping a star passes 1 to 5 and the bound
 * item to avaliarOficinaComEstrelas. Tapping the row opens OficinasDetalhesActivity with the item
 * as the "oficina" extra. One Localizacao, built in the constructor, computes every card's
 * distance, and stopGPS is called at the end of each successful bind.
 */
package br.com.norvolin.liderprevencoes.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseOficinas;
import br.com.norvolin.liderprevencoes.Oficinas.OficinasDetalhesActivity;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Localizacao;

import java.util.List;

public class adapterGridOficinasSinistro extends RecyclerView.Adapter<adapterGridOficinasSinistro.ViewHolder> {

    Context _context;
    RecyclerView _recycle;
    List<ClasseOficinas> _minhaLista;
    /**
     * This is the host Context itself, cast in the constructor, and it receives every star tap
     * from every card.
     */
    OficinasListiner oficinaListiner;
    String _cpfAssociado;
    Localizacao _localizacao;

    public adapterGridOficinasSinistro(Context context, RecyclerView recycle, List<ClasseOficinas> minhaLista, String cpfAssociado) {
        _context = context;
        _recycle = recycle;
        _minhaLista = minhaLista;
        _cpfAssociado = cpfAssociado;
        _localizacao = new Localizacao(context);
        // A Context that does not implement OficinasListiner throws ClassCastException here, when
        // the adapter is built rather than on the first tap.
        this.oficinaListiner = (adapterGridOficinasSinistro.OficinasListiner) context;
    }

    /**
     * The callback receives the tapped star count and the whole workshop object. Whatever is
     * stored or sent, and any refresh of the list afterwards, is up to the implementer.
     */
    public interface OficinasListiner {
        void avaliarOficinaComEstrelas(int qtdEstrelas, ClasseOficinas oficina);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_oficinas, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {

            int idOficina = _minhaLista.get(position).getId();
            // The Java literal "\\n" is the two characters backslash and n, not a newline. A name
            // stored as "Oficina\nCentro" with those two characters therefore shows on two lines.
            // A null name throws here and skips the whole bind.
            String txtTituloOficina = _minhaLista.get(position).getNome().replace("\\n", System.getProperty("line.separator"));

            holder.txtTituloOficina.setText(txtTituloOficina);
            if (_minhaLista.get(position).getFoto() != null) {
                byte[] decodedImageOficina = Base64.decode(_minhaLista.get(position).getFoto(), Base64.DEFAULT);
                Bitmap bitmapOficina = BitmapFactory.decodeByteArray(decodedImageOficina, 0, decodedImageOficina.length);
                holder.imagemOficina.setImageBitmap(bitmapOficina);
                // Shown again here, since a recycled holder may have hidden it for an item without
                // a photo.
                holder.imagemOficina.setVisibility(View.VISIBLE);
            } else {
                holder.imagemOficina.setVisibility(View.GONE);
            }

            // Each star is switched on or off, so a recycled holder keeps no star lit from an
            // earlier, higher rating. For example, a rating of 3 lights stars 1 to 3, and 0 or less
            // lights none.
            int avaliacaoUsuario = _minhaLista.get(position).getAvaliacaoUsuario();

            if (avaliacaoUsuario > 0) {
                holder.btnEstrela1.setImageResource(R.drawable.icone_estrela_on);
            } else {
                holder.btnEstrela1.setImageResource(R.drawable.icone_estrela_off);
            }

            if (avaliacaoUsuario > 1) {
                holder.btnEstrela2.setImageResource(R.drawable.icone_estrela_on);
            } else {
                holder.btnEstrela2.setImageResource(R.drawable.icone_estrela_off);
            }

            if (avaliacaoUsuario > 2) {
                holder.btnEstrela3.setImageResource(R.drawable.icone_estrela_on);
            } else {
                holder.btnEstrela3.setImageResource(R.drawable.icone_estrela_off);
            }

            if (avaliacaoUsuario > 3) {
                holder.btnEstrela4.setImageResource(R.drawable.icone_estrela_on);
            } else {
                holder.btnEstrela4.setImageResource(R.drawable.icone_estrela_off);
            }

            if (avaliacaoUsuario > 4) {
                holder.btnEstrela5.setImageResource(R.drawable.icone_estrela_on);
            } else {
                holder.btnEstrela5.setImageResource(R.drawable.icone_estrela_off);
            }

            // Each handler reads the list at the position captured at bind time, and rebinding the
            // holder replaces all six handlers. For example, tapping the third star on the card at
            // position 4 calls avaliarOficinaComEstrelas(3, item 4).
            holder.btnEstrela1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    oficinaListiner.avaliarOficinaComEstrelas(1, _minhaLista.get(position));
                }
            });

            holder.btnEstrela2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    oficinaListiner.avaliarOficinaComEstrelas(2, _minhaLista.get(position));
                }
            });

            holder.btnEstrela3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    oficinaListiner.avaliarOficinaComEstrelas(3, _minhaLista.get(position));
                }
            });

            holder.btnEstrela4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    oficinaListiner.avaliarOficinaComEstrelas(4, _minhaLista.get(position));
                }
            });

            holder.btnEstrela5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    oficinaListiner.avaliarOficinaComEstrelas(5, _minhaLista.get(position));
                }
            });

            // The workshop object is passed whole in the Intent. That putExtra call compiles only
            // because ClasseOficinas is Serializable or Parcelable, and the details screen reads
            // it back under the key "oficina".
            holder.linhaItemOficina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent detalhesOficina = new Intent(_context, OficinasDetalhesActivity.class);
                    detalhesOficina.putExtra("oficina", _minhaLista.get(position));
                    _context.startActivity(detalhesOficina);
                }
            });

            double latitudeOficina = _minhaLista.get(position).getLatitude();
            double longitudeOficina = _minhaLista.get(position).getLongitude();
            // Whatever getDistanciaEntre returns is concatenated as is with a " km" suffix, so a
            // returned 3.5 shows as "3.5 km".
            String distancia = _localizacao.getDistanciaEntre(latitudeOficina, longitudeOficina) + " km";

            holder.txtDistancia.setText(distancia);

            // The same Localizacao is used again on the next bind after this stop. When an earlier
            // step throws, this call is skipped.
            _localizacao.stopGPS();

        } catch (Exception e) {
            // Steps after the failing one are skipped, so a recycled card can keep the previous
            // workshop's photo, stars, click handlers or distance.
            Toast.makeText(_context, "Ocorreu uma falha ao carregar lista.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero cards.
        if (_minhaLista != null) {
            return _minhaLista.size();
        }
        return 0;
    }

    /**
     * Holds the name, photo, five star buttons, the clickable row and the distance label, all
     * looked up once per inflated card.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtTituloOficina;
        private final ImageView imagemOficina;

        private final ImageButton btnEstrela1;
        private final ImageButton btnEstrela2;
        private final ImageButton btnEstrela3;
        private final ImageButton btnEstrela4;
        private final ImageButton btnEstrela5;

        private final LinearLayout linhaItemOficina;
        private final TextView txtDistancia;


        public ViewHolder(View itemView) {
            super(itemView);

            txtTituloOficina = itemView.findViewById(R.id.txtNomeOficina);
            imagemOficina = itemView.findViewById(R.id.imagemOficinaCredenciada);

            btnEstrela1 = itemView.findViewById(R.id.btnEstrela1);
            btnEstrela2 = itemView.findViewById(R.id.btnEstrela2);
            btnEstrela3 = itemView.findViewById(R.id.btnEstrela3);
            btnEstrela4 = itemView.findViewById(R.id.btnEstrela4);
            btnEstrela5 = itemView.findViewById(R.id.btnEstrela5);

            linhaItemOficina = itemView.findViewById(R.id.linhaItemOficina);

            txtDistancia = itemView.findViewById(R.id.txtDistancia);
        }
    }

}
