/*
 * First step of a loan request. onCreate fills the currency spinner with Soles and Dólares, shows
 * the grey company image, and calls getData, which fetches the rate table for the company, product
 * and sub-product codes on a background thread and posts the parsed values to the UI thread. The
 * button's listener validates the typed amount and number of installments and then starts
 * SubProducto_PrestaPlus2 with the chosen currency, both inputs, the associate ID and the grey
 * image URL; the three codes are used only for the fetch.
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

public class SubProducto_PrestaPlus1 extends AppCompatActivity {

    private ImageView btn_calcular_prestamo;
    private ImageView  img_cooperativa_gris;
    private Spinner spinner;

    /**
     * Four labels per currency show ranges from the fetched table; txtMontoPrestamo and txtCuotas
     * hold the user's input, read on click.
     */
    private TextView txtTasaSoles,txtMontoSoles,txtSeguroSoles,txtPlazoSoles,txtTasaDolares,txtMontoDolares,txtSeguroDolares,txtPlazoDolares,txtMontoPrestamo,txtCuotas;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_producto__presta_plus1);

        txtTasaSoles=findViewById(R.id.txtTasaSoles);
        txtMontoSoles=findViewById(R.id.txtMontoSoles);
        txtSeguroSoles=findViewById(R.id.txtSeguroSoles);
        txtPlazoSoles=findViewById(R.id.txtPlazoSoles);
        txtTasaDolares=findViewById(R.id.txtTasaDolares);
        txtMontoDolares=findViewById(R.id.txtMontoDolares);
        txtSeguroDolares=findViewById(R.id.txtSeguroDolares);
        txtPlazoDolares=findViewById(R.id.txtPlazoDolares);

        txtMontoPrestamo=findViewById(R.id.txtMontoPrestamo);
        txtCuotas=findViewById(R.id.txtCuotas);

        getSupportActionBar().hide();

        btn_calcular_prestamo=findViewById(R.id.btn_calcular_prestamo);
        img_cooperativa_gris=findViewById(R.id.img_cooperativa_gris);

        spinner =findViewById(R.id.spinner);

        // The selected text itself, Soles or Dólares, is what gets forwarded, so these strings are
        // also what the later screens display.
        String[]opc = {"Soles", "Dólares"};
        ArrayAdapter<String> arr = new ArrayAdapter<String>(this, R.layout.spinner_item_estilo, opc);
        spinner.setAdapter(arr);

        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");
        Picasso.get().load(Imagen_empresa_gris).into(img_cooperativa_gris);

        String idAsociado = getIntent().getStringExtra("IDAsociado");

        String Codigo_De_Empresa= getIntent().getStringExtra("Codigo_De_Empresa");
        String Codigo_De_Producto = getIntent().getStringExtra("Codigo_De_Producto");
        String Codigo_De_Sub_Producto = getIntent().getStringExtra("Codigo_De_Sub_Producto");

        // Runs asynchronously; the button works before the table arrives, since nothing in the
        // click path depends on it.
        getData(Codigo_De_Empresa,Codigo_De_Producto,Codigo_De_Sub_Producto);

         btn_calcular_prestamo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String MontoPrestamo = txtMontoPrestamo.getText().toString();
                String CantidadCuotas=  txtCuotas.getText().toString();
                if (TextUtils.isEmpty(MontoPrestamo)){
                    Toast.makeText(SubProducto_PrestaPlus1.this,"Ingrese el Monto del préstamo", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(CantidadCuotas) || CantidadCuotas.matches("0+")){
                    Toast.makeText(SubProducto_PrestaPlus1.this,"Ingrese la cantidad de cuotas", Toast.LENGTH_SHORT).show();
                }else{
                    // Extras are passed as raw strings; the next screen parses monto and cuotas
                    // itself.
                    String moneda = spinner.getSelectedItem().toString();
                    Intent intent = new Intent(SubProducto_PrestaPlus1.this, SubProducto_PrestaPlus2.class);
                    intent.putExtra("spinner",moneda);
                    intent.putExtra("cuotas",CantidadCuotas);
                    intent.putExtra("monto",MontoPrestamo);
                    intent.putExtra("IDAsociado",idAsociado);
                    intent.putExtra("Imagen_empresa_gris",Imagen_empresa_gris);
                    startActivity(intent);
                }
            }
        });
    }



    public void getData(String Codigo_Empresa, String Codigo_Producto, String Codigo_Sub_Producto){
        // All three codes go comma-separated in the last path segment, e.g. 1, 2 and 3 give
        // .../TablaSubProductos/1,2,3.
        String urlHTTP = "https://backend.example/Coop/public/index.php/api/TablaSubProductos/"+Codigo_Empresa+","+Codigo_Producto+","+Codigo_Sub_Producto;
        // The HTTP call runs off the main thread because Android does not allow network access on
        // it; views are touched only inside runOnUiThread.
        new Thread() {
            public void run() {
                try {
                    URL url= new URL(urlHTTP);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();

                   //establecer conexion con el url
                    BufferedReader streamReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuffer responseStrBuilder = new StringBuffer();

                    String inputStr;
                    // readLine drops line breaks, so the body is rebuilt as one line before it is
                    // parsed as JSON.
                    while ((inputStr = streamReader.readLine()) != null){
                        responseStrBuilder.append(inputStr);
                    }
                    streamReader.close();
                    // responseStrBuilder is effectively final, which lets the Runnable read it;
                    // the UI work is queued only after reading finishes.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                JSONArray jsonListTodosTasa = new JSONArray(responseStrBuilder.toString());
                                //TASA SOLES
                                JSONObject objTasaSoles = jsonListTodosTasa.getJSONObject(0);

                                // optString returns an empty string for a missing key, so an
                                // absent field shows as an empty value after its prefix rather
                                // than failing.
                                txtMontoSoles.setText("Desde : "+objTasaSoles.optString("Monto_Minimio") + "\n" + "Hasta : " + objTasaSoles.optString("Monto_Maximo") );
                                txtTasaSoles.setText("Desde : "+objTasaSoles.optString("Tasa_Minimo")+"%" + "\n" + "Hasta : " + objTasaSoles.optString("Tasa_Maximo")+"%" );
                                txtPlazoSoles.setText("Mínimo : "+objTasaSoles.optString("Plazo_Minimo") + "\n" + "Máximo : " + objTasaSoles.optString("Plazo_Maximo") );
                                txtSeguroSoles.setText(objTasaSoles.optString("Seguro") );

                                //TASA DOLAR
                                JSONObject objTasaDolar = jsonListTodosTasa.getJSONObject(1);

                                txtMontoDolares.setText("Desde: "+objTasaDolar.optString("Monto_Minimio") + "\n" + "Hasta: " + objTasaDolar.optString("Monto_Maximo") );
                                txtTasaDolares.setText("Desde: "+objTasaDolar.optString("Tasa_Minimo")+"%" + "\n" + "Hasta: " + objTasaDolar.optString("Tasa_Maximo")+"%" );
                                txtPlazoDolares.setText("Mínimo : "+objTasaDolar.optString("Plazo_Minimo") + "\n" + "Máximo : " + objTasaDolar.optString("Plazo_Maximo") );
                                txtSeguroDolares.setText(objTasaDolar.optString("Seguro") );

                                String CodMonedaImp=  objTasaDolar.optString("Codigo_De_Moneda");
                                Log.e("SALIDA : ",CodMonedaImp);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }
}
