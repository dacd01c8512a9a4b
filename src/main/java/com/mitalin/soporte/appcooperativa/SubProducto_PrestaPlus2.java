/*
 * Shows an installment plan for the loan entered in PrestaPlus1: a header plus one row per
 * installment built through Tabla, and a summary of currency, amount, count and approximate
 * installment. aceptar_prestamo passes the same five extras on to SubProducto_PrestaPlus3.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SubProducto_PrestaPlus2 extends AppCompatActivity {

    private ImageView btn_aceptar_prestamo;
    private ImageView img_cooperativa_gris;
    private TextView tipo_moneda,monto_ingresado,cuotas_ingresadas,cuota_aproximada;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_producto__presta_plus2);

        getSupportActionBar().hide();

        btn_aceptar_prestamo=findViewById(R.id.btn_aceptar_prestamo);
        img_cooperativa_gris=findViewById(R.id.img_cooperativa_gris);
        tipo_moneda=findViewById(R.id.tipo_moneda);
        monto_ingresado=findViewById(R.id.monto_ingresado);
        cuotas_ingresadas=findViewById(R.id.cuotas_ingresadas);
        cuota_aproximada=findViewById(R.id.cuota_aproximada);



        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");
        Picasso.get().load(Imagen_empresa_gris).into(img_cooperativa_gris);

        Tabla tabla = new Tabla(this, findViewById(R.id.tabla));
        tabla.agregarCabecera(R.array.cabecera_tabla);
        String cuotas=getIntent().getStringExtra("cuotas");
        String monto=getIntent().getStringExtra("monto");
        SimpleDateFormat formato= new SimpleDateFormat("dd/MM/yyyy");
        Calendar fecha= Calendar.getInstance();

        // The amount is split evenly with no interest: monto 1000 and cuotas 3 give three rows of
        // 333.33, since each row is rounded to two decimals. cuotas must parse as an int and monto
        // as a double, otherwise the parse throws.
        for(int i=1;i<=Integer.parseInt(cuotas);i++){
            Double mont = Double.parseDouble(monto)/Integer.parseInt(cuotas);
            ArrayList<String> fila=new ArrayList<>();
            fila.add(Integer.toString(i));
            // The first row carries today's date and each later row one calendar month more; the
            // same Calendar keeps advancing, so from 31 January the dates run 31/01, 28/02 (29 in
            // a leap year), 28/03.
            fila.add(formato.format(fecha.getTime()));
            fila.add(String.format("%.2f",mont));
            tabla.agregarFilaTabla(fila);
            fecha.add(Calendar.MONTH,1);
        }

        String simbolo = getIntent().getStringExtra("spinner");
        Double total = Double.parseDouble(monto)/Integer.parseInt(cuotas);
        // %.2f follows the device's default locale, so the decimal separator may be a comma.
        String aprox = String.format("%.2f",total);
        tipo_moneda.setText(simbolo+"  ");
        monto_ingresado.setText(monto+"  ");
        cuotas_ingresadas.setText(cuotas+"  ");
        cuota_aproximada.setText(aprox+"  ");
    }

    /**
     * Re-reads every extra from this screen's intent rather than keeping fields, so the values
     * forwarded are exactly those received.
     */
    public void aceptar_prestamo(View view){
        String Imagen_empresa_gris = getIntent().getStringExtra("Imagen_empresa_gris");
        String cuotas = getIntent().getStringExtra("cuotas");
        String monto = getIntent().getStringExtra("monto");
        String id = getIntent().getStringExtra("IDAsociado");
        String simbolo = getIntent().getStringExtra("spinner");

        Intent intent = new Intent(SubProducto_PrestaPlus2.this, SubProducto_PrestaPlus3.class);
        intent.putExtra("spinner",simbolo);
        intent.putExtra("cuotas",cuotas);
        intent.putExtra("monto",monto);
        intent.putExtra("IDAsociado",id);
        intent.putExtra("Imagen_empresa_gris",Imagen_empresa_gris);
        startActivity(intent);
    }
}
