/*
 * Shows the savings ranges of one sub-product in two columns, soles and dollars, and collects an
 * amount, a term and a currency before moving to SubProducto_AhorroPlus2. onCreate binds the
 * views, fills the currency spinner, draws the grey logo from the extras and starts getData.
 * getData reads the table on a background thread and hands the text back to the main thread to
 * fill the labels. The calculate button does not wait for that data. It only checks that the two
 * inputs are non-empty, then forwards them as extras with the selected currency name, the
 * associate ID and the grey logo URL.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

public class SubProducto_AhorroPlus1 extends AppCompatActivity {
    private ImageView btn_calcular;

    /**
     * Filled from the first element of the table response.
     */
    private TextView txtTasaSolesA,txtMontoSolesA,txtSeguroSolesA,txtPlazoSolesA;
    /**
     * Filled from the second element of the table response.
     */
    private TextView txtTasaDolaresA,txtMontoDolaresA,txtSeguroDolaresA,txtPlazoDolaresA;
    /**
     * User inputs, read as raw text on each click with no numeric parsing here.
     */
    private TextView txtMontoAhorro,txtPlazo;
    private Spinner spinner;
    private ImageView img_cooperativa_gris;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_producto__ahorro_plus1);

        txtTasaSolesA = findViewById(R.id.txtTasaSolesA);
        txtMontoSolesA = findViewById(R.id.txtMontoSolesA);
        txtSeguroSolesA = findViewById(R.id.txtSeguroSolesA);
        txtPlazoSolesA = findViewById(R.id.txtPlazoSolesA);
        //DOLARES
        txtTasaDolaresA = findViewById(R.id.txtTasaDolaresA);
        txtMontoDolaresA = findViewById(R.id.txtMontoDolaresA);
        txtSeguroDolaresA = findViewById(R.id.txtSeguroDolaresA);
        txtPlazoDolaresA = findViewById(R.id.txtPlazoDolaresA);
        // INGRESO DATA
        txtMontoAhorro = findViewById(R.id.txtMontoAhorro);
        txtPlazo = findViewById(R.id.txtPlazo);




        getSupportActionBar().hide();  // Oculta la ActionBar
        btn_calcular= findViewById(R.id.btn_calcular);
        img_cooperativa_gris = findViewById(R.id.img_cooperativa_gris);

        spinner = findViewById(R.id.spinner);
        // The spinner's item text is forwarded as Elemento_Spinner, so the next screens display
        // exactly "Soles" or "Dólares".
        String[] elementos = new String[]{"Soles", "Dólares"};
        ArrayAdapter<String> adaptador = new ArrayAdapter<String>(this,R.layout.spinner_item_estilo,elementos);
        spinner.setAdapter(adaptador);

        //GET DATA
        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");
        Picasso.get().load(Imagen_empresa_gris).into(img_cooperativa_gris);
        String IDAsociado = getIntent().getStringExtra("IDAsociado");

        // The three codes go only into getData's URL; none of them is forwarded on the click.
        String COD_EMPRESA = getIntent().getStringExtra("Codigo_De_Empresa");
        String COD_PRODUCTO=getIntent().getStringExtra("Codigo_De_Producto");
        String COD_SUBPRODUCTO=getIntent().getStringExtra("Codigo_De_Sub_Producto");

        // Runs on its own thread, so onCreate returns at once; the fields fill when the reply arrives.
        getData(COD_EMPRESA,COD_PRODUCTO,COD_SUBPRODUCTO);

        btn_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String monto_ahorro = txtMontoAhorro.getText().toString();
                String plazo = txtPlazo.getText().toString();

                // Checks run in order, so with both fields empty only the amount message appears,
                // and nothing starts until both have text. TextUtils.isEmpty treats a field
                // holding only spaces as non-empty.
                if (TextUtils.isEmpty(monto_ahorro)){
                    Toast.makeText(SubProducto_AhorroPlus1.this,"Ingrese El Monto a Ahorrar",Toast.LENGTH_SHORT).show();
                }else {
                    if (TextUtils.isEmpty(plazo)){
                        Toast.makeText(SubProducto_AhorroPlus1.this,"Ingrese La cantidad De Plazos",Toast.LENGTH_SHORT).show();
                    }else {
                        String Elemento_Spinner = spinner.getSelectedItem().toString();
                        // IDAsociado and Imagen_empresa_gris are the values captured from this
                        // screen's own intent in onCreate.
                        Intent intent = new Intent(SubProducto_AhorroPlus1.this,SubProducto_AhorroPlus2.class);
                        intent.putExtra("Elemento_Spinner",Elemento_Spinner);
                        intent.putExtra("Plazo",plazo);
                        intent.putExtra("MontoAhorro",monto_ahorro);
                        intent.putExtra("IDAsociado",IDAsociado);
                        intent.putExtra("Imagen_empresa_gris",Imagen_empresa_gris);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    public void  getData(String COD_EMPRESA, String COD_PRODUCTO, String COD_SUBPRODUCTO) {

        // The three codes are joined by commas into one path segment; for example, codes 3, 1 and
        // 2 end the URL with TablaSubProductos/3,1,2.
        String query_url = "https://cooperativa.example/Coop/public/index.php/api/TablaSubProductos"+"/"+COD_EMPRESA+","+COD_PRODUCTO+","+COD_SUBPRODUCTO;

        // Android forbids network access on the main thread, so the request runs on a plain
        // Thread.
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
                    // readLine drops line breaks, so a multi-line reply is joined into one string;
                    // JSON does not need them to parse.
                    while ((line = rd.readLine()) != null)
                    {
                        response.append(line);
                    }
                    final String jsonResponseString = response.toString();
                    rd.close();
                    // Views may only be changed on the main thread, so parsing and label updates
                    // are posted there.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                JSONArray jsonArray = new JSONArray(jsonResponseString);



                                //JSON SOLES
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                // optString returns "" for a missing key, so an absent field shows as blank text.
                                // "Monto_Minimio" must match the response key exactly as spelled.
                                txtMontoSolesA.setText("Desde : "+jsonObject.optString("Monto_Minimio")+"\n"+"Hasta : "+jsonObject.optString("Monto_Maximo"));
                                // Example: Tasa_Minimo 2.5 and Tasa_Maximo 4 give "Desde : 2.5%"
                                // and "Hasta : 4%" on two lines.
                                txtTasaSolesA.setText("Desde : " + jsonObject.optString("Tasa_Minimo")+"%"+"\n"+"Hasta : "+jsonObject.optString("Tasa_Maximo")+"%");
                                txtPlazoSolesA.setText("Mínimo : "+jsonObject.optString("Plazo_Minimo")+"\n"+"Máximo : "+jsonObject.optString("Plazo_Maximo"));
                                txtSeguroSolesA.setText(jsonObject.optString("Seguro"));

                                //JSON DOLARES
                                JSONObject jsonObject1 = jsonArray.getJSONObject(1);
                                // Element 1 is read only after every soles label is set. A reply
                                // with a single element throws at getJSONObject(1), so the soles
                                // column shows while the dollar labels keep their layout text.
                                txtMontoDolaresA.setText("Desde: "+jsonObject1.optString("Monto_Minimio")+"\n"+"Hasta: "+jsonObject1.optString("Monto_Maximo"));
                                txtTasaDolaresA.setText("Desde: "+jsonObject1.optString("Tasa_Minimo")+"%"+"\n"+"Hasta: "+jsonObject1.optString("Tasa_Maximo")+"%");
                                txtPlazoDolaresA.setText("Mínimo : "+jsonObject1.optString("Plazo_Minimo")+"\n"+"Máximo : "+jsonObject1.optString("Plazo_Maximo"));
                                txtSeguroDolaresA.setText(jsonObject1.optString("Seguro"));
                                // The currency code of the second element is only logged, not
                                // shown.
                                String moneda = jsonObject1.optString("Codigo_De_Moneda");
                                Log.e("SALIDA : ",moneda);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (MalformedURLException e) {
                    // A failed connection or an HTTP error status ends the thread here, before
                    // runOnUiThread, so every label keeps its layout text.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }
}
