/*
 * Runs the form where a member reports the theft or robbery of one of their vehicles. The plate
 * spinner is filled from the member passed in the arguments, and the map screen supplies the
 * coordinates and address through onActivityResult. The selected values are kept in fields that
 * are shared across listener callbacks. On send, validarCampos runs, the member confirms in a
 * dialog, and enviarFurtoRoubo builds a JSON body with Gson and passes it to
 * AssociacaoRepositorio. The reply arrives later as a FurtoRouboEvento on the Otto bus, where the
 * form is cleared and the host is asked to change page.
 */
package br.com.norvolin.liderprevencoes.FurtoRoubo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import br.com.norvolin.liderprevencoes.Adapters.adapterListaSimples;
import br.com.norvolin.liderprevencoes.DTO.ClasseEntradaFurtoRouboDTO;
import br.com.norvolin.liderprevencoes.MapaLocalizacao.MapaActivity;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseAssociado;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseEndereco;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseFurtoRoubo;
import br.com.norvolin.liderprevencoes.ObjetoDominio.ClasseVeiculo;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.liderprevencoes.Repositorio.Evento.FurtoRouboEvento;
import br.com.norvolin.liderprevencoes.Util.BusProvider;
import br.com.norvolin.liderprevencoes.Util.Globals;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class fragmentNovoAviso extends Fragment
{

    ProgressDialog progress;
    TextView campoNomeProprietario, campoCPFProprietario, campoVeiculo, campoChassi, txtLocalizacao, txtReferencia, txtTelefoneFurtoRoubo;
    ClasseAssociado _associado;
    RadioGroup rbGrupoTipo;
    Button botaoEnviarAviso, botaoTelefoneFurtoRoubo;
    Globals globals;
    Spinner spinnerPlacas;
    FurtoRouboListner furtoRouboListner;
    Gson gson;
    LinearLayout linhaLocalizacao;
    /**
     * These fields are filled in three places: the spinner listener sets placa, anoVeiculo,
     * marcaVeiculo and modeloVeiculo; the radio listener sets tipo; validarCampos sets the rest.
     * enviarFurtoRoubo reads them only after validarCampos has refreshed them.
     */
    String cpf, email, telefone, nome, localizacao, referencia, tipo, chassi, placa, modeloVeiculo, marcaVeiculo, anoVeiculo;

    /**
     * A value of 0.0 means no map location has been picked yet, and validarCampos rejects the form
     * while either coordinate is still 0.
     */
    Double latitude = 0.0 , longitude = 0.0;

    /**
     * Stores the member under the "Associado" key, which onCreateView reads back, so the two keys
     * must match. ClasseAssociado must be Serializable for putSerializable to accept it.
     */
    public static fragmentNovoAviso novaInstancia(ClasseAssociado associado)
    {
        fragmentNovoAviso frag = new fragmentNovoAviso();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Associado", associado);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        try
        {
            View fragmentView = inflater.inflate(R.layout.fragment_novo_aviso_furtoroubo, container, false);

            Bundle bundle = getArguments();
            globals = new Globals(getActivity());
            gson = new Gson();
            _associado = (ClasseAssociado) bundle.getSerializable("Associado");
            // The container's context, normally the host activity, must implement
            // FurtoRouboListner. Otherwise the cast throws, the catch below shows the login toast,
            // and no view is returned.
            furtoRouboListner = (FurtoRouboListner) container.getContext();
            // This dialog is shown by enviarFurtoRoubo and dismissed only by retornoRepositorio.
            progress = new ProgressDialog(fragmentView.getContext());
            progress.setMessage("Enviando . . . ");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            spinnerPlacas = fragmentView.findViewById(R.id.spinnerPlacas);
            campoNomeProprietario = fragmentView.findViewById(R.id.campoNomeProprietario);
            campoCPFProprietario = fragmentView.findViewById(R.id.campoCPFProprietario);
            campoVeiculo = fragmentView.findViewById(R.id.campoVeiculo);
            campoChassi = fragmentView.findViewById(R.id.campoChassiVeiculo);
            txtLocalizacao = fragmentView.findViewById(R.id.txtLocalizacao);
            txtReferencia = fragmentView.findViewById(R.id.txtReferenciaLocal);
            linhaLocalizacao = fragmentView.findViewById(R.id.linhaLocalizacao);

            rbGrupoTipo = fragmentView.findViewById(R.id.rbGrupoTipo);

            botaoEnviarAviso = fragmentView.findViewById(R.id.botaoEnviarAviso);
            botaoTelefoneFurtoRoubo = fragmentView.findViewById(R.id.botaoTelefoneFurtoRoubo);

            botaoTelefoneFurtoRoubo.setText("Ligar para " + globals.consultarDadosAssociacao().getTelefoneFurtoRoubo());

            campoNomeProprietario.setText(_associado.getNome());
            campoCPFProprietario.setText(_associado.getCpf());

            // Index 0 is the placeholder, so spinner position p maps to vehicle p - 1. For
            // example, with two vehicles the list is ["Selecione...", plate1, plate2], and
            // position 2 selects vehicle index 1.
            List<String> lista = new ArrayList<>();
            lista.add("Selecione...");

            if (_associado.getListaVeiculos() != null)
            {
                for (int i = 0; i < _associado.getListaVeiculos().size(); i++)
                {
                    lista.add(_associado.getListaVeiculos().get(i).getPlaca());
                }
            }
            // The placeholder alone means the member has no vehicles.
            if (lista.size() > 1)
            {
                adapterListaSimples adapter = new adapterListaSimples(getActivity().getBaseContext(), lista);
                spinnerPlacas.setAdapter(adapter);
            } else
                Toast.makeText(getActivity().getBaseContext(), "Ocorreu uma falha ao buscar suas informações. Efetue um novo LOGIN para continuar ou entre em contato via telefone.", Toast.LENGTH_LONG).show();

            spinnerPlacas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    // Position 0 is the placeholder, and setting placa to null there makes
                    // validarCampos block submission.
                    if (position > 0)
                    {
                        final ClasseVeiculo classeVeiculo = _associado.getListaVeiculos().get(position - 1);
                        // Only vehicles whose situation is exactly "ATIVO" can be reported. For
                        // any other vehicle, the selection is reset and its plate and details are
                        // cleared, so the data of a previously chosen vehicle is not sent.
                        if (classeVeiculo.getSituacao().equals("ATIVO"))
                        {
                            campoVeiculo.setText(classeVeiculo.getMarca() + "-" + classeVeiculo.getModelo());
                            campoChassi.setText(classeVeiculo.getChassi());
                            placa = classeVeiculo.getPlaca();

                            anoVeiculo = classeVeiculo.getAno_modelo();
                            marcaVeiculo = classeVeiculo.getMarca();
                            modeloVeiculo = classeVeiculo.getModelo();

                        } else
                        {
                            Toast.makeText(getContext(), "Veículo selecionado encontra-se INATIVO!", Toast.LENGTH_LONG).show();

                            spinnerPlacas.setSelection(0);
                            campoVeiculo.setText("---");
                            campoChassi.setText("---");
                            placa = null;
                            anoVeiculo = "";
                            marcaVeiculo = "";
                            modeloVeiculo = "";
                        }
                    } else
                    {
                        campoVeiculo.setText("---");
                        campoChassi.setText("---");
                        placa = null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {

                }
            });

            botaoTelefoneFurtoRoubo.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // ACTION_DIAL only opens the dialer with the number filled in. The user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                            + globals.consultarDadosAssociacao().getTelefoneFurtoRoubo()));
                    startActivity(intent);
                }
            });

            rbGrupoTipo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId)
                {
                    // This reads the group's current checked id rather than the checkedId
                    // argument. After clearCheck in limparTela it returns -1, which falls to
                    // default and clears tipo.
                    int selectedId = rbGrupoTipo.getCheckedRadioButtonId();

                    switch (selectedId)
                    {
                        case R.id.rbFurto:
                            tipo = "Furto";
                            break;
                        case R.id.rbRoubo:
                            tipo = "Roubo";
                            break;
                        default:
                            // Nenhuma opção marcada (ex.: após limparTela)
                            tipo = null;
                            break;
                    }
                }
            });

            // Launches the map with request code 0. onActivityResult ignores the request code and
            // acts only on result code 1.
            linhaLocalizacao.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Toast.makeText(getActivity().getBaseContext(), "Configurando mapa, aguarde!" , Toast.LENGTH_LONG).show();

                    Intent mapa = new Intent(getActivity(), MapaActivity.class);
                    startActivityForResult(mapa, 0);
                }
            });

            // Submission has two gates: validarCampos must pass, and then only the positive dialog
            // button calls enviarFurtoRoubo. Cancelling just shows a toast and keeps the form as
            // it is.
            botaoEnviarAviso.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(validarCampos())
                    {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(container.getContext());
                        builder.setMessage("Prezado Associado, este procedimento conforme regulamento do PPA, não te exime de comparecer a Associação para apresentar as documentações necessárias no caso de Furto ou Roubo do veículo.")
                                .setTitle("Importante")
                                .setPositiveButton("Estou de acordo", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        enviarFurtoRoubo();
                                    }
                                })
                                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        Toast.makeText(container.getContext(), "Aviso de Furto ou Roubo cancelado!", Toast.LENGTH_LONG).show();
                                    }
                                });
                        builder.show();
                    }
                }
            });

            return fragmentView;
        } catch (Exception ex)
        {
            // Any failure during setup lands here, so the method returns null and the fragment has
            // no view.
            Log.d("Erro 1:", ex.getMessage());
            Toast.makeText(getActivity().getBaseContext(), "Ocorreu uma falha ao buscar suas informações. Efetue um novo LOGIN para continuar ou entre em contato via telefone.", Toast.LENGTH_LONG).show();
        }
        return null;

    }

    /**
     * First copies the chassis, the member's contact data and the location and reference texts
     * into fields. It then checks plate, coordinates, location text, reference and type, in that
     * order. It returns at the first failure with a single toast, so the user sees one problem at
     * a time.
     */
    public boolean validarCampos()
    {
        chassi = campoChassi.getText().toString();
        cpf =_associado.getCpf();
        email =_associado.getEmail();
        telefone =_associado.getTelefone();
        nome =_associado.getNome();
        localizacao = txtLocalizacao.getText().toString();
        referencia = txtReferencia.getText().toString();

        boolean val = true;

        // "Selecione..." must match the placeholder added in onCreateView.
        if(TextUtils.isEmpty(placa) || TextUtils.equals("Selecione...", placa))
        {
            Toast.makeText(getActivity().getBaseContext(), "Favor preencher o campo PLACA.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(latitude == 0 || longitude == 0)
        {
            Toast.makeText(getActivity().getBaseContext(), "Favor buscar sua localização no MAPA", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Address text containing "Não foi possível" is treated as a failed address lookup, not a
        // real location.
        if(TextUtils.isEmpty(localizacao) || localizacao.contains("Não foi possível"))
        {
            Toast.makeText(getActivity().getBaseContext(), "Favor preencher o campo LOCALIZAÇÃO.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(referencia))
        {
            Toast.makeText(getActivity().getBaseContext(), "Favor preencher o campo REFERÊNCIA.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(tipo))
        {
            Toast.makeText(getActivity().getBaseContext(), "Favor selecionar um TIPO de ocorrência.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return val;
    }

    /**
     * Assembles the report from the fields captured by validarCampos plus the association code,
     * device token and session from Globals. It wraps the report in a DTO whose single copy
     * address and sender are both the association's theft e-mail. Any exception is shown as a
     * toast with its message appended.
     */
    private void enviarFurtoRoubo()
    {
        try
        {
            ClasseFurtoRoubo furtoRoubo = new ClasseFurtoRoubo();
            furtoRoubo.setCodigoAssociacao(globals.consultarCodigoAssociacaoPadrao());
            furtoRoubo.setCpfAssociado(cpf);
            furtoRoubo.setEmailAssociado(email);
            furtoRoubo.setTelefoneAssociado(telefone);
            furtoRoubo.setNomeAssociado(nome);
            furtoRoubo.setPlacaVeiculoAssociado(placa);
            furtoRoubo.setChassi(chassi);
            furtoRoubo.setTipoOcorrencia(tipo);
            furtoRoubo.setObservacao("");
            furtoRoubo.setLatitude(latitude);
            furtoRoubo.setLongitude(longitude);
            furtoRoubo.setLocalizacao(localizacao);
            furtoRoubo.setReferencia(referencia);

            furtoRoubo.setAnoVeiculo(anoVeiculo);
            furtoRoubo.setModeloVeiculo(modeloVeiculo);
            furtoRoubo.setMarcaVeiculo(marcaVeiculo);

            furtoRoubo.setToken(globals.consultarDeviceToken());

            String[] copias = new String[1];
            copias[0] = globals.consultarDadosAssociacao().getEmailFurtoRoubo();


            ClasseEntradaFurtoRouboDTO entradaFurtoRouboDTO = new ClasseEntradaFurtoRouboDTO();
            entradaFurtoRouboDTO.setFurtoRoubo(furtoRoubo);
            entradaFurtoRouboDTO.setCopias(copias);
            entradaFurtoRouboDTO.setRemetente(globals.consultarDadosAssociacao().getEmailFurtoRoubo());
            entradaFurtoRouboDTO.setSessaoAplicativo(globals.consultarSessaoAplicativo());

            // Once shown, this dialog stays up until retornoRepositorio dismisses it, which
            // happens only when a FurtoRouboEvento is received.
            progress.show();

            AssociacaoRepositorio associacaoRepositorio = new AssociacaoRepositorio(getActivity().getApplicationContext());
            String bodyFurtoRoubo = gson.toJson(entradaFurtoRouboDTO);
            // The outcome is not returned here; it is handled in retornoRepositorio when a
            // FurtoRouboEvento is posted on the bus.
            associacaoRepositorio.enviarAvisoFurtoRoubo(bodyFurtoRoubo);

            Toast.makeText(getActivity().getBaseContext(), "Enviando solicitação. Aguarde!", Toast.LENGTH_SHORT).show();

        } catch (Exception ex)
        {
            Toast.makeText(getActivity().getBaseContext(), "Falha ao enviar aviso!" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fragment is on the bus for its whole life, so a reply posted while it is paused
        // still reaches retornoRepositorio here.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Paired with the register call in onCreate, so the fragment leaves the bus exactly once.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Only result code 1 is handled, and any other code leaves the previous location in place. The
     * "endereco" extra's toString must be ClasseEndereco JSON. The text is built as "logradouro,
     * numero - bairro - cidade/estados - CEP: cep".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == 1)
        {
            ClasseEndereco endereco = gson.fromJson(data.getSerializableExtra("endereco").toString(), ClasseEndereco.class);
            latitude = endereco.getLatitude();
            longitude = endereco.getLongitude();
            txtLocalizacao.setText(endereco.getLogradouro() + ", " + endereco.getNumero() + " - " + endereco.getBairro() + " - " + endereco.getCidade() + "/" + endereco.getEstados()+ " - CEP: " + endereco.getCep());
        }
    }

    /**
     * A non-null mensagemErro is shown as is. Otherwise the reply must hold a boolean "Sucesso"
     * and, on failure, a string "RetornoErro". If either key is missing, an exception is thrown
     * and the generic toast below is shown.
     */
    @Subscribe
    public void retornoRepositorio(FurtoRouboEvento furtoRouboEvento)
    {
        try
        {
            progress.dismiss();
            if (furtoRouboEvento.mensagemErro != null)
                Toast.makeText(getActivity().getBaseContext(), furtoRouboEvento.mensagemErro, Toast.LENGTH_LONG).show();
            else
            {
                if (furtoRouboEvento.retornoFurtoRoubo.get("Sucesso").getAsBoolean())
                {
                    Toast.makeText(getActivity().getBaseContext(), "Solicitaçao enviada com sucesso!!", Toast.LENGTH_LONG).show();
                    // Clears the form before the host switches page, so returning to this tab
                    // starts a new report.
                    limparTela();
                    furtoRouboListner.alterarPagina();
                } else
                    Toast.makeText(getActivity().getBaseContext(), furtoRouboEvento.retornoFurtoRoubo.get("RetornoErro").getAsString(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex)
        {
            Toast.makeText(getActivity().getBaseContext(), "Uma falha foi detectada no aplicativo. Favor notificar a nossa equipe de desenvolvimento!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resets the spinner to its placeholder and clears the radio group, which sets tipo to null
     * through its listener. latitude and longitude keep their values, but the emptied location
     * text still fails validarCampos.
     */
    public void limparTela()
    {
        spinnerPlacas.setSelection(0);
        campoVeiculo.setText("---");
        campoChassi.setText("---");
        rbGrupoTipo.clearCheck();

        txtReferencia.setText("");
        txtLocalizacao.setText("");
    }

    /**
     * The host activity implements this, and alterarPagina is called only after a successful
     * submission.
     */
    public interface FurtoRouboListner
    {
        void alterarPagina();
    }
}
