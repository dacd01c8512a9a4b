/*
 * Lists the sub-products of one company's product as animated cards. onCreate reads the company
 * and product codes, the associate ID and both company image URLs from the starting intent, shows
 * the coloured image, and calls loadcards, which issues one Volley GET. On success the JSON array
 * becomes CardsSubProductoAhorros items in cardsList, a fade-and-slide layout animation is
 * attached, and only then is the adapter set, so cards appear once the whole list is built. The
 * queue created in loadcards is stopped in onDestroy.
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

public class SubProducto_Ahorros extends AppCompatActivity {

    RecyclerView recyclerViewSubProductoAhorros;
    private RequestQueue requestQueue;
    /**
     * Filled only by the response listener; it is created once in onCreate before loadcards runs.
     */
    List<CardsSubProductoAhorros> cardsList;
    private ImageView img_cooperativa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_producto__ahorros);

        getSupportActionBar().hide();

        img_cooperativa=findViewById(R.id.img_cooperativa);

        recyclerViewSubProductoAhorros = findViewById(R.id.recyclerViewSubProductoAhorros);
        recyclerViewSubProductoAhorros.setHasFixedSize(true);
        recyclerViewSubProductoAhorros.setLayoutManager(new LinearLayoutManager(this));

        cardsList = new ArrayList<>();

        String Imagen_empresa = getIntent().getStringExtra("Imagen_empresa");
        Picasso.get().load(Imagen_empresa).into(img_cooperativa);


        String IDAsociado = getIntent().getStringExtra("IDAsociado");
        String Codigo_De_Empresa= getIntent().getStringExtra("Codigo_De_Empresa");
        String Codigo_De_Producto= getIntent().getStringExtra("Codigo_De_Producto");
        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");



        // The grey image URL is not shown on this screen; it is handed to every card along with
        // IDAsociado.
        loadcards(Codigo_De_Empresa,Codigo_De_Producto,IDAsociado,Imagen_empresa_gris);
    }

    private void loadcards(String Cod_Empresa, String Cod_Producto,String IDAsociado,String Imagen_empresa_gris) {
        // The two codes are joined with a comma in the last path segment, e.g. company 2 and
        // product 5 give .../SubProductos/2,5; a null code becomes the text null.
        String URLSubProducto = "https://backend.example/Coop/public/index.php/api/SubProductos/"+Cod_Empresa+","+Cod_Producto;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URLSubProducto,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                // Each card takes its sub-product, image, product and company
                                // values from the JSON plus the same IDAsociado and grey image URL
                                // for all cards; getInt throws JSONException if a key is missing
                                // or not numeric, which jumps to the catch.
                                cardsList.add(new CardsSubProductoAhorros(
                                        object.getInt("Codigo_De_Sub_Producto"),
                                        object.getString("Imagen_Sub_Producto"),
                                        object.getInt("Codigo_De_Producto"),
                                        object.getInt("Codigo_De_Empresa"),
                                        IDAsociado,
                                        Imagen_empresa_gris
                                ));
                            }
                            AnimationSet set = new AnimationSet(true);

                            Animation animation = new AlphaAnimation(0.0f,1.0f);
                            animation.setDuration(500);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);

                            animation = new TranslateAnimation(-600.0f, 0.0f, 0.0f, 0.0f);
                            animation.setInterpolator(new DecelerateInterpolator(4.0f));
                            animation.setDuration(400);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);

                            // Children start one after another, each delayed by 0.3 of the
                            // animation's duration relative to the previous one; the set fades in
                            // from transparent and slides in from 600 px to the left, and
                            // fill-after keeps the final state.
                            LayoutAnimationController controller = new LayoutAnimationController(
                                    set,0.3f
                            );
                            recyclerViewSubProductoAhorros.setLayoutAnimation(controller);

                            // The adapter is created only after every element parsed; if parsing
                            // throws, no adapter is set and the list stays blank even though
                            // cardsList may already hold the earlier cards.
                            AdapterSubProductoAhorros adapter = new AdapterSubProductoAhorros(SubProducto_Ahorros.this, cardsList);
                            recyclerViewSubProductoAhorros.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Errors are ignored, so on a failed request the list stays empty.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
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
