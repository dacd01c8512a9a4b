/*
 * Shows the chosen currency, amount and term again and fetches the associate's personal data for a
 * confirmation step. onCreate fills the summary labels from the intent extras and calls
 * getDataAsociadoA. That method requests the associate record by the IDAsociado extra on a
 * background thread and writes seven labels on the main thread. verificar forwards the same five
 * extras to SubProducto_AhorroPlus4; it does not wait for or check the fetched record.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubProducto_AhorroPlus3 extends AppCompatActivity {

    /**
     * Filled only by getDataAsociadoA's callback; until then they show the layout's own text.
     */
    private TextView txtCodAsociadoA,txtDNIAsociadoA,txtApellidosA,txtNombresA,txtCelularA,txtCorreoA,txtCuentaA;
    private ImageView btn_verificar;
    private TextView tipo_monedaA2,monto_ingresadoA2,plazo_ingresadoA2,monto_ganadoA2;
    private ImageView img_cooperativa_gris;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_producto__ahorro_plus3);
        getSupportActionBar().hide();

        txtCodAsociadoA=findViewById(R.id.txtCodAsociadoA);
        txtDNIAsociadoA=findViewById(R.id.txtDNIAsociadoA);
        txtApellidosA=findViewById(R.id.txtApellidosA);
        txtNombresA=findViewById(R.id.txtNombresA);
        txtCelularA=findViewById(R.id.txtCelularA);
        txtCorreoA=findViewById(R.id.txtCorreoA);
        txtCuentaA=findViewById(R.id.txtCuentaA);
        btn_verificar= findViewById(R.id.btn_verificar);


        tipo_monedaA2 = findViewById(R.id.tipo_monedaA2);
        monto_ingresadoA2 = findViewById(R.id.monto_ingresadoA2);
        plazo_ingresadoA2 = findViewById(R.id.plazo_ingresadoA2);
        monto_ganadoA2 = findViewById(R.id.monto_ganadoA2);
        img_cooperativa_gris=findViewById(R.id.img_cooperativa_gris);

        //GET DATA
        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");
        Picasso.get().load(Imagen_empresa_gris).into(img_cooperativa_gris);

        String Elemento_Spinner = getIntent().getStringExtra("Elemento_Spinner");
        String Plazo = getIntent().getStringExtra("Plazo");
        String MontoAhorro = getIntent().getStringExtra("MontoAhorro");

        tipo_monedaA2.setText(Elemento_Spinner+"  ");
        monto_ingresadoA2.setText(MontoAhorro+"  ");
        plazo_ingresadoA2.setText(Plazo+"  ");
        monto_ganadoA2.setText("615"+"  ");

        // Runs on its own thread, so onCreate returns at once; the fields fill when the reply arrives.
        getDataAsociadoA();
    }


    ////mostrar Datos de Asociado

    public void  getDataAsociadoA() {

        // The ID is read from the intent here rather than passed in, so this method depends on the
        // IDAsociado extra; a missing one puts "null" in the URL as the final path segment.
        String ID_ASOCIADO = getIntent().getStringExtra("IDAsociado");
        String query_url = "https://cooperativa.example/Coop/public/index.php/api/Asociados"+"/"+ID_ASOCIADO;


        // Runs the blocking HTTP read off the main thread, which Android requires for network
        // calls.
        new Thread() {
            public void run() {
                try {
                    URL url = new URL(query_url);

                    HttpURLConnection conexion = (HttpURLConnection)
                            url.openConnection();
                    conexion.setRequestMethod("GET");
                    conexion.connect();
                    BufferedReader rd = new BufferedReader(new
                            InputStreamReader(conexion.getInputStream()));
                    StringBuffer response = new StringBuffer();
                    String line;
                    // Reads the whole body; readLine strips line breaks, which JSON parsing does
                    // not need.
                    while ((line = rd.readLine()) != null)
                    {
                        response.append(line);
                    }
                    final String jsonResponseString = response.toString();
                    rd.close();
                    // Label updates must happen on the main thread, so the parsed values are
                    // posted back with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                JSONArray jsonArray = new JSONArray(jsonResponseString);
                                // Only the first element is used. An empty array makes
                                // getJSONObject throw, the exception is caught below, and the
                                // labels stay unchanged.
                                JSONObject jsonObject = jsonArray.getJSONObject(0);

                                // Each value gets two leading spaces. optString gives an empty
                                // string for a missing key, so an absent field leaves just the
                                // spaces.
                                txtCodAsociadoA.setText("  "+jsonObject.optString("Codigo_De_Asociado"));
                                txtDNIAsociadoA.setText("  "+jsonObject.optString("Numero_De_Documento"));
                                // Both surnames are joined with one space, so surnames A and B
                                // show as "  A B".
                                txtApellidosA.setText("  "+jsonObject.optString("Apellido_Paterno")+" "+jsonObject.optString("Apellido_Materno"));
                                txtNombresA.setText("  "+jsonObject.optString("Nombres"));
                                txtCelularA.setText("  "+jsonObject.optString("Numero_De_Telefono"));
                                txtCorreoA.setText("  "+jsonObject.optString("Correo"));
                                txtCuentaA.setText("  "+jsonObject.optString("Cuenta_De_Ahorro"));

                                Log.e("ID : ",ID_ASOCIADO);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (MalformedURLException e) {
                    // Connection or read failures end the thread before any label update and are
                    // only printed.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    //CAMBIAR LA ACTIVIDAD
    public void verificar (View v){

        // Public, returning void and taking one View, the form an android:onClick handler needs.
        // Every extra is re-read from the intent, since none was kept in fields.
        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");
        String Plazo = getIntent().getStringExtra("Plazo");
        String MontoAhorro = getIntent().getStringExtra("MontoAhorro");
        String IDAsociado = getIntent().getStringExtra("IDAsociado");
        String Elemento_Spinner = getIntent().getStringExtra("Elemento_Spinner");

        // The associate data fetched above is not passed on; only the five original extras go
        // forward.
        Intent intent = new Intent(this,SubProducto_AhorroPlus4.class);
        intent.putExtra("Elemento_Spinner",Elemento_Spinner);
        intent.putExtra("Plazo",Plazo);
        intent.putExtra("MontoAhorro",MontoAhorro);
        intent.putExtra("IDAsociado",IDAsociado);
        intent.putExtra("Imagen_empresa_gris",Imagen_empresa_gris);
        startActivity(intent);
    }

}
