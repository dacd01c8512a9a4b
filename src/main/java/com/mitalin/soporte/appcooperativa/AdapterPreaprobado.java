/*
 * Lists pre-approved offers, one row per Preaprobado, showing the amount with an "S/ " prefix, the
 * installments and a day/month/year expiry date, and reports row taps to a single outside
 * listener. The adapter is itself the click listener of every inflated row view. Its onClick
 * forwards the tapped view to whatever listener was last given to setOnClickListener.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdapterPreaprobado extends RecyclerView.Adapter<AdapterPreaprobado.ViewHolderPreaprobado> implements View.OnClickListener{

    ArrayList<Preaprobado> ListPreaprobado;

    private Context mCtx;

    public AdapterPreaprobado(ArrayList<Preaprobado> listPreaprobado, Context mCtx) {
        this.ListPreaprobado = listPreaprobado;
        this.mCtx = mCtx;
    }

    @NonNull
    @Override
    public ViewHolderPreaprobado onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.lista_preaprobado,null,false);
        // The adapter is registered here, not the caller's listener, so a listener set after the
        // rows exist still receives their taps, because the lookup happens at click time.
        view.setOnClickListener(this);
        return new ViewHolderPreaprobado(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderPreaprobado holder, int position) {
        // The amount is shown as "S/ " plus the value, so a monto of 1500 gives "S/ 1500".
        holder.txtMontoPreaprobado.setText("S/ "+ListPreaprobado.get(position).getMonto());
        holder.txtCuotasPreaprobado.setText(ListPreaprobado.get(position).getCuotas());


        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date fecha = null;

        // On a ParseException fecha stays null, and the date is shown as it came.
        try {
            fecha = parser.parse(ListPreaprobado.get(position).getFecha_exp());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A fecha_exp in year-month-day form appears as "Fecha Exp. " plus day/month/year.
        // Anything that does not parse appears as received, after the same prefix.
        String fechaFormateada = fecha != null ? formatter.format(fecha) : ListPreaprobado.get(position).getFecha_exp();
        holder.txtFechaPreaprobado.setText("Fecha Exp. "+fechaFormateada);
    }

    @Override
    public int getItemCount() {
        return ListPreaprobado.size();
    }

    public void setOnClickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    private View.OnClickListener listener;

    @Override
    public void onClick(View v) {
        // Without a listener, taps are dropped silently. The argument is the row's root view, so
        // the receiver must work out the position itself.
        if (listener!=null){
            listener.onClick(v);
        }
    }

    public class ViewHolderPreaprobado extends RecyclerView.ViewHolder {

        TextView txtMontoPreaprobado, txtCuotasPreaprobado, txtFechaPreaprobado;
        CardView CardViewPreaprobado;

        public ViewHolderPreaprobado(@NonNull View itemView) {
            super(itemView);
            txtMontoPreaprobado = itemView.findViewById(R.id.txtMontoPreaprobado);
            txtCuotasPreaprobado = itemView.findViewById(R.id.txtCuotasPreaprobado);
            txtFechaPreaprobado = itemView.findViewById(R.id.txtFechaPreaprobado);
            CardViewPreaprobado = itemView.findViewById(R.id.CardViewPreaprobado);
        }
    }

}
