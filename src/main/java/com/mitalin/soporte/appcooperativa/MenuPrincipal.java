/*
 * Member home screen. It shows the member's name, the query date and a list of account movements.
 * onCreate reads the IDAsociado and Imagen_empresa_gris extras, loads the grey logo, and starts
 * two independent Volley GETs. ver_socio fills the two text views. ver_movimientos turns each
 * array element into a Movimientos carrying the grey logo URL, then attaches a staggered row
 * animation and an AdapterMovimientos. Volley delivers replies on the main thread, so the
 * listeners update views directly. Each request has its own queue, and both are stopped in
 * onDestroy.
 */
package com.mitalin.soporte.appcooperativa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuPrincipal extends AppCompatActivity {

    private ImageView img_cooperativa_gris;
    /**
     * One queue per request, created inside ver_socio and ver_movimientos. onDestroy stops both,
     * so it relies on onCreate having called both methods.
     */
    private RequestQueue requestQueueSocio;
    private RequestQueue requestQueue;
    private TextView nombres;
    private TextView fecha;
    RecyclerView recyclerViewMovimientos;
    /**
     * Filled only in the movements reply and then handed to the adapter. Rows are appended and
     * never cleared.
     */
    List<Movimientos> cardsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_principal);
        getSupportActionBar().hide();

        img_cooperativa_gris = findViewById(R.id.img_cooperativa_gris);

        recyclerViewMovimientos = findViewById(R.id.recyclerViewMovimientos);
        // Tells the RecyclerView that adapter changes do not alter its own size, which lets it
        // skip relayout of the parent.
        recyclerViewMovimientos.setHasFixedSize(true);
        recyclerViewMovimientos.setLayoutManager(new LinearLayoutManager(this));
        cardsList = new ArrayList<Movimientos>();

        nombres = findViewById(R.id.nombres);
        fecha = findViewById(R.id.fecha);

        //COOPERATIVA GRIS
        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");
        Picasso.get().load(Imagen_empresa_gris).into(img_cooperativa_gris);

        //CALL JSON
        String IDAsociado = getIntent().getStringExtra("IDAsociado");
        // The two replies can arrive in either order, and neither depends on the other.
        ver_socio(IDAsociado);
        ver_movimientos(IDAsociado,Imagen_empresa_gris);

    }

    /**
     * Uses only the first array element. getString throws for any missing key, so if any of the
     * five keys is absent, including the three that are not shown, neither text view is updated.
     * An empty array fails the same way at getJSONObject(0).
     */
    private void ver_socio(String IDsocio){
        String url = "https://app-socios.example/Coop/public/index.php/api/Asociados/"+IDsocio;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            String Fecha = jsonObject.getString("fecha");
                            String Nombre = jsonObject.getString("Nombres");
                            // campos que la respuesta debe traer aunque no se muestren
                            jsonObject.getString("departamento");
                            jsonObject.getString("provincia");
                            jsonObject.getString("distrito");

                            nombres.setText(Nombre);
                            // The two trailing tabs pad the date text on its right.
                            fecha.setText("F. Consulta: "+Fecha+"\t\t");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        requestQueueSocio = Volley.newRequestQueue(this);
        requestQueueSocio.add(stringRequest);

    }

    /**
     * Each element becomes one card, in array order. A missing key throws mid-loop. Cards added
     * before it stay in cardsList, but the jump to the catch skips the animation and adapter
     * setup, so nothing is displayed.
     */
    private void ver_movimientos(String IDsocio,final String Imagen_empresa_gris){
        String url = "https://app-socios.example/Coop/public/index.php/api/movimientos/"+IDsocio;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);

                                // Argument order must match the Movimientos constructor: id, tipo,
                                // moneda, descripcion, fecha_emision, saldo, then the logo URL.
                                cardsList.add(new Movimientos(
                                        jsonObject.getString("id_movimientos"),
                                        jsonObject.getString("tipo"),
                                        jsonObject.getString("moneda"),
                                        jsonObject.getString("descripcion"),
                                        jsonObject.getString("fecha_emision"),
                                        jsonObject.getString("saldo"),
                                        Imagen_empresa_gris));

                            }

                            //ANIMACION
                            AnimationSet set = new AnimationSet(true);

                            // Each row fades from transparent to opaque over 500 ms. setFillAfter
                            // keeps the final state after the animation ends.
                            Animation animation = new AlphaAnimation(0.0f, 1.0f);
                            animation.setDuration(500);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);

                            // The row also slides up from 650 px below its place to its final
                            // position over 400 ms.
                            animation = new TranslateAnimation(0.0f, 0.0f, 650.0f, 0.0f);
                            animation.setInterpolator(new DecelerateInterpolator(4.0f));
                            animation.setDuration(400);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);
                            // The child delay is 0.3 of the set's duration. The set's duration is
                            // its longest child, 500 ms, so each row starts 150 ms after the
                            // previous one.
                            LayoutAnimationController controller = new LayoutAnimationController(set, 0.3f);
                            // The layout animation is set before the adapter, so it plays when the
                            // rows are first laid out.
                            recyclerViewMovimientos.setLayoutAnimation(controller);

                            //adaptador
                            AdapterMovimientos adapter = new AdapterMovimientos(MenuPrincipal.this,cardsList);
                            recyclerViewMovimientos.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue's threads end with the screen.
        requestQueueSocio.stop();
        requestQueue.stop();
    }

}
