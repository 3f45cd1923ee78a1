/*
 * Shows benefit banners in a RecyclerView, with each card showing a Base64-decoded image or the
 * ic_launcher placeholder, plus the benefit title. onCreateViewHolder inflates
 * item_card_beneficio_banner for every card, and the inner ViewHolder caches the image and title
 * views. onBindViewHolder sets both views on every path, so a recycled card never keeps another
 * benefit's banner after a successful bind or a caught failure. Unlike the other adapters here,
 * the constructor takes the list first and the Context second.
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

import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseBeneficio;
import br.com.norvolin.liderprevencoes.R;

import java.util.List;

public class adapterListaBeneficiosRecycler extends RecyclerView.Adapter<adapterListaBeneficiosRecycler.ViewHolder> {

    private Context _context;
    private List<ClasseBeneficio> _listaBeneficios;
    private RecyclerView _recycler;

    public adapterListaBeneficiosRecycler(List<ClasseBeneficio> listaBeneficios, Context context, RecyclerView recyclerView){
        this._listaBeneficios = listaBeneficios;
        this._context = context;
        this._recycler = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_beneficio_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A failed bind shows the default banner with this benefit's title, not the recycled
        // holder's old one.
        try {

            // The placeholder is set explicitly for a null image so that a recycled card does not
            // keep the previous benefit's banner.
            if (_listaBeneficios.get(position).getImagem() != null) {
                byte[] decodedImageBanner = Base64.decode(_listaBeneficios.get(position).getImagem(), Base64.DEFAULT);
                // decodeByteArray returns null for bytes that are not an image, which leaves the
                // view empty rather than showing the placeholder.
                Bitmap bitmapBanner = BitmapFactory.decodeByteArray(decodedImageBanner, 0, decodedImageBanner.length);
                holder.imgBeneficio.setImageBitmap(bitmapBanner);
            } else {
                holder.imgBeneficio.setImageResource(R.drawable.ic_launcher);
            }
            holder.idBeneficioBanner.setText(_listaBeneficios.get(position).getTitulo());

        } catch (Exception e) {
            holder.imgBeneficio.setImageResource(R.drawable.ic_launcher);
            // This second read runs outside any try, so an exception from the list lookup or
            // getTitulo leaves onBindViewHolder uncaught.
            holder.idBeneficioBanner.setText(_listaBeneficios.get(position).getTitulo());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero banners.
        if (_listaBeneficios != null) {
            return _listaBeneficios.size();
        }

        return 0;
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imgBeneficio;
        private TextView idBeneficioBanner;

        public ViewHolder(View itemView) {
            super(itemView);
            imgBeneficio = itemView.findViewById(R.id.imgBeneficioBanner);
            idBeneficioBanner = itemView.findViewById(R.id.idBeneficioBanner);
        }
    }
}
