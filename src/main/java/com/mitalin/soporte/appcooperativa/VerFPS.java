/*
 * Shows one movement's history as a table. onCreate fills the header views from Intent extras,
 * loads the company image, and sends a Volley GET for the history using id_mov. On success, the
 * response listener parses a JSON array, rebuilds the table with one header row, then adds one
 * data row per element through agregarFilas. The listener and agregarFilas share the fila, filas,
 * tabladatos and layoutParams fields. onDestroy stops the request queue that onCreate created.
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

public class VerFPS extends AppCompatActivity{

    private TextView toolbar_title, toolbar_subtitle, txtVerFPS, txtVerFPS_1;
    private RequestQueue requestQueue;
    private ImageView img_cooperativa_gris;

    /**
     * filas gathers every row added, the header included; fila only holds the row currently being
     * built and is overwritten by each new one.
     */
    private ArrayList<TableRow> filas;
    private TableRow fila;
    private TableLayout tabladatos;
    /**
     * A single WRAP_CONTENT params object is reused for every row and every cell.
     */
    private TableRow.LayoutParams layoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_fps);
        // The built-in action bar is hidden; the title and subtitle are TextViews taken from the
        // layout.
        this.getSupportActionBar().hide();

        toolbar_title = findViewById(R.id.toolbar_title_fps);
        toolbar_subtitle = findViewById(R.id.toolbar_subtitle_fps);
        txtVerFPS = findViewById(R.id.txtVerFPS);
        txtVerFPS_1 = findViewById(R.id.txtVerFPS_1);
        img_cooperativa_gris = findViewById(R.id.img_cooperativa_gris);

        filas = new ArrayList<TableRow>();
        tabladatos = findViewById(R.id.tabla_fps_h);
        layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

        final String id_mov = getIntent().getStringExtra("id_mov");
        String tipo_mov = getIntent().getStringExtra("tipo_mov");
        String moneda_mov = getIntent().getStringExtra("moneda_mov");
        String descripcion_mov = getIntent().getStringExtra("descripcion_mov");
        String fecha_emision = getIntent().getStringExtra("fecha_emision");
        String saldo = getIntent().getStringExtra("saldo");
        String imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");

        toolbar_title.setText(descripcion_mov);
        toolbar_subtitle.setText("Saldo Disponible:  "+saldo);
        txtVerFPS.setText(tipo_mov+"-"+moneda_mov);
        txtVerFPS_1.setText("F. EMISIÓN: "+fecha_emision);
        // Picasso fetches the image URL given in the extra asynchronously and sets it on the
        // ImageView when it arrives.
        Picasso.get().load(imagen_empresa_gris).into(img_cooperativa_gris);

        // The movement id becomes the last path segment of the history endpoint.
        String url= "https://coop-api.example/Coop/public/index.php/api/fps_historia/" + id_mov;

        // Volley delivers onResponse on the main thread, so the listener can build and add views
        // directly.
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Parsing happens before removeAllViews, so a body that is not a JSON array
                    // throws here and leaves the table as it was.
                    JSONArray jsonArray = new JSONArray(response);

                    String[] cabecera;
                    int index = 0;
                    tabladatos.removeAllViews();
                    fila=new TableRow(VerFPS.this);
                    fila.setLayoutParams(layoutParams);
                    // Six header cells line up with the six values each data row adds: index,
                    // date, operation, charge, credit and balance.
                    cabecera = new String[]{"N°","Fecha","Operación", "Cargo", "Abono", "Saldo"};
                    for(int i = 0; i< cabecera.length; i++){
                        TextView txtCelda = new TextView(VerFPS.this);
                        txtCelda.setText(cabecera[i]);
                        txtCelda.setGravity(Gravity.CENTER_HORIZONTAL);
                        txtCelda.setTextAppearance(VerFPS.this, R.style.estilo_cabecera);
                        txtCelda.setBackgroundResource(R.drawable.tabla_cabecera);
                        txtCelda.setLayoutParams(layoutParams);
                        fila.addView(txtCelda);
                        // The fade and slide-in from 750 px to the left are set and restarted
                        // inside the cell loop, so the last start, after the sixth cell, is the
                        // one that runs its full 500 ms.
                        fila.setAlpha(0f);
                        fila.setTranslationX(-750.0f);
                        fila.setTranslationY(0.0f);
                        fila.animate().alpha(1f).translationX(0f).translationY(0.0f).setDuration(500).start();
                    }
                    tabladatos.addView(fila);
                    filas.add(fila);

                    // Walks the array from last to first while index counts up, so with three
                    // elements, element 2 is row 1 and element 0 is row 3.
                    for (int i = (jsonArray.length() - 1); i >= 0; i--){
                        ArrayList<String> list = new ArrayList<String>();
                        JSONObject object = jsonArray.getJSONObject(i);
                        index = index + 1;
                        list.add(Integer.toString(index));

                        // Turns a yyyy-MM-dd value into dd/MM/yyyy; two formatter objects are
                        // built for every element.
                        SimpleDateFormat spf=new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat spf2=new SimpleDateFormat("dd/MM/yyyy");
                        Date newDate = null;
                        // When parsing fails, newDate stays null and the raw "fecha" text is shown
                        // unchanged.
                        try {
                            newDate = spf.parse(object.getString("fecha"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String date = newDate != null ? spf2.format(newDate) : object.getString("fecha");

                        list.add(date);
                        // getString throws JSONException when a key is missing, which ends the
                        // loop; rows already added stay in the table.
                        list.add(object.getString("operacion"));
                        list.add(object.getString("cargo"));
                        list.add(object.getString("abono"));
                        list.add(object.getString("saldo"));

                        agregarFilas(list);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so after a failed request the table keeps whatever the layout
            // held.
            @Override
            public void onErrorResponse(VolleyError error) {}
        });
        // A new queue is made on each onCreate and kept in a field, so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    /**
     * Builds one data row from the list, one body-styled cell per string in list order, then
     * appends the row to both the table and filas. Each call replaces the shared fila field, and
     * rows appear in the order the listener calls this method.
     */
    public void agregarFilas(ArrayList<String> arreglo){
        fila=new TableRow(this);
        fila.setLayoutParams(layoutParams);
        for(int i = 0; i < arreglo.size(); i++){
            TextView txtCelda = new TextView(this);
            txtCelda.setText(String.valueOf(arreglo.get(i)));
            txtCelda.setGravity(Gravity.CENTER_HORIZONTAL);
            txtCelda.setTextAppearance(this,R.style.estilo_celda);
            txtCelda.setBackgroundResource(R.drawable.tabla_celda);
            txtCelda.setLayoutParams(layoutParams);
            fila.addView(txtCelda);

            // The row is reset and re-animated for every cell, sliding up from 650 px below while
            // fading in over 500 ms.
            fila.setAlpha(0f);
            fila.setTranslationX(0.0f);
            fila.setTranslationY(650.0f);
            fila.animate().alpha(1f).translationX(0f).translationY(0.0f).setDuration(500).start();
        }

        tabladatos.addView(fila);
        filas.add(fila);
    }

    /**
     * onCreate always assigns requestQueue before this can run, and stop() halts the queue's
     * dispatcher threads.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue's threads end with the screen.
        requestQueue.stop();
    }
}
