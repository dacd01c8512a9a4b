/*
 * Robolectric tests drive the cooperative app's product and loan screens one activity at a time.
 * Each test builds an activity from an Intent, either made by Anfitrion.extras or taken from the
 * previous screen's getNextStartedActivity. It then clicks views and checks either the next
 * Intent's target class and extras or the texts shown. The loan test chains five simulator screens
 * this way, so each screen sees only what the earlier one put in its Intent. Anfitrion.preparar
 * runs before every test and is also used by the keyboard tests.
 */
package com.mitalin.soporte.appcooperativa;

import static com.mitalin.soporte.appcooperativa.Anfitrion.EMPRESA;
import static com.mitalin.soporte.appcooperativa.Anfitrion.GRIS;
import static com.mitalin.soporte.appcooperativa.Anfitrion.extras;
import static com.mitalin.soporte.appcooperativa.Anfitrion.fila;
import static com.mitalin.soporte.appcooperativa.Anfitrion.subProductos;
import static com.mitalin.soporte.appcooperativa.Anfitrion.tarjetas;
import static com.mitalin.soporte.appcooperativa.Anfitrion.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrestamosTest {

    @Before
    public void preparar() throws Exception {
        Anfitrion.preparar();
    }

    @Test
    public void cadaProductoAbreSuPantallaConLosDatosDelSocio() throws Exception {
        Productos productos = Robolectric.buildActivity(Productos.class, extras(Productos.class, null)).setup().get();
        // tarjetas is given 4, the expected card count, which matches the loop bound below.
        RecyclerView r = tarjetas(productos, R.id.recyclerViewproductos, 4);
        // Card i opens destinos[i] and carries product code i + 1, so the third card (code "3")
        // leads back to MenuPrincipal rather than to a product screen.
        Class<?>[] destinos = {SubProducto_Prestamos.class, SubProducto_Ahorros.class, MenuPrincipal.class,
                PrestamoPreaprobado.class};
        for (int i = 0; i < 4; i++) {
            r.getChildAt(i).findViewById(R.id.CardViewProductos).performClick();
            // getNextStartedActivity removes the Intent it returns, so each loop pass reads only
            // the Intent its own click queued.
            Intent abierta = shadowOf(productos).getNextStartedActivity();
            assertEquals(destinos[i].getName(), abierta.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), abierta.getStringExtra("Codigo_De_Producto"));
            // The company, member and both image extras are the same for every card; only the
            // product code changes.
            assertEquals("1", abierta.getStringExtra("Codigo_De_Empresa"));
            assertEquals("1", abierta.getStringExtra("IDAsociado"));
            assertEquals(EMPRESA, abierta.getStringExtra("Imagen_empresa"));
            assertEquals(GRIS, abierta.getStringExtra("Imagen_empresa_gris"));
        }
    }

    @Test
    public void losSubProductosDePrestamoAbrenElSimuladorOAvisanMantenimiento() throws Exception {
        // subProductos runs the whole check, with SubProducto_PrestaPlus1 as the screen the loan
        // sub-products are expected to open.
        subProductos(SubProducto_Prestamos.class, "1", R.id.recyclerViewSubProductoPrestamos, SubProducto_PrestaPlus1.class);
    }

    @Test
    public void elSimuladorDePrestamoLlevaDelCalculoHastaLaConfirmacion() throws Exception {
        Intent ficha = extras(SubProducto_PrestaPlus1.class, "1").putExtra("Codigo_De_Sub_Producto", "1");
        SubProducto_PrestaPlus1 p1 = Robolectric.buildActivity(SubProducto_PrestaPlus1.class, ficha).setup().get();
        // Anfitrion.esperar is handed the condition that txtSeguroDolares, the last field
        // asserted, has text before any field is read.
        Anfitrion.esperar(() -> texto(p1, R.id.txtSeguroDolares).length() > 0);
        assertEquals("Desde : 500\nHasta : 30000", texto(p1, R.id.txtMontoSoles));
        assertEquals("Desde : 12.5%\nHasta : 24.9%", texto(p1, R.id.txtTasaSoles));
        assertEquals("Mínimo : 3\nMáximo : 36", texto(p1, R.id.txtPlazoSoles));
        assertEquals("Desgravamen 0.08%", texto(p1, R.id.txtSeguroSoles));
        assertEquals("Desde: 200\nHasta: 10000", texto(p1, R.id.txtMontoDolares));
        assertEquals("Desgravamen 0.10%", texto(p1, R.id.txtSeguroDolares));

        // An empty amount is refused first and then empty installments, so the amount must be
        // filled before the installment check is reached; neither attempt starts a screen.
        p1.findViewById(R.id.btn_calcular_prestamo).performClick();
        assertEquals("Ingrese el Monto del préstamo", ShadowToast.getTextOfLatestToast());
        ((EditText) p1.findViewById(R.id.txtMontoPrestamo)).setText("1000");
        p1.findViewById(R.id.btn_calcular_prestamo).performClick();
        assertEquals("Ingrese la cantidad de cuotas", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(p1).getNextStartedActivity());

        ((EditText) p1.findViewById(R.id.txtCuotas)).setText("3");
        ((Spinner) p1.findViewById(R.id.spinner)).setSelection(1);
        // With 1000 over 3 installments and spinner item 1 chosen, the Intent to the second screen
        // carries "Dólares" as the currency text.
        p1.findViewById(R.id.btn_calcular_prestamo).performClick();
        Intent a2 = shadowOf(p1).getNextStartedActivity();
        assertEquals(SubProducto_PrestaPlus2.class.getName(), a2.getComponent().getClassName());
        assertEquals("Dólares", a2.getStringExtra("spinner"));

        SubProducto_PrestaPlus2 p2 = Robolectric.buildActivity(SubProducto_PrestaPlus2.class, a2).setup().get();
        TableLayout tabla = p2.findViewById(R.id.tabla);
        // One header row plus one row per installment: 3 installments give 4 children.
        assertEquals(4, tabla.getChildCount());
        assertEquals(Arrays.asList("N°", "Fecha", "Cuota"), fila(tabla, 0));
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        Calendar fecha = Calendar.getInstance();
        // Row i shows its number, a date that starts today and moves one month per row, and 1000 /
        // 3.0 formatted as 333.33, a plain split of the amount.
        for (int i = 1; i <= 3; i++) {
            assertEquals(Arrays.asList(String.valueOf(i), formato.format(fecha.getTime()), String.format("%.2f", 1000 / 3.0)),
                    fila(tabla, i));
            fecha.add(Calendar.MONTH, 1);
        }
        // The summary repeats the same 333.33, followed by the two trailing spaces these screens
        // put after values.
        assertEquals(String.format("%.2f", 1000 / 3.0) + "  ", texto(p2, R.id.cuota_aproximada));

        p2.findViewById(R.id.btn_aceptar_prestamo).performClick();
        SubProducto_PrestaPlus3 p3 = Robolectric.buildActivity(SubProducto_PrestaPlus3.class,
                shadowOf(p2).getNextStartedActivity()).setup().get();
        // The fields are compared only once txtCuenta, the last of the seven, has text; each value
        // shown carries two leading spaces.
        Anfitrion.esperar(() -> texto(p3, R.id.txtCuenta).length() > 0);
        assertEquals(Arrays.asList("  1001", "  40123456", "  Quispe Mamani", "  Rosa Elena", "  987654321",
                "  rosa.quispe@correo.example", "  001-123456"), Arrays.asList(texto(p3, R.id.txtCodAsociado),
                texto(p3, R.id.txtDNIAsociado), texto(p3, R.id.txtApellidos), texto(p3, R.id.txtNombres),
                texto(p3, R.id.txtCelular), texto(p3, R.id.txtCorreo), texto(p3, R.id.txtCuenta)));

        // The verify and accept screens are passed through without checking their texts; only the
        // last screen's summary is asserted.
        p3.findViewById(R.id.btn_verificar_prestamo).performClick();
        SubProducto_PrestaPlus4 p4 = Robolectric.buildActivity(SubProducto_PrestaPlus4.class,
                shadowOf(p3).getNextStartedActivity()).setup().get();
        p4.findViewById(R.id.btn_acepto).performClick();
        SubProducto_PrestaPlus5 p5 = Robolectric.buildActivity(SubProducto_PrestaPlus5.class,
                shadowOf(p4).getNextStartedActivity()).setup().get();
        // The fifth screen still shows the currency, amount, installments and 333.33 instalment
        // from the first two screens, so these values travel through every Intent in the chain.
        assertEquals(Arrays.asList("Dólares  ", "1000  ", "3  ", String.format("%.2f", 1000 / 3.0) + "  "),
                Arrays.asList(texto(p5, R.id.tipo_moneda4), texto(p5, R.id.monto_ingresado4),
                        texto(p5, R.id.cuotas_ingresadas4), texto(p5, R.id.cuota_aproximada4)));
    }

    @Test
    public void cadaCooperativaAbreSuLogin() throws Exception {
        // AdapterCooperativas is tested on a bare Activity with a hand-built RecyclerView. The
        // list is given android.R.id.list so that tarjetas can find it by id and see both cards
        // laid out.
        Activity anfitrion = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView r = new RecyclerView(anfitrion);
        r.setId(android.R.id.list);
        r.setLayoutManager(new LinearLayoutManager(anfitrion));
        anfitrion.setContentView(r);
        r.setAdapter(new AdapterCooperativas(anfitrion, Arrays.asList(
                new Cards(1, EMPRESA, GRIS),
                new Cards(2, "https://app-socios.example/imagenes/coope.jpg", GRIS))));
        tarjetas(anfitrion, android.R.id.list, 2);

        // Clicking the second card's image checks that the Intent uses that card's own code and
        // image, while the grey image given to both cards comes through unchanged.
        r.getChildAt(1).findViewById(R.id.imageView).performClick();
        Intent abierta = shadowOf(anfitrion).getNextStartedActivity();
        assertEquals(Login.class.getName(), abierta.getComponent().getClassName());
        assertEquals("2", abierta.getStringExtra("Codigo_De_Empresa"));
        assertEquals("https://app-socios.example/imagenes/coope.jpg", abierta.getStringExtra("Imagen_empresa"));
        assertEquals(GRIS, abierta.getStringExtra("Imagen_empresa_gris"));
    }
}
