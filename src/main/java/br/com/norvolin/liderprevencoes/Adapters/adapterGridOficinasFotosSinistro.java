/*
 * Shows accident records (ClasseOficinasFotos) as cards with a prefixed date, a description, and
 * optional before and after photos. onCreateViewHolder inflates item_card_oficinas_fotos, and the
 * ViewHolder caches the two text views and two image views. onBindViewHolder decodes each photo
 * from Base64 text into a Bitmap. A missing photo hides its ImageView with GONE, so the card
 * collapses around it, and a present photo shows it again. Any exception during a bind is turned
 * into a toast instead of reaching RecyclerView.
 */
package br.com.norvolin.liderprevencoes.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseOficinasFotos;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.UtilsMobile;

import java.util.List;

public class adapterGridOficinasFotosSinistro extends RecyclerView.Adapter<adapterGridOficinasFotosSinistro.ViewHolder> {

    Context _context;
    RecyclerView _recycle;
    List<ClasseOficinasFotos> _minhaLista;


    public adapterGridOficinasFotosSinistro(Context context, RecyclerView recycle, List<ClasseOficinasFotos> minhaLista) {
        _context = context;
        _recycle = recycle;
        _minhaLista = minhaLista;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_oficinas_fotos, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {

            // The labels are added in code, so a date formatted as "01/02/2020" appears as "Data:
            // 01/02/2020".
            holder.txtDataSinistro.setText("Data: " + UtilsMobile.formatarData(_minhaLista.get(position).getDataSinistro()));
            holder.txtDescricaoSinistro.setText("Descrição: " + _minhaLista.get(position).getDescricao());

            // A null photo hides only its own view, so a record can show a before photo, an after
            // photo, both, or neither.
            if (_minhaLista.get(position).getFotoAntes() != null) {
                // Base64.decode throws IllegalArgumentException on malformed text, which the outer
                // catch turns into a toast. BitmapFactory.decodeByteArray returns null for bytes
                // that are not an image, and the view then shows no picture while staying visible.
                byte[] decodedImageAntes = Base64.decode(_minhaLista.get(position).getFotoAntes(), Base64.DEFAULT);
                Bitmap bitmapAntes = BitmapFactory.decodeByteArray(decodedImageAntes, 0, decodedImageAntes.length);
                holder.imagemAntes.setImageBitmap(bitmapAntes);
                // Shown again, since a recycled holder may have hidden it for an item without the
                // photo.
                holder.imagemAntes.setVisibility(View.VISIBLE);
            } else {
                holder.imagemAntes.setVisibility(View.GONE);
            }

            if (_minhaLista.get(position).getFotoDepois() != null) {
                byte[] decodedImageDepois = Base64.decode(_minhaLista.get(position).getFotoDepois(), Base64.DEFAULT);
                Bitmap bitmapDepois = BitmapFactory.decodeByteArray(decodedImageDepois, 0, decodedImageDepois.length);
                holder.imagemDepois.setImageBitmap(bitmapDepois);
                holder.imagemDepois.setVisibility(View.VISIBLE);
            } else {
                holder.imagemDepois.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // The steps after the failing one are skipped, so the after photo can keep a recycled
            // card's earlier image and visibility.
            Toast.makeText(_context, "Ocorreu uma falha ao carregar lista.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero cards rather than an exception.
        if (_minhaLista != null) {
            return _minhaLista.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtDataSinistro;
        private final TextView txtDescricaoSinistro;
        private final ImageView imagemAntes;
        private final ImageView imagemDepois;

        public ViewHolder(View itemView) {
            super(itemView);

            txtDataSinistro = itemView.findViewById(R.id.txtDataSinistro);
            txtDescricaoSinistro = itemView.findViewById(R.id.txtDescricaoSinistro);
            imagemAntes = itemView.findViewById(R.id.imagemAntes);
            imagemDepois = itemView.findViewById(R.id.imagemDepois);

        }
    }

}
