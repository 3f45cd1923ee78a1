package br.com.norvolin.liderprevencoes;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build turns src/main/res into the resources apk that the host loads with the manifest. */
@RunWith(RobolectricTestRunner.class)
public class RecursosTest {

    @Test
    public void recursosDoAppCarregados() {
        Context contexto = RuntimeEnvironment.getApplication();
        assertEquals("Líder Prevenções", contexto.getString(R.string.app_name));
        assertEquals(1, contexto.getResources().getIntArray(R.array.CODIGOASSOCIACAO)[0]);
    }
}
