/*
 * Shows one savings account and its movement history. onCreate reads the account's id, type,
 * currency, description, issue date, balance and grey company image from the intent and fills the
 * header texts. It then requests the history for that id with Volley. The response callback clears
 * the table, adds an animated column header and calls agregarFilas once per movement, so fila,
 * filas and layoutParams are shared between the callback and agregarFilas. onDestroy stops the
 * queue created here.
 */
package com.mitalin.soporte.appcooperativa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerAHO extends AppCompatActivity {

    private TextView toolbar_title, toolbar_subtitle,txtVerAHO,txtVerAHO_1;
    private RequestQueue requestQueue;
    private TableLayout tabladatos;
    /**
     * Reused for the header and for each data row; after loading it refers to the last row added.
     */
    private TableRow fila;
    /**
     * Collects every row added; removeAllViews on the table does not empty it.
     */
    private ArrayList<TableRow> filas;
    /**
     * One instance is set on every row and every cell.
     */
    private TableRow.LayoutParams layoutParams;
    private ImageView img_cooperativa_gris;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_aho);

        getSupportActionBar().hide();

        toolbar_title = findViewById(R.id.toolbar_title_aho);
        toolbar_subtitle = findViewById(R.id.toolbar_subtitle_aho);
        txtVerAHO = findViewById(R.id.txtVerAHO);
        txtVerAHO_1 = findViewById(R.id.txtVerAHO_1);
        img_cooperativa_gris=findViewById(R.id.img_cooperativa_gris);

        filas = new ArrayList<>();
        tabladatos=findViewById(R.id.tabla_aho_h);
        layoutParams=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);


        String id_mov= getIntent().getStringExtra("id_mov");
        String tipo_mov= getIntent().getStringExtra("tipo_mov");
        String moneda_mov= getIntent().getStringExtra("moneda_mov");
        String descripcion_mov= getIntent().getStringExtra("descripcion_mov");
        String fecha_emision= getIntent().getStringExtra("fecha_emision");
        String saldo= getIntent().getStringExtra("saldo");
        String Imagen_empresa_gris= getIntent().getStringExtra("Imagen_empresa_gris");

        toolbar_title.setText(descripcion_mov);
        toolbar_subtitle.setText("Saldo Disponible:  "+saldo);
        txtVerAHO.setText(tipo_mov + "-" + moneda_mov);
        txtVerAHO_1.setText("F. EMISIÓN: " + fecha_emision);
        Picasso.get()
                .load(Imagen_empresa_gris)
                .into(img_cooperativa_gris);


        // id_mov is appended unencoded, and a missing extra makes the path end in "null".
        String url ="https://coop-api.example/Coop/public/index.php/api/aho_historia/" +id_mov;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers this on the main thread, which is what allows the views to be
                // changed here.
                try {
                    int numero=0;
                    JSONArray jSonArray = new JSONArray(response);
                    // Clearing first leaves the table holding only this response's header and
                    // rows.
                    tabladatos.removeAllViews();
                    fila=new TableRow(VerAHO.this);
                    fila.setLayoutParams(layoutParams);
                    String[] cabecera={"N°","Fecha","Operación","Cargo","Abono","Saldo"};
                    for (int i=0;i<cabecera.length;i++)
                    {
                        TextView columna = new TextView(VerAHO.this);
                        columna.setText(cabecera[i]);
                        columna.setGravity(Gravity.CENTER_HORIZONTAL);
                        columna.setTextAppearance(VerAHO.this,R.style.estilo_cabecera);
                        columna.setBackgroundResource(R.drawable.tabla_cabecera);
                        columna.setLayoutParams(layoutParams);
                        fila.addView(columna);
                        // The start state is reapplied for every cell, so the header ends the same
                        // whatever its width. It fades in over 500 ms while moving from 750 px to
                        // the left into place.
                        fila.setAlpha(0f);
                        fila.setTranslationX(-750f);
                        fila.setTranslationY(0f);
                        fila.animate().alpha(1f).translationX(0f).translationY(0f).setDuration(500).start();
                    }
                    tabladatos.addView(fila);
                    filas.add(fila);

                    // Walks the array from its end, so the last element is shown first. For three
                    // elements, index 2 is numbered 1 and index 0 is numbered 3. An empty array
                    // leaves only the header.
                    for (int i = (jSonArray.length()-1); i >= 0; i--) {
                        ArrayList<String> datosAHO= new ArrayList<>();
                        JSONObject jsonObject = jSonArray.getJSONObject(i);
                        numero=numero+1;
                        datosAHO.add(Integer.toString(numero));
                        // SimpleDateFormat parses from the start of the text and ignores what
                        // follows a full match, so a value with a time after the date still yields
                        // the day. It is lenient by default, so an out-of-range month or day rolls
                        // over instead of failing.
                        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat nuevoFormato = new SimpleDateFormat("dd/MM/yyyy");
                        Date fecha = null;
                        try {
                            fecha = formatoDelTexto.parse(jsonObject.getString("fecha"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // When parsing fails, the server's text is shown as received.
                        datosAHO.add(fecha != null ? nuevoFormato.format(fecha) : jsonObject.getString("fecha"));
                        // These four fields are shown as sent, without number formatting. A
                        // missing key throws JSONException, which ends the loop and leaves the
                        // rows added so far on screen.
                        datosAHO.add(jsonObject.getString("operacion"));
                        datosAHO.add(jsonObject.getString("cargo"));
                        datosAHO.add(jsonObject.getString("abono"));
                        datosAHO.add(jsonObject.getString("saldo"));
                        agregarFilas(datosAHO);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, and the table keeps whatever the layout defines.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);

    }

    /**
     * Makes one cell per list entry, so the column count follows the list; the callback passes six
     * entries. The row fades in over 500 ms while rising from 650 px below, then is appended to
     * the table and to filas.
     */
    public void agregarFilas(ArrayList<String> datosAHO)
    {
        fila=new TableRow(this);
        fila.setLayoutParams(layoutParams);
        for (int i=0;i<datosAHO.size();i++)
        {
            TextView columna = new TextView(this);
            columna.setText(String.valueOf(datosAHO.get(i)));
            columna.setGravity(Gravity.CENTER_HORIZONTAL);
            columna.setTextAppearance(this,R.style.estilo_celda);
            columna.setBackgroundResource(R.drawable.tabla_celda);
            columna.setLayoutParams(layoutParams);
            fila.addView(columna);
            fila.setAlpha(0f);
            fila.setTranslationX(0f);
            fila.setTranslationY(650f);
            fila.animate().alpha(1f).translationX(0f).translationY(0f).setDuration(500).start();
        }
        tabladatos.addView(fila);
        filas.add(fila);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue's threads end with the screen.
        requestQueue.stop();
    }


}
