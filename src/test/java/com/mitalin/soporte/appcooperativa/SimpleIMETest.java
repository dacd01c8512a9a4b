/*
 * Robolectric tests drive the SimpleIME keyboard without a text field. The view from
 * onCreateInputView is placed in a throwaway Activity, its buttons are clicked, and digit,
 * continue and delete codes go straight to onKey. Contacts come from ProveedorContactos,
 * registered under the contacts authority and filled during setup. Each test walks one flow
 * (transfer to a contact, loan simulator, pre-approved offers, back navigation) and checks the
 * header, amount and summary texts and the latest toast after each step.
 */
package com.mitalin.soporte.appcooperativa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.ProveedorContactos;

@RunWith(RobolectricTestRunner.class)
public class SimpleIMETest {

    /**
     * KEYCODE_MODE_CHANGE is the key that confirms the current step and moves to the next; an
     * empty or too-short entry shows a toast instead.
     */
    private static final int CONTINUAR = Keyboard.KEYCODE_MODE_CHANGE;
    /**
     * As the tests show, delete removes the last digit and never removes the "S/ " prefix.
     */
    private static final int BORRAR = Keyboard.KEYCODE_DELETE;

    private SimpleIME ime;
    private View teclado;

    @Before
    public void abrirTeclado() throws Exception {
        Anfitrion.preparar();
        // The provider and its rows are set up before the service is built; the agenda later finds
        // these contacts through it.
        Robolectric.setupContentProvider(ProveedorContactos.class, ContactsContract.AUTHORITY);
        contacto("Zoila Rivas", "999111222", "2");
        contacto("Ana Paz", "988777666", "2");
        contacto("Casa", "084223344", "1");
        contacto("Mario Luna", "977555444", "2");
        // Of the five rows, three are type "2" with a number, one is type "1", and one is type "2"
        // with no number. The agenda lists only the three type "2" rows that have a number, in
        // name order.
        contacto("Sin Número", null, "2");
        ime = Robolectric.buildService(SimpleIME.class).create().get();
        teclado = ime.onCreateInputView();
        // Attaching the view to an Activity lets clicks and RecyclerView layout run; idling the
        // looper then runs work posted during setup.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(teclado);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void contacto(String nombre, String numero, String tipo) {
        ContentValues v = new ContentValues();
        v.put(ContactsContract.Data.DISPLAY_NAME, nombre);
        v.put(ContactsContract.CommonDataKinds.Phone.NUMBER, numero);
        v.put(ContactsContract.CommonDataKinds.Phone.TYPE, tipo);
        v.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, v);
    }

    private void teclas(int... codigos) {
        for (int c : codigos) {
            // onKey gets a null keyCodes array, since the tests send only the primary code.
            ime.onKey(c, null);
        }
    }

    private String texto(int id) {
        return Anfitrion.texto(teclado, id);
    }

    private boolean visible(int id) {
        return teclado.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Idling the main looper after each click applies posted UI changes before the views are read.
     */
    private void tocar(int id) {
        teclado.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView agenda() {
        tocar(R.id.btnAgenda);
        return teclado.findViewById(R.id.recyclerAgenda);
    }

    @Test
    public void transferenciaAUnContactoHastaElResumen() {
        assertEquals("\t\tMENÚ PRINCIPAL", texto(R.id.txtCabecera));
        RecyclerView contactos = agenda();
        // The agenda grid is four columns wide and lists 3 of the 5 inserted rows.
        assertEquals(4, ((GridLayoutManager) contactos.getLayoutManager()).getSpanCount());
        assertEquals(3, contactos.getChildCount());
        String[] nombres = new String[3];
        for (int i = 0; i < 3; i++) {
            nombres[i] = ((TextView) contactos.getChildAt(i).findViewById(R.id.txtNombre)).getText().toString();
        }
        assertEquals(Arrays.asList("Ana Paz", "Mario Luna", "Zoila Rivas"), Arrays.asList(nombres));

        contactos.getChildAt(1).performClick();
        assertEquals("\tMario Luna", texto(R.id.txtCabecera));
        // Codes 48–57 are the characters '0'–'9'. Typing 0, 2, 5 gives "S/ 25" because a leading
        // zero is not taken.
        teclas(48, 50, 53);
        assertEquals("S/ 25", texto(R.id.etNumero));
        teclas(CONTINUAR);
        assertEquals("Vas a realizar el envío de S/ 25", texto(R.id.txtMonto));
        // The key 1234 plus continue moves to the SMS PIN step; PIN 77 plus continue shows the
        // summary with the amount and the contact's name and number.
        teclas(49, 50, 51, 52, CONTINUAR);
        assertEquals("\tIngrese PIN enviado por SMS", texto(R.id.txtCabecera));
        teclas(55, 55, CONTINUAR);
        assertEquals("S/ 25", texto(R.id.txtMonto_resumenAgenda));
        assertEquals("Mario Luna\n977555444", texto(R.id.txtDestinatario_resumenAgenda));

        // After the agenda is closed and reopened, a new contact starts with an empty amount and,
        // one continue later, an empty key, so nothing from the finished transfer is kept.
        tocar(R.id.btnCerrarAgenda);
        assertEquals(true, visible(R.id.layoutMenu));
        agenda().getChildAt(0).performClick();
        assertEquals("the amount starts empty again", "S/ ", texto(R.id.etNumero));
        teclas(51, CONTINUAR, CONTINUAR);
        assertEquals("the key starts empty again", "INGRESA TU CLAVE", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laTransferenciaPideMontoClaveYPin() {
        agenda().getChildAt(0).performClick();
        teclas(CONTINUAR);
        assertEquals("INGRESA EL MONTO", ShadowToast.getTextOfLatestToast());
        // Delete on an empty amount does nothing, and four 9s stop at three digits.
        teclas(BORRAR, 57, 57, 57, 57);
        assertEquals("three digits at most", "S/ 999", texto(R.id.etNumero));
        teclas(BORRAR, BORRAR, BORRAR, BORRAR);
        assertEquals("delete stops at the prefix", "S/ ", texto(R.id.etNumero));
        teclas(52, CONTINUAR);
        assertEquals("\tIngrese su clave de acceso", texto(R.id.txtCabecera));

        teclas(CONTINUAR);
        assertEquals("INGRESA TU CLAVE", ShadowToast.getTextOfLatestToast());
        // A three-digit key is refused with a toast but its digits stay. Adding 4 and 5 therefore
        // reaches the accepted length and moves the flow on.
        teclas(49, 50, 51, CONTINUAR);
        assertEquals("LA CLAVE TIENE QUE SER DE 4 DIGITOS", ShadowToast.getTextOfLatestToast());
        teclas(52, 53, CONTINUAR);
        assertEquals("\tIngrese PIN enviado por SMS", texto(R.id.txtCabecera));
        teclas(CONTINUAR);
        assertEquals("INGRESA EL PIN ENVIADO POR SMS", ShadowToast.getTextOfLatestToast());
        // With an empty PIN the summary stays hidden.
        assertEquals(false, visible(R.id.layoutResumenAgenda));
    }

    @Test
    public void elSimuladorCalculaLaCuotaYLasFechas() {
        tocar(R.id.btnSimulador);
        assertEquals("S/ ", texto(R.id.etNumero));
        teclas(CONTINUAR);
        assertEquals("INGRESA EL MONTO A SOLICITAR", ShadowToast.getTextOfLatestToast());
        // The 0 is dropped as a leading zero, and the amount caps at six digits, so the 7 is not
        // taken: "S/ 123456".
        teclas(48, 49, 50, 51, 52, 53, 54, 55);
        assertEquals("six digits at most, no leading zero", "S/ 123456", texto(R.id.etNumero));
        teclas(CONTINUAR);
        assertEquals("\tN° de cuotas para:  S/ 123456", texto(R.id.txtCabecera));
        // After the refused 0, the keys 1, 0, 0 leave the count at 10, so the third digit is not
        // taken.
        teclas(48, CONTINUAR);
        assertEquals("INGRESA EL NÚMERO DE CUOTAS", ShadowToast.getTextOfLatestToast());
        teclas(49, 48, 48, CONTINUAR);
        assertEquals("Número De Cuotas: 10", texto(R.id.txtNumcuotas_resumenSimulador));
        assertEquals("Monto Que Desea: S/ 123456", texto(R.id.txtMonto_resumenSimulador));
        // The instalment is a plain division, 123456 / 10 = 12345.6, shown with two decimals.
        assertEquals("Cuota Aproximada:  S/ " + String.format("%.2f", 12345.6), texto(R.id.txtCuotas_resumenSimulador));
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        Calendar hoy = Calendar.getInstance();
        // The start date is today; the end date is today plus 10 months, one per installment.
        assertEquals("Fecha Inicio:\n" + formato.format(hoy.getTime()), texto(R.id.txtFechaInicio));
        hoy.add(Calendar.MONTH, 10);
        assertEquals("Fecha Fin:\n" + formato.format(hoy.getTime()), texto(R.id.txtFechaFin));
    }

    @Test
    public void losPreaprobadosSonLosDelSocio5() throws Exception {
        tocar(R.id.btnPreaprobado);
        assertEquals(true, visible(R.id.layoutPreaprobado));
        final RecyclerView r = teclado.findViewById(R.id.recyclerPreaprobado);
        // The checks wait until the list holds two rows, then read the amount, installments and
        // expiry date of the second row (index 1).
        Anfitrion.esperar(() -> r.getChildCount() == 2);
        TextView[] fila = {r.getChildAt(1).findViewById(R.id.txtMontoPreaprobado),
                r.getChildAt(1).findViewById(R.id.txtCuotasPreaprobado), r.getChildAt(1).findViewById(R.id.txtFechaPreaprobado)};
        assertEquals(Arrays.asList("S/ 8000", "18", "Fecha Exp. 15/05/2027"), Arrays.asList(fila[0].getText().toString(),
                fila[1].getText().toString(), fila[2].getText().toString()));
    }

    @Test
    public void atrasVuelveALaPantallaAnteriorYBorraLoQueDice() {
        agenda().getChildAt(0).performClick();
        // Back from the key step returns to the amount, which keeps its "2".
        teclas(50, CONTINUAR, 49, 49);
        tocar(R.id.imgBack);
        assertEquals("from the key back to the amount, which stays", "S/ 2", texto(R.id.etNumero));
        // Back from the PIN step lands on the key step with the key emptied, as the next continue
        // shows the empty-key toast.
        teclas(CONTINUAR, 52, 52, 52, 52, CONTINUAR, 53);
        tocar(R.id.imgBack);
        assertEquals("from the SMS PIN back to an empty key", "\tIngrese su clave de acceso", texto(R.id.txtCabecera));
        teclas(CONTINUAR);
        assertEquals("INGRESA TU CLAVE", ShadowToast.getTextOfLatestToast());
        // The first back returns to the amount and the second to the agenda.
        tocar(R.id.imgBack);
        tocar(R.id.imgBack);
        assertEquals("from the amount back to the agenda", true, visible(R.id.layoutAgenda));
        tocar(R.id.imgBack);
        assertEquals("\t\tMENÚ PRINCIPAL", texto(R.id.txtCabecera));
        // Reopening a contact after backing out starts with an empty amount.
        agenda().getChildAt(0).performClick();
        assertEquals("S/ ", texto(R.id.etNumero));
        tocar(R.id.imgBack);
        tocar(R.id.imgBack);

        // In the simulator, back from installments keeps the amount; back again returns to the
        // menu, and reopening the simulator clears the amount.
        tocar(R.id.btnSimulador);
        teclas(53, CONTINUAR, 49);
        tocar(R.id.imgBack);
        assertEquals("from the installments back to the amount", "S/ 5", texto(R.id.etNumero));
        tocar(R.id.imgBack);
        assertEquals(true, visible(R.id.layoutMenu));
        tocar(R.id.btnSimulador);
        assertEquals("S/ ", texto(R.id.etNumero));
        tocar(R.id.imgBack);

        // Back from the pre-approved list hides it and shows the menu again.
        tocar(R.id.btnPreaprobado);
        tocar(R.id.imgBack);
        assertEquals(false, visible(R.id.layoutPreaprobado));
        assertEquals(true, visible(R.id.layoutMenu));
    }
}
