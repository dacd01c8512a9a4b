package com.mitalin.soporte.appcooperativa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way the phone's launcher does, with Robolectric as the Android host and the
 * stand-in server from stubs/: resolves the launcher activity, opens it, lets it load, prints the
 * texts it shows and saves a picture of it to target/pantalla.png. Not a test; run it by name
 * (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Iniciar {

    @Test
    public void iniciar() throws Exception {
        Anfitrion.preparar();
        Intent lanzador = Anfitrion.lanzador();
        String nombre = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(lanzador, 0).activityInfo.name;
        Activity pantalla = Robolectric.buildActivity(Class.forName(nombre).asSubclass(Activity.class), lanzador)
                .setup().get();
        long fin = System.currentTimeMillis() + 2000;
        Anfitrion.esperar(() -> System.currentTimeMillis() > fin);
        View raiz = pantalla.getWindow().getDecorView();
        System.out.println("== " + nombre);
        imprimir(raiz);
        Bitmap foto = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(foto));
        try (OutputStream salida = new FileOutputStream("target/pantalla.png")) {
            foto.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
    }

    private static void imprimir(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            System.out.println(t.length() > 0 ? t : "[" + h + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                imprimir(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
