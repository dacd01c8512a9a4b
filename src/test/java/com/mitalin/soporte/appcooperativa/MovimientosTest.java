/*
 * Covers the main menu's movement cards and the detail screen each card opens. abrirMenu builds
 * MenuPrincipal for product "3" and waits for seven cards and the member's name. abrir taps a card
 * and returns the Intent it started, which each test feeds to Robolectric.buildActivity to open
 * that detail screen. tabla and pagina wait for tables and tabbed pages that fill from the
 * network, and Anfitrion.fila reads a row's cells as strings.
 */
package com.mitalin.soporte.appcooperativa;

import static com.mitalin.soporte.appcooperativa.Anfitrion.GRIS;
import static com.mitalin.soporte.appcooperativa.Anfitrion.extras;
import static com.mitalin.soporte.appcooperativa.Anfitrion.fila;
import static com.mitalin.soporte.appcooperativa.Anfitrion.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TableLayout;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The h1200dp qualifier gives a tall screen, so the RecyclerView lays out all seven cards at once.
 * getChildAt only reaches rows that are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MovimientosTest {

    private MenuPrincipal menu;
    private RecyclerView tarjetas;

    @Before
    public void abrirMenu() throws Exception {
        Anfitrion.preparar();
        menu = Robolectric.buildActivity(MenuPrincipal.class, extras(MenuPrincipal.class, "3")).setup().get();
        tarjetas = menu.findViewById(R.id.recyclerViewMovimientos);
        // Setup waits for both the seven cards and the member name, so every test starts from a
        // filled menu.
        Anfitrion.esperar(() -> tarjetas.getChildCount() == 7 && texto(menu, R.id.nombres).length() > 0);
    }

    /** Taps the movement card at position n and gives what it opened, or null. */
    private Intent abrir(int n) {
        tarjetas.getChildAt(n).findViewById(R.id.CardViewMovimientos).performClick();
        // Each getNextStartedActivity read takes the Intent off the shadow's queue, so one tap
        // gives one Intent, or null when the card starts nothing.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void elMenuMuestraAlSocioYAbreCadaMovimientoPorSuTipo() throws Exception {
        assertEquals("Rosa Elena", texto(menu, R.id.nombres));
        // The date shown is today's in yyyy-MM-dd, so the expected text is built from the current
        // date, followed by two tabs.
        assertEquals("F. Consulta: " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "\t\t",
                texto(menu, R.id.fecha));
        View cdp = tarjetas.getChildAt(0);
        assertEquals(Arrays.asList("Depósito a plazo fijo", "CDP-S\t15/01/2026", "15000.00"),
                Arrays.asList(texto(cdp, R.id.txtDetalles), texto(cdp, R.id.txtFecha), texto(cdp, R.id.txtSaldo)));

        // The six classes follow the card order, and the expected ids are 11 + n: card 0 gives
        // "11" and card 5 gives "16".
        Class<?>[] pantallas = {VerCDP.class, VerAHO.class, VerAPO.class, VerFPS.class, VerPRE.class, VerDVR.class};
        for (int n = 0; n < pantallas.length; n++) {
            Intent i = abrir(n);
            assertEquals(pantallas[n].getName(), i.getComponent().getClassName());
            assertEquals(String.valueOf(11 + n), i.getStringExtra("id_mov"));
            assertEquals(texto(tarjetas.getChildAt(n), R.id.txtDetalles), i.getStringExtra("descripcion_mov"));
            assertEquals(texto(tarjetas.getChildAt(n), R.id.txtSaldo), i.getStringExtra("saldo"));
            assertEquals(GRIS, i.getStringExtra("Imagen_empresa_gris"));
        }
        // Card 1 is tapped again to read the type, currency and issue date it passes on. Each tap
        // starts a fresh Intent.
        Intent ahorro = abrir(1);
        assertEquals(Arrays.asList("AHO", "S", "10/03/2025"), Arrays.asList(ahorro.getStringExtra("tipo_mov"),
                ahorro.getStringExtra("moneda_mov"), ahorro.getStringExtra("fecha_emision")));
        // Card 6, the seventh, is a CTS movement, and the menu starts nothing for it.
        assertNull("a CTS movement opens nothing", abrir(6));
    }

    /** Waits until the table shows its header and n rows. */
    private static TableLayout tabla(View pantalla, int id, int n) throws Exception {
        final TableLayout t = pantalla.findViewById(id);
        // The header row counts as a child, so n data rows means n + 1 children. For example, 3
        // rows means waiting for 4 children.
        Anfitrion.esperar(() -> t.getChildCount() == n + 1);
        return t;
    }

    @Test
    public void ahorroAportesYPrevisionMuestranSuHistorialDelMasReciente() throws Exception {
        AppCompatActivity aho = Robolectric.buildActivity(VerAHO.class, abrir(1)).setup().get();
        assertEquals("Ahorro a la vista", texto(aho, R.id.toolbar_title_aho));
        assertEquals("Saldo Disponible:  2450.80", texto(aho, R.id.toolbar_subtitle_aho));
        TableLayout t = tabla(aho.getWindow().getDecorView(), R.id.tabla_aho_h, 3);
        assertEquals(Arrays.asList("N°", "Fecha", "Operación", "Cargo", "Abono", "Saldo"), fila(t, 0));
        assertEquals(Arrays.asList("1", "02/11/2026", "Depósito", "0.00", "1250.80", "2450.80"), fila(t, 1));
        // Rows are numbered from the most recent. Row 3 is the oldest, and its balance equals its
        // deposit.
        assertEquals(Arrays.asList("3", "01/10/2026", "Depósito", "0.00", "1500.00", "1500.00"), fila(t, 3));

        AppCompatActivity apo = Robolectric.buildActivity(VerAPO.class, abrir(2)).setup().get();
        assertEquals("Aportaciones", texto(apo, R.id.toolbar_title_apo));
        t = tabla(apo.getWindow().getDecorView(), R.id.tabla_apo_h, 2);
        assertEquals(Arrays.asList("1", "31/10/2026", "Aporte mensual", "0.00", "400.00", "1200.00"), fila(t, 1));

        AppCompatActivity fps = Robolectric.buildActivity(VerFPS.class, abrir(3)).setup().get();
        assertEquals("Saldo Disponible:  350.00", texto(fps, R.id.toolbar_subtitle_fps));
        t = tabla(fps.getWindow().getDecorView(), R.id.tabla_fps_h, 2);
        assertEquals(Arrays.asList("2", "30/09/2026", "Aporte FPS", "0.00", "175.00", "175.00"), fila(t, 2));
    }

    /** Shows the page through its tab, and gives the page's view. */
    private static View pagina(AppCompatActivity a, int n) throws Exception {
        TabLayout tabs = a.findViewById(R.id.tabs);
        // Selecting the tab moves the ViewPager. The wait ends when the pager's current item
        // matches n.
        tabs.getTabAt(n).select();
        ViewPager pager = a.findViewById(R.id.container);
        Anfitrion.esperar(() -> pager.getCurrentItem() == n);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(n).getView();
    }

    @Test
    public void plazoFijoYValorRecuperableMuestranHistorialYCronogramaEnPestanas() throws Exception {
        AppCompatActivity cdp = Robolectric.buildActivity(VerCDP.class, abrir(0)).setup().get();
        assertEquals("Depósito a plazo fijo", texto(cdp, R.id.toolbar_title_cdp));
        TabLayout tabs = cdp.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        TableLayout h = tabla(pagina(cdp, 0), R.id.tabla_cdp_h, 2);
        assertEquals(Arrays.asList("1", "15/07/2026", "Renovación", "15000.00"), fila(h, 1));
        TableLayout c = tabla(pagina(cdp, 1), R.id.tabla_cdp_c, 2);
        assertEquals(Arrays.asList("1", "15/01/2027", "15000.00", "450.00", "900.00", "Pendiente"), fila(c, 1));
        ((ViewPager) cdp.findViewById(R.id.container)).setCurrentItem(0);
        assertEquals("swiping back selects the history tab", 0, tabs.getSelectedTabPosition());

        AppCompatActivity dvr = Robolectric.buildActivity(VerDVR.class, abrir(5)).setup().get();
        assertEquals("Saldo Disponible:  3000.00", texto(dvr, R.id.toolbar_subtitle_dvr));
        h = tabla(pagina(dvr, 0), R.id.tabla_dvr_h, 2);
        assertEquals(Arrays.asList("1", "05/07/2026", "Intereses", "0.00", "45.00", "3045.00"), fila(h, 1));
        c = tabla(pagina(dvr, 1), R.id.tabla_dvr_c, 2);
        assertEquals(Arrays.asList("2", "05/10/2026", "1000.00", "2000.00", "Pagado"), fila(c, 2));
    }

    @Test
    public void elPrestamoMuestraHistorialCronogramaYGarantes() throws Exception {
        AppCompatActivity pre = Robolectric.buildActivity(VerPRE.class, abrir(4)).setup().get();
        assertEquals("Préstamo personal", texto(pre, R.id.toolbar_title_pre));
        // The loan screen has a third tab for guarantors, besides history and schedule.
        assertEquals(3, ((TabLayout) pre.findViewById(R.id.tabs)).getTabCount());
        TableLayout h = tabla(pagina(pre, 0), R.id.tabla_pre_h, 2);
        assertEquals(Arrays.asList("Item", "Fecha", "Operación", "Interes", "Capital", "Total", "Saldo"), fila(h, 0));
        assertEquals(Arrays.asList("1", "20/04/2026", "Pago cuota 2", "110.00", "666.67", "776.67", "6666.66"), fila(h, 1));
        TableLayout c = tabla(pagina(pre, 1), R.id.tabla_pre_c, 3);
        assertEquals(Arrays.asList("1", "20/05/2026", "666.67", "100.00", "766.67", "5999.99", "Pendiente"), fila(c, 1));
        final TableLayout g = pagina(pre, 2).findViewById(R.id.tabla_pre_g);
        // The guarantor table has no header. Eight rows hold two guarantors of four rows each:
        // name, company, workplace and an empty separator row, as rows 0 to 4 show.
        Anfitrion.esperar(() -> g.getChildCount() == 8);
        assertEquals(Arrays.asList("GARANTE", "Pedro Condori Ramos"), fila(g, 0));
        assertEquals(Arrays.asList("COMPAÑIA", "Minera Andina SAC"), fila(g, 1));
        assertEquals(Arrays.asList("C. TRABAJO", "Planta Cusco"), fila(g, 2));
        assertEquals(Arrays.asList(""), fila(g, 3));
        assertEquals(Arrays.asList("GARANTE", "Ana Vargas Soto"), fila(g, 4));
    }

    @Test
    public void unaFechaVaciaSeMuestraComoLlegaSinCerrarLaPantalla() throws Exception {
        // Member "2" has movements with empty dates, and its menu shows five cards instead of
        // seven.
        menu = Robolectric.buildActivity(MenuPrincipal.class, extras(MenuPrincipal.class, "3")
                .putExtra("IDAsociado", "2")).setup().get();
        tarjetas = menu.findViewById(R.id.recyclerViewMovimientos);
        Anfitrion.esperar(() -> tarjetas.getChildCount() == 5);
        // The card's date text is the type code, currency letter and tab with nothing after them:
        // the empty date is shown as it arrives, without an error.
        assertEquals("APO-D\t", texto(tarjetas.getChildAt(1), R.id.txtFecha));

        int[] tablas = {R.id.tabla_aho_h, R.id.tabla_apo_h, R.id.tabla_fps_h};
        List<Class<? extends AppCompatActivity>> pantallas = Arrays.asList(VerAHO.class, VerAPO.class, VerFPS.class);
        for (int n = 0; n < 3; n++) {
            AppCompatActivity a = Robolectric.buildActivity(pantallas.get(n), abrir(n)).setup().get();
            // For this member the savings table has two rows and the others one. The second cell
            // of the last row is the date, which is expected to be empty.
            TableLayout t = tabla(a.getWindow().getDecorView(), tablas[n], n == 0 ? 2 : 1);
            assertEquals("", fila(t, t.getChildCount() - 1).get(1));
        }
        // In this member's menu the plazo fijo card sits at position 3. The date cell of its
        // schedule page is empty too.
        AppCompatActivity cdp = Robolectric.buildActivity(VerCDP.class, abrir(3)).setup().get();
        assertEquals("", fila(tabla(pagina(cdp, 1), R.id.tabla_cdp_c, 1), 1).get(1));
        AppCompatActivity pre = Robolectric.buildActivity(VerPRE.class, abrir(4)).setup().get();
        assertEquals("", fila(tabla(pagina(pre, 0), R.id.tabla_pre_h, 1), 1).get(1));
        assertEquals("", fila(tabla(pagina(pre, 1), R.id.tabla_pre_c, 1), 1).get(1));
    }

    /** Request threads of Volley's queues that are still running. */
    private static long hilosDeVolley() {
        // Counts the live threads that are Volley network or cache dispatchers, so dispatchers
        // left running show up as a higher count.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(h -> h instanceof NetworkDispatcher || h instanceof CacheDispatcher).count();
    }

    @Test
    public void dejarLosDetallesAntesDeSuRespuestaNoCierraLaAppNiDejaHilos() throws Exception {
        long antes = hilosDeVolley();
        // Each detail screen is destroyed right after setup, before its network answers can
        // arrive.
        Robolectric.buildActivity(VerCDP.class, abrir(0)).setup().destroy();
        Robolectric.buildActivity(VerDVR.class, abrir(5)).setup().destroy();
        ActivityController<VerPRE> pre = Robolectric.buildActivity(VerPRE.class, abrir(4)).setup();
        ViewPager pager = pre.get().findViewById(R.id.container);
        // Jumping to page 2 and back, without animation, makes the pager create the other pages
        // before the screen is destroyed.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        pre.destroy();
        // The sleep lets late answers come back after the destroy. Idling the Looper delivers
        // them, and the test fails if that throws.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // The number of dispatcher threads must fall back to its count from before these screens
        // were opened.
        Anfitrion.esperar(() -> hilosDeVolley() <= antes);
    }
}
