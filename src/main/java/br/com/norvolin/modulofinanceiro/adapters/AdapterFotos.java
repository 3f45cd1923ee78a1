/*
 * Shows image files in a RecyclerView. Each row loads the item's file path through Picasso,
 * center-cropped to 200x200, and forwards photo taps and delete taps to an optional listener. The
 * item's upload flags drive the progress bar, delete button, OK icon and image transparency. The
 * list is kept by reference, so callers change it and notify the adapter themselves.
 */
package br.com.norvolin.modulofinanceiro.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseImagem;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import java.util.Set;

public class AdapterFotos extends RecyclerView.Adapter<AdapterFotos.ViewHolder>{

    private List<ClasseImagem> mFileList;
    private Picasso mPicasso;
    private Context mContext;
    private Set<ClasseImagem> mSuccessoSet;
    private Set<ClasseImagem> mFalhaSet;
    private iAdapterListenerFoto<ClasseImagem> _iAdapterListenerFoto;

    public AdapterFotos(Context context, List<ClasseImagem> objects, Picasso picasso, iAdapterListenerFoto<ClasseImagem> iAdapterListenerFoto, Set<ClasseImagem> successoSet, Set<ClasseImagem> falhaSet) {
        mFileList = objects;
        mPicasso = picasso;
        _iAdapterListenerFoto =iAdapterListenerFoto;
        mContext = context;
        mSuccessoSet = successoSet;
        mFalhaSet = falhaSet;
    }

    /**
     * Without a listener, photo taps do nothing and the delete button gets no click handler.
     */
    public AdapterFotos(Context context, List<ClasseImagem> objects, Picasso picasso, Set<ClasseImagem> successoSet, Set<ClasseImagem> falhaSet) {
        mFileList = objects;
        mPicasso = picasso;
        mContext = context;
        mSuccessoSet = successoSet;
        mFalhaSet = falhaSet;
    }

    @Override
    public AdapterFotos.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_grid_picture, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterFotos.ViewHolder viewHolder, int position) {
        // The click handlers below capture this item rather than an index.
        final ClasseImagem imagem = mFileList.get(viewHolder.getAdapterPosition());

        mPicasso.load(Uri.fromFile(new File(imagem.getCaminhoArquivo())))
                .centerCrop().resize(200, 200)
                .into(viewHolder.foto);
        if (_iAdapterListenerFoto != null) {
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _iAdapterListenerFoto.itemClickedFotoDelete(imagem);
                }
            });
        }
        viewHolder.foto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_iAdapterListenerFoto != null) {
                    _iAdapterListenerFoto.itemClickedFotoPopUp(imagem);
                }
            }
        });

        // Rows are recycled, so each state has to set every widget it relies on. While sending
        // with progress shown, the photo is dimmed to alpha 128 of 255 and only the progress bar
        // is visible.
        if (imagem.isEnviando() && imagem.isExibirProgress()) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.ic_ok.setVisibility(View.GONE);
            viewHolder.foto.setImageAlpha(128);
        } else {
            viewHolder.foto.setImageAlpha(255);
        }
        // A successful send overrides the block above so that only the OK icon shows, though the
        // alpha set above is kept.
        if (imagem.isSucessoAoEnviar()) {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.ic_ok.setVisibility(View.VISIBLE);
        } else {
            if (!imagem.isEnviando()) {
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            }
            viewHolder.ic_ok.setVisibility(View.GONE);
        }
        // When progress is not to be shown and the send has not succeeded, the progress bar is
        // hidden even during a send, and delete reappears once sending stops.
        if(!imagem.isSucessoAoEnviar() && !imagem.isExibirProgress()){
            viewHolder.progressBar.setVisibility(View.GONE);
            if (!imagem.isEnviando()) {
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            }
            viewHolder.ic_ok.setVisibility(View.GONE);
        }


    }

    @Override public void onViewRecycled(@NonNull AdapterFotos.ViewHolder holder) {
        super.onViewRecycled(holder);
    }


    @Override
    public int getItemCount() {
        return mFileList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder  {

        /**
         * These initializers run right after super(itemView) in the constructor, so itemView is
         * already set when the lookups happen.
         */
        private ImageView foto = itemView.findViewById(R.id.foto);
        private ImageButton deleteButton = itemView.findViewById(R.id.foto_delete);
        private ImageView ic_ok = itemView.findViewById(R.id.foto_OK);
        private ProgressBar progressBar = itemView.findViewById(R.id.progressBar);

        public ViewHolder(View itemView) {
            super(itemView);


        }
    }
}
