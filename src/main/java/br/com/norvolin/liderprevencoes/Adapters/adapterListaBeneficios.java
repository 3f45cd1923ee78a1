/*
 * Serves a list of ClasseBeneficio entries to an AdapterView, with rows showing a company image, a
 * title and a company name. getView ignores convertView and inflates a fresh lista_beneficios row
 * on every call, then fills it from the entry at that position. The image is decoded from Base64
 * text, and a null image hides its view. getItem returns the raw list entry, and getItemId returns
 * the position.
 */
package br.com.norvolin.liderprevencoes.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseBeneficio;
import br.com.norvolin.liderprevencoes.R;

import java.util.List;

public class adapterListaBeneficios extends BaseAdapter {

    List<ClasseBeneficio> _listaBeneficios;
    Context _context;
    LayoutInflater layoutInflater;

    public adapterListaBeneficios(Context context, List<ClasseBeneficio> listaBeneficios) {
        _context = context;
        _listaBeneficios = listaBeneficios;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are not asked for positions in it.
        if (_listaBeneficios != null) {
            return _listaBeneficios.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        return _listaBeneficios.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The variable is declared outside the try. A failure after inflation therefore still
        // returns the partly filled row, while a failure during inflation returns null.
        View view = null;
        try {
            // The inflater is fetched on every call and stored in the field, which holds only the
            // most recent one.
            layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.lista_beneficios, parent, false);

            ImageView imgEmpresa = view.findViewById(R.id.imagemEmpresa);
            TextView labelTitulo = view.findViewById(R.id.labelTitulo);
            TextView labelEmpresa = view.findViewById(R.id.labelEmpresa);

            // Because every row is newly inflated, nothing carries over from another entry, so
            // only the null case needs a visibility change.
            if (_listaBeneficios.get(position).getImagem() != null) {
                // Malformed Base64 throws here and leaves the title and company labels unset in
                // the returned row.
                byte[] decodedImageEmpresa = Base64.decode(_listaBeneficios.get(position).getImagem(), Base64.DEFAULT);
                Bitmap imagemEmpresa = BitmapFactory.decodeByteArray(decodedImageEmpresa, 0, decodedImageEmpresa.length);
                imgEmpresa.setImageBitmap(imagemEmpresa);
            }else{
                imgEmpresa.setVisibility(View.GONE);
            }

            labelTitulo.setText(_listaBeneficios.get(position).getTitulo());
            labelEmpresa.setText(_listaBeneficios.get(position).getEmpresa());

            return view;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A row whose binding failed is still returned, so the list keeps showing.
        return view;
    }
}
