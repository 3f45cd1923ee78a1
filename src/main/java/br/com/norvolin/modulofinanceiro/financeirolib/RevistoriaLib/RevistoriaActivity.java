/*
 * Keeps an in-memory list of captured photos saved as JPEG files, plus two sets that mark which
 * uploads succeeded or failed, and redraws the counter, guide caption, guide frame and grid
 * through atualizarTela after each change. Uploads form a chain: enviarProximaImagem sends the
 * first unsent photo through RepositorioFinanceiro, and the bus reply in
 * retornoEnvioImagemRevistoria either marks that photo sent and calls enviarProximaImagem again or
 * stops the chain. When no photo is left unsent, solicitarRevistoria posts the request and
 * retornoEnvioEmailRevistoria reports the outcome.
 */
package br.com.norvolin.modulofinanceiro.financeirolib.RevistoriaLib;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.adapters.AdapterFotos;
import br.com.norvolin.modulofinanceiro.adapters.iAdapterListenerFoto;
import br.com.norvolin.modulofinanceiro.dto.ClasseImagemDTO;
import br.com.norvolin.modulofinanceiro.dto.ClasseRetornoFotoGuiaRevistoria;
import br.com.norvolin.modulofinanceiro.dto.ClasseSolicitarRevistoriaDTO;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociacao;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseAssociado;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseFotoGuiaRevistoria;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseImagem;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseTipoVeiculoBaseSGA;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseVeiculoLib;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.EnviarImagemRevistoriaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.Eventos.EnvioEmailRevistoriaEvento;
import br.com.norvolin.modulofinanceiro.repositorio.RepositorioFinanceiro;
import br.com.norvolin.modulofinanceiro.util.BusProvider;
import br.com.norvolin.modulofinanceiro.util.Globals;
import br.com.norvolin.modulofinanceiro.util.UtilsLib;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Re-inspection of one vehicle (extras "Veiculo" and "Token"): the member takes the photos the
 * association asks for, sends them one by one to the SGA and, once all are sent, requests the
 * re-inspection.
 */
public class RevistoriaActivity extends AppCompatActivity implements iAdapterListenerFoto<ClasseImagem>, View.OnClickListener {

    /**
     * Request code for the camera; onActivityResult ignores any other code.
     */
    private static final int CAPTURAR_FOTO = 1;
    /**
     * SGA operation code placed in cod of every photo upload.
     */
    private static final String COD_ENVIAR_IMAGEM = "04130";

