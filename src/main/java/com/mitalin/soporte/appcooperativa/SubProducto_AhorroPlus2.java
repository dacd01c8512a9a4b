/*
 * Echoes back the currency, amount and term chosen on SubProducto_AhorroPlus1, writing them from
 * the intent extras into two groups of labels, and shows the grey company logo. acepto re-reads
 * the same extras from this screen's intent and forwards them, together with the associate ID, to
 * SubProducto_AhorroPlus3, so the values pass through unchanged.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class SubProducto_AhorroPlus2 extends AppCompatActivity {

    private TextView tipo_monedaA,monto_ingresadoA,plazo_ingresadoA,monto_ganadoA;
    private TextView tipo_monedaA2,monto_ingresadoA2;
    private ImageView btn_acepto;
    private ImageView img_cooperativa_gris;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_producto__ahorro_plus2);
        getSupportActionBar().hide();  // Oculta la Barra


        btn_acepto = findViewById(R.id.btn_acepto);

        tipo_monedaA = findViewById(R.id.tipo_monedaA);
        monto_ingresadoA = findViewById(R.id.monto_ingresadoA);
        plazo_ingresadoA = findViewById(R.id.plazo_ingresadoA);
        monto_ganadoA = findViewById(R.id.monto_ganadoA);

        tipo_monedaA2 = findViewById(R.id.tipo_monedaA2);
        monto_ingresadoA2 = findViewById(R.id.monto_ingresadoA2);

        img_cooperativa_gris = findViewById(R.id.img_cooperativa_gris);



        //GET DATA
        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");
        Picasso.get().load(Imagen_empresa_gris).into(img_cooperativa_gris);

        String Elemento_Spinner = getIntent().getStringExtra("Elemento_Spinner");
        String Plazo = getIntent().getStringExtra("Plazo");
        String MontoAhorro = getIntent().getStringExtra("MontoAhorro");


        // Two trailing spaces are appended to each value. A missing extra would show as "null  ",
        // since string concatenation turns null into that text.
        tipo_monedaA.setText(Elemento_Spinner+"  ");
        monto_ingresadoA.setText(MontoAhorro+"  ");
        plazo_ingresadoA.setText(Plazo+"  ");

        tipo_monedaA2.setText(Elemento_Spinner+"  ");
        monto_ingresadoA2.setText(MontoAhorro+"  ");
    }



    //CAMBIAR ACTIVIDAD


    public void acepto(View v){

        //Obtener datos
        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");
        // Public, returning void and taking one View, which is the form an android:onClick handler
        // named in a layout needs. The extras are read again from getIntent() because onCreate
        // kept none of them in fields.
        String Plazo = getIntent().getStringExtra("Plazo");
        String MontoAhorro = getIntent().getStringExtra("MontoAhorro");
        String IDAsociado = getIntent().getStringExtra("IDAsociado");
        String Elemento_Spinner = getIntent().getStringExtra("Elemento_Spinner");

        // The same five keys that arrived here are passed on to SubProducto_AhorroPlus3.
        Intent intent = new Intent(this,SubProducto_AhorroPlus3.class);
        intent.putExtra("Elemento_Spinner",Elemento_Spinner);
        intent.putExtra("Plazo",Plazo);
        intent.putExtra("MontoAhorro",MontoAhorro);
        intent.putExtra("IDAsociado",IDAsociado);
        intent.putExtra("Imagen_empresa_gris",Imagen_empresa_gris);
        startActivity(intent);
    }
}
