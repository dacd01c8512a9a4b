/*
 * Lists the member's pre-approved loan offers. onCreate loads the grey logo and sends one Volley
 * GET keyed by the IDAsociado extra. The reply becomes a list of Preaprobado, then gets a
 * staggered row animation, an AdapterPreaprobado, and a click listener. A tap opens
 * PrestamoPreaprobadoDetalle with that offer's id. Volley delivers the reply on the main thread,
 * which is why the listener can touch the views. The queue is stopped when the screen is
 * destroyed.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrestamoPreaprobado extends AppCompatActivity {
    private ImageView img_cooperativa_gris;
    private RequestQueue requestQueue;

    RecyclerView recyclerViewPreaprobado;
    /**
     * Shared by the adapter and the click listener. Row position i in the RecyclerView maps to
     * index i here.
     */
    ArrayList<Preaprobado> ListPreaprobado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prestamo_preaprobado);
        getSupportActionBar().hide();


        img_cooperativa_gris = findViewById(R.id.img_cooperativa_gris);

        recyclerViewPreaprobado = findViewById(R.id.recyclerViewPreaprobado);
        recyclerViewPreaprobado.setHasFixedSize(true);
        recyclerViewPreaprobado.setLayoutManager(new LinearLayoutManager(this));
        ListPreaprobado = new ArrayList<Preaprobado>();



        //COOPERATIVA GRIS
        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");
        // The grey logo URL is the one Login put into the extras.
        Picasso.get().load(Imagen_empresa_gris).into(img_cooperativa_gris);

        //CALL JSON

        String IDAsociado = getIntent().getStringExtra("IDAsociado");
        String url = "https://app-socios.example/Coop/public/index.php/api/preaprobado/"+IDAsociado;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // An empty array gives an empty list. The adapter and click listener
                            // are still installed, and no rows appear.
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = null;

                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);

                                // getString throws on a missing key. That aborts the loop and
                                // skips the adapter setup, leaving the list partly filled but
                                // never shown.
                                ListPreaprobado.add(new Preaprobado(
                                    jsonObject.getString("id_preaprobado"),
                                    jsonObject.getString("monto"),
                                    jsonObject.getString("cuotas"),
                                    jsonObject.getString("tea"),
                                    jsonObject.getString("fecha_exp")
                                ));

                            }

                            //ANIMACION
                            AnimationSet set = new AnimationSet(true);
                            Animation animation = new AlphaAnimation(0.0f, 1.0f);
                            animation.setDuration(500);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);
                            // The slide from 650 px below runs 600 ms, longer than in the
                            // movements screen.
                            animation = new TranslateAnimation(0.0f, 0.0f, 650.0f, 0.0f);
                            animation.setInterpolator(new DecelerateInterpolator(4.0f));
                            animation.setDuration(600);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);
                            // With children of 500 ms and 600 ms, the set lasts 600 ms. A 0.3
                            // delay therefore starts each row 180 ms after the previous one.
                            LayoutAnimationController controller = new LayoutAnimationController(set, 0.3f);
                            recyclerViewPreaprobado.setLayoutAnimation(controller);

                            //adaptador
                            AdapterPreaprobado adapter = new AdapterPreaprobado(ListPreaprobado,PrestamoPreaprobado.this);
                            recyclerViewPreaprobado.setAdapter(adapter);
                            // The listener is handed to the adapter only after setAdapter, and it
                            // reads ListPreaprobado when a row is tapped.
                            adapter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // getChildAdapterPosition turns the tapped row view into its
                                    // adapter index. That index picks the offer from the same list
                                    // the adapter was built from.
                                    String id_preaprobado = ListPreaprobado.get(recyclerViewPreaprobado.getChildAdapterPosition(v)).getId_preaprobado();
                                    Intent intent = new Intent(PrestamoPreaprobado.this, PrestamoPreaprobadoDetalle.class);
                                    intent.putExtra("id_preaprobado",id_preaprobado);
                                    startActivity(intent);
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // A queue is created for this one request and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue's threads end with the screen.
        requestQueue.stop();
    }


}