    private ImageButton botaoVoltar;
    private Button botaoTirarFoto, botaoEnviarFotos;
    private TextView txtQuantidadeFotos, txtLegendaFoto;
    private ImageView imagemMoldura;
    private ClasseVeiculoLib _veiculo;
    private ClasseAssociado _associado;
    private String _token;
    private Globals _globals;
    private Gson _gson;
    private ProgressDialog _progress;
    private RepositorioFinanceiro _repositorioFinanceiro;
    private Picasso _picasso;
    private AdapterFotos _adapterFotos;
    /**
     * Photos in capture order; the list's size drives the counter, the limits and which guide is
     * shown next.
     */
    private List<ClasseImagem> _listaFotos = new ArrayList<>();
    /**
     * The sets are handed to AdapterFotos along with the list, and every change to them is
     * followed by a notify so the grid redraws each photo's state.
     */
    private Set<ClasseImagem> _sucessoSet = new HashSet<>();
    private Set<ClasseImagem> _falhaSet = new HashSet<>();
    /**
     * Guide entries for the vehicle's type, indexed by photo count; null when no type matched.
     */
    private List<ClasseFotoGuiaRevistoria> _guias;
    private int _minimoFotos, _maximoFotos;
    /**
     * Photo whose upload is in flight; the reply handler applies the result to this photo.
     */
    private ClasseImagem _imagemEnviando;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revistoria);

        _gson = new Gson();
        _globals = new Globals(this);
        _progress = new ProgressDialog(this);
        _progress.setCancelable(false);
        _repositorioFinanceiro = new RepositorioFinanceiro(this);
        _picasso = new Picasso.Builder(this).build();

        // The vehicle must be read before configurarQuantidadeFotos, which matches on its type id.
        _veiculo = (ClasseVeiculoLib) getIntent().getSerializableExtra("Veiculo");
        _token = getIntent().getStringExtra("Token");
        // Without a Token extra, the session token stored for the user is used.
        if (_token == null) {
            _token = _globals.consultarTokenSessaoUsuario();
        }
        _associado = _globals.consultarDadosUsuario();
        configurarQuantidadeFotos(_globals.consultarDadosAssociacao());

        Toolbar toolbar = findViewById(R.id.minhatoolbar);
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.txtTituloActivity)).setText(R.string.titulo_activity_revistoria);
        if (_associado != null && _associado.getNome() != null) {
            ((TextView) findViewById(R.id.txtNomeUsuarioBoasVindas)).setText(_associado.getNome().split(" ")[0]);
        }
        ((TextView) findViewById(R.id.txtPlaca)).setText(_veiculo.getPlaca() + " - " + _veiculo.getMarca() + " " + _veiculo.getModelo());
        txtQuantidadeFotos = findViewById(R.id.txtQuantidadeFotos);
        txtLegendaFoto = findViewById(R.id.txtLegendaFoto);
        imagemMoldura = findViewById(R.id.imagemMoldura);
        botaoVoltar = findViewById(R.id.botaoVoltar);
        botaoTirarFoto = findViewById(R.id.botaoTirarFoto);
        botaoEnviarFotos = findViewById(R.id.botaoEnviarFotos);
        botaoVoltar.setOnClickListener(this);
        botaoTirarFoto.setOnClickListener(this);
        botaoEnviarFotos.setOnClickListener(this);

        RecyclerView recyclerViewFotos = findViewById(R.id.recyclerViewFotos);
        recyclerViewFotos.setLayoutManager(new GridLayoutManager(this, 3));
        _adapterFotos = new AdapterFotos(this, _listaFotos, _picasso, this, _sucessoSet, _falhaSet);
        recyclerViewFotos.setAdapter(_adapterFotos);

        atualizarTela();
    }

    /**
     * The vehicle's type in the association's photo guide sets the counts and the guide frames;
     * without one, the association's counts for vehicles apply.
     */
    private void configurarQuantidadeFotos(ClasseAssociacao associacao) {
        _minimoFotos = associacao.getQuantidadeFotosVeiculo();
        _maximoFotos = associacao.getQuantidadeMaximaFotosVeiculo();
        ClasseRetornoFotoGuiaRevistoria guia = associacao.getRetornoFotoGuiaRevistoria();
        // Without a guide, or with no types in it, the association's counts stay and _guias stays
        // null.
        if (guia == null || guia.getTipoVeiculoBaseSga() == null) {
            return;
        }
        // The loop does not stop at a match, so if two types share the id, the last one's counts
        // and guides apply.
        for (ClasseTipoVeiculoBaseSGA tipo : guia.getTipoVeiculoBaseSga()) {
            if (tipo.getId_TipoVeiculoBaseSga() == _veiculo.getId_Tipo_Veiculo()) {
                _minimoFotos = tipo.getQuantidadeMinimaFotoRevistoria();
                _maximoFotos = tipo.getQuantidadeMaximaFotoRevistoria();
                _guias = tipo.getFotoGuiaRevistoria();
            }
        }
    }

    private void atualizarTela() {
        int quantidade = _listaFotos.size();
        txtQuantidadeFotos.setText(quantidade + " de " + _maximoFotos + " fotos (mínimo " + _minimoFotos + ")");
        // The guide shown is the one for the next photo: with 2 photos and 5 guides, index 2 (the
        // third) is shown, and once the count reaches the number of guides, caption and frame are
        // cleared.
        ClasseFotoGuiaRevistoria guia = _guias != null && quantidade < _guias.size() ? _guias.get(quantidade) : null;
        txtLegendaFoto.setText(guia != null ? guia.getLegenda() : "");
        // Picasso rejects an empty path, so an empty path and null both clear the frame instead of
        // loading it.
        if (guia != null && guia.getFotoMoldura() != null && !guia.getFotoMoldura().isEmpty()) {
            _picasso.load(guia.getFotoMoldura()).into(imagemMoldura);
        } else {
            imagemMoldura.setImageDrawable(null);
        }
        _adapterFotos.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == botaoVoltar.getId()) {
            finish();
        } else if (id == botaoTirarFoto.getId()) {
            // The maximum is checked before the camera opens, so the camera is only opened while
            // the list is below it.
            if (_listaFotos.size() >= _maximoFotos) {
                Toast.makeText(this, "Limite de " + _maximoFotos + " fotos atingido.", Toast.LENGTH_LONG).show();
            } else {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURAR_FOTO);
            }
        } else if (id == botaoEnviarFotos.getId()) {
            // isEmpty also blocks sending when the minimum is 0, and Math.max then makes the
            // message ask for 1 photo.
            if (_listaFotos.isEmpty() || _listaFotos.size() < _minimoFotos) {
                Toast.makeText(this, "Tire no mínimo " + Math.max(_minimoFotos, 1) + " fotos.", Toast.LENGTH_LONG).show();
            } else {
                _progress.setMessage("Enviando fotos...");
                _progress.show();
                // The progress dialog stays up across the whole chain and is dismissed by a
                // failure or by the final reply.
                enviarProximaImagem();
            }
        }
    }

    /**
     * The camera answers with the photo as a bitmap in the extra "data"; it is kept as a JPEG file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAPTURAR_FOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            Bitmap foto = (Bitmap) data.getExtras().get("data");
            // A timestamp plus the list size keeps file names distinct in the app's private files
            // directory.
            File arquivo = new File(getFilesDir(), "revistoria_" + System.currentTimeMillis() + "_" + _listaFotos.size() + ".jpg");
            try (FileOutputStream saida = new FileOutputStream(arquivo)) {
                // JPEG at quality 90; try-with-resources closes the file before its path joins the
                // list.
                foto.compress(Bitmap.CompressFormat.JPEG, 90, saida);
            }
            _listaFotos.add(new ClasseImagem(arquivo.getAbsolutePath()));
            atualizarTela();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Não foi possível guardar a foto.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the first photo not yet sent; when every photo is sent, asks for the re-inspection.
     */
    private void enviarProximaImagem() {
        // Photos already sent are skipped, so pressing send again after a failure resumes at the
        // first unsent photo.
        for (ClasseImagem imagem : _listaFotos) {
            if (!imagem.isSucessoAoEnviar()) {
                try {
                    ClasseImagemDTO imagemDTO = new ClasseImagemDTO();
                    imagemDTO.setCod(COD_ENVIAR_IMAGEM);
                    imagemDTO.setEmp(String.valueOf(_globals.consultarCodigoAssociacaoLoginUsuario()));
                    // The token is encrypted with the user's stored private key for each upload,
                    // while the re-inspection request later sends it as is.
                    imagemDTO.setTkn(UtilsLib.criptografarToken(_token, _globals.consultarChavePrivadaUsuario()));
                    imagemDTO.setPlaca(_veiculo.getPlaca());
                    RandomAccessFile arquivo = new RandomAccessFile(imagem.getCaminhoArquivo(), "r");
                    // Reads the whole JPEG into one array sized by the file length before
                    // encoding.
                    byte[] bytes = new byte[(int) arquivo.length()];
                    arquivo.readFully(bytes);
                    arquivo.close();
                    // NO_WRAP gives a single line, with no line breaks inside the JSON value.
                    imagemDTO.setImagem(Base64.encodeToString(bytes, Base64.NO_WRAP));
                    // Set before the request is made, so that a reply delivered at once still
                    // finds the photo.
                    _imagemEnviando = imagem;
                    imagem.setEnviando(true);
                    imagem.setExibirProgress(true);
                    _adapterFotos.notifyDataSetChanged();
                    _repositorioFinanceiro.enviarImagemRevistoria(imagemDTO);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A read failure stops the chain with nothing in flight; the photo stays
                    // unsent for the next attempt.
                    _progress.dismiss();
                    Toast.makeText(this, "Não foi possível ler a foto.", Toast.LENGTH_LONG).show();
                }
                // Only one upload starts per call; the rest wait for this one's reply.
                return;
            }
        }
        // Reached only when every photo is marked sent, including when send is pressed again after
        // a failed request, which then skips straight to the request.
        solicitarRevistoria();
    }

    @Subscribe
    public void retornoEnvioImagemRevistoria(EnviarImagemRevistoriaEvento e) {
        ClasseImagem imagem = _imagemEnviando;
        imagem.setEnviando(false);
        imagem.setExibirProgress(false);
        // Success needs both no error text and a true success key in the JSON reply.
        if (e.mensagemErro == null && e.retornoEnvioImagemRevistoria.get("success").getAsBoolean()) {
            imagem.setSucessoAoEnviar(true);
            _sucessoSet.add(imagem);
            _falhaSet.remove(imagem);
            _adapterFotos.notifyDataSetChanged();
            // Continues the chain with the next unsent photo, or with the request when none is
            // left.
            enviarProximaImagem();
        } else {
            // A failure ends the chain; the photo goes into the failure set and stays unsent.
            _progress.dismiss();
            _falhaSet.add(imagem);
            _adapterFotos.notifyDataSetChanged();
            // The message is the error text, or else the reply's msg key.
            String msg = e.mensagemErro != null ? e.mensagemErro : e.retornoEnvioImagemRevistoria.get("msg").getAsString();
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    private void solicitarRevistoria() {
        _progress.setMessage("Solicitando revistoria...");
        _progress.show();

        ClasseSolicitarRevistoriaDTO solicitacao = new ClasseSolicitarRevistoriaDTO();
        // The request carries the plain session token and the photo count, not the photos, which
        // were sent earlier.
        solicitacao.setCodigoAssociacao(String.valueOf(_globals.consultarCodigoAssociacaoLoginUsuario()));
        if (_associado != null) {
            solicitacao.setCpfAssociado(_associado.getCpf());
            solicitacao.setNomeAssociado(_associado.getNome());
            solicitacao.setEmailAssociado(_associado.getEmail());
            solicitacao.setTelefoneAssociado(_associado.getTelefone_celular());
        }
        solicitacao.setPlacaVeiculoAssociado(_veiculo.getPlaca());
        solicitacao.setMarcaVeiculo(_veiculo.getMarca());
        solicitacao.setModeloVeiculo(_veiculo.getModelo());
        solicitacao.setAnoVeiculo(_veiculo.getAno_modelo());
        solicitacao.setQuantidadeFotos(String.valueOf(_listaFotos.size()));
        solicitacao.setToken(_token);
        _repositorioFinanceiro.solicitarRevistoria(_gson.toJson(solicitacao));
    }

    @Subscribe
    public void retornoEnvioEmailRevistoria(EnvioEmailRevistoriaEvento e) {
        // Dismissed first, so every outcome, an error included, releases the screen.
        _progress.dismiss();
        if (e.mensagemErro != null) {
            Toast.makeText(this, e.mensagemErro, Toast.LENGTH_LONG).show();
            return;
        }
        // The reply's Sucesso flag picks the message, and a false flag shows RetornoErro.
        boolean sucesso = e.retornoEnvioEmailRevistoria.get("Sucesso").getAsBoolean();
        new AlertDialog.Builder(this)
                .setTitle("Atenção")
                .setMessage(sucesso ? "Revistoria solicitada com sucesso!" : e.retornoEnvioEmailRevistoria.get("RetornoErro").getAsString())
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only a success closes the screen; after a refusal the photos stay for
                        // another try.
                        if (sucesso) {
                            finish();
                        }
                    }
                }).show();
    }

    @Override
    public void itemClickedFotoDelete(ClasseImagem imagem) {
        // Removing a photo lowers the count, so the next guide is recomputed from the new count,
        // not from the removed photo's slot.
        _listaFotos.remove(imagem);
        _falhaSet.remove(imagem);
        new File(imagem.getCaminhoArquivo()).delete();
        atualizarTela();
    }

    @Override
    public void itemClickedFotoPopUp(ClasseImagem imagem) {
        ImageView foto = new ImageView(this);
        // Loads the saved JPEG through a file Uri into a plain ImageView shown in a dialog.
        foto.setImageURI(Uri.fromFile(new File(imagem.getCaminhoArquivo())));
        new AlertDialog.Builder(this).setView(foto).setPositiveButton("Fechar", null).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts only while the screen is in the foreground; Otto delivers nothing to
        // it between onPause and onResume.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This Picasso instance was built in onCreate rather than taken from the shared singleton,
        // so shutting it down here releases its threads and cache.
        _picasso.shutdown();
    }
}
