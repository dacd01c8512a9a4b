/*
 * Repeats the loan summary from SubProducto_PrestaPlus4 as the next screen of the same flow. It
 * loads the grey company image through Picasso and shows currency, amount, installments and the
 * approximate installment, all from the intent's string extras. It has no action of its own and
 * keeps no state beyond the looked-up views.
 */
package com.mitalin.soporte.appcooperativa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class SubProducto_PrestaPlus5 extends AppCompatActivity {
    private ImageView img_cooperativa_gris;
    private TextView tipo_moneda4, monto_ingresado4,cuotas_ingresadas4,cuota_aproximada4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_producto__presta_plus5);

        getSupportActionBar().hide();
        tipo_moneda4 = findViewById(R.id.tipo_moneda4);
        monto_ingresado4 = findViewById(R.id.monto_ingresado4);
        cuotas_ingresadas4 = findViewById(R.id.cuotas_ingresadas4);
        cuota_aproximada4 = findViewById(R.id.cuota_aproximada4);
        img_cooperativa_gris=findViewById(R.id.img_cooperativa_gris);
        String Imagen_empresa_gris= getIntent().getStringExtra("Imagen_empresa_gris");
        Picasso.get()
                .load(Imagen_empresa_gris)
                .into(img_cooperativa_gris);
        String cuotas= getIntent().getStringExtra("cuotas");
        String monto= getIntent().getStringExtra("monto");
        String spinner= getIntent().getStringExtra("spinner");
        // Cuota aproximada: monto dividido entre el número de cuotas
        String cuota_aprox =String.format("%.2f", Double.parseDouble(monto)/Integer.parseInt(cuotas));
        // The arithmetic matches the earlier screen: monto "2500" and cuotas "4" give 625.0, shown
        // as "625.00". A missing or non-numeric extra throws in the parse above before any label
        // is set.
        tipo_moneda4.setText(spinner+"  ");
        monto_ingresado4.setText(monto+"  ");
        cuotas_ingresadas4.setText(cuotas+"  ");
        cuota_aproximada4.setText(cuota_aprox+"  ");
    }
}
