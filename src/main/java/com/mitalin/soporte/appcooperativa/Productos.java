/*
 * Shows the product cards of one cooperative company. The company code, the associate ID and two
 * logo URLs arrive as intent extras, and the colour logo is drawn at the top. loadcards fetches
 * the product list over HTTP with Volley. The response callback turns each JSON element into a
 * CardsProductos and appends it to cardsList. Once all are added, it installs a fade-and-slide
 * layout animation and an AdapterProductos over that list. The associate ID and both logo URLs are
 * copied unchanged into every card.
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

public class Productos extends AppCompatActivity {

   private ImageView img_cooperativa;

    RecyclerView recyclerViewproductos;
    private RequestQueue requestQueue;
    /**
     * Created in onCreate before loadcards runs and filled only by the response callback. The
     * adapter is built over this same list after the loop, so it is never handed a list that the
     * loop left half-built.
     */
    List<CardsProductos> cardsList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productos);
        getSupportActionBar().hide();  // Oculta la Barra
        img_cooperativa = findViewById(R.id.img_cooperativa);
        recyclerViewproductos = findViewById(R.id.recyclerViewproductos);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes do not force a relayout of the whole list.
        recyclerViewproductos.setHasFixedSize(true);
        recyclerViewproductos.setLayoutManager(new LinearLayoutManager(this));

        // Must exist before loadcards is called, because the response listener appends to it.
        cardsList = new ArrayList<>();


        //GET DATA

        String Imagen_empresa = getIntent().getStringExtra("Imagen_empresa");
        // Picasso fetches and decodes the image off the main thread and sets it when ready, so
        // onCreate does not wait for it.
        Picasso.get().load(Imagen_empresa).into(img_cooperativa);
        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");

        String IDAsociado = getIntent().getStringExtra("IDAsociado");
        String cod_empresa = getIntent().getStringExtra("Codigo_De_Empresa");
        loadcards(cod_empresa,IDAsociado,Imagen_empresa,Imagen_empresa_gris);

    }

    /**
     * Requests the products for company code cod_empresa and fills the list asynchronously. Volley
     * calls onResponse on the main thread, so views can be updated there.
     */
    private void loadcards(String cod_empresa,String IDAsociado,String Imagen_empresa,String Imagen_empresa_gris) {

        // The company code is the last path segment; a missing extra makes Java append the text
        // "null".
        String URL = "https://cooperativa.example/Coop/public/index.php/api/Productos/"+cod_empresa;


        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // A JSONException on any element, such as a missing or non-integer
                            // Codigo_De_Producto, jumps to the catch below. That skips the rest of
                            // the loop and the adapter setup, so no cards are shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                cardsList.add(new CardsProductos(
                                        jsonObject.getInt("Codigo_De_Producto"),
                                        jsonObject.getString("Imagen_Producto"),
                                        jsonObject.getInt("Codigo_De_Empresa"),
                                        IDAsociado,
                                        Imagen_empresa,
                                        Imagen_empresa_gris

                                ));
                            }




                            // Sits inside the try, so the animation is only prepared after every
                            // element has parsed.
                            AnimationSet set = new AnimationSet(true);

                            Animation animation = new AlphaAnimation(0.0f,1.0f);
                            animation.setDuration(500);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);

                            // Starts each row 600 pixels left of its place and slides it in over
                            // 400 ms, while the alpha fade runs for 500 ms. Fill-after keeps both
                            // end states once they finish.
                            animation = new TranslateAnimation(-600.0f, 0.0f, 0.0f, 0.0f);
                            animation.setInterpolator(new DecelerateInterpolator(4));
                            animation.setDuration(400);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);

                            // Each row starts 0.3 of the set's duration after the previous one. A
                            // set lasts as long as its longest child, 500 ms, so rows begin 150 ms
                            // apart: row 0 at 0 ms, row 2 at 300 ms.
                            LayoutAnimationController layoutAnimationController = new LayoutAnimationController(set,0.3f);

                            recyclerViewproductos.setLayoutAnimation(layoutAnimationController);

                            // Built only after the loop, so the adapter receives the complete list
                            // and the layout animation set just above plays when the rows are
                            // first laid out.
                            AdapterProductos adapterProductos = new AdapterProductos(Productos.this,cardsList);
                            recyclerViewproductos.setAdapter(adapterProductos);



                        }  catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        // A new queue is made on each call, and it is the one onDestroy stops.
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
