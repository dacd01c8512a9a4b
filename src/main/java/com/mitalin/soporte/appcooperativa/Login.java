/*
 * Signs a member in by code and password. Both fields must be non-empty, then a background thread
 * does three steps in order. enviarPost sends the credentials as a form POST. objJSON accepts the
 * reply only if it is a non-empty JSON array. getID then fetches the member id. The result goes
 * back to the UI thread, which either opens Productos with the id, company code "1" and two image
 * URLs, or shows an error toast. Both paths clear and fade in the two fields.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity {

    /**
     * These views are looked up once in onCreate and stay null until then, so login and its
     * background thread rely on onCreate having run first.
     */
    private ImageView btn_ingresar;
    private ImageView img_cooperativa;
    private EditText codigo_asociado;
    private EditText clave_asociado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();

        btn_ingresar = findViewById(R.id.btn_ingresar);
        img_cooperativa = findViewById(R.id.img_cooperativa);
        codigo_asociado = findViewById(R.id.codigo_asociado);
        clave_asociado = findViewById(R.id.clave_asociado);

        // Picasso fetches the logo off the main thread and sets it on the view when it arrives.
        Picasso.get().load("https://app-socios.example/imagenes/coope.jpg").into(img_cooperativa);

    }

    /**
     * Blocks on the network, so it is only called from the background thread in login. It reads
     * the whole body, parses it as a JSON array and returns idEmpresa_Asociado from the first
     * element. It returns "" if that key is absent (optString), if the array is empty
     * (getJSONObject(0) throws), or on any URL, I/O or JSON error.
     */
    public String getID(String Emp, String Codigo_Asociado, String Clave){
        // The three values are joined by commas in one path segment. Uri.encode escapes commas
        // inside a value, so the separators stay unambiguous: a code "12,3" is sent as "12%2C3".
        String URL = "https://app-socios.example/Coop/public/index.php/api/getAsociadoId/"+Uri.encode(Emp)+","+Uri.encode(Codigo_Asociado)+","+Uri.encode(Clave);
        // asignar el resultado de la url para decodificarlo
        String ID = "";
        try {
            URL url = new URL(URL);

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(urlConnection.getInputStream()));
            StringBuffer sb = new StringBuffer();
            String line = "";
            // readLine drops line terminators, and the pieces are joined with nothing between
            // them. JSON allows whitespace between tokens, so the parse still works.
            while ((line = reader.readLine()) != null){
                sb.append(line);
            }
            reader.close();
            String json = sb.toString();

            JSONArray jsonArray = new JSONArray(json);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            ID = jsonObject.optString("idEmpresa_Asociado");
            Log.e("SALIDA : ",jsonObject.optString("Codigo_De_Moneda"));
            return ID;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions, so the value here is still "".
        return ID;
    }

    /**
     * Returns early with a toast if the code or the password is empty, and nothing is sent.
     * Otherwise all network work runs on a new thread, and only the final screen change runs on
     * the UI thread.
     */
    public void login(View view) {

        //efecto de click
        view.setAlpha(0.0f);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        view.animate().scaleX(1).scaleY(1).alpha(1).setDuration(250).start();

        final String Codigo_Asociado = codigo_asociado.getText().toString();
        if (TextUtils.isEmpty(Codigo_Asociado)){
            Toast.makeText(this,"Ingrese Codigo De Asociado Por Favor", Toast.LENGTH_SHORT).show();
            return;
        }

        final String Clave = clave_asociado.getText().toString();
        if (TextUtils.isEmpty(Clave)){
            Toast.makeText(this,"Ingrese Clave Por Favor",Toast.LENGTH_SHORT).show();
            return;
        }

        // Android forbids network I/O on the main thread, so enviarPost and getID must run here.
        new Thread() {
            public void run() {
                final String res = enviarPost(Codigo_Asociado, Clave,"1");
                // Valid means the reply parsed as a JSON array with at least one element. An empty
                // or failed reply gives "" and counts as invalid.
                final boolean valido = objJSON(res) > 0;
                // The id request is skipped on failure, and id stays "" in that case.
                final String id = valido ? getID("1", Codigo_Asociado, Clave) : "";
                // Views may only be changed on the UI thread, so the result is posted back here.
                runOnUiThread(new Runnable() {
                    public void run() {

                        if (valido){
                            codigo_asociado.setAlpha(0.0f);
                            codigo_asociado.animate().alpha(1).setDuration(500).start();

                            clave_asociado.setAlpha(0.0f);
                            clave_asociado.animate().alpha(1).setDuration(500).start();

                            codigo_asociado.setText("");
                            clave_asociado.setText("");
                            // id can still be "" if getID failed after a valid check. The company
                            // code "1" matches the value sent in enviarPost and getID.
                            Intent intent = new Intent(Login.this, Productos.class);
                            intent.putExtra("IDAsociado", id);
                                intent.putExtra("Codigo_De_Empresa","1");
                                intent.putExtra("Imagen_empresa","https://app-socios.example/imagenes/empresa.png");
                                intent.putExtra("Imagen_empresa_gris","https://app-socios.example/imagenes/empresa_gris.png");
                            startActivity(intent);
                        }else {
                            codigo_asociado.setAlpha(0.0f);
                            codigo_asociado.animate().alpha(1).setDuration(500).start();

                            clave_asociado.setAlpha(0.0f);
                            clave_asociado.animate().alpha(1).setDuration(500).start();

                            codigo_asociado.setText("");
                            clave_asociado.setText("");
                            Toast.makeText(Login.this, "Codigo o Clave INCORRECTAS", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Sends Codigo_De_Empresa, Codigo_De_Asociado and Clave as a form body and returns the reply
     * lines concatenated. The catch swallows every exception, so a failed call returns "" or
     * whatever was read before the error.
     */
    public String enviarPost(String Codigo_Asociado, String Clave, String Empresa){
        String data = "Codigo_De_Empresa="+codificar(Empresa)+
                      "&Codigo_De_Asociado="+codificar(Codigo_Asociado)+
                      "&Clave="+codificar(Clave);
        String res ="";
        try {
            URL url = new URL("https://app-socios.example/ValidarAsociado/validar.php");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // The body is URL-encoded ASCII, so data.getBytes().length equals the number of bytes
            // writeBytes sends (one per char).
            conn.setRequestProperty("Content-Length", Integer.toString(data.getBytes().length));
            // Must be set before getOutputStream, or the connection cannot carry a request body.
            conn.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.writeBytes(data);
            wr.close();

            Scanner inStream = new Scanner(conn.getInputStream());

            //procesado respuesta json
            while (inStream.hasNextLine()){
                res+= (inStream.nextLine());
            }
            inStream.close();

        } catch (Exception e) {
            // ante un error se devuelve lo leído hasta ese momento
        }
        return res;
    }

    // codifica un valor para el cuerpo application/x-www-form-urlencoded
    private static String codificar(String valor) {
        try {
            return URLEncoder.encode(String.valueOf(valor), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(valor);
        }
    }

    /**
     * Returns 1 only for a JSON array with at least one element. It returns 0 for "[]", for "",
     * and for a JSON object or any text that does not parse as an array, since JSONArray throws on
     * those.
     */
    public int objJSON(String res){
        int cont=0;
        try {
            JSONArray jsonArray = new JSONArray(res);
            if (jsonArray.length()>0){
                cont = 1;
            }
        } catch (Exception e) {
            return 0;
        }
        return cont;
    }

}
