/*
 * Builds the rows of a TableLayout in code for an Activity. agregarCabecera makes a header row
 * from a string-array resource, one styled cell per entry. agregarFilaTabla makes a data row from
 * a list of strings using the cell style. Both append the row to the table and to filas and add
 * one to FILAS, so rows appear in call order; calling the header method first is what puts the
 * header on top.
 */
package com.mitalin.soporte.appcooperativa;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class Tabla
{
    private Activity actividad;
    private TableLayout tabla;
    /**
     * filas and FILAS are updated together, so FILAS always equals filas.size(), with the header
     * counted as a row.
     */
    private ArrayList<TableRow> filas;
    private Resources rs;
    private int COLUMNAS;
    private int FILAS;

    public Tabla(Activity actividad,TableLayout tabla)
    {
        this.actividad = actividad;
        this.tabla = tabla;
        this.rs = this.actividad.getResources();
        this.COLUMNAS=0;
        this.FILAS=0;
        this.filas = new ArrayList<>();
    }

    public void agregarCabecera(int recursocabecera)
    {
        TableRow.LayoutParams layoutfila=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
        TableRow fila=new TableRow(this.actividad);
        fila.setLayoutParams(layoutfila);
        String[] arreglo = rs.getStringArray(recursocabecera);
        // COLUMNAS is recorded only here. agregarFilaTabla does not compare datos.size() against
        // it, so a data row may have fewer or more cells than the header.
        this.COLUMNAS = arreglo.length;
        for(int i=0;i<arreglo.length;i++)
        {
            TextView columna = new TextView(this.actividad);
            TableRow.LayoutParams layout = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
            columna.setText(arreglo[i]);
            columna.setGravity(Gravity.CENTER_HORIZONTAL);
            columna.setTextAppearance(this.actividad,R.style.estilo_cabecera);
            columna.setBackgroundResource(R.drawable.tabla_cabecera);
            columna.setLayoutParams(layout);
            fila.addView(columna);
        }
        this.tabla.addView(fila);
        this.filas.add(fila);
        this.FILAS=this.FILAS+1;
    }

    public void agregarFilaTabla(ArrayList<String> datos)
    {
        TableRow.LayoutParams layoutparam = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
        TableRow fila=new TableRow(this.actividad);
        fila.setLayoutParams(layoutparam);
        for(int i=0;i<datos.size();i++)
        {
            TextView columna = new TextView(this.actividad);
            // String.valueOf turns a null entry into the text "null" instead of failing.
            columna.setText(String.valueOf(datos.get(i)));
            columna.setGravity(Gravity.CENTER_HORIZONTAL);
            columna.setTextAppearance(this.actividad, R.style.estilo_celda);
            columna.setBackgroundResource(R.drawable.tabla_celda);
            columna.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            fila.addView(columna);
        }
        this.tabla.addView(fila);
        this.filas.add(fila);
        this.FILAS=this.FILAS+1;
    }

}
