/*
 * Fills a portrait terms screen, inserting the app name into the terms string through
 * String.format, and finishes on either button.
 */
package br.com.norvolin.modulofinanceiro.financeirolib.Payments;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.modulofinanceiro.R;

/**
 * Shows the payment terms; CadastrarCartaoActivity goes on with the card only when they are
 * accepted (RESULT_OK). Going back leaves RESULT_CANCELED.
 */
public class TermoUsoActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termo_uso);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The terms resource below supplies the format: a %s there receives the app name, while a
        // second argument specifier would throw MissingFormatArgumentException.
        setSupportActionBar((Toolbar) findViewById(R.id.minhatoolbar));
        ((TextView) findViewById(R.id.txtTituloActivity)).setText(R.string.titulo_activity_termo_uso);
        ((TextView) findViewById(R.id.txtTermoUso)).setText(String.format(getResources().getString(R.string.termo_aceite_payments), getResources().getString(R.string.app_name)));
        findViewById(R.id.botaoVoltar).setOnClickListener(this);
        findViewById(R.id.botaoAceitar).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.botaoAceitar) {
            setResult(RESULT_OK);
        }
        // setResult must run before finish for the caller to receive it; any other button finishes
        // with the default result.
        finish();
    }
}
