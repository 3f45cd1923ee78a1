/*
 * Fragment that lists branches in a vertical RecyclerView. novaInstancia puts the list into the
 * fragment's arguments under "listaOndeEstamos", so it is kept when the system recreates the
 * fragment. onCreateView reads the list back and gives it to adapterOndeEstamosLista along with
 * the host activity. AtualizarMapa redraws every row.
 */
package br.com.norvolin.liderprevencoes.OndeEstamos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.liderprevencoes.Adapters.adapterOndeEstamosLista;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseFilial;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Util.Localizacao;

import java.io.Serializable;
import java.util.List;

public class fragmentOndeEstamosLista extends Fragment implements Localizacao.LocalicacaoListiner  {


    List<ClasseFilial> _listaOndeEstamos;

    RecyclerView recyclerView;
    adapterOndeEstamosLista adapterListaOndeEstamos;

    public static fragmentOndeEstamosLista novaInstancia(List<ClasseFilial> listaOndeEstamos) {
         fragmentOndeEstamosLista fragmentOndeEstamosLista = new fragmentOndeEstamosLista();

        Bundle bdl = new Bundle();
        // The cast needs a list that is Serializable at runtime, such as ArrayList or one made by
        // Arrays.asList; any other list throws ClassCastException.
        bdl.putSerializable("listaOndeEstamos", (Serializable) listaOndeEstamos);
        fragmentOndeEstamosLista.setArguments(bdl);

        return fragmentOndeEstamosLista;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            View view = inflater.inflate(R.layout.fragment_onde_estamos_lista, container, false);
              // Reads back the list stored by novaInstancia.
              _listaOndeEstamos = (List<ClasseFilial>) getArguments().getSerializable("listaOndeEstamos");


            recyclerView = view.findViewById(R.id.recyclerListaOndeEstamos);
            // Tells the RecyclerView that item changes never resize it, which lets it skip
            // relayout of itself.
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);


            adapterListaOndeEstamos = new adapterOndeEstamosLista(_listaOndeEstamos,getActivity(), recyclerView);
            recyclerView.setAdapter(adapterListaOndeEstamos);

            adapterListaOndeEstamos.notifyDataSetChanged();

            return view;
        }  catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /***   Implementando Metodos da Interface    *****/

    @Override
    public void AtualizarMapa(ClasseEndereco endereco) {

        // Rebinds every row from the current list.
        adapterListaOndeEstamos.notifyDataSetChanged();
    }
}
