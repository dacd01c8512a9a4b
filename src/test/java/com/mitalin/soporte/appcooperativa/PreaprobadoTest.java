/*
 * Checks the list of pre-approved loans for product "4" and the detail screen a row opens. The
 * list and the detail both fill from the network, so each is awaited with Anfitrion.esperar before
 * its texts are read. The detail screen is built from the Intent that the list started.
 */
package com.mitalin.soporte.appcooperativa;

import static com.mitalin.soporte.appcooperativa.Anfitrion.extras;
import static com.mitalin.soporte.appcooperativa.Anfitrion.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreaprobadoTest {

    @Test
    public void cadaPrestamoPreaprobadoAbreSuDetalle() throws Exception {
        Anfitrion.preparar();
        PrestamoPreaprobado lista = Robolectric.buildActivity(PrestamoPreaprobado.class,
                extras(PrestamoPreaprobado.class, "4")).setup().get();
        final RecyclerView r = lista.findViewById(R.id.recyclerViewPreaprobado);
        Anfitrion.esperar(() -> r.getChildCount() == 2);
        // The amount is shown with an "S/ " prefix, and the expiry date follows the "Fecha Exp. "
        // label.
        assertEquals(Arrays.asList("S/ 5000", "12", "Fecha Exp. 31/03/2027"), Arrays.asList(texto(r.getChildAt(0),
                R.id.txtMontoPreaprobado), texto(r.getChildAt(0), R.id.txtCuotasPreaprobado),
                texto(r.getChildAt(0), R.id.txtFechaPreaprobado)));
        assertEquals("S/ 12000", texto(r.getChildAt(1), R.id.txtMontoPreaprobado));

        // The whole row is the click target. The second row carries the id "102".
        r.getChildAt(1).performClick();
        Intent detalle = shadowOf(lista).getNextStartedActivity();
        assertEquals("102", detalle.getStringExtra("id_preaprobado"));
        final PrestamoPreaprobadoDetalle d = Robolectric.buildActivity(PrestamoPreaprobadoDetalle.class, detalle)
                .setup().get();
        Anfitrion.esperar(() -> texto(d, R.id.txtDetallePreaprobado).length() > 0);
        String texto = texto(d, R.id.txtDetallePreaprobado);
        // The detail is one block of text, so each part is checked with contains rather than with
        // equality.
        for (String parte : new String[] {"Monto  : S/ 12000", "Cuotas  : 24", "TEA      : 16.9%",
                "Fecha de Expiración : 2027-06-30"}) {
            assertTrue(parte, texto.contains(parte));
        }
    }

    @Test
    public void unaFechaDeExpiracionVaciaSeMuestraComoLlega() throws Exception {
        Anfitrion.preparar();
        // Member "2" has a single offer with an empty expiry date, so only the label remains on
        // the row.
        PrestamoPreaprobado lista = Robolectric.buildActivity(PrestamoPreaprobado.class,
                extras(PrestamoPreaprobado.class, "4").putExtra("IDAsociado", "2")).setup().get();
        final RecyclerView r = lista.findViewById(R.id.recyclerViewPreaprobado);
        Anfitrion.esperar(() -> r.getChildCount() == 1);
        assertEquals("Fecha Exp. ", texto(r.getChildAt(0), R.id.txtFechaPreaprobado));
    }
}
