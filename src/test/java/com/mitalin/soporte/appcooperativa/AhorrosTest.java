/*
 * Drives the savings product in Robolectric against the server that Anfitrion.preparar starts: the
 * sub-product list, then the simulator's checks and the chain of screens it opens. Each next
 * screen is built from the Intent that the previous one started, read from its shadow. The steps
 * must therefore run in order, and each click must come before its getNextStartedActivity read.
 * Screens that load from the network are awaited with Anfitrion.esperar before their texts are
 * read.
 */
package com.mitalin.soporte.appcooperativa;

import static com.mitalin.soporte.appcooperativa.Anfitrion.extras;
import static com.mitalin.soporte.appcooperativa.Anfitrion.subProductos;
import static com.mitalin.soporte.appcooperativa.Anfitrion.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AhorrosTest {

    @Before
    public void preparar() throws Exception {
        Anfitrion.preparar();
    }

    @Test
    public void losSubProductosDeAhorroAbrenElSimuladorOAvisanMantenimiento() throws Exception {
        // "2" is the product code sent as Codigo_De_Producto. subProductos checks that the first
        // card opens SubProducto_AhorroPlus1 with the codes and that the second shows the
        // maintenance toast.
        subProductos(SubProducto_Ahorros.class, "2", R.id.recyclerViewSubProductoAhorros, SubProducto_AhorroPlus1.class);
    }

    @Test
    public void elSimuladorDeAhorroLlevaDelCalculoHastaLaConfirmacion() throws Exception {
        Intent ficha = extras(SubProducto_AhorroPlus1.class, "2").putExtra("Codigo_De_Sub_Producto", "1");
        SubProducto_AhorroPlus1 a1 = Robolectric.buildActivity(SubProducto_AhorroPlus1.class, ficha).setup().get();
        // Waits until the dollar insurance text is filled before the range texts are read.
        Anfitrion.esperar(() -> texto(a1, R.id.txtSeguroDolaresA).length() > 0);
        assertEquals("Desde : 100\nHasta : 50000", texto(a1, R.id.txtMontoSolesA));
        assertEquals("Desde : 4.5%\nHasta : 6.0%", texto(a1, R.id.txtTasaSolesA));
        assertEquals("Mínimo : 6\nMáximo : 60", texto(a1, R.id.txtPlazoSolesA));
        assertEquals("Desde: 50\nHasta: 20000", texto(a1, R.id.txtMontoDolaresA));
        assertEquals("Desde: 1.5%\nHasta: 2.5%", texto(a1, R.id.txtTasaDolaresA));

        // An empty amount is refused first. The amount check comes before the term check: with
        // 2500 entered and no term, the toast asks for the term instead.
        a1.findViewById(R.id.btn_calcular).performClick();
        assertEquals("Ingrese El Monto a Ahorrar", ShadowToast.getTextOfLatestToast());
        ((EditText) a1.findViewById(R.id.txtMontoAhorro)).setText("2500");
        a1.findViewById(R.id.btn_calcular).performClick();
        assertEquals("Ingrese La cantidad De Plazos", ShadowToast.getTextOfLatestToast());
        // Neither refused tap started a screen.
        assertNull(shadowOf(a1).getNextStartedActivity());

        ((EditText) a1.findViewById(R.id.txtPlazo)).setText("12");
        ((Spinner) a1.findViewById(R.id.spinner)).setSelection(1);
        // Spinner position 1 is the currency shown as "Dólares" on the following screens.
        // Currency, amount and term are passed on and shown with two trailing spaces.
        a1.findViewById(R.id.btn_calcular).performClick();
        SubProducto_AhorroPlus2 a2 = Robolectric.buildActivity(SubProducto_AhorroPlus2.class,
                shadowOf(a1).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList("Dólares  ", "2500  ", "12  "), Arrays.asList(texto(a2, R.id.tipo_monedaA),
                texto(a2, R.id.monto_ingresadoA), texto(a2, R.id.plazo_ingresadoA)));

        a2.findViewById(R.id.btn_acepto).performClick();
        SubProducto_AhorroPlus3 a3 = Robolectric.buildActivity(SubProducto_AhorroPlus3.class,
                shadowOf(a2).getNextStartedActivity()).setup().get();
        // The member's data comes from the network, so the account text is awaited before all
        // seven fields are compared.
        Anfitrion.esperar(() -> texto(a3, R.id.txtCuentaA).length() > 0);
        assertEquals(Arrays.asList("  1001", "  40123456", "  Quispe Mamani", "  Rosa Elena", "  987654321",
                "  rosa.quispe@correo.example", "  001-123456"), Arrays.asList(texto(a3, R.id.txtCodAsociadoA),
                texto(a3, R.id.txtDNIAsociadoA), texto(a3, R.id.txtApellidosA), texto(a3, R.id.txtNombresA),
                texto(a3, R.id.txtCelularA), texto(a3, R.id.txtCorreoA), texto(a3, R.id.txtCuentaA)));

        a3.findViewById(R.id.btn_verificar).performClick();
        SubProducto_AhorroPlus4 a4 = Robolectric.buildActivity(SubProducto_AhorroPlus4.class,
                shadowOf(a3).getNextStartedActivity()).setup().get();
        a4.findViewById(R.id.btn_acepto).performClick();
        SubProducto_AhorroPlus5 a5 = Robolectric.buildActivity(SubProducto_AhorroPlus5.class,
                shadowOf(a4).getNextStartedActivity()).setup().get();
        // The confirmation screen shows the same currency, amount and term as the summary, so
        // these values must travel through the Intents of AhorroPlus3 and AhorroPlus4.
        assertEquals(Arrays.asList("Dólares  ", "2500  ", "12  "), Arrays.asList(texto(a5, R.id.tipo_monedaA4),
                texto(a5, R.id.monto_ingresadoA4), texto(a5, R.id.plazo_ingresadoA4)));
    }
}
