/*
 * Shows the currency, amount and term a final time from the intent extras, along with the grey
 * company logo, and moves on to SubProducto_AhorroPlus5 through acepto. Unlike the earlier
 * screens, it forwards four extras and leaves IDAsociado out, so the next screen receives no
 * associate ID from here.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class SubProducto_AhorroPlus4 extends AppCompatActivity {

    private ImageView btn_acepto;
    private TextView tipo_monedaA3,monto_ingresadoA3,plazo_ingresadoA3,monto_ganadoA3;
    private ImageView img_cooperativa_gris;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_producto__ahorro_plus4);


        getSupportActionBar().hide();  // Oculta la Barra

        //Cambiar actividad
        btn_acepto = findViewById(R.id.btn_acepto);

        tipo_monedaA3 = findViewById(R.id.tipo_monedaA3);
        monto_ingresadoA3 = findViewById(R.id.monto_ingresadoA3);
        plazo_ingresadoA3 = findViewById(R.id.plazo_ingresadoA3);
        monto_ganadoA3 = findViewById(R.id.monto_ganadoA3);
        img_cooperativa_gris=findViewById(R.id.img_cooperativa_gris);

        //GET DATA
        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");
        Picasso.get().load(Imagen_empresa_gris).into(img_cooperativa_gris);

        String Elemento_Spinner = getIntent().getStringExtra("Elemento_Spinner");
        String Plazo = getIntent().getStringExtra("Plazo");
        String MontoAhorro = getIntent().getStringExtra("MontoAhorro");

        // Each value gets two trailing spaces; a missing extra displays as "null  ".
        tipo_monedaA3.setText(Elemento_Spinner+"  ");
        monto_ingresadoA3.setText(MontoAhorro+"  ");
        plazo_ingresadoA3.setText(Plazo+"  ");
        monto_ganadoA3.setText("615"+"  ");



    }
    //CAMBIAR ACTIVIDAD

    public void acepto (View v){
        // Signature suits an android:onClick handler. The values come again from this screen's
        // intent rather than from the labels, so what is forwarded is exactly what arrived.
        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");
        String Plazo = getIntent().getStringExtra("Plazo");
        String MontoAhorro = getIntent().getStringExtra("MontoAhorro");

        String Elemento_Spinner = getIntent().getStringExtra("Elemento_Spinner");

        Intent intent = new Intent(this,SubProducto_AhorroPlus5.class);
        intent.putExtra("Elemento_Spinner",Elemento_Spinner);
        intent.putExtra("Plazo",Plazo);
        intent.putExtra("MontoAhorro",MontoAhorro);
        intent.putExtra("Imagen_empresa_gris",Imagen_empresa_gris);
        startActivity(intent);
    }
}
