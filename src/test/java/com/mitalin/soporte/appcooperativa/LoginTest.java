/*
 * Opens Login the way the launcher would and checks its entry rules against the server that
 * Anfitrion.preparar starts. abrir resolves the launcher Intent, asserts that it lands on Login
 * and builds that activity. ingresar fills in the code and password and taps the button.
 * Successful logins are read with Anfitrion.siguiente, which waits for the next activity started
 * on the application. Refused logins show up only as toasts.
 */
package com.mitalin.soporte.appcooperativa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Login login;

    @Before
    public void abrir() throws Exception {
        Anfitrion.preparar();
        Intent lanzador = Anfitrion.lanzador();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(lanzador, 0);
        // Fails here if the manifest's launcher activity is not Login.
        assertEquals(Login.class.getName(), info.activityInfo.name);
        login = Robolectric.buildActivity(Login.class, lanzador).setup().get();
    }

    private void ingresar(String codigo, String clave) {
        ((EditText) login.findViewById(R.id.codigo_asociado)).setText(codigo);
        ((EditText) login.findViewById(R.id.clave_asociado)).setText(clave);
        login.findViewById(R.id.btn_ingresar).performClick();
    }

    @Test
    public void elLanzadorMuestraLoginYElSocioEntraAProductos() throws Exception {
        final ImageView logo = login.findViewById(R.id.img_cooperativa);
        // Waits until the logo image has loaded before the login is tried.
        Anfitrion.esperar(() -> logo.getDrawable() != null);

        ingresar("1001", "1234");
        Intent productos = Anfitrion.siguiente();

        assertEquals(Productos.class.getName(), productos.getComponent().getClassName());
        assertEquals("1", productos.getStringExtra("IDAsociado"));
        assertEquals("1", productos.getStringExtra("Codigo_De_Empresa"));
        assertEquals("https://app-socios.example/imagenes/empresa.png", productos.getStringExtra("Imagen_empresa"));
        assertEquals("https://app-socios.example/imagenes/empresa_gris.png", productos.getStringExtra("Imagen_empresa_gris"));
    }

    @Test
    public void unaClaveConSignosLlevaAlSocioQueLaTiene() throws Exception {
        // The password contains a '#', and the login must still resolve to member id "3".
        ingresar("1003", "sol#2026");
        assertEquals("3", Anfitrion.siguiente().getStringExtra("IDAsociado"));
    }

    @Test
    public void losErroresDeIngresoNoAbrenNada() throws Exception {
        // Empty fields are refused with a toast before anything is sent. The code is checked
        // first, then the password.
        ingresar("", "1234");
        assertEquals("Ingrese Codigo De Asociado Por Favor", ShadowToast.getTextOfLatestToast());
        ingresar("1001", "");
        assertEquals("Ingrese Clave Por Favor", ShadowToast.getTextOfLatestToast());

        // A wrong password gets its toast only after an answer arrives, hence the wait. Both
        // fields are then cleared and no activity is started.
        ingresar("1001", "9999");
        Anfitrion.esperar(() -> "Codigo o Clave INCORRECTAS".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) login.findViewById(R.id.codigo_asociado)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.clave_asociado)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
