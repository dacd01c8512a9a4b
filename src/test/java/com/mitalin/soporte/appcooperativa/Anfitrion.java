package com.mitalin.soporte.appcooperativa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part for the tests: the stand-in server (stubs/servidor.py) started when nothing
 * answers on 127.0.0.1:443 and stopped when the JVM ends, Picasso's provider installed, and the
 * main Looper pumped until the screen shows what the network answered.
 */
final class Anfitrion {

    static final String EMPRESA = "https://app-socios.example/imagenes/empresa.png";
    static final String GRIS = "https://app-socios.example/imagenes/empresa_gris.png";

    private static Process servidor;

    private Anfitrion() {
    }

    static void preparar() throws Exception {
        arrancarServidor();
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static synchronized void arrancarServidor() throws Exception {
        if (responde()) {
            return;
        }
        servidor = new ProcessBuilder("python3", new File("stubs/servidor.py").getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(new File("target/servidor.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(servidor::destroy));
        for (int i = 0; i < 100 && !responde(); i++) {
            Thread.sleep(100);
        }
        if (!responde()) {
            throw new IllegalStateException("the stand-in server did not start: see target/servidor.log");
        }
    }

    private static boolean responde() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Pumps the main Looper, and the clock that delayed messages wait on, until the condition holds,
     * for ten seconds at most.
     */
    static void esperar(Callable<Boolean> condicion) throws Exception {
        long fin = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condicion.call()) {
                return;
            }
            if (System.currentTimeMillis() > fin) {
                throw new AssertionError("timed out waiting for the screen");
            }
            Thread.sleep(20);
        }
    }

    /** The Intent the phone's launcher sends to open this app. */
    static Intent lanzador() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Waits for the next Activity that the app starts, and gives its Intent. */
    static Intent siguiente() throws Exception {
        final Intent[] i = new Intent[1];
        esperar(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    /** The extras that Login sends to Productos, and Productos to each product's screen. */
    static Intent extras(Class<?> pantalla, String producto) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), pantalla)
                .putExtra("IDAsociado", "1").putExtra("Codigo_De_Empresa", "1")
                .putExtra("Imagen_empresa", EMPRESA).putExtra("Imagen_empresa_gris", GRIS);
        return producto == null ? i : i.putExtra("Codigo_De_Producto", producto);
    }

    /** Waits until the list shows n cards, each with its image loaded. */
    static RecyclerView tarjetas(Activity a, int lista, final int n) throws Exception {
        final RecyclerView r = a.findViewById(lista);
        Anfitrion.esperar(() -> {
            if (r.getChildCount() != n) {
                return false;
            }
            for (int i = 0; i < n; i++) {
                if (((ImageView) r.getChildAt(i).findViewById(R.id.imageView)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        return r;
    }

    /**
     * Opens a product's sub-product list with the extras that Productos sends: its first card opens
     * the simulator with the codes, the member and the grey image; its second announces maintenance.
     */
    static void subProductos(Class<? extends Activity> lista, String producto, int recycler, Class<?> simulador)
            throws Exception {
        Activity sub = Robolectric.buildActivity(lista, extras(lista, producto)).setup().get();
        RecyclerView r = tarjetas(sub, recycler, 2);

        r.getChildAt(0).findViewById(R.id.CardViewProductos).performClick();
        Intent abierta = shadowOf(sub).getNextStartedActivity();
        assertEquals(simulador.getName(), abierta.getComponent().getClassName());
        assertEquals(Arrays.asList("1", producto, "1", "1", GRIS), Arrays.asList(abierta.getStringExtra("Codigo_De_Empresa"),
                abierta.getStringExtra("Codigo_De_Producto"), abierta.getStringExtra("Codigo_De_Sub_Producto"),
                abierta.getStringExtra("IDAsociado"), abierta.getStringExtra("Imagen_empresa_gris")));

        r.getChildAt(1).findViewById(R.id.CardViewProductos).performClick();
        assertEquals("ESTIMADO CLIENTE ESTA OPERACION SE ENCUENTRA EN MANTENIMIENTO", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sub).getNextStartedActivity());
    }

    static String texto(Activity a, int id) {
        return texto(a.getWindow().getDecorView(), id);
    }

    static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static List<String> fila(TableLayout tabla, int n) {
        TableRow f = (TableRow) tabla.getChildAt(n);
        String[] celdas = new String[f.getChildCount()];
        for (int i = 0; i < celdas.length; i++) {
            celdas[i] = ((TextView) f.getChildAt(i)).getText().toString();
        }
        return Arrays.asList(celdas);
    }
}
