/*
 * Shows a summary of a savings request: it loads a grey company image by URL with Picasso and
 * fills four labels from the intent extras Elemento_Spinner, MontoAhorro and Plazo, each followed
 * by two spaces.
 */
package com.mitalin.soporte.appcooperativa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class SubProducto_AhorroPlus5 extends AppCompatActivity {

    private ImageView  img_cooperativa_gris;
    private TextView tipo_monedaA4,monto_ingresadoA4,plazo_ingresadoA4,monto_ganadoA4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_producto__ahorro_plus5);

        getSupportActionBar().hide();

        tipo_monedaA4=findViewById(R.id.tipo_monedaA4);
        monto_ingresadoA4=findViewById(R.id.monto_ingresadoA4);
        plazo_ingresadoA4=findViewById(R.id.plazo_ingresadoA4);
        monto_ganadoA4=findViewById(R.id.monto_ganadoA4);

        img_cooperativa_gris=findViewById(R.id.img_cooperativa_gris);

        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");
        Picasso.get().load(Imagen_empresa_gris).into(img_cooperativa_gris);


        // A missing extra comes back as null, and string concatenation then shows the word null in
        // the label.
        String Elemento_Spinner = getIntent().getStringExtra("Elemento_Spinner");
        String Plazo = getIntent().getStringExtra("Plazo");
        String MontoAhorro = getIntent().getStringExtra("MontoAhorro");

        tipo_monedaA4.setText(Elemento_Spinner+"  ");
        monto_ingresadoA4.setText(MontoAhorro+"  ");
        plazo_ingresadoA4.setText(Plazo+"  ");
        // The earned-amount label is set to the constant text 615 and does not depend on the
        // amount or term extras read above.
        monto_ganadoA4.setText("615  ");
    }
}
