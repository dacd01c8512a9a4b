/*
 * Confirmation step of the loan request. getDataAsociado first fills the loan summary from the
 * extras received from PrestaPlus2, then fetches the associate record by IDAsociado on a
 * background thread and posts its fields to the UI thread. verificar_prestamo starts
 * SubProducto_PrestaPlus4 with the currency, installment count, amount and grey image URL.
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

public class SubProducto_PrestaPlus3 extends AppCompatActivity {

    private ImageView btn_verificar_prestamo;
    private ImageView  img_cooperativa_gris;

    /**
     * The first seven labels show the fetched associate data; the four ending in 2 show the loan
     * summary from the extras.
     */
    private TextView txtCodAsociado,txtDNIAsociado, txtApellidos,txtNombres,
            txtCelular,txtCorreo, txtCuenta,tipo_moneda2,monto_ingresado2,cuotas_ingresadas2,cuota_aproximada2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_producto__presta_plus3);

        txtCodAsociado=findViewById(R.id.txtCodAsociado);
        txtDNIAsociado=findViewById(R.id.txtDNIAsociado);
        txtApellidos=findViewById(R.id.txtApellidos);
        txtNombres=findViewById(R.id.txtNombres);
        txtCelular=findViewById(R.id.txtCelular);
        txtCorreo=findViewById(R.id.txtCorreo);
        txtCuenta=findViewById(R.id.txtCuenta);
        tipo_moneda2=findViewById(R.id.tipo_moneda2);
        monto_ingresado2=findViewById(R.id.monto_ingresado2);
        cuotas_ingresadas2=findViewById(R.id.cuotas_ingresadas2);
        cuota_aproximada2=findViewById(R.id.cuota_aproximada2);


        img_cooperativa_gris=findViewById(R.id.img_cooperativa_gris);

        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");
        Picasso.get().load(Imagen_empresa_gris).into(img_cooperativa_gris);


        getSupportActionBar().hide();

        btn_verificar_prestamo=findViewById(R.id.btn_verificar_prestamo);

        // Called last so that every label field is already bound when the summary is written and
        // when the fetched data is posted.
        getDataAsociado();

    }

    public void getDataAsociado(){
        String cuotas = getIntent().getStringExtra("cuotas");
        String monto = getIntent().getStringExtra("monto");
        String simbolo = getIntent().getStringExtra("spinner");
        // Same even split as the previous screen: 1500 over 4 installments gives 375.00. A cuotas
        // of 0 would give Infinity rather than an exception, since the division is in double;
        // PrestaPlus1 rejects all-zero counts.
        String aprox = String.format("%.2f",Double.parseDouble(monto)/Integer.parseInt(cuotas));
        tipo_moneda2.setText(simbolo+"  ");
        monto_ingresado2.setText(monto+"  ");
        cuotas_ingresadas2.setText(cuotas+"  ");
        cuota_aproximada2.setText(aprox+"  ");

        String IDAsociado = getIntent().getStringExtra("IDAsociado");
        // A null IDAsociado extra becomes the text null in the path.
        String urlHTTP = "https://backend.example/Coop/public/index.php/api/Asociados/"+IDAsociado;
        // Network access runs on its own thread; only the runOnUiThread block touches the views.
        new Thread() {
            public void run() {
                try{
                    URL url = new URL(urlHTTP);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();

                    //Establecer una conexión con el URL
                    BufferedReader streamReader= new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuffer responseStrBuilder= new StringBuffer();

                    String inputStr;
                    // Lines are concatenated without separators, leaving one JSON string to parse.
                    while((inputStr=streamReader.readLine())!= null){
                        responseStrBuilder.append(inputStr);
                    }
                    streamReader.close();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                //Convertimos responseStrBuilder a un JSONArray
                                JSONArray jsonListAsociados = new JSONArray(responseStrBuilder.toString());
                                // Only the first element of the returned array is used; an empty
                                // array makes getJSONObject(0) throw, and the catch leaves all
                                // associate labels as they were.
                                JSONObject objetoAsociado= jsonListAsociados.getJSONObject(0);

                                // Each value is prefixed with two spaces; optString gives an empty
                                // string for a missing key, so an absent field shows as blank.
                                txtCodAsociado.setText("  "+objetoAsociado.optString("Codigo_De_Asociado"));
                                txtDNIAsociado.setText("  "+objetoAsociado.optString("Numero_De_Documento"));
                                // The two surnames are joined with a single space, so an empty
                                // Apellido_Materno leaves a trailing space.
                                txtApellidos.setText("  "+objetoAsociado.optString("Apellido_Paterno") + " " + objetoAsociado.optString("Apellido_Materno") );
                                txtNombres.setText("  "+objetoAsociado.optString("Nombres"));
                                txtCelular.setText("  "+objetoAsociado.optString("Numero_De_Telefono"));
                                txtCorreo.setText("  "+objetoAsociado.optString("Correo"));
                                txtCuenta.setText("  "+objetoAsociado.optString("Cuenta_De_Ahorro"));

                                Log.e("ID : ",IDAsociado);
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

    /**
     * IDAsociado is not among the forwarded extras; the other values come straight from this
     * screen's intent.
     */
    public void verificar_prestamo(View view){
        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");
        String cuotas = getIntent().getStringExtra("cuotas");
        String monto = getIntent().getStringExtra("monto");
        String simbolo = getIntent().getStringExtra("spinner");
        Intent intent = new Intent(SubProducto_PrestaPlus3.this, SubProducto_PrestaPlus4.class);
        intent.putExtra("spinner",simbolo);
        intent.putExtra("cuotas",cuotas);
        intent.putExtra("monto",monto);
        intent.putExtra("Imagen_empresa_gris",Imagen_empresa_gris);
        startActivity(intent);
    }
}
