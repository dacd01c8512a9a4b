/*
 * Displays one movement's rows as a numbered, dated table with capital, interest, cuota, balance
 * and status columns. onCreateView fills the header texts and logo from the arguments Bundle and
 * queues a GET keyed by id_mov. Volley's response listener then clears the table, adds a
 * seven-column header row and passes one list of seven strings per JSON object to agregarFilas.
 * layoutParams and filas, made in onCreate, are shared by every row, and the per-view request
 * queue is cancelled by tag and stopped in onDestroyView.
 */
package com.mitalin.soporte.appcooperativa;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentPRE_C extends Fragment {
    /**
     * Non-null only between onAttach and onDetach, which is why onButtonPressed checks it.
     */
    private OnFragmentInteractionListener mListener;
    View vista;
    private TableLayout tabladatos;
    /**
     * Scratch reference overwritten for each new row, by both the header code and agregarFilas, so
     * it only holds the last row built.
     */
    private TableRow fila;
    /**
     * Every row added, header first, in the same order as in the table.
     */
    private ArrayList<TableRow> filas;
    /**
     * One WRAP_CONTENT instance shared by all rows and cells; it is made in onCreate so it exists
     * before any response arrives.
     */
    private TableRow.LayoutParams layoutParams;
    private RequestQueue requestQueue;
    private TextView txtFragmentPRE_C,txtFragmentPRE_C_1;
    private ImageView img_cooperativa_gris;


    public FragmentPRE_C() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filas = new ArrayList<TableRow>();
        layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        vista = inflater.inflate(R.layout.fragment_fragment_pre__c, container, false);
        // Asignación de tabla
        tabladatos = vista.findViewById(R.id.tabla_pre_c);
        txtFragmentPRE_C = vista.findViewById(R.id.txtFragmentPRE_C);
        txtFragmentPRE_C_1 = vista.findViewById(R.id.txtFragmentPRE_C_1);
        img_cooperativa_gris = vista.findViewById(R.id.img_cooperativa_gris);

        // getArguments() must have been set before the fragment is shown, or this throws
        // NullPointerException; a missing key yields null, which the concatenations below print as
        // "null".
        String id_mov= this.getArguments().getString("id_mov");
        String tipo_mov= this.getArguments().getString("tipo_mov");
        String moneda_mov= this.getArguments().getString("moneda_mov");
        String fecha_emision= this.getArguments().getString("fecha_emision");
        String imagen_empresa_gris= this.getArguments().getString("Imagen_empresa_gris");

        txtFragmentPRE_C.setText(tipo_mov + "-" + moneda_mov);
        txtFragmentPRE_C_1.setText("F. EMISIÓN: " + fecha_emision);
        Picasso.get().load(imagen_empresa_gris).into(img_cooperativa_gris);

        // The movement id is appended as the last path segment of the request.
        String Url_listar_pre_cronograma = "https://app.example/Coop/public/index.php/api/pre_cronograma/" + id_mov;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Url_listar_pre_cronograma , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // A body that is not a JSON array throws here, before the table is cleared, so
                    // the old contents remain.
                    JSONArray jsonArray = new JSONArray(response);

                    // Clearing first makes the table show only this response's rows.
                    tabladatos.removeAllViews();

                    //Agregar cabecera
                    fila = new TableRow(getContext());
                    fila.setLayoutParams(layoutParams);
                    //for para la cabecera de la tabla ( Descripcion )
                    String[] encabezado = {"N°","Fecha","Capital","Interes","Cuota","Saldo","Estado"};
                    // Seven header cells; each data list from the loop below must carry its values
                    // in this same column order.
                    for (int h = 0; h < encabezado.length; h++) {
                        TextView celda = new TextView(getContext());
                        celda.setText(encabezado[h]);
                        celda.setGravity(Gravity.CENTER_HORIZONTAL);
                        //cabecera
                        celda.setTextAppearance(getContext(), R.style.estilo_cabecera);
                        //Bordes TextView
                        celda.setBackgroundResource(R.drawable.tabla_cabecera);
                        celda.setLayoutParams(layoutParams);
                        fila.addView(celda);
                    }
                    tabladatos.addView(fila);
                    filas.add(fila);

                    //Agregar contenido (en orden inverso)
                    int i_auxi = 0;

                    // Walks the array from last to first, so i_auxi numbers rows by display
                    // position: with three objects, index 2 is shown first as 1, index 1 as 2 and
                    // index 0 as 3. An empty array leaves only the header.
                    for(int k = jsonArray.length()-1; k >= 0; k--) {

                        ArrayList<String> elementos = new ArrayList<String>();
                        JSONObject movimiento = jsonArray.getJSONObject(k);
                        i_auxi = i_auxi + 1;
                        elementos.add(Integer.toString(i_auxi));

                        // A yyyy-MM-dd value is reformatted as dd/MM/yyyy; if parsing fails, date
                        // stays null and the raw text is shown as received.
                        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat fs = new SimpleDateFormat("dd/MM/yyyy");
                        Date date = null;
                        try {
                            date = fm.parse(movimiento.getString("fecha"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        elementos.add(date != null ? fs.format(date) : movimiento.getString("fecha"));

                        // A missing key throws JSONException, which ends the loop; rows already
                        // added stay in the table.
                        elementos.add(movimiento.getString("capital"));
                        elementos.add(movimiento.getString("interes"));
                        elementos.add(movimiento.getString("cuota"));
                        elementos.add(movimiento.getString("saldo"));
                        elementos.add(movimiento.getString("estado"));

                        agregarFilas(elementos);
                    }
                    
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }

        }, new Response.ErrorListener() {
            // Errors are ignored, so a failed request leaves the table as inflated.
            @Override
            public void onErrorResponse(VolleyError error) {
            }

        });

        // addToRequestQueue
        stringRequest.setTag(this);
        // The request's tag is this fragment, the same key onDestroyView passes to cancelAll; a
        // new queue is built on every onCreateView.
        requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
        return vista;
    }

    // Agregar filas a la tabla
    public void agregarFilas(ArrayList<String> elementos) {
        // Builds one body row with a centred, bordered cell per list entry, in list order, and
        // appends it to both the table and filas; an empty list adds a row with no cells.
        fila = new TableRow(getContext());
        fila.setLayoutParams(layoutParams);

        for (int h = 0; h < elementos.size(); h++) {
            TextView celda = new TextView(getContext());
            celda.setText(String.valueOf(elementos.get(h)));
            celda.setGravity(Gravity.CENTER_HORIZONTAL);
            celda.setTextAppearance(getContext(), R.style.estilo_celda);
            //Bordes TextView
            celda.setBackgroundResource(R.drawable.tabla_celda);

            celda.setLayoutParams(layoutParams);
            fila.addView(celda);
        }
        tabladatos.addView(fila);
        filas.add(fila);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attachment fails with a RuntimeException when the host context does not implement the
        // listener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reply is for this view: it is dropped with the view, and the queue's threads end.
        requestQueue.cancelAll(this);
        requestQueue.stop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
