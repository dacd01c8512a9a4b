/*
 * Shows a loan summary built from four string extras: currency label, amount, number of
 * installments and the grey company image to load with Picasso. onCreate fills four labels and
 * derives the approximate installment from amount and installments. acepto_prestamo reads the same
 * extras again from the launching intent and hands them on unchanged to SubProducto_PrestaPlus5,
 * which recomputes the same figure. Apart from the looked-up views, nothing is kept in fields.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class SubProducto_PrestaPlus4 extends AppCompatActivity {
    private ImageView btn_acepto_prestamo,img_cooperativa_gris;
    private TextView tipo_moneda3, monto_ingresado3,cuotas_ingresadas3,cuota_aproximada3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_producto__presta_plus4);

        // Needs a theme that provides a support action bar; without one getSupportActionBar()
        // returns null and this call throws.
        getSupportActionBar().hide();

        btn_acepto_prestamo=findViewById(R.id.btn_acepto);

        tipo_moneda3 = findViewById(R.id.tipo_moneda3);
        monto_ingresado3 = findViewById(R.id.monto_ingresado3);
        cuotas_ingresadas3 = findViewById(R.id.cuotas_ingresadas3);
        cuota_aproximada3 = findViewById(R.id.cuota_aproximada3);
        String cuotas= getIntent().getStringExtra("cuotas");
        String monto= getIntent().getStringExtra("monto");
        String spinner= getIntent().getStringExtra("spinner");
        img_cooperativa_gris=findViewById(R.id.img_cooperativa_gris);
        String Imagen_empresa_gris= getIntent().getStringExtra("Imagen_empresa_gris");
        Picasso.get()
                .load(Imagen_empresa_gris)
                .into(img_cooperativa_gris);
        // Cuota aproximada: monto dividido entre el número de cuotas
        String cuota_aprox =String.format("%.2f", Double.parseDouble(monto)/Integer.parseInt(cuotas));
        // With monto "1000" and cuotas "3", cuota_aprox is 1000.0/3 = 333.333…, shown as "333.33"
        // with the default locale's decimal separator. Cuotas "0" gives "Infinity" because the
        // division is floating point. A missing or non-numeric extra throws in the parse above
        // before any label is set.
        tipo_moneda3.setText(spinner+"  ");
        monto_ingresado3.setText(monto+"  ");
        cuotas_ingresadas3.setText(cuotas+"  ");
        cuota_aproximada3.setText(cuota_aprox+"  ");




    }

    public void acepto_prestamo(View view) {
        String Imagen_empresa_gris= getIntent().getStringExtra("Imagen_empresa_gris");
        String cuotas= getIntent().getStringExtra("cuotas");
        String monto= getIntent().getStringExtra("monto");
        String spinner= getIntent().getStringExtra("spinner");
        // The extra keys must match the ones SubProducto_PrestaPlus5 reads. No finish() is called,
        // so this screen stays on the back stack beneath it.
        Intent siguiente=new Intent(this,SubProducto_PrestaPlus5.class);
        siguiente.putExtra("spinner",spinner);
        siguiente.putExtra("cuotas",cuotas);
        siguiente.putExtra("monto",monto);
        siguiente.putExtra("Imagen_empresa_gris",Imagen_empresa_gris);
        startActivity(siguiente);
    }
}
