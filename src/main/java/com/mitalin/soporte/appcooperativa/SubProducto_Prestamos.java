/*
 * Lists the loan sub-products of one company and product. onCreate reads the company image,
 * associate id, company code, product code and grey image from the intent, shows the company image
 * and calls loadcards once. loadcards sends a Volley GET, and its response callback turns the JSON
 * array into CardsSubProductoPrestamos in cardsList. The callback then attaches an entrance
 * animation and the adapter. The request queue is created in loadcards and stopped in onDestroy.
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

public class SubProducto_Prestamos extends AppCompatActivity {
    RecyclerView recyclerViewSubProductoPrestamos;
    private RequestQueue requestQueue;
    /**
     * Filled only by the response callback and never cleared, so a second loadcards call would
     * append to the earlier cards.
     */
    List<CardsSubProductoPrestamos> cardsList;
    private ImageView img_cooperativa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_producto__prestamos);


        getSupportActionBar().hide();

        img_cooperativa=findViewById(R.id.img_cooperativa);

        recyclerViewSubProductoPrestamos=findViewById(R.id.recyclerViewSubProductoPrestamos);
        recyclerViewSubProductoPrestamos.setHasFixedSize(true);
        recyclerViewSubProductoPrestamos.setLayoutManager(new LinearLayoutManager(this));
        cardsList = new ArrayList<>();

        String Imagen_empresa= getIntent().getStringExtra("Imagen_empresa");
        Picasso.get()
                .load(Imagen_empresa)
                .into(img_cooperativa);
        String IDAsociado= getIntent().getStringExtra("IDAsociado");
        String Codigo_De_Empresa= getIntent().getStringExtra("Codigo_De_Empresa");
        String Codigo_De_Producto= getIntent().getStringExtra("Codigo_De_Producto");
        String imagen_empresa_gris= getIntent().getStringExtra("Imagen_empresa_gris");


        loadcards(Codigo_De_Empresa,Codigo_De_Producto,IDAsociado,imagen_empresa_gris);



    }

    private void loadcards(String codigo_de_empresa,String Codigo_De_Producto,String idAsociado,String Imagen_empresa_gris) {
        // The two codes are joined with a comma and not encoded; company 7 and product 2 give a
        // path ending in "SubProductos/7,2".
        String url = "https://coop-api.example/Coop/public/index.php/api/SubProductos/" +codigo_de_empresa +","+Codigo_De_Producto;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jSonArray = new JSONArray(response);
                    for (int i = 0; i < jSonArray.length(); i++) {
                        JSONObject jsonObject = jSonArray.getJSONObject(i);
                        // Each element needs these four keys with the right types. A missing one
                        // throws JSONException, which skips the rest of the loop and the adapter
                        // too, so cards parsed so far are never shown.
                        cardsList.add(new CardsSubProductoPrestamos(
                                jsonObject.getInt("Codigo_De_Sub_Producto"),
                                jsonObject.getString("Imagen_Sub_Producto"),
                                jsonObject.getInt("Codigo_De_Producto"),
                                jsonObject.getInt("Codigo_De_Empresa"),
                                idAsociado,
                                Imagen_empresa_gris
                        ));
                    }

                    // Each card fades in over 500 ms while sliding in from 600 px to the left over
                    // 400 ms, slowing sharply near the end. The set lasts 500 ms, its longest
                    // child, so a delay of 0.3 starts each card 150 ms after the previous one.
                    AnimationSet set=new AnimationSet(true);
                    Animation animation=new AlphaAnimation(0.0f,1.0f);
                    animation.setDuration(500);
                    animation.setFillAfter(true);
                    set.addAnimation(animation);

                    animation=new TranslateAnimation(-600.0f,0.0f,0.0f,0.0f);
                    animation.setInterpolator(new DecelerateInterpolator(4.0f));
                    animation.setDuration(400);
                    animation.setFillAfter(true);
                    set.addAnimation(animation);
                    LayoutAnimationController controller=new LayoutAnimationController(set,0.3f);
                    // Set before the adapter so the first layout of the new cards plays it.
                    recyclerViewSubProductoPrestamos.setLayoutAnimation(controller);

                    AdapterSubProductoPrestamos adapterSubProductoPrestamos = new AdapterSubProductoPrestamos(SubProducto_Prestamos.this, cardsList);
                    recyclerViewSubProductoPrestamos.setAdapter(adapterSubProductoPrestamos);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // onDestroy relies on this field being set, which holds because onCreate always calls
        // loadcards.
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
