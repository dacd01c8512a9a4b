/*
 * Lists account movements, one card per Movimientos entry showing a description, a
 * type-currency-date line and a balance, and opens a detail activity chosen by the movement type
 * when a card is tapped. onCreateViewHolder inflates list_layout_movimientos, and
 * MovimientosViewHolder looks up its three text views and its card. onBindViewHolder reads one
 * entry, reformats its date, fills the views and installs a click listener that captures that
 * entry's values. The list passed to the constructor is used directly, so its size drives
 * getItemCount and its order sets the row order.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AdapterMovimientos extends RecyclerView.Adapter<AdapterMovimientos.MovimientosViewHolder> {

    private Context mCtx;
    private List<Movimientos> cardsList;

    public AdapterMovimientos(Context mCtx, List<Movimientos> cardsList) {
        this.mCtx = mCtx;
        this.cardsList = cardsList;
    }

    @Override
    public MovimientosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        final View view = inflater.inflate(R.layout.list_layout_movimientos,null);
        return new MovimientosViewHolder(view);
    }
    private int lastPosition = -1;


    @Override
    public void onBindViewHolder(MovimientosViewHolder holder, int position) {

        final Movimientos cards = cardsList.get(position);
        final String id_movimientos = cards.getId_movimientos();
        final String tipo = cards.getTipo();
        final String moneda = cards.getMoneda();
        final String descripcion = cards.getDescripcion();

        // Dates arrive as year-month-day and are shown as day/month/year. New formatters are made
        // on every bind, and both use the device's default locale. The parser is lenient by
        // default and reads only the start of the text, so trailing text such as a time part is
        // ignored.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date fecha = null;
        // On a ParseException fecha stays null, and the date is shown as it came.
        try {
            fecha = parser.parse(cards.getFecha_emision());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final String fecha_emision = fecha != null ? formatter.format(fecha) : cards.getFecha_emision();
        final String saldo = cards.getSaldo();
        final String imagen_empresa_gris = cards.getImagen_empresa_gris();

        // Builds the second line as type, a dash, currency, a tab, then the date. For tipo "AHO"
        // and moneda "X" it is "AHO-X" followed by a tab and the formatted date.
        String concatenado = tipo + "-" + moneda + "\t" + fecha_emision;

        holder.txtDetalles.setText(descripcion);
        holder.txtFecha.setText(concatenado);
        holder.txtSaldo.setText(saldo);

        // The listener sits on the whole card. A tap first dims the card to half opacity and
        // shrinks it to 95%, then animates it back to full size and opacity over 200 ms, so the
        // press shows even when no activity starts.
        holder.CardViewMovimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.setAlpha(0.5f);
                v.setScaleX(0.95f);
                v.setScaleY(0.95f);

                v.animate().scaleX(1f).scaleY(1f).alpha(1.0f).setDuration(200).start();


                //VER INFORMACION DE CAPTURA CDP
                if(tipo.equals("CDP")) {
                    // Each type code selects one detail screen: CDP, AHO, APO, FPS, PRE and DVR
                    // map to VerCDP, VerAHO, VerAPO, VerFPS, VerPRE and VerDVR. The checks are
                    // separate ifs, but one string equals at most one code, so at most one
                    // activity starts. The match is case-sensitive, and any other code only plays
                    // the animation. Every target gets the same seven extras under the same keys.
                    Intent i = new Intent(mCtx, VerCDP.class);
                    i.putExtra("id_mov",id_movimientos);
                    i.putExtra("tipo_mov",tipo);
                    i.putExtra("moneda_mov",moneda);
                    i.putExtra("descripcion_mov",descripcion);
                    // This is the text shown on the card: day/month/year, or the server's value
                    // when it does not parse.
                    i.putExtra("fecha_emision",fecha_emision);
                    i.putExtra("saldo",saldo);
                    i.putExtra("Imagen_empresa_gris",imagen_empresa_gris);
                    mCtx.startActivity(i);
                }

                if(tipo.equals("AHO")) {
                    // The extras are the same as in the CDP branch; only the target class differs.
                    Intent i = new Intent(mCtx, VerAHO.class);
                    i.putExtra("id_mov",id_movimientos);
                    i.putExtra("tipo_mov",tipo);
                    i.putExtra("moneda_mov",moneda);
                    i.putExtra("descripcion_mov",descripcion);
                    i.putExtra("fecha_emision",fecha_emision);
                    i.putExtra("saldo",saldo);
                    i.putExtra("Imagen_empresa_gris",imagen_empresa_gris);
                    mCtx.startActivity(i);
                }

                if(tipo.equals("APO")) {
                    Intent i = new Intent(mCtx, VerAPO.class);
                    i.putExtra("id_mov",id_movimientos);
                    i.putExtra("tipo_mov",tipo);
                    i.putExtra("moneda_mov",moneda);
                    i.putExtra("descripcion_mov",descripcion);
                    i.putExtra("fecha_emision",fecha_emision);
                    i.putExtra("saldo",saldo);
                    i.putExtra("Imagen_empresa_gris",imagen_empresa_gris);
                    mCtx.startActivity(i);
                }

                if(tipo.equals("FPS")) {
                    Intent i = new Intent(mCtx, VerFPS.class);
                    i.putExtra("id_mov",id_movimientos);
                    i.putExtra("tipo_mov",tipo);
                    i.putExtra("moneda_mov",moneda);
                    i.putExtra("descripcion_mov",descripcion);
                    i.putExtra("fecha_emision",fecha_emision);
                    i.putExtra("saldo",saldo);
                    i.putExtra("Imagen_empresa_gris",imagen_empresa_gris);
                    mCtx.startActivity(i);
                }

                if(tipo.equals("PRE")) {
                    Intent i = new Intent(mCtx, VerPRE.class);
                    i.putExtra("id_mov",id_movimientos);
                    i.putExtra("tipo_mov",tipo);
                    i.putExtra("moneda_mov",moneda);
                    i.putExtra("descripcion_mov",descripcion);
                    i.putExtra("fecha_emision",fecha_emision);
                    i.putExtra("saldo",saldo);
                    i.putExtra("Imagen_empresa_gris",imagen_empresa_gris);
                    mCtx.startActivity(i);
                }

                if(tipo.equals("DVR")) {
                    Intent i = new Intent(mCtx, VerDVR.class);
                    i.putExtra("id_mov",id_movimientos);
                    i.putExtra("tipo_mov",tipo);
                    i.putExtra("moneda_mov",moneda);
                    i.putExtra("descripcion_mov",descripcion);
                    i.putExtra("fecha_emision",fecha_emision);
                    i.putExtra("saldo",saldo);
                    i.putExtra("Imagen_empresa_gris",imagen_empresa_gris);
                    mCtx.startActivity(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in. Changes to that list reach the screen only
        // after a notify call on this adapter.
        return cardsList.size();
    }

    /**
     * Holds the views found once per inflated row, so binding does not search the layout again.
     * The ids must exist in list_layout_movimientos, or the fields stay null.
     */
    class MovimientosViewHolder extends RecyclerView.ViewHolder {

        TextView txtDetalles;
        TextView txtFecha;
        TextView txtSaldo;

        CardView CardViewMovimientos;

        public MovimientosViewHolder(View itemView) {
            super(itemView);

            txtDetalles = itemView.findViewById(R.id.txtDetalles);
            txtFecha = itemView.findViewById(R.id.txtFecha);
            txtSaldo = itemView.findViewById(R.id.txtSaldo);
            CardViewMovimientos = itemView.findViewById(R.id.CardViewMovimientos);
        }
    }
}
