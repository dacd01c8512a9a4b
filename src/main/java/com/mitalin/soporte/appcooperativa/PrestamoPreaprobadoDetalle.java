/*
 * Shows the details of one pre-approved loan. It reads id_preaprobado from the intent and fetches
 * that offer with a Volley GET. The reply's fields are written into a single multi-line text view.
 * Volley delivers on the main thread, so the text is set directly in the listener. The request
 * queue is stopped when the screen is destroyed.
 */
package com.mitalin.soporte.appcooperativa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrestamoPreaprobadoDetalle extends AppCompatActivity {
    private TextView txtDetallePreaprobado;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prestamo_preaprobado_detalle);
        getSupportActionBar().hide();

        txtDetallePreaprobado = findViewById(R.id.txtDetallePreaprobado);

        //CALL JSON

        final String id_preaprobado = getIntent().getStringExtra("id_preaprobado");
        String url = "https://app-socios.example/Coop/public/index.php/api/detalle_preaprobado/"+id_preaprobado;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = null;
                            // Each element overwrites the whole text, so only the last element is
                            // shown. An empty array leaves the view unchanged.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);

                                // The amount is prefixed with "S/ " and the rate is followed by
                                // "%". For monto "1500" and tea "12", the lines read "Monto  : S/
                                // 1500" and "TEA      : 12%". A missing key throws before setText,
                                // leaving the previous text.
                                txtDetallePreaprobado.setText("\uD83D\uDDD2\uFE0F DETALLES DEL PRÉSTAMO PRE APROBADO " +
                                        "\n\n\uD83D\uDD35 Monto  : S/ " + jsonObject.getString("monto") +
                                        "\n\uD83D\uDD35 Cuotas  : " + jsonObject.getString("cuotas") +
                                        "\n\uD83D\uDD35 TEA      : " + jsonObject.getString("tea") +"%"+
                                        "\n\uD83D\uDD35 Fecha de Expiración : " + jsonObject.getString("fecha_exp"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // The queue exists only for this request and is stopped in onDestroy, so a late reply is
        // not delivered after the screen closes.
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
